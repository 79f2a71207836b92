/*
 * Holds one loop activity instance ID as a key, zeroed by the constructor. It uses the same
 * WORKFLOW_ACTIVITY_INST_ID domain as IterationSummary.loopActivityInstID.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class LoopActivityInstKey extends Struct<LoopActivityInstKey> {

  public LoopActivityInstKey() {

    this.loopActivityInstID = 0;
  }

  /**
   * Iteration cursor key
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_INST_ID", mandatory=false,
    base="WORKFLOW_ACTIVITY_INST_ID")
  public long loopActivityInstID;

  private static final long serialVersionUID = 999795048L;
}
