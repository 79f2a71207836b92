package norvora.util.internal.workflow.graph.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.WorkflowMapping;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class builds a diagrammatic representation of workflow. This workflow
 * representation can then be processed to present a visualisation of the
 * workflow. Building of the diagrammatic representation is aided by graph layout
 * algorithms. The GraphLoader class prepares the appropriate process
 * definition data to be processed by the graph layout algorithms.
 *
 */
// Note: A Level layout algorithm is utilised.
@XmlRootElement(name = "WORKFLOW")
@XmlType(propOrder = { "processDefinitionID", "processDefinitionVersion",
  "nodes", "edges" })
public final class GraphLoader {

  /**
   * Constant that is added to the node label to indicate a dummy node. Also
   * used as a criteria for searching
   */
  private final static String kDummyNode = "DUMMY_"; //$NON-NLS-1$

  /**
   * Depth value applied to the layout globals before the layout is performed.
   */
  private final static int kAreaConstant = 50;

  /**
   * Indicates the graphing algorithm to be used.
   */
  private final static String kLevelLayoutAlgorithm = "Level"; //$NON-NLS-1$

  /**
   * Prefix to indicate a dummy reversed node. These nodes reside between
   * overlapping edges.
   */
  private final static String kReversedDummyNode = "DUMMYREV_"; //$NON-NLS-1$

  /**
   * Prefix to indicate a level dummy node.
   */
  private final static String kDummyLevelNode = "DUMMYLEVEL_";

  /**
   * Process definition from which the workflow or graph is being created.
   */
  private ProcessDefinition processDefinition;

  /**
   * Blackboard is responsible for maintaining the workflow values. This
   * includes edges, nodes, alert identifiers and level values.
   */
  private final Blackboard blackboard;

  /**
   * Process instance identifier passed on when the process definition data is
   * added to the graph.
   */
  private long processInstanceID;

  /**
   * Stores the name of the start activity of the process definition.
   */
  private String startProcessActivityName = "";

  /**
   * Stores the end node of the graph. This node determines the end level of the
   * graph.
   */
  private String endProcessActivityName = "";

  public GraphLoader() {
    this.blackboard = new Blackboard();
  }

  /**
   * Required for marshalling values. The nodes found on the blackboard contain
   * location data that is used to position each node.
   *
   * @return A list of node data that represents each process definition node
   */
  @XmlElement(name = "NODE")
  public List<Node> getNodes() {
    return this.blackboard.getNodes();
  }

  /**
   * No-op setter required for JAXB.
   *
   * @param nodes
   *          Used for deserialisation operations. As this class does not
   *          receive any values, the code can remain empty.
   */
  public void setNodes(List<Node> nodes) {
  }

  /**
   * Retrieves a list of edge objects that represent all edges of the graph.
   *
   * @return A list of edge objects with each edge representing an edge
   */
  @XmlElement(name = "EDGE")
  public List<Edge> getEdges() {
    return this.blackboard.getEdges();
  }

  /**
   * No-op setter required for JAXB.
   *
   * @param edges
   *          Used for deserialisation operations. As this class does not
   *          receive any values, the code can remain empty.
   */
  public void setEdges(List<Edge> edges) {
  }

  /**
   * Retrieves the identifier value for the current process definition.
   *
   * @return A long representing the identifier value for the current process
   *         definition
   */
  @XmlAttribute(name = "ID")
  public long getProcessDefinitionID() {
    return this.processDefinition.getIdentifier();
  }

  /**
   * No-op setter required for JAXB.
   *
   * @param id
   *          Used for deserialisation operations. As this class does not
   *          receive any values, the code can remain empty.
   */
  public void setProcessDefinitionID(long id) {
  }

  /**
   * Retrieves the version number for the current process definition.
   *
   * @return An int representing the version number for the current process
   *         definition
   */
  @XmlAttribute(name = "PROCESS-VERSION")
  public int getProcessDefinitionVersion() {
    return this.processDefinition.getVersion();
  }

  /**
   * No-op setter required for JAXB.
   *
   * @param version
   *          Used for deserialisation operations. As this class does not
   *          receive any values, the code can remain empty.
   */
  public void setProcessDefinitionVersion(int version) {
  }

