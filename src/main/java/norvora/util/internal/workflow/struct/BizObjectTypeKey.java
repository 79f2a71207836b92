package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * BIZOBJECTTYPE record resolved from logical name
 */
public final class BizObjectTypeKey extends
  norvora.util.type.struct.Struct<BizObjectTypeKey> {

  /**
   * The name of the business object type
   */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE"
  )
  public String bizObjectType = "";

  /**
   * ID of business object
   */
  @DomainDefinitionAnnotation(
    main = "BIZ_OBJECT_ID",
    mandatory = false,
    base = "BIZ_OBJECT_ID"
  )
  public long bizObjectID = 0L;

  /**
   * Fixed serialization identifier. Both fields default to empty or zero, so a lookup needs the
   * type code and ID set together.
   */
  private static final long serialVersionUID = -276632772L;
}
