package norvora.util.internal.workflow.graph.impl;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

/**
 * The shared state of a graph that the layout steps read and write: the nodes
 * and edges, the embedders that lay them out, the layout globals and the alert
 * to be shown. Nodes are found by their current label, so a node that is
 * relabelled is found under its new label.
 *
 */
public class Blackboard {

  /**
   * The nodes of the graph.
   */
  private final Vector<Node> nodes = new Vector<Node>();

  /**
   * The edges of the graph.
   */
  private Vector<Edge> edges = new Vector<Edge>();

  /**
   * The embedders registered, by name.
   */
  private final Hashtable<String, Embedder> embedders = new Hashtable<String, Embedder>();

  /**
   * The embedder that lays out the graph.
   */
  private Embedder embedding;

  /**
   * The layout globals.
   */
  private final Globals globals;

  /**
   * The alert identifier to be shown on the graph.
   */
  private long alertID;

  /**
   * The activity identifier of the node the alert is shown on.
   */
  private long nodeForAlertID;

  /**
   * Constructs an empty blackboard.
   */
  public Blackboard() {
    // Field initializers have already run, so Globals receives a blackboard with empty node and
    // edge lists while this constructor is still running.
    this.globals = new Globals(this);
  }

  /**
   * Adds an edge between the nodes with the given labels, adding either node
   * that is not on the blackboard yet.
   *
   * @param fromLabel
   *          The label of the from node
   * @param toLabel
   *          The label of the to node
   */
  public void addEdge(final String fromLabel, final String toLabel) {
    // Labels are reused, so a repeated label gives the same node. Edges are never deduplicated, so
    // calling this twice with the same labels adds two parallel edges.
    addEdge(addNode(fromLabel), addNode(toLabel));
  }

  /**
   * Adds an edge between two nodes of the blackboard.
   *
   * @param fromNode
   *          The from node
   * @param toNode
   *          The to node
   * @return The edge added
   */
  Edge addEdge(final Node fromNode, final Node toNode) {
    // The edge is recorded in three lists. preprocessNodes rebuilds the per-node lists from the
    // edges vector, so that vector is the one that counts.
    final Edge edge = new Edge(this, fromNode, toNode);

    edges.add(edge);
    fromNode.outedges().add(edge);
    toNode.inedges().add(edge);
    return edge;
  }

  /**
   * Registers an embedder under a name.
   *
   * @param name
   *          The name of the embedder
   * @param embedder
   *          The embedder
   */
  public void addEmbedder(final String name, final Embedder embedder) {
    embedders.put(name, embedder);
  }

  /**
   * Selects the embedder that lays out the graph.
   *
   * @param name
   *          The name the embedder was registered under
   */
  public void setEmbedding(final String name) {
    // Replaces any earlier choice. A name that was never registered sets the embedding to null.
    this.embedding = embedders.get(name);
  }

  /**
   * Lays out the graph with the selected embedder: prepares the graph, then
   * positions every node.
   */
  public void init() {
    // Throws NullPointerException if no registered embedder has been selected. Preparation must
    // come before positioning.
    embedding.init();
    embedding.embed();
  }

  /**
   * Returns the node with the given label, adding it if there is none.
   *
   * @param label
   *          The label of the node
   * @return The node with the label
   */
  public Node addNode(final String label) {
    Node node = getNode(label);

    // The lookup is a linear scan, so adding n distinct labels costs on the order of n squared
    // comparisons.
    if (node == null) {
      node = new Node(label);
      nodes.add(node);
    }
    return node;
  }

  /**
   * Removes every node and edge.
   */
  public void clear() {
    // Only the graph is emptied. Embedders, the selected embedding, globals and alert identifiers
    // are kept.
    nodes.clear();
    edges.clear();
  }

  /**
   * Finds the first edge whose from node has the given label.
   *
   * @param label
   *          The label of the from node
   * @return The edge, or null if there is none
   */
  public Edge findEdgeFromNode(final String label) {
    // A null label matches nothing, because equals on a non-null label returns false for null.
    return firstEdge(edge -> edge.getFrom().getLabel().equals(label));
  }

  /**
   * Finds the first edge whose to node has the given label.
   *
   * @param label
   *          The label of the to node
   * @return The edge, or null if there is none
   */
  public Edge findEdgeToNode(final String label) {
    return firstEdge(edge -> edge.getTo().getLabel().equals(label));
  }