  /**
   * Admin version of creating a graph
   *
   * @param procDef
   *          The process definition to be graphed
   * @param processInstID
   *          The process instance identifier
   * @return The marshalled XML representation of the graph
   * @throws AppException
   * @throws InformationalException
   */
  public String createAdminGraph(ProcessDefinition procDef, long processInstID)
    throws AppException, InformationalException {
    this.processInstanceID = processInstID;
    return this.createGraph(procDef);
  }

  /**
   * Creates a graph representation of the supplied process definition.
   *
   * @param procDef
   *          The displayed process definition which represents the process
   *          definition history and current workflow
   * @return The marshalled XML representation of the graph
   * @throws InformationalException
   */
  public String createGraph(ProcessDefinition procDef) throws AppException,
      InformationalException {
    // Set process definition for graph
    this.processDefinition = procDef;

    // retrieve the activity details for the process definition
    List<Transition> allTrans = procDef.getTransitions();
    // Only the first end activity is used as the graph's end node.
    List<EndProcessActivity> endProcessActivities = procDef.getEndProcessActivities();

    // Retrieve the end node and the name of end process activity
    if (endProcessActivities.size() > 0) {
      EndProcessActivity endProcessActivity = endProcessActivities.get(0);
      this.endProcessActivityName = endProcessActivity.getNameForUserLocale();
    }

    // Retrieve the start node and assign name to start process activity name
    this.startProcessActivityName = procDef.getStartActivity().getNameForUserLocale();

    int allTransSize;
    String fromActivity;
    String toActivity;
    Transition currTrans;

    // Transitions become edges by activity display name, so two activities with the same localised
    // name share one node.
    if (allTrans != null) {
      // Add an edge for each transition
      allTransSize = allTrans.size();

      for (int countIndex = 0; countIndex < allTransSize; countIndex++) {
        currTrans = allTrans.get(countIndex);

        fromActivity = procDef.getActivity(currTrans.getFromActivityId()).getNameForUserLocale();
        toActivity = procDef.getActivity(currTrans.getToActivityId()).getNameForUserLocale();
        this.blackboard.addEdge(fromActivity, toActivity);
      }
    }

    // Retrieve the loop activities
    List<LoopEndActivity> loopEndActivities = procDef.getLoopEndActivities();
    int loopEndActivitiesSize = loopEndActivities.size();

    LoopEndActivity loopEndActivity;
    LoopBeginActivity loopBeginActivity;
    Transition tempTrans;

    // iterate various loop end activities
    for (int noAffectedLoopThrough = 0; noAffectedLoopThrough < loopEndActivitiesSize; noAffectedLoopThrough++) {
      loopEndActivity = loopEndActivities.get(noAffectedLoopThrough);
      // Each loop end is expected to point back to a LoopBeginActivity; the cast fails for any
      // other type.
      loopBeginActivity = (LoopBeginActivity) procDef.getActivity(loopEndActivity.getBlockEndpointRef().getActivityID());
      tempTrans = procDef.getTransition(
          loopEndActivity.getIdentifier(),
          loopBeginActivity.getIdentifier());

      // If no direct transition found, create new one
      if (tempTrans == null) {
        this.blackboard.addEdge(loopBeginActivity.getNameForUserLocale(), loopEndActivity.getNameForUserLocale());
      }
    }

    // Retrieve all activities for the process definition
    List<Activity> allActivities = procDef.getActivities();
    int allActivitiesSize = allActivities.size();
    Activity currentActivity;

    // iterate all activities and process accordingly
    for (int activityLoop = 0; activityLoop < allActivitiesSize; activityLoop++) {
      currentActivity = allActivities.get(activityLoop);

      // retrieve the transitions to the current activity
      List<Transition> chidlren = procDef.getToTransitions(currentActivity.getIdentifier());

      // Activities with no incoming transitions are hung off the start node so every node can be
      // reached and gets a level.
      if (chidlren.size() == 0) {
        String labelTemp = currentActivity.getNameForUserLocale();

        // link the activity from the start activity unless it is the start or
        // end activity itself
        if (!(labelTemp.equals(this.startProcessActivityName) || labelTemp.equals(this.endProcessActivityName)))
        {
          this.blackboard.addEdge(this.startProcessActivityName, labelTemp);
        }
      }
    }

    // A definition with no edges still gets a start-to-end edge, so the layout always has at least
    // two nodes.
    if (this.blackboard.getEdges().size() == 0) {
      this.blackboard.addEdge(
          this.startProcessActivityName,
          this.endProcessActivityName);
    }
    // Opposite edges must be split before the layout, which assumes one-way edges between any pair
    // of nodes.
    this.removeOverlappingEdges();

    return this.performLayoutAlgorithm();
  }

