package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.PlaceHolder;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityNotificationBodyDetails;
import norvora.util.workflow.struct.ActivityNotificationDetails;
import norvora.util.workflow.struct.ActivityNotificationSubjectDetails;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.NotificationSubjectForModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;

import java.util.HashMap;
import java.util.List;

/** Utility methods for workflow notification admin methods.
 */
public final class NotificationAdminUtil {

  /** Prevent external instantiation. */
  private NotificationAdminUtil() {

  }

  /**
   * Builds the read details for an activity notification. The name is set even when the
   * notification is null, so a null notification gives details holding only the name. Every other
   * field is copied only when its source is non-null; otherwise it keeps its default.
   */
  public static ActivityNotificationDetails populateReadNotification(
    final Notification notification, final String name)
    throws AppException, InformationalException {

    ActivityNotificationDetails activityNotificationDetails =
      new ActivityNotificationDetails();

    activityNotificationDetails.name = name;

    if (notification != null) {
      if (notification.getDeliveryMechanism() != null) {
        activityNotificationDetails.deliveryMechanism =
          notification.getDeliveryMechanism();
      }

      if (notification.getBody() != null
        && notification.getBody().getMessage() != null) {
        activityNotificationDetails.bodyText =
          notification.getBody().getMessage().getTextForUserLocale();
      }

      if (notification.getSubject() != null
        && notification.getSubject().getMessage() != null) {
        activityNotificationDetails.subjectText =
          notification.getSubject().getMessage().getTextForUserLocale();
      }

      if (notification.getAllocationStrategyData() != null) {

        AllocationStrategy allocationStrategy =
          notification.getAllocationStrategyData();

        activityNotificationDetails.allocationStrategyType =
          CodeTableConverter.getAllocationStrategyCode(allocationStrategy
            .getType());

        activityNotificationDetails.allocationName =
          AdminUtil.getAllocationStrategyDisplayName(allocationStrategy);

        // An empty allocation strategy display name adds an informational message carrying the
        // activity name. It does not throw, so the other details are still returned.
        if (StringUtil.isNullOrEmpty(activityNotificationDetails.allocationName)) {
          InformationalMessage infoMessg = AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_RULE_SET_NOT_FOUND,
            activityNotificationDetails.name);
          activityNotificationDetails.dtls.dtls.add(infoMessg);
        }
      }
    }

