package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Used in messages containing lists of WDOAttributes (both input and output)
 * for create and modify.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RulesDataObjectAttributeList extends Struct<RulesDataObjectAttributeList>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 1111482327L;
  /**
   * List of RulesDataObjectAttributes.
   * A subset of the data comprising
   *   WorkflowDataObjectAttribute
   */
  public final ValueList<RulesDataObjectAttribute> dtls =
    new ValueList<RulesDataObjectAttribute>(
      RulesDataObjectAttribute.class);
}
