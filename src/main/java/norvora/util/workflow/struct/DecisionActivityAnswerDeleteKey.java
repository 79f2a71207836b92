package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Key for deleting an existing answer for a decision activity.
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DecisionActivityAnswerDeleteKey
  extends Struct<DecisionActivityAnswerDeleteKey> {

  /** Identifies the activity. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0l;

  /** Identifies the process. */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0l;

  /** Identifies the process version. */
  @DomainDefinitionAnnotation(main = "PROCESS_VERSION_NUMBER", mandatory = false, base = "PROCESS_VERSION_NUMBER")
  public int processVersionNo = 0;

  /** Model Persistent Object version number. */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /** Name of the Answer. */
  @DomainDefinitionAnnotation(main = "ANSWER_NAME", mandatory = false, base = "ANSWER_NAME")
  public String name = "";

  /**
   * The answer is found by its name within an activity of a given process version. The version
   * number goes with the persistent object version check for the delete. An empty name matches no
   * answer.
   */
  private static final long serialVersionUID = -2015634244l;
}
