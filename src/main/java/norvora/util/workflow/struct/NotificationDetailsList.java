/*
 * Wraps a ValueList of NotificationDetails so many notifications pass as one struct.
 */
package norvora.util.workflow.struct;

public final class NotificationDetailsList extends
  norvora.util.type.struct.Struct<NotificationDetailsList> {

  /**
   * Final and created eagerly; callers add to it in place.
   */
  public final norvora.util.type.ValueList<NotificationDetails> dtls = new norvora.util.type.ValueList<NotificationDetails>(
    NotificationDetails.class);

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = -1636651525L;

}
