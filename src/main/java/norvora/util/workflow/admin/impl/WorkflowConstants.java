package norvora.util.workflow.admin.impl;

/**
 * Constants that are used in the workflow design tool.
 *
 */
public interface WorkflowConstants {

  /**
   * Text parameter type string for activity notification subject.
   */
  public static final String kTextParameterTypeActivityNotificationSubject = "NOTIFICATION_SUBJECT";

  /**
   * Text parameter type string for activity notification body.
   */
  public static final String kTextParameterTypeActivityNotificationBody = "NOTIFICATION_BODY";

  /**
   * Text parameter type string for activity notification action text.
   */
  public static final String kTextParameterTypeActivityNotificationAction = "NOTIFICATION_ACTION";

  /**
   * Decision question string constant.
   */
  public static final String kTextParameterTypeDecisionQuestion = "DECISION_ACTIVITY_QUESTION";

  /**
   * Manual activity action constant.
   */
  public static final String kTextParameterTypeManualActivityAction = "MANUAL_ACTIVITY_ACTION";

  /**
   * Text parameter type string for reminder notification subject.
   */
  public static final String kTextParameterTypeReminderNotificationSubject = "REMINDER_SUBJECT";

  /**
   * Text parameter type string for reminder notification body.
   */
  public static final String kTextParameterTypeReminderNotificationBody = "REMINDER_BODY";

  /**
   * Text parameter type string for reminder notification action text.
   */
  public static final String kTextParameterTypeReminderNotificationAction = "REMINDER_ACTION";

}
