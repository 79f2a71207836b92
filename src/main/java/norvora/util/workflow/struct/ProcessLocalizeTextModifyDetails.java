package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds information to represent the text task or nested
 * start rule use to describe a property with translatable text.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessLocalizeTextModifyDetails
  extends Struct<ProcessLocalizeTextModifyDetails> {

  /**
   * Process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID;

  /**
   * Process version number.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo;

  /**
   * Type of translatable text (Task, Split Choice or Start Rule).
   */
  @DomainDefinitionAnnotation(main = "LOCALIZE_TEXT_TYPE", mandatory = false,
    base = "LOCALIZE_TEXT_TYPE")
  public int type;

  /**
   * Individual ID allocated to an activity in a process.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID;

  /**
   * Corresponds to an element's position in a list.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST",
    mandatory = false,
    base = "POSITION_IN_LIST")
  public int positionInList;

  /**
   * Version number for resource.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false,
    base = "VERSION_NUM")
  public int versionNo;

  /**
   * Locale to identify the translation.
   */
  @DomainDefinitionAnnotation(main = "LOCALE", mandatory = false,
    base = "LOCALE")
  public String locale;

  /**
   * Locale to identify the translation.
   */
  @DomainDefinitionAnnotation(main = "LOCALE", mandatory = false,
    base = "LOCALE")
  public String originalLocale;

  /**
   * Text to describe a particular entity in a process.
   */
  @DomainDefinitionAnnotation(main = "LOCALIZED_STRING", mandatory = false,
    base = "LOCALIZED_STRING")
  public String text;

  /**
   * Corresponds to an element's position in a list.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST",
    mandatory = false,
    base = "POSITION_IN_LIST")
  public int positionInSubList;

  /**
   * Both locale and originalLocale are carried, so a change of locale can still find the record
   * stored under the old one.
   */
  public ProcessLocalizeTextModifyDetails() {

    this.processID = 0;
    this.processVersionNo = 0;
    this.type = 0;
    this.activityID = 0;
    this.positionInList = 0;
    // The resource version number starts at zero; callers are expected to supply the value read
    // for the record.
    this.versionNo = 0;
    this.locale = "";
    // The original locale starts empty, the same as the new locale, until the caller fills it.
    this.originalLocale = "";
    this.text = "";
    // Position in the list and position in the sub list, with type and activity, locate the text
    // within the process version.
    this.positionInSubList = 0;
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = 658649635L;
}
