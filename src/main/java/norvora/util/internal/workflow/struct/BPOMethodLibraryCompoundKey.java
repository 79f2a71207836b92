package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Unique key for bpo method library record.
 */
public final class BPOMethodLibraryCompoundKey extends
  norvora.util.type.struct.Struct<BPOMethodLibraryCompoundKey> {

  /**
   * Lookup interface name.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_INTERFACE_NAME",
    mandatory = false,
    base = "WORKFLOW_INTERFACE_NAME"
  )
  public String interfaceName = "";

  /**
   * Lookup method name.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_METHOD_NAME",
    mandatory = false,
    base = "WORKFLOW_METHOD_NAME"
  )
  public String methodName = "";

  /**
   * Business procedure category code.
   */
  @DomainDefinitionAnnotation(
    main = "BPO_METHOD_CATEGORY",
    mandatory = false,
    base = "CODE_TABLE_CODE"
  )
  public String category = "";

  /**
   * Business procedure type code.
   */
  @DomainDefinitionAnnotation(
    main = "BPO_METHOD_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE"
  )
  public String type = "";

  /**
   * Fixed serialization identifier. All four strings default to empty rather than null, so every
   * part of this compound key is present even when left unset by the caller.
   */
  private static final long serialVersionUID = 986343688L;
}