  /**
   * retrieve the dummy node prefix.
   *
   * @return The dummy node prefix
   */
  public static String getDummyNode() {
    return GraphLoader.kDummyNode;
  }

  /**
   * Sets an alert identifier for a node
   *
   * @param activityID
   *          Activity that is assigned to a user or user group indicating that
   *          action is required to progress job flow.
   */
  public void setActivityForAlertID(long activityID) {
    this.blackboard.setNodeForAlertID(activityID);
  }

  /**
   * Sets an identifier for an alert on the blackboard.
   *
   * @param alertID
   *          Alert instance that is being listened to
   */
  public void setAlertID(long alertID) {
    this.blackboard.setAlertID(alertID);
  }

  /**
   * Performs the layout algorithm to determine the graphical coordinates for
   * each node. This includes taking the supplied information and laying out the
   * graph accordingly.
   *
   * @return The marshalled XML representation of the graph
   *
   * @throws InformationalException
   * @throws AppException
   */
  private String performLayoutAlgorithm() throws AppException,
      InformationalException {
    String documentXML = "";
    // The depth is set on every recursive pass, before the nodes are preprocessed and the leveller
    // is installed.
    this.blackboard.getGlobals().setDepth(GraphLoader.kAreaConstant);

    // Note:preprocessNodes must be called before the embedder is set up.
    this.blackboard.preprocessNodes();

    // The embedder is registered again on each pass, so the layout reflects the edges added in the
    // previous pass.
    this.blackboard.addEmbedder(GraphLoader.kLevelLayoutAlgorithm, new Leveller(this.blackboard));
    this.blackboard.setEmbedding(GraphLoader.kLevelLayoutAlgorithm);
    // note: init must be called before any other methods to ensure that objects
    // are initialised accordingly.
    this.blackboard.init();
    // process algorithm nodes. add dummy nodes and process as required
    this.processAlgorithmNodes(true);

    // Retrieve the maximum node level and test accordingly
    int maxNodeLevel = this.blackboard.getMaxNodeLevel();

    // retrieve the endNode from the workflow
    Node endNode = this.blackboard.findNode(this.endProcessActivityName);
    // retrieve the max level nodes
    Vector<Node> retrievedNodes = this.blackboard.retreiveNodesAtLevel(maxNodeLevel);

    // The layout is complete if the end node is the only node on the maximum
    // level, or if the end node is not a terminating end process activity
    if ((retrievedNodes.contains(endNode) && retrievedNodes.size() <= 1)
        || (!this.isEndProcessActivity(this.endProcessActivityName))) {
      List<Node> nodes = this.blackboard.getNodes();
      int nodeSize = nodes.size();

      // Traverse all nodes and determine whether they are dummy nodes. If so
      // set the Boolean indicating such.
      for (int countIndex = 0; countIndex < nodeSize; countIndex++) {

        Node currentNode = nodes.get(countIndex);
        String nodeLabel = currentNode.getLabel();

        // Mark node as dummy node as required
        if (this.isDummyNode(nodeLabel, true)) {
          currentNode.setDummyNode(true);
        }
      }

      this.fixReversedEdges();
      // Dummy level nodes were counted against the end node during relabelling, so the count is
      // reset before the process data is written into the graph.
      endNode.resetDummyNodeCount();
      // Add process definition data
      GraphProcessData.addProcessDefinitionDataToXML(
          this.processDefinition,
          this.blackboard,
          this.processInstanceID);

      // Reorder edges so that edges are ordered according to process flow and
      // not the algorithm results.
      this.reorderEdges();

      // need to reprocess all edges and leverage off the edge smoother class
      EdgeSmoother.calculateRequiredEdges(this.blackboard);

      // Calculate grid XPosition and YPosition for each node
      Vector<Node> vectorNodes = this.blackboard.getNodes();
      double[] uniqueX = this.blackboard.getUniqueX();
      double[] uniqueY = this.blackboard.getUniqueY();

      // process each node and calculate grid coordinates accordingly
      for (int columnCount = 0; columnCount < vectorNodes.size(); columnCount++) {
        Node vectorNode = vectorNodes.get(columnCount);
        // The coordinates are looked up by exact double equality, so the unique arrays must come
        // from the same node values; a value with no match becomes -1.
        vectorNode.setX(this.calculateGridCoordinate(vectorNode.getX(), uniqueX));
        vectorNode.setY(this.calculateGridCoordinate(vectorNode.getY(), uniqueY));
      }

      // Convert the graph into an appropriate XML and return data accordingly
      documentXML = this.marshalPDTGraphObject(this);
    } else {
      // If an edge leads to the end node, move the end node down to the
      // maximum level using a chain of level dummy nodes
      if (this.blackboard.findEdgeToNode(this.endProcessActivityName) != null) {
        // Example: with the maximum level at 6 and the end node at level 3, four levels are
        // needed, giving DUMMYLEVEL_0 to DUMMYLEVEL_3 and three new dummy-to-dummy edges plus one
        // edge into the end node.
        int newLevelsRequired = maxNodeLevel - endNode.getLevel() + 1;
        int newDummyCount = 0;

        // relabel the end node as the first level dummy node

        List<Edge> currentEdges = this.blackboard.getEdges();
        Edge currentEdge;
        int edgeSize = currentEdges.size();
        // The chain starts at suffix 0, so the end node's edges are relabelled to DUMMYLEVEL_0 and
        // the first new edge leaves from it.
        String newDummyNode = GraphLoader.kDummyLevelNode + newDummyCount;

        // Traverse existing edges and update nodes accordingly
        for (int countIndex = 0; countIndex < edgeSize; countIndex++) {
          currentEdge = currentEdges.get(countIndex);

          // Only the Node label is changed here, so every edge sharing that node object sees the
          // new label and the end name is free to be added again as a fresh node below the chain.
          if (currentEdge.getFrom().getLabel().equals(this.endProcessActivityName)) {
            currentEdge.getFrom().setLabel(newDummyNode);
          }
          if (currentEdge.getTo().getLabel().equals(this.endProcessActivityName)) {
            currentEdge.getTo().setLabel(newDummyNode);
          }
        }

        // add all the dummy levels required on the graph
        // process a single level less that defined as an edge will be added
        // to the final node.
        for (int countIndex = 0; countIndex < (newLevelsRequired - 1); countIndex++) {
          String fromDummyLevel = GraphLoader.kDummyLevelNode + newDummyCount;

          // create an edge that will add onto the last defined dummy node
          newDummyCount++;
          String toDummyLevel = GraphLoader.kDummyLevelNode + newDummyCount;
          this.blackboard.addEdge(fromDummyLevel, toDummyLevel);
        }

        // After the loop newDummyCount names the last dummy in the chain; when only one level is
        // needed the loop does nothing and the end node hangs straight off DUMMYLEVEL_0.
        this.blackboard.addEdge(
            GraphLoader.kDummyLevelNode + newDummyCount,
            this.endProcessActivityName);
      } else {
        int maxNodeLevelSize = retrievedNodes.size();

        // connect every node on the maximum graph level to the end node
        for (int nodeCount = 0; nodeCount < maxNodeLevelSize; nodeCount++) {
          Node currentNode = retrievedNodes.get(nodeCount);
          this.blackboard.addEdge(currentNode.getLabel(), this.endProcessActivityName);
        }
      }

      // reprocess graph
      documentXML = this.performLayoutAlgorithm();
    }

    return documentXML;
  }

