/*
 * Carries the values for modifying a mapping. It has the same activity, process, process version,
 * parameter index, field name and version number fields as BPOMappingKey, plus
 * workflowDataObjectAttributeID, a string attribute identifier. All seven fields are public,
 * optional by annotation, and start as zero or the empty string rather than null, so a caller
 * fills in only what it sets.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO mapping modify details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMappingModifyDetails extends Struct<BPOMappingModifyDetails> {
  /** ACTIVITY ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID"//
  , mandatory = false//
  , base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /** PROCESS ID */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID"//
  , mandatory = false//
  , base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /** PROCESS VERSION NO */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION"//
  , mandatory = false//
  , base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** PARAMETER INDEX */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_PARAMETER_INDEX"//
  , mandatory = false//
  , base = "BPO_METHOD_PARAMETER_INDEX")
  public int parameterIndex = 0;

  /** FIELD NAME */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_NAME")
  public String fieldName = "";

  /** WORKFLOW DATA OBJECT ATTRIBUTE ID */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_ID"//
  , mandatory = false//
  , base = "WDO_ATTRIBUTE_ID")
  public String workflowDataObjectAttributeID = "";

  /** VERSION NUMBER */
  @DomainDefinitionAnnotation(main = "VERSION_NUM"//
  , mandatory = false//
  , base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Keep this fixed so serialized instances stay readable, because Java serialization rejects a
   * stream whose stored value differs from this one.
   */
  private static final long serialVersionUID = -273657897L;
}
