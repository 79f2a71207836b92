/*
 * Carries one int loop iteration count. The constructor starts it at zero, and the field is bound
 * to the WORKFLOW_LOOP_COUNT domain as an optional value.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class IterationLoopCount extends Struct<IterationLoopCount> {

  public IterationLoopCount() {

    this.iterationCount = 0;
  }

  @DomainDefinitionAnnotation(main="WORKFLOW_LOOP_COUNT", mandatory=false,
    base="WORKFLOW_LOOP_COUNT")
  public int iterationCount;

  private static final long serialVersionUID = 340908721L;
}
