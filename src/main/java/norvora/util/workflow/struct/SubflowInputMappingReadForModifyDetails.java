package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details returned when reading a subflow input mapping for modification.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowInputMappingReadForModifyDetails extends
  Struct<SubflowInputMappingReadForModifyDetails> {
  
  /**
   * VERSION_NUM
   * base: VERSION_NUM
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * WDO_NAME
   * base: WORKFLOW_NAME
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String parentWorkflowDataObjectAttributeName = "";

  /**
   * WDO_ATTRIBUTE_TYPE
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String workflowDataObjectAttributeType = "";

  /**
   * FILTER_TYPE
   * base: FILTER_TYPE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String filterType = "";

  /**
   * Serialization identifier for this struct. Changing it breaks deserialization of instances
   * written under the old value, so keep it stable unless the field layout changes incompatibly.
   * Every field defaults to zero or an empty string, and each domain annotation marks the field
   * not mandatory, so an unset field reads as empty rather than null.
   */
  private static final long serialVersionUID = -1429866734;
}
