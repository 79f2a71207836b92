/*
 * Wraps a ValueList of NotificationActionDetails so several actions move as one struct value.
 */
package norvora.util.workflow.struct;

public final class NotificationActionDetailsList extends
  norvora.util.type.struct.Struct<NotificationActionDetailsList> {

  /**
   * The list reference is final and created eagerly; only its contents change.
   */
  public final norvora.util.type.ValueList<NotificationActionDetails> dtls = new norvora.util.type.ValueList<NotificationActionDetails>(
    NotificationActionDetails.class);

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = 551708357L;

}
