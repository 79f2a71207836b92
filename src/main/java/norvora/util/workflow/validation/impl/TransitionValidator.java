/*
 * Validates one transition of a workflow process definition and returns a list of error details
 * for it. getValidationDetails checks the transition's two endpoint activities, then hands the
 * rule condition to validationTransitionCondition. That method checks context data-object names
 * against the type of the source activity before calling the shared ProcessValidation checks. The
 * class keeps no state, and createTransitionName supplies the "from -> to" label stored as
 * componentName on the errors.
 */
package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.admin.impl.LoopActivityValidation;
import norvora.util.workflow.admin.impl.ProcessValidation;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

class TransitionValidator implements Validator {

  /**
   * The argument must be a Transition, or the cast throws ClassCastException. The checks do not
   * stop each other, so one transition can report a self-loop, a missing endpoint and condition
   * errors together.
   */
  @Override
  public List<ProcessValidationDetails> getValidationDetails(
    final Object object) {

    final List<ProcessValidationDetails> validationDetailsList = new ArrayList<ProcessValidationDetails>();

    final Transition transition = (Transition) object;
    final ProcessDefinition processDefinition = transition.getProcess();
    final long fromActivityId = transition.getFromActivityId();
    final long toActivityId = transition.getToActivityId();

    // Check for the same from and to activities of the transition
    if (toActivityId == fromActivityId) {
      // The error is raised against the whole process definition, so componentName is replaced
      // with the transition label to show the user which transition it concerns.
      final ProcessValidationDetails validationDetails = ValidationAdminUtil
        .workflowValidationDetails(processDefinition, "ListTransitionsPage",
          null, PROCESSDEFINITIONTOOL.ID_SAME_FROM_AND_TO_ACTIVITY,
          WorkflowConstantsPDT.kValidationError);
      validationDetails.componentName = TransitionValidator
        .createTransitionName(transition, transition.getProcess());
      validationDetailsList.add(validationDetails);
    }

    // A null result from getActivity counts as a missing activity; the instanceof tests below are
    // false for null.
    final Activity fromActivity = processDefinition
      .getActivity(fromActivityId);
    final Activity toActivity = processDefinition.getActivity(toActivityId);
    // check for a from activity in the transition
    if (fromActivity == null && !(toActivity instanceof StartProcessActivity)) {

      // The source check is skipped when the target is a StartProcessActivity, so a transition
      // into the start activity may have no source. The transition identifier is the only message
      // argument; for example, identifier 42 gives the argument "42".
      final String stringTransitionID = Long.toString(transition
        .getIdentifier());

      final List<String> argList = new ArrayList<String>();
      argList.add(stringTransitionID);

      final ProcessValidationDetails validationDetails = ValidationAdminUtil
        .workflowValidationDetails(processDefinition, "ListTransitionsPage",
          null,
          PROCESSDEFINITIONTOOL.ID_TRANSITION_FROM_ACTIVITY_DOES_NOT_EXIST_OR_NOT_SPECIFIED,
          argList, WorkflowConstantsPDT.kValidationError);
      validationDetails.componentName = TransitionValidator
        .createTransitionName(transition, transition.getProcess());
      validationDetailsList.add(validationDetails);
    }
    // check for a to activity in the transition
    if (toActivity == null && !(fromActivity instanceof EndProcessActivity)) {

      // This mirrors the source check: a missing target is accepted when the source is an
      // EndProcessActivity.
      final String stringTransitionID = Long.toString(transition
        .getIdentifier());

      final List<String> argList = new ArrayList<String>();
      argList.add(stringTransitionID);

      final ProcessValidationDetails validationDetails = ValidationAdminUtil
        .workflowValidationDetails(processDefinition, "ListTransitionsPage",
          null,
          PROCESSDEFINITIONTOOL.ID_TRANSITION_TO_ACTIVITY_DOES_NOT_EXIST_OR_NOT_SPECIFIED,
          argList, WorkflowConstantsPDT.kValidationError);

      validationDetails.componentName = TransitionValidator
        .createTransitionName(transition, transition.getProcess());
      validationDetailsList.add(validationDetails);
    }

    // validate the condition for the transition
    validationDetailsList.addAll(TransitionValidator
      .validationTransitionCondition(transition, transition.getProcess()));

    return validationDetailsList;
  }

