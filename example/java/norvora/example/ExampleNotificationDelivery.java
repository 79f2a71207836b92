package norvora.example;

import norvora.util.workflow.impl.NotificationDelivery;
import norvora.util.workflow.struct.NotificationDetails;

import java.util.Map;

/**
 * The host application's notification delivery (named by the property
 * norvora.custom.notifications.notificationdelivery): prints each notification.
 */
public class ExampleNotificationDelivery implements NotificationDelivery {

  /**
   * Prints a notification with its additional information.
   *
   * @param notification
   *          the notification.
   * @param additionalInformation
   *          name/value pairs.
   * @return true: delivered.
   */
  @Override
  public boolean deliverNotification(final NotificationDetails notification,
    final Map<String, String> additionalInformation) {

    // String.valueOf prints a null map as "null" instead of failing.
    return print(notification, String.valueOf(additionalInformation));
  }

  /**
   * Prints a notification with its additional object.
   *
   * @param notification
   *          the notification.
   * @param additionalObject
   *          the object.
   * @return true: delivered.
   */
  @Override
  public boolean deliverNotification(final NotificationDetails notification,
    final Object additionalObject) {

    // A null object likewise prints as "null".
    return print(notification, String.valueOf(additionalObject));
  }

  /**
   * Prints a notification with its rendered message.
   *
   * @param notification
   *          the notification.
   * @param renderedMessage
   *          the message.
   * @return true: delivered.
   */
  @Override
  public boolean deliverNotification(final NotificationDetails notification,
    final String renderedMessage) {

    return print(notification, renderedMessage);
  }

  /**
   * Prints a notification.
   *
   * @param notification
   *          the notification.
   * @param text
   *          its text.
   * @return true.
   */
  private static boolean print(final NotificationDetails notification,
    final String text) {

    // Example: "Notification X (Y) for process instance 7: text".
    System.out.println("Notification " + notification.notificationType
      + " (" + notification.deliveryMechanism + ") for process instance "
      + notification.processInstanceID + ": " + text);
    // Always reports the notification as delivered; printing has no failure to report.
    return true;
  }
}
