package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The structure holds the business object association id.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BizObjAssociationKey extends Struct<BizObjAssociationKey> {
  /**
   * Fixed serialization identifier. BizObjectID uses the same number, which is harmless for a
   * different class.
   */
  private static final long serialVersionUID = 999795048L;
  /**
   * The business object association identifier.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ASSOCIATION_ID", mandatory=false,
    base="BIZ_OBJECT_ASSOCIATION_ID")
  public long bizObjAssocID = 0l;
}
