/*
 * Holds one row from a workflow deadline scan: a deadline ID, a task ID and an activity instance
 * ID. Each is a long that is not mandatory and stays at zero when unset.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class ScanWorkflowDeadlineDetails
  extends Struct<ScanWorkflowDeadlineDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1693948083L;
  /**
   * deadlineID and activityInstanceID both carry the DEADLINE_ID domain and base.
   */
  @DomainDefinitionAnnotation(main = "DEADLINE_ID", mandatory = false, base = "DEADLINE_ID")
  public long deadlineID = 0L;
  @DomainDefinitionAnnotation(main = "TASK_ID", mandatory = false, base = "TASK_ID")
  public long taskID = 0L;
  @DomainDefinitionAnnotation(main = "DEADLINE_ID", mandatory = false, base = "DEADLINE_ID")
  public long activityInstanceID = 0L;
}
