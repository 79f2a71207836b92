package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObject and stores data related to
 * a process or data object. It can be used to create, retrieve and modify data.
 * It has attribute details structure nested in it. Attribute detail structure
 * is used to hold individual attribute details in Workflow Data Object.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectDetails extends Struct
  <WorkflowDataObjectDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = 903903720L;

  /**
   * Display Name to be used for the workflow data object Valid values: A
   * sequence of printable characters that define the data type Possible values:
   * "Case Data", "Actor Data" or "Enrollment Information"
   */
  @DomainDefinitionAnnotation(main = "WDO_DISPLAY_NAME",
    mandatory = false, base = "WDO_DISPLAY_NAME")
  public String displayName = "";

  /**
   * Name of the workflow data object Valid values: A sequence of characters
   * that can contain only letters with no spaces, digits and underscores - The
   * name must not end in an underscore. - The name must begin with a letter and
   * be unique Possible values: CASE_DATA, ACTOR_DATA and
   * ENROLLMENT_INFORMATION
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * Description to be used for this workflow data object. Valid values: A
   * sequence of printable characters
   */
  @DomainDefinitionAnnotation(main = "WDO_DESCRIPTION",
    mandatory = false, base = "WDO_DESCRIPTION")
  public String description = "";

  /**
   * Version number Valid values: A non negative integer.
   */

  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Defines if the Workflow Data Object is list or not Valid Values: true or
   * false Possible values: true or false
   */

  @DomainDefinitionAnnotation(main = "WDO_IS_LIST",
    mandatory = false, base = "WDO_IS_LIST")
  public boolean isListWDO = false;

  /**
   * Determines whether the attributes need to be initialized or not Valid
   * Values: true or false Possible values: true or false
   */
  @DomainDefinitionAnnotation(main = "WDO_INITIALIZE_ATTRIBUTES",
    mandatory = false, base = "WDO_INITIALIZE_ATTRIBUTES")
  public boolean initializeAttributes = false;

  /** a list for the attributes of a WDO */
  public WorkflowDataObjectAttributeMetadataList attribute = new WorkflowDataObjectAttributeMetadataList();
}