  /**
   * Renders a transition as a string.
   */
  private static String createTransitionName(final Transition transition,
    final ProcessDefinition processDefinition) {
    // Stays empty only when neither activity name could be resolved.
    String returnString = "";

    final long fromActivityId = transition.getFromActivityId();
    final long toActivityId = transition.getToActivityId();

    String fromActivityName = null;
    // An id of 0 is treated as unset, and no lookup is made for it.
    if (fromActivityId != 0L) {
      final Activity fromActivity = processDefinition
        .getActivity(fromActivityId);
      if (fromActivity != null) {
        try {
          fromActivityName = fromActivity.getNameForUserLocale();
        } catch (final AppException ae) {
          // If the localized name cannot be read, an empty name is used. It still counts as
          // resolved, so the arrow is still printed, for example " -> Approve".
          fromActivityName = "";
        }
      }
    }

    String toActivityName = null;
    if (toActivityId != 0L) {
      final Activity toActivity = processDefinition.getActivity(toActivityId);
      if (toActivity != null) {
        try {
          toActivityName = toActivity.getNameForUserLocale();
        } catch (final AppException ae) {
          toActivityName = "";
        }
      }
    }

    // For example, source "Review" with an unresolved target gives "Review -> ".
    if (fromActivityName != null && toActivityName != null) {
      returnString = fromActivityName + " -> " + toActivityName;
    } else if (fromActivityName != null && toActivityName == null) {
      returnString = fromActivityName + " -> ";
    } else if (fromActivityName == null && toActivityName != null) {
      returnString = " -> " + toActivityName;
    }
    return returnString;
  }

