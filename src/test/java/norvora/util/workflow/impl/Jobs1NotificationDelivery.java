package norvora.util.workflow.impl;

import norvora.util.workflow.struct.NotificationDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A notification delivery plug-in for the tests of part "engine-jobs-1": records each delivered
 * notification with the target it was delivered to.
 */
public class Jobs1NotificationDelivery implements NotificationDelivery {

  /** The delivered notifications, in delivery order. */
  static final List<NotificationDetails> stDelivered = new ArrayList<NotificationDetails>();

  /** The targets they were delivered to. */
  static final List<String> stTargets = new ArrayList<String>();

  @Override
  public boolean deliverNotification(final NotificationDetails notification,
    final Map<String, String> additionalInformation) {
    return record(notification, String.valueOf(additionalInformation));
  }

  @Override
  public boolean deliverNotification(final NotificationDetails notification,
    final Object additionalObject) {
    return record(notification, String.valueOf(additionalObject));
  }

  @Override
  public boolean deliverNotification(final NotificationDetails notification,
    final String renderedMessage) {
    return record(notification, renderedMessage);
  }

  private static boolean record(final NotificationDetails notification, final String target) {
    stDelivered.add(notification);
    stTargets.add(target);
    return true;
  }
}
