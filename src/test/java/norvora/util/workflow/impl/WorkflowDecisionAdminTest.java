package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.Jobs1TestSupport.activity;
import static norvora.util.workflow.impl.Jobs1TestSupport.data;
import static norvora.util.workflow.impl.Jobs1TestSupport.runQueue;
import static norvora.util.workflow.impl.Jobs1TestSupport.start;
import static norvora.util.workflow.impl.Jobs1TestSupport.status;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.example.ExampleHost;
import norvora.util.workflow.struct.QuestionDetails;
import norvora.util.workflow.struct.TaskKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorkflowDecisionAdminTest {

  private static final String kProcess = "Jobs1Decision";

  @BeforeAll
  static void importDefinition() throws Exception {
    Jobs1TestSupport.importDefinitions("Jobs1Decision_v1.xml");
  }

  @Test
  void answersRouteTheProcess() throws Exception {
    final long instance = start(kProcess, "<Order><orderID>71001</orderID></Order>");
    final TaskKey task = new TaskKey();

    task.taskID = Long.parseLong(activity(instance, "Approve").taskID);

    final QuestionDetails question = ExampleHost.inTransaction("alice",
      () -> WorkflowDecisionAdmin.readQuestionDetails(task));

    assertEquals("Approve order 71001?", question.questionText);
    ExampleHost.inTransaction("alice", () -> {
      WorkflowDecisionAdmin.answerMultipleChoiceQuestion(task, "approve");
      return null;
    });
    runQueue();
    Jobs1TestSupport.dumpFailures(instance);
    assertEquals("true", data(instance, "Order", "approved"));
    task.taskID = Long.parseLong(activity(instance, "Rate").taskID);
    ExampleHost.inTransaction("alice", () -> {
      WorkflowDecisionAdmin.answerFreeFormQuestion(task, "4");
      return null;
    });
    runQueue();
    assertEquals("4", data(instance, "Order", "rating"));
    assertEquals("COMPLETED", status(instance));
  }
}
