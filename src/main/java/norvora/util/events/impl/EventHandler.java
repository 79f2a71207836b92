package norvora.util.events.impl;

import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Handles the events its filter accepted, after the raising transaction committed, each in a
 * transaction of its own.
 */
public interface EventHandler {

  /**
   * Handles an event.
   *
   * @param event
   *          the raised event.
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   */
  void eventRaised(Event event) throws AppException, InformationalException;
}
