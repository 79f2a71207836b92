package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Key for reading an allocation function mapping for modification.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationFunctionMappingReadForModifyKey
  extends Struct<AllocationFunctionMappingReadForModifyKey> {

  /** Workflow process ID */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Process version number */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Unique identifier for Activity */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** Index of workflow method parameter */
  @DomainDefinitionAnnotation(
    main = "BPO_METHOD_PARAMETER_INDEX",
    mandatory = false,
    base = "BPO_METHOD_PARAMETER_INDEX")
  public int parameterIndex = 0;

  /** Name of the struct field */
  @DomainDefinitionAnnotation(
    main = "STRUCT_FIELD_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String fieldName = "";

  /** The workflow metadata type */
  @DomainDefinitionAnnotation(
    main = "METADATA_MODIFY_TYPE",
    mandatory = false,
    base = "METADATA_MODIFY_TYPE")
  public String strategyParent = "";

  /** reminder ID */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID",
    mandatory = false,
    base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /** For serialization */
  private static final long serialVersionUID = 451728803L;
}
