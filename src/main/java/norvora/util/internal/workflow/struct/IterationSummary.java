/*
 * Pairs a loop activity instance ID with that loop's iteration count so both travel as one struct.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class IterationSummary extends Struct<IterationSummary> {

  public IterationSummary() {

    // Both fields start at zero, so an unfilled summary reads as activity instance 0 with a count
    // of 0.
    this.loopActivityInstID = 0;
    this.iterationCount = 0;
  }

  /**
   * ID of the loop activity instance.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_INST_ID", mandatory=false,
    base="WORKFLOW_ACTIVITY_INST_ID")
  public long loopActivityInstID;

  /** Loop iteration count */
  @DomainDefinitionAnnotation(main="WORKFLOW_LOOP_COUNT", mandatory=false,
    base="WORKFLOW_LOOP_COUNT")
  public int iterationCount;

  private static final long serialVersionUID = 1127956821L;
}
