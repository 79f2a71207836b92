package norvora.util.internal.workflow.impl;

import norvora.util.events.impl.EventFilter;
import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * When an event occurs we determine whether it should 
 * be handled by the {@link ProcessEnactmentEventHandler} 
 * handler. This object is used to determine if events
 * must be placed in the event queue if the transaction
 * commits. 
 */
public class ProcessEnactmentEventFilter implements EventFilter {
 
  /**
   * @param event
   *      The event object to evaluate.
   * 
   * @return true if the event is IMPORTANT. This means it will be placed in to 
   * the application event queue if the transaction is committed, and will 
   * result in the associated EventHandler.eventRaised method being invoked.
   * 
   * @throws AppException 
   *      Generic exception thrown by the application
   * @throws InformationalException 
   *      Generic exception thrown by the application
   */
  public boolean accept(Event event) throws AppException,
    InformationalException {
    
    // Events are queued only when at least one enabled enactment exists for their class and type.
    if (ProcessEnactmentEventCache.hasProcessesToEnactForEvent(event)) {
      
      return true;
    }
    
    return false;
  }
  
}