  /**
   * Replaces each pair of opposite edges with the first edge plus a route
   * through a reversed dummy node, then rebuilds the blackboard edges.
   *
   */
  private void removeOverlappingEdges() {
    List<Edge> allEdges = this.blackboard.getEdges();
    List<Edge> tempEdgeList = new ArrayList<Edge>();

    while (!allEdges.isEmpty()) {

      // Retrieve the first edge and add it to the result
      Edge currEdge = allEdges.get(0);
      tempEdgeList.add(currEdge);

      // test for reverse relationship
      Edge result = this.blackboard.findEdge(currEdge.getTo(), currEdge.getFrom());

      // if there is a reverse relationship
      if (result != null) {
        // Retrieve the to and from of the reversed edge
        Node toNode = result.getTo();
        Node FromNode = result.getFrom();
        // Add the dummy node and the associated edges
        Node currActivity = this.blackboard.addNode(
            GraphLoader.kReversedDummyNode + toNode.getLabel());

        // The reverse edge A->B becomes A->DUMMYREV_A->B; fixReversedEdges later flags both halves
        // so the arrow still shows the original direction.
        tempEdgeList.add(new Edge(this.blackboard, toNode, currActivity));
        tempEdgeList.add(new Edge(this.blackboard, currActivity, FromNode));

        // Remove the other way link from the result
        allEdges.remove(result);
      }
      // remove the current edge to avoid reevaluating the same edge
      allEdges.remove(currEdge);
    }

    // The blackboard is cleared and rebuilt from labels so nodes and edges are recreated as one
    // consistent set; tempEdgeList holds edges built against the old state.
    this.blackboard.clear();
    // Add new edges back into the data structure
    int tempEdgeListSize;
    tempEdgeListSize = tempEdgeList.size();

    // traverse edge list and add to the blackboard accordingly
    for (int countIndex = 0; countIndex < tempEdgeListSize; countIndex++) {
      Edge currEdge = tempEdgeList.get(countIndex);
      this.blackboard.addEdge(currEdge.getFrom().getLabel(), currEdge.getTo().getLabel());
    }
  }

