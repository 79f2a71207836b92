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
public final class ProcessLocalizeTextDeleteKey
  extends Struct<ProcessLocalizeTextDeleteKey> {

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
   * Corresponds to an element's position in a list.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST", mandatory = false,
    base = "POSITION_IN_LIST")
  public int positionInSubList;

  /**
   * The key has no text field; the record is found by process, version, type, activity, positions
   * and locale.
   */
  public ProcessLocalizeTextDeleteKey() {

    // The process ID and process version together pick out one version of a process.
    this.processID = 0;
    this.processVersionNo = 0;
    this.type = 0;
    this.activityID = 0;
    this.positionInList = 0;
    // The resource version number is carried with the key and starts at zero when not set.
    this.versionNo = 0;
    // The locale starts as an empty string, not null, when no locale is set.
    this.locale = "";
    this.positionInSubList = 0;
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = 1633277989L;
}