  /**
   * To run the validations on one transition condition.
   */
  private static List<ProcessValidationDetails> validationTransitionCondition(
    final Transition transition, final ProcessDefinition processDefinition) {

    final List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    final RuleCondition ruleCondition = transition.getTransitionCondition();
    // A transition with no condition produces no errors, and none of the ProcessValidation checks
    // run for it.
    if (ruleCondition == null) {
      return validationErrors;
    }

    // These are the data-object attributes the condition refers to. Each one is checked against
    // the rules below by its data-object name.
    final List<QualifiedWDOAttributeName> wdoAttributes = WDOUtil
      .getWDOAttributesForCondition(ruleCondition);

    final int size = wdoAttributes.size();

    // fromActivity may be null here. Each instanceof test then fails, so any of the context names
    // below is reported as invalid.
    final Activity fromActivity = processDefinition.getActivity(transition
      .getFromActivityId());

    for (int i = 0; i < size; i++) {
      final QualifiedWDOAttributeName wdoAttribute = wdoAttributes.get(i);
      final List<String> argList = new ArrayList<String>();
      argList.add(wdoAttribute.getWDOName());

      // The generic invalid-context error is built before the checks and is added only by the
      // branches that find a mismatch. Names that match no branch pass through.
      ProcessValidationDetails processValidationDetails = ValidationAdminUtil
        .workflowValidationDetails(processDefinition, "ListTransitionsPage",
          null,
          PROCESSDEFINITIONTOOL.ID_INVALID_CONTEXT_WDO_IN_TRANSITION_CONDITION,
          argList, WorkflowConstantsPDT.kValidationError);

      // Context_Decision is valid only after a decision activity. Context_Result and Context_Error
      // are valid only after an automatic activity. Context_Event is valid only after a manual or
      // event-wait activity.
      if (wdoAttribute.getWDOName().equals("Context_Decision")
        && !(fromActivity instanceof DecisionActivity)) {
        validationErrors.add(processValidationDetails);
      } else if (wdoAttribute.getWDOName().equals("Context_Result")
        && !(fromActivity instanceof AutomaticActivity)) {
        validationErrors.add(processValidationDetails);
      } else if (wdoAttribute.getWDOName().equals("Context_Error")
        && !(fromActivity instanceof AutomaticActivity)) {
        validationErrors.add(processValidationDetails);
      } else if (wdoAttribute.getWDOName().equals("Context_Event")
        && !(fromActivity instanceof ManualActivity
          || fromActivity instanceof EventWaitActivity)) {
        validationErrors.add(processValidationDetails);
      } else if (wdoAttribute.getWDOName().equals("Context_Loop")
        && !LoopActivityValidation.isActivityInLoop(fromActivity)) {

        // Context_Loop is rejected unless LoopActivityValidation places the source activity in a
        // loop.
        validationErrors.add(processValidationDetails);

      } else if (wdoAttribute.getWDOName().equals("Context_Deadline")) {
        
        // Check if in parallel activity
        if (ActivityUtil.isParallelActivity(fromActivity)) {
          // A deadline context is always rejected after a parallel activity, before any check for
          // a deadline.
          validationErrors.add(processValidationDetails);

          // Check it exists a deadline first.
        } else {
          // This placeholder is replaced by the activity's own event-wait data whenever the type
          // matches. The getter may return null, which the null check below covers.
          EventWaitData eventWaitData = new EventWaitData();

          boolean validActivityType = false;
          if (fromActivity instanceof ManualActivity) {
            final ManualActivity manualActivity = (ManualActivity) fromActivity;
            eventWaitData = manualActivity.getEventWaitData();
            validActivityType = true;
          } else if (fromActivity instanceof DecisionActivity) {
            final DecisionActivity decisionActivity = (DecisionActivity) fromActivity;
            eventWaitData = decisionActivity.getEventWaitData();
            validActivityType = true;
          } else if (fromActivity instanceof EventWaitActivity) {
            final EventWaitActivity eventWaitActivity = (EventWaitActivity) fromActivity;
            eventWaitData = eventWaitActivity.getEventWaitData();
            validActivityType = true;
          }
          if (validActivityType) {
            if (eventWaitData == null
              || eventWaitData.getEventWaitDeadlineData() == null) {
              // The generic error is replaced with a more specific message saying that the
              // activity has no deadline configured.
              processValidationDetails = ValidationAdminUtil
                .workflowValidationDetails(
                  processDefinition,
                  "ListTransitionsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_CONTEXT_WDO_IN_TRANSITION_CONDITION_NO_DEADLINE_SPECIFIED,
                  argList, WorkflowConstantsPDT.kValidationError);
              validationErrors.add(processValidationDetails);
            }
          } else {
            // Source types other than manual, decision or event-wait cannot carry a deadline, so
            // the generic error is used.
            validationErrors.add(processValidationDetails);
          }
        }
      }

    }

    if (validationErrors.isEmpty()) {

      // The attribute existence check runs only when every context check passed, so one misplaced
      // context name hides any unknown attributes.
      validationErrors
        .addAll(ProcessValidation
          .retrieveInvalidWDOAttributes(
            processDefinition,
            wdoAttributes,
            PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPED_TO_TRANSITION_CONDITION,
            transition));
    }

    // The parenthesis check always runs. The full rule check below runs only if nothing has failed
    // so far, so unbalanced parentheses stop it from running.
    validationErrors.addAll(ProcessValidation.validateRuleConditionParenthesis(
      processDefinition, ruleCondition, transition));
    if (validationErrors.isEmpty()) {
      validationErrors.addAll(ProcessValidation.validateRuleCondition(
        processDefinition, ruleCondition, transition));
    }

    // Set the transition summary as the component name
    final int errorSize = validationErrors.size();
    // Every error gets the transition label as its componentName, including those returned by
    // ProcessValidation.
    for (int i = 0; i < errorSize; i++) {
      final ProcessValidationDetails validationDetails = validationErrors
        .get(i);
      validationDetails.componentName = TransitionValidator
        .createTransitionName(transition, processDefinition);
    }

    return validationErrors;
  }

}
