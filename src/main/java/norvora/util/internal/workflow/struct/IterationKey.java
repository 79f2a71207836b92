/*
 * Holds a single workflow iteration ID for use as a key. The constructor sets it to zero, and the
 * field is tied to the WORKFLOW_ITERATION_ID domain as an optional value.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class IterationKey extends Struct<IterationKey> {

  public IterationKey() {

    this.iterationID = 0;
  }

  /**
   * Iteration identifier.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ITERATION_ID", mandatory=false,
    base="WORKFLOW_ITERATION_ID")
  public long iterationID;

  private static final long serialVersionUID = 999795048L;
}
