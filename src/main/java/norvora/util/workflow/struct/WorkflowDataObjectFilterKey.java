package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectFilterKey. It used as a key to
 * centralise essential information related to define filter for a WDO.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectFilterKey extends Struct
  <WorkflowDataObjectFilterKey> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = -736980549L;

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
   * The activity's ID with which the metadata must be associated with.
   * Valid values: A positive integer.
   */

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

}
