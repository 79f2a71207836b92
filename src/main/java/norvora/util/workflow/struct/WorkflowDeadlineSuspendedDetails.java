package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * Workflow task deadline details.
 *
 *
 */
public final class WorkflowDeadlineSuspendedDetails extends
  Struct<WorkflowDeadlineSuspendedDetails> {

  /**
   * Indicates if this deadline is currently suspended.
   */
  @DomainDefinitionAnnotation(main = "TASK_DEADLINE_SUSPENDED", mandatory = false, base = "TASK_DEADLINE_SUSPENDED")
  public boolean suspended = false;

  /**
   * Version number of the workflow task deadline instance.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The version identifier fixes the serialized form. suspended defaults to false and is carried
   * together with versionNo, so an update supplies the deadline's current version.
   */
  private static final long serialVersionUID = 1008543055L;
}
