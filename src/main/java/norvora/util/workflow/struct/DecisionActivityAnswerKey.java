package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Internal structure containing details of the decision activity answer
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DecisionActivityAnswerKey
  extends Struct<DecisionActivityAnswerKey> {

  /** Identifies the process. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Identifies the process version. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /** Identifies the activity. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** Name of the Answer. */
  @DomainDefinitionAnnotation(main = "ANSWER_NAME", mandatory = false, base = "ANSWER_NAME")
  public String name = "";

  /**
   * This key leaves out the version number. It is a lookup key and takes no part in the version
   * check. The process ID, version, activity ID and answer name together identify one answer.
   */
  private static final long serialVersionUID = 867921572l;

}
