/*
 * Declares one process-level operation that counts the event waits matching a given key and
 * returns that count in a result structure.
 */
package norvora.util.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.workflow.struct.EventWaitMatchCount;
import norvora.util.workflow.struct.EventWaitMatchKey;

/**
 * These annotations set the same EXTERNAL access and PROCESS type as
 * BusinessObjectAssociationAdmin, while the entity interfaces here are INTERNAL or RESTRICTED.
 */
@AccessLevel(
  value=AccessLevelType.EXTERNAL)
  @BizInterface(value=BizInterfaceType.PROCESS)
public interface EventWaitAdmin {

  /**
   * method to count the number of EventWaits which match the given key
   */
    public EventWaitMatchCount
      countEventWaits(EventWaitMatchKey key)
        throws AppException, InformationalException;

};
