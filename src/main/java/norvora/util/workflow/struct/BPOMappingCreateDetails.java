package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * The details for creating a BPO mapping.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMappingCreateDetails extends Struct<BPOMappingCreateDetails> {

  /** WORKFLOW_ACTIVITY ID */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID",
    mandatory = false,
    base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** Workflow process identifier */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID",
    mandatory = false,
    base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Workflow Process version number */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION",
    mandatory = false,
    base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Field name */
  @DomainDefinitionAnnotation(
    main = "STRUCT_FIELD_NAME",
    mandatory = false,
    base = "WORKFLOW_NAME")
  public String fieldName = "";

  /** WDOAttribute Identifier */
  @DomainDefinitionAnnotation(
    main = "WDO_ATTRIBUTE_ID",
    mandatory = false,
    base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  /** Version number */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** For serialization */
  private static final long serialVersionUID = 1853010274L;
}