  /**
   * This method determines the desired direction of the edges arrow by
   * inspecting the subordinate and superior nodes. The direction is then set
   * accordingly.
   *
   */
  private void fixReversedEdges() {
    // Traverse all edges and reverse arrow as required
    List<Edge> edgeList = this.blackboard.getEdges();

    // Traverse each edge of the graph and determine the state of the
    // subordinate and superior nodes. If these nodes are either of the prefix
    // of the dummy reversed node, the arrow is reversed accordingly.

    for (int edgeCount = 0; edgeCount < edgeList.size(); edgeCount++) {
      Edge currEdge = edgeList.get(edgeCount);

      Node subNode = currEdge.getFrom();
      Node superNode = currEdge.getTo();

      // mark all edges as reverse arrows that touch a node with the prefix of
      // the dummy reverse node
      if ((subNode.getLabel().startsWith(GraphLoader.kReversedDummyNode))
          || (superNode.getLabel().startsWith(
              GraphLoader.kReversedDummyNode))) {
        currEdge.setReverseArrow(true);
      }
    }
  }

  /**
   * Marshals the given object to an XML string.
   *
   * @param objectToMarshal
   *          object to be marshalled
   * @return A string representation of the marshalled object
   * @throws AppException
   */
  private String marshalPDTGraphObject(Object objectToMarshal)
    throws AppException {
    return WorkflowMapping.getMarshalledObject(objectToMarshal);
  }

  /**
   * Processes all algorithm nodes: offsets the coordinates by the minimum
   * values and swaps the x and y values, optionally normalises the grid
   * coordinates and marks dummy nodes as defined by the prefix indicator.
   *
   * @param normaliseGridCoord
   *          Indicates that the grid X and Y coordinates should be normalised
   */
  private void processAlgorithmNodes(boolean normaliseGridCoord) {
    double min_x;
    double min_y;
    double temp;

    min_x = this.blackboard.getMinimumX();
    min_y = this.blackboard.getMinimumY();
    Vector<Node> vectorNodes = this.blackboard.getNodes();

    // Traverse all nodes, offset by the minimum position and swap the axes
    for (int countIndex = 0; countIndex < vectorNodes.size(); countIndex++) {
      Node vectorNode = vectorNodes.get(countIndex);
      // offset coordinates
      vectorNode.setX(vectorNode.getX() - min_x);
      // The offset puts the smallest coordinate at zero, and the swap turns the leveller's level
      // axis into the vertical axis.
      vectorNode.setY(vectorNode.getY() - min_y);

      // swap coordinates
      temp = vectorNode.getX();
      vectorNode.setX(vectorNode.getY());
      vectorNode.setY(temp);
    }

    // convert the x and y values to grid referenced coordinates

    if (normaliseGridCoord) {

      // The unique arrays are read after the swap, so they match the swapped coordinates that are
      // then looked up.
      double[] uniqueX = this.blackboard.getUniqueX();
      double[] uniqueY = this.blackboard.getUniqueY();

      // set grid position information

      for (int columnCount = 0; columnCount < vectorNodes.size(); columnCount++) {
        Node vectorNode = vectorNodes.get(columnCount);
        vectorNode.setX(this.calculateGridCoordinate(vectorNode.getX(), uniqueX));
        vectorNode.setY(this.calculateGridCoordinate(vectorNode.getY(), uniqueY));
      }
    }

    // Mark dummy nodes as required
    for (int countIndex = 0; countIndex < vectorNodes.size(); countIndex++) {
      Node vectorNode = vectorNodes.get(countIndex);

      // check node prefix to determine the type of node
      if (this.isDummyNode(vectorNode.getLabel(), true)) {
        vectorNode.setDummyNode(true);
      }
    }
  }

