package norvora.util.events.impl;

import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ProcessEnactmentEventFilter;
import norvora.util.internal.workflow.impl.ProcessEnactmentEventHandler;
import norvora.util.internal.workflow.impl.WorkflowEventFilter;
import norvora.util.internal.workflow.impl.WorkflowEventHandler;
import norvora.util.jms.MessageType;
import norvora.util.jms.NorvoraDestination;
import norvora.util.resources.StringUtil;
import norvora.util.transaction.TransactionInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Raises events. Each registered filter looks at a raised event in the raising transaction; an
 * event a filter accepts is put on the event queue when that transaction commits (and dropped if
 * it rolls back), and the queue later hands it to the filter's handler in a transaction of its
 * own. The workflow's pairs are registered here: event waits
 * ({@link WorkflowEventFilter}/{@link WorkflowEventHandler}) and processes started by an event
 * ({@link ProcessEnactmentEventFilter}/{@link ProcessEnactmentEventHandler}).
 */
public class EventService {

  /**
   * The destination events are queued on.
   */
  private static final String kEventQueue = "jms/NorvoraEvents";

  /**
   * The connection factory of the event queue.
   */
  private static final String kConnectionFactory = "jms/NorvoraQueueConnectionFactory";

  /**
   * The registered filter and handler pairs.
   */
  private static final List<Registration> stRegistrations = Arrays.asList(
    new Registration(new WorkflowEventFilter(), new WorkflowEventHandler()),
    new Registration(new ProcessEnactmentEventFilter(),
      new ProcessEnactmentEventHandler()));

  /**
   * Static methods only.
   */
  protected EventService() {}

  /**
   * Raises an event: every filter that accepts it has the event queued for its handler once the
   * current transaction commits. An event without a raising user is raised by the program user.
   *
   * @param event
   *          the event.
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   */
  public static void raiseEvent(final Event event) throws AppException,
    InformationalException {

    // Worked out once, before the loop, so every queued copy carries the same user. Both null and
    // empty fall back to the program user.
    final String raisedByUser = StringUtil.isNullOrEmpty(event.raisedByUser)
      ? TransactionInfo.getProgramUser() : event.raisedByUser;

    // An event that both filters accept is queued twice, once for each handler.
    for (final Registration registration : stRegistrations) {
      if (registration.filter.accept(event)) {
        final Properties properties = new Properties();

        // The handler is named by its class name. handleEventMessage matches that name against the
        // same registrations, so a message queued under an old name finds no handler.
        properties.setProperty("EventHandler",
          registration.handler.getClass().getName());
        // Properties rejects null values, so an event with a null class or type throws here.
        properties.setProperty("EventClass", event.eventKey.eventClass);
        properties.setProperty("EventType", event.eventKey.eventType);
        // Sent as decimal text; handleEventMessage reads it back with Long.parseLong.
        properties.setProperty("PrimaryEventData",
          String.valueOf(event.primaryEventData));
        properties.setProperty("SecondaryEventData",
          String.valueOf(event.secondaryEventData));
        properties.setProperty("RaisedByUser", raisedByUser);

        final NorvoraDestination eventQueue = new NorvoraDestination(
          kEventQueue, kConnectionFactory);

        // A new destination is opened and closed for each accepted event.
        eventQueue.openConnection();
        eventQueue.sendParameterizedMessage(MessageType.kEventDelivery,
          properties);
        eventQueue.closeConnection();
      }
    }
  }

  /**
   * Hands a queued event to the handler it was queued for. Called by the event queue's consumer,
   * in the consumer's transaction.
   *
   * @param message
   *          the properties of the queued event.
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   */
  public static void handleEventMessage(final Properties message)
    throws AppException, InformationalException {

    // Rebuilt only from the message properties; any other Event field keeps its default.
    final Event event = new Event();

    event.eventKey.eventClass = message.getProperty("EventClass");
    event.eventKey.eventType = message.getProperty("EventType");
    // A missing property makes parseLong throw NumberFormatException.
    event.primaryEventData = Long.parseLong(message
      .getProperty("PrimaryEventData"));
    event.secondaryEventData = Long.parseLong(message
      .getProperty("SecondaryEventData"));
    event.raisedByUser = message.getProperty("RaisedByUser");

    final String handlerName = message.getProperty("EventHandler");

    // Every registration whose handler class name matches is called. If none matches, nothing is
    // done with the event.
    for (final Registration registration : stRegistrations) {
      if (registration.handler.getClass().getName().equals(handlerName)) {
        registration.handler.eventRaised(event);
      }
    }
  }

  /**
   * A filter and the handler of the events it accepts.
   */
  private static final class Registration {

    /**
     * The filter.
     */
    final EventFilter filter;

    /**
     * The handler.
     */
    final EventHandler handler;

    /**
     * Pairs a filter with its handler.
     *
     * @param filter
     *          the filter.
     * @param handler
     *          the handler.
     */
    Registration(final EventFilter filter, final EventHandler handler) {

      this.filter = filter;
      this.handler = handler;
    }
  }
}
