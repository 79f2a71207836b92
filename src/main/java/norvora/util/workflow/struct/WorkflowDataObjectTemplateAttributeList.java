package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A Workflow data object template Attribute list
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateAttributeList extends Struct<WorkflowDataObjectTemplateAttributeList> {

  /**
   * List of data object attributes.
   */
  public final ValueList<WorkflowDataObjectTemplateAttribute> dtls = new ValueList<>(
    WorkflowDataObjectTemplateAttribute.class);

  /**
   * The version identifier fixes the serialized form. The dtls list is final and created at
   * construction, so it is never null and starts empty; callers add entries to it rather than
   * replacing it.
   */
  private static final long serialVersionUID = -142951370L;
}
