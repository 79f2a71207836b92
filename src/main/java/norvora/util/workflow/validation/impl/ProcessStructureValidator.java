package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.admin.impl.StructuralValidation;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This utility class provides various types of structural validation for a 
 * process. It also contains utility functions which can be used internally
 * by other validators.
 * 
 * Performs the following types of validation:
 * <ul>
 *   <li>Uniqueness of identifiers i.e. uniqueness within collections but not
 *       across collections.</li>
 *   <li>Structure of parallel activities i.e. split and join types.</li>
 * 	 <li>Check for one start activity defined with this process.</li>
 * 	 <li>Check for one end activity defined with this process.</li>
 * 	 <li>Check for valid connections to all activities with this process.</li>
 * </ul>
 */
public class ProcessStructureValidator implements Validator {

  /**
   * Returns the structural validation results for the given process
   * definition.
   */
  @Override
  public List<ProcessValidationDetails>
    getValidationDetails(final Object object) {
    // The argument must be a ProcessDefinition. Any other type fails with a ClassCastException.
    final ProcessDefinition processDefinition = (ProcessDefinition) object;
    return getStructureValidationDetails(processDefinition);
  }

  /**
   * <em>Uniqueness of Identifiers</em>
   * Collects validation results for non-unique identifiers for objects that
   * belong to the process definition.
   * 
   * @param processDefinition
   * @return List of non-unique identifier validation results, empty if none
   */
  public static List<ProcessValidationDetails> validateUniqueIdentifiers(
    final ProcessDefinition processDefinition) {
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // Activities and transitions are checked as separate collections. The same identifier on an
    // activity and on a transition is not reported.
    getActivityNonUniqueIDErrors(processDefinition,
      processDefinition.getActivities(), validationErrors);

    getTransitionNonUniqueIDErrors(processDefinition,
      processDefinition.getTransitions(), validationErrors);

    final List<Transition> transitions = processDefinition.getTransitions();
    int transitionsSize = 0;

    if (transitions != null) {
      transitionsSize = transitions.size();

      // Expressions are checked per condition, so identifiers only need to be unique within one
      // transition's condition.
      for (int i = 0; i < transitionsSize; i++) {
        final Transition transition = transitions.get(i);
        final RuleCondition ruleCondition = transition.getTransitionCondition();

        if (ruleCondition != null) {
          // true marks the parent as a transition, which chooses the transition message and page.
          getRuleExpressionNonUniqueIDErrors(processDefinition,
            ruleCondition.getExpressions(), validationErrors,
            transition.getIdentifier(), true);
        }
      }
    }

    final List<LoopBeginActivity> loopBeginActivities =
      processDefinition.getLoopBeginActivities();
    int loopBeginActivitiesSize = 0;

    if (loopBeginActivities != null) {
      loopBeginActivitiesSize = loopBeginActivities.size();

      for (int i = 0; i < loopBeginActivitiesSize; i++) {
        final LoopBeginActivity loopBeginActivity =
          loopBeginActivities.get(i);
        final RuleCondition ruleCondition = loopBeginActivity.getCondition();

        if (ruleCondition != null) {
          // false marks the parent as a loop-begin activity, which chooses the loop message and
          // page.
          getRuleExpressionNonUniqueIDErrors(processDefinition,
            ruleCondition.getExpressions(), validationErrors,
            loopBeginActivity.getIdentifier(), false);
        }
      }
    }

    final List<Activity> activities = processDefinition.getActivities();
    int activitiesSize = 0;

    if (activities != null) {
      activitiesSize = activities.size();

      for (int i = 0; i < activitiesSize; i++) {
        final Activity activity = activities.get(i);
        // Activities without event wait data return null here and are skipped.
        final EventWaitData eventWaitData =
          ActivityUtil.getEventWaitData(activity);

        if (eventWaitData != null) {
          // The reminder check reads getReminders itself, so it is called only when the list is
          // non-null.
          if (eventWaitData.getReminders() != null) {
            getRemindersNonUniqueIDErrors(eventWaitData, activity,
                validationErrors);
          }

          getEventNonUniqueIDErrors(processDefinition,
            eventWaitData.getEvents(), validationErrors,
              activity.getIdentifier());
        }
      }
    }

    return validationErrors;
  }

