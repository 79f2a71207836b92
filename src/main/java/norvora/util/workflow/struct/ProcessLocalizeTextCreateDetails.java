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
public final class ProcessLocalizeTextCreateDetails
  extends Struct<ProcessLocalizeTextCreateDetails> {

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
   * Locale to identify the translation.
   */
  @DomainDefinitionAnnotation(main = "LOCALE", mandatory = false,
    base = "LOCALE")
  public String locale;

  /**
   * Text to describe a particular entity in a process.
   */
  @DomainDefinitionAnnotation(main = "LOCALIZED_STRING", mandatory = false,
    base = "LOCALIZED_STRING")
  public String text;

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
   * Version number for resource.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false,
    base = "VERSION_NUM")
  public int versionNo;

  /**
   * Corresponds to an element's position in a list.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST", mandatory = false,
    base = "POSITION_IN_LIST")
  public int positionInSubList;

  /**
   * All fields start at zero or empty, so any field the caller leaves unset goes through as that
   * default, never as null.
   */
  public ProcessLocalizeTextCreateDetails() {

    this.type = 0;
    this.activityID = 0;
    // Position in the list and position in the sub list are both needed to place the text, and
    // both default to zero.
    this.positionInList = 0;
    this.locale = "";
    this.text = "";
    // The process ID and process version are set together because the text belongs to one version
    // of one process.
    this.processID = 0;
    this.processVersionNo = 0;
    // The resource version number is separate from the process version and starts at zero for a
    // new record.
    this.versionNo = 0;
    this.positionInSubList = 0;
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -1056906090L;
}
