/*
 * Returns an enactment mapping as read before a change. It holds its versionNo, the struct field
 * name, the attribute type and a list flag.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Read details of enactment mapping for modification
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EnactmentMappingReadForModifyDetails extends
norvora.util.type.struct.Struct<EnactmentMappingReadForModifyDetails> {


  /**
   * Key information
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Mapping details
   */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String structFieldName = "";
  /**
   * A code in the CODE_TABLE_CODE base, matching attributeType in EnactmentMappingDetails.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String workflowDataObjectAttributeType = "";
  /**
   * Starts false, so the flag is off unless the reader sets it.
   */
  @DomainDefinitionAnnotation(main = "IS_LIST_STRUCT_ATTRIBUTE",
      mandatory = false, base = "IS_LIST_STRUCT_ATTRIBUTE")
  public boolean isListStructAttributeRequired = false;

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = 431988917L;

}
