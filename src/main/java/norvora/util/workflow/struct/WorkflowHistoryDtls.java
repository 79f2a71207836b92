package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.type.struct.Struct;

/**
 * Used to define the details for a workflow history record.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public final class WorkflowHistoryDtls
   extends Struct<WorkflowHistoryDtls> {

  //
  // Constants
  //

  // Generated
  private static final long serialVersionUID = -1919151548L;

  // Generated
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_HISTORY_ID",
    base = "WORKFLOW_HISTORY_ID",
    mandatory = false
  )
  public long workflowHistoryID = 0;

  // Generated
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID",
    base = "WORKFLOW_PROCESS_INST_ID",
    mandatory = false
  )
  public long processInstanceID = 0;

  // Generated
  @DomainDefinitionAnnotation(
    main = "USER_ID",
    base = "USER_ID",
    mandatory = false
  )
  public String userID = "";

  // Generated
  @DomainDefinitionAnnotation(
    main = "INTERMEDIATE_CODETABLE_CODE",
    base = "CODE_TABLE_CODE",
    mandatory = false
  )
  public String event = "";

  // Generated
  @DomainDefinitionAnnotation(
    main = "LAST_UPDATED",
    base = "LAST_UPDATED",
    mandatory = false
  )
  public DateTime eventTime = DateTime.kZeroDateTime;

}
