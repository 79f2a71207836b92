package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;

/**
 * ProcessInstance details
 */
@AccessLevel ( 
    value = norvora.util.type.AccessLevelType.RESTRICTED
  )
public final class ProcessInstanceDtls extends norvora.util.type.struct.Struct<ProcessInstanceDtls> {

  /**
   * Default constructor
   */
  public ProcessInstanceDtls () {
    // This struct is marked RESTRICTED. Both processType and status use the
    // INTERMEDIATE_CODETABLE_CODE domain over a code-table base. The two timestamps default to
    // DateTime.kZeroDateTime rather than null, and parentActInstID defaults to 0. The
    // synchronousMode flag starts as false.
    super();
  }

  /**
   /  Process instance identifier
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_INST_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;


  /**
   /  Process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_ID", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;


  /**
   /  Process version
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_PROCESS_VERSION", 
       mandatory = false, 
       base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;


  /**
   /  Process type
   */
  @DomainDefinitionAnnotation ( 
       main = "INTERMEDIATE_CODETABLE_CODE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String processType = "";


  /**
   /  Status of the process instance
   */
  @DomainDefinitionAnnotation ( 
       main = "INTERMEDIATE_CODETABLE_CODE", 
       mandatory = false, 
       base = "CODE_TABLE_CODE")
  public String status = "";


  /**
   /  Flag denoting if the process instance is executed in synchronous mode
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_SYNCHRONOUS_MODE", 
       mandatory = false, 
       base = "WORKFLOW_SYNCHRONOUS_MODE")
  public boolean synchronousMode = false;


  /**
   /  Parent activity instance that invoked this sub process
   */
  @DomainDefinitionAnnotation ( 
       main = "WORKFLOW_ACTIVITY_INST_ID", 
       mandatory = false, 
       base = "WORKFLOW_ACTIVITY_INST_ID")
  public long parentActInstID = 0L;


  /**
   /  When the process instance was started
   */
  @DomainDefinitionAnnotation ( 
       main = "PROCESS_INSTANCE_START_TIME", 
       mandatory = false, 
       base = "PROCESS_INSTANCE_START_TIME")
  public norvora.util.type.DateTime startDateTime = 
    norvora.util.type.DateTime.kZeroDateTime;


  /**
   /  When the process instance was ended
   */
  @DomainDefinitionAnnotation ( 
       main = "PROCESS_INSTANCE_END_TIME", 
       mandatory = false, 
       base = "PROCESS_INSTANCE_END_TIME")
  public norvora.util.type.DateTime endDateTime = 
    norvora.util.type.DateTime.kZeroDateTime;



  /**
   * Automatically generated versionID
   */
  private static final long serialVersionUID = 1665927066L;

}
