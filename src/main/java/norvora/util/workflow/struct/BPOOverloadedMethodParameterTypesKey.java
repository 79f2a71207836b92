package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * This struct provides the key information of an overloaded business process 
 * objects method's parameter type.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class BPOOverloadedMethodParameterTypesKey extends Struct<BPOOverloadedMethodParameterTypesKey> {
  /**
   * Fixed serialization identifier; keep it when fields change so stored or transmitted instances
   * still deserialize. This key has no activityID, unlike the modify details.
   */
  private static final long serialVersionUID = -181136613L;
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
   * The BPO method name. 
   */
  @DomainDefinitionAnnotation(main="WORKFLOW_METHOD_NAME", mandatory=false,
    base="WORKFLOW_METHOD_NAME")
  public String methodName = "";
}
