package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Key to look up a Iteration ID.
 */
public final class IterationIDSearchKey extends
  norvora.util.type.struct.Struct<IterationIDSearchKey> {

  /**
   * ID of parent activity instance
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
   * ID of process instance to which the activity instance belongs.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_INST_ID"
  )
  public long processInstanceID = 0L;

  /**
   * Fixed serialization identifier. Loop activity instance, iteration index and process instance
   * together locate one iteration; all default to zero, so each must be set for the search.
   */
  private static final long serialVersionUID = 1702579741L;
}
