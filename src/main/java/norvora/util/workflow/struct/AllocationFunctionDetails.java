/*
 * Carries a function-based allocation setup for an activity: the strategy code, function name,
 * activity name and record version, plus a list of BPO method mappings and informational messages.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class AllocationFunctionDetails extends
  Struct<AllocationFunctionDetails> {

  private static final long serialVersionUID = -1343607335L;

  @DomainDefinitionAnnotation(main = "ALLOCATION_STRATEGY", mandatory = false, base = "CODE_TABLE_CODE")
  public String allocationStrategyType = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_INTERFACE_NAME", mandatory = false, base = "WORKFLOW_INTERFACE_NAME")
  public String functionName = "";

  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Final and built with the element class, so this list reference cannot be swapped, unlike info
   * below.
   */
  public final ValueList<BPOMethodMappingDetails> dtls = new ValueList<BPOMethodMappingDetails>(
    BPOMethodMappingDetails.class);

  /**
   * Created with the instance, so it is not null on a new object.
   */
  public InformationalMessageList info = new InformationalMessageList();

}