  /**
   * Finds the first edge from one node to another.
   *
   * @param fromNode
   *          The from node
   * @param toNode
   *          The to node
   * @return The edge, or null if there is none
   */
  public Edge findEdge(final Node fromNode, final Node toNode) {
    // Nodes are compared by identity, not by label, so an equal-labelled node from another
    // blackboard does not match.
    return firstEdge(edge -> edge.getFrom() == fromNode && edge.getTo() == toNode);
  }

  /**
   * Gets the first edge that leaves the given node.
   *
   * @param fromNode
   *          The from node
   * @return The edge, or null if there is none
   */
  public Edge getEdgeFromNode(final Node fromNode) {
    return firstEdge(edge -> edge.getFrom() == fromNode);
  }

  /**
   * Gets the first edge between the nodes with the given identifiers.
   *
   * @param fromID
   *          The identifier of the from node
   * @param toID
   *          The identifier of the to node
   * @return The edge, or null if there is none
   */
  public Edge getEdge(final String fromID, final String toID) {
    // The arguments are on the left of equals, so a null fromID or toID throws
    // NullPointerException. An edge with a null identifier simply fails to match.
    return firstEdge(edge -> fromID.equals(edge.getFromID())
        && toID.equals(edge.getToID()));
  }

  /**
   * Finds the first edge that matches a condition.
   *
   * @param condition
   *          The condition
   * @return The edge, or null if there is none
   */
  private Edge firstEdge(final Predicate<Edge> condition) {
    // The scan follows insertion order, so the earliest edge wins when several match.
    for (final Edge edge : edges) {
      if (condition.test(edge)) {
        return edge;
      }
    }
    return null;
  }

  /**
   * Finds the node with the given label.
   *
   * @param label
   *          The label of the node
   * @return The node, or null if there is none
   */
  public Node findNode(final String label) {
    return getNode(label);
  }

  /**
   * Gets the node with the given label.
   *
   * @param label
   *          The label of the node
   * @return The node, or null if there is none
   */
  public Node getNode(final String label) {
    return firstNode(node -> node.getLabel().equals(label));
  }

  /**
   * Gets the node with the given identifier.
   *
   * @param id
   *          The identifier of the node
   * @return The node, or null if there is none
   */
  public Node getNodeWithID(final String id) {
    return firstNode(node -> node.getIdentifier().equals(id));
  }

  /**
   * Finds the first node that matches a condition.
   *
   * @param condition
   *          The condition
   * @return The node, or null if there is none
   */
  private Node firstNode(final Predicate<Node> condition) {
    for (final Node node : nodes) {
      if (condition.test(node)) {
        return node;
      }
    }
    return null;
  }

  /**
   * Gets the edges of the graph; changes to the list change the graph.
   *
   * @return The edges
   */
  public List<Edge> getEdges() {
    // This is the live vector, not a copy. Node edge lists are not updated by changes to it until
    // preprocessNodes runs.
    return edges;
  }

  /**
   * Replaces the edges of the graph.
   *
   * @param newEdges
   *          The edges
   */
  public void setEdges(final Vector<Edge> newEdges) {
    // The vector is kept as given. Node in and out lists still hold the old edges until
    // preprocessNodes runs.
    this.edges = newEdges;
  }

  /**
   * Gets the nodes of the graph; changes to the list change the graph.
   *
   * @return The nodes
   */
  public Vector<Node> getNodes() {
    return nodes;
  }

  /**
   * Gets the layout globals.
   *
   * @return The globals
   */
  public Globals getGlobals() {
    return globals;
  }

  /**
   * Gets the highest level any node is on.
   *
   * @return The highest level, or zero if there are no nodes
   */
  public int getMaxNodeLevel() {
    // Starting at zero means an empty graph, or one with only negative levels, reports zero.
    int maxLevel = 0;

    for (final Node node : nodes) {
      maxLevel = Math.max(maxLevel, node.getLevel());
    }
    return maxLevel;
  }

  /**
   * Gets the nodes on a level.
   *
   * @param level
   *          The level
   * @return The nodes on the level, in node order
   */
  public Vector<Node> retreiveNodesAtLevel(final int level) {
    final Vector<Node> levelNodes = new Vector<Node>();

    for (final Node node : nodes) {
      if (node.getLevel() == level) {
        levelNodes.add(node);
      }
    }
    return levelNodes;
  }

