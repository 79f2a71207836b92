/*
 * Describes one mapping between a CER class attribute and a WDO attribute, with the attribute type
 * code, a validity flag and a filter type; AllocationCERSetMappingDetailsList holds these.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationCERSetMappingDetails extends
  Struct<AllocationCERSetMappingDetails> {

  private static final long serialVersionUID = -747384070L;

  @DomainDefinitionAnnotation(main = "CER_RULE_CLASS_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";

  /**
   * Holds an attribute name on the WORKFLOW_NAME base, not the WDO_ATTRIBUTE_ID used by the create
   * details.
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String wdoAttribute = "";

  /**
   * Defaults to false, so a mapping reads as not valid until the flag is set.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING", mandatory = false, base = "VALID_MAPPING")
  public boolean valid = false;

  @DomainDefinitionAnnotation(main = "CER_CLASS_ATTRIBUTE_NAME", mandatory = false, base = "CER_CLASS_ATTRIBUTE_NAME")
  public String cerClassAttribute = "";

  @DomainDefinitionAnnotation(main = "FILTER_TYPE", mandatory = false, base = "FILTER_TYPE")
  public String filterType = "";

}
