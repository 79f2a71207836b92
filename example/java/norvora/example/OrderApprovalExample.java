package norvora.example;

import norvora.example.sl.struct.OrderDetails;
import norvora.host.jms.MessageQueue;
import norvora.util.events.impl.EventService;
import norvora.util.events.struct.Event;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.impl.EnactmentService;
import norvora.util.workflow.impl.ProcessInstanceAdmin;
import norvora.util.workflow.intf.TaskAdmin;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.ProcInstData;
import norvora.util.workflow.struct.ProcessInstanceFullDetails;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.util.workflow.struct.TaskDetailsWithoutSnapshot;
import norvora.util.workflow.struct.TaskFullDetails;
import norvora.util.workflow.struct.TaskFullDtls;

import java.util.Collections;

/**
 * Runs the sample order approval process from start to end, as a host application would: imports
 * and releases the definition, starts the process for an order, lets the workflow queue run (the
 * automatic activity scores the order, the manual activity creates a review task allocated to the
 * reviewer), lists the reviewer's task, reserves it, raises the event that says the order was
 * reviewed, lets the queue run again, and prints each step's result and the process's final
 * status.
 */
public final class OrderApprovalExample {

  /**
   * The sample process.
   */
  public static final String kProcessName = "OrderApproval";

  /**
   * The sample definition.
   */
  public static final String kDefinition = "/norvora/example/OrderApproval_v1.xml";

  /**
   * The user the review task is allocated to.
   */
  public static final String kReviewer = "alice";

  /**
   * Main class only.
   */
  private OrderApprovalExample() {}

  /**
   * Runs the example.
   *
   * @param args
   *          none.
   * @throws Exception
   *           when a step fails.
   */
  public static void main(final String[] args) throws Exception {

    // The plug-in properties are set before any workflow work runs.
    ExampleHost.configure();
    // The user and event are committed before the definition is imported and the process started.
    ExampleHost.inTransaction(null, () -> {
      ExampleHost.addHostData();
      return null;
    });

    final ImportProcessResult imported = ExampleHost.importAndRelease(kDefinition);

    System.out.println("Imported and released " + imported.processName
      + " version " + imported.processVersionNo + " (process "
      + imported.processID + ")");

    final OrderDetails order = new OrderDetails();

    // Amount 2500 scores (2500 + 99) / 100 = 25, with no bonus because it is below 10,000.
    order.orderID = 4711L;
    order.amount = 2500L;

    // The single order struct is the data the process starts with. The start commits before the
    // queue runs.
    final long processInstanceID = ExampleHost.inTransaction(null,
      () -> EnactmentService.startProcess(kProcessName,
        Collections.singletonList(order)));

    System.out.println("Started process instance " + processInstanceID
      + " for order " + order.orderID + " (amount " + order.amount + ")");
    // Runs outside any transaction and prints how many messages were delivered.
    System.out.println("Delivered " + MessageQueue.getInstance().runUntilEmpty()
      + " workflow messages");
    printInstance(processInstanceID);

    final TaskAdmin taskAdmin = TaskAdminFactory.newInstance();
    // Read as the reviewer, who must exist from addHostData.
    final TaskFullDetails tasks = ExampleHost.inTransaction(kReviewer,
      () -> taskAdmin.listReserved(kReviewer, 10, true));

    System.out.println("Tasks of " + kReviewer + ": "
      + tasks.taskFullDtlsList.dtls.size());
    for (final TaskFullDtls task : tasks.taskFullDtlsList.dtls) {
      System.out.println("  task " + task.taskID + " [" + task.status + "] "
        + task.subject + ", reserved by " + task.reservedBy);
    }

    // Throws IndexOutOfBoundsException when the reviewer has no task, for example if allocation
    // assigned none.
    final TaskFullDtls task = tasks.taskFullDtlsList.dtls.get(0);
    final TaskDetailsWithoutSnapshot reserved = ExampleHost.inTransaction(
      kReviewer, () -> {
        // Passes the versionNo read in the listing above.
        taskAdmin.modifyReservedBy(task.taskID, kReviewer,
          DateTime.getCurrentDateTime(), task.versionNo);
        return taskAdmin.readDetails(task.taskID);
      });

    System.out.println("Reserved task " + task.taskID + " for "
      + reserved.reservedBy + " at " + reserved.assignedDateTime);

    ExampleHost.inTransaction(kReviewer, () -> {
      final Event event = new Event();

      event.eventKey.eventClass = "ORDER";
      event.eventKey.eventType = "REVIEWED";
      // The order's ID goes in as the event's primary data.
      event.primaryEventData = order.orderID;
      EventService.raiseEvent(event);
      return null;
    });
    System.out.println("Raised ORDER.REVIEWED for order " + order.orderID);
    System.out.println("Delivered " + MessageQueue.getInstance().runUntilEmpty()
      + " workflow messages");

    // Read again after the second queue run to show the task's final status.
    final TaskDetailsWithoutSnapshot closed = ExampleHost.inTransaction(
      kReviewer, () -> taskAdmin.readDetails(task.taskID));

    System.out.println("Task " + task.taskID + " is now [" + closed.status
      + "]");
    printInstance(processInstanceID);
  }

  /**
   * Prints a process instance's status, its activities and its data.
   *
   * @param processInstanceID
   *          the process instance.
   * @throws Exception
   *           when it cannot be read.
   */
  private static void printInstance(final long processInstanceID)
    throws Exception {

    final ProcessInstanceID key = new ProcessInstanceID();

    key.processInstanceID = processInstanceID;
    ExampleHost.inTransaction(null, () -> {
      final ProcessInstanceFullDetails instance = ProcessInstanceAdmin
        .readProcessInstance(key);

      System.out.println("Process instance " + processInstanceID + " ["
        + instance.status + "]");
      for (final ActivityInstanceDetails activity : ProcessInstanceAdmin
        .searchActivityInstancesByProcessInstanceID(key).dtls) {
        System.out.println("  activity " + activity.activityName + " ["
          + activity.status + "]"
          + (activity.taskID.isEmpty() ? "" : " task " + activity.taskID));
      }
      for (final ProcInstData data : instance.data) {
        System.out.println("  " + data.wdoName + "." + data.wdoAttributeName
          + " = " + data.wdoAttributeValue);
      }
      return null;
    });
  }
}
