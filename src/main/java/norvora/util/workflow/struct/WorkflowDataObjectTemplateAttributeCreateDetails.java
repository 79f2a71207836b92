package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The Create Workflow data object template details for the individual
 * workflow data Object attribute.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateAttributeCreateDetails extends Struct<WorkflowDataObjectTemplateAttributeCreateDetails> {

  /**
   * ID of the data object template.
   */
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false, base = "WDO_ID")
  public long templateID = 0L;

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * Display name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_DISPLAY_NAME", mandatory = false, base = "WDO_ATTRIBUTE_DISPLAY_NAME")
  public String displayName = "";

  /**
   * Type of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * Version number.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * The version identifier keeps serialized instances readable across builds; changing it makes
   * previously serialized instances of this struct fail to deserialize. Defaults leave templateID
   * at zero and strings empty, so an unset create request carries zero and empty values rather
   * than null.
   */
  private static final long serialVersionUID = 218730967L;
}
