/*
 * Records a suspended activity by its activity instance and process instance IDs, together with
 * the process ID, process version, activity ID and iteration ID. It is marked restricted access,
 * and each numeric field starts at zero.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class SuspendedActivityDtls
  extends Struct<SuspendedActivityDtls> {

  // ___________________________________________________________________________
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_INST_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_INST_ID")
  public long activityInstanceID = 0L;

  /**
   * Together with activityInstanceID, this field matches the two fields and domains of
   * SuspendedActivityKey.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The version is an int, while every other identifier in this struct is a long.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(main = "WORKFLOW_ITERATION_ID",
    mandatory = false, base = "WORKFLOW_ITERATION_ID")
  public long iterationID = 0L;

  // ___________________________________________________________________________
  private static final long serialVersionUID = 1009763566L;

}
