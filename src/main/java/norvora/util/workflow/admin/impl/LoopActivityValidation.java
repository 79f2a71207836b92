package norvora.util.workflow.admin.impl;

import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains loop activity validation methods.
 *
 */
public final class LoopActivityValidation {

  private LoopActivityValidation() {
    // Utility class.
  }

  /**
   * Checks to see if the specified activity is part of a loop.
   *
   * @param activity - instance of the activity.
   *
   * @return true if activity is part of a loop, false otherwise.
   */
  public static boolean isActivityInLoop(Activity activity) {

    // A loop begin is treated as inside its own loop, so no walk is needed.
    if (activity instanceof LoopBeginActivity) {
      // If it's the loop begin then it must be by definition in the loop.
      return true;
    }

    // Walk backwards along the incoming transitions to find a loop begin
    // activity, then forwards along the outgoing transitions to find the
    // loop end activity that refers to it.
    boolean activityInALoop = false;
    // get loop for begin activity, if there is one
    Activity loopBeginActivity =
      getLoopBeginActivity(activity,
          new ArrayList<String>()); /* Keep track of the transitions examined*/
    // use this to figure out the end
    if (loopBeginActivity != null) {
      // The activity is in a loop only if a begin is found upstream and a loop end referring to
      // that same begin is found downstream. A different loop's end does not count.
      activityInALoop =
        isLoopEndActivityOnTransitionPath(activity,
            loopBeginActivity.getIdentifier(),
            new ArrayList<String>()); /* Keep track of the transitions 
            examined*/
    } // if loopBeginActivity

    return activityInALoop;

  }

  /**
   * Recursive to 'walk' backwards along the "to" transitions until reaching the
   * loop begin activity, if there is one.
   *
   * @param currentActivity - instance of the activity.
   * @param transitionsExamined - List of transitions that we have already
   * traversed.
   *
   * @return instance of the loop begin activity if one is found, null
   * otherwise.
   */
  private static Activity
    getLoopBeginActivity(final Activity currentActivity,
        final List<String> transitionsExamined) {

    Activity loopStartActivity = null;
    // reference to process definition for convenience.
    ProcessDefinition processDefinition = currentActivity.getProcess();
    // get all transitions leading to this activity
    List<Transition> incomingTransitions =
      processDefinition.getToTransitions(currentActivity.getIdentifier());

    // iterate over transitions until a loop start activity is encountered
    int numberOfTransitions = incomingTransitions.size();
    // The walk stops at the first begin found on any incoming branch; a loop end met on the way
    // is stepped over to its own begin, so a nested loop's begin is not taken.
    for (int i = 0; i < numberOfTransitions && loopStartActivity == null; i++) {
      // get next transition to process
      Transition currentTransition = incomingTransitions.get(i);
      // Consider transition path, in case activity is encountered by another
      // route.
      Activity activity =
        processDefinition.getActivity(currentTransition.getFromActivityId());

      // safety check for corrupted data model
      if (activity == null) {
        // A dangling transition ends the whole search and returns whatever has been found so far,
        // which is null here.
        return loopStartActivity;
      }

      // create transition path to determine if it's already been explored
      String transitionPath =
        activity.getIdentifier() + ":" + currentActivity.getIdentifier();
      // This returns the nearest loop begin activity enclosing the activity; a preceding loop end
      // is passed by going on from that loop's begin rather than into its body (a loop end whose
      // begin is not found is walked like any other activity).
      if (activity instanceof LoopBeginActivity) {
        return activity;
      } else if (!transitionsExamined.contains(transitionPath)) {
        // The list is shared across the recursion, so a path explored from one branch is never
        // explored again from another.
        transitionsExamined.add(transitionPath);
        loopStartActivity = getLoopBeginActivity(activity instanceof LoopEndActivity
          && ((LoopEndActivity) activity).getBlockEndpointRef() != null
          && processDefinition.getActivity(
            ((LoopEndActivity) activity).getBlockEndpointRef().getActivityID()) != null
          ? processDefinition.getActivity(
            ((LoopEndActivity) activity).getBlockEndpointRef().getActivityID())
          : activity, transitionsExamined);
      }
    }

    return loopStartActivity;

  }

  /**
   * Recursive to 'walk' forwards along the "from" transitions until reaching
   * the
   * loop end activity, if there is one.
   *
   * @param currentActivity - instance of the activity.
   * @param loopBeginActivityIdentifier - identifier of the loop begin activity.
   * @param transitionsExamined - List of transitions that we have already
   * traversed.
   *
   * @return true if activity is part of a loop, false otherwise.
   */
  private static boolean
    isLoopEndActivityOnTransitionPath(final Activity currentActivity,
        final long loopBeginActivityIdentifier,
        final List<String> transitionsExamined) {

    boolean activityIsInLoop = false;

    // get all 'from' transitions from this activity
    List<Transition> outgoingTransitions =
      currentActivity.getProcess().getOrderedFromTransitions(
          currentActivity.getIdentifier());

    // iterate over transitions until loop end activity or all transition
    // traversed
    int numberOfTransitions = outgoingTransitions.size();
    // Outgoing transitions are visited in the process's defined order, and the walk stops at the
    // first matching end activity.
    for (int i = 0; i < numberOfTransitions && !activityIsInLoop; i++) {
      // get next transition to process
      Transition currentTransition = outgoingTransitions.get(i);
      // consider transition path, in case 'to' activity is encountered by
      // another route
      Activity activity = currentActivity.getProcess().getActivity(
          currentTransition.getToActivityId());
      String transitionPath =
        currentActivity.getIdentifier() + ":" + activity.getIdentifier();

      // check to see if this is the end loop activity whose begin
      // reference matches the begin loop activity
      if (activity instanceof LoopEndActivity) {
        LoopEndActivity loopEndActivity = (LoopEndActivity) activity;
        // The end activity must point back at this begin. An end belonging to another loop is
        // passed through and the walk continues beyond it.
        if (loopEndActivity.getBlockEndpointRef() != null
          && loopEndActivity.getBlockEndpointRef().getActivityID() ==
          loopBeginActivityIdentifier) {
          return true;
        }
      }

      // The visited check comes after the end test, so a matching end is still recognised on a
      // path already seen.
      if (!transitionsExamined.contains(transitionPath)) {
        transitionsExamined.add(transitionPath);
        activityIsInLoop =
          isLoopEndActivityOnTransitionPath(activity, loopBeginActivityIdentifier,
              transitionsExamined);
      }
    }
    return activityIsInLoop;

  }

}
