package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectFilterForActionsKey. It used as a
 * key to centralise essential information related to define filter for a WDO.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectFilterForActionsKey extends Struct
  <WorkflowDataObjectFilterForActionsKey> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 571218810L;

  /**
   * The process's ID Possible values: A positive integer.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
    mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * The process's version number Possible values: A positive integer.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * Defines the type of filter Valid Values: Free Text Possible values: If
   * exitAction then "ExitAction".
   */

  @DomainDefinitionAnnotation(main = "WDO_FILTER_TYPE",
    mandatory = false, base = "WDO_FILTER_TYPE")
  public String filterType = "";

  /**
   * Defines the type of action for parameter Valid Values: Free Text. example
   * associatedWithProcess.
   */

  @DomainDefinitionAnnotation(main = "METADATA_MODIFY_TYPE",
    mandatory = false, base = "METADATA_MODIFY_TYPE")
  public String parameterType = "";

  /**
   * The activity's ID with which the metadata must be associated with.
   * Valid values: A positive integer.
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * The action's ID with which the metadata must be associated with.
   * Valid values: A positive integer.
   */

  @DomainDefinitionAnnotation(main = "ACTION_ID",
    mandatory = false, base = "ACTION_ID")
  public int actionID = 0;

  /**
   * The reminder's ID with which the metadata must be associated with.
   * Valid values: A positive integer.
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_REMINDER_ID",
    mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

}
