package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Wraps one subject string so it can be held in NotificationSubjectList.
 */
public final class NotificationSubject extends
  norvora.util.type.struct.Struct<NotificationSubject> {

  /**
   * The subject of the user notification
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String subject = "";

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = -1726826593L;

}
