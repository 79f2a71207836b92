package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BlockEndpointRef;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.LoopType;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.admin.impl.ProcessValidation;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods in the class perform validation for LoopBeginActivity objects as
 * defined in the process metadata object model. See
 * <code>LoopBeginActivity</code> for more details.
 *
 * @see ActivityValidator
 */
class LoopBeginActivityValidator extends ActivityValidator {

  @Override
  List<ProcessValidationDetails> getActivitySpecificValidationDetails(
    final Activity object) {

    List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();

    // The factory sends only LoopBeginActivity instances here; any other type would throw
    // ClassCastException.
    LoopBeginActivity activity = (LoopBeginActivity) object;

    // Loop end reference errors are reported alongside the other checks and do not stop loop type
    // or condition validation.
    validationDetailsList.addAll(validateLoopEndReference(activity));

    LoopType loopBeginActivityLoopType = activity.getLoopType();
    // A missing loop type is reported but validation continues, so the condition is still checked.
    if (loopBeginActivityLoopType == null) {
      // Display link to correct the error
      validationDetailsList.add(ValidationAdminUtil
        .workflowValidationDetails(
          activity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_LOOP_TYPE_MUST_BE_SPECIFIED,
          WorkflowConstantsPDT.kValidationError));
    }

    // A null condition and a condition with no expressions are treated the same way: zero
    // expressions.
    int numberOfExpressions = 0;

    RuleCondition ruleCondition = activity.getCondition();
    if (ruleCondition != null) {
      // getExpressions is assumed to be non-null whenever a condition exists.
      numberOfExpressions = ruleCondition.getExpressions().size();
    }

    if (numberOfExpressions == 0) {
      // Next, ensure that the expression has been set up on this activity
      // Display link to correct the error
      validationDetailsList.add(ValidationAdminUtil
        .workflowValidationDetails(
          activity,
          "LoopActivityLoopConditionsPage",
          null,
          PROCESSDEFINITIONTOOL.ID_NO_LOOP_CONDITION_FOR_LOOP_BEGIN_ACTIVITY,
          WorkflowConstantsPDT.kValidationError));
    } else {
      // The condition is validated only when it has at least one expression.
      validationDetailsList.addAll(validateLoopBeginCondition(activity));
    }

    return validationDetailsList;
  }


  /**
   * Validates loop end reference for LoopBeginActivity.
   *
   * @param loopBeginActivity
   *          Loop begin activity object to validate.
   *
   * @return List of ProcessValidationDetails objects containing details of the
   *     validation, or an empty list if no validation errors occurred.
   */
  private List<ProcessValidationDetails> validateLoopEndReference(
    final LoopBeginActivity loopBeginActivity) {

    // The process is used to resolve the activity ID held in the block endpoint reference.
    ProcessDefinition processDefinition = loopBeginActivity.getProcess();

    List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    BlockEndpointRef blockEndPointRef = loopBeginActivity.getBlockEndpointRef();

    // Error 1: if block endpoint reference is null.

    if (blockEndPointRef == null) {
      // Display link to the location where this setup should be done,
      // which is LoopActivityLoopTerminationPage, but there is no link
      // because we don't know what the end activity would be
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(
          loopBeginActivity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_LOOP_END_REFERENCE_DOES_NOT_EXIST,
          WorkflowConstantsPDT.kValidationError));

      // Return early, since without a reference there is no activity to look up.
      return validationErrors;
    }

    long loopEndActivityID = blockEndPointRef.getActivityID();
    // A missing ID lookup is reported as an error below rather than thrown.
    Activity loopEndActivity = processDefinition
      .getActivity(loopEndActivityID);

    // Error 2: if corresponding loop end activity is null.
    if (loopEndActivity == null) {
      // Display link to the location where this setup should be done,
      // which is LoopActivityLoopTerminationPage, but there is no link
      // because the defined end activity cannot be found
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(
          loopBeginActivity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_LOOP_END_ACTIVITY_CANNOT_BE_FOUND,
          WorkflowConstantsPDT.kValidationError));

      // Return early, since the type check below needs an activity that actually exists.
      return validationErrors;
    }

    // Error 3: if corresponding loop end activity is not loop end activity.
    if (!(loopEndActivity instanceof LoopEndActivity)) {
      // Display link to the page where the individual who is logged in
      // can correct the error in the activity specified
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(
          loopBeginActivity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_LOOP_END_REFERENCE_NOT_A_LOOP_END_ACTIVITY,
          WorkflowConstantsPDT.kValidationError));

      // At most one loop end reference error is ever reported.
      return validationErrors;
    }

    return validationErrors;
  }

  /*
   * Validates loop begin activity condition.
   */
  private static List<ProcessValidationDetails> validateLoopBeginCondition(
    final LoopBeginActivity loopBeginActivity) {

    List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    RuleCondition ruleCondition = loopBeginActivity.getCondition();

    // Covered by the caller's expression count, but kept so this method can run on its own.
    if (ruleCondition == null) {
      return validationErrors;
    }

    // Determine which WDO Attributes have been entered in the condition.
    List<QualifiedWDOAttributeName> wdoAttributes =
      WDOUtil.getWDOAttributesForCondition(ruleCondition);

    /* Ensure that the WDO attributes are valid */

    validationErrors
      .addAll(ProcessValidation.retrieveInvalidWDOAttributes(
        loopBeginActivity.getProcess(),
        wdoAttributes,
        PROCESSDEFINITIONTOOL.ID_INVALID_WDO_MAPPED_TO_LOOP_CONDITION,
        loopBeginActivity));

    /* Ensure that the parenthesis are in appropriate positions */

    validationErrors.addAll(ProcessValidation
      .validateRuleConditionParenthesis(
        loopBeginActivity.getProcess(),
        ruleCondition,
        loopBeginActivity));

    /* Ensure that the rule condition is valid */

    if (validationErrors.isEmpty()) {

      // Full rule validation runs only when the attributes and parentheses are free of errors, so
      // an invalid attribute or unbalanced parenthesis does not also produce a later rule error.
      validationErrors.addAll(ProcessValidation
        .validateRuleCondition(
          loopBeginActivity.getProcess(),
          ruleCondition,
          loopBeginActivity));
    }

    return validationErrors;
  }
}
