package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This entity represents WorkflowDataObjectNameDetails. It stores data based on
 * workflow names. It can be used to create, retrieve and modify data.
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectNameDetails extends Struct
  <WorkflowDataObjectNameDetails> {

  /**
   * internal serial version id for struct
   *
   */
  private static final long serialVersionUID = -439614282L;

  /**
   * Type name of the workflow data object definition Valid values: A sequence
   * of characters that can contain only letters with no spaces, digits and
   * underscores - The name must not end in an underscore. - The name must begin
   * with a letter and be unique Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME",
    mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * Display name to be used for the workflow data object Valid values: A
   * sequence of printable characters Possible values: Any
   */
  @DomainDefinitionAnnotation(main = "WDO_DISPLAY_NAME",
    mandatory = false, base = "WDO_DISPLAY_NAME")
  public String displayName = "";

  /**
   * Defines if the Workflow Data Object is list or not Valid Values: true or
   * false Possible values: true or false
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
