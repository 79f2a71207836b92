package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectReadForModifyDetails. It used to
 * store data read from a process or data object for modification purpose.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectReadForModifyDetails extends Struct
  <WorkflowDataObjectReadForModifyDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 3776292L;

  /**
   * Version number Valid values: A non negative integer.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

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
   * Name of the Workflow Data Object Possible values: Any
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
