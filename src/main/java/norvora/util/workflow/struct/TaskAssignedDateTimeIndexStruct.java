/*
 * Holds only an assigned timestamp in the TASK_TIMESTAMP domain, defaulting to
 * DateTime.kZeroDateTime. Unlike TaskAssignedDateTime, it carries no version number.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class TaskAssignedDateTimeIndexStruct extends
    Struct<TaskAssignedDateTimeIndexStruct> {

  /**
   * TASK_TIMESTAMP
   * base: TASK_TIMESTAMP
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_TIMESTAMP", mandatory = false, base = "TASK_TIMESTAMP")
  public DateTime assignedDateTime = DateTime.kZeroDateTime;

  private static final long serialVersionUID = -1672866949;
}
