package norvora.util.internal.events.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.events.struct.EventClassDtls;
import norvora.util.internal.events.struct.EventClassDtlsList;

/**
 * The event classes: the groups the raisable event types belong to.
 */
public interface EventClass {

  /**
   * Adds an event class.
   *
   * @param details the event class.
   */
  void insert(EventClassDtls details) throws AppException, InformationalException;

  /**
   * @return every event class, ordered by name.
   */
  EventClassDtlsList readAllEventClasses() throws AppException, InformationalException;
}
