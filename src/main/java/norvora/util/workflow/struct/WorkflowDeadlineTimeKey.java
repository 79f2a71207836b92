package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * This structure is used within the workflow framework.
 */
public final class WorkflowDeadlineTimeKey
   extends Struct<WorkflowDeadlineTimeKey> {

  //
  // Constants
  //

  // Generated
  private static final long serialVersionUID = -1672866949L;

  // Generated
  @DomainDefinitionAnnotation(
    main = "TASK_DEADLINE_TIME",
    base = "TASK_DEADLINE_TIME",
    mandatory = false
  )
  public DateTime currentTime = DateTime.kZeroDateTime;

}
