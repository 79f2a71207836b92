package norvora.util.internal.workflow.impl;

/**
 * A collection of PDT workflow constants.
 */
public interface WorkflowConstantsPDT {

  /** Validator severity: Error */
  public final static short kValidationError = 1;

  /** Validator severity: Warning */
  public final static short kValidationWarning = 2;

  /** Validator severity: Informational */
  public final static short kValidationInformational = 3;

  /** Validator severity: Deprecated */
  public final static short kValidationDeprecation = 4;

  /** Hard coded field name of the serialVersionUID field */
  public final static String kSerialVersionUIDField =
    "serialVersionUID";

  /** Hard coded field name of the versionNo field */
  public final static String kVersionNoField =
    "versionNo";

  /** The norvora.core.sl.struct.AllocationTargetList class name */
  public static final String kAllocationTargetListStructName =
    "norvora.core.sl.struct.AllocationTargetList";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeManualActivityAction =
    "MANUAL_ACTIVITY_ACTION";

  /** Allocation strategy type for manual activities. */
  public final static String kManualActivityAllocationStrategy =
  "MANUAL_ACTIVITY_ALLOCATION_STRATEGY";

  /** Allocation strategy type for decision activities. */
  public final static String kDecisionActivityAllocationStrategy =
	 "DECISION_ACTIVITY_ALLOCATION_STRATEGY";

  /** Allocation strategy type for notifications. */
  public final static String kNotificationAllocationStrategy =
	  "NOTIFICATION_ALLOCATION_STRATEGY";
  
  /** Allocation strategy type for reminders. */
  public final static String kReminderNotificationAllocationStrategy =
    "REMINDER_ALLOCATION_STRATEGY";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeManualActivitySubject =
    "MANUAL_ACTIVITY_SUBJECT";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeDecisionActivitySubject =
    "DECISION_ACTIVITY_SUBJECT";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeDecisionTaskAction =
    "DECISION_ACTIVITY_TASK_ACTION";

  /**
   * Codetable for the text parameter type.
   */
  public final static String kTextParameterTypeDecisionSecondaryAction =
    "DECISION_ACTIVITY_SECONDARY_ACTION";
  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeReminderNotificationAction =
    "REMINDER_ACTION";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeReminderNotificationSubject =
    "REMINDER_SUBJECT";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeDecisionQuestion =
    "DECISION_ACTIVITY_QUESTION";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeActivityNotificationAction =
    "NOTIFICATION_ACTION";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeActivityNotificationSubject =
    "NOTIFICATION_SUBJECT";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeReminderNotificationBody =
    "REMINDER_BODY";

  /** Codetable for the text parameter type.  */
  public final static String kTextParameterTypeActivityNotificationBody =
    "NOTIFICATION_BODY";

  /** Codetable for the processCategory field */
  public final static String kProcessCategoryCodetable =
    "ProcessCategory";

  /** Codetable for the activityCategory field */
  public final static String kActivityCategoryCodetable =
    "ActivityCategory";

  /** Codetable for the BusinessObjectType field */
  public final static String kBusinessObjectTypeCodetable =
    "BusinessObjectType";

  /** Codetable for the DeliveryMechanismType field */
  public final static String kDeliveryMechanismTypeCodetable =
    "DeliveryMechanism";

  /** Codetable for the priority field */
  public final static String kManualTaskPriorityCodetable = "TaskPriority";

  /** Of the form $parameter_d_i_ */
  public final static String kDateId = "d";

  /** Of the form $parameter_t_i_ */
  public final static String kTimeId = "t";

  /** Of the form $parameter_z_i_  - this stands for 'timeZone' (DateTime) */
  public final static String kDateTimeId = "z";

  /** Of the form $parameter_s_i_ */
  public final static String kStringId = "s";

  /** Of the form $parameter_n_i_ which stands for numeric */
  public final static String kNumericId = "n";

  /** The text delimiter for the xpdl message parameter types e.g. ", "*/
  public final static String kCommaDeliminator = ", ";

  /** The text delimiter for quotation marks in, for example, messages */
  public final static String kEscapedQuotationMark = "\"";

  /**
   * The text of the arrows used to show hyperlinks.
   * Note that a space has been added on both sides for clarity.
   */
  public final static String kArrowDeliminator = " -> ";

  /**
   * Workflow process name's maximum length.
   */
  public final static int kWorkflowProcessNameMaximumLength = 254;

  /**
   * Workflow process display name's maximum length.
   */
  public final static int kWorkflowProcessDisplayNameMaximumLength = 254;

  /**
   * Workflow WDO name's maximum length.
   */
  public final static int kWorkflowDataObjectNameMaximumLength = 75;

  /**
   * The indicator that a particular item (such as a process or WDO) has been
   * deprecated.
   */
  public final static String kDeprecationTag = "[deprecation]";

  /**
   * The indicator that a particular item (such as a process or WDO) has
   * deprecation comments.
   */
  public final static String kDeprecationCommentsTag = "[deprecation comment]";

}
