package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This struct defines details specific to a WDO template
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateIDDetails extends Struct<WorkflowDataObjectTemplateIDDetails> {

  /**
   * This is the id of the data type template
   */
  @DomainDefinitionAnnotation(main = "WDO_ID", mandatory = false, base = "WDO_ID")
  public long templateID = 0L;

  /**
   * The version identifier fixes the serialized form. The same value appears in
   * WorkflowDeadlineIDDetails and WorkflowDeadlineKey, which also hold a single long ID.
   */
  private static final long serialVersionUID = 999795048L;
}
