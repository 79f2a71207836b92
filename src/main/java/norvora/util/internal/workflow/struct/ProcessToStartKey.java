/*
 * Names the workflow process to start, as a single string in the process-name domain.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * An unset key carries the empty string rather than null, and the field is marked not mandatory.
 */
public final class ProcessToStartKey
  extends Struct<ProcessToStartKey> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_NAME",
    mandatory = false, base = "WORKFLOW_PROCESS_NAME")
  public String processToStart = "";

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1726826593L;

}
