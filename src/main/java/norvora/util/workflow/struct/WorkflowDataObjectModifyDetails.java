package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectModifyDetails. It stores data
 * related to a process or data object. It can be used to modify the data.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectModifyDetails extends Struct
  <WorkflowDataObjectModifyDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 1922658936L;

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
   * Version number Valid values: A non negative integer.
   */

  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Name of the Workflow Data Object Possible values: Any */

  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * Display name text to be shown in the workflow data object Valid values: A
   * sequence of printable characters Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_DISPLAY_NAME",
    mandatory = false, base = "WDO_DISPLAY_NAME")
  public String displayName = "";

  /**
   * Description to be used for this data object Valid values: A sequence of
   * printable characters Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_DESCRIPTION",
    mandatory = false, base = "WDO_DESCRIPTION")
  public String description = "";

  /**
   * Previous name of the Workflow Data Object Possible values: Any
   */

  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String oldName = "";

  /**
   * Defines if the Workflow Data is list or not Valid Values: true or false
   * Possible values: true or false
   */

  @DomainDefinitionAnnotation(main = "WDO_IS_LIST",
    mandatory = false, base = "WDO_IS_LIST")
  public boolean isListWDO = false;

  /**
   * Determines whether the attributes are initialized or not Valid Values: true
   * or false Possible values: true or false
   */
  @DomainDefinitionAnnotation(main = "WDO_INITIALIZE_ATTRIBUTES",
    mandatory = false, base = "WDO_INITIALIZE_ATTRIBUTES")
  public boolean initializeAttributes = false;

}
