package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Structure for a process instance ID and Activity ID pair
 */
public final class ProcessInstanceIDAndActivityID extends norvora.util.type.struct.Struct<ProcessInstanceIDAndActivityID> {

  /**
   * Default constructor
   */
  public ProcessInstanceIDAndActivityID () {
    // This struct pairs a process instance ID with an activity ID. Both are longs that default to
    // 0.
    super();
  }

  /**
   /  Process Instance identifier
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_INST_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;


  /**
   /  Activity ID
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_ACTIVITY_ID", 
       mandatory = false, 
       base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = -1666718318L;

}
