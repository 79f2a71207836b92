/*
 * Drives the OrderDecision definition through its decision tasks. It reads the question of the
 * Approve task and answers it either by choice or as free text in a transaction under one user. It
 * then runs the queue so the process moves on, and checks the stored Order data, the activity
 * statuses and which branch was taken. Invalid answers must fail with a specific catalogue entry
 * and leave their activity in progress.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.activities;
import static norvora.util.workflow.impl.EngineTestSupport.activity;
import static norvora.util.workflow.impl.EngineTestSupport.data;
import static norvora.util.workflow.impl.EngineTestSupport.runQueue;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.status;
import static norvora.util.workflow.impl.EngineTestSupport.taskID;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.example.ExampleHost;
import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.QuestionDetails;
import norvora.util.workflow.struct.TaskKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Decision activities: the question of a decision task is read, and its answer, multiple choice
 * or free text, is stored and routes the process (OrderDecision: approving leads to a rating
 * question, rejecting to the "Rejected" route).
 */
class WorkflowDecisionAdminTest {

  private static final String kProcess = "OrderDecision";

  @BeforeAll
  static void importDefinition() throws Exception {
    // Imported once for the class; each test starts its own instance under a distinct order ID.
    EngineTestSupport.setUp("OrderDecision_v1.xml");
  }

  @Test
  void answeredQuestionsStoreTheAnswersAndRouteTheProcess() throws Exception {
    final long instance = start(kProcess, "<Order><orderID>71001</orderID></Order>");
    final TaskKey approve = task(instance, "Approve");
    final QuestionDetails question = ExampleHost.inTransaction("alice",
      () -> WorkflowDecisionAdmin.readQuestionDetails(approve));

    // The question text includes the order ID; the first answer has ID approve and the second is
    // labelled Reject it.
    assertEquals("Approve order 71001?", question.questionText);
    assertEquals("approve", question.answers.get(0).answerID);
    assertEquals("Reject it", question.answers.get(1).answer);

    // Choosing approve stores approved as true and rejected as false in the Order data, and the
    // Approve activity is complete once the queue has run.
    answer(approve, "approve", false);
    assertEquals("true", data(instance, "Order", "approved"));
    assertEquals("false", data(instance, "Order", "rejected"));
    assertEquals("COMPLETED", activity(instance, "Approve").status);

    // Rate takes a free-form answer, stored as the rating; it ends the process without the
    // Rejected activity ever being created.
    answer(task(instance, "Rate"), "4", true);
    assertEquals("4", data(instance, "Order", "rating"));
    assertEquals("COMPLETED", status(instance));
    assertTrue(activities(instance, "Rejected").isEmpty());
  }

  @Test
  void rejectingTakesTheOtherBranch() throws Exception {
    final long instance = start(kProcess, "<Order><orderID>71002</orderID></Order>");

    // Choosing reject sets rejected and completes the Rejected activity, and Rate is never
    // created.
    answer(task(instance, "Approve"), "reject", false);
    assertEquals("true", data(instance, "Order", "rejected"));
    assertEquals("COMPLETED", activity(instance, "Rejected").status);
    assertTrue(activities(instance, "Rate").isEmpty());
    assertEquals("COMPLETED", status(instance));
  }

  @Test
  void invalidAnswersAreRefusedAndLeaveTheTaskOpen() throws Exception {
    final long instance = start(kProcess, "<Order><orderID>71003</orderID></Order>");
    final TaskKey approve = task(instance, "Approve");

    // An empty answer, two IDs joined by a tab, and a free-form answer given to the
    // multiple-choice Approve task each fail with their own entry. Because answer throws inside
    // the transaction, runQueue is never reached and Approve stays INPROGRESS.
    assertRefused(WORKFLOW.ID_ANSWER_NOT_SPECIFIED, approve, "", false);
    assertRefused(WORKFLOW.ID_SINGLE_ANSWER_SELECTION_ONLY, approve, "approve\treject", false);
    assertRefused(WORKFLOW.ID_ANSWER_PROCESSING_FAILURE, approve, "yes", true);
    assertEquals("INPROGRESS", activity(instance, "Approve").status);

    answer(approve, "approve", false);
    // Rate accepts free text only of its data type: four in words is refused, while 4 was accepted
    // in the first test.
    assertRefused(WORKFLOW.ID_ANSWER_NOT_VALID_DATATYPE, task(instance, "Rate"), "four", true);
    assertEquals("INPROGRESS", activity(instance, "Rate").status);

    final TaskKey missing = new TaskKey();

    // -1 is an ID no task has, reported as ID_TASK_NOT_FOUND.
    missing.taskID = -1;
    assertEquals(WORKFLOW.ID_TASK_NOT_FOUND, assertThrows(AppException.class,
      () -> ExampleHost.inTransaction("alice",
        () -> WorkflowDecisionAdmin.readQuestionDetails(missing))).getCatEntry());
  }

  /**
   * Wraps the ID of the named activity's task in a TaskKey, the form every decision admin call
   * takes.
   */
  private static TaskKey task(final long instance, final String activity) throws Exception {
    final TaskKey key = new TaskKey();

    key.taskID = taskID(instance, activity);
    return key;
  }

  /**
   * Gives the answer in a transaction, then runs the queue so the engine carries out the routing
   * the answer causes; the assertions that follow depend on that.
   */
  private static void answer(final TaskKey task, final String answer, final boolean freeForm)
    throws Exception {
    ExampleHost.inTransaction("alice", () -> {
      if (freeForm) {
        WorkflowDecisionAdmin.answerFreeFormQuestion(task, answer);
      } else {
        WorkflowDecisionAdmin.answerMultipleChoiceQuestion(task, answer);
      }
      return null;
    });
    runQueue();
  }

  /**
   * Asserts that answering throws an AppException and compares its catalogue entry with the
   * expected one.
   */
  private static void assertRefused(final Object expected, final TaskKey task,
    final String answer, final boolean freeForm) {
    assertEquals(expected, assertThrows(AppException.class,
      () -> answer(task, answer, freeForm)).getCatEntry());
  }
}
