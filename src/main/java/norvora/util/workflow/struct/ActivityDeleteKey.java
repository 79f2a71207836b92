/*
 * Identifies an activity to delete by process ID, process version and activity ID, plus a version
 * number. It has the same first three fields as ActivityKey and adds versionNo, which ActivityKey
 * lacks.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityDeleteKey
  extends norvora.util.type.struct.Struct<ActivityDeleteKey> {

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
  /**
   * Zero by default, so a caller that never sets it sends version 0.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  private static final long serialVersionUID = -1451089720L;

}