  /**
   * Calculate the grid coordinate for a given axis value.
   *
   * @param initialCoordinate
   *          The initial coordinate value that is being assessed
   * @param coordinateList
   *          An array of coordinates for either the X or Y axis
   *
   * @return A grid reference coordinate for the for given axis and value.
   */
  private int calculateGridCoordinate(double initialCoordinate,
      double[] coordinateList) {
    // initialise return value
    int returnValue = -1;

    // traverse all defined coordinates and set return value according
    // This continues until the a return value defined other than -1
    for (int countIndex = 0; countIndex < coordinateList.length
        && returnValue == -1; countIndex++) {

      // This has assumed the the exact double has been passed.
      if (coordinateList[countIndex] == initialCoordinate) {
        returnValue = countIndex;
      }
    }

    return returnValue;
  }

  /**
   * Indicates whether this workflow node represents an end activity.
   *
   * @param endProcessName
   *          a string representation of activity name or label
   *
   * @return true if the given activity is an end; false otherwise
   */
  private boolean isEndProcessActivity(String endProcessName) {
    Node node = this.blackboard.getNode(endProcessName);

    // A node with no outgoing edges counts as an end; a missing node never does.
    if ((node != null) && (node.outedges().size() == 0)) {
      return true;
    }

    return false;
  }

  /**
   * identifies whether a supplied name indicates a dummy node.
   *
   * @param label
   *          label or activity name that represents the node or activity.
   * @param flagLevelAsDummy
   *          indicates whether level dummy nodes are also treated as dummy
   *          nodes
   *
   * @return true if the node represents a dummy node; false otherwise
   */
  private boolean isDummyNode(String label, boolean flagLevelAsDummy) {

    // Level dummy nodes count as dummies only when the flag is set; reorderEdges clears it so
    // level chains are not followed as dummy chains.
    if (flagLevelAsDummy) {
      if ((label.startsWith(GraphLoader.kDummyNode))
          || (label.startsWith(GraphLoader.kReversedDummyNode))
          || (label.startsWith(GraphLoader.kDummyLevelNode))) {
        return true;
      }
    } else if ((label.startsWith(GraphLoader.kDummyNode))
        || (label.startsWith(GraphLoader.kReversedDummyNode))) {
      return true;
    }

    return false;
  }

  /**
   * Reorders the edges so that each edge starting at a non dummy node is
   * followed by the chain of edges through its dummy nodes.
   *
   */
  private void reorderEdges() {
    Vector<Edge> reorderedEdges = new Vector<Edge>();
    List<Edge> allEdges = this.blackboard.getEdges();
    Edge currentEdge;
    String startLabel;
    String endLabel;

    // Note: no error handling is provided; each dummy node is assumed to have
    // an outgoing edge.

    while (!allEdges.isEmpty()) {
      // select the first element
      currentEdge = allEdges.get(0);

      // retrieve the to and from label
      startLabel = currentEdge.getFromID();
      endLabel = currentEdge.getToID();

      // if the from is not a dummy node, the edge starts a chain and is added
      // together with the following dummy edges

      if (!this.isDummyNode(startLabel, false)) {
        reorderedEdges.add(currentEdge);

        allEdges.remove(currentEdge);

        // retrieve all edges until the to node is not a dummy node
        while (this.isDummyNode(endLabel, false)) {
          // get the next edge in the chain
          currentEdge = this.blackboard.findEdgeFromNode(endLabel);

          endLabel = currentEdge.getToID();

          reorderedEdges.add(currentEdge);

          allEdges.remove(currentEdge);
        }
      } else {
        // an edge starting at a dummy node is moved to the end so that it is
        // picked up as part of its chain

        allEdges.remove(currentEdge);
        // If every edge left starts at a dummy node, this loop never ends.
        allEdges.add(currentEdge);
      }
    }
    this.blackboard.setEdges(reorderedEdges);
  }
}
