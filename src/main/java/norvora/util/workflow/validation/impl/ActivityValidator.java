package norvora.util.workflow.validation.impl;

import norvora.creole.ruleitem.RuleAttribute;
import norvora.creole.ruleitem.RuleClass;
import norvora.util.common.util.deprecation.DeprecationDetails;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.events.fact.EventTypeFactory;
import norvora.util.internal.events.intf.EventType;
import norvora.util.internal.events.struct.EventTypeKey;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.impl.CERSetUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.CERClassMapping;
import norvora.util.internal.workflow.metadata.impl.CERClassTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.CERSetMappings;
import norvora.util.internal.workflow.metadata.impl.Deadline;
import norvora.util.internal.workflow.metadata.impl.DeadlineDuration;
import norvora.util.internal.workflow.metadata.impl.DeadlineHandler;
import norvora.util.internal.workflow.metadata.impl.DeadlineOutputMappings;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.DeliveryTime;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventOutputMappings;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.FunctionMappings;
import norvora.util.internal.workflow.metadata.impl.JoinType;
import norvora.util.internal.workflow.metadata.impl.LinkParameter;
import norvora.util.internal.workflow.metadata.impl.LocaleText;
import norvora.util.internal.workflow.metadata.impl.LocalizedText;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.MultipleOccurringAction;
import norvora.util.internal.workflow.metadata.impl.MultipleOccurringEvent;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.RDOMapping;
import norvora.util.internal.workflow.metadata.impl.RDOTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.metadata.impl.SplitType;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.TransitionIdentifier;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.validation.deprecation.impl.DeprecationUtils;
import norvora.util.message.CatEntry;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.EventWaitActivityAdmin;
import norvora.util.workflow.admin.impl.LoopActivityValidation;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.AllocationFunctionDetails;
import norvora.util.workflow.struct.BPOMethodMappingDetails;
import norvora.util.workflow.struct.EventWaitDeadlineFullDetails;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.workflow.message.DEFINITIONTOOL;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Abstract implementation of <code>Validator</code> interface. This class
 * provides default implementations of methods for the <code>Activity</code>
 * class hierarchy.
 */
abstract class ActivityValidator implements Validator {

