/*
 * Maps each kind of process metadata object to a fresh validator instance. Process definitions,
 * notifications, transitions and workflow data object definitions each get one fixed validator
 * class. Activities are dispatched on their runtime class. No state is kept between calls, since
 * each call builds a new validator. An activity of any class not matched below gets an anonymous
 * ActivityValidator that adds no checks of its own.
 */
package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Default factory used for the creation of validators used for ensuring that
 * process metadata mappings are valid.
 *
 */
public class DefaultValidatorFactory implements ValidatorFactory {

  @Override
  public Validator getValidator(final ProcessDefinition processDefinition) {
    // The argument is not read, so the same validator class comes back for any process definition,
    // null included.
    return new ProcessValidator();
  }

  @Override
  public Validator getValidator(final Activity activity) {
    // The instanceof tests run in order and the first match wins. If one listed activity class
    // extended another, the subclass would need to be tested before its parent to reach its own
    // validator.
    if (activity instanceof AutomaticActivity) {
      return new AutomaticActivityValidator();
    } else if (activity instanceof DecisionActivity) {
      return new DecisionActivityValidator();
    } else if (activity instanceof EventWaitActivity) {
      return new EventWaitActivityValidator();
    } else if (activity instanceof LoopBeginActivity) {
      return new LoopBeginActivityValidator();
    } else if (activity instanceof LoopEndActivity) {
      return new LoopEndActivityValidator();
    } else if (activity instanceof ManualActivity) {
      return new ManualActivityValidator();
    } else if (activity instanceof SubflowActivity) {
      return new SubflowActivityValidator();
    } else if (activity instanceof ParallelActivity) {
      return new ParallelActivityValidator();
    } else {
      // Any other activity type has no activity specific validation
      return new ActivityValidator() {

        @Override
        List<ProcessValidationDetails> getActivitySpecificValidationDetails(
          final Activity activity) {
          // Returns an empty list rather than null, so callers can merge results without a null
          // check.
          return new ArrayList<ProcessValidationDetails>();
        }

        // Left empty so that unmatched activity types never throw an activity-specific
        // AppException.
        void validateSpecificActivity(final Activity activity)
          throws AppException {

        }

      };
    }
  }

  @Override
  public Validator getValidator(final Notification notification) {
    // As with the other non-activity overloads, the argument is ignored and only decides which
    // overload is chosen.
    return new NotificationValidator();
  }

  @Override
  public Validator getValidator(final Transition transition) {
    return new TransitionValidator();
  }

  @Override
  public Validator getValidator(final WDODefinition wdoDefinition) {
    return new WorkflowDataObjectValidator();
  }
}
