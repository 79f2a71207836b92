package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The summary details of Workflow data object template.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateSummaryDetails extends
  Struct<WorkflowDataObjectTemplateSummaryDetails> {

  /**
   * ID of the data object template.
   */
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false, base = "WDO_ID")
  public long templateID = 0L;

  /**
   * Name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String templateName = "";

  /**
   * Display name of the data object.
   */
  @DomainDefinitionAnnotation(main = "WDO_DISPLAY_NAME", mandatory = false, base = "WDO_DISPLAY_NAME")
  public String templateDisplayName = "";

  /**
   * The version identifier fixes the serialized form and equals that of
   * WorkflowDataObjectTemplateDetails. Field names here are prefixed with template, unlike the
   * name and displayName used by the other template structs.
   */
  private static final long serialVersionUID = -194344766L;
}
