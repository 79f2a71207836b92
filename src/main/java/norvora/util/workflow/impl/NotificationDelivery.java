package norvora.util.workflow.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Implementable;
import norvora.util.workflow.struct.NotificationDetails;

import java.util.Map;

/**
 * A generic interface that must be implemented by all notification delivery
 * plug-ins.
 *
 */
@Implementable
@AccessLevel(AccessLevelType.EXTERNAL)
public interface NotificationDelivery {

  /**
   * This methods is used for to supply a map of additional information to the
   * notification delivery plug-in
   *
   * @param additionalInformation
   *          any additional name value pairs which need to also be pass to the
   *          plug-in
   *
   * @param notification
   *          Simple data transfer object describing a generic notification.
   *
   * @return true if the notification has been delivered successfully
   */
  public boolean deliverNotification(
    NotificationDetails notification, Map<String, String> additionalInformation);

  /**
   * This methods is used to delivery the notification to the notification
   * delivery implementation, together with an additional object.
   *
   * @param notification
   *          Simple data transfer object describing a generic notification.
   * @param additionalObject
   *          an additional object passed to the plug-in
   *
   * @return true if the notification has been delivered successfully
   */
  public boolean deliverNotification(
    NotificationDetails notification, Object additionalObject);

  /**
   * This methods is used to delivery the notification to the notification
   * delivery implementation. It includes the rendered message which is to be
   * included in the notification.
   *
   * @param notification
   *          Simple data transfer object describing a generic notification.
   * @return true if the notification has been delivered successfully
   */
  public boolean deliverNotification(
    NotificationDetails notification,

    String renderedMessage);
}
