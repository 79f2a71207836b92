package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

/**
 * The structure holds the business object ID with business object type key.
 */
public final class BizObjectTypeKey extends Struct<BizObjectTypeKey> {
  /**
   * Fixed serialization identifier. Type and ID together identify one business object; an ID alone
   * is not enough.
   */
  private static final long serialVersionUID = -276632772L;
  /**
   * The type of the business object. This must exist in the 
   * AL_BIZ_OBJECT_TYPE codetable.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String bizObjectType = "";

  /**
   * The business object identifier.
   */
  @DomainDefinitionAnnotation(main="BIZ_OBJECT_ID", mandatory=false,
    base="BIZ_OBJECT_ID")
  public long bizObjectID = 0l;
}
