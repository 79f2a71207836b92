package norvora.util.workflow.impl;

import norvora.example.ExampleHost;
import norvora.example.sl.struct.OrderDetails;
import norvora.host.jms.MessageQueue;
import norvora.util.events.impl.EventService;
import norvora.util.events.struct.Event;
import norvora.util.workflow.admin.impl.ProcessAdmin;
import norvora.util.workflow.fact.EventWaitAdminFactory;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.struct.EventWaitMatchKey;
import norvora.util.workflow.struct.ImportProcessDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.NotificationDetails;
import norvora.util.workflow.struct.ProcInstData;
import norvora.util.workflow.struct.ProcessInstanceID;

import java.util.concurrent.Callable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * What the engine tests share, on top of the host's own code (norvora.example.ExampleHost): the
 * host's configuration and data with the users and events the test definitions use, importing
 * and releasing the definitions, starting a process, running the workflow queue, raising an
 * event, reading an instance's status, data and activities, and building small definitions.
 */
public final class EngineTestSupport {

  /**
   * The order follow-up process: the sample order approval with a low-priority review task, a
   * business object association on the order and a one-day deadline.
   */
  public static final String kFollowUp = "OrderFollowUp";

  /** The review activity of the order processes, a manual activity. */
  public static final String kReview = "Review order";

  /** The scoring activity of the order processes, an automatic one calling the example's BPO. */
  public static final String kCheck = "Check order";

  /** The business object type the follow-up's review task is associated with. */
  public static final String kOrderType = "BOT1";

  /** A known user who administers the instances. */
  public static final String kAdmin = "admin";

  /** Where the test definitions are. */
  private static final String kResources = "/norvora/util/workflow/impl/";

  /** The definitions imported so far. */
  private static final Set<String> stImported = new HashSet<String>();

  /**
   * Only static helpers; never instantiated.
   */
  private EngineTestSupport() {}

  /**
   * Configures the host, adds its data, the administrator and the events the test definitions
   * wait for, and imports and releases the named definitions (files beside the tests, or
   * absolute resource paths) that are not imported yet; then runs the queue.
   */
  public static synchronized void setUp(final String... definitions) throws Exception {

    // Configures the host and adds its data on every call, whichever test class calls first.
    ExampleHost.configure();
    tx(() -> {
      ExampleHost.addHostData();
      ExampleHost.addUser(kAdmin);
      return null;
    });
    addEvents("SHIPMENT.DISPATCHED", "SHIPMENT.DELIVERED", "PAYMENT.RECEIVED");
    for (final String definition : definitions) {
      // Names without a leading slash are files beside the tests, e.g. "OrderShipping_v1.xml"
      // becomes "/norvora/util/workflow/impl/OrderShipping_v1.xml".
      final String resource = definition.startsWith("/") ? definition : kResources + definition;

      // Set.add returns false for a resource already imported, so each definition is imported and
      // released at most once per JVM. The set is static, and this method is synchronized to guard
      // it.
      if (stImported.add(resource)) {
        ExampleHost.importAndRelease(resource);
      }
    }
    // Delivers whatever the import and release queued, so the tests start with their own messages
    // only.
    runQueue();
  }

  /** Configures the host and imports the order follow-up process. */
  public static void setUpFollowUp() throws Exception {
    setUp(kFollowUp + "_v1.xml");
  }

  /** Adds the events, given as class.type, that are not there yet. */
  public static void addEvents(final String... events) throws Exception {
    tx(() -> {
      for (final String event : events) {
        // Splits at the first dot: "SHIPMENT.DISPATCHED" gives class SHIPMENT and type DISPATCHED.
        // A name without a dot makes substring throw StringIndexOutOfBoundsException.
        ExampleHost.addEvent(event.substring(0, event.indexOf('.')),
          event.substring(event.indexOf('.') + 1));
      }
      return null;
    });
  }

  /** Runs work in a transaction of the system user. */
  public static <T> T tx(final Callable<T> work) throws Exception {
    // A null user means the system user.
    return ExampleHost.inTransaction(null, work);
  }

  /** Runs work in a transaction of the administrator. */
  public static <T> T asAdmin(final Callable<T> work) throws Exception {
    return ExampleHost.inTransaction(kAdmin, work);
  }

  /** Imports a definition given as text through ProcessAdmin, in its own transaction. */
  public static ImportProcessResult importDefinition(final String definition) throws Exception {

    final ImportProcessDetails details = new ImportProcessDetails();

    details.workflowProcessDefinition = definition;
    // The definition is imported but not released; pass the result to release.
    return tx(() -> ProcessAdmin.importWorkflowProcess(details));
  }

  /** Releases an imported definition with its current lock number, in its own transaction. */
  public static void release(final ImportProcessResult imported) throws Exception {
    ExampleHost.release(imported);
  }


