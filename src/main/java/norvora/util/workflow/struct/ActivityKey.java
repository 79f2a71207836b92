/*
 * Identifies an activity by process ID, process version and activity ID, all zero by default.
 * ActivityDeleteKey repeats these three fields and adds a version number; ActivityModifyDetails
 * and ActivityActionModifyDetails also carry the same three.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityKey
  extends norvora.util.type.struct.Struct<ActivityKey> {

  // Detail Fields

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0;

  private static final long serialVersionUID = 1702579741L;

}
