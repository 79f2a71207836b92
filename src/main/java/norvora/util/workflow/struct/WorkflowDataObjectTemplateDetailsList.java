/*
 * Carries a list of data object template records (ID, category, name) in one final ValueList that
 * callers fill in place rather than replace.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Workflow data object template list
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectTemplateDetailsList extends Struct<WorkflowDataObjectTemplateDetailsList> {

  /**
   * List of data object details.
   */
  public final ValueList<WorkflowDataObjectTemplateDetails> dtls = new ValueList<>(
    WorkflowDataObjectTemplateDetails.class);

  /**
   * Java deserialization checks this number, so changing it rejects instances serialized with the
   * old value.
   */
  private static final long serialVersionUID = 1353482449L;
}
