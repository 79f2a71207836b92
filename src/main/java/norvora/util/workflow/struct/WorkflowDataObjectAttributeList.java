/*
 * Carries attribute entries together with informational messages in a single struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDataObjectAttributeList extends Struct<WorkflowDataObjectAttributeList> {

  /**
   * Final list reference, so entries change through it.
   */
  public final ValueList<WorkflowDataObjectAttribute> dtls = new ValueList<WorkflowDataObjectAttribute>(WorkflowDataObjectAttribute.class);

  /**
   * Not final; starts as a fresh message list and can be replaced.
   */
  public InformationalMessageList message = new InformationalMessageList();

  private static final long serialVersionUID = 1960133758l;

}
