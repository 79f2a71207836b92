package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowDecisionUtil;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.struct.QuestionDetails;
import norvora.util.workflow.struct.TaskKey;

/**
 * This class implements the workflow decision functions.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowDecisionAdmin {

  /**
   * Private constructor: the class only holds static methods.
   */
  private WorkflowDecisionAdmin() {}

  /**
   * Returns the details for the question task.
   * 
   * @param taskKey
   *            The task key.
   * @return A <code>QuestionDetails</code> object.
   * @throws AppException
   *             A generic application exception.
   * @throws InformationalException
   *             If an informational message exists.
   */
  public static QuestionDetails readQuestionDetails(TaskKey taskKey)
    throws AppException, InformationalException {
    // This initial object is discarded and replaced by the util result.
    QuestionDetails questionDetails = new QuestionDetails();

    questionDetails = WorkflowDecisionUtil.readQuestionDetails(taskKey);

    return questionDetails;
  }

  /**
   * Answers a multiple choice question. Processes the question task.
   * 
   * @param taskKey
   *            The task key.
   * @param answer
   *            The answer.
   * @throws AppException
   *             A generic application exception.
   * @throws InformationalException
   *             If an informational message exists.
   */
  public static void answerMultipleChoiceQuestion(TaskKey taskKey,
    String answer) throws AppException, InformationalException {
    // choices in the answer are separated by tabs
    WorkflowDecisionUtil.answerMultipleChoiceQuestion(
      taskKey, answer, "\t");
  }

  /**
   * Answers a free form question. Processes the question task.
   * 
   * @param taskKey
   *            The task key.
   * @param answer
   *            The answer.
   * @throws AppException
   *             A generic application exception.
   * @throws InformationalException
   *             If an informational message exists.
   */
  public static void answerFreeFormQuestion(TaskKey taskKey, String answer)
    throws AppException, InformationalException {
    // No separator is passed here because a free-form answer is taken as a single value.
    WorkflowDecisionUtil.answerFreeFormQuestion(taskKey, answer);
  }

}
