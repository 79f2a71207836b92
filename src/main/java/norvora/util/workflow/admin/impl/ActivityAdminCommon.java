package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.SplitType;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.TransitionIdentifier;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.ToTransitionList;

import java.util.Iterator;
import java.util.List;

/**
 * Contains common methods for reading the transitions of activities.
 */
public final class ActivityAdminCommon {

  /**
   * Private constructor to stop this class being instantiated as it provides
   * only static methods.
   */
  private ActivityAdminCommon() {
    // Utility class.
  }

  /**
   * Get all the transitions to and from an activity.
   *
   * @param processDefinition
   * The process definition containing the activity.
   *
   * @param activity
   * The activity to get the transitions for.
   *
   * @return All the transitions to and from the activity.
   *
   * @throws AppException
   * If an application exception is thrown.
   */
  public static ActivityTransitionOnlyDetails getActivityTransitions(
    ProcessDefinition processDefinition, Activity activity)
    throws AppException {

    ActivityTransitionOnlyDetails transitionOnlyDetails =
      new ActivityTransitionOnlyDetails();

    // Go through all the transitions assigning them to the 'from' or 'to'
    // collection depending on whether the activity is the from or to activity.
    List<Transition> transitions = processDefinition.getTransitions();
    Iterator<Transition> fullListIterator = transitions.iterator();
    ToTransitionList toTransitionList = new ToTransitionList();
    long activityID = activity.getIdentifier();

    while (fullListIterator.hasNext()) {
      Transition transition = fullListIterator.next();

      // Each transition is assigned to at most one collection. A transition from the activity goes
      // to 'to', labelled with its target; one into it goes to 'from', labelled with its source.
      // Because of the else, a transition that loops back to the same activity is listed only as
      // outgoing.
      if (transition.getFromActivityId() == activityID) {
        toTransitionList.dtls.add(
          createTransitionStruct(
            transition,
            processDefinition.getActivity(transition.getToActivityId())));
      } else if (transition.getToActivityId() == activityID) {
        transitionOnlyDetails.from.dtls.add(
          createTransitionStruct(
            transition,
            processDefinition.getActivity(transition.getFromActivityId())));
      }
    }

    SplitType splitType = activity.getSplitType();

    // Only an xor split keeps a stored transition order, so only then are outgoing transitions
    // reordered; otherwise they keep the definition's order.
    if (splitType != null && splitType.getLogicalOperator().equals("xor")) {

      transitionOnlyDetails.to
        .assign(reorderOutgoingTransitionList(toTransitionList, activity));
    } else {
      transitionOnlyDetails.to.assign(toTransitionList);

    }

    return transitionOnlyDetails;
  }

  /**
   * Reorder the list of transitions based on the List of Ids
   *
   * @param toTransitionList
   * The List of To Transitions
   *
   * @param activity
   * The parent Activity
   *
   * @return ToTransitionList
   * Returns To Transition Details ordered by the transitionIds
   * List
   */
  private static ToTransitionList reorderOutgoingTransitionList(
    ToTransitionList toTransitionList, Activity activity) {

    List<TransitionIdentifier> orderedTransitionIdentifierList =
      activity.getSplitType().getTransitionIds();

    Iterator<TransitionIdentifier> orderedIdentifierListIterator =
      orderedTransitionIdentifierList.iterator();

    ToTransitionList reorderedTransitionList = new ToTransitionList();

    // The output follows the split type's identifier order. Outgoing transitions whose identifier
    // is absent from that list are dropped, and identifiers with no matching transition are
    // skipped.
    while (orderedIdentifierListIterator.hasNext()) {
      TransitionIdentifier orderedTransitionIdentifier =
        orderedIdentifierListIterator.next();

      Iterator<norvora.util.workflow.struct.Transition> toTransitionListIterator =
        toTransitionList.dtls.iterator();

      while (toTransitionListIterator.hasNext()) {
        norvora.util.workflow.struct.Transition toTransition =
          toTransitionListIterator.next();

        if (toTransition
          .transitionID == orderedTransitionIdentifier.getIdentifierRef()) {
          // Copies of the matched entries are added, so the result does not share entries with the
          // input list.
          norvora.util.workflow.struct.Transition transition =
            new norvora.util.workflow.struct.Transition();
          transition.transitionID = toTransition.transitionID;
          transition.activityDescription = toTransition.activityDescription;
          transition.activityID = toTransition.activityID;
          transition.activityName = toTransition.activityName;
          transition.activityType = toTransition.activityType;
          reorderedTransitionList.dtls.add(transition);
          // Only the first match is taken for each identifier, so an identifier listed once yields
          // at most one entry.
          break;
        }
      }

    }

    return reorderedTransitionList;
  }

  /**
   * Creates a transition structure from a transition model.
   *
   * @param transition
   * The transition model to create the structure from.
   *
   * @param activity
   * The activity the transition leads from or to.
   *
   * @return The transition structure.
   *
   * @throws AppException
   * If an application exception throws.
   */
  public static norvora.util.workflow.struct.Transition createTransitionStruct(
    Transition transition, Activity activity)
    throws AppException {

    norvora.util.workflow.struct.Transition transitionStruct =
      new norvora.util.workflow.struct.Transition();

    // The activity given is the one at the other end of the transition, so the struct describes
    // the neighbour, not the activity whose transitions are being listed.
    transitionStruct.activityDescription =
      activity.getDescriptionForUserLocale();
    transitionStruct.activityID = activity.getIdentifier();
    transitionStruct.activityName = activity.getNameForUserLocale();
    transitionStruct.activityType = AdminUtil.getActivityTypeCode(activity);
    transitionStruct.transitionID = transition.getIdentifier();

    return transitionStruct;
  }
}
