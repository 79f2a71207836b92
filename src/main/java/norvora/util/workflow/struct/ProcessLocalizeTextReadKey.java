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
public final class ProcessLocalizeTextReadKey
  extends Struct<ProcessLocalizeTextReadKey> {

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
   * Corresponds to an element's position in a list.
   */
  @DomainDefinitionAnnotation(main = "POSITION_IN_LIST", mandatory = false,
    base = "POSITION_IN_LIST")
  public int positionInSubList;

  /**
   * With no locale field, this key matches the text across every locale for the given process
   * version, type, activity and positions.
   */
  public ProcessLocalizeTextReadKey() {

    this.processID = 0;
    // This version field uses the PROCESS_VERSION_NUMBER domain, the same as the read-for-modify
    // key.
    this.processVersionNo = 0;
    this.type = 0;
    this.activityID = 0;
    this.positionInList = 0;
    this.positionInSubList = 0;
  }

  /**
   * A fixed serial version keeps serialized instances compatible; change it only when the stored
   * form changes.
   */
  private static final long serialVersionUID = 233492202L;
}
