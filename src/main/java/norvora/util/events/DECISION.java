/*
 * Defines one shared event key, set at class load, with class DECISION and type MADE.
 */
package norvora.util.events;

import norvora.util.events.struct.EventKey;

public final class DECISION {

  public static final EventKey MADE = new EventKey(); static {
    MADE.eventClass = "DECISION";
    MADE.eventType = "MADE";
  }

}
