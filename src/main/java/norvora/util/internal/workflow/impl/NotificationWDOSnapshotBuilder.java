package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;

import java.util.List;

/**
 * Notification specific WDO snapshot builder.
 * To get the WDO for notification this is called.
 */

public class NotificationWDOSnapshotBuilder extends WDOSnapshotBuilder {

  /**
   * Supplies the subject, body and actions the base builder snapshots WDOs for.
   */
  private final Notification notification;

  /**
   * Constructor
   *
   * @param notification
   *  Notification object
   */
  public NotificationWDOSnapshotBuilder(final Notification notification) {

    super();
    this.notification = notification;
  }

  /*
   * (non-Javadoc)
   * @see norvora.util.internal.workflow.impl.WDOSnapshotBuilder#getHeaderMessage()
   */
  @Override
  protected Message getHeaderMessage() {

    // The notification subject serves as the header message for the snapshot.
    return notification.getSubject().getMessage();
  }

  /*
   * (non-Javadoc)
   * @see norvora.util.internal.workflow.impl.WDOSnapshotBuilder#getBodyMessage()
   */
  @Override
  protected Message getBodyMessage() {

    return notification.getBody().getMessage();
  }

  /*
   * (non-Javadoc)
   * @see norvora.util.internal.workflow.impl.WDOSnapshotBuilder#getActions()
   */
  @Override
  protected List<Action> getActions() {

    // The snapshot covers WDOs referenced by every action of the notification, not only the
    // subject and body.
    return notification.getActions();
  }

}
