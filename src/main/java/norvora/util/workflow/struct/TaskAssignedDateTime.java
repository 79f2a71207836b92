/*
 * Pairs a task's assigned timestamp with a version number, each tagged with a domain name by
 * annotation. The timestamp defaults to DateTime.kZeroDateTime and the version to zero until set.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

public final class TaskAssignedDateTime extends
    Struct<TaskAssignedDateTime> {

  /**
   * TASK_TIMESTAMP
   * base: TASK_TIMESTAMP
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "TASK_TIMESTAMP", mandatory = false, base = "TASK_TIMESTAMP")
  public DateTime assignedDateTime = DateTime.kZeroDateTime;

  /**
   * VERSION_NUM
   * base: VERSION_NUM
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Java serialization checks this value when reading back serialized instances of this class.
   */
  private static final long serialVersionUID = -1156336512;
}
