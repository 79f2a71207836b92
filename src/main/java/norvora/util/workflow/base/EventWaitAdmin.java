/*
 * Declares an empty, externally accessible abstract base implementing the intf EventWaitAdmin
 * interface.
 */
package norvora.util.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.EXTERNAL)
public abstract class EventWaitAdmin implements
  norvora.util.workflow.intf.EventWaitAdmin {
}
