/*
 * Wraps a ValueList of NotificationSubject values so several subjects pass as one struct.
 */
package norvora.util.workflow.struct;

public final class NotificationSubjectList extends
  norvora.util.type.struct.Struct<NotificationSubjectList> {

  /**
   * Final and created eagerly, so the list itself is never replaced.
   */
  public final norvora.util.type.ValueList<NotificationSubject> dtls = new norvora.util.type.ValueList<NotificationSubject>(
    NotificationSubject.class);

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = 1543722799L;

}