  /** Delivers every queued workflow message and event. */
  public static void runQueue() {
    MessageQueue.getInstance().runUntilEmpty();
  }

  /**
   * Starts a process with data given as XML (one element per WDO), then runs the queue.
   *
   * @return the process instance.
   */
  public static long start(final String process, final String data) throws Exception {

    // Namespace aware, as the document is handed straight to EnactmentService.
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    factory.setNamespaceAware(true);

    // The process name and data are inserted unescaped, so they must be well-formed XML, and the
    // name must hold no quote, < or &.
    final Document document = factory.newDocumentBuilder().parse(new InputSource(
      new StringReader("<process name=\"" + process + "\">" + data + "</process>")));
    // The result's root element carries the new instance as "instance-id". If that attribute is
    // missing, getAttribute returns "" and parseLong throws.
    final long instance = Long.parseLong(tx(() -> EnactmentService.startProcess(document))
      .getDocumentElement().getAttribute("instance-id"));

    runQueue();
    return instance;
  }

  /**
   * Starts the follow-up process for an order and runs the queue: an order ID above zero stops
   * at the review task, one of zero or less fails in the scoring activity.
   *
   * @return the process instance.
   */
  public static long start(final long orderID) throws Exception {

    final long instance = begin(orderID);

    runQueue();
    return instance;
  }

  /**
   * Starts the follow-up process for an order of 1000, leaving its enactment message queued.
   *
   * @return the process instance.
   */
  public static long begin(final long orderID) throws Exception {
    // Every follow-up order has an amount of 1000. Only the order ID varies.
    return tx(() -> EnactmentService.startProcess(kFollowUp, order(orderID, 1000L)));
  }

  /** The data of an order process: the order's details. */
  public static List<OrderDetails> order(final long orderID, final long amount) {

    final OrderDetails order = new OrderDetails();

    order.orderID = orderID;
    order.amount = amount;
    return Collections.singletonList(order);
  }

  /** Raises an event as a user (null: the system user), leaving what it starts queued. */
  public static void raiseEvent(final String user, final String eventClass,
    final String eventType, final long primary, final long secondary) throws Exception {
    ExampleHost.inTransaction(user, () -> {
      final Event event = new Event();

      event.eventKey.eventClass = eventClass;
      event.eventKey.eventType = eventType;
      // The primary data is what waits match on; the order tests pass the order ID.
      event.primaryEventData = primary;
      event.secondaryEventData = secondary;
      EventService.raiseEvent(event);
      return null;
    });
  }

  /** Raises an event as a user, then runs the queue. */
  public static void raise(final String user, final String eventClass, final String eventType,
    final long primary, final long secondary) throws Exception {
    raiseEvent(user, eventClass, eventType, primary, secondary);
    runQueue();
  }

  /** Raises ORDER.REVIEWED for an order, then runs the queue. */
  public static void reviewed(final long orderID) throws Exception {
    raise(null, "ORDER", "REVIEWED", orderID, 0);
  }

  /** The number of event waits for an event, given as class and type, and its match data. */
  public static int eventWaits(final String eventClass, final String eventType,
    final long matchData) throws Exception {

    final EventWaitMatchKey key = new EventWaitMatchKey();

    key.eventClass = eventClass;
    key.eventType = eventType;
    key.eventMatchData = matchData;
    return tx(() -> EventWaitAdminFactory.newInstance().countEventWaits(key)).numberOfRecords;
  }

  /** A process instance key. */
  public static ProcessInstanceID key(final long instance) {

    final ProcessInstanceID key = new ProcessInstanceID();

    key.processInstanceID = instance;
    return key;
  }

  /** The instance's status. */
  public static String status(final long instance) throws Exception {
    return tx(() -> ProcessInstanceAdmin.readProcessInstance(key(instance))).status;
  }

  /** A value of the instance's data, or null. */
  public static String data(final long instance, final String wdo, final String attribute)
    throws Exception {
    for (final ProcInstData data : tx(
      () -> ProcessInstanceAdmin.readProcessInstance(key(instance))).data) {
      // Returns the first row matching the WDO and attribute. For a list WDO with several rows,
      // only that one is seen.
      if (data.wdoName.equals(wdo) && data.wdoAttributeName.equals(attribute)) {
        return data.wdoAttributeValue;
      }
    }
    return null;
  }

  /** The instance's activity instances of an activity, in start order. */
  public static List<ActivityInstanceDetails> activities(final long instance,
    final String name) throws Exception {
    // Sorted by activity instance ID, ascending.
    return tx(() -> ProcessInstanceAdmin.searchActivityInstancesByProcessInstanceID(
      key(instance))).dtls.stream().filter(a -> a.activityName.equals(name))
      .sorted((a, b) -> Long.compare(a.activityInstanceID, b.activityInstanceID))
      .collect(Collectors.toList());
  }

