package norvora.util.workflow.impl;

import norvora.example.ExampleHost;
import norvora.example.sl.struct.OrderDetails;
import norvora.host.jms.MessageQueue;
import norvora.util.events.impl.EventService;
import norvora.util.events.struct.Event;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.struct.ProcessInstanceID;

import java.util.Collections;

/**
 * Shared set-up of the engine job tests (items 5-9): the host's data, the OrderFollowUp process
 * (the sample order approval with a low-priority review task, a business object association on
 * the order and a one-day deadline), starting it for an order and running the workflow queue.
 */
public final class EngineJobs2Support {

  /**
   * The test process.
   */
  public static final String kProcess = "OrderFollowUp";

  /**
   * The review activity, a manual activity.
   */
  public static final String kReview = "Review order";

  /**
   * The scoring activity, an automatic one calling the example's business object.
   */
  public static final String kCheck = "Check order";

  /**
   * The business object type the review task is associated with.
   */
  public static final String kOrderType = "BOT1";

  /**
   * Whether the process is imported.
   */
  private static boolean imported;

  private EngineJobs2Support() {}

  /**
   * Configures the host, adds its data and imports and releases the process, once.
   *
   * @throws Exception
   *           when a step fails.
   */
  public static synchronized void setUp() throws Exception {
    if (!imported) {
      ExampleHost.configure();
      tx(() -> {
        ExampleHost.addHostData();
        return null;
      });
      ExampleHost.importAndRelease("/norvora/util/workflow/impl/OrderFollowUp_v1.xml");
      run();
      imported = true;
    }
  }

  /**
   * Runs work in a transaction of the system user.
   *
   * @param <T>
   *          the result type.
   * @param work
   *          the work.
   * @return its result.
   * @throws Exception
   *           its failure.
   */
  public static <T> T tx(final ExampleHost.Work<T> work) throws Exception {
    return ExampleHost.inTransaction(null, work);
  }

  /**
   * Delivers the queued workflow messages.
   */
  public static void run() {
    MessageQueue.getInstance().runUntilEmpty();
  }

  /**
   * Starts the process for an order and runs the queue: an order ID above zero stops at the
   * review task, one of zero or less fails in the scoring activity.
   *
   * @param orderID
   *          the order.
   * @return the process instance ID.
   * @throws Exception
   *           when the start fails.
   */
  public static long start(final long orderID) throws Exception {
    final long instance = begin(orderID);

    run();
    return instance;
  }

  /**
   * Starts the process for an order, leaving its enactment message queued.
   *
   * @param orderID
   *          the order.
   * @return the process instance ID.
   * @throws Exception
   *           when the start fails.
   */
  public static long begin(final long orderID) throws Exception {
    final OrderDetails order = new OrderDetails();

    order.orderID = orderID;
    order.amount = 1000L;
    return tx(() -> EnactmentService.startProcess(kProcess,
      Collections.singletonList(order)));
  }

  /**
   * Raises ORDER.REVIEWED for an order and runs the queue.
   *
   * @param orderID
   *          the order.
   * @throws Exception
   *           when raising fails.
   */
  public static void reviewed(final long orderID) throws Exception {
    tx(() -> {
      final Event event = new Event();

      event.eventKey.eventClass = "ORDER";
      event.eventKey.eventType = "REVIEWED";
      event.primaryEventData = orderID;
      EventService.raiseEvent(event);
      return null;
    });
    run();
  }

  /**
   * A process instance key.
   *
   * @param instance
   *          the process instance ID.
   * @return its key.
   */
  public static ProcessInstanceID key(final long instance) {
    final ProcessInstanceID key = new ProcessInstanceID();

    key.processInstanceID = instance;
    return key;
  }

  /**
   * A process instance's status.
   *
   * @param instance
   *          the process instance ID.
   * @return its status.
   * @throws Exception
   *           when it cannot be read.
   */
  public static String status(final long instance) throws Exception {
    return tx(() -> ProcessInstanceAdmin.readProcessInstance(key(instance))).status;
  }

  /**
   * An activity instance of a process instance, by activity name.
   *
   * @param instance
   *          the process instance ID.
   * @param name
   *          the activity name.
   * @return the activity instance.
   * @throws Exception
   *           when it cannot be read.
   */
  public static ActivityInstanceDetails activity(final long instance,
    final String name) throws Exception {
    return tx(() -> ProcessInstanceAdmin
      .searchActivityInstancesByProcessInstanceID(key(instance))).dtls.stream()
      .filter(a -> a.activityName.equals(name)).findFirst().get();
  }

  /**
   * The review task of a process instance.
   *
   * @param instance
   *          the process instance ID.
   * @return the task ID.
   * @throws Exception
   *           when it cannot be read.
   */
  public static long task(final long instance) throws Exception {
    return Long.parseLong(activity(instance, kReview).taskID);
  }
}
