package norvora.util.workflow.struct;

/**
 * List of user notification bodies
 */
public final class NotificationBodyList extends
  norvora.util.type.struct.Struct<NotificationBodyList> {

  /**
   * The list is final and starts empty, so it is never null.
   */
  public final norvora.util.type.ValueList<NotificationBody> dtls = new norvora.util.type.ValueList<NotificationBody>(
    NotificationBody.class);

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = 1771761490L;

}
