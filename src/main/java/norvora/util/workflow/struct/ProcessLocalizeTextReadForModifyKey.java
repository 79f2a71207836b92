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
public final class ProcessLocalizeTextReadForModifyKey
  extends Struct<ProcessLocalizeTextReadForModifyKey> {

  /**
   * Process ID.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID;

  /**
   * Process version number.
   */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER",
    mandatory = false,
    base = "PROCESS_VERSION_NUMBER")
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
   * Unlike the read key, this key also carries a locale, so it picks out the text for a single
   * locale.
   */
  public ProcessLocalizeTextReadForModifyKey() {

    this.processID = 0;
    // This version field uses the PROCESS_VERSION_NUMBER domain, not WORKFLOW_PROCESS_VERSION as
    // in the create, modify and delete structs.
    this.processVersionNo = 0;
    this.type = 0;
    this.activityID = 0;
    this.positionInList = 0;
    this.locale = "";
    // Both positions default to zero, the same as the first slot.
    this.positionInSubList = 0;
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = -1869679424L;
}
