package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This struct provides information required for modifying an overloaded 
 * business process objects method's parameter type.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BPOOverloadedMethodModifyDetails extends Struct<BPOOverloadedMethodModifyDetails> {
  /**
   * Fixed serialization identifier. Changing it makes previously serialized instances of this
   * struct unreadable. Fields default to zero or empty string rather than null, so an unset key
   * reads as 0 or "".
   */
  private static final long serialVersionUID = 1721132002L;
  /**
   * Workflow type identifier.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_ID", mandatory=false,
    base="WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /**
   * Workflow type version number.
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_PROCESS_VERSION", mandatory=false,
    base="WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * The activity ID. 
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_ACTIVITY_ID", mandatory=false,
    base="WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /**
   * The BPO method name. 
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_METHOD_NAME", mandatory=false,
    base="WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /**
   * The parameter type list of the overloaded method.
   */
  @DomainDefinitionAnnotation(main="BPO_METHOD_PARAMETER_NAME_LIST", mandatory=false,
    base="BPO_METHOD_PARAMETER_NAME_LIST")
  public String parameterTypeNames = "";

  /**
   * The version number.
   */
  @DomainDefinitionAnnotation(main="VERSION_NUM", mandatory=false,
      base="VERSION_NUM")
  public int versionNo = 0;
}