  /**
   * <strong>Structure Validation</strong>
   * Collects all of the structural validation results.
   * 
   * @param processDefinition
   * @return List of structural validation results, empty if none
   */
  protected static List<ProcessValidationDetails>
    getStructureValidationDetails(
      final ProcessDefinition processDefinition) {
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // Uniqueness is checked first. Later lookups by identifier, such as getActivity and
    // getToTransitions, give ambiguous answers when identifiers repeat.
    validationErrors.addAll(validateUniqueIdentifiers(processDefinition));

    validationErrors.addAll(validateParallelActivitiesStructure(
        processDefinition));

    // Start process activity validation

    final List<Activity> startProcessActivities =
      processDefinition.getStartProcessActivities();
    final int startProcessActivitiesSize = startProcessActivities.size();

    // With more or fewer than one start activity, the split-type and incoming-transition checks on
    // the start activity are skipped.
    if (startProcessActivitiesSize > 1) { // Only one start activity allowed
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        processDefinition, "ListActivitiesPage", null,
        PROCESSDEFINITIONTOOL.ID_MORE_THAN_ONE_START_PROCESS_ACTIVITY,
        WorkflowConstantsPDT.kValidationError));
    } else if (startProcessActivitiesSize == 0) {
      // There must be one start activity defined
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        processDefinition, "ListActivitiesPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_START_ACTIVITY_DEFINED, WorkflowConstantsPDT.kValidationError));
    } else {
      // The list is declared as Activity, so the cast assumes the definition returns only
      // StartProcessActivity entries.
      final StartProcessActivity startProcessActivity =
        (StartProcessActivity) startProcessActivities.get(0);

      // Checks if the start process activity has a split type specified
      if (StringUtil.isNullOrEmpty(startProcessActivity.getSplitTypeCode())
          || StringUtil.isNullOrEmpty(startProcessActivity.getSplitType()
                  .getLogicalOperator())) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          processDefinition, "ViewProcessPage", null,
          PROCESSDEFINITIONTOOL.ID_NO_START_PROCESS_SPLIT_TYPE_SPECIFIED,
          WorkflowConstantsPDT.kValidationError));
      }

      // Checks if there are transitions going in to the start process activity
      if (!processDefinition.getToTransitions(startProcessActivity
          .getIdentifier()).isEmpty()) {
        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              startProcessActivity,
              "ActivityViewPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_START_PROCESS_INVALID_INCOMING_TRANSITIONS,
                    WorkflowConstantsPDT.kValidationError));
      }
    }

    // End process activity validation

    final List<EndProcessActivity> endProcessActivities =
      processDefinition.getEndProcessActivities();
    final int endProcessActivitiesSize = endProcessActivities.size();

    // This is not chained to the checks below. With several end activities the error is added and
    // the first end activity is still checked.
    if (endProcessActivitiesSize > 1) { // Only one end activity allowed
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        processDefinition, "ListActivitiesPage", null,
        PROCESSDEFINITIONTOOL.ID_MORE_THAN_ONE_END_PROCESS_ACTIVITY,
        WorkflowConstantsPDT.kValidationError));

    }

    // There must be one end activity defined

    if (endProcessActivitiesSize == 0) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        processDefinition, "ViewProcessPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_END_PROCESS_ACTIVITY_DEFINED,
        WorkflowConstantsPDT.kValidationError));
    } else {
      // Only the first end activity gets the join-type and outgoing-transition checks.
      final EndProcessActivity endProcessActivity =
        endProcessActivities.get(0);

      // Checks if the end process activity has a join type specified
      if (StringUtil.isNullOrEmpty(endProcessActivity.getJoinTypeCode())
          || StringUtil.isNullOrEmpty(endProcessActivity.getJoinType()
                  .getLogicalOperator())) {
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          processDefinition, "ViewProcessPage", null,
          PROCESSDEFINITIONTOOL.ID_NO_END_PROCESS_ACTIVITY_JOIN_TYPE_SPECIFIED,
          WorkflowConstantsPDT.kValidationError));
      }

      // Checks if there are transitions going out of the end process activity
      if (!processDefinition.getFromTransitions(endProcessActivity
          .getIdentifier()).isEmpty()) {
        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              endProcessActivity,
              "ActivityViewPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_END_PROCESS_INVALID_OUTGOING_TRANSITIONS,
                    WorkflowConstantsPDT.kValidationError));
      }
    }

    // Start and end activities are exempt from one direction each, so these checks complement the
    // start and end checks above.
    validationErrors.addAll(validTransitionsOnAllActivities(processDefinition));

    // Skip structural validation if there are any validation errors so far
    boolean errorsExist = false;
    final Iterator<ProcessValidationDetails> i = validationErrors.iterator();

    // A result with status 1 counts as an error. Every result added above uses status 1, so any
    // earlier finding at all skips the graph-level StructuralValidation pass below. The loop stops
    // at the first such result.
    while (i.hasNext() && !errorsExist) {
      final ProcessValidationDetails d = i.next();

      if (d.status == WorkflowConstantsPDT.kValidationError) {
        errorsExist = true;
      }
    }

    // StructuralValidation runs only on a definition that already has unique identifiers, one
    // start, one end and connected activities. Its checks can then rely on that basic shape.
    if (!errorsExist) {
      final StructuralValidation validator =
        new StructuralValidation(processDefinition);

      try {
        validationErrors.addAll(validator.checkStructuralValidations());
      } catch (final InformationalException ie) {
        // checkStructuralValidations reports through a checked InformationalException, which this
        // method does not declare. It is rethrown unchecked, so the caller gets a runtime failure
        // instead of a validation result.
        throw new AppRuntimeException(ie);
      }
    }

    return validationErrors;
  }

  /**
   * Checks that all activities belonging to the process definition have at
   * least one incoming and one outgoing transition, except that the start
   * process activity needs no incoming and the end process activity no
   * outgoing transition.
   * 
   * @param processDefinition
   * @return List of invalid transition validation results, empty if none
   */
  private static List<ProcessValidationDetails> validTransitionsOnAllActivities(
    final ProcessDefinition processDefinition) {
    final List<Activity> activities = processDefinition.getActivities();
    final int activitiesSize = activities.size();
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // Each activity can add up to two results, one for missing inbound and one for missing
    // outbound transitions.
    for (int i = 0; i < activitiesSize; i++) {
      final Activity activity = activities.get(i);
      final int numberOfInboundTransitions =
        processDefinition.getToTransitions(activity.getIdentifier()).size();
      final int numberOfOutboundTransitions =
        processDefinition.getFromTransitions(activity.getIdentifier()).size();

      // Must have an inbound transition if not a start process activity object
      if (numberOfInboundTransitions == 0
          && !(activity instanceof StartProcessActivity)) {
        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              activity,
              "ActivityViewPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITHOUT_INCOMING_TRANSITIONS_IS_INVALID,
                    WorkflowConstantsPDT.kValidationError));
      }

      // Must have an outbound transition if not an end process activity object
      if (numberOfOutboundTransitions == 0
          && !(activity instanceof EndProcessActivity)) {
        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              activity,
              "ActivityViewPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_ACTIVITY_WITHOUT_OUTGOING_TRANSITIONS_IS_INVALID,
                    WorkflowConstantsPDT.kValidationError));
      }
    }

    return validationErrors;
  }

  /**
   * <em>Non-unique Activity Identifiers</em>
   * This method adds validation results for non-unique activity identifiers.
   * 
   * @param processDefinition processDefinition
   * @param activities List of activities 
   * @param validationErrors List of validation errors. This will always be passed
   * into this method.
   */
  private static void getActivityNonUniqueIDErrors(
    final ProcessDefinition processDefinition, final List<Activity> activities,
    final List<ProcessValidationDetails> validationErrors) {
    final List<Long> activityIdentifiers = new ArrayList<Long>();
    final ArrayList<Long> duplicateActivityIdentifiers =
      new ArrayList<Long>();
    final ArrayList<StringBuffer> activityNames =
      new ArrayList<StringBuffer>();
    Long activityIdentifier = null;

    if (activities == null) {
      return;
    }

    final int numberOfActivities = activities.size();

    for (int i = 0; i < numberOfActivities; i++) {
      final Activity activity = activities.get(i);
      activityIdentifier = activity.getIdentifier();

      // if the activity identifier has already been seen
      if (activityIdentifiers.contains(activityIdentifier)
          ) {
        // indexOf returns the first position of this identifier. activityIdentifiers gets one
        // entry per activity, duplicates included, so that position is also the index of the first
        // activity with this identifier in activities.
        final int index = activityIdentifiers.indexOf(activityIdentifier);
        String duplicatedActivityName = null;
        String currentActivityName = null;

        try { // get activity names
          currentActivityName = activity.getNameForUserLocale();

          duplicatedActivityName = activities.get(index).getNameForUserLocale();
        } catch (final AppException ae) {
          // Only the current name is cleared on a failed lookup. Any value already read stays as
          // it was.
          currentActivityName = null;
        }

        // The first repeat of an identifier opens a name buffer, starting with the current name,
        // and then appends the first holder's name. Later repeats append only their own name. For
        // ids [5, 7, 5, 5] named A, B, C, D, the text for 5 becomes "C, A, D".
        if (!duplicateActivityIdentifiers.contains(activityIdentifier)) {
          duplicateActivityIdentifiers.add(activityIdentifier);
          // A null buffer is stored when the name lookup failed. This keeps the two parallel lists
          // the same length. No further names are appended to that identifier.
          activityNames.add(currentActivityName == null
            ? null : new StringBuffer(currentActivityName));
        } else {
          duplicatedActivityName = currentActivityName;
        }

        // duplicateActivityIdentifiers and activityNames are parallel lists, so the same index
        // selects the buffer for this identifier.
        final int activityNamesIndex =
          duplicateActivityIdentifiers.indexOf(activityIdentifier);
        final StringBuffer activityTextStringBuffer =
          activityNames.get(activityNamesIndex);

        if (activityTextStringBuffer != null
            && duplicatedActivityName != null) {
          activityTextStringBuffer.append(", "); //$NON-NLS-1$
          activityTextStringBuffer.append(duplicatedActivityName);
        }
      }

      // Duplicates are appended too. This keeps activityIdentifiers in step with activities, so
      // the indexOf above maps back to the right activity.
      activityIdentifiers.add(activityIdentifier);
    }

    // One result is produced per duplicated identifier, however many times that identifier occurs.
    final int numberOfErrors = duplicateActivityIdentifiers.size();

    for (int i = 0; i < numberOfErrors; i++) {

      final List<Object> argList = new ArrayList<Object>();
      argList.add(duplicateActivityIdentifiers.get(i));

      final StringBuffer activityNamesToReturn = activityNames.get(i);

      if (activityNamesToReturn != null) {
        argList.add(activityNamesToReturn.toString());
      } else {
        // A null buffer, from a failed name lookup, is reported as an empty name argument.
        argList.add(""); //$NON-NLS-1$
      }

      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            processDefinition,
            "ListActivitiesPage",
            null,
            PROCESSDEFINITIONTOOL.ID_ACTIVITY_IDENTIFIER_NOT_UNIQUE_WITHIN_PROCESS_DEFINITION,
            argList, WorkflowConstantsPDT.kValidationError));
    }
  }

  /**
   * <em>Non-unique Reminder Identifiers</em>
   * This method adds validation results for non-unique reminder identifiers.
   * 
   * @param eventWaitData 
   * @param activity 
   * @param validationErrors List of validation errors. This will always be passed
   * into this method.
   */
  private static void getRemindersNonUniqueIDErrors(
    final EventWaitData eventWaitData, final Activity activity,
    final List<ProcessValidationDetails> validationErrors) {
    final List<Reminder> reminders = eventWaitData.getReminders();
    final int reminderSize = reminders.size();

    int count = 0;
    final List<Integer> duplicateIdentifiers = new ArrayList<Integer>();

    for (int i = 0; i < reminderSize; i++) {
      count = 0;

      Reminder reminder;
      int identifierToCheck;
      reminder = reminders.get(i);

      final int identifierToCheckAgainst = reminder.getIdentifier();

      for (int k = 0; k < reminderSize; k++) {
        identifierToCheck =
          reminders.get(k).getIdentifier();

        // count rises only on matches, so the test passes exactly at the second occurrence of an
        // identifier. The contains check stops the same identifier from being added again when the
        // outer loop reaches its later copies. This compares every pair, so it takes reminderSize
        // squared steps.
        if (identifierToCheck == identifierToCheckAgainst
            && ++count == 2
              && !duplicateIdentifiers.contains(identifierToCheck)) {
          duplicateIdentifiers.add(identifierToCheck);
        }
      }
    }

    final List<CharSequence> argList = new ArrayList<CharSequence>();

    // All duplicate reminder identifiers of one activity are reported in a single result. Nothing
    // is added when there are none.
    if (!duplicateIdentifiers.isEmpty()) {
      try { // get activity name
        argList.add(activity.getNameForUserLocale());
      }
      catch (final AppException e) {
        // A failed name lookup gives an empty name so the message can still be built.
        argList.add(""); //$NON-NLS-1$
      }

      final StringBuffer allDuplicateIdentifiers = new StringBuffer();

      final int duplicateIdentidierSize = duplicateIdentifiers.size();

      for (int j = 0; j < duplicateIdentidierSize; j++) {
        final Integer integerIdentifier = duplicateIdentifiers.get(j);
        // Each identifier is followed by a space, so ids 3 and 4 give "3 4 " with a trailing
        // space.
        final String strIdentifier = String.valueOf(integerIdentifier) + " "; //$NON-NLS-1$
        allDuplicateIdentifiers.append(strIdentifier);
      }

      argList.add(allDuplicateIdentifiers);
      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            activity,
            "ListRemindersRedirectPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_REMINDER_IDENTIFIER_NOT_UNIQUE_IN_ACTIVITY,
                    argList, WorkflowConstantsPDT.kValidationError));
    }
  }

  /**
   * <em>Non-unique Transition Identifiers</em>
   * Adds validation results for non-unique identifiers for transitions
   * that belong to a process definition.
   * 
   * @param processDefinition
   * @param transitions
   * @param validationErrors
   */
  private static void getTransitionNonUniqueIDErrors(
    final ProcessDefinition processDefinition,
      final List<Transition> transitions,
      final List<ProcessValidationDetails> validationErrors) {
    if (transitions == null) {
      return;
    }

    final List<Long> transitionIdentifiers = new ArrayList<Long>();
    final ArrayList<Long> duplicateTransitionIdentifiers =
      new ArrayList<Long>();
    final ArrayList<StringBuffer> transitionNames =
      new ArrayList<StringBuffer>();
    Long transitionIdentifier = null;

    final int numberOfTransitions = transitions.size();

    for (int i = 0; i < numberOfTransitions; i++) {
      final Transition transition = transitions.get(i);
      transitionIdentifier = transition.getIdentifier();

      // if the transition identifier has already been seen
      if (transitionIdentifiers.contains(transitionIdentifier)
          ) {
        final int index = transitionIdentifiers.indexOf(transitionIdentifier);
        String duplicatedTransitionName = null;
        String currentTransitionName = null;

        // get transition names
        currentTransitionName = transition.toString();

        // Transitions have no localized name, so toString is used as the display text. The pairing
        // of first name and later names follows the same scheme as for activities.
        duplicatedTransitionName = transitions.get(index).toString();

        if (!duplicateTransitionIdentifiers.contains(transitionIdentifier)) {
          duplicateTransitionIdentifiers.add(transitionIdentifier);
          transitionNames.add(new StringBuffer(currentTransitionName));
        } else {
          duplicatedTransitionName = currentTransitionName;
        }

        final int transitionNamesIndex =
          duplicateTransitionIdentifiers.indexOf(transitionIdentifier);
        final StringBuffer transitionTextStringBuffer =
          transitionNames.get(transitionNamesIndex);

        if (transitionTextStringBuffer != null
            && duplicatedTransitionName != null) {
          transitionTextStringBuffer.append(", "); //$NON-NLS-1$
          transitionTextStringBuffer.append(duplicatedTransitionName);
        }
      }

      // Every identifier is recorded, duplicates included, to keep indexOf aligned with positions
      // in transitions.
      transitionIdentifiers.add(transitionIdentifier);
    }

    final int numberOfErrors = duplicateTransitionIdentifiers.size();

    for (int i = 0; i < numberOfErrors; i++) {
      final List<Object> argList = new ArrayList<Object>();
      argList.add(duplicateTransitionIdentifiers.get(i));

      final StringBuffer transitionNamesToReturn = transitionNames.get(i);

      if (transitionNamesToReturn != null) {
        argList.add(transitionNamesToReturn.toString());
      } else {
        argList.add(""); //$NON-NLS-1$
      }

      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            processDefinition,
            "ListTransitionsPage",
            null,
            PROCESSDEFINITIONTOOL.ID_TRANSITION_IDENTIFIER_NOT_UNIQUE_WITHIN_PROCESS_DEFINITION,
            argList, WorkflowConstantsPDT.kValidationError));
    }
  }

  /**
   * <em>Non-unique RuleExpression Identifiers</em>
   * Adds validation results for non-unique identifiers for all expressions
   * for a ruleCondition element.
   * 
   * @param processDefinition
   * @param ruleExpressions
   * @param validationErrors
   * @param parentId parent ID
   * @param isTransition is Transition, if false this object is a 
   * ruleExpression within loop condition
   */
  private static void getRuleExpressionNonUniqueIDErrors(
    final ProcessDefinition processDefinition,
      final List<RuleExpression> ruleExpressions,
      final List<ProcessValidationDetails> validationErrors,
      final long parentId, final boolean isTransition) {

    if (ruleExpressions == null) {
      return;
    }

    final List<Long> numberOfRuleExpressionsIdentifiers =
      new ArrayList<Long>();
    final ArrayList<Long> duplicateRuleExpressionIdentifiers =
      new ArrayList<Long>();
    final ArrayList<StringBuffer> ruleExpressionNames =
      new ArrayList<StringBuffer>();
    Long ruleExpressionIdentifier = null;

    final int numberOfRuleExpressions = ruleExpressions.size();

    for (int i = 0; i < numberOfRuleExpressions; i++) {
      final RuleExpression ruleExpression = ruleExpressions.get(i);
      ruleExpressionIdentifier =
        Long.valueOf(ruleExpression.getIdentifier());

      // if the expression identifier has already been seen
      if (numberOfRuleExpressionsIdentifiers.contains(ruleExpressionIdentifier)
          ) {
        final int index =
          numberOfRuleExpressionsIdentifiers.indexOf(ruleExpressionIdentifier);
        String duplicatedRuleExpressionName = null;
        String currentRuleExpressionName = null;

        // get expression names
        currentRuleExpressionName = ruleExpression.toString();

        // Expressions are displayed by toString. Identifiers are boxed to Long so that contains
        // and indexOf compare by value.
        duplicatedRuleExpressionName = ruleExpressions.get(index).toString();

        if (!duplicateRuleExpressionIdentifiers
          .contains(ruleExpressionIdentifier)) {
          duplicateRuleExpressionIdentifiers.add(ruleExpressionIdentifier);
          ruleExpressionNames.add(new StringBuffer(currentRuleExpressionName));
        } else {
          duplicatedRuleExpressionName = currentRuleExpressionName;
        }

        final int ruleExpressionNamesIndex =
          duplicateRuleExpressionIdentifiers.indexOf(ruleExpressionIdentifier);
        final StringBuffer ruleExpressionTextStringBuffer =
          ruleExpressionNames.get(ruleExpressionNamesIndex);

        if (ruleExpressionTextStringBuffer != null
            && duplicatedRuleExpressionName != null) {
          ruleExpressionTextStringBuffer.append(", "); //$NON-NLS-1$
          ruleExpressionTextStringBuffer.append(duplicatedRuleExpressionName);
        }
      }

      numberOfRuleExpressionsIdentifiers.add(ruleExpressionIdentifier);
    }

    final int numberOfErrors = duplicateRuleExpressionIdentifiers.size();

    for (int i = 0; i < numberOfErrors; i++) {
      final List<Object> argList = new ArrayList<Object>();
      argList.add(duplicateRuleExpressionIdentifiers.get(i));
      // The parent identifier is passed as a string message argument. It is the transition id or
      // the loop-begin activity id, depending on isTransition.
      argList.add(Long.valueOf(parentId).toString());

      final StringBuffer ruleExpressionNamesToReturn =
        ruleExpressionNames.get(i);
      // Buffers here are always built from toString, so they are never null.
      argList.add(ruleExpressionNamesToReturn.toString());

      if (isTransition) {

        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              processDefinition,
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_RULE_EXPRESSION_IDENTIFIER_NOT_UNIQUE_WITHIN_TRANSITION_CONDITION,
                      argList,
                      WorkflowConstantsPDT.kValidationError));
      } else {
        // For loop conditions, parentId is the identifier of the LoopBeginActivity. The result is
        // attached to that activity.
        final Activity activity =
          processDefinition.getActivity(parentId);

        validationErrors
          .add(ValidationAdminUtil
            .workflowValidationDetails(
              activity,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_RULE_EXPRESSION_IDENTIFIER_NOT_UNIQUE_WITHIN_LOOP_CONDITION,
                      argList,
                      WorkflowConstantsPDT.kValidationError));
      }
    }
  }

  /**
   * <em>Non-unique Event Identifiers</em>
   * Get validation errors for non unique event identifiers within event 
   * wait data for an activity.
   * 
   * @param processDefinition
   * @param events
   * @param validationErrors
   * @param activityId
   */
  private static void getEventNonUniqueIDErrors(
    final ProcessDefinition processDefinition, final List<Event> events,
      final List<ProcessValidationDetails> validationErrors,
      final long activityId) {

    if (events == null) {
      return;
    }

    final List<Long> eventIdentifiers = new ArrayList<Long>();
    final ArrayList<Long> duplicateEventIdentifiers =
      new ArrayList<Long>();
    final ArrayList<StringBuffer> eventNames =
      new ArrayList<StringBuffer>();
    Long eventIdentifier = null;

    // The owning activity is looked up once, and every event duplicate result for this wait data
    // is attached to it.
    final Activity activity =
      processDefinition.getActivity(activityId);

    final int numberOfEvents = events.size();

    for (int i = 0; i < numberOfEvents; i++) {
      final Event event = events.get(i);
      eventIdentifier = event.getIdentifier();

      // if the event identifier has already been seen
      if (eventIdentifiers.contains(eventIdentifier)
          ) {
        final int index = eventIdentifiers.indexOf(eventIdentifier);
        String duplicatedEventName = null;
        String currentEventName = null;

        // get event names
        currentEventName = event.toString();

        duplicatedEventName = events.get(index).toString();

        if (!duplicateEventIdentifiers.contains(eventIdentifier)) {
          duplicateEventIdentifiers.add(eventIdentifier);
          eventNames.add(new StringBuffer(currentEventName));
        } else {
          duplicatedEventName = currentEventName;
        }

        final int eventNamesIndex =
          duplicateEventIdentifiers.indexOf(eventIdentifier);
        final StringBuffer eventTextStringBuffer =
          eventNames.get(eventNamesIndex);

        if (eventTextStringBuffer != null && duplicatedEventName != null) {
          eventTextStringBuffer.append(", "); //$NON-NLS-1$
          eventTextStringBuffer.append(duplicatedEventName);
        }
      }

      eventIdentifiers.add(eventIdentifier);
    }

    final int numberOfErrors = duplicateEventIdentifiers.size();

    for (int i = 0; i < numberOfErrors; i++) {
      final List<Object> argList = new ArrayList<Object>();
      argList.add(duplicateEventIdentifiers.get(i));
      // The activity identifier is passed as a string so the message can name the owning activity.
      argList.add(Long.valueOf(activityId).toString());

      final StringBuffer eventNamesToReturn =
        eventNames.get(i);
      argList.add(eventNamesToReturn.toString());

      validationErrors
        .add(ValidationAdminUtil
          .workflowValidationDetails(
            activity,
            "ActivityEventWaitPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_EVENT_IDENTIFIERS_NOT_UNIQUE_WITHIN_EVENT_DATA,
                    argList,
                    WorkflowConstantsPDT.kValidationError));
    }
  }

  /**
   * <strong>Parallel Activity Validation</strong>
   * <ul>
   * <li>Each parallel activity must have split and join types of 'none'.</li>
   * <li>Each parallel activity must have exactly one inbound and one outbound 
   * transition.</li>
   * <li>The activities connected by the inbound and outbound transitions must
   * have split and join types of 'none' respectively.</li>
   * </ul>
   * 
   * @param processDefinition
   * @return List of parallel activity structure validation results, empty if 
   * none
   */
  private static List<ProcessValidationDetails>
    validateParallelActivitiesStructure(
      final ProcessDefinition processDefinition) {
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    final List<Activity> parallelActivityList =
      processDefinition.getParallelActivities();

    // A null or empty list of parallel activities yields no results.
    if (parallelActivityList == null || parallelActivityList.isEmpty()) {
      return validationErrors;
    } else {
      final Iterator<Activity> parallelActivityIterator =
        parallelActivityList.iterator();

      while (parallelActivityIterator.hasNext()) {
        // The cast assumes getParallelActivities returns only ParallelActivity entries.
        final ParallelActivity currentParallelActivity =
          (ParallelActivity)
            parallelActivityIterator.next();

        // Check the split type for the parallel activity
        if (!currentParallelActivity.getSplitType().getLogicalOperator()
            .equals("none")) {
          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                currentParallelActivity,
                "ActivityViewPage",
                        null,
                        PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_SPLIT_TYPE_MUST_BE_TYPE_NONE,
                        WorkflowConstantsPDT.kValidationError));
        }

        // Check the join type for the parallel activity
        if (!currentParallelActivity.getJoinType().getLogicalOperator()
            .equals("none")) {
          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                currentParallelActivity,
                "ActivityViewPage",
                        null,
                        PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_JOIN_TYPE_MUST_BE_TYPE_NONE,
                        WorkflowConstantsPDT.kValidationError));
        }

        // Check the number of inbound and outbound transitions for this 
        // parallel activity
        final List<Transition> inboundTransitions =
          processDefinition.getToTransitions(currentParallelActivity
              .getIdentifier());
        final int numberOfInboundTransitions = inboundTransitions.size();

        final List<Transition> outboundTransitions =
          processDefinition.getFromTransitions(currentParallelActivity
              .getIdentifier());
        final int numberOfOutboundTransitions = outboundTransitions.size();

        // Zero and more than one are both reported, with one result per direction.
        if (numberOfInboundTransitions != 1) {
          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                currentParallelActivity,
                "ActivityViewPage",
                        null,
                        PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_MUST_HAVE_ONLY_ONE_INBOUND_TRANSITION,
                        WorkflowConstantsPDT.kValidationError));
        }

        if (numberOfOutboundTransitions != 1) {
          validationErrors
            .add(ValidationAdminUtil
              .workflowValidationDetails(
                currentParallelActivity,
                "ActivityViewPage",
                        null,
                        PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_MUST_HAVE_ONLY_ONE_OUTBOUND_TRANSITION,
                        WorkflowConstantsPDT.kValidationError));
        }

        // Check that each inbound transition to the parallel activity comes
        // from an activity which has a split type of 'none'
        for (int i = 0; i < numberOfInboundTransitions; i++) {
          final Transition transition = inboundTransitions.get(i);
          // The source activity is looked up by identifier and is assumed to exist in the
          // definition.
          final Activity activity =
            processDefinition.getActivity(transition
              .getFromActivityId());

          if (!activity.getSplitType().getLogicalOperator()
              .equals("none")) {
            final List<String> argList = new ArrayList<String>();
            // Names come through getNameForActivity, so a failed lookup gives an empty argument
            // instead of an exception.
            argList.add(getNameForActivity(activity));
            argList.add(getNameForActivity(currentParallelActivity));

            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  activity,
                  "ActivityViewPage",
                          null,
                          PROCESSDEFINITIONTOOL.ID_ACTIVITY_IN_INCOMING_PARALLEL_ACTIVITY_TRANSITION_MUST_HAVE_SPLIT_TYPE_NONE,
                          argList,
                          WorkflowConstantsPDT.kValidationError));
          }
        }

        // Check that each outbound transition from the parallel activity is
        // connected to an activity which has a join type of 'none'
        for (int i = 0; i < numberOfOutboundTransitions; i++) {
          final Transition transition = outboundTransitions.get(i);
          // The target activity is assumed to exist and to have a join type.
          final Activity activity =
            processDefinition.getActivity(transition.getToActivityId());

          if (!activity.getJoinType().getLogicalOperator()
              .equals("none")) {
            final List<String> argList = new ArrayList<String>();
            argList.add(getNameForActivity(activity));
            argList.add(getNameForActivity(currentParallelActivity));

            validationErrors
              .add(ValidationAdminUtil
                .workflowValidationDetails(
                  activity,
                  "ActivityViewPage",
                          null,
                          PROCESSDEFINITIONTOOL.ID_ACTIVITY_IN_OUTGOING_PARALLEL_ACTIVITY_TRANSITION_MUST_HAVE_JOIN_TYPE_NONE,
                          argList,
                          WorkflowConstantsPDT.kValidationError));
          }
        }
      }

      return validationErrors;
    }
  }

  /**
   * Gets the name of an activity. Returns an empty string if unsuccessful.
   * 
   * @param activity 
   * @return Name of activity
   */
  private static String getNameForActivity(final Activity activity) {
    String nameToReturn = null;

    try {
      nameToReturn = activity.getNameForUserLocale();
    } catch (final AppException ae) {
      // A failed lookup gives an empty string, so callers can always add the result to a message
      // argument list.
      nameToReturn = "";
    }

    return nameToReturn;
  }
}
