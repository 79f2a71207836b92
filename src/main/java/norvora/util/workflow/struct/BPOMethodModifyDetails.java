/*
 * Holds the values for modifying a method assignment: activity, process and process version
 * identifiers, a method name and a version number. All five fields are public, optional by
 * annotation, and start at zero or the empty string. Unlike BPOMappingModifyDetails, it names a
 * method in place of a parameter index and field name.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method modify details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodModifyDetails extends Struct<BPOMethodModifyDetails> {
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

  /** PROCESS VERSION NUMBER */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION"//
  , mandatory = false//
  , base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** METHOD NAME */
  @DomainDefinitionAnnotation(main = "WORKFLOW_METHOD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /** VERSION NUMBER */
  @DomainDefinitionAnnotation(main = "VERSION_NUM"//
  , mandatory = false//
  , base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Changing this value makes earlier serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = -559430734L;
}
