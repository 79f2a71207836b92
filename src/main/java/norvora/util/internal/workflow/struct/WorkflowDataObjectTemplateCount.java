/*
 * Carries one record count for workflow data object templates, an int starting at zero in the same
 * domain as TransitionInstanceCount.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class WorkflowDataObjectTemplateCount
  extends Struct<WorkflowDataObjectTemplateCount> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_NUMBER_OF_RECORDS",
    mandatory = false, base = "WORKFLOW_NUMBER_OF_RECORDS")
  public int numberOfRecords = 0;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 340908721L;

}
