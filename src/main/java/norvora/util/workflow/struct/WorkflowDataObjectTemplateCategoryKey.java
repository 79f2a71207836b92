package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * A struct to log the category that the WDO template is for
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateCategoryKey extends Struct<WorkflowDataObjectTemplateCategoryKey> {

  /**
   * Name of the data object category.
   */
  @DomainDefinitionAnnotation(main = "WDO_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";

  /**
   * The version identifier fixes the serialized form. The single category field is a code table
   * code and defaults to an empty string when unset.
   */
  private static final long serialVersionUID = -1726826593L;
}