  /**
   * Gets the smallest x position of any node.
   *
   * @return The smallest x position, or zero if there are no nodes
   */
  public double getMinimumX() {
    return minimum(Node::getX);
  }

  /**
   * Gets the smallest y position of any node.
   *
   * @return The smallest y position, or zero if there are no nodes
   */
  public double getMinimumY() {
    return minimum(Node::getY);
  }

  /**
   * Gets the smallest position of any node along an axis.
   *
   * @param axis
   *          The node's position along the axis
   * @return The smallest position, or zero if there are no nodes
   */
  private double minimum(final ToDoubleFunction<Node> axis) {
    // Without the empty check, Double.MAX_VALUE would be returned as a position. Any NaN position
    // makes the result NaN through Math.min.
    double minimum = nodes.isEmpty() ? 0 : Double.MAX_VALUE;

    for (final Node node : nodes) {
      minimum = Math.min(minimum, axis.applyAsDouble(node));
    }
    return minimum;
  }

  /**
   * Gets the distinct x positions of the nodes in ascending order, so that a
   * position's index is its grid column.
   *
   * @return The distinct x positions
   */
  public double[] getUniqueX() {
    return distinct(Node::getX);
  }

  /**
   * Gets the distinct y positions of the nodes in ascending order, so that a
   * position's index is its grid row.
   *
   * @return The distinct y positions
   */
  public double[] getUniqueY() {
    return distinct(Node::getY);
  }

  /**
   * Gets the distinct positions of the nodes along an axis in ascending order.
   *
   * @param axis
   *          The node's position along the axis
   * @return The distinct positions
   */
  private double[] distinct(final ToDoubleFunction<Node> axis) {
    final double[] values = new double[nodes.size()];

    for (int i = 0; i < values.length; i++) {
      values[i] = axis.applyAsDouble(nodes.get(i));
    }
    Arrays.sort(values);
    // count is the length of the distinct prefix, rebuilt in place over the sorted array.
    int count = 0;

    for (int i = 0; i < values.length; i++) {
      // compared with == so that 0.0 and -0.0 count as one position
      if (count == 0 || values[i] != values[count - 1]) {
        values[count++] = values[i];
      }
    }
    // Example: positions 2, 0, 2 and -0.0 sort to -0.0, 0, 2, 2 and give -0.0, 2. NaN never equals
    // itself, so each NaN stays as its own entry at the end.
    return Arrays.copyOf(values, count);
  }

  /**
   * Gets the distance between two nodes in units of the ideal edge length.
   *
   * @param fromNode
   *          One node
   * @param toNode
   *          The other node
   * @return The normalized distance
   */
  public double normalizedDistance(final Node fromNode, final Node toNode) {
    // Example: nodes at (0, 0) and (30, 40) are 50 apart, so with a k of 25 the result is 2. A k
    // of zero gives infinity, or NaN for coincident nodes.
    return Math.hypot(toNode.getX() - fromNode.getX(),
        toNode.getY() - fromNode.getY()) / globals.k();
  }

  /**
   * Prepares the nodes for a layout: rebuilds each node's incoming and
   * outgoing edges from the edges of the graph, in the order of the graph's
   * edges. The leveller gives every node its level and position afresh.
   */
  public void preprocessNodes() {
    // Clearing first stops edges being listed twice, since addEdge already appended them to the
    // node lists.
    for (final Node node : nodes) {
      node.inedges().clear();
      node.outedges().clear();
    }
    // Only the edges vector is scanned, so an end node that is not on the blackboard still has the
    // edge added to its lists.
    for (final Edge edge : edges) {
      edge.getFrom().outedges().add(edge);
      edge.getTo().inedges().add(edge);
    }
  }

  /**
   * Gets the alert identifier to be shown.
   *
   * @return The alert identifier
   */
  public long getAlertID() {
    return alertID;
  }

  /**
   * Sets the alert identifier to be shown.
   *
   * @param id
   *          The alert identifier
   */
  public void setAlertID(final long id) {
    this.alertID = id;
  }

  /**
   * Gets the activity identifier of the node the alert is shown on.
   *
   * @return The activity identifier
   */
  public long getNodeForAlertID() {
    return nodeForAlertID;
  }

  /**
   * Sets the activity identifier of the node the alert is shown on.
   *
   * @param activityID
   *          The activity identifier
   */
  public void setNodeForAlertID(final long activityID) {
    this.nodeForAlertID = activityID;
  }
}
