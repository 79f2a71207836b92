package norvora.util.internal.workflow.impl;

/**
 * A collection of Workflow constants relating to WDOs.
 */
public interface WorkflowConstantsWDO {

  /**
   * The maximum length of a String attribute value.
   */
  public final static int kMaxStringLength = 3900;

  /**
   * The WDO Filter Type of processInput
   */
  public final static String kWDOFilterTypeProcess = "PROCESS";

  /**
   * The name of the workflow engine split WDO Filter Type.
   */
  public final static String kWDOFilterTypeEngineSplit = "ENGINE_SPLIT";

  /**
   * The name of the workflow engine WDO Filter Type.
   */
  public final static String kWDOFilterTypeEngine = "ENGINE";

  /**
   * The name of the workflow Result WDO Filter type.
   */
  public final static String kWDOFilterTypeResult = "RESULT";

  /**
   * The name of the workflow Task WDO Filter type.
   */
  public final static String kWDOFilterTypeTask = "TASK";

  /**
   * The name of the workflow Decision WDO Filter type.
   */
  public final static String kWDOFilterTypeDecision = "DECISION";

  /**
   * The name of the workflow event WDO Filter type.
   */
  public final static String kWDOFilterTypeEvent = "EVENT";

  /**
   * The name of the workflow deadline WDO Filter type.
   */
  public final static String kWDOFilterTypeDeadline = "DEADLINE";

  /**
   * The name of the workflow error WDO Filter type.
   */
  public final static String kWDOFilterTypeError = "ERROR";

  /**
   * The name of the list WDO Filter type.
   */
  public final static String kWDOFilterTypeList = "LIST";

  /**
   * The name of the loop WDO Filter type.
   */
  public final static String kWDOFilterTypeLoop = "LOOP";

  /**
   * The name of the loop condition WDO Filter type.
   */
  public final static String kWDOFilterTypeLoopCondition =
    "LOOPCONDITION";

  /**
   * The name of the transition condition WDO Filter type.
   */
  public final static String kWDOFilterTypeTransitionCondition =
    "TRANSITIONCONDITION";

  /**
   * The name of the parallel WDO Filter Type.
   */
  public final static String kWDOFilterTypeParallel = "PARALLEL";

  /**
   * The name of the parallel WDO Filter type to store parallel subprocess
   * entry data.
   */
  public final static String kWDOFilterTypeParallelListWDO =
    "PARALLELLISTWDO";

  /**
   * The WDO variable prefix used for context WDO names.
   */
  public final static String kContextPrefix = "Context_";

  /**
   * The List WDO prefix as used by the BON to denote that the WDO is a List
   * WDO.
   */
  public final static String kListWDOPrefix = "(List)";

  /**
   * The delimiter marking an aggregated struct field.
   */
  public final static String kAggregatedStructFieldDelimiter = "[Aggregate]";

  /**
   * The name of the workflow engine WDO.
   */
  public final static String kWorkflowEngineWDOName = kContextPrefix +
    "RuntimeInformation";

  /**
   * The name of the enactmentTime Workflow Data Object attribute.
   */
  public final static String kEnactmentTimeWDOAttributeName = "enactmentTime";

  /**
   * The name of the processInstanceID Workflow Data Object attribute.
   */
  public final static String kProcessInstanceIDWDOAttributeName = "processInstanceID";


  /**
   * The name of the enactingUser Workflow Data Object attribute.
   */
  public final static String kEnactingUserWDOAttributeName = "enactingUser";

  /**
   * The name of the workflow Decision WDO.
   */
  public final static String kDecisionWDOName =
    kContextPrefix + "Decision";

  /**
   * The name of the result workflow Data Object.
   */
  public final static String kResultWDOName = kContextPrefix + "Result";

  /**
   * The name of the deadline workflow Data Object.
   */
  public final static String kDeadlineWDOName = kContextPrefix + "Deadline";

  /**
   * The name of the value attribute on a result WDO.
   */
  public final static String kResultAttributeName = "value";

  /**
   * The name of the workflow Task WDO.
   */
  public final static String kTaskWDOName = kContextPrefix + "Task";

  /**
   * The name of the workflow DecisionType WDO.
   */
  public final static String kDecisionTypeWDOName =
    kContextPrefix + "DecisionType";

