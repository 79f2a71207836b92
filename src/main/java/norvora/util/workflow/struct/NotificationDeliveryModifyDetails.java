/*
 * Carries a delivery mechanism code for a notification along with the process ID and version,
 * activity ID, version number and reminder ID that locate it. The same locating fields, with the
 * same domains, appear in NotificationDeleteKey and NotificationSubjectModifyDetails.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class NotificationDeliveryModifyDetails extends
  norvora.util.type.struct.Struct<NotificationDeliveryModifyDetails> {

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_ID", mandatory = false, base = "WORKFLOW_ACTIVITY_ID")
  public long activityID = 0L;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long processID = 0L;

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int processVersionNo = 0;

  /**
   * Version of the notification record, separate from processVersionNo.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Stored as a CODE_TABLE_CODE string that stays empty until set.
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_NOTIFICATION_DELIVERY", mandatory = false, base = "CODE_TABLE_CODE")
  public String deliveryMechanism = "";

  /**
   * reminderID is an int while the process and activity IDs are long.
   */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_REMINDER_ID", mandatory = false, base = "WORKFLOW_REMINDER_ID")
  public int reminderID = 0;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -459711475L;

}
