/*
 * Carries the values for updating one enactment mapping. The process, process version and
 * attribute name pick out the mapping, and a qualified field name is supplied to replace its
 * target. All fields default to 0 or the empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Used to update a mapping
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EnactmentMappingModifyDetails
extends norvora.util.type.struct.Struct<EnactmentMappingModifyDetails> {


  /**
   * Same key field as processID in EnactmentMappingReadForModifyKey.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID",
      mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;
  /**
   * Uses the WORKFLOW_PROCESS_VERSION domain, not the PROCESS_VERSION_NUMBER domain used by the
   * decision answer structs.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION",
      mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;
  /**
   * The record version number, separate from processVersionNo.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
      mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  /**
   * Named in the WDO_ATTRIBUTE_NAME domain on the WORKFLOW_NAME base.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String workflowDataObjectAttributeName = "";
  /**
   * Kept as a single string in the STRUCT_FIELD_QUALIFIED_NAME domain.
   */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_QUALIFIED_NAME",
      mandatory = false, base = "STRUCT_FIELD_QUALIFIED_NAME")
  public String fullyQualifiedFieldNameToParse = "";

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -1129055381L;

}
