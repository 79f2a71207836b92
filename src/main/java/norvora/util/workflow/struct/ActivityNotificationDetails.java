package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details of an activity notification, including its subject, body, delivery
 * mechanism and allocation.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityNotificationDetails
extends norvora.util.type.struct.Struct<ActivityNotificationDetails>
{

  /**
   * The subject text.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_SUBJECT", mandatory = false, base = "ACTIVITY_NOTIFICATION_SUBJECT")
  public String
  subjectText
    = "";

  /**
   * The notification body text.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_BODY", mandatory = false, base = "ACTIVITY_NOTIFICATION_BODY")
  public String
  bodyText
    = "";

  /**
   * The notification delivery mechanism.
   */
  @DomainDefinitionAnnotation(main = "ACTIVITY_NOTIFICATION_DELIVERY", mandatory = false, base = "CODE_TABLE_CODE")
  public String
  deliveryMechanism
    = "";

  /**
   * The allocation type.
   */
  @DomainDefinitionAnnotation(main = "ALLOCATION_STRATEGY", mandatory = false, base = "CODE_TABLE_CODE")
  public String
  allocationStrategyType
    = "";

  /**
   * The allocation target name.
   */
  @DomainDefinitionAnnotation(main = "ALLOCATION_TARGET_NAME", mandatory = false, base = "ALLOCATION_TARGET_NAME")
  public String
  allocationName
    = "";

  /**
   * The version no for the assignment.
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int
  versionNo
    = 0;

  /**
   * The activity name.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String
  name
    = "";

  /**
   * The reminder delivery time.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_STR_REMINDER_DATETIME", mandatory = false, base = "WORKFLOW_STR_REMINDER_DATETIME")
  public String
  reminderDeliveryTime
    = "";

  /**
   * The mapped delivery time.
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME", mandatory = false, base = "WORKFLOW_STR_MAPPED_REMINDER_DATETIME")
  public String
  mappedDeliveryTime
    = "";

  /**
   * Valid Mapping As String.
   */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING_AS_STRING", mandatory = false, base = "VALID_MAPPING_AS_STRING")
  public String
  isMappedDeliveryTimeValid
    = "";

  /**
   * Message list.
   */
  public InformationalMessageList
  dtls
    = new InformationalMessageList();

  /**
   * This class is used through Java serialization, which compares this ID against the one stored
   * with a serialized instance; a mismatch fails with InvalidClassException. Keep it unchanged
   * while fields stay compatible. Every String field starts as an empty string and versionNo
   * starts at 0, so a fresh instance has no null text fields. The message list is created with the
   * struct, so callers can add messages without a null check.
   */
  private static final long
  serialVersionUID = 381199397L;

}
