package norvora.util.internal.workflow.graph.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Class represents a relationship between from and to nodes referenced.
 *
 */
@XmlType(propOrder = { "fromID", "toID", "finalFromID", "finalToID", "dummyEdge",
  "transitionID", "executed", "reverseArrow", "enabled", "xorSplitOrder",
  "transitionCondition"})
public class Edge {

  // __________________________________________________________________________
  /**
   * The start node.
   */
  private Node from;

  /**
   * The end node.
   */
  private Node to;

  /**
   * The dummy edge.
   */
  private boolean dummyEdge;

  /**
   * The final from node id.
   */
  private String finalFromID;

  /**
   * The final to node id.
   */
  private String finalToID;

  /**
   * The transition condition.
   */
  private String transitionCondition;

  /**
   * The reverse arrow boolean.
   */
  private boolean reverseArrow;

  /**
   * The transition id.
   */
  private String transitionID;

  /**
   * The enabled edge.
   */
  private boolean enabled;

  /**
   * The xor split order.
   */
  private String xorSplitOrder;

  /**
   * The egde direction.
   */
  private int edgeDirection = 1;

  /**
   * The blackboard reference.
   */
  private Blackboard blackboard;

  /**
   * The length of the edge.
   */
  private double edgeLength;

  // Whether the edge has been executed; serialized as the IS-EXECUTED attribute through its
  // setter.
  private boolean executed;

  // __________________________________________________________________________
  /**
   * Constructor.
   */
  public Edge() {

  }

  // __________________________________________________________________________
  /**
   * Constructs an egde from information about the blackboard.
   *
   * @param blackboard
   * Reference to the blackboard.
   * @param fromNode
   * From node of the edge.
   * @param toNode
   * To node of the edge.
   */
  public Edge(final Blackboard blackboard, final Node fromNode,
    final Node toNode) {

    // The blackboard is kept so that updateLength can measure the distance between the two end
    // nodes; edges built with the no-argument constructor have none.
    this.blackboard = blackboard;
    this.from = fromNode;
    this.to = toNode;
  }

  // __________________________________________________________________________
  /**
   * Returns the from.
   *
   * @return the from.
   */
  @XmlTransient
  public Node getFrom() {
    return from;
  }

  // __________________________________________________________________________
  /**
   * Sets the from node.
   *
   * @param fromNode
   * from node.
   */
  public void setFrom(final Node fromNode) {
    this.from = fromNode;
  }

  // __________________________________________________________________________
  /**
   * Returns whether the edge is enabled or disabled.
   *
   * @return If the egde is enabled.
   */
  @XmlAttribute(name = "ENABLED")
  public boolean getEnabled() {
    return enabled;
  }

  /**
   * Sets the edge's enabled flag to true or false. Permits enable and disable
   * of edges.
   *
   * @param enabled
   * True if edge is to be enabled, false if it is to be disabled.
   */
  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  // __________________________________________________________________________
  /**
   * Sets the XOR split order.
   *
   * @param xorSplitOrder
   * The XOR split order.
   */
  @XmlAttribute(name = "ORDER")
  public void setXorSplitOrder(final String xorSplitOrder) {
    this.xorSplitOrder = xorSplitOrder;
  }

  // __________________________________________________________________________
  /**
   * Gets the XOR split order.
   *
   * @return The XOR split order.
   */
  public String getXorSplitOrder() {
    return xorSplitOrder;
  }

  // __________________________________________________________________________
  /**
   * Gets the from node id.
   *
   * @return The from node id.
   */
  @XmlAttribute(name = "FROM")
  public String getFromID() {
    // Throws a NullPointerException if no from node has been set, which happens when an edge made
    // by the no-argument constructor is marshalled before setFrom.
    return from.getIdentifier();
  }

  // __________________________________________________________________________
  /**
   * Gets the to node id.
   *
   * @return The to node id.
   */
  @XmlAttribute(name = "TO")
  public String getToID() {
    // Throws a NullPointerException if no to node has been set; the TO attribute always reflects
    // the current to node, so it changes after setTo or swapEdges.
    return to.getIdentifier();
  }

  // __________________________________________________________________________
  /**
   * Gets the final from node id.
   *
   * @return The final from node id.
   */
  @XmlAttribute(name = "REAL-FROM")
  public String getFinalFromID() {
    // Stays fixed while dummy nodes are added or removed, so it still names the real start node
    // when the from node is a dummy.
    return finalFromID;
  }

  // __________________________________________________________________________
  /**
   * Gets the final to node id.
   *
   * @return The final to node id.
   */
  @XmlAttribute(name = "REAL-TO")
  public String getFinalToID() {
    // Stays fixed while dummy nodes are added or removed, so it still names the real end node when
    // the to node is a dummy.
    return finalToID;
  }

  // __________________________________________________________________________
  /**
   * Gets the transition condition.
   *
   * @return The transition condition.
   */
  @XmlAttribute(name = "TRANSITION-CONDITION")
  public String getTransitionCondition() {
    return transitionCondition;
  }