    return activityNotificationDetails;
  }

  /**
   * Calculates the placeholder text parameter details for the notification
   * subject.
   *
   * @param activity
   *          Used to validate text parameters
   * @param notification
   *          Notification that supplied the details
   */
  public static ActivityNotificationSubjectDetails populateReadNotificationSubject(
    final Activity activity, final Notification notification)
    throws AppException, InformationalException {

    ActivityNotificationSubjectDetails activityNotificationSubjectDetails =
      new ActivityNotificationSubjectDetails();

    // A missing notification, subject or subject message returns details with no text, no
    // parameter entries and no count check.
    if (notification == null) {

      // Empty details
      return activityNotificationSubjectDetails;
    }

    if (notification.getSubject() == null) {

      // Empty details
      return activityNotificationSubjectDetails;
    }

    Message message = notification.getSubject().getMessage();

    if (message == null) {

      // Empty details
      return activityNotificationSubjectDetails;
    }

    activityNotificationSubjectDetails.notificationSubject =
      message.getTextForUserLocale();

    // get all the placeholders with index (key) from the notification
    // subject message and validate each text parameter type against the
    // index. The map size is also used to test if the number of text
    // parameters match the number of placeholders.
    HashMap<Integer, PlaceHolder> placeholders =
      AdminUtil.getMessagePlaceholders(activityNotificationSubjectDetails.notificationSubject);

    // Get the text parameters and check how many and their validity.
    int numberOfTextParameters = 0;

    List<QualifiedWDOAttributeName> textParameters = message.getParameters();

    // A null parameter list counts as zero parameters. The count check below then flags any
    // placeholders found in the subject text.
    if (textParameters != null) {

      numberOfTextParameters = textParameters.size();

      for (int i = 0; i < numberOfTextParameters; ++i) {

        WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
          new WorkflowDataObjectAttributeIDDetails();
        QualifiedWDOAttributeName wdoAttribute = textParameters.get(i);

        // The ID joins the WDO name and the attribute name with a dot. For example, WDO "Case"
        // with attribute "status" gives "Case.status".
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();
        // The list position i is passed as the placeholder index, so parameter order must follow
        // placeholder numbering. Every parameter gets an entry whether it is valid or not.
        workflowDataObjectAttributeIDDetails.valid = AdminUtil.isTextParameterValid(
          activity, wdoAttribute, placeholders, i);
        activityNotificationSubjectDetails.dtls.add(workflowDataObjectAttributeIDDetails);

      }
    }

    // test to see if placeholders.size() and text parameters differ
    if (numberOfTextParameters != placeholders.size()) {
      // Put out informational

      InformationalMessage informationalMessage =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS, "");

      // Only the counts are compared. Two placeholders with three parameters add one informational
      // message; two with two add none.
      activityNotificationSubjectDetails.message.dtls.add(informationalMessage);
    }

    return activityNotificationSubjectDetails;
  }

  /**
   * Calculates the placeholder text parameter details for the notification
   * body and validate the activity against the parameters.
   *
   * @param activity
   *          Used to validate the text parameters against.
   * @param notification
   *          Notification on which the placeholder details reside
   */
  public static ActivityNotificationBodyDetails populateReadNotificationBody(
    final Activity activity, final Notification notification)
    throws AppException, InformationalException {

    ActivityNotificationBodyDetails activityNotificationBodyDetails =
      new ActivityNotificationBodyDetails();

    if (notification == null) {

      // Empty details
      return activityNotificationBodyDetails;
    }

    if (notification.getBody() == null) {

      // Empty details
      return activityNotificationBodyDetails;
    }

    Message message = notification.getBody().getMessage();

    if (message == null) {

      // Empty details
      return activityNotificationBodyDetails;
    }

    // Follows the same rules as the subject read: null parts give empty details, each parameter is
    // checked by position, and a count mismatch adds an informational.
    activityNotificationBodyDetails.notificationBody =
      message.getTextForUserLocale();

    // get all the placeholders with index (key) from the notification
    // body message and validate each text parameter type against the
    // index. The map size is also used to test if the number of text
    // parameters match the number of placeholders.
    HashMap<Integer, PlaceHolder> placeholders =
      AdminUtil.getMessagePlaceholders(activityNotificationBodyDetails.notificationBody);

    // Get the text parameters and check how many and their validity.
    int numberOfTextParameters = 0;
    List<QualifiedWDOAttributeName> textParameters = message.getParameters();

    // A null parameter list counts as zero, so a body with placeholders and no parameters gets the
    // count informational.
    if (textParameters != null) {

      numberOfTextParameters = textParameters.size();

      for (int i = 0; i < numberOfTextParameters; ++i) {

        WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
          new WorkflowDataObjectAttributeIDDetails();
        QualifiedWDOAttributeName wdoAttribute = textParameters.get(i);

        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();
        workflowDataObjectAttributeIDDetails.valid = AdminUtil.isTextParameterValid(
          activity, wdoAttribute, placeholders, i);
        activityNotificationBodyDetails.dtls.add(workflowDataObjectAttributeIDDetails);

      }
    }

    // test to see if placeholders.size() and text parameters differ
    if (numberOfTextParameters != placeholders.size()) {
      // Put out informational

      InformationalMessage informationalMessage =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_INVALID_NUMBER_OF_TEXT_PLACEHOLDERS, "");

      activityNotificationBodyDetails.message.dtls.add(informationalMessage);
    }

    return activityNotificationBodyDetails;
  }

  /**
   * Reads notification body in for modify operation.
   *
   * @param notification
   *          Notification on which the placeholder details reside
   */
  public static ActivityNotificationBodyDetails populateReadNotificationBodyForModify(
    final Notification notification) throws AppException {

    // Only the body text is filled here. There is no placeholder validation and no informational
    // message, and a missing notification, body or message returns empty details.
    ActivityNotificationBodyDetails activityNotificationBodyDetails =
      new ActivityNotificationBodyDetails();

    if (notification == null) {

      // Empty details
      return activityNotificationBodyDetails;
    }

    if (notification.getBody() == null) {

      // Empty details
      return activityNotificationBodyDetails;
    }

    Message message = notification.getBody().getMessage();

    if (message == null) {

      // Empty details
      return activityNotificationBodyDetails;
    }

    // Message text here is for the user's locale.
    activityNotificationBodyDetails.notificationBody =
      message.getTextForUserLocale();

    return activityNotificationBodyDetails;
  }

  /**
   * Reads notification subject in for modify operation.
   *
   * @param notification
   *          Notification on which the placeholder details reside
   */
  public static NotificationSubjectForModifyDetails populateReadNotificationSubjectForModify(
    final Notification notification) throws AppException {

    // Only the subject text is filled here, with no placeholder validation. A missing
    // notification, subject or message returns empty details.
    NotificationSubjectForModifyDetails activityNotificationSubjectForModifyDetails =
      new NotificationSubjectForModifyDetails();

    if (notification == null) {

      // Empty details
      return activityNotificationSubjectForModifyDetails;
    }

    if (notification.getSubject() == null) {

      // Empty details
      return activityNotificationSubjectForModifyDetails;
    }

    Message message = notification.getSubject().getMessage();

    if (message == null) {

      // Empty details
      return activityNotificationSubjectForModifyDetails;
    }

    activityNotificationSubjectForModifyDetails.notificationSubject =
      message.getTextForUserLocale();

    return activityNotificationSubjectForModifyDetails;
  }

}
