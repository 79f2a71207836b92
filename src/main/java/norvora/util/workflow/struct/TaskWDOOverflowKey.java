package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Struct to hold the keys of a TaskWDOOverflow record.
 * 
 */
@AccessLevel(
  value = AccessLevelType.RESTRICTED)

public final class TaskWDOOverflowKey extends Struct<TaskWDOOverflowKey> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 1127956821L;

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

}
