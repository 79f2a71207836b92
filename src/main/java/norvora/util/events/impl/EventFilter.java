package norvora.util.events.impl;

import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Decides, in the raising transaction, whether a raised event is of interest to the event
 * handler paired with this filter.
 */
public interface EventFilter {

  /**
   * Tells whether the event is to be handed to this filter's handler once the raising
   * transaction commits.
   *
   * @param event
   *          the raised event.
   * @return true to have the event handled.
   * @throws AppException
   *           Generic application-level error.
   * @throws InformationalException
   *           Generic information-level error.
   */
  boolean accept(Event event) throws AppException, InformationalException;
}
