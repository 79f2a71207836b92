/*
 * Carries a mapping lookup key as six public, mutable fields: activity, process and process
 * version identifiers, a parameter index, a field name and a version number. Every field is
 * annotated mandatory = false and starts at zero or the empty string, so an unset key holds
 * defaults rather than null. Only fieldName pairs two different domains, main STRUCT_FIELD_NAME
 * over base WORKFLOW_NAME.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO mapping key</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMappingKey extends Struct<BPOMappingKey> {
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

  /** VERSION NUMBER */
  @DomainDefinitionAnnotation(main = "VERSION_NUM"//
  , mandatory = false//
  , base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Java serialization compares this value when reading an instance back, so changing it makes
   * earlier serialized keys fail to load.
   */
  private static final long serialVersionUID = -459711475L;
}
