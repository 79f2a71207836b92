/*
 * Defines three shared event keys for class TaskLifeCycle, with types Created, Closed and
 * CommentAdded; each is filled in by the static block right after its declaration when the class
 * loads.
 */
package norvora.util.events;

import norvora.util.events.struct.EventKey;

public final class TASKLIFECYCLE {

  public static final EventKey CREATED = new EventKey(); static {
    CREATED.eventClass = "TaskLifeCycle";
    CREATED.eventType = "Created";
  }

  public static final EventKey CLOSED = new EventKey(); static {
    CLOSED.eventClass = "TaskLifeCycle";
    CLOSED.eventType = "Closed";
  }

  public static final EventKey COMMENTADDED = new EventKey(); static {
    COMMENTADDED.eventClass = "TaskLifeCycle";
    COMMENTADDED.eventType = "CommentAdded";
  }

}
