package norvora.util.workflow.validation.impl;

import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods in the class perform validation for EventWaitActivity objects as
 * defined in the process metadata object model. See
 * <code>EventWaitActivity</code> for more details.
 *
 * @see ActivityValidator
 */
class EventWaitActivityValidator extends ActivityValidator {


  /**
   * The cast below assumes the factory only hands this validator an EventWaitActivity; any other
   * type throws ClassCastException.
   */
  @Override
  List<ProcessValidationDetails> getActivitySpecificValidationDetails(
    final Activity object) {

    List<ProcessValidationDetails> validationDetailsList
    = new ArrayList<ProcessValidationDetails>();

    EventWaitActivity activity = (EventWaitActivity) object;

    // All event wait checks come from validateEventWaitData in the parent class; this class adds
    // none of its own.
    validationDetailsList.addAll(validateEventWaitData(activity));

    return validationDetailsList;
  }

}
