/*
 * Counts the persisted event waits that match an event's class, type and match data by copying the
 * caller's key into the internal match key and returning the stored record count.
 */
package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.EventWaitFactory;
import norvora.util.internal.workflow.intf.EventWait;
import norvora.util.internal.workflow.struct.EventMatchKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.struct.EventWaitMatchCount;
import norvora.util.workflow.struct.EventWaitMatchKey;

/**
 * The event wait admin component manages the persistent representation of the
 * current event waits for the system.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class EventWaitAdmin extends
  norvora.util.workflow.base.EventWaitAdmin {

  public EventWaitAdmin() {

  }

  @Override
  public EventWaitMatchCount countEventWaits(EventWaitMatchKey key)
    throws AppException, InformationalException {

    final EventWait eventWaitObj = EventWaitFactory.newInstance();

    final EventMatchKey eventMatchKey = new EventMatchKey();

    final EventWaitMatchCount eventWaitCount = new EventWaitMatchCount();

    // Only these three fields are copied, so the internal count query matches on event class, type
    // and match data alone.
    eventMatchKey.eventClass = key.eventClass;
    eventMatchKey.eventType = key.eventType;
    eventMatchKey.eventMatchData = key.eventMatchData;

    // The count is returned in a new struct, with numberOfRecords as the only field set.
    eventWaitCount.numberOfRecords = eventWaitObj
      .countEventWaitsByEventMatchKey(eventMatchKey).numberOfRecords;

    return eventWaitCount;
  }
}
