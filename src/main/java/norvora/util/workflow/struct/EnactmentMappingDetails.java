/*
 * Describes one enactment mapping. It pairs a workflow data object attribute name and type with a
 * struct field name and a valid flag.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Full details of an enactment mapping
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class EnactmentMappingDetails extends
norvora.util.type.struct.Struct<EnactmentMappingDetails> {


  /**
   * Both this name and structFieldName sit on the WORKFLOW_NAME base domain.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String qualifiedWorkflowDataObjectAttributeName = "";
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE",
      mandatory = false, base = "CODE_TABLE_CODE")
  public String attributeType = "";
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME",
      mandatory = false, base = "WORKFLOW_NAME")
  public String structFieldName = "";
  /**
   * Starts false, so a newly built mapping reads as not valid until the flag is set.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING", mandatory = false,
      base = "VALID_MAPPING")
  public boolean valid = false;

  /**
   * Fixed version for Java serialization.
   */
  static private final long serialVersionUID = -464693679L;

}
