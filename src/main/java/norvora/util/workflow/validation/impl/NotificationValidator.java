/*
 * Validates a workflow notification, or a reminder, attached to an activity and returns the errors
 * it finds as a list. getValidationDetails casts its argument to Notification and first reports a
 * missing allocation strategy, delivery mechanism, subject or body. It then hands message,
 * text-parameter, allocation and action checks to static helpers and to an inline
 * ActivityValidator, and ends with placeholder-count checks. The isReminder flag must be set
 * through setReminder before validating. It replaces each page name this class passes with
 * "ListRemindersRedirectPage" and selects the REMINDER_ variant of each context key. Errors are
 * appended in check order, so one notification can produce several.
 */
package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Body;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Subject;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the logic to validate notification attached to an activity.
 *
 */
public class NotificationValidator implements Validator {

  /**
   * Anonymous ActivityValidator used here only for its shared checks. Its activity-specific hook
   * returns an empty list, so it adds no errors of its own.
   */
  private ActivityValidator activityValidator = new ActivityValidator() {

  	@Override
    List<ProcessValidationDetails>
      getActivitySpecificValidationDetails(Activity activity) {

      return new ArrayList<ProcessValidationDetails>();
    }
  };
  /**
   * Defaults to false, so an instance on which setReminder was never called validates as a
   * notification. Because it is instance state, a shared instance validates in whichever mode was
   * set last.
   */
  private boolean isReminder;

  /**
   * Constructor.
   */
  NotificationValidator() {

  }