  // __________________________________________________________________________
  /**
   * Returns the to node.
   *
   * @return the to node.
   */
  @XmlTransient
  public Node getTo() {
    return to;
  }

  // __________________________________________________________________________
  /**
   * Sets the to node.
   *
   * @param toNode
   * To node.
   */
  public void setTo(final Node toNode) {
    this.to = toNode;
  }

  // __________________________________________________________________________
  /**
   * Sets the final from node id.
   *
   * @param finalFromID
   * The final from node id.
   */
  public void setFinalFromID(final String finalFromID) {
    this.finalFromID = finalFromID;
  }

  // __________________________________________________________________________
  /**
   * Sets the final to node id.
   *
   * @param finalToID
   * The final to node id.
   */
  public void setFinalToID(final String finalToID) {
    this.finalToID = finalToID;
  }

  // __________________________________________________________________________
  /**
   * Sets the transition condition.
   *
   * @param transitionCondition
   * The transition condition.
   */
  public void setTransitionCondition(final String transitionCondition) {
    this.transitionCondition = transitionCondition;
  }

  // __________________________________________________________________________
  /**
   * Sets whether or not the edge is a dummy edge.
   *
   * @param dummyEdge
   * Whether the edge is a dummy edge.
   */
  @XmlAttribute(name = "HIDDEN")
  public void setDummyEdge(final boolean dummyEdge) {
    this.dummyEdge = dummyEdge;
  }

  // __________________________________________________________________________
  /**
   * Gets whether or not the edge is a dummy edge.
   *
   * @return Whether the edge is a dummy edge.
   */
  public boolean getDummyEdge() {
    return dummyEdge;
  }

  // __________________________________________________________________________
  /**
   * Sets whether the edge has been executed.
   *
   * @param isExecuted
   * Whether the edge is executed
   */
  @XmlAttribute(name = "IS-EXECUTED")
  public void setExecuted(final boolean isExecuted) {
    this.executed = isExecuted;
  }

  // __________________________________________________________________________
  /**
   * Gets whether the edge has been executed.
   *
   * @return Whether the edge has been executed
   */
  public boolean getExecuted() {

    return executed;
  }

  // __________________________________________________________________________
  /**
   * Sets whether or not the arrow is to be drawn on the edge.
   *
   * @param reverseArrow
   * Whether the arrow being drawn should be the reverse arrow.
   */
  @XmlAttribute(name = "REVERSE-ARROW")
  public void setReverseArrow(final boolean reverseArrow) {
    this.reverseArrow = reverseArrow;
  }

  // __________________________________________________________________________
  /**
   * Geth whether or not the arrow is to be drawn on the edge.
   *
   * @return Whether the arrow being drawn should be the reverse arrow.
   */
  public boolean getReverseArrow() {
    return reverseArrow;
  }

  // __________________________________________________________________________
  /**
   * Returns the transition id.
   *
   * @return The transition id.
   */
  @XmlAttribute(name = "TRANSITION-ID")
  public String getTransitionID() {
    return transitionID;
  }

  // __________________________________________________________________________
  /**
   * Sets the transition id.
   *
   * @param id
   * The id to be set.
   */
  public void setTransitionID(final String id) {
    this.transitionID = id;
  }

  // __________________________________________________________________________
  /**
   * Updates the gievn edge's length to the current length.
   */
  public void updateLength() {
    // The length is cached; it does not follow later node moves until this method is called again.
    edgeLength = currLength();
  }

  // __________________________________________________________________________
  /**
   * Gets the edges length.
   *
   * @return The edges length.
   */
  public double getEdgeLength() {
    return edgeLength;
  }

  // __________________________________________________________________________
  /**
   * Used to check if the edges direction is reversed.
   *
   * @return Whether the edge direction is reversed.
   */
  public boolean reversed() {
    // The direction starts at 1 and only reverseEdgeDirection sets it to -1.
    return edgeDirection == -1;
  }

  // ____________________________________________________________________________
  /**
   * Used to reverse an edge.
   */
  public void reverseEdgeDirection() {
    // Only the first call has an effect; a second call leaves the edge reversed, and there is no
    // way to turn it back to 1.
    if (this.edgeDirection == 1) {
      // Reversal also sets the REVERSE-ARROW attribute, so a reversed edge is always marshalled
      // with its arrow drawn backwards.
      this.reverseArrow = true;
      this.edgeDirection = -1;
    }
  }

  // ____________________________________________________________________________
  /**
   * Used to swap nodes from the egde's from node with the to node.
   */
  public void swapEdges() {
    // Only the node references are swapped; edgeDirection, reverseArrow and the final IDs are left
    // as they were.
    final Node n = from;
    from = to;
    to = n;
  }

  // __________________________________________________________________________
  /**
   * INTERNAL USE ONLY.
   *
   * Used by updateLength () to get the length of the edge.
   *
   * @return edge length.
   */
  private double currLength() {
    // Throws a NullPointerException when the edge has no blackboard, as with the no-argument
    // constructor.
    return blackboard.normalizedDistance(from, to);
  }
}
