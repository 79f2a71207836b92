package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The structure holds a business object ID.
 */
public final class BizObjectID extends Struct<BizObjectID> {
  /**
   * Fixed serialization identifier. A bizObjectID of 0 is the unset default.
   */
  private static final long serialVersionUID = 999795048L;
  /**
   * The business object identifier. For example, ClientID.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ID", mandatory=false,
    base="BIZ_OBJECT_ID")
  public long bizObjectID = 0l;
}
