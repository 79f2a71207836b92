package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Allocation Details.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationRuleMappingDetails
  extends Struct<AllocationRuleMappingDetails> {

  /** Rule attribute */
  @DomainDefinitionAnnotation(
    main = "RDO_ATTRIBUTE_NAME",
    mandatory = false,
    base = "RDO_ATTRIBUTE_NAME")
  public String rdoAttribute = "";

  /** Type */
  @DomainDefinitionAnnotation(
    main = "TARGET_FIELD_TYPE",
    mandatory = false,
    base = "CODE_TABLE_CODE")
  public String type = "";

  /** Workflow attribute */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String wdoAttribute = "";

  /** Valid attribute */
  @DomainDefinitionAnnotation(
    main = "VALID_MAPPING",
    mandatory = false,
    base = "VALID_MAPPING")
  public boolean valid = false;

  /** For serialization */
  private static final long serialVersionUID = -464693679L;
}
