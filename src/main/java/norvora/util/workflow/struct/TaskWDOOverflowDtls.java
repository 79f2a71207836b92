package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Struct to hold the details of a TaskWDOOverflow record including the wdo
 * snapshot.
 * 
 */
@AccessLevel(
  value = AccessLevelType.RESTRICTED)

public final class TaskWDOOverflowDtls extends Struct<TaskWDOOverflowDtls> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -181136613L;

  /** The task id */
  @DomainDefinitionAnnotation(
    main = "TASK_ID",
    base = "TASK_ID",
    mandatory = false)
  public long taskID = 0L;

  /** The sequence no */
  @DomainDefinitionAnnotation(
    main = "WDO_OVERFLOW_PART_SEQ_NUM",
    base = "WDO_OVERFLOW_PART_SEQ_NUM",
    mandatory = false)
  public int sequenceNo = 0;

  /** The wdo snapshot */
  @DomainDefinitionAnnotation(
    main = "WDO_SNAPSHOT",
    base = "WDO_SNAPSHOT",
    mandatory = false)
  public String wdoSnapshot = "";

}