  /**
   * Any argument that is not a Notification throws ClassCastException. A notification with no
   * containing activity throws NullPointerException at getProcess, before any check runs.
   */
  @Override
  public List<ProcessValidationDetails>
    getValidationDetails(Object object) {
    List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();
    Notification notification = (Notification) object;
    Activity activity = notification.getContainingActivity();
    ProcessDefinition processDefinition = activity.getProcess();
    String componentType = null;

    // componentType names the page the error is attached to. Each check resets it, and in reminder
    // mode every check points it at "ListRemindersRedirectPage".
    if (notification.getAllocationStrategyData() == null) {
      componentType = "ActivityNotificationPage";
      if (isReminder) {
        componentType = "ListRemindersRedirectPage";
      }
      validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
        activity,
        componentType,
        null,
        PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_ALLOCATION_STRATEGY_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));
    }
    // A null or an empty delivery mechanism both count as missing; a whitespace-only value does
    // not.
    if (notification.getDeliveryMechanism() == null
        || "".equals(notification.getDeliveryMechanism())) {
      componentType = "ActivityNotificationPage";
      if (isReminder) {
        componentType = "ListRemindersRedirectPage";
      }
      validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
        activity,
        componentType,
        null,
        PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_DELIVERY_MECHANISM_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));
    }
    if (notification.getSubject() == null) {
      componentType = "NotificationSubjectPage";
      if (isReminder) {
        componentType = "ListRemindersRedirectPage";
      }
      validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
        activity,
        componentType,
        null,
        PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_SUBJECT_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));
    }
    if (notification.getBody() == null) {
      componentType = "NotificationBodyPage";
      if (isReminder) {
        componentType = "ListRemindersRedirectPage";
      }
      validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
        activity,
        componentType,
        null,
        PROCESSDEFINITIONTOOL.ID_NO_NOTIFICATION_BODY_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));
    }

    // Runs independently of the missing-subject check above, so the subject's content is validated
    // only once a subject exists.
    if (notification.getSubject() != null) {
      componentType = "NotificationSubjectPage";
      if (isReminder) {
        componentType = "ListRemindersRedirectPage";
      }
      if (notification.getSubject().getMessage() != null) {
        validationDetailsList.addAll(AdminUtil.getMessageValidations(activity, componentType, null, notification
            .getSubject().getMessage(), processDefinition));
      }
      // The context key tells the shared check which text the parameters belong to:
      // REMINDER_SUBJECT in reminder mode, NOTIFICATION_SUBJECT otherwise.
      List<ProcessValidationDetails> notificationSubjectTextParametersValidationError = new ArrayList<ProcessValidationDetails>();
      if (isReminder) {
        notificationSubjectTextParametersValidationError = activityValidator
            .invalidWDOAttributesMappedToTextParameters(activity,
                notification.getSubject().getMessage(), 0, "REMINDER_SUBJECT");

      } else {
        notificationSubjectTextParametersValidationError = activityValidator
            .invalidWDOAttributesMappedToTextParameters(activity,
                notification.getSubject().getMessage(), 0, "NOTIFICATION_SUBJECT");

      }
      if (!notificationSubjectTextParametersValidationError.isEmpty()) {
        validationDetailsList.addAll(notificationSubjectTextParametersValidationError);
      }

    }
    // Mirrors the subject block, using NotificationBodyPage and the *_BODY context keys.
    if (notification.getBody() != null) {
      componentType = "NotificationBodyPage";
      if (isReminder) {
        componentType = "ListRemindersRedirectPage";
      }
      validationDetailsList.addAll(AdminUtil.getMessageValidations(activity, componentType, null, notification
          .getBody().getMessage(), processDefinition));
      List<ProcessValidationDetails> notificationBodyTextParametersValidationError = new ArrayList<ProcessValidationDetails>();
      if (!isReminder) {

        notificationBodyTextParametersValidationError = activityValidator
            .invalidWDOAttributesMappedToTextParameters(activity, notification.getBody().getMessage(), 0,
                "NOTIFICATION_BODY");

      } else {

        notificationBodyTextParametersValidationError = activityValidator
            .invalidWDOAttributesMappedToTextParameters(activity, notification.getBody().getMessage(), 0,
                "REMINDER_BODY");
      }
      if (!notificationBodyTextParametersValidationError.isEmpty()) {
        validationDetailsList.addAll(notificationBodyTextParametersValidationError);
      }
    }
    // Each action's message is validated under its zero-based position as the id, so the third
    // action is reported as "2". A null action list skips the loop.
    List<Action> actions = notification.getActions();
    if (actions != null) {
      for (int j = 0; j < actions.size(); j++) {
        Action action = actions.get(j);
        String stringActionID = Integer.toString(j);
        if (isReminder) {
          componentType = "ListRemindersRedirectPage";
        } else {
          componentType = "NotificationActionsPage";
        }
        validationDetailsList.addAll(AdminUtil.getMessageValidations(
            activity,
            componentType,
            stringActionID,
            action.getMessage(),
            processDefinition));
      }
    }

    // The allocation check runs even when the allocation data is null, after the missing-strategy
    // error may already have been added above.
    String allocationStrategy = "";
    if (isReminder) {
      allocationStrategy = "REMINDER_ALLOCATION_STRATEGY";
    } else {
      allocationStrategy = "NOTIFICATION_ALLOCATION_STRATEGY";
    }
    validationDetailsList.addAll(activityValidator.invalidAllocationData(activity, notification
        .getAllocationStrategyData(), allocationStrategy));
    // actionType is derived from the allocation key rather than from isReminder. The key is always
    // one of the two values, so the empty default never survives. For example, a reminder gives
    // REMINDER_ALLOCATION_STRATEGY, which gives REMINDER_ACTION.
    String actionType = "";
    if (allocationStrategy.equals("NOTIFICATION_ALLOCATION_STRATEGY")) {
      actionType = "NOTIFICATION_ACTION";
    } else if (allocationStrategy.equals("REMINDER_ALLOCATION_STRATEGY")) {
      actionType = "REMINDER_ACTION";
    }
    // Receives the action list as returned by the notification, which may be null.
    validationDetailsList.addAll(activityValidator.invalidActions(activity, actions, actionType));

    validationDetailsList.addAll(invalidNumberOfPlaceHoldersInNotification(activity, notification,
      isReminder));

    return validationDetailsList;
  }

  public boolean getReminder() {

    return isReminder;
  }

  /**
   * Must be called before getValidationDetails for the reminder page names and context keys to
   * apply.
   */
  public void setReminder(boolean isReminder) {

    this.isReminder = isReminder;
  }

  // This method verifies the number of placeholders passed within the
  // subject, body and actions (for reminders and notifications) of a
  // notification.

  List<ProcessValidationDetails>
    invalidNumberOfPlaceHoldersInNotification(Activity activity,
      Notification notification, boolean isReminder) {
    // A null notification yields an empty list. Subject and body each add at most one error.
    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    if (notification != null) {
      Subject subject = notification.getSubject();
      if (subject != null) {
        Message subjectMessage = subject.getMessage();
        if (subjectMessage != null
            && activityValidator.hasInvalidNumberOfPlaceHoldersInMessage(subjectMessage)) {
          if (isReminder) {
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              activity,
              "ListRemindersRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_NOTIFICATION_SUBJECT_PLACEHOLDERS,
              WorkflowConstantsPDT.kValidationError));
          } else {
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
                  activity,
                  "NotificationSubjectPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_NOTIFICATION_SUBJECT_PLACEHOLDERS,
                  WorkflowConstantsPDT.kValidationError));
          }
        }
      }
      Body body = notification.getBody();
      if (body != null) {
        Message bodyMessage = body.getMessage();
        if (bodyMessage != null
            && activityValidator.hasInvalidNumberOfPlaceHoldersInMessage(bodyMessage)) {

          if (isReminder) {
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              activity,
              "ListRemindersRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_NOTIFICATION_BODY_PLACEHOLDERS,
              WorkflowConstantsPDT.kValidationError));
          } else {
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
                  activity,
                  "NotificationBodyPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_NOTIFICATION_BODY_PLACEHOLDERS,
                  WorkflowConstantsPDT.kValidationError));
          }
        }
      }
      // The loop stops at the first action whose message has a bad placeholder count, so at most
      // one action error is reported. If the actions at positions 1 and 3 are both bad, only one
      // error is added, with id "1" for notifications and no id for reminders.
      List<Action> actions = notification.getActions();
      if (actions != null) {
        boolean foundPlaceholderError = false;
        int actionsSize = actions.size();
        for (int j = 0; j < actionsSize && !foundPlaceholderError; j++) {
          Action action = actions.get(j);
          String stringActionID = Integer.toString(j);
          Message actionMessage = action.getMessage();
          if (actionMessage != null
              && activityValidator.hasInvalidNumberOfPlaceHoldersInMessage(actionMessage)) {
            if (isReminder) {
              validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "ListRemindersRedirectPage",
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_NOTIFICATION_ACTION_PLACEHOLDERS,
                WorkflowConstantsPDT.kValidationError));
              foundPlaceholderError = true;
            } else {
              validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "NotificationActionsPage",
                stringActionID,
                PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_NOTIFICATION_ACTION_PLACEHOLDERS,
                WorkflowConstantsPDT.kValidationError));
              foundPlaceholderError = true;
            }
          }
        }
      }
    }
    return validationErrors;
  }
}
