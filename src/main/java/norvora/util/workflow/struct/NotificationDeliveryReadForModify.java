/*
 * Holds the delivery mechanism read before an edit, together with the activity name and the
 * record's version number.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public final class NotificationDeliveryReadForModify extends
  norvora.util.type.struct.Struct<NotificationDeliveryReadForModify> {

  @DomainDefinitionAnnotation(
    main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * Same domain and CODE_TABLE_CODE base as deliveryMechanism in
   * NotificationDeliveryModifyDetails, so a value read here fits that field unchanged.
   */
  @DomainDefinitionAnnotation(
    main = "ACTIVITY_NOTIFICATION_DELIVERY", mandatory = false, base = "CODE_TABLE_CODE")
  public String deliveryMechanism = "";

  /**
   * Zero until a value is read in.
   */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -1189808913L;

}
