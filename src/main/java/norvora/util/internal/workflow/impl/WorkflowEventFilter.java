package norvora.util.internal.workflow.impl;

import norvora.util.events.impl.EventFilter;
import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.EventWaitFactory;
import norvora.util.internal.workflow.struct.EventMatchKey;
import norvora.util.internal.workflow.struct.EventWaitCount;

/**
 * This class will check to see if there are any event waits that match an event.
 * If there are any matches then it will be passed on to the event handler.
 */
public class WorkflowEventFilter implements EventFilter{

  @Override
  public boolean accept(final Event event)
    throws AppException, InformationalException {

    boolean invokeHandler = false;
    
    final norvora.util.internal.workflow.intf.EventWait eventWaitObj = EventWaitFactory
        .newInstance();
    
    final EventMatchKey eventMatchKey = new EventMatchKey();
    EventWaitCount eventWaitCount = new EventWaitCount();
    
    eventMatchKey.eventClass = event.eventKey.eventClass;
    eventMatchKey.eventType = event.eventKey.eventType;
    // Event waits are matched on class, type and primary event data together; secondary data plays
    // no part.
    eventMatchKey.eventMatchData = event.primaryEventData;
    
    // Count the number of event waits that match
    eventWaitCount = eventWaitObj.countEventWaitsByEventMatchKey(eventMatchKey);
    
    // Any count above zero passes the event on, so a single matching wait is enough and several
    // matches still invoke the handler only once.
    if (eventWaitCount.numberOfRecords > 0){
      invokeHandler = true;
    }
    
    return invokeHandler;
  }

}
