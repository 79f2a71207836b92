/*
 * Validates a parallel activity in two parts: its list WDO setting, then the activity it wraps.
 * validateParallelActivityListWDO checks that a list WDO name is given, that the WDO exists for
 * the process definition's identifier and version, and that it is a list WDO. Each of these errors
 * is attached to "ActivityViewPage". getValidationDetails then obtains a validator for the wrapped
 * activity from a DefaultValidatorFactory and appends that activity's errors, even when WDO errors
 * were found.
 */
package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

class ParallelActivityValidator implements Validator {

  /**
   * Constructor.
   */
  ParallelActivityValidator() {

  }

  @Override
  public List<ProcessValidationDetails>
   getValidationDetails(Object object) {
    List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();
    ParallelActivity parallelActivity = (ParallelActivity) object;

    // add parallel specific validations.
    validationDetailsList.addAll(validateParallelActivityListWDO(parallelActivity));

    Activity wrappedActivity = parallelActivity.getWrappedActivity();

    // A new factory is created on each call. Its result is cast to ActivityValidator, so a
    // validator of any other type for the wrapped activity throws ClassCastException.
    ValidatorFactory validatorFactory = new DefaultValidatorFactory();
    ActivityValidator activityValidator =
      (ActivityValidator) validatorFactory.getValidator(wrappedActivity);

    // parallel activities wrap another activity - validate the wrapped
    // activity as well
    validationDetailsList.addAll(activityValidator.getValidationDetails(wrappedActivity));

    return validationDetailsList;

  }

  List<ProcessValidationDetails> validateParallelActivityListWDO(
    ParallelActivity parallelActivity) {
    List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();

    String parallelActivtyListWDOName = parallelActivity.getListWDOName();

    // A null or empty name adds one error and returns early, skipping the process-definition
    // lookups.
    if (StringUtil.isNullOrEmpty(parallelActivtyListWDOName)) {
      validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
        parallelActivity,
        "ActivityViewPage",
        null,
        PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_LIST_WDO_MUST_BE_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));

      return validationDetailsList;
    } else {

      ProcessDefinition processDefinition = parallelActivity.getProcess();

      // Computed before the validity check but consulted only when the WDO is valid. The outcomes
      // are: invalid WDO gives INVALID_LIST_WDO, a valid non-list WDO gives MUST_BE_LIST_WDO, and
      // a valid list WDO gives nothing, so at most one error is added.
      boolean isListWDO = WDOUtil.isListWDO(processDefinition, parallelActivtyListWDOName);

      // check that the WDO specified is a valid WDO.
      if (!WDOUtil.isValidWDO(parallelActivtyListWDOName, processDefinition.getIdentifier(),
        processDefinition.getVersion())) {
        validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
          parallelActivity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_INVALID_LIST_WDO,
          WorkflowConstantsPDT.kValidationError));

      } else {
        // check that the WDO is a valid list WDO.
        if (!isListWDO) {
          validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
            parallelActivity,
            "ActivityViewPage",
            null,
            PROCESSDEFINITIONTOOL.ID_PARALLEL_ACTIVITY_WDO_MUST_BE_LIST_WDO,
            WorkflowConstantsPDT.kValidationError));
        }
      }
      return validationDetailsList;
    }
  }
}
