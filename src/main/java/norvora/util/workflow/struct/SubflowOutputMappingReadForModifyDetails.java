package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details returned when reading a subflow output mapping for modification.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowOutputMappingReadForModifyDetails extends
  Struct<SubflowOutputMappingReadForModifyDetails> {
  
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
  public String subflowWorkflowDataObjectAttributeID = "";

  /**
   * WDO_ATTRIBUTE_TYPE
   * base: CODE_TABLE_CODE
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String workflowDataObjectAttributeType = "";

  /**
   * Serialization identifier, kept stable across compatible changes. The field
   * subflowWorkflowDataObjectAttributeID is annotated with the WDO_NAME domain, not
   * WDO_ATTRIBUTE_ID, so values are checked against the WDO_NAME domain rather than the
   * WDO_ATTRIBUTE_ID domain. Strings default to empty and versionNo defaults to zero.
   */
  private static final long serialVersionUID = 2052489433;
}
