package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Workflow data object template details.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateDetails extends Struct<WorkflowDataObjectTemplateDetails> {

  /**
   * ID of the data object template.
   */
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false, base = "WDO_ID")
  public long templateID = 0L;

  /**
   * Category of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";

  /**
   * The version identifier fixes the serialized form. It shares its value with
   * WorkflowDataObjectTemplateSummaryDetails, so the two must not be confused when reading
   * serialized data by identifier alone.
   */
  private static final long serialVersionUID = -194344766L;
}
