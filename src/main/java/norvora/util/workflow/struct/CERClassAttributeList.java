package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List of CER Class Attribute details.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class CERClassAttributeList extends Struct<CERClassAttributeList> {
  /**
   * Fixed serialization identifier. The message list starts empty, not null.
   */
  private static final long serialVersionUID = 212969044L;
  /**
   * Final list reference, filled in place; the element class must match CERClassAttribute.
   */
  public final ValueList<CERClassAttribute> dtls = new ValueList<CERClassAttribute>(CERClassAttribute.class);
  /**
   * Details of any DDT references in the class attributes.
   */
  public InformationalMessageList message = new InformationalMessageList();
}
