package norvora.util.internal.workflow.graph.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.MatchedEvtArchiveFactory;
import norvora.util.internal.workflow.fact.TransitionInstanceFactory;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.MatchedEvtArchive;
import norvora.util.internal.workflow.intf.TransitionInstance;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.TransitionIdentifier;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceDtlsList;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtls;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtlsList;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.TransitionInstanceDtls;
import norvora.util.internal.workflow.struct.TransitionInstanceDtlsList;
import norvora.util.type.DateTime;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.fact.TaskFactory;
import norvora.util.workflow.intf.Task;
import norvora.util.workflow.struct.ConditionExpression;
import norvora.util.workflow.struct.ExpressionList;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskSummaryDetails;

import java.util.List;

/**
 * This class obtains the process definition and event log details and adds them to the blackboard.
 * Internal handler for graph which generates the graphical representation of a process definition and instance details.
 */
public final class GraphProcessData {

  private GraphProcessData() {
    // Object can not be instantiated
  }

  /**
   * Add data for the model to the blackboard.
   *
   * @param processDefinition
   * Object implementing the Process Definition interface.
   * @param blackboard
   * Holds the data for the diagram.
   * @param processInstanceID
   * long Unique ID used to identify a Process Instance.
   */
  public static void addProcessDefinitionDataToXML(
    final ProcessDefinition processDefinition, final Blackboard blackboard,
    final long processInstanceID)
    throws AppException, InformationalException {

    // Activity data must be added first: it sets numeric node identifiers, and transition matching
    // and instance matching both parse those identifiers.
    addActivityDataToXML(processDefinition, blackboard.getNodes());
    addTransitionDataToXML(processDefinition, blackboard.getEdges());

    // A processInstanceID of zero means only the definition is drawn, with no run-time state.
    if (processInstanceID != 0) {
      addInstanceDataToXML(processDefinition, processInstanceID, blackboard);
    }
  }

