package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The metadata mapping create structure is a composite structure used by the
 * operation to create a metadata mapping entity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationRuleInputMappingCreateDetails
  extends Struct<AllocationRuleInputMappingCreateDetails> {

  /** Activity id */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** Process identifier */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Process version number identifier */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Version number identifier */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** Rule Data Object Attribute Name */
  @DomainDefinitionAnnotation(
    main = "RDO_ATTRIBUTE_NAME",
    mandatory = false,
    base = "RDO_ATTRIBUTE_NAME")
  public String rdoName = "";

  /** Workflow data object attribute id. */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID")
  public String wdoAttributeID = "";

  /** Workflow metadata parent type */
  @DomainDefinitionAnnotation(
    main = "METADATA_MODIFY_TYPE",
    mandatory = false,
    base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  /** The workflow reminder ID */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID",
    mandatory = false,
    base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** For serialization */
  private static final long serialVersionUID = -1439001959L;
}