  /**
   * The taskID Workflow Data Object attribute name.
   */
  public final static String kTaskWDOAttributeName = "taskID";

  /**
   * The name of the workflow Event WDO.
   */
  public final static String kEventWDOName = kContextPrefix + "Event";

  /**
   * The fullyQualifiedEventType Workflow Event WDO attribute name.
   */
  public final static String kEventWDOFullyQualifiedEventTypeAttributeName =
    "fullyQualifiedEventType";

  /**
   * The outputData Workflow Event WDO attribute name.
   */
  public final static String kEventWDOOutputDataAttributeName =
    "outputData";

  /**
   * The raisedByUserName Workflow Event WDO attribute name.
   */
  public final static String kEventWDOEventRaisedByUsernameAttributeName =
    "raisedByUserName";
  
  /**
   * The deadlineExpired Workflow Deadline WDO attribute name.
   */

  public final static String kDeadlineWDOExpiredAttributeName =
    "deadlineExpired";
  
  /**
   * ID of the deadlineExpired Workflow Deadline WDO attribute.
   */
  public final static String kDeadlineWDOExpiredAttributeID =
    kDeadlineWDOName + "." + kDeadlineWDOExpiredAttributeName;
  
  /**
   * The deadlineExpiryTime Workflow Deadline WDO attribute name.
   */
  public final static String kDeadlineWDOExpiryTimeAttributeName =
    "deadlineExpiryTime";
  
  /**
   * The timeRaised Workflow Event WDO attribute name.
   */
  public final static String kEventWDOEventTimeRaisedAttributeName =
    "timeRaised";
  
  /**
   * The name of the workflow Loop WDO.
   */
  public final static String kLoopWDOName = kContextPrefix + "Loop";

  /**
   * The loopCount Workflow Data Object attribute name.
   */
  public final static String kLoopWDOLoopCountAttributeName = "loopCount";

  /**
   * The name of the Parallel WDO.
   */
  public final static String kParallelWDOName = kContextPrefix
    + "Parallel";

  /**
   * The occurrenceCount Workflow Data Object attribute name.
   */
  public final static String kParallelWDOOccurrenceCountAttributeName = "occurrenceCount";

  /**
   * The display name of the size_ attribute of a list WDO.
   */
  public final static String kListWDOSizeAttributeDisplayName = "size" +
    "()";

  /**
   * The display name of the isEmpty_ attribute of a list WDO.
   */
  public final static String kListWDOIsEmptyAttributeDisplayName = "isEmpty" +
  "()";

  /**
   * The name of the workflow Error WDO.
   */
  public final static String kErrorWDOName = kContextPrefix + "Error";

  /**
   * The exceptionOccurred Workflow Error WDO attribute name.
   */
  public final static String kErrorWDOExceptionOccurredAttributeName =
    "exceptionOccurred";

  
  /**
   * ID of the exceptionOccurred Workflow Error WDO attribute.
   */
  public final static String kErrorWDOExceptionOccurredAttributeID =
    kErrorWDOName + "." + kErrorWDOExceptionOccurredAttributeName;
  
  
  /**
   * The name of the workflow Deadline Input Mapping Type. This is used instead
   * of the resource bundle to identify the named mapping.
   */
  public final static String kDeadlineInputMappingType =
    "DeadlineInputMappingType";

  /**
   * The name of the workflow AllocationStrategy Input Mapping Type. This is
   * used instead of the resource bundle to identify the named mapping.
   */
  public final static String kAllocationStrategyInputMappingType =
    "AllocationStrategyInputMappingType";

  /**
   * The Automatic Activity Input Mapping WDO name during import.
   */
  public final static String kAutomaticActivityInputMappingType =
    "AutomaticActivityInputMappingType";

  /**
   * Fully qualified name of the loopCount attribute of the Loop WDO.
   */
  public final static String kFullyQualifiedLoopWDOLoopCountAttributeName =
    "[" + kLoopWDOName + "." +
    kLoopWDOLoopCountAttributeName +
    "]";

  /**
   * Fully qualified name of the occurrenceCount attribute of the Parallel WDO.
   */
  public final static String kFullyQualifiedParallelWDOOccurrenceCountAttributeName =
    "[" + kParallelWDOName + "." +
    kParallelWDOOccurrenceCountAttributeName +
    "]";

}
