package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;

/**
 * Details about group iterations.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class IterationDtls extends
  norvora.util.type.struct.Struct<IterationDtls> {

  /**
   * ID of group iteration.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ITERATION_ID",
    mandatory = false,
    base = "WORKFLOW_ITERATION_ID"
  )
  public long iterationID = 0L;

  /**
   * ID of loop activity instance to which this iteration belongs.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_INST_ID"
  )
  public long loopActivityInstID = 0L;

  /**
   * Index of group iteration.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_LOOP_COUNT",
    mandatory = false,
    base = "WORKFLOW_LOOP_COUNT"
  )
  public int iterationCount = 0;

  /**
   * Start time of group iteration.
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_INSTANCE_START_TIMESTAMP",
    mandatory = false,
    base = "ACTIVITY_INSTANCE_START_TIMESTAMP"
  )
  public DateTime startDateTime = DateTime.kZeroDateTime;

  /**
   * End time of group iteration.
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_INSTANCE_END_TIMESTAMP",
    mandatory = false,
    base = "ACTIVITY_INSTANCE_END_TIMESTAMP"
  )
  public DateTime endDateTime = DateTime.kZeroDateTime;

  /**
   * ID of the process instance to which the activity instance belongs.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_INST_ID"
  )
  public long processInstanceID = 0L;

  /**
   * Fixed serialization identifier; keep it stable so serialized iteration records stay readable.
   * iterationCount is the index of the iteration within its loop activity instance, and the pair
   * of loopActivityInstID and iterationCount matches the search key. Both timestamps default to
   * DateTime.kZeroDateTime rather than null, so an unfinished iteration holds that constant as its
   * end time.
   */
  private static final long serialVersionUID = 1753453324L;
}
