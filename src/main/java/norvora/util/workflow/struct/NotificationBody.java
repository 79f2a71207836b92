package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Wraps one notification body string so it can be held in NotificationBodyList.
 */
public final class NotificationBody extends
  norvora.util.type.struct.Struct<NotificationBody> {

  /**
   * The body of the user notification
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_NOTIFICATION_BODY", mandatory = false, base = "ACTIVITY_NOTIFICATION_BODY")
  public String body = "";

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = -1726826593L;

}
