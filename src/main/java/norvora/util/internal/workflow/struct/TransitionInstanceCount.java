/*
 * Holds one record count as an int in the WORKFLOW_NUMBER_OF_RECORDS domain, starting at zero.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Matches WorkflowDataObjectTemplateCount field for field, including domains.
 */
public final class TransitionInstanceCount
  extends Struct<TransitionInstanceCount> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false, base = "WORKFLOW_NUMBER_OF_RECORDS")
  public int numberOfRecords = 0;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 340908721L;

}
