package norvora.util.workflow.impl;

import norvora.example.ExampleHost;
import norvora.host.jms.MessageQueue;
import norvora.util.events.struct.Event;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.events.fact.EventClassFactory;
import norvora.util.internal.events.fact.EventTypeFactory;
import norvora.util.internal.events.struct.EventClassDtls;
import norvora.util.internal.events.struct.EventTypeDtls;
import norvora.util.internal.events.struct.EventTypeKey;
import norvora.util.internal.security.fact.UsersFactory;
import norvora.util.internal.security.struct.UsersDtls;
import norvora.util.internal.security.struct.UsersKey;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.struct.ProcInstData;
import norvora.util.workflow.struct.ProcessInstanceID;

import java.io.StringReader;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * What the engine job tests of part "engine-jobs-1" share: the host set-up with the events their
 * definitions wait for, starting a process with XML data, running the workflow queue, raising an
 * event, and reading an instance's activities and data.
 */
final class Jobs1TestSupport {

  /** Where the part's definitions are. */
  private static final String kResources = "/norvora/util/workflow/impl/";

  /** The events the part's definitions use, as class.type. */
  private static final String[] kEvents = {"SHIPMENT.DISPATCHED",
    "SHIPMENT.DELIVERED", "PAYMENT.RECEIVED"};

  /** A known user who administers the instances. */
  static final String kAdmin = "admin";

  private Jobs1TestSupport() {}

  /**
   * Configures the host, adds its data and the part's events, and imports and releases the
   * named definitions (files beside the tests, or absolute resource paths).
   */
  static void importDefinitions(final String... files) throws Exception {
    ExampleHost.configure();
    ExampleHost.inTransaction(null, () -> {
      ExampleHost.addHostData();
      addUser(kAdmin);
      for (final String event : kEvents) {
        addEvent(event.substring(0, event.indexOf('.')),
          event.substring(event.indexOf('.') + 1));
      }
      return null;
    });
    for (final String file : files) {
      ExampleHost.importAndRelease(file.startsWith("/") ? file : kResources + file);
    }
  }

  private static void addUser(final String userName) throws Exception {
    final UsersKey key = new UsersKey();

    key.userName = userName;
    try {
      UsersFactory.newInstance().read(key);
    } catch (final RecordNotFoundException e) {
      final UsersDtls user = new UsersDtls();

      user.userName = userName;
      UsersFactory.newInstance().insert(user);
    }
  }

  private static void addEvent(final String eventClass, final String eventType)
    throws Exception {
    final NotFoundIndicator notFound = new NotFoundIndicator();

    if (EventClassFactory.newInstance().readAllEventClasses().dtls.stream()
      .noneMatch(c -> c.eventClass.equals(eventClass))) {
      final EventClassDtls dtls = new EventClassDtls();

      dtls.eventClass = eventClass;
      EventClassFactory.newInstance().insert(dtls);
    }

    final EventTypeKey typeKey = new EventTypeKey();

    typeKey.eventClass = eventClass;
    typeKey.eventType = eventType;
    EventTypeFactory.newInstance().read(notFound, typeKey);
    if (notFound.isNotFound()) {
      final EventTypeDtls dtls = new EventTypeDtls();

      dtls.eventClass = eventClass;
      dtls.eventType = eventType;
      EventTypeFactory.newInstance().insert(dtls);
    }
  }

  /**
   * Starts a process with data given as XML (one element per WDO), then runs the queue.
   *
   * @return the process instance.
   */
  static long start(final String process, final String data) throws Exception {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    factory.setNamespaceAware(true);

    final Document document = factory.newDocumentBuilder().parse(new InputSource(
      new StringReader("<process name=\"" + process + "\">" + data + "</process>")));
    final long instance = Long.parseLong(ExampleHost.inTransaction(null,
      () -> EnactmentService.startProcess(document)).getDocumentElement()
      .getAttribute("instance-id"));

    runQueue();
    return instance;
  }

  /** Delivers every queued workflow message and event. */
  static void runQueue() {
    MessageQueue.getInstance().runUntilEmpty();
  }

  /** Raises an event as a user, then runs the queue. */
  static void raise(final String user, final String eventClass, final String eventType,
    final long primary, final long secondary) throws Exception {
    ExampleHost.inTransaction(user, () -> {
      final Event event = new Event();

      event.eventKey.eventClass = eventClass;
      event.eventKey.eventType = eventType;
      event.primaryEventData = primary;
      event.secondaryEventData = secondary;
      norvora.util.events.impl.EventService.raiseEvent(event);
      return null;
    });
    runQueue();
  }

  static ProcessInstanceID key(final long instance) {
    final ProcessInstanceID key = new ProcessInstanceID();

    key.processInstanceID = instance;
    return key;
  }

  /** The instance's status. */
  static String status(final long instance) throws Exception {
    return ExampleHost.inTransaction(null,
      () -> ProcessInstanceAdmin.readProcessInstance(key(instance))).status;
  }

  /** A value of the instance's data, or null. */
  static String data(final long instance, final String wdo, final String attribute)
    throws Exception {
    for (final ProcInstData data : ExampleHost.inTransaction(null,
      () -> ProcessInstanceAdmin.readProcessInstance(key(instance))).data) {
      if (data.wdoName.equals(wdo) && data.wdoAttributeName.equals(attribute)) {
        return data.wdoAttributeValue;
      }
    }
    return null;
  }

  /** The instance's activity instances of an activity, in start order. */
  static List<ActivityInstanceDetails> activities(final long instance, final String name)
    throws Exception {
    return ExampleHost.inTransaction(null,
      () -> ProcessInstanceAdmin.searchActivityInstancesByProcessInstanceID(key(instance)))
      .dtls.stream().filter(a -> a.activityName.equals(name))
      .sorted((a, b) -> Long.compare(a.activityInstanceID, b.activityInstanceID))
      .collect(Collectors.toList());
  }

  /** The instance's one activity instance of an activity. */
  static ActivityInstanceDetails activity(final long instance, final String name)
    throws Exception {
    final List<ActivityInstanceDetails> found = activities(instance, name);

    if (found.size() != 1) {
      throw new AssertionError(found.size() + " instances of " + name);
    }
    return found.get(0);
  }
}
