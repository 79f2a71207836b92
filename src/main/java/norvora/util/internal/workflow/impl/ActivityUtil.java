package norvora.util.internal.workflow.impl;

import norvora.util.events.impl.EventService;
import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;

/**
 * Utility methods for common functions related to <code>Activity</code>.
 */
public final class ActivityUtil {

  // ___________________________________________________________________________
  /**
   * Default constructor for the class.
   */
  private ActivityUtil() {
    // private constructor for a static class
  }

  // ___________________________________________________________________________
  /**
   * Returns a <code>ManualActivity</code> from the given
   * <code>ManualActivity</code> or <code>ParallelActivity</code>.
   *
   * @param activity
   * a ManualActivity or ParallelActivity
   *
   * @return a ManualActivity
   */
  public static ManualActivity getManualActivity(Activity activity) {
    ManualActivity manualActivity = null;

    if (activity instanceof ManualActivity) {
      manualActivity = (ManualActivity) activity;
    } else {

      // Anything that is not a ManualActivity is cast to ParallelActivity, so any other type
      // throws ClassCastException, and a null activity gives NullPointerException.
      manualActivity = ((ParallelActivity) activity).getManualActivity();
    }
    return manualActivity;
  }

  // ___________________________________________________________________________
  /**
   * Returns a <code>DecisionActivity</code> from the given
   * <code>DecisionActivity</code> or <code>ParallelActivity</code>.
   *
   * @param activity
   * a DecisionActivity or ParallelActivity
   *
   * @return a DecisionActivity
   */
  public static DecisionActivity getDecisionActivity(Activity activity) {
    DecisionActivity decisionActivity = null;

    if (activity instanceof DecisionActivity) {
      decisionActivity = (DecisionActivity) activity;
    } else {
      // As in getManualActivity, any type other than DecisionActivity or ParallelActivity fails
      // the cast here.
      decisionActivity = ((ParallelActivity) activity).getDecisionActivity();
    }
    return decisionActivity;
  }

  // ___________________________________________________________________________
  /**
   * Returns event wait information for <code>ManualActivity</code> related
   * class instances.
   * <p>
   * The ManualActivity related class instances are ManualActivity,
   * DecisionActivity, ParallelActivity
   *
   * @param activity
   * an EventWaitActivity, ManualActivity, DecisionActivity or
   * ParallelActivity
   *
   * @return a EventWaitData
   */
  public static EventWaitData getEventWaitData(Activity activity) {
    EventWaitData eventWaitData = null;

    // The result is null for other activity types, and for a parallel activity that wraps neither
    // a manual nor a decision activity.
    if (activity instanceof EventWaitActivity) {
      eventWaitData = ((EventWaitActivity) activity).getEventWaitData();
    } else if (activity instanceof ManualActivity) {
      eventWaitData = ((ManualActivity) activity).getEventWaitData();
    } else if (activity instanceof DecisionActivity) {
      eventWaitData = ((DecisionActivity) activity).getEventWaitData();
    } else if (activity instanceof ParallelActivity) {
      Activity wrappedActivity =
          ((ParallelActivity) activity).getWrappedActivity();
      if (wrappedActivity instanceof ManualActivity) {
        eventWaitData =
            ((ManualActivity) wrappedActivity).getEventWaitData();
      } else if (wrappedActivity instanceof DecisionActivity) {
        eventWaitData =
            ((DecisionActivity) wrappedActivity).getEventWaitData();
      }
    }
    return eventWaitData;
  }

  // ___________________________________________________________________________
  /**
   * Checks if the activity is a parallel activity.
   *
   * @param activity
   * The <code>Activity</code> to check
   *
   * @return true if the task is a parallel task, false otherwise
   */
  public static boolean isParallelActivity(Activity activity) {

    // Manual and decision activities may themselves be flagged parallel, so the type check alone
    // is not enough.
    if (activity instanceof ParallelActivity) {
      return true;
    } else if (activity instanceof ManualActivity) {
      return ((ManualActivity) activity).getIsParallelActivity();
    } else if (activity instanceof DecisionActivity) {
      return ((DecisionActivity) activity).getIsParallelActivity();
    } else {
      return false;
    }
  }

  // ___________________________________________________________________________
  /**
   * Returns the parallel activity list WDO name
   *
   * @param processDefinition
   * The process definition
   *
   * @param activityIdentifier
   * The activity ID
   *
   * @return The parallel activity list WDO name
   */
  public static String getParallelActivityListWDOName(
      norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition,
      long activityIdentifier) {

    // The result is an empty string, not null, when the activity is not found or is of another
    // type.
    Activity activity = processDefinition.getActivity(activityIdentifier);
    String parallelActivityListWDOName = "";

    if (activity == null) {
      return parallelActivityListWDOName;
    } else if (activity instanceof ParallelActivity) {
      parallelActivityListWDOName =
        ((ParallelActivity) activity).getListWDOName();

    } else if (activity instanceof ManualActivity) {
      parallelActivityListWDOName =
        ((ManualActivity) activity).getParallelActivityListWDOName();
    } else if (activity instanceof DecisionActivity) {
      parallelActivityListWDOName =
        ((DecisionActivity) activity).getParallelActivityListWDOName();

    }

    return parallelActivityListWDOName;
  }

  /**
   * Raise an event
   *
   * @param eventClass
   * @param eventType
   * @param primaryEventData
   * @param secondaryEventData
   *
   * @throws AppException
   * @throws InformationalException
   */
  public static void raiseEvent(String eventClass, String eventType,
    long primaryEventData, long secondaryEventData) throws AppException,
    InformationalException {

    // copy event fields into Event structure
    Event workflowLifeCycleEvent = new Event();

    workflowLifeCycleEvent.eventKey.eventClass = eventClass;
    workflowLifeCycleEvent.eventKey.eventType = eventType;
    workflowLifeCycleEvent.primaryEventData = primaryEventData;

    // Zero means no secondary data, so the field is left at its default value in that case.
    if (secondaryEventData != 0) {
      workflowLifeCycleEvent.secondaryEventData = secondaryEventData;
    }

    // raise event
    EventService.raiseEvent(workflowLifeCycleEvent);

  }

}
