package norvora.util.internal.events.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.events.struct.EventClassKey;
import norvora.util.internal.events.struct.EventTypeDtls;
import norvora.util.internal.events.struct.EventTypeKey;
import norvora.util.internal.events.struct.EventTypeSearchDetailsList;
import norvora.util.type.NotFoundIndicator;

/**
 * The event types: the events that can be raised and that process definitions may wait on.
 */
public interface EventType {

  /**
   * Adds an event type.
   *
   * @param details the event type.
   */
  void insert(EventTypeDtls details) throws AppException, InformationalException;

  /**
   * Reads an event type.
   *
   * @param nfIndicator marked if there is no such event type.
   * @param key the event class and type.
   * @return the event type, or null if not found.
   */
  EventTypeDtls read(NotFoundIndicator nfIndicator, EventTypeKey key)
    throws AppException, InformationalException;

  /**
   * @param key the event class.
   * @return the event types of the class, ordered by name.
   */
  EventTypeSearchDetailsList searchByEventClass(EventClassKey key)
    throws AppException, InformationalException;
}
