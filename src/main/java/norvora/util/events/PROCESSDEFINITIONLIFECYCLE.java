/*
 * Defines one shared event key, set in a static block at class load, with class
 * ProcessDefinitionLifeCycle and type Deleted.
 */
package norvora.util.events;

import norvora.util.events.struct.EventKey;

public final class PROCESSDEFINITIONLIFECYCLE {

  public static final EventKey DELETED = new EventKey(); static {
    DELETED.eventClass = "ProcessDefinitionLifeCycle";
    DELETED.eventType = "Deleted";
  }

}