  /**
   * The argument must be an Activity, or the cast below throws ClassCastException. Findings are
   * appended in a fixed order: the split-type reference error, then localized name clashes, then
   * split and join problems, then the warning for conditions on every outgoing transition, and
   * last the subclass's own findings. The shared checks and the subclass hook work on the same
   * activity object but pass nothing to each other; the hook sees none of the earlier results.
   */
  @Override
  public List<ProcessValidationDetails> getValidationDetails(Object object) {

    List<ProcessValidationDetails> validationDetailsList =
        new ArrayList<ProcessValidationDetails>();

    Activity activity = (Activity) object;

    // At most one entry comes from this check however many referenced transitions are missing,
    // because the helper stops scanning at the first one it cannot match.
    if (hasInvalidTransitionsAssociatedWithXorSplit(activity)) {

      validationDetailsList
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity,
            "ActivityViewPage", null,
            PROCESSDEFINITIONTOOL.ID_INVALID_XOR_TRANSITION,
            WorkflowConstantsPDT.kValidationError));
    }
    validationDetailsList.addAll(duplicateActivityNames(activity));
    validationDetailsList.addAll(invalidActivityTransitions(activity));
    validationDetailsList.addAll(validateTransitionsFromActivity(activity));

    validationDetailsList
        .addAll(getActivitySpecificValidationDetails(activity));

    return validationDetailsList;
  }

  /**
   * Obtain validation details for specific activity.
   *
   * @param activity
   *          Activity to validate.
   * @return List of ProcessValidationDetails.
   */
  abstract List<ProcessValidationDetails> getActivitySpecificValidationDetails(
      Activity activity);

  /**
   * Answer whether activity has invalid associated transitions to XOR split.
   *
   * @param activity
   *          Activity to validate.
   * @return true if activity has invalid associated transitions to XOR split,
   *         false otherwise.
   */
  boolean hasInvalidTransitionsAssociatedWithXorSplit(
      Activity activity) {

    // The check applies only when the activity's split type code equals "ST2"; any other code, or
    // a null code, returns false without reading the transition references. When the code matches,
    // getSplitType() is dereferenced directly, so an activity carrying that code must also carry a
    // split type object.
    List<Transition> transitions = activity.getProcess().getTransitions();
    boolean invalidReferenceFound = false;
    String splitType = activity.getSplitTypeCode();

    if (splitType != null && splitType.equals("ST2")) {
      List<TransitionIdentifier> transitionIDs =
          activity.getSplitType().getTransitionIds();

      if (transitionIDs != null) {
        int transitionIDsSize = transitionIDs.size();

        // The outer loop ends as soon as one referenced identifier is unmatched, and the inner
        // loop ends as soon as its identifier is found. Example: referenced ids 5 and 9 against
        // process transitions with ids 5 and 7; id 5 matches on the first inner pass, id 9 matches
        // nothing, so invalidReferenceFound becomes true and the method returns true. A null
        // reference list is treated as having no references and yields false.
        for (int j = 0; j < transitionIDsSize
            && !invalidReferenceFound; j++) {
          TransitionIdentifier transitionIdentifier =
              transitionIDs.get(j);
          long transitionID =
              transitionIdentifier.getIdentifierRef();
          boolean foundTransition = false;
          int transitionsSize = transitions.size();

          for (int k = 0; k < transitionsSize
              && !foundTransition; k++) {
            Transition transition = transitions.get(k);

            // Matching is by identifier alone against every transition in the whole process, not
            // only those leaving this activity, so a reference to a transition elsewhere in the
            // process still counts as found.
            if (transition.getIdentifier() == transitionID) {
              foundTransition = true;
            }
          }

          if (!foundTransition) {
            invalidReferenceFound = true;
          }
        }
      }
    }
    return invalidReferenceFound;
  }

  /**
   * Checks if the activity has a duplicate activity name.
   *
   * @param activity
   *          Activity to validate.
   * @return List of ProcessValidationDetails specifying duplicated names in an
   *         activity.
   */
  List<ProcessValidationDetails> duplicateActivityNames(
      Activity activity) {

    ProcessDefinition processDefinition = activity.getProcess();
    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    // An activity without a name object, or whose name holds no localized texts, produces no
    // findings here, so blank names are left to other checks.
    LocalizedText localisedActivities = activity.getName();

    if (localisedActivities == null) {
      return validationErrors;
    }

    List<LocaleText> localisedActivitiesList =
        localisedActivities.getLocalizedText();

    if (localisedActivitiesList == null
        || localisedActivitiesList.isEmpty()) {
      return validationErrors;
    }

    int localisedActivityListSize = localisedActivitiesList.size();

    for (int j = 0; j < localisedActivityListSize; j++) {
      LocaleText localeText = localisedActivitiesList.get(j);
      // The Locale for the lookup is rebuilt from the language and country codes stored on this
      // localized text, so each text is checked in its own locale.
      Locale currentLocale =
          new Locale(localeText.getLanguage(), localeText.getCountry());

      // The lookup receives the text, the activity's identifier, the process and the locale. Each
      // locale is checked independently: an activity whose name clashes in two locales gets two
      // findings, each carrying the clashing text and the Locale object as message arguments.
      if (AdminUtil.doesActivityNameAlreadyExist(localeText.getText(),
        activity.getIdentifier(), processDefinition, currentLocale)) {

        List<Serializable> argList = new ArrayList<Serializable>();

        argList.add(localeText.getText());
        argList.add(currentLocale);

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity,
              "ActivityViewPage", null,
              PROCESSDEFINITIONTOOL.ID_ACTIVITY_ALREADY_EXISTS,
              argList, WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

  /**
   * Checks if the activity has invalid incoming and outgoing transitions.
   * Blank split and join types are allowed only for start and end process
   * activities.
   *
   * @param activity
   *          Activity to validate.
   * @return List of ProcessValidationDetails specifying invalid transitions on
   *         an activity.
   */
  List<ProcessValidationDetails> invalidActivityTransitions(
      Activity activity) {

    ProcessDefinition processDefinition = activity.getProcess();
    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    // Outgoing and incoming transitions are found in the process by this activity's identifier.
    // Both lists are sized directly, so getFromTransitions and getToTransitions must return
    // non-null lists even for an activity with no transitions.
    int numberOfOutgoingTransitions =
        processDefinition.getFromTransitions(activity.getIdentifier())
            .size();
    int numberOfIncomingTransitions =
        processDefinition.getToTransitions(activity.getIdentifier())
            .size();

    SplitType splitType = activity.getSplitType();
    JoinType joinType = activity.getJoinType();
    // Missing split or join objects and blank operators both leave these as the empty string, so
    // the branches below can call equals on them without null checks, and the blank test covers
    // both cases.
    String splitTypeLogicalOperator = "";
    String joinTypeLogicalOperator = "";

    if (splitType != null
        && !StringUtil.isNullOrEmpty(splitType.getLogicalOperator())) {
      splitTypeLogicalOperator = splitType.getLogicalOperator();
    }

    if (joinType != null
        && !StringUtil.isNullOrEmpty(joinType.getLogicalOperator())) {
      joinTypeLogicalOperator = joinType.getLogicalOperator();
    }

    /**
     * No split type defined. This is an error except for Start and Stop
     * Process Activities.
     */
    if (StringUtil.isNullOrEmpty(splitTypeLogicalOperator)
        && !(activity instanceof EndProcessActivity)
        && !(activity instanceof StartProcessActivity)) {

      // Start and end process activities are exempt from the blank split rule because they may
      // begin or end the flow; every other activity type with a blank split operator is reported
      // and the other split branches are skipped.
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        activity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_SPLIT_TYPE_OF_ACTIVITY_CANNOT_BE_BLANK,
        WorkflowConstantsPDT.kValidationError));
    }

    else if (splitType != null
        && splitTypeLogicalOperator.equals("none")) {
      // For the operator "none", zero or one outgoing transition is accepted and two or more are
      // reported. Operators are compared case-sensitively, so a value such as "XOR" matches none
      // of these branches and produces no finding at all.
      if (numberOfOutgoingTransitions > 1) {
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity,
              "ActivityViewPage",
              null,
              PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_SPLIT_TYPE_NONE_MULTIPLE_OUTGOING_TRANSITIONS,
              WorkflowConstantsPDT.kValidationError));
      }
    }

    else if (splitType != null
        && (splitTypeLogicalOperator.equals("xor")
            || splitTypeLogicalOperator.equals("and"))

        && numberOfOutgoingTransitions == 1) {

      // Reached for "xor" or "and" with exactly one outgoing transition; zero or several outgoing
      // transitions pass. The operator is upper-cased as the message argument, so "xor" with a
      // single outgoing transition adds an entry whose argument is "XOR".
      List<String> argList = new ArrayList<String>();

      argList.add(splitTypeLogicalOperator.toUpperCase());
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity,
            "ActivityViewPage",
            null,
            PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_SPLIT_TYPE_NOT_NONE_SINGLE_INCOMING_TRANSITION,
            argList, WorkflowConstantsPDT.kValidationError));
    }

    /**
     * No join type defined. This is an error except for Start and Stop
     * Process Activities.
     */
    if (StringUtil.isNullOrEmpty(joinTypeLogicalOperator)
        && !(activity instanceof StartProcessActivity)
        && !(activity instanceof EndProcessActivity)) {

      // The join checks mirror the split checks against incoming transitions, and run regardless
      // of what the split checks found, so one activity can collect a split finding and a join
      // finding.
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        activity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_JOIN_TYPE_OF_ACTIVITY_CANNOT_BE_BLANK,
        WorkflowConstantsPDT.kValidationError));
    }

    else if (joinType != null
        && joinTypeLogicalOperator.equals("none")) {
      // A "none" join accepts at most one incoming transition; an activity with two incoming
      // transitions and join "none" is reported.
      if (numberOfIncomingTransitions > 1) {
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity,
              "ActivityViewPage",
              null,
              PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_JOIN_TYPE_NONE_MULTIPLE_INCOMING_TRANSITIONS,
              WorkflowConstantsPDT.kValidationError));
      }
    }

    else if (joinType != null
        && (joinTypeLogicalOperator.equals("xor")
            || joinTypeLogicalOperator.equals("and"))

        && numberOfIncomingTransitions == 1) {

      // An "xor" or "and" join with exactly one incoming transition is reported. Example: an "and"
      // join fed by a single transition adds one entry whose argument is "AND"; the same join fed
      // by two transitions adds nothing.
      List<String> argList = new ArrayList<String>();

      argList.add(joinTypeLogicalOperator.toUpperCase());
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity,
            "ActivityViewPage",
            null,
            PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITH_JOIN_TYPE_NOT_NONE_SINGLE_OUTGOING_TRANSITION,
            argList, WorkflowConstantsPDT.kValidationError));
    }
    return validationErrors;
  }

  /**
   * Answer whether message has invalid number of placeholders (defined by
   * Message.getMessageText()).
   *
   * @param message
   *          Message to validate.
   * @return true if message has invalid number of placeholders.
   */
  boolean hasInvalidNumberOfPlaceHoldersInMessage(Message message) {

    // Returns the negation of numberParametersMatchLocalizedText. The message's text object must
    // be non-null, because that method reads its locale list without a null check.
    if (numberParametersMatchLocalizedText(message.getParameters(),
      message.getMessageText())) {

      return false;
    }
    return true;
  }

  /**
   * Checks whether the number of parameters matches the number of place
   * holders specified in the messageText of the notification message. The
   * messageText is specified in multiple locales. If the number of
   * parameters do not match then the messageText for that locale is
   * invalid.
   *
   * @param parameters
   *          List of parameters in the notification message.
   * @param localizedText
   *          object which holds the messageText specified in multiple
   *          locales.
   * @return true if the number of parameters is correct.
   */
  boolean numberParametersMatchLocalizedText(
    List<QualifiedWDOAttributeName> parameters,
    LocalizedText localizedText) {

    // A null parameter list counts as zero parameters and a null locale list as zero locales, so a
    // message with no locale texts returns true whatever its parameters are.
    int parameterSize = 0;
    int localTextListSize = 0;

    if (parameters != null) {
      parameterSize = parameters.size();
    }

    List<LocaleText> localeTextList = localizedText.getLocalizedText();

    if (localeTextList != null) {
      localTextListSize = localeTextList.size();
    }

    for (int i = 0; i < localTextListSize; i++) {
      LocaleText localeText = localeTextList.get(i);
      String messageText = localeText.getText();
      // Every locale's text must contain exactly as many placeholders as there are parameters,
      // counted as the size of the list AdminUtil.getMessagePlaceholders returns; the first
      // mismatching locale ends the scan. Example: two parameters, an English text yielding two
      // placeholders and a French text yielding one, returns false when the French entry is
      // reached.
      int numberOfPlaceholders =
          AdminUtil.getMessagePlaceholders(messageText).size();

      if (parameterSize != numberOfPlaceholders) {
        return false;
      }
    }
    return true;
  }

  /**
   * Obtain validation errors for invalid WDO Attributes mapped to subject
   * text parameters for manual and decision activities.
   *
   * @param activity
   *          Activity to validate.
   * @param message
   *          Specific message subject to validate
   * @param actionID
   *          ID of action if the activity is multiple occurring otherwise
   *          set to -1.
   * @param textParameterType
   *          Code describing the type of text parameter.
   * @return The validation errors relevant to this validation
   */
  List<ProcessValidationDetails> invalidWDOAttributesMappedToTextParameters(
    Activity activity, Message message, int actionID,
    String textParameterType) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    // The action ID string is attached only to findings for secondary action text; for the other
    // parameter types it is computed but not used. A caller passing -1 for a single-occurring
    // activity gets "-1" here.
    String stringActionID = Integer.toString(actionID);

    // A null message, or one with no parameters, yields an empty list, so callers may pass
    // optional subjects and bodies straight through.
    if (message == null) {
      return validationErrors;
    }

    List<QualifiedWDOAttributeName> textParameters =
        message.getParameters();

    if (textParameters == null || textParameters.isEmpty()) {
      return validationErrors;
    }

    int numberOfTextParameters = textParameters.size();

    for (int i = 0; i < numberOfTextParameters; i++) {
      QualifiedWDOAttributeName wdoAttribute =
          textParameters.get(i);
        // Whether the activity sits in a loop is passed to the validity check together with the
        // attribute, so the same attribute can be accepted in a looping activity and rejected in a
        // non-looping one.
        boolean isLoopActivity=LoopActivityValidation.isActivityInLoop(activity);
      if (!AdminUtil.isTextOrLinkParameterWDOAttributeValid(activity, isLoopActivity,
        wdoAttribute)) {

        // Arguments are the WDO name then the attribute name, in that order, for whichever message
        // is chosen below. A textParameterType that matches none of the branches adds no finding
        // even for an invalid attribute.
        List<String> argList = new ArrayList<String>();

        argList.add(wdoAttribute.getWDOName());
        argList.add(wdoAttribute.getName());

        /**
         * Invalid WDO attribute found in text parameter. Based on
         * the textParameterType, determine the error message to
         * display.
         */
        if (textParameterType.equals(
          "MANUAL_ACTIVITY_SUBJECT")

            || textParameterType.equals(
              "DECISION_ACTIVITY_SUBJECT")) {

          // Manual and decision activity subjects share one message and the activity subject page.
          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "ActivitySubjectPage",
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_ACTIVITY_SUBJECT,
                argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (textParameterType.equals(
          "NOTIFICATION_SUBJECT")) {

          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "NotificationSubjectPage", null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_SUBJECT,
                argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (textParameterType.equals(
          "REMINDER_SUBJECT")) {

          // Reminder subjects reuse the notification subject message but point the user at the
          // reminders list page.
          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity, "ListRemindersRedirectPage", null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_SUBJECT,
                argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (textParameterType.equals(
          "NOTIFICATION_BODY")) {

          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity, "NotificationBodyPage",
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_BODY,
                argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (textParameterType.equals(
          "REMINDER_BODY")) {

          // Reminder bodies likewise reuse the notification body message with the reminders list
          // page.
          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity, "ListRemindersRedirectPage",
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_BODY,
                argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (textParameterType.equals(
          "DECISION_ACTIVITY_TASK_ACTION")) {

          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "DecisionActivityTaskActionPage",
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_TASK_ACTION,
                argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (textParameterType.equals(
          "DECISION_ACTIVITY_QUESTION")) {

          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "DecisionActivityQuestionRedirectPage",
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE_MAPPED_TO_QUESTION_TEXT,
                argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (textParameterType.equals(
          "DECISION_ACTIVITY_SECONDARY_ACTION")) {

          // Only this branch passes the action ID string to the finding; every other branch passes
          // null.
          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "ActivityActionsRedirectToPage",
                stringActionID,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE_MAPPED_TO_SECONDARY_ACTION_MESSAGE_TEXT,
                argList, WorkflowConstantsPDT.kValidationError));
        }
      }
    }
    return validationErrors;
  }

  /**
   * Obtain any validation errors for allocation strategies specified in the
   * following:
   * <ul>
   * <li>Activity allocation.</li>
   * <li>Notification allocation.</li>
   * <li>Reminder allocation.</li>
   * <ul>
   *
   * @param activity
   *          Activity to validate.
   * @param allocationStrategy
   *          the allocation strategy.
   * @param allocationType
   *          the code that represent the type of allocation strategy.
   *
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> invalidAllocationData(
    Activity activity, AllocationStrategy allocationStrategy,
    String allocationType) {

    // The allocation type code picks the page named in the findings. Notification and reminder
    // strategies have their own pages, and any other code, including the activity's own
    // allocation, falls back to the activity view page.
    String componentType = null;

    if (allocationType.equals(
      "NOTIFICATION_ALLOCATION_STRATEGY")) {

      componentType =
          "ActivityNotificationPage";
    }

    else if (allocationType.equals(
      "REMINDER_ALLOCATION_STRATEGY")) {

      componentType =
          "ListRemindersRedirectPage";
    }

    else {
      componentType = "ActivityViewPage";
    }

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    // A null strategy yields no findings. A blank type and a blank identifier are each reported,
    // and either one stops the type-specific checks, since those need both values.
    if (allocationStrategy != null) {
      if (StringUtil.isNullOrEmpty(
        allocationStrategy.getAllocationTypeAsString())) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, componentType, null,
              PROCESSDEFINITIONTOOL.ID_TYPE_FOR_ALLOCATION_STRATEGY_CANNOT_BE_BLANK,
              WorkflowConstantsPDT.kValidationError));
      }

      if (StringUtil
        .isNullOrEmpty(allocationStrategy.getIdentifier())) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, componentType, null,
              PROCESSDEFINITIONTOOL.ID_IDENTIFIER_FOR_ALLOCATION_STRATEGY_CANNOT_BE_BLANK,
              WorkflowConstantsPDT.kValidationError));
      }

      // Both blank checks run before this return, so a strategy with neither a type nor an
      // identifier gets two entries rather than one.
      if (validationErrors.size() > 0) {
        return validationErrors;
      }

      // Only the strings "function", "norvora express rule" and "rule" select further validation.
      // Any other non-blank type passes with no findings.
      if (allocationStrategy.getAllocationTypeAsString()
        .equals("function")) {

        validationErrors.addAll(validateAllocationFunction(activity,
          allocationStrategy, allocationType));
      }

      else if (allocationStrategy.getAllocationTypeAsString()
        .equals("norvora express rule")) {

        validationErrors.addAll(validateAllocationCERRule(activity,
          allocationStrategy, allocationType));
      }

      else if (allocationStrategy.getAllocationTypeAsString()
        .equals("rule")) {

        validationErrors.addAll(validateAllocationRule(activity,
          allocationStrategy, allocationType));
      }
    }
    return validationErrors;
  }

  /**
   * Obtain validation errors for allocation strategy of type
   * "allocationFunction".
   *
   * @param activity
   *          Activity to validate.
   * @param allocationStrategy
   *          the allocation strategy.
   * @param allocationType
   *          the code that represent the type of allocation strategy.
   *
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> validateAllocationFunction(
    Activity activity, AllocationStrategy allocationStrategy,
    String allocationType) {

    // Checks run in a fixed order, and several of them return early: BPO class and method
    // existence, interface deprecation, return type, the method's declared parameters, method
    // deprecation, mapped parameter indices and struct types, the mapping against the definition,
    // per-parameter mapping details, and finally parameter deprecation warnings.
    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    String componentType = null;

    if (allocationType.equals(
        "NOTIFICATION_ALLOCATION_STRATEGY")) {

      componentType =
          "ActivityNotificationPage";
    }

    else if (allocationType.equals(
      "REMINDER_ALLOCATION_STRATEGY")) {
      componentType =
          "ListRemindersRedirectPage";
    }

    else {
      componentType = "ActivityViewPage";
    }

    // The interface and method names are both derived from the strategy identifier by
    // BPOMethodUtil. They are then joined again into the fully qualified name used for warnings
    // and for the comparison with the method definition.
    String interfaceName = BPOMethodUtil
      .getInterfaceName(allocationStrategy.getIdentifier());
    String methodName = BPOMethodUtil
      .getMethodName(allocationStrategy.getIdentifier());
    String methodFullyQualifiedName =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName,
          methodName);

    // Class, interface and method existence are checked first. Any failure returns that single
    // entry, since every later lookup uses the same interface and method names.
    ProcessValidationDetails bpoValidationDetails =
        validateBPOForAllocationStrategy(activity, interfaceName,
          methodName, allocationType);

    if (bpoValidationDetails != null) {
      validationErrors.add(bpoValidationDetails);
      return validationErrors;
    }

    /**
     * Check if the interface is deprecated.
     */
    DeprecationDetails interfaceDeprecationDetails =
        DeprecationUtils.getDeprecationDetails(interfaceName);

    // A deprecated interface adds a warning, and validation continues with the remaining checks.
    if (interfaceDeprecationDetails.isDeprecated()) {
      validationErrors.add(
        DeprecationUtils.createWarning(interfaceDeprecationDetails,
          componentType, interfaceName, activity));
    }

    // Starts as the empty string so that, if reading the parameter types throws, the later lookups
    // still receive a string rather than null.
    String parameterTypeNames = "";

    // The parameter type lookup and the return type check share one try block. An AppException
    // from either adds a return-type error for the page matching the allocation type, and checking
    // carries on instead of returning.
    try {
      parameterTypeNames = BPOMethodUtil.getParameterTypeNamesForMethod(
        allocationStrategy.getIdentifier());
      BPOMethodUtil.validateAllocationFunctionCorrectReturnType(
        interfaceName, methodName, parameterTypeNames);
    } catch (AppException ae) {
      if (allocationType.equals(
        "NOTIFICATION_ALLOCATION_STRATEGY")) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ActivityNotificationPage", null,
              PROCESSDEFINITIONTOOL.ID_INVALID_RETURN_TYPE_NOTIFICATION_ALLOCATION_FUNTION,
              WorkflowConstantsPDT.kValidationError));
      }

      else if (allocationType.equals(
        "REMINDER_ALLOCATION_STRATEGY")) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ListRemindersRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_INVALID_RETURN_TYPE_NOTIFICATION_ALLOCATION_FUNTION,
              WorkflowConstantsPDT.kValidationError));
      }

      else {
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ActivityViewPage", null,
              PROCESSDEFINITIONTOOL.ID_INVALID_RETURN_TYPE_ACTIVITY_ALLOCATION_FUNTION,
              WorkflowConstantsPDT.kValidationError));
      }
    }

    FunctionMappings currentFunctionMappings = new FunctionMappings();

    // The method's own declared formal parameters are read here. A failure of any exception type
    // is reported as the mapped parameters not matching the BPO method and ends the checks, since
    // there is then nothing to compare the mappings against.
    try {
      currentFunctionMappings =
          BPOMethodMappingUtil.getAllocationStrategyFunctionMappings(
            interfaceName, methodName, parameterTypeNames);
    } catch (Exception e) {
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity, componentType, null,
          PROCESSDEFINITIONTOOL.ID_MAPPED_PARAMETERS_SPECIFIED_NOT_MATCHING_BPO_METHOD,
          WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    /**
     * Check if the BPO method is deprecated.
     */
    DeprecationDetails deprecationMethodDetails =
        DeprecationUtils.getDeprecationDetails(interfaceName, methodName,
          parameterTypeNames);

    if (deprecationMethodDetails.isDeprecated()) {
      validationErrors.add(DeprecationUtils.createWarning(
        deprecationMethodDetails, componentType,
        methodFullyQualifiedName, activity));
    }

    // A strategy without function mappings is validated as having no mapped formal parameters, so
    // only the comparison with the method definition can report anything about parameters.
    List<FormalParameter> formalParameters = new ArrayList<FormalParameter>();

    if (allocationStrategy.getFunctionMappings() != null) {
      formalParameters = allocationStrategy.getFunctionMappings()
        .getFormalParameters();
    }

    // Repeated indices end validation with one error; for example mapped indices 0, 1, 1 fail on
    // the third entry.
    if (!uniqueFormalParameterIndices(formalParameters)) {
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity, componentType, null,
          PROCESSDEFINITIONTOOL.ID_FORMAL_PARAMETER_INDICES_NOT_UNIQUE_WITHIN_ALLOCATION_FUNCTION_MAPPING,
          WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    // The reported index is the position in the mapped list, not the parameter's own index field.
    // Example: if the second mapped parameter has a struct parameter whose type is blank, the
    // message argument is 1.
    int indexOfTypeNotSpecified =
        formalParameterStructTypeNotSpecified(formalParameters);

    if (indexOfTypeNotSpecified > -1) {
      List<Integer> argList = new ArrayList<Integer>();

      argList.add(Integer.valueOf(indexOfTypeNotSpecified));
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity, componentType, null,
          PROCESSDEFINITIONTOOL.ID_FORMAL_PARAMETER_STRUCT_TYPE_FOR_ALLOCATION_FUNCTION_CANNOT_BE_BLANK,
          argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    List<ProcessValidationDetails> methodParameterDefinitionValidations =
        validateBPOMethodInputMappingsAgainstBPOMethodDefiniton(
          activity, methodFullyQualifiedName, componentType,
          formalParameters,
          currentFunctionMappings.getFormalParameters());

    validationErrors.addAll(methodParameterDefinitionValidations);

    // Per-parameter mapping checks run only when the mapped parameters agree with the method
    // definition; otherwise the definition findings stand on their own.
    if (methodParameterDefinitionValidations.isEmpty()) {
      AllocationFunctionDetails mappingDetailsList =
          new AllocationFunctionDetails();
      String fullyQualifiedHandlerName =
          BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName,
            methodName);

      // getParameterMappingDetails pairs the mapped and declared parameters into
      // BPOMethodMappingDetails entries, whose valid, parameterName, workflowDataObjectMapping and
      // fieldName fields validateBPOMappings then reads.
      mappingDetailsList.dtls.addAll(BPOMethodMappingUtil
        .getParameterMappingDetails(activity,
          fullyQualifiedHandlerName, parameterTypeNames,
          formalParameters,
          currentFunctionMappings.getFormalParameters()));

      validationErrors.addAll(
        validateBPOMappings(componentType, activity, mappingDetailsList.dtls));
    }

    /**
     * Get the deprecation warnings for the deprecated BPO method
     * parameters for the mapped parameters.
     */
    validationErrors.addAll(
      DeprecationUtils.getWarnings(formalParameters, componentType, activity));

    return validationErrors;
  }

  /**
   * Obtain validation errors for allocation strategy of type
   * "allocationRule".
   *
   * @param activity
   *          Activity to validate.
   * @param allocationStrategy
   *          the allocation strategy.
   * @param allocationType
   *          the code that represent the type of allocation strategy.
   *
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> validateAllocationRule(
    Activity activity, AllocationStrategy allocationStrategy,
    String allocationType) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    // The page is chosen from the allocation type exactly as in invalidAllocationData.
    String component = null;

    if (allocationType.equals(
      "NOTIFICATION_ALLOCATION_STRATEGY")) {

      component = "ActivityNotificationPage";
    }

    else if (allocationType
      .equals("REMINDER_ALLOCATION_STRATEGY")) {

      component = "ListRemindersRedirectPage";
    }

    else {
      component = "ActivityViewPage";
    }

    // The rule set name is looked up from the strategy identifier. A blank result ends the checks
    // with a single error carrying the identifier; notification and reminder strategies share one
    // message and activity allocation has another.
    String ruleSetName =
        AdminUtil.getRuleSetName(allocationStrategy.getIdentifier());

    if (StringUtil.isNullOrEmpty(ruleSetName)) {

      List<String> argList = new ArrayList<String>();

      argList.add(allocationStrategy.getIdentifier());

      if (allocationType.equals(
        "NOTIFICATION_ALLOCATION_STRATEGY")

          || allocationType.equals("REMINDER_ALLOCATION_STRATEGY")) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, component, null,
              PROCESSDEFINITIONTOOL.ID_INVALID_NOTIFICATION_RULE_ALLOCATION_STRATEGY,
              argList, WorkflowConstantsPDT.kValidationError));
      }

      else {
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, component, null,
              PROCESSDEFINITIONTOOL.ID_INVALID_RULE_ALLOCATION_STRATEGY,
              argList, WorkflowConstantsPDT.kValidationError));
      }
      return validationErrors;
    }

    List<RDOMapping> rulesetMappings =
        allocationStrategy.getRulesetMappings();

    if (rulesetMappings != null) {
      Iterator<RDOMapping> rulesetMappingsIterator =
          rulesetMappings.iterator();

      // Each ruleset mapping is checked on its own: RDO attribute type, WDO attribute type, list,
      // loop and parallel rules for the WDO side, type compatibility, then duplicate targets. Both
      // the target and the source attribute are read without a null check, so every mapping must
      // carry both.
      while (rulesetMappingsIterator.hasNext()) {
        RDOMapping mapping = rulesetMappingsIterator.next();
        RDOTargetAttribute targetAttr = mapping.getRdoTargetAttribute();
        SourceAttribute sourceAttribute = mapping.getSourceAttribute();
        // Qualified names are built as name.attribute; for example RDO "Case" with attribute "id"
        // gives "Case.id". The same string serves for the type lookup and as the message argument.
        String rdoAttribute = targetAttr.getRDOName() + "."
            + targetAttr.getName();
        String wdoAttribute = sourceAttribute.getWDOName() + "."
            + sourceAttribute.getName();
        Class<?> rdoAttributeTypeClass = null;
        Class<?> wdoAttributeTypeClass = null;

        // An AppException from the type lookup is treated like an unknown attribute: the type
        // stays null and is reported just below as an invalid RDO attribute.
        try {
          rdoAttributeTypeClass =
              AdminUtil.getRDOAttributeDataType(rdoAttribute);
        } catch (AppException e) {
          // ignore
        }

        if (rdoAttributeTypeClass == null) {
          List<String> argList = new ArrayList<String>();

          argList.add(rdoAttribute);

          if (allocationType.equals(
            "NOTIFICATION_ALLOCATION_STRATEGY")
              || allocationType.equals("REMINDER_ALLOCATION_STRATEGY")) {

            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity, component, null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_RDO_ATTRIBUTE_IN_NOTIFICATION_ALLOCATION_STRATEGY,
                  argList, WorkflowConstantsPDT.kValidationError));
          }

          else {
            // For activity allocation this message is tied to the activity view page, which is the
            // same page component holds for that type.
            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity,
                  "ActivityViewPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_RDO_ATTRIBUTE_IN_ACTIVITY_ALLOCATION_STRATEGY,
                  argList, WorkflowConstantsPDT.kValidationError));
          }
        }

        // getWDOAttributeTypeClass gives task and parallel context attributes fixed types before
        // falling back to the process definition; a null result means the attribute could not be
        // resolved.
        wdoAttributeTypeClass =
            getWDOAttributeTypeClass(activity, wdoAttribute);

        if (wdoAttributeTypeClass == null) {
          List<String> argList = new ArrayList<String>();

          argList.add(wdoAttribute);

          if (allocationType.equals(
            "NOTIFICATION_ALLOCATION_STRATEGY")

              || allocationType.equals("REMINDER_ALLOCATION_STRATEGY")) {

            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity, component, null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_ALLOCATION_STRATEGY,
                  argList, WorkflowConstantsPDT.kValidationError));
          }

          else {
            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity, component, null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_ACTIVITY_ALLOCATION_STRATEGY,
                  argList, WorkflowConstantsPDT.kValidationError));
          }
        } else {
          // Index forms of a list WDO are resolved to the underlying WDO name before the list test
          // and the parallel comparison below.
          String workflowDataObjectName = WDOUtil
            .getWDONameForSingleInstanceofListWDO(
              sourceAttribute.getWDOName());
          boolean isListWDOIndex =
              WDOUtil.isListWDOIndex(wdoAttribute);
          boolean isParallelActivityListWDOIndex =
              WDOUtil.isParallelActivityListWDOIndex(wdoAttribute);
          boolean isListWDO = WDOUtil.isListWDO(activity.getProcess(),
            workflowDataObjectName);
          boolean listWDOAllowed = false;

          // A list WDO may be mapped only through one of the two index forms; mapping a whole list
          // WDO to a rule attribute is reported with the WDO name.
          if (isParallelActivityListWDOIndex || isListWDOIndex) {
            listWDOAllowed = true;
          }

          if (!listWDOAllowed && isListWDO) {
            List<String> argList = new ArrayList<String>();

            argList.add(sourceAttribute.getWDOName());
            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity, component, null,
                  PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
                  argList, WorkflowConstantsPDT.kValidationError));
          }

          boolean isActivityInALoop =
              LoopActivityValidation.isActivityInLoop(activity);

          // A list index is accepted only for activities that LoopActivityValidation places in a
          // loop; outside a loop it is reported with the full WDO attribute name.
          if (!isActivityInALoop && isListWDOIndex) {
            List<String> argList = new ArrayList<String>();

            argList.add(wdoAttribute);

            if (allocationType
              .equals(
                "NOTIFICATION_ALLOCATION_STRATEGY")

                || allocationType.equals(
                  "REMINDER_ALLOCATION_STRATEGY")) {

              validationErrors
                  .add(ValidationAdminUtil.workflowValidationDetails(
                    activity, component, null,
                    PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_ALLOCATION_STRATEGY,
                    argList, WorkflowConstantsPDT.kValidationError));
            }

            else {
              validationErrors
                  .add(ValidationAdminUtil.workflowValidationDetails(
                    activity, component, null,
                    PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_ACTIVITY_ALLOCATION_STRATEGY,
                    argList, WorkflowConstantsPDT.kValidationError));
            }
          }

          // Inside a parallel activity a parallel index must refer to the list WDO that drives
          // that parallel activity; outside a parallel activity this comparison is not made.
          if (isParallelActivityListWDOIndex
              && ActivityUtil.isParallelActivity(activity)) {
            String parallelActivityListWDO =
                ActivityUtil.getParallelActivityListWDOName(
                  activity.getProcess(), activity.getIdentifier());

            if (!workflowDataObjectName
              .equals(parallelActivityListWDO)) {
              List<String> argList = new ArrayList<String>();

              argList
                  .add(sourceAttribute.getWDOName() + "."
                      + sourceAttribute.getName());

              if (allocationType
                .equals(
                  "NOTIFICATION_ALLOCATION_STRATEGY")

                  || allocationType.equals(
                    "REMINDER_ALLOCATION_STRATEGY")) {

                validationErrors
                    .add(ValidationAdminUtil.workflowValidationDetails(
                      activity, component, null,
                      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_ALLOCATION_STRATEGY,
                      argList, WorkflowConstantsPDT.kValidationError));
              }

              else {
                validationErrors
                    .add(ValidationAdminUtil.workflowValidationDetails(
                      activity, component, null,
                      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_ACTIVITY_ALLOCATION_STRATEGY,
                      argList, WorkflowConstantsPDT.kValidationError));
              }
            }
          }
        }

        // Type compatibility is judged only when both types resolved, so an unknown attribute is
        // reported once rather than also as a type mismatch. The arguments are the WDO attribute
        // then the RDO attribute.
        if (wdoAttributeTypeClass != null
            && rdoAttributeTypeClass != null
            && !BPOMethodMappingUtil.assignableDataTypes(
              rdoAttributeTypeClass, wdoAttributeTypeClass)) {
          List<String> argList = new ArrayList<String>();

          argList.add(wdoAttribute);
          argList.add(rdoAttribute);

          if (allocationType.equals(
            "NOTIFICATION_ALLOCATION_STRATEGY")

              || allocationType.equals("REMINDER_ALLOCATION_STRATEGY")) {

            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity, component, null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_TYPES_WDO_MAPPED_TO_RDO_IN_NOTIFICATION_ALOCATION_STRATEGY,
                  argList, WorkflowConstantsPDT.kValidationError));
          }

          else {
            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity, component, null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_TYPES_WDO_MAPPED_TO_RDO_IN_ACTIVITY_ALLOCATION_STRATEGY,
                  argList, WorkflowConstantsPDT.kValidationError));
          }
        }

        // The duplicate search rescans the whole list for each mapping and reports every match
        // after the first. Example: two mappings both targeting "Case.id" give one entry while
        // checking the first mapping and another while checking the second, two in total, each
        // carrying the WDO attribute of the mapping being checked at that time.
        Iterator<RDOMapping> duplicateSearchRulesetMappingsIterator =
            rulesetMappings.iterator();
        boolean hasBeenFound = false;

        while (duplicateSearchRulesetMappingsIterator.hasNext()) {
          RDOMapping rdoMapping =
              duplicateSearchRulesetMappingsIterator.next();
          RDOTargetAttribute rdoTargetAttr =
              rdoMapping.getRdoTargetAttribute();
          String possibleDuplicateRdoAttribute =
              rdoTargetAttr.getRDOName() + "."
                  + rdoTargetAttr.getName();

          if (rdoAttribute.equals(possibleDuplicateRdoAttribute)) {
            if (hasBeenFound) {
              List<String> argList = new ArrayList<String>();

              argList.add(wdoAttribute);

              if (allocationType.equals(
                "NOTIFICATION_ALLOCATION_STRATEGY")

                  || allocationType.equals(
                    "REMINDER_ALLOCATION_STRATEGY")) {

                validationErrors.add(ValidationAdminUtil
                  .workflowValidationDetails(activity, component, null,
                    PROCESSDEFINITIONTOOL.ID_DUPLICATE_RDO_MAPPED_IN_NOTIFICATION_ALLOCATION_STRATEGY,
                    argList, WorkflowConstantsPDT.kValidationError));
              }

              else {
                validationErrors.add(ValidationAdminUtil
                  .workflowValidationDetails(activity, component, null,
                    PROCESSDEFINITIONTOOL.ID_DUPLICATE_RDO_MAPPED_IN_ACTIVITY_ALLOCATION_STRATEGY,
                    argList, WorkflowConstantsPDT.kValidationError));
              }
            } else {
              hasBeenFound = true;
            }
          }
        }
      }
    }
    return validationErrors;
  }

  /**
   * Obtain validation errors for allocation strategy of type
   * "allocationCERRule".
   *
   * @param activity
   *          Activity to validate.
   * @param allocationStrategy
   *          the allocation strategy.
   * @param allocationType
   *          the code that represent the type of allocation strategy.
   *
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> validateAllocationCERRule(
    Activity activity, AllocationStrategy allocationStrategy,
    String allocationType) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    String componentType = null;

    if (allocationType.equals(
      "NOTIFICATION_ALLOCATION_STRATEGY")) {

      componentType =
          "ActivityNotificationPage";
    }

    else if (allocationType.equals(
      "REMINDER_ALLOCATION_STRATEGY")) {

      componentType =
          "ListRemindersRedirectPage";
    }

    else {
      componentType = "ActivityViewPage";
    }

    // The CER rule set must exist before anything else is checked; if it does not, one error
    // carrying the identifier is returned.
    CERSetUtil cerSetUtil = new CERSetUtil();

    if (!cerSetUtil.isCERSetExists(allocationStrategy.getIdentifier())) {

      List<String> argList = new ArrayList<String>();

      argList.add(allocationStrategy.getIdentifier());

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND,
            argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    // The three remaining checks all run and their findings are concatenated in this order:
    // primary class, input mappings, then duplicate target attributes.
    validationErrors.addAll(validateCERPrimaryClass(componentType,
      activity, allocationStrategy));

    validationErrors.addAll(validateCERRuleSetInputMappings(
      componentType, activity, allocationStrategy));

    validationErrors.addAll(validateDuplicateCERClassMappings(
      componentType, activity, allocationStrategy));

    return validationErrors;
  }

  /**
   * Validates the primary class of the norvora express rules.
   *
   * @param componentType
   *          the component type where the primary class is specified.
   * @param activity
   *          The activity which allocation strategy references the CER
   *          ruleset.
   * @param allocationStrategy
   *          The CER allocation strategy used in the activity allocation,
   *          reminder allocation or notification allocation.
   *
   * @return validationDetails detailing the validation details for primary
   *         class of the norvora express rules.
   */
  List<ProcessValidationDetails> validateCERPrimaryClass(
    String componentType, Activity activity,
    AllocationStrategy allocationStrategy) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    String primaryClassName = "";
    CERSetMappings cerSetMappings =
        allocationStrategy.getCERSetMappings();

    // With no set mappings there is no primary class to check, so an empty list is returned rather
    // than a missing-class error.
    if (cerSetMappings == null) {
      // Nothing to validate
      return validationErrors;
    }

    primaryClassName = cerSetMappings.getPrimaryClass();

    // The primary class checks run in sequence and each failure returns at once: the class must be
    // named, exist in the rule set, extend the workflow allocation base class, and declare the
    // "targets" attribute.
    if (StringUtil.isNullOrEmpty(primaryClassName)) {

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_CER_PRIMARY_RULES_CLASS_NOT_SPECIFIED,
            WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    CERSetUtil cerSetUtilObj = new CERSetUtil();
    String cerRuleSetName = allocationStrategy.getIdentifier();

    if (!cerSetUtilObj.isCERClassExists(cerRuleSetName,
      primaryClassName)) {

      List<String> argList = new ArrayList<String>();

      argList.add(primaryClassName);
      argList.add(cerRuleSetName);

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_CER_PRIMARY_RULES_CLASS_NOT_FOUND,
            argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    if (!cerSetUtilObj.isPrimaryClassExtendsAbstractWorkflowAllocationClass(
      cerRuleSetName, primaryClassName)) {

      // The message names the expected base class through the literal string
      // "AbstractAllocationTargets".
      List<String> argList = new ArrayList<String>();

      argList.add(primaryClassName);
      argList
          .add("AbstractAllocationTargets");

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_CER_RULES_PRIMARY_CLASS_INVALID,
            argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    if (!cerSetUtilObj.isAttributeOnClass(cerRuleSetName, primaryClassName,
      "targets")) {

      List<String> argList = new ArrayList<String>();

      argList.add(primaryClassName);
      argList.add("targets");

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_CER_RULES_PRIMARY_CLASS_NO_TARGETS_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    List<CERClassMapping> listOfMappings =
        cerSetMappings.getCERClassMappings();

    // Without class mappings there are no other classes to link, so the primary class checks above
    // are all that apply.
    if (listOfMappings == null || listOfMappings.isEmpty()) {

      return validationErrors;
    }

    // Collects the distinct classes used by the mappings, leaving out the primary class itself.
    Set<RuleClass> listOfCERClasses = getCERClassesFromMappings(
      cerRuleSetName, listOfMappings, primaryClassName);

    // The primary class's declared attributes are the ones each mapped class is matched against.
    RuleClass returnRulesClass =
        cerSetUtilObj.getCERRulesClass(cerRuleSetName, primaryClassName);
    List<? extends RuleAttribute> ruleAttributes =
        returnRulesClass.declaredAttributes();

    int numberOfAttributes = ruleAttributes.size();

    Iterator<RuleClass> listOfCERClassesIter =
        listOfCERClasses.iterator();

    while (listOfCERClassesIter.hasNext()) {
      boolean matchFound = false;
      RuleClass currentCERClass = listOfCERClassesIter.next();

      // A mapped class is linked if some attribute returns it directly, by exact name, or returns
      // a type whose rule class parameters include it, by name ignoring case. Example: an
      // attribute returning a list parameterised by class Person links a mapped class Person. The
      // scan does not stop at a match; only the final flag matters.
      for (int i = 0; i < numberOfAttributes; i++) {
        RuleAttribute currentRuleAttribute = ruleAttributes.get(i);

        if (currentRuleAttribute.returnType().name()
          .equals(currentCERClass.name())) {
          matchFound = true;
        }

        else {
          Set<RuleClass> parameters =
              currentRuleAttribute.returnType().ruleClassParameters();

          for (RuleClass nextClass : parameters) {
            if (nextClass.name()
              .equalsIgnoreCase(currentCERClass.name())) {
              matchFound = true;
            }
          }
        }
      }
      // Each unlinked class adds its own error naming the primary class and that class.
      if (!matchFound) {
        List<String> argList = new ArrayList<String>();

        argList.add(primaryClassName);
        argList.add(currentCERClass.name());

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, componentType, null,
              DEFINITIONTOOL.ID_NO_LOCAL_ATTRIBUTE_FOR_MAPPING_CER_CLASS_ON_PRIMARY_CLASS,
              argList, WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

  /**
   * Validates the input mappings on the norvora express rule.
   *
   * @param componentType
   *          The component type.
   * @param activity
   *          The activity which allocation strategy references the CER
   *          ruleset.
   * @param allocationStrategy
   *          The CER allocation strategy used in the activity allocation,
   *          reminder allocation or notification allocation.
   *
   * @return validationDetails detailing the input mapping validation
   *         details.
   */
  List<ProcessValidationDetails> validateCERRuleSetInputMappings(
    String componentType, Activity activity,
    AllocationStrategy allocationStrategy) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    CERSetMappings cerSetMappings =
        allocationStrategy.getCERSetMappings();

    // Both this method and validateDuplicateCERClassMappings return nothing when there are no set
    // mappings or no class mappings, so an empty mapping list is not an error.
    if (cerSetMappings == null) {
      // Nothing to validate
      return validationErrors;
    }

    List<CERClassMapping> cerClassMappings =
        cerSetMappings.getCERClassMappings();

    if (cerClassMappings == null || cerClassMappings.isEmpty()) {
      // Nothing to validate - no class mappings
      return validationErrors;
    }

    // check if current cer class list match the cer class mappings
    validationErrors.addAll(validateCERClassIsInSync(componentType,
      activity, cerClassMappings, allocationStrategy));

    return validationErrors;
  }

  /**
   * Validates one CER class mapping.
   *
   * @param activity
   *          The activity which allocation strategy references the CER
   *          ruleset.
   * @param allocationStrategy
   *          The CER allocation strategy used in the activity allocation,
   *          reminder allocation or notification allocation.
   * @param componentType
   *          The component type.
   * @param cerClassMapping
   *          the CER class mapping.
   *
   * @return validationDetails detailing the input mapping details.
   */
  List<ProcessValidationDetails> validateOneCERClassMapping(
    Activity activity, AllocationStrategy allocationStrategy,
    String componentType, CERClassMapping cerClassMapping) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    CERClassTargetAttribute targetAttribute =
        cerClassMapping.getCERClassTargetAttribute();

    // Mappings missing either side are skipped here; validateCERClassIsInSync reports such
    // mappings itself before calling this method.
    if (targetAttribute == null) {
      // Nothing to check
      return validationErrors;
    }

    SourceAttribute sourceAttribute = cerClassMapping.getSourceAttribute();

    if (sourceAttribute == null) {
      // Nothing to check
      return validationErrors;
    }

    CERSetUtil cerSetUtilObj = new CERSetUtil();
    String className = targetAttribute.getCERClassName();

    // A dotted class name is reduced to the text after its last dot and the target is treated as a
    // list; for example "Household.Person" becomes "Person" with isTargetList true. Without a dot,
    // the attribute's own type decides, and a java.util.List type also marks the target as a list.
    int pos = className.lastIndexOf(".");
    boolean isTargetList = false;

    if (pos != -1) {
      className = className.substring(pos + 1);
      isTargetList = true;
    } else {
      // check if listElementClass
      Class<?> cerClassAttributeTypeClass = cerSetUtilObj
        .getCERClassAttributeDataType(allocationStrategy.getIdentifier(),
          className, targetAttribute.getName());

      if (cerClassAttributeTypeClass != null
          && cerClassAttributeTypeClass.equals(List.class)) {
        isTargetList = true;
      }
    }

    String cerClassAttribute =
        className + "." + targetAttribute.getName();
    String wdoAttribute =
        sourceAttribute.getWDOName() + "." + sourceAttribute.getName();

    // An unresolved WDO attribute is reported and the list, loop and parallel checks for it are
    // skipped; the CER attribute is still checked below.
    Class<?> wdoAttributeTypeClass =
        getWDOAttributeTypeClass(activity, wdoAttribute);

    if (wdoAttributeTypeClass == null) {

      List<String> argList = new ArrayList<String>();

      argList.add(wdoAttribute);

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_INVALID_CER_RULES_CLASS_INPUT_MAPPING_WDO_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));
    } else {
      validationErrors.addAll(validateAllocStratWDOAttributeMapping(
        activity, sourceAttribute, wdoAttribute, componentType,
        isTargetList));
    }

    // The CER attribute type is looked up by the combined "Class.attribute" string built from the
    // shortened class name.
    Class<?> cerClassAttributeTypeClass = cerSetUtilObj
      .getCERClassAttributeDataType(allocationStrategy.getIdentifier(),
        cerClassAttribute);

    if (cerClassAttributeTypeClass == null) {

      List<String> argList = new ArrayList<String>();

      argList.add(cerClassAttribute);

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_INVALID_CER_RULES_CLASS_ATTRIBUTE_USED_IN_INPUT_MAPPING,
            argList, WorkflowConstantsPDT.kValidationError));
    }

    if (wdoAttributeTypeClass != null
        && cerClassAttributeTypeClass != null) {

      // For list attributes the element type replaces List before the assignability test, so the
      // WDO attribute is compared with what the list holds rather than with the list itself.
      if (cerClassAttributeTypeClass.equals(List.class)) {
        cerClassAttributeTypeClass =
            cerSetUtilObj.getDataTypeFromListTypeAttribute(
              allocationStrategy.getIdentifier(), className,
              targetAttribute.getName());
      }

      if (!cerSetUtilObj
        .isCERAttributeDataTypeAssignableToWDOAttributeType(
          cerClassAttributeTypeClass, wdoAttributeTypeClass)) {

        List<String> argList = new ArrayList<String>();

        argList.add(wdoAttribute);
        argList.add(cerClassAttribute);

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, componentType, null,
              DEFINITIONTOOL.ID_WDO_ATTRIBUTE_NOT_ASSIGNABLE_TO_CER_CLASS_ATTRIBUTE,
              argList, WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

  /**
   * Validate duplicate CER class mappings.
   *
   * @param componentType
   *          The component type.
   * @param activity
   *          The activity which allocation strategy references the CER
   *          ruleset.
   * @param allocationStrategy
   *          The CER allocation strategy used in the activity allocation,
   *          reminder allocation or notification allocation.
   *
   * @return validationDetails detailing CER class mapping duplicate
   *         validation details.
   */
  List<ProcessValidationDetails> validateDuplicateCERClassMappings(
    String componentType, Activity activity,
    AllocationStrategy allocationStrategy) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    CERSetMappings cerSetMappings =
        allocationStrategy.getCERSetMappings();

    if (cerSetMappings == null) {
      // Nothing to validate
      return validationErrors;
    }

    List<CERClassMapping> cerClassMappings =
        cerSetMappings.getCERClassMappings();

    if (cerClassMappings == null || cerClassMappings.isEmpty()) {
      // Nothing to validate - no class mappings
      return validationErrors;
    }

    // Using a set means a target mapped three times is reported once, as far as
    // CERClassTargetAttribute's equals and hashCode treat the copies as equal. Findings follow the
    // set's iteration order, which HashSet does not define.
    Set<CERClassTargetAttribute> duplicateAttributes =
        new HashSet<CERClassTargetAttribute>();

    // check for duplicate target attributes
    Iterator<CERClassMapping> cerClassMappingsIterator =
        cerClassMappings.iterator();

    while (cerClassMappingsIterator.hasNext()) {
      CERClassMapping currentCERClassMapping =
          cerClassMappingsIterator.next();

      // duplicateCERClassMapping rescans the whole list for each mapping, so this pass grows with
      // the square of the number of mappings.
      if (duplicateCERClassMapping(cerClassMappings,
        currentCERClassMapping)) {

        duplicateAttributes
            .add(currentCERClassMapping.getCERClassTargetAttribute());
      }
    }

    Iterator<CERClassTargetAttribute> duplicateCERClassMappingsIter =
        duplicateAttributes.iterator();

    while (duplicateCERClassMappingsIter.hasNext()) {
      CERClassTargetAttribute duplicateCERClassTargetAttribute =
          duplicateCERClassMappingsIter.next();
      List<String> argList = new ArrayList<String>();

      String className =
          duplicateCERClassTargetAttribute.getCERClassName();
      // The prefix before the last dot is dropped for the message; for example class "a.Person"
      // with attribute "name" gives "Person.name".
      int pos = className.lastIndexOf(".");

      if (pos != -1) {
        className = className.substring(pos + 1);
      }
      argList.add(className + "."
          + duplicateCERClassTargetAttribute.getName());

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            activity, componentType, null,
            DEFINITIONTOOL.ID_DUPLICATE_CER_CLASS_ATTRIBUTE_MAPPING,
            argList, WorkflowConstantsPDT.kValidationError));
    }
    return validationErrors;
  }

  /**
   * Obtain a list of ProcessValidationDetails describing any errors in the
   * Activity's Activity allocation, Activity notification allocation and/or
   * Activity reminder allocation strategy configuration.
   *
   * @param componentType
   *          the component type where the BPO and BPO method mappings are
   *          specified.
   * @param activity
   *          the activity which allocation strategy references the BPO
   *          method.
   * @param mappingDetailsList
   *          List of BPOMethodMappingDetails.
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> validateBPOMappings(
    String componentType, Activity activity,
    List<BPOMethodMappingDetails> mappingDetailsList) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    // The valid field is a string: "false" adds an error, "" marks an unmapped parameter, and any
    // other value passes. The field must be non-null, since equals is called on it.
    boolean allParametersMapped = true;
    int mappingSize = mappingDetailsList.size();

    for (int i = 0; i < mappingSize; i++) {
      BPOMethodMappingDetails mappingDetails =
          mappingDetailsList.get(i);

      // With a WDO attribute mapped, the error names that attribute and the parameter, plus the
      // struct field when one is set, which switches to the struct-parameter message. With nothing
      // mapped, the error names only the parameter.
      if (mappingDetails.valid.equals("false")) {
        List<String> argList = new ArrayList<String>();

        if (!StringUtil
          .isNullOrEmpty(mappingDetails.workflowDataObjectMapping)) {
          argList.add(mappingDetails.workflowDataObjectMapping);
          argList.add(mappingDetails.parameterName);

          if (!StringUtil.isNullOrEmpty(mappingDetails.fieldName)) {
            argList.add(mappingDetails.fieldName);
            validationErrors.add(ValidationAdminUtil
              .workflowValidationDetails(activity, componentType,
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_INPUT_STRUCT_PARAMETER,
                argList, WorkflowConstantsPDT.kValidationError));
          } else {
            validationErrors.add(ValidationAdminUtil
              .workflowValidationDetails(activity, componentType,
                null,
                PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_INPUT_BASE_PARAMETER,
                argList, WorkflowConstantsPDT.kValidationError));
          }
        } else {
          argList.add(mappingDetails.parameterName);
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              null,
              PROCESSDEFINITIONTOOL.ID_NO_WDO_ATTRIBUTE_MAPPED_TO_INPUT_BASE_PARAMETER,
              argList, WorkflowConstantsPDT.kValidationError));
        }
      }

      else if (mappingDetails.valid.equals("")) {
        allParametersMapped = false;
      }
    }

    // Unmapped parameters produce one warning in total, not one per parameter; for example two
    // details with valid "" add a single kValidationWarning entry.
    if (!allParametersMapped) {
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            componentType, null,
            PROCESSDEFINITIONTOOL.ID_NOT_ALL_INPUT_PARAMETERS_MAPPED,
            WorkflowConstantsPDT.kValidationWarning));
    }
    return validationErrors;
  }

  /**
   * Obtain a list of ProcessValidationDetails describing any errors in the
   * actions associated with this activity.
   *
   * @param activity
   *          Activity to validate.
   * @param actions
   *          Action objects assosiated with the activity.
   * @param actionType
   *          the code of the type of action associated with the
   *          activity.
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> invalidActions(Activity activity,
    List<? extends Object> actions, String actionType) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    // Null or empty actions give no findings.
    if (actions == null || actions.isEmpty()) {
      return validationErrors;
    }

    // Notification, reminder and decision secondary actions each have their own page, and every
    // other action type uses the activity actions page. The chosen page string is compared again
    // after the link parameter loop to pick the messages there.
    String componentType =
        "ActivityActionsRedirectToPage";

    if (actionType.equals("NOTIFICATION_ACTION")) {
      componentType =
          "NotificationActionsPage";
    }

    else if (actionType.equals("REMINDER_ACTION")) {
      componentType =
          "ListRemindersRedirectPage";
    }

    else if (actionType.equals(
      "DECISION_ACTIVITY_SECONDARY_ACTION")) {

      componentType =
          "SecondaryActionsRedirectToPage";
    }

    int numberOfActions = actions.size();

    for (int i = 0; i < numberOfActions; i++) {
      // These defaults stand if an element is neither an Action nor a SecondaryAction: no message
      // and a null page ID, which is then reported as a missing page ID.
      MultipleOccurringAction multipleOccurringAction =
          new MultipleOccurringAction();
      Message message = null;
      String pageID = null;
      String multipleOccurringListWDO = null;
      String stringActionID = null;

      // The action ID is the position in the list as a string, for example "0" for the first
      // action; reminder actions carry null instead.
      if (!actionType.equals("REMINDER_ACTION")) {
        stringActionID = Integer.toString(i);
      }

      List<LinkParameter> linkParameters =
          new ArrayList<LinkParameter>();
      boolean isSecondaryAction = false;
      Object actionObj = actions.get(i);

      // Action and SecondaryAction are read through separate casts with the same accessors; only
      // the second sets isSecondaryAction, which picks the secondary-action messages below.
      if (actionObj instanceof Action) {
        Action action = (Action) actionObj;

        multipleOccurringAction =
            action.getMultipleOccurringAction();
        message = action.getMessage();
        pageID = action.getPageId();

        if (multipleOccurringAction != null) {
          multipleOccurringListWDO =
              multipleOccurringAction.getListWDOName();
        }
        linkParameters = action.getLinkParameters();
      } else if (actionObj instanceof SecondaryAction) {
        isSecondaryAction = true;

        SecondaryAction action = (SecondaryAction) actionObj;

        multipleOccurringAction =
            action.getMultipleOccurringAction();
        message = action.getMessage();
        pageID = action.getPageId();

        if (multipleOccurringAction != null) {
          multipleOccurringListWDO =
              multipleOccurringAction.getListWDOName();
        }
        linkParameters = action.getLinkParameters();
      }

      /**
       * Check that the Multiple occurring WDO exists and is a list WDO.
       */
      if (multipleOccurringAction != null
          && !StringUtil.isNullOrEmpty(multipleOccurringListWDO)) {

        // The multiple occurring WDO must exist in the process and be a list WDO; either failure
        // names the WDO and the page ID.
        WDODefinition wdoDefinition = WDOUtil
          .getWDO(activity.getProcess(), multipleOccurringListWDO);

        if (wdoDefinition == null) {
          List<String> argList = new ArrayList<String>();

          argList.add(multipleOccurringListWDO);
          argList.add(pageID);
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_INVALID_WDO_SPECIFIED_AS_MULTIPLE_OCCURRING_ACTION,
              argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (!wdoDefinition.getIsListWDO()) {
          List<String> argList = new ArrayList<String>();

          argList.add(multipleOccurringListWDO);
          argList.add(pageID);
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_WDO_SPECIFIED_AS_MULTIPLE_OCCURRING_ACTION_NOT_A_LIST_WDO,
              argList, WorkflowConstantsPDT.kValidationError));
        }
      }

      // Check if page ID has been specified
      if (StringUtil.isNullOrEmpty(pageID)) {
        // A blank page ID is reported and the space and deprecation checks are skipped.
        if (!isSecondaryAction) {
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_ACTION_PAGE_ID_NOT_SPECIFIED,
              WorkflowConstantsPDT.kValidationError));
        } else {
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_NOT_SPECIFIED,
              WorkflowConstantsPDT.kValidationError));
        }
      }

      else if (StringUtil.rtrim(pageID).indexOf(" ") != -1) {
        // Trailing spaces are trimmed before the test, so "Page1  " passes while "Page 1" is
        // reported.
        if (!isSecondaryAction) {
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_ACTION_PAGE_ID_CONTAINS_SPACES,
              WorkflowConstantsPDT.kValidationError));
        } else {
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_PAGE_ID_CONTAINS_SPACES,
              WorkflowConstantsPDT.kValidationError));
        }
      }

      else {
        // Only a page ID that passed both format checks is tested for deprecation, and a
        // deprecated page adds a warning, not an error.
        DeprecationDetails deprecationDetails =
            DeprecationUtils.getUIMDeprecationDetails(pageID);

        if (deprecationDetails.isDeprecated()) {
          validationErrors.add(DeprecationUtils.createWarning(
            deprecationDetails, componentType, pageID, activity,
            stringActionID));
        }
      }

      // Check if there is a message text specified for the secondary
      // action
      if (message == null && isSecondaryAction) {
        // A secondary action needs a message; a plain action may have none, in which case its text
        // parameters are not checked.
        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity, componentType,
            stringActionID,
            PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_MESSAGE_TEXT_NOT_SPECIFIED,
            WorkflowConstantsPDT.kValidationError));
      }

      else if (message != null) {

        /**
         * Check any WDO attributes/variables used as textual
         * parameters in the action's message.
         */
        List<QualifiedWDOAttributeName> textParameters =
            message.getParameters();

        if (textParameters != null) {
          int numberOfTextParameters = textParameters.size();

          for (int j = 0; j < numberOfTextParameters; j++) {
            QualifiedWDOAttributeName wdoAttribute =
                textParameters.get(j);

            /**
             * Skip task WDO attribute for activities that are
             * manual, decision or parallel activities.
             */
            boolean isContextTaskWDOBeingUsed = WDOUtil
              .isTaskWDOAttribute(wdoAttribute.toString());

            // Task context attributes are accepted without further checks for manual, decision and
            // parallel activities, parallel context attributes for parallel activities, and loop
            // context attributes for activities in a loop.
            if ((activity instanceof ManualActivity
                || activity instanceof DecisionActivity
                || activity instanceof ParallelActivity)
                && isContextTaskWDOBeingUsed) {

              continue;
            }

            boolean isContextParallelWDOBeingUsed =
                WDOUtil.isParallelWDOAttribute(wdoAttribute
                  .toString());
            boolean isParallelActivity =
                ActivityUtil.isParallelActivity(activity);

            if (isParallelActivity && isContextParallelWDOBeingUsed) {
              continue;
            }

            /**
             * Skip loop WDO attribute for activities that are in a
             * loop.
             */
            boolean isContextLoopWDOBeingUsed = WDOUtil
              .isLoopWDOAttribute(wdoAttribute.toString());
            boolean isActivityInLoop =
                LoopActivityValidation.isActivityInLoop(activity);
            boolean isListWDOIndex = WDOUtil
              .isListWDOIndex(wdoAttribute.toString());
            boolean isParallelActivityListWDOIndex =
                WDOUtil.isParallelActivityListWDOIndex(
                  wdoAttribute.toString());

            if (isActivityInLoop && isContextLoopWDOBeingUsed) {
              continue;
            }

            /**
             * Check that the parallel list WDO index is used in a
             * parallel activity
             */
            if (isParallelActivityListWDOIndex
                && !isParallelActivity) {

              // The remaining checks run in order: a parallel index outside a parallel activity,
              // then a loop attribute or list index outside a loop, then ordinary attributes,
              // which must exist and obey the list WDO rules. A task or parallel context attribute
              // not skipped above reaches no finding in this chain unless it also matches one of
              // the first two cases.
              validationErrors
                  .add(getValidationErrorForInvalidWDOInTextParameter(
                    activity, wdoAttribute, actionType,
                    isSecondaryAction, componentType, pageID,
                    stringActionID));
            }

            else if (!isActivityInLoop && (isContextLoopWDOBeingUsed
                || isListWDOIndex)) {

              validationErrors
                  .add(getValidationErrorForInvalidWDOInTextParameter(
                    activity, wdoAttribute, actionType,
                    isSecondaryAction, componentType, pageID,
                    stringActionID));
            }

            else if (!isContextTaskWDOBeingUsed
                && !isContextLoopWDOBeingUsed
                && !isContextParallelWDOBeingUsed) {

              // An index form is resolved to its WDO name before the attribute lookup and the list
              // test.
              String wdoName =
                  WDOUtil.getWDONameForSingleInstanceofListWDO(
                    wdoAttribute.getWDOName());

              if (!WDOUtil.isValidWDOAttribute(wdoName,
                wdoAttribute.getName(), activity.getProcess())) {

                validationErrors
                    .add(getValidationErrorForInvalidWDOInTextParameter(
                      activity, wdoAttribute, actionType,
                      isSecondaryAction, componentType, pageID,
                      stringActionID));
              }

              else {
                boolean isListWDO = WDOUtil.isListWDO(
                  activity.getProcess(), wdoName);

                if ((isListWDOIndex
                    || isParallelActivityListWDOIndex)
                    && !isListWDO) {

                  /**
                   * A list WDO index can only be used with a list
                   * WDO.
                   */
                  validationErrors
                      .add(getValidationErrorForInvalidWDOInTextParameter(
                        activity, wdoAttribute, actionType,
                        isSecondaryAction, componentType, pageID,
                        stringActionID));
                }

                else if (isParallelActivityListWDOIndex
                    && isListWDO) {

                  /**
                   * Check that the parallel list WDO index
                   * matches the current WDO instance being
                   * used.
                   */
                  String parallelActivityListWDOName =
                      ActivityUtil
                        .getParallelActivityListWDOName(
                          activity.getProcess(),
                          activity.getIdentifier());

                  if (!wdoName
                    .equals(parallelActivityListWDOName)) {
                    validationErrors.add(
                      getValidationErrorForInvalidWDOInTextParameter(
                        activity, wdoAttribute, actionType,
                        isSecondaryAction, componentType, pageID,
                        stringActionID));
                  }
                }

                else if (isListWDO && !isParallelActivity
                    && !isActivityInLoop
                    && StringUtil.isNullOrEmpty(
                      multipleOccurringListWDO)) {

                  // A whole list WDO may appear in text only inside a parallel activity, inside a
                  // loop, or when the action repeats over a multiple occurring list WDO; otherwise
                  // the WDO name is reported.
                  List<String> argList = new ArrayList<String>();

                  argList.add(wdoAttribute.getWDOName());
                  validationErrors.add(ValidationAdminUtil
                    .workflowValidationDetails(activity,
                      componentType, stringActionID,
                      PROCESSDEFINITIONTOOL.ID_INVALID_LIST_WDO_MAPPED_TO_TEXT_PARAMETER,
                      argList, WorkflowConstantsPDT.kValidationError));
                }
              }
            }
          }
        }
      }

      /**
       * Check that the Link Parameters do specify valid WDO attributes
       * and that the multiple occurring WDO is used as one of the Link
       * Parameters.
       */
      int numberOfLinkParameters = 0;

      if (linkParameters != null) {
        numberOfLinkParameters = linkParameters.size();
      }

      // validLinkParam turns false if any link parameter has a blank name, and the result is
      // reported once per action after the loop.
      boolean validLinkParam = true;
      boolean multipleOccuringlistWDOUsed = false;

      for (int k = 0; k < numberOfLinkParameters; k++) {
        LinkParameter linkParameter = linkParameters.get(k);

        // The multiple occurring list WDO counts as used when some link parameter's WDO name
        // equals it exactly.
        if (!StringUtil
          .isNullOrEmpty(multipleOccurringListWDO)) {

          if (linkParameter.getWDOAttribute().getWDOName()
            .equals(multipleOccurringListWDO)) {

            multipleOccuringlistWDOUsed = true;
          }
        }

        // Check the name of the Link Parameter
        if (StringUtil.isNullOrEmpty(linkParameter.getName())) {
          validLinkParam = false;
        }

        // Check the WDO attribute
        QualifiedWDOAttributeName wdoAttribute =
            linkParameter.getWDOAttribute();

        /**
         * Skip task WDO attribute for activities that are manual,
         * decision or parallel activities.
         */
        boolean isContextTaskWDOBeingUsed =
            WDOUtil.isTaskWDOAttribute(wdoAttribute.toString());

        // The blank-name check above runs before these skips, so a context attribute with a blank
        // link name still marks the action invalid. The skip rules match those of the text
        // parameter loop.
        if ((activity instanceof ManualActivity
            || activity instanceof DecisionActivity
            || activity instanceof ParallelActivity)
            && isContextTaskWDOBeingUsed) {

          continue;
        }

        boolean isContextParallelWDOBeingUsed =
            WDOUtil.isParallelWDOAttribute(wdoAttribute.toString());
        boolean isParallelActivity =
            ActivityUtil.isParallelActivity(activity);

        if (isParallelActivity && isContextParallelWDOBeingUsed) {
          continue;
        }

        /**
         * Skip loop WDO attribute for activities that are in a loop.
         */
        boolean isContextLoopWDOBeingUsed =
            WDOUtil.isLoopWDOAttribute(wdoAttribute.toString());
        boolean isActivityInLoop =
            LoopActivityValidation.isActivityInLoop(activity);
        boolean isListWDOIndex = WDOUtil
          .isListWDOIndex(wdoAttribute.toString());
        boolean isParallelActivityListWDOIndex =
            WDOUtil.isParallelActivityListWDOIndex(
              wdoAttribute.toString());

        if (isActivityInLoop && isContextLoopWDOBeingUsed) {
          continue;
        }

        /**
         * Check that the parallel list WDO index is used in a parallel
         * activity
         */
        if (isParallelActivityListWDOIndex && !isParallelActivity) {

          // An invalid parallel index here, and a parallel index on the wrong list WDO below, are
          // reported through the text-parameter message helper; the other cases use the
          // link-parameter helper, which adds the link name as an argument.
          validationErrors
              .add(getValidationErrorForInvalidWDOInTextParameter(
                activity, wdoAttribute, actionType,
                isSecondaryAction, componentType, pageID,
                stringActionID));
        }

        else if (!isActivityInLoop
            && (isContextLoopWDOBeingUsed || isListWDOIndex)) {

          validationErrors
              .add(getValidationErrorForInvalidWDOInLinkParameter(
                activity, wdoAttribute, linkParameter, actionType,
                isSecondaryAction, componentType, pageID,
                stringActionID));
        }

        else if (!isContextTaskWDOBeingUsed
            && !isContextLoopWDOBeingUsed
            && !isContextParallelWDOBeingUsed) {

          String wdoName =
              WDOUtil.getWDONameForSingleInstanceofListWDO(
                wdoAttribute.getWDOName());

          if (!WDOUtil.isValidWDOAttribute(wdoName,
            wdoAttribute.getName(), activity.getProcess())) {

            validationErrors
                .add(getValidationErrorForInvalidWDOInLinkParameter(
                  activity, wdoAttribute, linkParameter,
                  actionType, isSecondaryAction, componentType,
                  pageID, stringActionID));
          }

          else {
            boolean isListWDO =
                WDOUtil.isListWDO(activity.getProcess(), wdoName);

            if ((isListWDOIndex || isParallelActivityListWDOIndex)
                && !isListWDO) {
              /**
               * A list WDO index can only be used with a list WDO.
               */
              validationErrors
                  .add(getValidationErrorForInvalidWDOInLinkParameter(
                    activity, wdoAttribute, linkParameter,
                    actionType, isSecondaryAction, componentType,
                    pageID, stringActionID));
            }

            else if (isParallelActivityListWDOIndex && isListWDO) {
              /**
               * Check that the parallel list WDO index matches the
               * current WDO instance being used.
               */
              String parallelActivityListWDOName =
                  ActivityUtil.getParallelActivityListWDOName(
                    activity.getProcess(), activity.getIdentifier());

              if (!wdoName.equals(parallelActivityListWDOName)) {
                validationErrors.add(
                  getValidationErrorForInvalidWDOInTextParameter(
                    activity, wdoAttribute, actionType,
                    isSecondaryAction, componentType, pageID,
                    stringActionID));
              }
            }

            else if (isListWDO && !isParallelActivity
                && !isActivityInLoop
                && StringUtil.isNullOrEmpty(
                  multipleOccurringListWDO)) {

              List<String> argList = new ArrayList<String>();

              argList.add(wdoAttribute.getWDOName());
              validationErrors.add(ValidationAdminUtil
                .workflowValidationDetails(activity, componentType,
                  stringActionID,
                  PROCESSDEFINITIONTOOL.ID_INVALID_LIST_WDO_MAPPED_TO_LINK_PARAMETER,
                  argList, WorkflowConstantsPDT.kValidationError));
            }
          }
        }
      }

      // If the action repeats over a list WDO, at least one link parameter must use that WDO.
      // multipleOccurringAction is non-null here because the list name is only taken from it. The
      // message depends on the page, and the reminders page entry carries no action ID.
      if (!multipleOccuringlistWDOUsed
          && !StringUtil.isNullOrEmpty(multipleOccurringListWDO)) {

        if (componentType
          .equals("NotificationActionsPage")) {

          List<String> argList = new ArrayList<String>();

          argList.add(multipleOccurringAction.getListWDOName());
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_NOTIFICATION_ACTION_LINK_PARAMETER_MUST_USE_LIST_ATTRIBUTE,
              argList, WorkflowConstantsPDT.kValidationError));
        }

        else if (componentType
          .equals("ListRemindersRedirectPage")) {

          List<String> argList = new ArrayList<String>();

          argList.add(multipleOccurringAction.getListWDOName());
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType, null,
              PROCESSDEFINITIONTOOL.ID_NOTIFICATION_ACTION_LINK_PARAMETER_MUST_USE_LIST_ATTRIBUTE,
              argList, WorkflowConstantsPDT.kValidationError));
        }

        else {
          List<String> argList = new ArrayList<String>();

          argList.add(multipleOccurringAction.getListWDOName());
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity, componentType,
              stringActionID,
              PROCESSDEFINITIONTOOL.ID_ACTION_LINK_PARAMETER_MUST_USE_LIST_ATTRIBUTE,
              argList, WorkflowConstantsPDT.kValidationError));
        }
      }

      // The page ID is the argument for the link-name messages except the secondary-action one,
      // which takes none. At most one of these four checks fires, since componentType holds a
      // single page.
      List<String> argList = new ArrayList<String>();

      argList.add(pageID);

      if (!validLinkParam && componentType.equals(
        "ActivityActionsRedirectToPage")) {

        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity,
            "ActivityActionsRedirectToPage",
            stringActionID,
            PROCESSDEFINITIONTOOL.ID_ACTION_LINK_NAME_NOT_SPECIFIED,
            argList, WorkflowConstantsPDT.kValidationError));
      }

      if (!validLinkParam && componentType
        .equals("SecondaryActionsRedirectToPage")) {

        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity, componentType,
            stringActionID,
            PROCESSDEFINITIONTOOL.ID_SECONDARY_ACTION_LINK_PARAMETER_NAME_NOT_SPECIFIED,
            WorkflowConstantsPDT.kValidationError));
      }

      if (!validLinkParam && componentType.equals(
        "NotificationActionsPage")) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, componentType, stringActionID,
              PROCESSDEFINITIONTOOL.ID_ACTION_LINK_NAME_NOT_SPECIFIED_FOR_NOTIFICATION,
              argList, WorkflowConstantsPDT.kValidationError));
      }

      if (!validLinkParam && componentType
        .equals("ListRemindersRedirectPage")) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              activity, componentType, stringActionID,
              PROCESSDEFINITIONTOOL.ID_ACTION_LINK_NAME_NOT_SPECIFIED_FOR_NOTIFICATION,
              argList, WorkflowConstantsPDT.kValidationError));
      }
    }

    return validationErrors;
  }

  /**
   * Validates the Event Wait Deadline data.
   *
   * @param activity
   *          the Activity to be validated.
   * @param eventWaitData
   *          the event wait meta data.
   * @return validationErrors, details the exception of validation failure.
   */
  List<ProcessValidationDetails> validateDeadlineData(Activity activity,
    EventWaitData eventWaitData) {
    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    // No deadline means there is nothing to check, including no handler.
    Deadline deadline = eventWaitData.getEventWaitDeadlineData();

    if (deadline == null) {
      return validationErrors;
    }

    DeadlineDuration deadlineDuration =
        deadline.getDeadlineDuration();
    DeadlineHandler deadlineHandler = deadline.getDeadlineHandler();

    // A parallel activity may not set the complete-activity flag; this is reported and checking
    // continues.
    if (ActivityUtil.isParallelActivity(activity)
        && deadline.getCompleteActivity()) {
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity,
          "ActivityDeadlineRedirectToPage", null,
          PROCESSDEFINITIONTOOL.ID_COMPLETE_ACTIVITY_FLAG_CANNOT_BE_SET_FOR_PARALLEL_ACTIVITY,
          WorkflowConstantsPDT.kValidationError));

    }

    if (deadlineDuration != null) {
      int durationInSeconds = deadlineDuration.getDuration();
      QualifiedWDOAttributeName mappedDuration =
          deadlineDuration.getMappedDuration();

      // check if duration is specified without a deadline handler or
      // complete activity
      if (durationInSeconds != 0 || mappedDuration != null) {
        // A duration, fixed or mapped, needs something to happen when it expires: a handler or the
        // complete-activity flag. Example: a duration of 3600 with no handler and the flag false
        // is reported.
        if (deadlineHandler == null
            && !deadline.getCompleteActivity()) {
          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity,
                "ActivityDeadlineRedirectToPage",
                null,
                PROCESSDEFINITIONTOOL.ID_DEADLINE_DURATION_WITHOUT_HANDLER_OR_COMPLETE_ACTIVITY_TRUE,
                WorkflowConstantsPDT.kValidationError));
        }
      }
    }

    // check if deadline handler is specified without duration
    if (deadlineHandler != null
        && (deadlineDuration == null
            || (deadlineDuration.getDuration() == 0
                && deadlineDuration.getMappedDuration() == null))) {

      // The reverse case: a handler with no duration, where a zero fixed duration and no mapped
      // attribute count as none.
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_DEADLINE_HANDLER_WITHOUT_DURATION,
            WorkflowConstantsPDT.kValidationError));
    }

    // check if duration and WDO is being used
    if (deadlineDuration != null) {
      int duration = deadlineDuration.getDuration();
      QualifiedWDOAttributeName deadlineWDO =
          deadlineDuration.getMappedDuration();

      // A duration must come from one source only; for example 60 seconds plus a mapped WDO
      // attribute is reported, and the mapped attribute is still validated next.
      if (duration != 0 && deadlineWDO != null) {
        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_DEADLINE_DURATION_SPECIFIED_BY_WDO_OR_VALUE,
            WorkflowConstantsPDT.kValidationError));
      }
      validationErrors.addAll(invalidWDOAttributeMappedToDeadlineDuration(
        activity, deadlineDuration));
    }

    // check Deadline Output data
    DeadlineOutputMappings deadlineOutputMapping =
        deadline.getDeadlineOutputMappings();

    if (deadlineOutputMapping != null) {

      // The duration-expired output must map to an attribute whose type accepts
      // Class.isAssignableFrom(boolean.class). For a primitive argument that holds only for
      // boolean.class itself, so a Boolean wrapper type fails, and so does an unresolved type.
      if (deadlineOutputMapping.getDurationExpired() != null) {

        String durationExpiredWDOName = deadlineOutputMapping
          .getDurationExpired().getWDOName();
        String durationExpiredWDOAttributeName = deadlineOutputMapping
          .getDurationExpired().getName();
        Class<?> durationExpiredAttributeTypeClass =
            WDOUtil.getWDOAttributeDataTypeClass(
              durationExpiredWDOName, durationExpiredWDOAttributeName,
              activity.getProcess());

        if (durationExpiredAttributeTypeClass == null
            || !durationExpiredAttributeTypeClass
              .isAssignableFrom(boolean.class)) {

          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity,
              "ActivityDeadlineRedirectToPage", null,
              PROCESSDEFINITIONTOOL.ID_DURATION_EXPIRED_MUST_BE_BOOLEAN,
              WorkflowConstantsPDT.kValidationError));
        }

        QualifiedWDOAttributeName durationExpired =
            deadlineOutputMapping.getDurationExpired();

        // Constant WDO attributes are rejected as targets for deadline output mappings.
        if (WDOUtil.isConstantWDOAttribute(activity.getProcess(),
          durationExpired)) {

          List<String> argList = new ArrayList<String>();

          argList.add(durationExpired.toString());
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity,
              "ActivityDeadlineRedirectToPage", null,
              PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE,
              argList, WorkflowConstantsPDT.kValidationError));
        }
      }

      if (deadlineOutputMapping.getDeadlineExpiryTime() != null) {

        String durationExpiryTimeWDOName = deadlineOutputMapping
          .getDeadlineExpiryTime().getWDOName();
        String durationExpiryTimeWDOAttributeName =
            deadlineOutputMapping.getDeadlineExpiryTime().getName();
        Class<?> durationExpiryTimeAttributeTypeClass =
            WDOUtil.getWDOAttributeDataTypeClass(
              durationExpiryTimeWDOName,
              durationExpiryTimeWDOAttributeName,
              activity.getProcess());

        // The expiry time attribute type must be DateTime or a supertype of it; an unresolved type
        // is also reported.
        if (durationExpiryTimeAttributeTypeClass == null
            || !durationExpiryTimeAttributeTypeClass
              .isAssignableFrom(DateTime.class)) {

          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity,
              "ActivityDeadlineRedirectToPage", null,
              PROCESSDEFINITIONTOOL.ID_DURATION_EXPIRY_TIME_MUST_BE_DATETIME,
              WorkflowConstantsPDT.kValidationError));
        }

        QualifiedWDOAttributeName expiryTime =
            deadlineOutputMapping.getDeadlineExpiryTime();

        if (WDOUtil.isConstantWDOAttribute(activity.getProcess(),
          expiryTime)) {

          List<String> argList = new ArrayList<String>();

          argList.add(expiryTime.toString());
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity,
              "ActivityDeadlineRedirectToPage", null,
              PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE,
              argList, WorkflowConstantsPDT.kValidationError));
        }
      }
    }

    // Everything below validates the handler, so without one the findings so far are final.
    if (deadlineHandler == null) {
      return validationErrors;
    }

    String interfaceName = deadlineHandler.getInterfaceName();
    String methodName = deadlineHandler.getMethodName();
    String fullyQualifiedName = BPOMethodUtil
      .getFullyQualifiedBPOMethodName(interfaceName, methodName);
    boolean deadlineHandlerInvalid = false;

    // A blank interface or method name stops here with one error, before any class lookup.
    if (StringUtil.isNullOrEmpty(interfaceName)) {
      deadlineHandlerInvalid = true;
    } else if (StringUtil.isNullOrEmpty(methodName)) {
      deadlineHandlerInvalid = true;
    }
    if (deadlineHandlerInvalid) {
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_DEADLINE_HANDLER_INVALID,
            WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }
    // The handler is checked in the same order as an allocation function: class, interface and
    // method existence, deprecation, declared parameters, indices, struct types, the definition
    // match, per-parameter mapping and parameter deprecation.
    ProcessValidationDetails bpoValidationDetails =
        validateBPOForDeadlineHandler(activity, interfaceName,
          methodName);

    if (bpoValidationDetails != null) {
      validationErrors.add(bpoValidationDetails);
      return validationErrors;
    }

    /**
     * Check if the interface is deprecated.
     */
    DeprecationDetails interfaceDeprecationDetails =
        DeprecationUtils.getDeprecationDetails(interfaceName);

    if (interfaceDeprecationDetails.isDeprecated()) {
      validationErrors.add(
        DeprecationUtils.createWarning(interfaceDeprecationDetails,
          "ActivityDeadlineRedirectToPage",
          interfaceName, activity));
    }

    DeadlineHandler currentHandlerMappings = new DeadlineHandler();
    String parameterTypeNames = "";

    try {
      // Here the parameter types are read from the fully qualified name and both lookups share one
      // catch, so a failure in either returns a single mismatch error.
      parameterTypeNames = BPOMethodUtil
        .getParameterTypeNamesForMethod(fullyQualifiedName);
      currentHandlerMappings =
          BPOMethodMappingUtil.getDeadlineHandlerFunctionMappings(
            interfaceName, methodName, parameterTypeNames);
    } catch (Exception e) {
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity,
          "ActivityDeadlineRedirectToPage", null,
          PROCESSDEFINITIONTOOL.ID_MAPPED_PARAMETERS_SPECIFIED_NOT_MATCHING_BPO_METHOD,
          WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    /**
     * Check if the BPO method is deprecated.
     */
    DeprecationDetails methodDeprecationDetails =
        DeprecationUtils.getDeprecationDetails(interfaceName, methodName,
          parameterTypeNames);

    if (methodDeprecationDetails.isDeprecated()) {
      validationErrors.add(DeprecationUtils.createWarning(methodDeprecationDetails,
        "ActivityDeadlineRedirectToPage",
        fullyQualifiedName, activity));
    }

    // The handler's formal parameters are used as they are. A null list passes the index and
    // struct checks and is replaced by an empty list in the comparison with the method definition.
    List<FormalParameter> formalParameters =
        deadlineHandler.getFormalParameters();

    if (!uniqueFormalParameterIndices(formalParameters)) {
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity,
          "ActivityDeadlineRedirectToPage", null,
          PROCESSDEFINITIONTOOL.ID_FORMAL_PARAMETER_INDICES_NOT_UNIQUE_WITHIN_DEADLINE_HANDLER_MAPPING,
          WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    int indexOfTypeNotSpecified =
        formalParameterStructTypeNotSpecified(formalParameters);

    if (indexOfTypeNotSpecified > -1) {
      List<Integer> argList = new ArrayList<Integer>();

      argList.add(Integer.valueOf(indexOfTypeNotSpecified));
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity,
          "ActivityDeadlineRedirectToPage", null,
          PROCESSDEFINITIONTOOL.ID_FORMAL_PARAMETER_STRUCT_TYPE_FOR_DEADLINE_HANDLER_CANNOT_BE_BLANK,
          argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    List<ProcessValidationDetails> methodParameterDefinitionValidations =
        validateBPOMethodInputMappingsAgainstBPOMethodDefiniton(
          activity, fullyQualifiedName,
          "ActivityDeadlineRedirectToPage",
          formalParameters,
          currentHandlerMappings.getFormalParameters());

    validationErrors.addAll(methodParameterDefinitionValidations);

    if (methodParameterDefinitionValidations.isEmpty()) {
      EventWaitDeadlineFullDetails mappingDetailsList =
          new EventWaitDeadlineFullDetails();
      String fullyQualifiedHandlerName =
          BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName,
            methodName);

      mappingDetailsList.dtls.addAll(BPOMethodMappingUtil
        .getParameterMappingDetails(activity,
          fullyQualifiedHandlerName, parameterTypeNames,
          formalParameters,
          currentHandlerMappings.getFormalParameters()));

      validationErrors.addAll(
        validateBPOMappings("ActivityDeadlineRedirectToPage",
          activity, mappingDetailsList.dtls));
    }

    /**
     * Get the deprecation warnings for the deprecated BPO method
     * parameters for the mapped parameters.
     */
    validationErrors.addAll(
      DeprecationUtils.getWarnings(formalParameters,
        "ActivityDeadlineRedirectToPage", activity));

    return validationErrors;
  }

  /**
   * Checks the reminder details.
   *
   * @param activity
   *          the Activity to be validated.
   * @param eventWaitData
   *          the event wait meta data.
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> validateReminderData(Activity activity,
    EventWaitData eventWaitData) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    // The reminder list must be non-null, since it is iterated directly; validateEventWaitData
    // checks this before calling.
    Deadline deadline = eventWaitData.getEventWaitDeadlineData();
    List<Reminder> reminders = eventWaitData.getReminders();

    // Reminders require a deadline with either a handler or the complete-activity flag. Without
    // one, a single error is returned and no reminder is checked.
    if (!isDeadlineDataCorrectForReminders(reminders, deadline)) {
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_CANNOT_SPECIFY_REMINDER_WITH_NO_DEADLINE_SPECIFIED,
            WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    Iterator<Reminder> reminderIterator = reminders.iterator();

    while (reminderIterator.hasNext()) {
      Reminder reminder = reminderIterator.next();

      // The reminder identifier is stored on the activity before that reminder's findings are
      // built, and the last reminder's identifier stays set once the loop ends.
      activity.setAuxiliaryID(reminder.getIdentifier());

      // check if delivery offset is NULL
      if (StringUtil.isNullOrEmpty(reminder.getDeliveryOffset())) {

        // Arguments are the reminder and activity identifiers as strings.
        List<String> argList = new ArrayList<String>();

        argList.add(String.valueOf(reminder.getIdentifier()));
        argList.add(String.valueOf(activity.getIdentifier()));
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ListRemindersRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_REMINDER_DELIVERY_OFFSET_NOT_SPECIFIED,
              argList, WorkflowConstantsPDT.kValidationError));
      }
      // Every reminder is also checked for its delivery time, its mapped delivery time attribute
      // and its full notification.
      validationErrors
          .addAll(validateReminderDeliveryTime(activity, deadline, reminder));

      validationErrors
          .addAll(invalidWDOAttributeMappedToReminderDeliveryTime(activity,
            reminder.getDeliveryTime(), reminder.getIdentifier()));

      // The factory must return a NotificationValidator for a reminder's notification, or the cast
      // throws ClassCastException. The reminder flag and the notification's containing activity
      // are set before getValidationDetails runs, and both stay set afterwards.
      ValidatorFactory validatorFactory =
          new DefaultValidatorFactory();
      NotificationValidator notificationValidator =
          (NotificationValidator) validatorFactory
            .getValidator(reminder.getNotification());

      notificationValidator.setReminder(true);

      Notification notification = reminder.getNotification();

      notification.setContainingActivity(activity);
      validationErrors.addAll(notificationValidator
        .getValidationDetails(notification));
    }
    return validationErrors;
  }

  /**
   * Obtain a list of ProcessValidationDetails describing the validation
   * errors from the use of WDO attribute in the use of mapped duration in
   * deadline on the activity. The WDO attribute supplied as mapped duration
   * must be valid, of integer type and not belong to a list WDO.
   *
   * @param activity
   *          the Activity to be validated.
   * @param deadlineDuration
   *          the Activity deadline duration to be validated.
   *
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> invalidWDOAttributeMappedToDeadlineDuration(
    Activity activity, DeadlineDuration deadlineDuration) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    QualifiedWDOAttributeName deadlineDurationWDO =
        deadlineDuration.getMappedDuration();

    // Only a mapped duration is checked here; a fixed value needs no WDO.
    if (deadlineDurationWDO == null) {
      return validationErrors;
    }

    String wdoName = deadlineDurationWDO.getWDOName();
    String wdoAttributeName = deadlineDurationWDO.getName();

    if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttributeName,
      activity.getProcess())) {

      List<String> argList = new ArrayList<String>();

      argList.add(wdoName);
      argList.add(wdoAttributeName);
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity,
          "ActivityDeadlineRedirectToPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_DEADLINE_DURATION_WDO_ATTRIBUTE,
          argList, WorkflowConstantsPDT.kValidationError));
    }

    else {
      // Integer type and list WDO are checked independently, so one attribute can collect both
      // errors; neither check runs if the attribute does not exist.
      if (!AdminUtil.isWDOAttributeAnIntegerType(activity, wdoName,
        wdoAttributeName)) {

        List<String> argList = new ArrayList<String>();

        argList.add(wdoName);
        argList.add(wdoAttributeName);
        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_DEADLINE_DURATION_WDO_ATTRIBUTE_MUST_BE_INTEGER_TYPE,
            argList, WorkflowConstantsPDT.kValidationError));
      }

      /**
       * If the attribute maps to a list WDO then that is invalid.
       */
      if (WDOUtil.isListWDO(activity.getProcess(), wdoName)) {

        List<String> argList = new ArrayList<String>();

        argList.add(wdoName);
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ActivityDeadlineRedirectToPage", null,
              PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
              argList, WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

  /**
   * Obtain a list of ProcessValidationDetails describing the validation
   * errors from the use of WDO attribute in the use of mapped delivery time
   * deadline on the reminder. The WDO attribute supplied as mapped delivery
   * time must be valid, of integer type and not belong to a list WDO.
   *
   * @param activity
   *          the Activity to be validated.
   * @param deliveryTime
   *          delivery time associated with the reminder.
   * @param reminderID
   *          value representing the reminder ID.
   *
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> invalidWDOAttributeMappedToReminderDeliveryTime(
    Activity activity, DeliveryTime deliveryTime, int reminderID) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    if (deliveryTime == null) {
      return validationErrors;
    }

    QualifiedWDOAttributeName deliveryTimeWDO =
        deliveryTime.getMappedDeliveryTime();

    if (deliveryTimeWDO == null) {
      return validationErrors;
    }

    String wdoName = deliveryTimeWDO.getWDOName();
    String wdoAttributeName = deliveryTimeWDO.getName();

    // One argument list, holding the WDO name, reminder ID and activity name, serves both delivery
    // time errors. The name falls back to "" if it cannot be read in the user's locale.
    List<Object> argList = new ArrayList<Object>();

    argList.add(wdoName);
    argList.add(Integer.valueOf(reminderID));

    String activityName = "";

    try {
      activityName = activity.getNameForUserLocale();
    } catch (AppException e) {
      // ignore
    }
    argList.add(activityName);

    // A missing attribute and a non-integer attribute share the same message and arguments.
    if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttributeName,
      activity.getProcess())) {
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity,
          "ListRemindersRedirectPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPED_TO_DELIVERY_TIME,
          argList, WorkflowConstantsPDT.kValidationError));
    }

    else {
      if (!AdminUtil.isWDOAttributeAnIntegerType(activity, wdoName,
        wdoAttributeName)) {

        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ListRemindersRedirectPage", null,
              PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPED_TO_DELIVERY_TIME,
              argList, WorkflowConstantsPDT.kValidationError));
      }

      /**
       * If the attribute maps to a list WDO then that is invalid.
       */
      if (WDOUtil.isListWDO(activity.getProcess(), wdoName)) {

        // The list WDO error uses its own one-element argument list and names the deadline page.
        List<String> wdoNameArg = new ArrayList<String>();

        wdoNameArg.add(wdoName);
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ActivityDeadlineRedirectToPage", null,
              PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
              wdoNameArg, WorkflowConstantsPDT.kValidationError));
      }
    }

    return validationErrors;
  }

  /**
   * Obtain a list of ProcessValidationDetails describing if the subject text
   * contains the correct number of placeholders for mapped variables.
   *
   * @param activity
   *          the Activity to be validated.
   * @param message
   *          message Subject of activity.
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> invalidNumberOfPlaceHoldersInSubjectText(
    Activity activity, Message message) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    // A null message passes; otherwise the placeholder count in every locale must equal the
    // parameter count.
    if (message != null
        && hasInvalidNumberOfPlaceHoldersInMessage(message)) {

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivitySubjectPage", null,
            PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_SUBJECT_PLACEHOLDERS,
            WorkflowConstantsPDT.kValidationError));
    }
    return validationErrors;
  }

  /**
   * Obtain a list of ProcessValidationDetails describing if the action text
   * contains the correct number of place holders for the mapped variables.
   *
   * @param activity
   *          the Activity to be validated.
   * @param actions
   *          the actions associated with the activity.
   * @return The validation errors relevant to this validation.
   */
  List<ProcessValidationDetails> invalidNumberOfPlaceHoldersInActionText(
    Activity activity, List<Action> actions) {
    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    // Only a null list is skipped; every element must be a non-null Action. The action ID is its
    // position as a string.
    if (actions == null) {
      return validationErrors;
    }

    int actionsSize = actions.size();

    for (int j = 0; j < actionsSize; j++) {
      String stringActionID = Integer.toString(j);
      Action action = actions.get(j);
      Message actionMessage = action.getMessage();

      if (actionMessage != null
          && hasInvalidNumberOfPlaceHoldersInMessage(actionMessage)) {

        ArrayList<String> argList = new ArrayList<String>();
        // A null page ID becomes "" in the message argument.
        String pageId =
            action.getPageId() == null ? "" : action.getPageId();

        argList.add(pageId);
        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity,
            "ActivityActionsRedirectToPage",
            stringActionID,
            PROCESSDEFINITIONTOOL.ID_INVALID_NUMBER_OF_ACTION_PLACEHOLDERS,
            argList, WorkflowConstantsPDT.kValidationError));
      }

      // AdminUtil's message validations run for every action, including those whose message is
      // null.
      validationErrors.addAll(
        AdminUtil.getMessageValidations(activity,
          "ActivityActionsRedirectToPage",
          stringActionID, actionMessage, activity.getProcess()));
    }
    return validationErrors;
  }

  /**
   * Validate an Activity's Event Wait and allow subclasses to amend
   * validation where necessary.
   *
   * @param activity
   *          The activity to validate.
   * @return List of ProcessValidationDetails specifying errors in the event
   *         wait.
   */
  List<ProcessValidationDetails> validateEventWaitData(Activity activity) {

    List<ProcessValidationDetails> listOfErrors =
        new ArrayList<ProcessValidationDetails>();

    // Missing event wait data is reported as having no events and ends validation.
    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);

    // if there is no event wait data, there is not a lot to validate
    if (eventWaitData == null) {
      listOfErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityEventWaitPage", null,
            PROCESSDEFINITIONTOOL.ID_NO_EVENTS_LISTED,
            WorkflowConstantsPDT.kValidationError));
      return listOfErrors;
    }

    List<Event> events = eventWaitData.getEvents();

    int size = 0;

    // An empty event list is reported, but checking continues with size 0, so the event loops do
    // nothing while output mappings, deadline and reminders are still checked.
    if (events == null || events.size() == 0) {
      listOfErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityEventWaitPage", null,
            PROCESSDEFINITIONTOOL.ID_NO_EVENTS_LISTED,
            WorkflowConstantsPDT.kValidationError));
    }

    else {
      size = events.size();
    }

    List<Event> listOfDuplicatedEvents = new ArrayList<Event>();
    List<Event> multipleOccurringEvents = new ArrayList<Event>();

    for (int i = 0; i < size; i++) {
      Event currentEvent = events.get(i);

      // For each event, the class and type must exist, the match data must be valid, and any
      // multiple occurring WDO must be a list WDO.
      ProcessValidationDetails validationDetails =
          validateEventClassAndType(currentEvent, activity);

      if (validationDetails != null) {
        listOfErrors.add(validationDetails);
      }

      validationDetails = validateEventMatchDataWDO(currentEvent,
        activity);

      if (validationDetails != null) {
        listOfErrors.add(validationDetails);
      }

      listOfErrors
          .addAll(validateMultipleOccurringEvent(currentEvent, activity));

      // check on duplicate events by using a clone of the list and
      // removing the current event
      List<Event> eventsExcludingCurrent = new ArrayList<Event>();

      eventsExcludingCurrent.addAll(events);
      // remove(i) is the index overload, dropping only this position; contains then uses
      // Event.equals. listOfDuplicatedEvents stops a repeat from being reported twice: with equal
      // events E1 and E2, the first pass reports E1, and the second finds E2 already listed
      // through its equality with E1.
      eventsExcludingCurrent.remove(i);

      if (eventsExcludingCurrent.contains(currentEvent)
          && !listOfDuplicatedEvents.contains(currentEvent)) {

        List<String> argumentList = new ArrayList<String>();

        argumentList.add(
          currentEvent.getEventClass() + "." + currentEvent.getEventType());

        String eventMatchData = null;

        if (currentEvent.getEventData() != null) {
          eventMatchData = currentEvent.getEventData().toString();
        }
        argumentList.add(eventMatchData);
        listOfErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              "ActivityEventWaitPage", null,
              PROCESSDEFINITIONTOOL.ID_EVENT_DUPLICATED, argumentList,
              WorkflowConstantsPDT.kValidationError));

        listOfDuplicatedEvents.add(currentEvent);
      }

      if (currentEvent.getMultipleOccurringEvent() != null) {
        multipleOccurringEvents.add(currentEvent);
      }
    }

    // check the multiple occurring events to see they are not used in
    // other event wait events
    for (int i = 0; i < size; i++) {
      Event currentEvent = events.get(i);

      for (Event multipleOccurringEvent : multipleOccurringEvents) {

        // An event with the same class and type as a multiple occurring event but a different
        // identifier is reported; the multiple occurring event itself is exempt through its own
        // identifier. Two multiple occurring events with the same class and type report each
        // other, giving two entries.
        if (multipleOccurringEvent.getEventClass()
          .equals(currentEvent.getEventClass())
            && multipleOccurringEvent.getEventType()
              .equals(currentEvent.getEventType())
            && multipleOccurringEvent
              .getIdentifier() != currentEvent.getIdentifier()) {

          List<String> argumentList = new ArrayList<String>();

          argumentList.add(currentEvent.toString());
          listOfErrors
              .add(ValidationAdminUtil.workflowValidationDetails(activity,
                "ActivityEventWaitPage", null,
                PROCESSDEFINITIONTOOL.ID_EVENT_FOR_MULTIPLE_OCCURRING_EVENT_CANNOT_BE_USED_IN_ANOTHER_EVENT_WAIT,
                argumentList, WorkflowConstantsPDT.kValidationError));
        }
      }
    }

    // Output mappings and the deadline are always checked; reminders only when their list is
    // non-null.
    listOfErrors
        .addAll(validateEventWaitOutputMappings(activity, eventWaitData));

    listOfErrors.addAll(validateDeadlineData(activity, eventWaitData));

    // validate the reminder data for the event wait activity
    if (eventWaitData.getReminders() != null) {
      listOfErrors.addAll(validateReminderData(activity, eventWaitData));
    }
    return listOfErrors;
  }

  /**
   * Validates the event class and type of the specified event. Specified
   * event class and type, should map to a unique configured Event.
   *
   * @param event
   *          to be validated.
   * @param activity
   *          the event being validated is used in.
   * @return validationDetails detailing the validation exception if any.
   */
  ProcessValidationDetails validateEventClassAndType(Event event,
    Activity activity) {

    String eventClassStr = event.getEventClass();
    String eventTypeStr = event.getEventType();
    String eventMatchData = null;

    if (event.getEventData() != null) {
      eventMatchData = event.getEventData().toString();
    }

    // The class and type pair is looked up through the event type entity; when it is found, null
    // is returned.
    EventType eventType = EventTypeFactory.newInstance();
    EventTypeKey eventTypeKey = new EventTypeKey();

    eventTypeKey.eventClass = eventClassStr;
    eventTypeKey.eventType = eventTypeStr;

    try {
      NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

      eventType.read(notFoundIndicator, eventTypeKey);

      if (!notFoundIndicator.isNotFound()) {
        return null;
      }
    }

    catch (AppException e) {
      // Lookup failures are not findings: they propagate out of validation as AppRuntimeException.
      throw new AppRuntimeException(e);
    } catch (InformationalException e) {
      throw new AppRuntimeException(e);
    }

    // Arguments are "class.type" and the match data string, which may be null.
    List<String> argumentList = new ArrayList<String>();

    argumentList.add(eventClassStr + "." + eventTypeStr);
    argumentList.add(eventMatchData);

    return ValidationAdminUtil.workflowValidationDetails(activity,
      "ActivityEventWaitPage", null,
      PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_DETAILS, argumentList,
      WorkflowConstantsPDT.kValidationError);
  }

  /**
   * Validates the event match data which is (WDO) attribute of the specified
   * event is specified, non-null and points to a valid WDO attribute.
   *
   * @param event
   *          to be validated.
   * @param activity
   *          the event is used in.
   * @return List of ProcessValidationDetails detailing the validation
   *         exception if any.
   */
  ProcessValidationDetails validateEventMatchDataWDO(Event event,
    Activity activity) {

    QualifiedWDOAttributeName qualifiedWDOAttributeName =
        event.getEventData();

    // Each check returns at once, so at most one finding is produced per event, and missing match
    // data is tested first.
    if (qualifiedWDOAttributeName == null) {

      List<String> argumentList = new ArrayList<String>();

      argumentList.add(event.toString());
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_MISSING_EVENT_MATCH_DATA,
        argumentList, WorkflowConstantsPDT.kValidationError);
    }

    // A list WDO index used as match data needs the activity to be in a loop, and the named WDO
    // must be a list WDO.
    boolean isActivityInALoop =
        LoopActivityValidation.isActivityInLoop(activity);
    boolean isListWDOIndex = WDOUtil
      .isListWDOIndex(qualifiedWDOAttributeName.toString());

    // Check that the list WDO index is within a loop activity
    if (isListWDOIndex && !isActivityInALoop) {

      List<String> argumentList = new ArrayList<String>();

      argumentList.add(qualifiedWDOAttributeName.toString());
      argumentList.add(event.toString());
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_MATCH_DATA_WDO_INDEXED_ITEM_FROM_LIST_WDO_ACTIVITY_NOT_IN_LOOP,
        argumentList, WorkflowConstantsPDT.kValidationError);
    }

    // Check if the list WDO used is a valid list WDO.
    String eventMatchDataWDOName =
        WDOUtil.getWDONameForSingleInstanceofListWDO(
          qualifiedWDOAttributeName.getWDOName());

    boolean isEventMatchDataWDOAListWDO = WDOUtil
      .isListWDO(activity.getProcess(), eventMatchDataWDOName);

    if (isListWDOIndex && !isEventMatchDataWDOAListWDO) {

      List<String> argumentList = new ArrayList<String>();

      argumentList.add(qualifiedWDOAttributeName.toString());
      argumentList.add(event.toString());
      argumentList.add(eventMatchDataWDOName);
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_MATCH_DATA_WDO_INDEXED_ITEM_FROM_LIST_WDO_USED_NOT_A_LIST_WDO,
        argumentList, WorkflowConstantsPDT.kValidationError);
    }

    String eventMatchDataWDOAttributeName =
        qualifiedWDOAttributeName.getName();

    // Need to know if the multiple occurring event is specified on the event
    boolean multipleOccurringEventSpecified = true;
    // The flag starts true and is cleared if the event has no multiple occurring data or its list
    // WDO is not in the process. With no data, the name stays "" for the lookup.
    String multipleOccurringEventListWDOName = "";
    MultipleOccurringEvent multipleOccurringEvent =
        event.getMultipleOccurringEvent();

    if (multipleOccurringEvent == null) {
      multipleOccurringEventSpecified = false;
    } else {
      multipleOccurringEventListWDOName =
          multipleOccurringEvent.getListWDOName();
    }

    WDODefinition multipleOccurringEventWDO =
        WDOUtil.getWDO(activity.getProcess(),
          multipleOccurringEventListWDOName);

    if (multipleOccurringEventWDO == null) {
      multipleOccurringEventSpecified = false;
    }

    // Context task attributes cannot be used as match data for a multiple
    // occurring event.
    if (activity instanceof ManualActivity
        || activity instanceof ParallelActivity) {
      // For manual and parallel activities, a task context attribute is accepted as match data
      // only when no multiple occurring WDO is in effect, and it then returns before the type
      // checks.
      String qualifiedName =
          eventMatchDataWDOName + "." + eventMatchDataWDOAttributeName;

      if (WDOUtil.isTaskWDOAttribute(qualifiedName)
          && multipleOccurringEventSpecified) {

        List<String> argList = new ArrayList<String>();

        argList.add(multipleOccurringEventListWDOName);
        argList.add(event.toString());
        return ValidationAdminUtil.workflowValidationDetails(activity,
          "ActivityEventWaitPage", null,
          PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_EVENT_SPECIFIED_INVALID_EVENT_MATCH_DATA,
          argList, WorkflowConstantsPDT.kValidationError);
      }

      else if (WDOUtil.isTaskWDOAttribute(qualifiedName)
          && !multipleOccurringEventSpecified) {

        return null;
      }
    }

    Class<?> wdoAttributeTypeClass =
        WDOUtil.getWDOAttributeDataTypeClass(eventMatchDataWDOName,
          eventMatchDataWDOAttributeName, activity.getProcess());

    // type class should be present and not be list object only long type
    // should be allowed
    if (wdoAttributeTypeClass == null) {
      List<String> argList = new ArrayList<String>();

      argList.add(eventMatchDataWDOName);
      argList.add(eventMatchDataWDOAttributeName);
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_MATCH_DATA_WDO,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    // A missing type and a non-long type give different messages, both naming the WDO and the
    // attribute.
    if (!BPOMethodMappingUtil.assignableDataTypes(wdoAttributeTypeClass,
      long.class)) {

      List<String> argList = new ArrayList<String>();

      argList.add(eventMatchDataWDOName);
      argList.add(eventMatchDataWDOAttributeName);
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_EVENT_MATCH_WDO_ATTRIBUTE_MUST_BE_LONG_TYPE,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    if (!multipleOccurringEventSpecified && isListWDOIndex) {
      // Any other validations cannot be performed and so return null
      return null;
    }

    // The remaining checks are exclusive branches: a list WDO without repetition outside a
    // parallel activity, a repeating event whose match data is not the list's attribute, or a
    // parallel index in a non-parallel activity or on the wrong list WDO.
    boolean isParallelActivityListWDOIndex =
        WDOUtil.isParallelActivityListWDOIndex(
          qualifiedWDOAttributeName.toString());
    boolean isParallelActivity =
        ActivityUtil.isParallelActivity(activity);

    if (!multipleOccurringEventSpecified && !isParallelActivity
        && WDOUtil.isListWDO(activity.getProcess(),
          eventMatchDataWDOName)) {

      List<String> argList = new ArrayList<String>();

      argList.add(event.toString());
      argList.add(qualifiedWDOAttributeName.toString());
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_EVENT_NOT_SPECIFIED_INVALID_LIST_WDO_EVENT_MATCH_DATA,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    else if (multipleOccurringEventSpecified && !EventWaitActivityAdmin
      .isMultipleOccurringEventListWDOAttributeUsedAsEventMatchData(
        activity.getProcess(), eventMatchDataWDOName,
        eventMatchDataWDOAttributeName,
        multipleOccurringEventListWDOName)) {

      List<String> argList = new ArrayList<String>();

      argList.add(multipleOccurringEventListWDOName);
      argList.add(event.toString());
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_EVENT_SPECIFIED_INVALID_EVENT_MATCH_DATA,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    else if (isParallelActivityListWDOIndex && !isParallelActivity) {
      List<String> argList = new ArrayList<String>();

      argList.add(qualifiedWDOAttributeName.toString());
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPING_NOT_A_PARALLEL_ACTIVITY,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    else if (isParallelActivityListWDOIndex && isParallelActivity) {
      String parallelActivityListWDO =
          ActivityUtil.getParallelActivityListWDOName(
            activity.getProcess(), activity.getIdentifier());

      if (!eventMatchDataWDOName.equals(parallelActivityListWDO)) {
        List<String> argList = new ArrayList<String>();

        argList.add(qualifiedWDOAttributeName.getWDOName());
        argList.add(eventMatchDataWDOName);
        argList.add(parallelActivityListWDO);
        return ValidationAdminUtil.workflowValidationDetails(activity,
          "ActivityEventWaitPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_PARALLEL_WDO_MAPPING_PARALLEL_LIST_WDO_NOT_USED,
          argList, WorkflowConstantsPDT.kValidationError);
      }
    }

    // Reached when no branch above returned; a parallel index must also name a list WDO.
    if (isParallelActivityListWDOIndex
        && !isEventMatchDataWDOAListWDO) {
      List<String> argumentList = new ArrayList<String>();

      argumentList.add(qualifiedWDOAttributeName.toString());
      argumentList.add(eventMatchDataWDOName);
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPING_LIST_PARALLEL_WDO_USED_NOT_A_LIST_WDO,
        argumentList, WorkflowConstantsPDT.kValidationError);
    }
    return null; // no errors to report
  }

  /**
   * Validates the WDO attribute mappings that make up the event wait output
   * mappings are valid and do not represent any duplication errors.
   *
   * @param activity
   *          the Activity to be validated.
   * @param eventWaitData
   *          the event wait metadata.
   * @return eventMappingValidationDetails detailing the exception of
   *         validation failure, if any.
   */
  List<ProcessValidationDetails> validateEventWaitOutputMappings(
    Activity activity, EventWaitData eventWaitData) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    EventOutputMappings eventOutputMappings =
        eventWaitData.getEventOutputMappings();

    // Each mapped output is checked against its expected type: String for event type and
    // raised-by, long for event data, DateTime for time raised. Unmapped outputs are skipped.
    if (eventOutputMappings != null) {
      // check the event type WDO attribute
      QualifiedWDOAttributeName eventTypeQualifiedWDOAttributeName =
          eventOutputMappings.getEventType();

      if (eventTypeQualifiedWDOAttributeName != null) {
        ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              String.class, eventTypeQualifiedWDOAttributeName);

        if (validationError != null) {
          validationErrors.add(validationError);
        }
      }

      // check the event raised by WDO attribute
      QualifiedWDOAttributeName raisedByQualifiedWDOAttributeName =
          eventOutputMappings.getEventRaisedBy();

      if (raisedByQualifiedWDOAttributeName != null) {
        ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              String.class, raisedByQualifiedWDOAttributeName);

        if (validationError != null) {
          validationErrors.add(validationError);
        }
      }

      // check the event output data WDO attribute
      QualifiedWDOAttributeName eventOutputQualifiedWDOAttributeName =
          eventOutputMappings.getEventOutputData();

      if (eventOutputQualifiedWDOAttributeName != null) {
        ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              long.class, eventOutputQualifiedWDOAttributeName);

        if (validationError != null) {
          validationErrors.add(validationError);
        }
      }

      // check the event time raised WDO attribute
      QualifiedWDOAttributeName timeRaisedQualifiedWDOAttributeName =
          eventOutputMappings.getEventTimeRaised();

      if (timeRaisedQualifiedWDOAttributeName != null) {
        ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              DateTime.class, timeRaisedQualifiedWDOAttributeName);

        if (validationError != null) {
          validationErrors.add(validationError);
        }
      }

      // event type attribute and the event raised by attribute should be
      // different
      if (eventTypeQualifiedWDOAttributeName != null
          && raisedByQualifiedWDOAttributeName != null) {
        // Event type and raised-by must not map to the same attribute; both the WDO and attribute
        // names must match for the error.
        if (eventTypeQualifiedWDOAttributeName.getName()
          .equals(raisedByQualifiedWDOAttributeName.getName())
            && eventTypeQualifiedWDOAttributeName.getWDOName()
              .equals(raisedByQualifiedWDOAttributeName
                .getWDOName())) {

          List<String> argList = new ArrayList<String>();

          argList.add(eventTypeQualifiedWDOAttributeName.getWDOName()
              + "."
              + eventTypeQualifiedWDOAttributeName.getName());
          validationErrors.add(ValidationAdminUtil
            .workflowValidationDetails(activity,
              "ActivityEventWaitPage", null,
              PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_ATTRIBUTE_FOR_EVENT_TYPE_AND_RAISED_BY,
              argList, WorkflowConstantsPDT.kValidationError));
        }
      }
    }
    return validationErrors;
  }

  /**
   * Validates the multiple occurring event. The WDO used to allow the event
   * to be raised multiple times must exist and be a list WDO.
   *
   * @param event
   *          to be validated.
   * @param activity
   *          the event is used in.
   * @return multipleOccurringEventValidationErrors detailing the exception of
   *         validation failure, if any.
   */
  List<ProcessValidationDetails> validateMultipleOccurringEvent(
    Event event, Activity activity) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    MultipleOccurringEvent multipleOccurringEvent =
        event.getMultipleOccurringEvent();

    // Checks stop at the first failure: blank list WDO name, name not in the process, WDO not a
    // list. A blank name is still passed as the first message argument.
    if (multipleOccurringEvent == null) {
      return validationErrors;
    }

    String multipleOccurringEventWDOName =
        multipleOccurringEvent.getListWDOName();

    if (StringUtil.isNullOrEmpty(multipleOccurringEventWDOName)) {

      List<String> argList = new ArrayList<String>();

      argList.add(multipleOccurringEventWDOName);
      argList.add(event.toString());

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityEventWaitPage", null,
            PROCESSDEFINITIONTOOL.ID_INVALID_WDO_SPECIFIED_AS_MULTIPLE_OCCURRING_EVENT,
            argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    WDODefinition multipleOccurringEventWDO =
        WDOUtil.getWDO(activity.getProcess(),
          multipleOccurringEventWDOName);

    if (multipleOccurringEventWDO == null) {

      List<String> argList = new ArrayList<String>();

      argList.add(multipleOccurringEventWDOName);
      argList.add(event.toString());

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityEventWaitPage", null,
            PROCESSDEFINITIONTOOL.ID_INVALID_WDO_SPECIFIED_AS_MULTIPLE_OCCURRING_EVENT,
            argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    if (!multipleOccurringEventWDO.getIsListWDO()) {

      List<String> argList = new ArrayList<String>();

      argList.add(multipleOccurringEventWDOName);
      argList.add(event.toString());

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityEventWaitPage", null,
            PROCESSDEFINITIONTOOL.ID_WDO_SPECIFIED_AS_MULTIPLE_OCCURRING_EVENT_NOT_A_LIST_WDO,
            argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    return validationErrors;
  }

  /**
   * Determine if the Formal Parameters have unique indices.
   *
   * @param formalParameters
   *          List of BPO Method Mappings for the Formal Method Parameters
   *          used as the environment variable mappings are associated with a
   *          BPO Method.
   * @return <code>true</code> if indices within formal parameters list are
   *         unique, <code>false</code> otherwise. if list is <code>null</code>
   *         or empty returns <code>true</code>.
   */
  boolean uniqueFormalParameterIndices(
    List<FormalParameter> formalParameters) {

    // Indices are boxed to Long and checked with List.contains, so the scan grows with the square
    // of the list size. The first repeat returns false; for example indices 0, 1, 1 fail on the
    // third entry.
    List<Long> indices = new ArrayList<Long>();
    int formalParametersSize = 0;

    if (formalParameters != null) {
      formalParametersSize = formalParameters.size();
    }

    for (int i = 0; i < formalParametersSize; i++) {
      FormalParameter formalParameter = formalParameters.get(i);
      Long index = Long.valueOf(formalParameter.getIndex());

      if (indices.contains(index)) {
        return false;
      }

      indices.add(index);
    }
    return true;
  }

  /**
   * Validate transitions that are associated with the passed activity.
   *
   * @param activity
   *          Activity to validate.
   * @return List of ProcessValidationDetails describing any errors in
   *         transitions associated with activity.
   */
  List<ProcessValidationDetails> validateTransitionsFromActivity(
    Activity activity) {

    /**
     * Conditions on all Transitions from an Activity result in a warning.
     */
    boolean hasConditionsOnAllTransitions = true;
    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    List<Transition> transitionList =
        activity.getProcess().getFromTransitions(activity.getIdentifier());
    // No outgoing transitions means there is nothing to warn about.
    int size = transitionList.size();

    // Check that there is one or more "fromTransitions" for the passed
    // Activity
    if (size == 0) {
      return validationErrors;
    }

    // The loop stops at the first transition without a condition. Example: three outgoing
    // transitions with two conditions give no warning; all three conditional give one warning.
    for (int i = 0; i < size; i++) {
      Transition transition = transitionList.get(i);

      if (transition.getTransitionCondition() == null) {
        hasConditionsOnAllTransitions = false;
        // Don't continue the loop if there is already one found.
        break;
      }
    }

    if (hasConditionsOnAllTransitions) {
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(activity,
          "ActivityViewPage", null,
          PROCESSDEFINITIONTOOL.ID_CONDITION_ON_ALL_OUTGOING_TRANSITIONS,
          WorkflowConstantsPDT.kValidationWarning));
    }
    return validationErrors;
  }

  /**
   * Obtain validation errors for a BPO interface method, by validating the
   * method mappings against the BPO method definition.
   *
   * @param activity
   *          the Activity to be validated.
   * @param fullyQualifiedBPOMethodName
   *          parameter used by the Activity and mapped to the WDO attributes
   *          as inputs that are associated to a BPO Method.
   * @param componentType
   *          the page that is being used to map the formal parameters to
   *          WDO attributes.
   * @param formalParameterMetadataMappings
   *          List of BPO Method Mappings for the Formal Method Parameters
   *          used as the environment variable mappings are associated with a
   *          BPO Method.
   * @param bpoMethodDefinitionFormalParameterMappings
   *          List of BPO Method Mappings for the Formal Method Parameters.
   *
   * @return validationDetails detailing the specific exception of validation
   *         failure if any.
   */
  List<ProcessValidationDetails>
      validateBPOMethodInputMappingsAgainstBPOMethodDefiniton(
        Activity activity, String fullyQualifiedBPOMethodName,
        String componentType,
        List<FormalParameter> formalParameterMetadataMappings,
        List<FormalParameter> bpoMethodDefinitionFormalParameterMappings) {

    // Null lists are replaced by empty ones so FormalParametersValidator always receives lists; a
    // new validator is created for each call.
    List<FormalParameter> formalParameterListForValidations =
        new ArrayList<FormalParameter>();

    if (formalParameterMetadataMappings != null) {
      formalParameterListForValidations =
          formalParameterMetadataMappings;
    }

    List<FormalParameter> bpoMethodDefinitionFormalParameterListForValidations =
        new ArrayList<FormalParameter>();

    if (bpoMethodDefinitionFormalParameterMappings != null) {
      bpoMethodDefinitionFormalParameterListForValidations =
          bpoMethodDefinitionFormalParameterMappings;
    }

    FormalParametersValidator formalParametersValidator =
        new FormalParametersValidator();

    return formalParametersValidator
      .validate(activity, fullyQualifiedBPOMethodName, componentType,
        formalParameterListForValidations,
        bpoMethodDefinitionFormalParameterListForValidations);
  }

  /**
   * Find the first formal parameter whose struct parameter has no type.
   *
   * @param formalParameters
   *          the formal parameters to check.
   * @return the index of that parameter in the list, or -1 if there is none.
   */
  int formalParameterStructTypeNotSpecified(
    List<FormalParameter> formalParameters) {

    // Parameters without a struct parameter are ignored, and a null list returns -1.
    if (formalParameters == null) {
      return -1;
    }

    int formalParametersSize = formalParameters.size();

    for (int i = 0; i < formalParametersSize; i++) {
      FormalParameter formalParameter = formalParameters.get(i);

      // Example: in [plain, struct with type, struct with blank type] the result is 2.
      if (formalParameter.getStructParameter() != null && StringUtil
        .isNullOrEmpty(formalParameter.getStructParameter().getType())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Obtain the activity name in the current user's locale for use in
   * validation messages.
   *
   * @param activity
   *          the activity.
   * @return the activity name, or an empty string if it cannot be read.
   */
  protected static String getActivityName(Activity activity) {

    String activityName;

    // Reads the name in the current user's locale; an AppException yields "" so message building
    // can continue.
    try {
      activityName =
          activity.getName().getTextForCurrentUserLocale();
    } catch (AppException ae) {
      activityName = "";
    }

    return activityName;
  }

  /**
   * Check whether deadline data is specified if reminders are present. If
   * there are no reminders, deadline data is not required.
   *
   * @param reminders
   *          the reminders belonging to the event wait activity.
   * @param deadline
   *          the event wait deadline data.
   * @return true if deadline data is specified.
   */
  private static boolean isDeadlineDataCorrectForReminders(
    List<Reminder> reminders, Deadline deadline) {

    // No reminders need no deadline. Otherwise the deadline must exist and have a handler or the
    // complete-activity flag; a duration alone is not enough.
    if (reminders == null || reminders.size() == 0) {
      return true;
    }

    if (deadline == null) {
      return false;
    }

    DeadlineHandler deadlineHandler = deadline.getDeadlineHandler();

    boolean completeActivity = deadline.getCompleteActivity();

    if (deadlineHandler == null && !completeActivity) {
      return false;
    }
    return true;
  }

  /**
   * Check is a deadline is set; if it is, the reminder delivery time must
   * not be set above the deadline duration.
   *
   * @param activity
   *          activity to validate
   * @param deadline
   *          Deadline for the Activity if it has one
   * @param reminder
   *          The reminder to validate
   * @return validationErrors and errors found if any.
   */
  private static List<ProcessValidationDetails>
      validateReminderDeliveryTime(Activity activity, Deadline deadline,
        Reminder reminder) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    boolean deliveryTimeNotPresent = false;

    // reminder delivery time null check
    if (reminder.getDeliveryTime() == null
        || (reminder.getDeliveryTime().getDeliveryTime() == 0
            && reminder.getDeliveryTime()
              .getMappedDeliveryTime() == null)) {
      deliveryTimeNotPresent = true;
    }

    if (deliveryTimeNotPresent) {
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ListRemindersRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_REMINDER_DELIVERY_TIME_NOT_SPECIFIED,
            WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    // The test is > 0, so a positive fixed value combined with a mapped attribute is rejected.
    if (reminder.getDeliveryTime().getDeliveryTime() > 0
        && reminder.getDeliveryTime()
          .getMappedDeliveryTime() != null) {

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ListRemindersRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_REMINDER_MAPPED_DELIVERY_TIME_OR_VALUE_REQUIRED,
            WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    // The deadline is non-null here, because validateReminderData calls this only after
    // isDeadlineDataCorrectForReminders passed for a non-empty list.
    DeadlineDuration deadlineDuration =
        deadline.getDeadlineDuration();
    int deliveryTimeInSeconds =
        reminder.getDeliveryTime().getDeliveryTime();
    int durationTimeInSeconds = 0;

    if (deadlineDuration != null) {
      durationTimeInSeconds = deadlineDuration.getDuration();
    }

    // Compared only when both values are fixed and nonzero; a mapped value on either side is not
    // checked here. Example: deadline 3600, reminder 1800 passes; reminder 3600 is reported, since
    // equal counts too.
    if ((deliveryTimeInSeconds != 0) && (durationTimeInSeconds != 0)
        && (deliveryTimeInSeconds >= durationTimeInSeconds)) {

      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            "ListRemindersRedirectPage", null,
            PROCESSDEFINITIONTOOL.ID_REMINDER_DELIVERY_TIME_GREATER_THAN_DEADLINE_TIMEOUT_INTERVAL,
            WorkflowConstantsPDT.kValidationError));
    }
    return validationErrors;
  }

  /**
   * Obtain validation error when WDO attribute used in text parameter is
   * invalid.
   *
   * @param activity
   *          Activity being validated.
   * @param wdoAttribute
   *          The WDO attribute being validated.
   * @param actionType
   *          the code of the type of action type being validated.
   * @param isSecondaryAction
   *          flag to specify if the action is a secondary action.
   * @param componentType
   *          the component type.
   * @param pageID
   *          the action page ID.
   * @param stringActionID
   *          string representation of the action ID.
   * @return ProcessValidationDetails detailing the error for invalid WDO
   *         attribute used in a text parameter for an action.
   */
  private static ProcessValidationDetails
      getValidationErrorForInvalidWDOInTextParameter(Activity activity,
        QualifiedWDOAttributeName wdoAttribute, String actionType,
        boolean isSecondaryAction, String componentType, String pageID,
        String stringActionID) {

    // Arguments are the WDO name, attribute name and page ID. Action type is checked before the
    // secondary flag, so notification and reminder actions get the notification message whatever
    // the flag; the reminder page gets no action ID. Only secondary actions use the caller's
    // componentType.
    List<String> argList = new ArrayList<String>();

    argList.add(wdoAttribute.getWDOName());
    argList.add(wdoAttribute.getName());
    argList.add(pageID);

    if (actionType.equals("NOTIFICATION_ACTION")) {
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "NotificationActionsPage",
        stringActionID,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_ACTION_TEXT,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    else if (actionType.equals("REMINDER_ACTION")) {
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ListRemindersRedirectPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_ACTION_TEXT,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    else if (!isSecondaryAction) {
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityActionsRedirectToPage",
        stringActionID,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPED_TO_ACTION_TEXT,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    return ValidationAdminUtil.workflowValidationDetails(activity,
      componentType, stringActionID,
      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE_MAPPED_TO_SECONDARY_ACTION_MESSAGE_TEXT,
      argList, WorkflowConstantsPDT.kValidationError);
  }

  /**
   * Obtain validation error for WDO attribute mapped as a Link Parameter
   * invalid.
   *
   * @param activity
   *          the Activity being validated.
   * @param wdoAttribute
   *          the WDO attribute being validated.
   * @param linkParameter
   *          the link parameter being validated.
   * @param actionType
   *          the action type being validated.
   * @param isSecondaryAction
   *          flag to specify if the action is a secondary action.
   * @param componentType
   *          the component type.
   * @param pageID
   *          the Page ID.
   * @param stringActionID
   *          string representation of the action ID.
   * @return ProcessValidationDetails detailing the error for invalid WDO
   *         attribute mapped as a Link Parameter for an action.
   */
  private static ProcessValidationDetails
      getValidationErrorForInvalidWDOInLinkParameter(Activity activity,
        QualifiedWDOAttributeName wdoAttribute,
        LinkParameter linkParameter, String actionType,
        boolean isSecondaryAction, String componentType, String pageID,
        String stringActionID) {

    // Adds the link parameter name as the third argument, before the page ID. Reminders are tested
    // before notifications here; the outcome is the same, since the two codes differ.
    List<String> argList = new ArrayList<String>();

    argList.add(wdoAttribute.getWDOName());
    argList.add(wdoAttribute.getName());
    argList.add(linkParameter.getName());
    argList.add(pageID);

    if (actionType.equals("REMINDER_ACTION")) {
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ListRemindersRedirectPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_ACTION_LINK,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    else if (actionType.equals("NOTIFICATION_ACTION")) {
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "NotificationActionsPage",
        stringActionID,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_NOTIFICATION_ACTION_LINK,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    else if (!isSecondaryAction) {
      return ValidationAdminUtil.workflowValidationDetails(activity,
        "ActivityActionsRedirectToPage",
        stringActionID,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPED_TO_ACTION_LINK,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    return ValidationAdminUtil.workflowValidationDetails(activity,
      componentType, stringActionID,
      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPED_TO_SECONDARY_ACTION_LINK_PARAM,
      argList, WorkflowConstantsPDT.kValidationError);
  }

  /**
   * Validate that a BPO interface and BPO method references are configured
   * correctly for an Activity allocation strategy.
   *
   * @param activity
   *          Activity being validated.
   * @param interfaceName
   *          The interface name used for the allocation strategy.
   * @param methodName
   *          The method name used for the allocation strategy.
   * @param allocationType
   *          the code of the type of allocation strategy.
   *
   * @return ProcessValidationDetails detailing any validation errors if any
   *         in relation to BPO interface and BPO method references.
   */
  private static ProcessValidationDetails validateBPOForAllocationStrategy(
    Activity activity, String interfaceName, String methodName,
    String allocationType) {

    CatEntry bpoMethodError = null;
    String redirectString = null;
    // Three checks in order, each returning one finding: the interface class must be on the
    // classpath, must be an interface, and must declare the method. The allocation type picks both
    // the message and the page.
    Class<?> bpoClass = BPOMethodUtil.isClassOnClasspath(interfaceName);

    // check if class not found
    if (bpoClass == null) {

      if (allocationType.equals(
        "NOTIFICATION_ALLOCATION_STRATEGY")) {

        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_NOTIFICATION_ALLOCATION_STRATEGY_NOT_FOUND;
        redirectString =
            "ActivityNotificationPage";
      }

      else if (allocationType.equals(
        "REMINDER_ALLOCATION_STRATEGY")) {

        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_REMINDER_ALLOCATION_STRATEGY_NOT_FOUND;
        redirectString =
            "ListRemindersRedirectPage";
      }

      else {
        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_ACTIVITY_ALLOCATION_STRATEGY_NOT_FOUND;
        redirectString = "ActivityViewPage";
      }

      List<String> argList = new ArrayList<String>();

      argList.add(interfaceName);
      argList.add(getActivityName(activity));

      return ValidationAdminUtil.workflowValidationDetails(activity,
            redirectString, null, bpoMethodError, argList,
            WorkflowConstantsPDT.kValidationError);
    }

    if (!BPOMethodUtil.isClassAnInterface(bpoClass)) {

      if (allocationType.equals(
        "NOTIFICATION_ALLOCATION_STRATEGY")) {

        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_NOTIFICATION_ALLOCATION_STRATEGY_NOT_INTERFACE;
        redirectString =
            "ActivityNotificationPage";
      }

      else if (allocationType.equals(
        "REMINDER_ALLOCATION_STRATEGY")) {

        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_REMINDER_ALLOCATION_STRATEGY_NOT_INTERFACE;
        redirectString =
            "ListRemindersRedirectPage";
      }

      else {
        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_ACTIVITY_ALLOCATION_STRATEGY_NOT_INTERFACE;
        redirectString = "ActivityViewPage";
      }

      List<String> argList = new ArrayList<String>();

      argList.add(interfaceName);
      argList.add(getActivityName(activity));

      return ValidationAdminUtil.workflowValidationDetails(activity,
            redirectString, null, bpoMethodError, argList,
            WorkflowConstantsPDT.kValidationError);
    }

    if (!BPOMethodUtil.isMethodOnInterface(interfaceName, methodName)) {
      if (allocationType.equals(
        "NOTIFICATION_ALLOCATION_STRATEGY")) {

        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_METHOD_DEFINED_FOR_NOTIFICATION_ALLOCATION_STRATEGY_NOT_FOUND;
        redirectString =
            "ActivityNotificationPage";
      }

      else if (allocationType.equals(
        "REMINDER_ALLOCATION_STRATEGY")) {

        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_METHOD_DEFINED_FOR_REMINDER_ALLOCATION_STRATEGY_NOT_FOUND;
        redirectString =
            "ListRemindersRedirectPage";
      }

      else {
        bpoMethodError =
            PROCESSDEFINITIONTOOL.ID_BPO_METHOD_DEFINED_FOR_ACTIVITY_ALLOCATION_STRATEGY_NOT_FOUND;
        redirectString = "ActivityViewPage";
      }

      List<String> argList = new ArrayList<String>();

      // For a missing method the argument order is method, activity name, interface.
      argList.add(methodName);
      argList.add(getActivityName(activity));
      argList.add(interfaceName);

      return ValidationAdminUtil.workflowValidationDetails(activity,
            redirectString, null, bpoMethodError, argList,
            WorkflowConstantsPDT.kValidationError);
    }
    return null;
  }

  /**
   * Validate that a BPO interface and BPO method references are configured
   * correctly for an Activity deadline handler.
   *
   * @param activity
   *          Activity being validated.
   * @param interfaceName
   *          The interface name used for the deadline handler.
   * @param methodName
   *          The method name used for the deadline handler.
   * @return ProcessValidationDetails detailing any validation errors if any
   *         in relation to BPO interface and BPO method references.
   */
  private static ProcessValidationDetails validateBPOForDeadlineHandler(
    Activity activity, String interfaceName, String methodName) {

    // Same three checks as for allocation strategies, with fixed deadline messages and page.
    Class<?> bpoClass = BPOMethodUtil.isClassOnClasspath(interfaceName);

    // check if class not found
    if (bpoClass == null) {

      List<String> argList = new ArrayList<String>();

      argList.add(interfaceName);
      argList.add(getActivityName(activity));

      return ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_DEADLINE_HANDLER_NOT_FOUND,
            argList, WorkflowConstantsPDT.kValidationError);
    }

    if (!BPOMethodUtil.isClassAnInterface(bpoClass)) {
      List<String> argList = new ArrayList<String>();

      argList.add(interfaceName);
      argList.add(getActivityName(activity));

      return ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_DEADLINE_HANDLER_NOT_INTERFACE,
            argList, WorkflowConstantsPDT.kValidationError);
    }

    if (!BPOMethodUtil.isMethodOnInterface(interfaceName, methodName)) {

      List<String> argList = new ArrayList<String>();

      argList.add(methodName);
      argList.add(getActivityName(activity));
      argList.add(interfaceName);

      return ValidationAdminUtil.workflowValidationDetails(activity,
            "ActivityDeadlineRedirectToPage", null,
            PROCESSDEFINITIONTOOL.ID_BPO_METHOD_DEFINED_FOR_DEADLINE_HANDLER_NOT_FOUND,
            argList, WorkflowConstantsPDT.kValidationError);
    }
    return null;
  }

  /**
   * Obtain validation errors when a WDO attribute mapped as input to
   * norvoraExpress rules is invalid.
   *
   * @param activity
   *          Activity being validated.
   * @param sourceAttribute
   *          The WDO attribute being validated.
   * @param wdoAttribute
   *          the variable name for the WDO attribute.
   * @param componentType
   *          the component type.
   * @param isTargetList
   *          flag to indicate if the target attribute is a list.
   * @return List of ProcessValidationDetails detailing the errors for the
   *         invalid WDO attribute mapping.
   */
  private List<ProcessValidationDetails>
      validateAllocStratWDOAttributeMapping(Activity activity,
        SourceAttribute sourceAttribute, String wdoAttribute,
        String componentType, boolean isTargetList) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();
    // Same list, loop and parallel rules as rule-set mappings, except a list target on the CER
    // side also allows a whole list WDO.
    String workflowDataObjectName = WDOUtil
      .getWDONameForSingleInstanceofListWDO(
        sourceAttribute.getWDOName());
    boolean isListWDOIndex = WDOUtil.isListWDOIndex(wdoAttribute);
    boolean isParallelActivityListWDOIndex =
        WDOUtil.isParallelActivityListWDOIndex(wdoAttribute);
    boolean isListWDO = WDOUtil.isListWDO(activity.getProcess(),
      workflowDataObjectName);
    boolean listWDOAllowed = false;

    if (isParallelActivityListWDOIndex || isListWDOIndex
        || isTargetList) {
      listWDOAllowed = true;
    }

    if (!listWDOAllowed && isListWDO) {
      List<String> argList = new ArrayList<String>();

      argList.add(sourceAttribute.getWDOName());
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            componentType, null,
            PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
            argList, WorkflowConstantsPDT.kValidationError));
    }

    boolean isActivityInALoop =
        LoopActivityValidation.isActivityInLoop(activity);

    // The loop and parallel failures use the CER input mapping message rather than a list-specific
    // one.
    if (!isActivityInALoop && isListWDOIndex) {
      List<String> argList = new ArrayList<String>();

      argList.add(wdoAttribute);
      validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(activity,
            componentType, null,
            DEFINITIONTOOL.ID_INVALID_CER_RULES_CLASS_INPUT_MAPPING_WDO_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));
    }

    if (isParallelActivityListWDOIndex
        && ActivityUtil.isParallelActivity(activity)) {
      String parallelActivityListWDO =
          ActivityUtil.getParallelActivityListWDOName(
            activity.getProcess(), activity.getIdentifier());

      if (!workflowDataObjectName.equals(parallelActivityListWDO)) {
        List<String> argList = new ArrayList<String>();

        argList.add(sourceAttribute.getWDOName() + "."
            + sourceAttribute.getName());
        validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(activity,
              componentType, null,
              DEFINITIONTOOL.ID_INVALID_CER_RULES_CLASS_INPUT_MAPPING_WDO_ATTRIBUTE,
              argList, WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

  /**
   * Obtain a list of classes from the mapping that is not a return class.
   *
   * @param cerRuleSetName
   *          the CER ruleset name.
   * @param listOfMappings
   *          the list of mappings.
   * @param cerReturnClassName
   *          the CER return class.
   * @return Set of CER classes that are not return class.
   */
  private Set<RuleClass> getCERClassesFromMappings(String cerRuleSetName,
    List<CERClassMapping> listOfMappings, String cerReturnClassName) {

    CERSetUtil cerSetUtilObj = new CERSetUtil();
    Set<RuleClass> listOfCERClasses = new HashSet<RuleClass>();

    // Gather a Set of the CERClass's used in the mappings excluding the
    // return class
    Iterator<CERClassMapping> mappingsIter = listOfMappings.iterator();

    while (mappingsIter.hasNext()) {
      CERClassMapping currentMapping = mappingsIter.next();
      CERClassTargetAttribute currentTargetAttr =
          currentMapping.getCERClassTargetAttribute();

      if (currentTargetAttr != null) {
        String className = currentTargetAttr.getCERClassName();

        // Class names are cut to the part after the last dot before comparison with the primary
        // class; for example "a.Person" becomes "Person". Classes getCERRulesClass does not
        // resolve are dropped, and the set removes repeats.
        int pos = className.lastIndexOf(".");

        if (pos != -1) {
          className = className.substring(pos + 1);
        }
        String currentCERClassName = className;

        if (currentCERClassName != null && !currentCERClassName
          .equals(cerReturnClassName)) {
          RuleClass ruleClass = cerSetUtilObj.getCERRulesClass(
            cerRuleSetName, className);

          if (ruleClass != null) {
            listOfCERClasses.add(ruleClass);
          }
        }
      }
    }
    return listOfCERClasses;
  }

  /**
   * checks if target attribute exists in multiple mappings.
   *
   * @param cerClassMappings
   *          the CER class mappings.
   * @param cerClassMapping
   *          the CER class mapping.
   *
   * @return true if attribute exists in more than one mapping.
   */
  private boolean duplicateCERClassMapping(
    List<CERClassMapping> cerClassMappings,
    CERClassMapping cerClassMapping) {

    // The count includes the mapping itself, so more than one match means another mapping shares
    // its target; a null target never counts. Example: targets t, t, u give 2 for either t mapping
    // and 1 for u.
    int numberOfTargetAttributeInstances = 0;

    // check for duplicate target attributes
    Iterator<CERClassMapping> cerClassMappingsIterator =
        cerClassMappings.iterator();

    while (cerClassMappingsIterator.hasNext()) {
      CERClassMapping currentCERClassMapping =
          cerClassMappingsIterator.next();

      CERClassTargetAttribute ta =
          cerClassMapping.getCERClassTargetAttribute();
      CERClassTargetAttribute current =
          currentCERClassMapping.getCERClassTargetAttribute();

      if (ta != null && current != null && ta.equals(current)) {
        numberOfTargetAttributeInstances++;
      }
    }

    if (numberOfTargetAttributeInstances > 1) {
      // target attribute found more than once
      return true;
    }

    return false;
  }

  /**
   * obtain WDO attribute's type class.
   *
   * @param activity
   *          the Activity being validated.
   * @param wdoAttribute
   *          the WDO attribute being validated.
   *
   * @return the type class for the WDO attribute.
   */
  private Class<?> getWDOAttributeTypeClass(Activity activity,
    String wdoAttribute) {

    Class<?> wdoAttributeTypeClass;

    // Context attributes get fixed types from the domain names "INT64", for task attributes in
    // manual, decision and parallel activities, and "INT32", for parallel attributes in parallel
    // activities. Everything else is resolved from the process and may be null, which callers
    // report as an invalid attribute.
    if ((activity instanceof ManualActivity
        || activity instanceof DecisionActivity
        || activity instanceof ParallelActivity)
        && WDOUtil.isTaskWDOAttribute(wdoAttribute)) {
      String fieldType = "INT64";
      wdoAttributeTypeClass = MappingConstants.getDomainToPrimitive(
        "INT64");
    }

    // if parallel activity, then parallel wdo attributes can be used
    else if (ActivityUtil.isParallelActivity(activity)
        && WDOUtil.isParallelWDOAttribute(wdoAttribute)) {
      String fieldType = "INT32";
      wdoAttributeTypeClass = MappingConstants
        .getDomainToPrimitive("INT32");
    }

    else {
      wdoAttributeTypeClass = WDOUtil
        .getWDOAttributeDataTypeClass(wdoAttribute,
          activity.getProcess());
    }
    return wdoAttributeTypeClass;
  }

  /**
   * Validates that the classes and attributes used in the CER class mappings
   * exist in the ruleset of the allocation strategy.
   *
   * @param componentType
   *          The component type.
   * @param activity
   *          The activity which allocation strategy references the CER
   *          ruleset.
   * @param cerClassMappings
   *          the CER class mappings.
   * @param allocationStrategy
   *          The CER allocation strategy used in the activity allocation,
   *          reminder allocation or notification allocation.
   *
   * @return validationDetails detailing the input mapping validation
   *         details.
   */
  private List<ProcessValidationDetails> validateCERClassIsInSync(
    String componentType, Activity activity,
    List<CERClassMapping> cerClassMappings,
    AllocationStrategy allocationStrategy) {

    List<ProcessValidationDetails> validationErrors =
        new ArrayList<ProcessValidationDetails>();

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    List<String> newCerClassList = new ArrayList<String>();
    String tempCerClassName = "";

    // check if current cer class list match the cer class mappings
    Iterator<CERClassMapping> cerClassMappingsIterator =
        cerClassMappings.iterator();

    while (cerClassMappingsIterator.hasNext()) {
      CERClassMapping listElementMapping =
          cerClassMappingsIterator.next();
      CERClassTargetAttribute ta =
          listElementMapping.getCERClassTargetAttribute();
      SourceAttribute sa = listElementMapping.getSourceAttribute();

      // A mapping with only one side set is reported; one with neither side set is skipped without
      // a finding.
      if (ta == null && sa != null) {
        List<String> argList = new ArrayList<String>();

        argList.add(sa.getWDOName());
        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity, componentType, null,
            DEFINITIONTOOL.ID_CER_RULE_CLASS_MAPPING_MISSING_TARGET_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));
      }

      if (sa == null && ta != null) {
        List<String> argList = new ArrayList<String>();

        argList.add(ta.getCERClassName() + "." + ta.getName());
        validationErrors.add(ValidationAdminUtil
          .workflowValidationDetails(activity, componentType, null,
            DEFINITIONTOOL.ID_CER_RULE_CLASS_MAPPING_MISSING_SOURCE_ATTRIBUTE,
            argList, WorkflowConstantsPDT.kValidationError));
      }

      if (ta != null && sa != null) {
        // checkAttributesValidInMapping receives the shared error list, and its result is cast to
        // the class name checked below.
        String cerClassName =
            (String) cerSetUtilObj.checkAttributesValidInMapping(
              allocationStrategy, componentType, activity,
              validationErrors, ta, sa);

        // Class existence, then attribute existence, then the single-mapping checks; each level
        // runs only if the previous one passed.
        if (!cerSetUtilObj.isCERClassExists(
          allocationStrategy.getIdentifier(), cerClassName)) {
          List<String> argList = new ArrayList<String>();

          argList.add(cerClassName);
          argList.add(allocationStrategy.getIdentifier());
          validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                activity, componentType, null,
                DEFINITIONTOOL.ID_CER_RULES_CLASS_IN_MAPPING_NOT_IN_SPECIFIED_RULESET,
                argList, WorkflowConstantsPDT.kValidationError));
        } else {
          String attributeName = ta.getName();

          if (!cerSetUtilObj.isAttributeInCERClassAndSpecified(
            allocationStrategy.getIdentifier(), cerClassName,
            attributeName)) {
            List<String> argList = new ArrayList<String>();

            argList.add(attributeName);
            argList.add(cerClassName);
            validationErrors
                .add(ValidationAdminUtil.workflowValidationDetails(
                  activity, componentType, null,
                  DEFINITIONTOOL.ID_CER_RULES_CLASS_ATTRIBUTE_IN_MAPPING_NOT_IN_SPECIFIED_RULECLASS,
                  argList, WorkflowConstantsPDT.kValidationError));
          } else {
            // validate a single CER class mapping
            validationErrors.addAll(validateOneCERClassMapping(activity,
              allocationStrategy, componentType, listElementMapping));
          }

          // Only consecutive repeats are collapsed; for example classes A, A, B, A record A, B, A.
          // Classes missing from the rule set are not recorded.
          if (!cerClassName.equals(tempCerClassName)) {
            // record each class name used in the mappings
            newCerClassList.add(cerClassName);
            tempCerClassName = cerClassName;
          }
        }
      }
    }

    // After the loop, the recorded class names, the mappings and the shared error list go to
    // checkAttributesNotUsedInMappings.
    cerSetUtilObj.checkAttributesNotUsedInMappings(newCerClassList,
      allocationStrategy, cerClassMappings, componentType, activity,
      validationErrors);

    return validationErrors;
  }

}