  /**
   * Adds the node (activity definition) data to the blackboard.
   * 
   * @param processDefinition
   *        The activity definition data.
   * @param nodes
   *        The blackboard's nodes.
   * @throws AppException
   *
   */
  private static void addActivityDataToXML(
    final ProcessDefinition processDefinition,
    final List<Node> nodes) throws AppException {
    // Retrieves activity details for the selected workflow and process.
    final List<Activity> activities = processDefinition.getActivities();
    int activitySize, nodeSize;

    if (activities == null) {
      // Nothing to do!
      return;
    }

    activitySize = activities.size();
    nodeSize = nodes.size();

    boolean foundActivity;

    // Nodes are matched to activities by their localised name, and the first activity with an
    // equal name wins. Nodes with no matching activity keep their previous identifier.
    for (int i = 0; i < nodeSize; i++) {
      foundActivity = false;

      Activity activity;
      final Node node = nodes.get(i);

      // A dummy node takes its label as its identifier. The chain resolution below compares
      // identifiers, so this is how it finds linked edges.
      if (node.isDummyNode()) {
        // Dummy node
        node.setIdentifier(node.getLabel());
      } else {
        for (int j = 0; j < activitySize && !foundActivity; j++) {
          activity = activities.get(j);

          if (activity.getNameForUserLocale().equals(node.getLabel())) {
            // Adds all the activity definition information to the blackboard.
            foundActivity = true;
            node.setIdentifier(Long.toString(activity.getIdentifier()));

            final String activityTypeCode = AdminUtil
              .getActivityTypeCode(activity);

            node.setActivityTypeCode(activityTypeCode);

            if (activity.getNotification() != null) {
              node.setHasNotification(true);
            }

            final String splitTypeCode = activity.getSplitTypeCode();
            final String joinTypeCode = activity.getJoinTypeCode();

            // Unknown split or join codes leave the type unset.
            if ("ST1".equals(splitTypeCode)) {
              node.setSplitType("and".toUpperCase());
            } else {

              if ("ST2".equals(splitTypeCode)) {
                node.setSplitType("xor".toUpperCase());
              } else {

                if ("ST3".equals(splitTypeCode)) {
                  node.setSplitType("none".toUpperCase());
                }
              }
            }

            if ("JT1".equals(joinTypeCode)) {
              node.setJoinType("and".toUpperCase());
            } else {

              if ("JT2".equals(joinTypeCode)) {
                node.setJoinType("xor".toUpperCase());
              } else {

                if ("JT3".equals(joinTypeCode)) {
                  node.setJoinType("none".toUpperCase());
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Add the edge (transition definition) data to the blackboard.
   * 
   * @param processDefinition
   *        The transition definition data.
   * @param edges
   *        edges
   * @throws AppException
   *
   */
  private static void addTransitionDataToXML(
    final ProcessDefinition processDefinition, final List<Edge> edges)
    throws AppException {
    Transition transition = null;
    long fromIdentifier, toIdentifier;
    Activity fromActivity, toActivity;
    Node from, to;
    int edgeSize;

    edgeSize = edges.size();

    for (int i = 0; i < edgeSize; i++) {

      // get transition using from and to ids
      final Edge edge = edges.get(i);

      // Edges that pass through dummy nodes are matched against the transition between the real
      // activities at each end of the chain.
      from = resolveIncomingNode(edge, edges);
      to = resolveOutgoingNode(edge, edges);

      // A broken chain stops the whole loop, not just this edge, so every later edge keeps its
      // unfilled transition data.
      if (from == null || to == null) {
        // Something is wrong; halt processing
        break;
      }

      // From here on, both resolved nodes must be real activity nodes whose identifiers are
      // numeric. addActivityDataToXML has to run first, because it is what sets those identifiers.
      fromIdentifier = Long.parseLong(from.getIdentifier());
      toIdentifier = Long.parseLong(to.getIdentifier());

      fromActivity = processDefinition.getActivity(fromIdentifier);
      toActivity = processDefinition.getActivity(toIdentifier);

      transition = null;

      // A reversed edge is drawn against the direction of its transition, so the lookup swaps the
      // endpoints.
      if (!edge.getReverseArrow()) {
        transition = processDefinition.getTransition(fromIdentifier,
          toIdentifier);
      } else {
        transition = processDefinition.getTransition(toIdentifier,
          fromIdentifier);
      }

      if (transition != null) {
        // Adds all the transition definition information to the blackboard.
        edge.setTransitionID(Long.toString(transition.getIdentifier()));

        if (transition.getTransitionCondition() != null) {
          edge.setTransitionCondition(assembleTransitionConditionExpression(
            processDefinition, transition));
        }

        edge.setEnabled(true);
      } else {
        // When there is no defined transition, the ID is built from the two activity names, for
        // example "Start_Review". That value will never equal a numeric transition ID in the XOR
        // order lookup below.
        edge.setTransitionID(fromActivity.getNameForUserLocale() + "_"
          + toActivity.getNameForUserLocale());

        // A loop-begin to loop-end pair with no transition is the loop's return path, so it is
        // flagged to be drawn reversed.
        if (fromActivity instanceof LoopBeginActivity
            && toActivity instanceof LoopEndActivity) {
          edge.setReverseArrow(true);
        } else if (fromActivity instanceof StartProcessActivity
            || toActivity instanceof EndProcessActivity) {
          // No transition, dummy edge / transition required
          edge.setDummyEdge(true);
        }
      }

      // Identify the final from and to nodes
      if (!to.getIdentifier().equals(edge.getToID())) {
        edge.setFinalToID(to.getIdentifier());
      }

      if (!from.getIdentifier().equals(edge.getFromID())) {
        edge.setFinalFromID(from.getIdentifier());
      } else {
        // The split order is recorded only on the first segment of a chain, which is the edge that
        // leaves the real source node.
        if ("ST2".equals(fromActivity.getSplitTypeCode())) {
          // XOR split, record the position of this transition in the split order
          final List<TransitionIdentifier> orderedTransitionIds = fromActivity
            .getSplitType().getTransitionIds();
          boolean foundOrder = false;

          for (int j = 0, listSize = orderedTransitionIds
            .size(); j < listSize && !foundOrder; j++) {
            final TransitionIdentifier orderedTransitionIdentifier = orderedTransitionIds
              .get(j);
            final String transitionID = Long
              .toString(orderedTransitionIdentifier.getIdentifierRef());

            if (transitionID.equals(edge.getTransitionID())) {
              // The order is 1-based, so the first transition ID in the split's list gives "1".
              edge.setXorSplitOrder(Long.toString((long) j + 1));
              foundOrder = true;
            }
          }
        }
      }
    }
  }

  /**
   * Add Process Instance data to the XML.
   * 
   * @param processDefinition
   *        The process definition data.
   * @param processInstanceID
   *        The process instance ID.
   * @param blackboard
   *        The blackboard.
   * @throws AppException
   * @throws InformationalException
   */
  private static void addInstanceDataToXML(
    final ProcessDefinition processDefinition, final long processInstanceID,
    final Blackboard blackboard) throws AppException, InformationalException {
    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID;

    ActivityInstance activityInstanceObj = null;
    ActivityInstanceDtlsList activityInstanceDtlsList = null;

    activityInstanceObj = ActivityInstanceFactory.newInstance();
    activityInstanceDtlsList = activityInstanceObj
      .searchByProcessInstanceID(processInstanceKey);

    addActivityInstanceDataToXML(activityInstanceDtlsList, blackboard);

    TransitionInstance transitionInstanceObj = null;
    TransitionInstanceDtlsList transitionInstanceDtlsList = null;

    transitionInstanceObj = TransitionInstanceFactory.newInstance();
    transitionInstanceDtlsList = transitionInstanceObj
      .searchByProcessInstanceID(processInstanceKey);

    addTransitionInstanceDataToXML(transitionInstanceDtlsList, blackboard);

    // The label is set to the same localised name it was just compared against, so matched labels
    // are left unchanged.
    translateActivityNamesToUserLocale(blackboard, processDefinition);
  }

  /**
   * Sets the label of each node matching an activity to the activity name in
   * the user locale.
   * 
   * @param blackboard
   *        The blackboard.
   * @param processDefinition
   *        The process definition.
   * @throws AppException
   */
  private static void translateActivityNamesToUserLocale(
    final Blackboard blackboard, final ProcessDefinition processDefinition)
    throws AppException {
    final List<Activity> activities = processDefinition.getActivities();
    final List<Node> nodes = blackboard.getNodes();
    int activitySize, nodeSize;

    if (activities == null) {
      // Nothing to do
      return;
    }
    activitySize = activities.size();
    nodeSize = nodes.size();

    boolean foundActivity;

    for (int i = 0; i < nodeSize; i++) {
      foundActivity = false;
      final Node node = nodes.get(i);

      for (int j = 0; j < activitySize && !foundActivity; j++) {
        final Activity activity = activities.get(j);

        if (activity.getNameForUserLocale().equals(node.getLabel())) {
          foundActivity = true;
          node.setLabel(activity.getNameForUserLocale());
        }
      }
    }
  }

  /**
   * Adds activity instance data to XML.
   * 
   * @param activityInstanceDtlsList
   *        The activity instance list.
   * @param blackboard
   *        The blackboard.
   * @throws AppException
   * @throws InformationalException
   */
  private static void addActivityInstanceDataToXML(
    final ActivityInstanceDtlsList activityInstanceDtlsList,
    final Blackboard blackboard) throws AppException, InformationalException {
    ActivityInstanceDtls activityInstanceDtls;
    final List<Node> nodes = blackboard.getNodes();
    final int nodeSize = nodes.size();

    for (int i = 0; i < nodeSize; i++) {
      final Node node = nodes.get(i);

      // Only the most recent instance of each activity supplies the status, the dates and the task
      // data.
      final int nodeIndex = findNodeIndex(activityInstanceDtlsList, node);

      if (nodeIndex != -1) {
        activityInstanceDtls = activityInstanceDtlsList.dtls.get(nodeIndex);

        // Adds all the instance information to the blackboard.
        node.setExecuted(true);
        node.setStartDateTime(activityInstanceDtls.startDateTime);
        node.setStatus(activityInstanceDtls.status);

        // kZeroDateTime marks an activity that has not ended, so no end time is set for it.
        if (activityInstanceDtls.endDateTime != DateTime.kZeroDateTime) {
          node.setEndDateTime(activityInstanceDtls.endDateTime);
        }

        // The alert marker goes on the node whose activity ID equals the blackboard's alert node
        // ID.
        if (blackboard.getNodeForAlertID() == Long
          .parseLong(node.getIdentifier())) {
          node.setAlertID(Long.toString(blackboard.getAlertID()));
        }

        if (activityInstanceDtls.taskID != 0) {
          Task taskObj;
          TaskKey taskKey;
          TaskSummaryDetails taskDtls;

          taskObj = TaskFactory.newInstance();
          taskKey = new TaskKey();
          taskKey.taskID = activityInstanceDtls.taskID;
          taskDtls = taskObj.readSummaryDetails(taskKey);

          // Adds all the instance information to the blackboard.
          node.setTaskID(Long.toString(activityInstanceDtls.taskID));
          node.setTaskStatus(taskDtls.status);
          node.setTaskReservedBy(taskDtls.reservedBy);
          node.setTaskTotalTimeWorked(taskDtls.totalTimeWorked);
        }

        // For completed activities of these four type codes, the raiser is taken from the first
        // archived matched event. An empty string is used when no event was archived.
        if ("COMPLETED".equals(activityInstanceDtls.status)) {
          if ("AT10".equals(node.getActivityTypeCode())
            || "AT6".equals(node.getActivityTypeCode())
            || "AT1".equals(node.getActivityTypeCode())
            || "AT12".equals(node.getActivityTypeCode())) {
            MatchedEvtArchive matchedEventArchiveObj;
            ActivityInstanceKey activityInstanceKey;
            MatchedEvtArchiveDtlsList matchedEvtArchiveDtlsList;

            matchedEventArchiveObj = MatchedEvtArchiveFactory.newInstance();
            activityInstanceKey = new ActivityInstanceKey();
            activityInstanceKey.activityInstanceID = activityInstanceDtls.activityInstanceID;
            matchedEvtArchiveDtlsList = matchedEventArchiveObj
              .searchByActivityInstanceID(activityInstanceKey);

            if (matchedEvtArchiveDtlsList.dtls.isEmpty()) {
              node.setRaisedByUser("");
            } else {
              MatchedEvtArchiveDtls matchedEventArchiveDetails;

              matchedEventArchiveDetails = matchedEvtArchiveDtlsList.dtls
                .item(0);
              node.setRaisedByUser(matchedEventArchiveDetails.eventRaisedBy);
            }
          }
        }
      }
    }
  }

  /**
   * Add transition instance data to XML.
   * 
   * @param transitionInstanceDtlsList
   *        The list of transition instance details.
   * @param blackboard
   *        The blackboard.
   */
  private static void addTransitionInstanceDataToXML(
    final TransitionInstanceDtlsList transitionInstanceDtlsList,
    final Blackboard blackboard) {
    TransitionInstanceDtls transitionInstanceDtls;
    final List<Edge> edges = blackboard.getEdges();
    final int edgeSize = edges.size();

    for (int i = 0; i < edgeSize; i++) {
      final Edge edge = edges.get(i);
      final int edgeIndex = findEdgeIndex(transitionInstanceDtlsList, edge,
        edges);

      // An edge is marked executed only when the first transition instance with matching resolved
      // endpoints carries a vote. Later duplicate instances are ignored.
      if (edgeIndex != -1) {
        transitionInstanceDtls = transitionInstanceDtlsList.dtls.get(edgeIndex);
        // Adds all the instance information to the blackboard.
        if (transitionInstanceDtls.vote) {
          edge.setExecuted(true);
        }
      }
    }
  }

  /**
   * Resolve the incoming node for the specified edge (accounts for dummy nodes
   * in the chain).
   * 
   * @param edge
   *        The specified edge.
   * @param edges
   *        The list of edges in a branch of chain.
   * @return The resolved incoming node.
   */
  private static Node resolveIncomingNode(final Edge edge,
    final List<Edge> edges) {
    Node fromNode = edge.getFrom();

    if (!fromNode.isDummyNode()) {
      return fromNode;
    } else {
      int edgeSize, linkedEdgeIndex = -1;

      edgeSize = edges.size();

      for (int i = 0; i < edgeSize && linkedEdgeIndex == -1; i++) {
        final Edge checkEdge = edges.get(i);
        // Get the to node
        final Node toNode = checkEdge.getTo();

        if (toNode.getIdentifier().equals(fromNode.getIdentifier())) {
          // Dummy nodes enable us to chain graph..
          linkedEdgeIndex = i;
        }
      }

      if (linkedEdgeIndex == -1) {
        // Didn't find an explicit link
        return null;
      }

      return resolveIncomingNode(edges.get(linkedEdgeIndex), edges);
    }
  }

  /**
   * Resolve the outgoing node for the specified edge (accounts for dummy nodes
   * in the chain).
   * 
   * @param edge
   *        The specified edge.
   * @param edges
   *        The list of edges in the branch or chain.
   * @return The resolved outgoing node.
   */
  private static Node resolveOutgoingNode(final Edge edge,
    final List<Edge> edges) {
    Node toNode = edge.getTo();

    if (!toNode.isDummyNode()) {
      return toNode;
    } else {
      int edgeSize, linkedEdgeIndex = -1;

      edgeSize = edges.size();

      for (int i = 0; i < edgeSize && linkedEdgeIndex == -1; i++) {
        final Edge checkEdge = edges.get(i);
        // Get the from node
        final Node fromNode = checkEdge.getFrom();

        if (fromNode.getIdentifier().equals(toNode.getIdentifier())) {
          // Dummy nodes enable us to chain graph
          linkedEdgeIndex = i;
        }
      }

      if (linkedEdgeIndex == -1) {
        // Didn't find an explicit link
        return null;
      }

      return resolveOutgoingNode(edges.get(linkedEdgeIndex), edges);
    }
  }

  /**
   * Assemble Transition Condition Expression.
   * 
   * @param processDefinition
   *        The process definition data.
   * @param transition
   *        The Transition data.
   * @return The concatenated text of the condition expressions.
   */
  private static String assembleTransitionConditionExpression(
    final ProcessDefinition processDefinition, final Transition transition) {
    String transitionCondition;
    int expressionListSize;
    final StringBuffer buffer = new StringBuffer();
    final ExpressionList expressionList = AdminUtil
      .assembleConditionExpressions(processDefinition,
        transition.getTransitionCondition(), transition);

    expressionListSize = expressionList.dtls.size();

    // Expression texts are joined with no separator, so any spacing has to come from the texts
    // themselves.
    for (int j = 0; j < expressionListSize; j++) {
      final ConditionExpression conditionExpression = expressionList.dtls
        .get(j);

      buffer.append(conditionExpression.expressionText);
    }
    transitionCondition = buffer.toString();

    return transitionCondition;
  }

  /**
   * Find the edge index for the specified edge.
   * 
   * @param transitionInstanceDtlsList
   *        The list of transition instance details.
   * @param edge
   *        The edge to find.
   * @param edges
   *        The branch or chain of edges.
   * @return The index of the edge.
   */
  private static int findEdgeIndex(
    final TransitionInstanceDtlsList transitionInstanceDtlsList,
    final Edge edge, final List<Edge> edges) {
    TransitionInstanceDtls transitionInstanceDtls;

    int edgeIndex = -1;

    // Find the resolved nodes for the specified edge
    final Node fromNode = resolveIncomingNode(edge, edges);
    final Node toNode = resolveOutgoingNode(edge, edges);

    if (fromNode == null || toNode == null) {
      // Broken chain; no matching transition instance
      return edgeIndex;
    }

    for (int i = 0, transitionInstanceDtlsListSize = transitionInstanceDtlsList.dtls
      .size(); i < transitionInstanceDtlsListSize
        && edgeIndex == -1; i++) {
      transitionInstanceDtls = transitionInstanceDtlsList.dtls.get(i);

      if (transitionInstanceDtls.fromActivityID == Long
        .parseLong(fromNode.getIdentifier())
          && transitionInstanceDtls.toActivityID == Long
            .parseLong(toNode.getIdentifier())) {
        edgeIndex = i;
      }
    }
    return edgeIndex;
  }

  /**
   * Find the target node in the specified array of activity instance data
   * (looking for the most recent instance if multiple instances occurred).
   * 
   * @param activityInstanceDtlsList
   *        The list of activity instance details.
   * @param node
   *        The node to find.
   * @return The index of the most recent matching activity instance, or -1.
   */
  private static int findNodeIndex(
    final ActivityInstanceDtlsList activityInstanceDtlsList, final Node node) {
    int numberOfIterations, nodeIndex;
    DateTime latestStartDateTime;
    final int activityInstanceDtlsListSize;

    latestStartDateTime = DateTime.kZeroDateTime;
    numberOfIterations = 0;
    nodeIndex = -1;

    // Dummy nodes have no activity ID; their identifier is their label, so it must not reach
    // Long.parseLong below.
    if (node.isDummyNode()) {
      return nodeIndex;
    }

    activityInstanceDtlsListSize = activityInstanceDtlsList.dtls.size();

    for (int i = 0; i < activityInstanceDtlsListSize; i++) {
      ActivityInstanceDtls activityInstanceDtls;

      activityInstanceDtls = activityInstanceDtlsList.dtls.get(i);

      if (activityInstanceDtls.activityID == Long
        .parseLong(node.getIdentifier())) {
        numberOfIterations++;

        // The search starts from kZeroDateTime, so an instance only counts if its start time is
        // after the zero date time.
        if (activityInstanceDtls.startDateTime.after(latestStartDateTime)) {
          nodeIndex = i;
          latestStartDateTime = activityInstanceDtls.startDateTime;
        }
      }
    }

    // The iteration count is set only when a match was found, so nodes that never ran keep
    // whatever count they already had.
    if (nodeIndex != -1) {
      node.setNumberOfIterations(numberOfIterations);
    }

    return nodeIndex;
  }
}
