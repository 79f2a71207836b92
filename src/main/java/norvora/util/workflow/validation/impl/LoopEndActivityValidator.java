package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BlockEndpointRef;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that is responsible for validating {@link LoopEndActivity}
 * objects which have been set up in an {@code ActivityViewPage}.
 * 
 */
class LoopEndActivityValidator extends ActivityValidator {

  @Override
  List<ProcessValidationDetails> getActivitySpecificValidationDetails(final Activity object) {
    
    List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();

    // The factory sends only LoopEndActivity instances here; any other type would throw
    // ClassCastException.
    LoopEndActivity activity = (LoopEndActivity)object;

    validationDetailsList.addAll(validateLoopBeginReference(activity));

    return validationDetailsList;
  }

  /**
   * Validates LoopEndActivity activity specific reference.
   *
   * @param loopEndActivity Loop end activity object to validate.
   *
   * @return List of ProcessValidationDetails objects containing
   * details of the errors, or an empty list if no exceptions occurred.
   */
  private List<ProcessValidationDetails> validateLoopBeginReference(
    final LoopEndActivity loopEndActivity) {

    // The process is used to resolve the begin activity ID held in the block endpoint reference.
    ProcessDefinition processDefinition = loopEndActivity.getProcess();

    List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    BlockEndpointRef blockEndPointRef = loopEndActivity.getBlockEndpointRef();

    // Error 1: if block endpoint reference is null.

    if (blockEndPointRef == null) {
      // Display link to where this setup should be done, which is
      // LoopActivityLoopTerminationPage, but there is no link because
      // we don't know what the end activity would be
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(
          loopEndActivity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_LOOP_BEGIN_REFERENCE_DOES_NOT_EXIST,
          WorkflowConstantsPDT.kValidationError));

      // Return early, since without a reference there is no activity to look up.
      return validationErrors;
    }
    
    long loopBeginActivityID = blockEndPointRef.getActivityID();
    // A missing ID lookup is reported as an error below rather than thrown.
    Activity loopBeginActivity =
      processDefinition.getActivity(loopBeginActivityID);

    // Error 2: if corresponding loop begin activity is null.
    if (loopBeginActivity == null) {
      // Display link to where this setup should be done, which is
      // LoopActivityLoopTerminationPage, but there is no link because
      // the defined loop activity cannot be found
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(
          loopEndActivity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_LOOP_BEGIN_ACTIVITY_CANNOT_BE_FOUND,
          WorkflowConstantsPDT.kValidationError));

      // Return early, since the type check below needs an activity that actually exists.
      return validationErrors;
    }

    // Error 3: if corresponding loop begin activity is not of type
    // LoopBeginActivity.
    if (!(loopBeginActivity instanceof LoopBeginActivity)) {
      // Display link to the page where the individual who is logged in
      // can correct the error by selecting appropriate activity
      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(
          loopEndActivity,
          "ActivityViewPage",
          null,
          PROCESSDEFINITIONTOOL.ID_LOOP_BEGIN_REFERENCE_NOT_A_LOOP_BEGIN_ACTIVITY,
          WorkflowConstantsPDT.kValidationError));

      // At most one loop begin reference error is ever reported.
      return validationErrors;
    }

    return validationErrors;
  }
}
