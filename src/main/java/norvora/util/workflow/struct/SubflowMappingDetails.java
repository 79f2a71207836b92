package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details of a subflow mapping.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowMappingDetails extends
  Struct<SubflowMappingDetails> {  
  
  /**
   * WDO_ATTRIBUTE_ID
   * base: WDO_ATTRIBUTE_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String subflowWorkflowDataObjectAttributeID = "";

  /**
   * WDO_ATTRIBUTE_TYPE
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * WDO_ATTRIBUTE_ID
   * base: WDO_ATTRIBUTE_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID", mandatory = false, base = "WDO_ATTRIBUTE_ID")
  public String parentWorkflowDataObjectAttributeID = "";

  /**
   * VALID_MAPPING
   * base: VALID_MAPPING
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING", mandatory = false, base = "VALID_MAPPING")
  public boolean valid = false;

  /**
   * IS_LIST_STRUCT_ATTRIBUTE
   * base: IS_LIST_STRUCT_ATTRIBUTE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "IS_LIST_STRUCT_ATTRIBUTE", mandatory = false, base = "IS_LIST_STRUCT_ATTRIBUTE")
  public boolean isMappingToList = false;

  /**
   * Serialization identifier, kept stable across compatible changes. The subflow and parent
   * attribute IDs share the WDO_ATTRIBUTE_ID domain, so both are plain strings that default to
   * empty. The valid and isMappingToList flags default to false, so a freshly built instance reads
   * as an invalid, non-list mapping until it is filled in.
   */
  private static final long serialVersionUID = 747555606;
}
