/*
 * Describes one notification: the process, version and activity it belongs to, its category and
 * delivery codes, a WDO snapshot string, the process instance it came from, its type and its own
 * ID. Its processID, processVersion, activityID, notificationType and notificationID match
 * NotificationKey by name and domain, so one can be filled from the other by copying those five
 * fields.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

public final class NotificationDetails extends
  norvora.util.type.struct.Struct<NotificationDetails> {

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  /**
   * Named processVersion here, while the modify structs call the same domain processVersionNo.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersion = 0;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  /**
   * category, deliveryMechanism and notificationType all use the CODE_TABLE_CODE base.
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_CATEGORY", mandatory = false, base = "CODE_TABLE_CODE")
  public String category = "";

  @DomainDefinitionAnnotation(
    main = "ACTIVITY_NOTIFICATION_DELIVERY", mandatory = false, base = "CODE_TABLE_CODE")
  public String deliveryMechanism = "";

  /**
   * Snapshot text defaults to an empty string.
   */
  @DomainDefinitionAnnotation(
    main = "WDO_SNAPSHOT", mandatory = false, base = "WDO_SNAPSHOT")
  public String wdoSnapshot = "";

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_INST_ID", mandatory = false, base = "WORKFLOW_PROCESS_INST_ID")
  public long processInstanceID = 0L;

  @DomainDefinitionAnnotation(
    main = "NOTIFICATION_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String notificationType = "";

  @DomainDefinitionAnnotation(
    main = "NOTIFICATION_ID", mandatory = false, base = "NOTIFICATION_ID")
  public long notificationID = 0L;

  /**
   * Required by the serialization framework. Do not modify.
   */
  private static final long serialVersionUID = -1128845291L;

}
