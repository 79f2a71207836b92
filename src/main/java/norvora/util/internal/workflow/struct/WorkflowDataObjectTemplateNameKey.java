/*
 * Names a workflow data object template by a single string, with the same WDO_NAME domain and
 * WORKFLOW_NAME base as the name in WDOTemplateLibraryDtls.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class WorkflowDataObjectTemplateNameKey
  extends Struct<WorkflowDataObjectTemplateNameKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false,
    base = "WORKFLOW_NAME")
  public String name = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1726826593L;

}
