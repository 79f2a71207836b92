/*
 * Identifies a notification by process ID and version, activity ID, notification type code and
 * notification ID, the same five fields with the same names and domains found in
 * NotificationDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class NotificationKey extends
  norvora.util.type.struct.Struct<NotificationKey> {

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * The type is a CODE_TABLE_CODE string; the numeric fields start at zero and this one at an
   * empty string.
   */
  @DomainDefinitionAnnotation(
    main = "NOTIFICATION_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String notificationType = "";

  @DomainDefinitionAnnotation(
    main = "NOTIFICATION_ID", mandatory = false, base = "NOTIFICATION_ID")
  public long notificationID = 0L;

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = 53925749L;

}