  /** The instance's one activity instance of an activity. */
  public static ActivityInstanceDetails activity(final long instance, final String name)
    throws Exception {

    final List<ActivityInstanceDetails> found = activities(instance, name);

    // Exactly one is required. Otherwise the test fails with the count, e.g. "0 instances of
    // Review order".
    if (found.size() != 1) {
      throw new AssertionError(found.size() + " instances of " + name);
    }
    return found.get(0);
  }

  /** The task of the instance's one activity instance of a manual or decision activity. */
  public static long taskID(final long instance, final String activity) throws Exception {
    return Long.parseLong(activity(instance, activity).taskID);
  }

  /** A localised text in English, as definitions hold their names. */
  public static String text(final String value) {
    // The value is inserted unescaped.
    return "<localized-text><locale language=\"en\">" + value + "</locale></localized-text>";
  }

  /** An activity's name element. */
  public static String name(final String value) {
    return "<name>" + text(value) + "</name>";
  }

  /** A WDO attribute, not a process output. */
  public static String attribute(final String name, final String type,
    final boolean required) {
    // process-output is always false. Only required-at-enactment varies.
    return "<attribute><attribute-name>" + name + "</attribute-name><display-name>" + text(name)
      + "</display-name><type>" + type + "</type><required-at-enactment>" + required
      + "</required-at-enactment><process-output>false</process-output></attribute>";
  }

  /** A transition, with a condition unless it is null. */
  public static String transition(final int id, final int from, final int to,
    final String condition) {
    // transition(1, 1, 3, null) gives <transition id="1" from-activity-idref="1"
    // to-activity-idref="3"/>.
    return "<transition id=\"" + id + "\" from-activity-idref=\"" + from
      + "\" to-activity-idref=\"" + to + "\"" + (condition == null ? "/>"
        : "><condition>" + condition + "</condition></transition>");
  }

  /**
   * A definition of category PC1: the Order WDO with the given attributes (none: no WDOs), a
   * start with ID 1, the given activities, an end with ID 99 and the given transitions.
   */
  public static String definition(final String name, final String orderAttributes,
    final String activities, final String transitions) {
    // The start is ID 1 and the end ID 99, so the given activities need other IDs, and transitions
    // refer to these. With empty attributes there is no wdos element at all.
    return "<workflow-process id=\"1\" process-version=\"1\" language-version=\"1.0\""
      + " released=\"false\" category=\"PC1\"><name>" + name + "</name><process-display-name>"
      + text(name) + "</process-display-name>" + (orderAttributes.isEmpty() ? ""
        : "<wdos><wdo is-list-wdo=\"false\" initialize-attributes=\"false\"><wdo-name>Order"
          + "</wdo-name><display-name>" + text("Order") + "</display-name><attributes>"
          + orderAttributes + "</attributes></wdo></wdos>")
      + "<activities><start-process-activity id=\"1\">" + name("Start")
      + "<split type=\"none\"/></start-process-activity>" + activities
      + "<end-process-activity id=\"99\">" + name("End") + "<join type=\"none\"/>"
      + "</end-process-activity></activities><transitions>" + transitions
      + "</transitions></workflow-process>";
  }

  /** The given definition with an Items list WDO of one attribute, itemID. */
  public static String withItems(final String definition) {
    // Inserts the Items WDO before the closing wdos tag. A definition made with no Order
    // attributes has none, and is returned unchanged.
    return definition.replace("</wdos>", "<wdo is-list-wdo=\"true\""
      + " initialize-attributes=\"false\"><wdo-name>Items</wdo-name><display-name>"
      + text("Items") + "</display-name><attributes>" + attribute("itemID", "INT64", false)
      + "</attributes></wdo></wdos>");
  }

  /**
   * A notification delivery plug-in that records each delivered notification, and the targets
   * of the last one delivered to a map of targets.
   */
  public static class RecordingNotificationDelivery implements NotificationDelivery {

    /** The delivered notifications, in delivery order. */
    public static final List<NotificationDetails> stDelivered =
      new ArrayList<NotificationDetails>();

    /** The targets of the last notification delivered to a map of targets. */
    public static Map<String, String> stTargets;

    /**
     * Only this overload records the targets. add on the list always returns true, so every
     * delivery reports success.
     */
    @Override
    public boolean deliverNotification(final NotificationDetails notification,
      final Map<String, String> additionalInformation) {
      stTargets = additionalInformation;
      return stDelivered.add(notification);
    }

    @Override
    public boolean deliverNotification(final NotificationDetails notification,
      final Object additionalObject) {
      return stDelivered.add(notification);
    }

    @Override
    public boolean deliverNotification(final NotificationDetails notification,
      final String renderedMessage) {
      return stDelivered.add(notification);
    }
  }
}
