package norvora.util.internal.workflow.graph.impl;

import norvora.util.type.DateTime;

import java.util.Enumeration;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A node of the graph: the box drawn for one activity, or a dummy node that
 * carries an edge across a level. It holds the node's place in the layout
 * (level and coordinates), the activity definition data shown in the box and,
 * for a process instance, the run-time state of the activity. Nodes are
 * created by the blackboard and keyed by their label.
 *
 */
@XmlAccessorType(XmlAccessType.NONE)
public class Node {

  /**
   * The label of the node: the activity name, or the name of a dummy node.
   */
  @XmlAttribute(name = "LABEL")
  private String label;

  /**
   * The identifier of the node: the activity identifier once the process data
   * is added, the label until then.
   */
  @XmlAttribute(name = "ID")
  private String identifier;

  /**
   * The position of the node along the x axis.
   */
  private double x;

  /**
   * The position of the node along the y axis.
   */
  private double y;

  /**
   * The level the leveller has placed the node on.
   */
  private int level;

  /**
   * Whether the node is a dummy node, drawn as part of an edge.
   */
  @XmlAttribute(name = "HIDDEN")
  private boolean dummyNode;

  /**
   * The number of dummy nodes named after this node so far.
   */
  private int dummyNodeCount;

  /**
   * The activity type code of the activity.
   */
  @XmlAttribute(name = "ACTIVITY-TYPE")
  private String activityTypeCode;

  /**
   * The split type of the activity (AND, XOR or NONE).
   */
  @XmlAttribute(name = "SPLIT-TYPE")
  private String splitType;

  /**
   * The join type of the activity (AND, XOR or NONE).
   */
  @XmlAttribute(name = "JOIN-TYPE")
  private String joinType;

  /**
   * Whether the activity has a notification.
   */
  @XmlAttribute(name = "HAS-NOTIFICATION")
  private boolean hasNotification;

  /**
   * Whether the activity has been executed in the process instance.
   */
  @XmlAttribute(name = "IS-EXECUTED")
  private boolean executed;

  /**
   * The status of the latest activity instance.
   */
  @XmlAttribute(name = "STATUS")
  private String status;

  /**
   * The start date and time of the latest activity instance.
   */
  private DateTime startDateTime;

  /**
   * The end date and time of the latest activity instance.
   */
  private DateTime endDateTime;

  /**
   * The number of instances of the activity in the process instance.
   */
  @XmlAttribute(name = "ITERATIONS")
  private int numberOfIterations;

  /**
   * The alert identifier shown on the node.
   */
  @XmlAttribute(name = "ALERT-ID")
  private String alertID;

  /**
   * The identifier of the task of the latest activity instance.
   */
  @XmlAttribute(name = "TASK-ID")
  private String taskID;

  /**
   * The status of the task.
   */
  @XmlAttribute(name = "TASK-STATUS")
  private String taskStatus;

  /**
   * The user that has reserved the task.
   */
  @XmlAttribute(name = "TASK-RESERVED-BY")
  private String taskReservedBy;

  /**
   * The total time worked on the task.
   */
  @XmlAttribute(name = "TASK-TOTAL-TIME-WORKED")
  private Integer taskTotalTimeWorked;

  /**
   * The user that raised the event which completed the activity.
   */
  @XmlAttribute(name = "RAISED-BY-USER")
  private String raisedByUser;

  /**
   * The edges that come into this node.
   */
  private final Vector<Edge> inEdges = new Vector<Edge>();

  /**
   * The edges that go out of this node.
   */
  private final Vector<Edge> outEdges = new Vector<Edge>();

  /**
   * Constructor required for JAXB.
   */
  protected Node() {
  }

  /**
   * Constructs a node with the given label, which is also its identifier
   * until the process data is added.
   *
   * @param nodeLabel
   *          The label of the node
   */
  Node(final String nodeLabel) {
    this.label = nodeLabel;
    // The identifier starts equal to the label; setIdentifier later replaces it.
    this.identifier = nodeLabel;
  }

  /**
   * Gets the activity type code.
   *
   * @return The activity type code, or null for a node with no activity
   */
  public String getActivityTypeCode() {
    return activityTypeCode;
  }

  /**
   * Sets the activity type code.
   *
   * @param typeCode
   *          The activity type code
   */
  public void setActivityTypeCode(final String typeCode) {
    this.activityTypeCode = typeCode;
  }

  /**
   * Gets whether the node is a dummy node.
   *
   * @return true if the node is a dummy node
   */
  public boolean getDummyNode() {
    // getDummyNode and isDummyNode read the same field.
    return dummyNode;
  }

  /**
   * Indicates whether the node is a dummy node.
   *
   * @return true if the node is a dummy node
   */
  public boolean isDummyNode() {
    return dummyNode;
  }

  /**
   * Sets whether the node is a dummy node.
   *
   * @param dummy
   *          true if the node is a dummy node
   */
  public void setDummyNode(final boolean dummy) {
    this.dummyNode = dummy;
  }

  /**
   * Gets the identifier.
   *
   * @return The identifier of the node
   */
  public String getIdentifier() {
    return identifier;
  }

  /**
   * Sets the identifier.
   *
   * @param id
   *          The identifier of the node
   */
  public void setIdentifier(final String id) {
    this.identifier = id;
  }

  /**
   * Gets the label.
   *
   * @return The label of the node
   */
  public String getLabel() {
    return label;
  }

  /**
   * Sets the label.
   *
   * @param nodeLabel
   *          The label of the node
   */
  public void setLabel(final String nodeLabel) {
    this.label = nodeLabel;
  }

  /**
   * Gets the level the leveller has placed the node on; the start is on level
   * zero.
   *
   * @return The level of the node
   */
  public int getLevel() {
    return level;
  }

  /**
   * Sets the level of the node.
   *
   * @param nodeLevel
   *          The level of the node
   */
  void setLevel(final int nodeLevel) {
    // Package private, so only code in this package sets levels. Until the leveller runs, the
    // level is 0.
    this.level = nodeLevel;
  }

  /**
   * Gets the position along the x axis.
   *
   * @return The x position
   */
  public double getX() {
    return x;
  }

  /**
   * Sets the position along the x axis.
   *
   * @param xPosition
   *          The x position
   */
  public void setX(final double xPosition) {
    // Layout positions can be fractional. A level with an even number of nodes puts them on half
    // steps of the spacing.
    this.x = xPosition;
  }

  /**
   * Gets the position along the y axis.
   *
   * @return The y position
   */
  public double getY() {
    return y;
  }

  /**
   * Sets the position along the y axis.
   *
   * @param yPosition
   *          The y position
   */
  public void setY(final double yPosition) {
    this.y = yPosition;
  }

  /**
   * Gets the edges that go out of this node.
   *
   * @return The outgoing edges
   */
  public Vector<Edge> outedges() {
    // The live vector is returned, not a copy. The leveller adds and removes edges through it, so
    // a caller that changes edges while walking it must walk a copy.
    return outEdges;
  }

  /**
   * Gets the edges that come into this node.
   *
   * @return The incoming edges
   */
  Vector<Edge> inedges() {
    // The live vector as well. Every edge sits both in its from node's out edges and in its to
    // node's in edges, so the two lists must be changed together.
    return inEdges;
  }

  /**
   * Enumerates every edge connected to this node, incoming edges first.
   *
   * @return The edges of this node
   */
  Enumeration<Edge> edges() {
    // A new enumerator is made on each call, over the node's current edge vectors.
    return new NodeEdgeEnumerator(inEdges, outEdges);
  }

  /**
   * Returns the number to give the next dummy node named after this node and
   * counts it.
   *
   * @return The number of dummy nodes named after this node before this one
   */
  int nextDummyNodeNumber() {
    // Post-increment, so the first call returns 0, the next 1, and so on.
    return dummyNodeCount++;
  }

  /**
   * Resets the count of dummy nodes named after this node.
   */
  public void resetDummyNodeCount() {
    // After a reset, numbering restarts at 0.
    this.dummyNodeCount = 0;
  }

  /**
   * Sets the alert identifier shown on the node.
   *
   * @param id
   *          The alert identifier
   */
  public void setAlertID(final String id) {
    this.alertID = id;
  }

  /**
   * Sets the end date and time of the latest activity instance.
   *
   * @param dateTime
   *          The end date and time
   */
  public void setEndDateTime(final DateTime dateTime) {
    this.endDateTime = dateTime;
  }

  /**
   * Sets whether the activity has been executed.
   *
   * @param isExecuted
   *          true if the activity has been executed
   */
  public void setExecuted(final boolean isExecuted) {
    this.executed = isExecuted;
  }

  /**
   * Sets whether the activity has a notification.
   *
   * @param notification
   *          true if the activity has a notification
   */
  public void setHasNotification(final boolean notification) {
    this.hasNotification = notification;
  }

  /**
   * Sets the join type.
   *
   * @param type
   *          The join type (AND, XOR or NONE)
   */
  public void setJoinType(final String type) {
    this.joinType = type;
  }

  /**
   * Sets the number of instances of the activity.
   *
   * @param iterations
   *          The number of instances
   */
  public void setNumberOfIterations(final int iterations) {
    this.numberOfIterations = iterations;
  }

  /**
   * Sets the user that raised the event which completed the activity.
   *
   * @param user
   *          The user name
   */
  public void setRaisedByUser(final String user) {
    this.raisedByUser = user;
  }

  /**
   * Sets the split type.
   *
   * @param type
   *          The split type (AND, XOR or NONE)
   */
  public void setSplitType(final String type) {
    this.splitType = type;
  }

  /**
   * Sets the start date and time of the latest activity instance.
   *
   * @param dateTime
   *          The start date and time
   */
  public void setStartDateTime(final DateTime dateTime) {
    this.startDateTime = dateTime;
  }

  /**
   * Sets the status of the latest activity instance.
   *
   * @param activityStatus
   *          The status
   */
  public void setStatus(final String activityStatus) {
    this.status = activityStatus;
  }

  /**
   * Sets the task identifier.
   *
   * @param id
   *          The task identifier
   */
  public void setTaskID(final String id) {
    this.taskID = id;
  }

  /**
   * Sets the user that has reserved the task.
   *
   * @param user
   *          The user name
   */
  public void setTaskReservedBy(final String user) {
    this.taskReservedBy = user;
  }

  /**
   * Sets the task status.
   *
   * @param statusCode
   *          The task status
   */
  public void setTaskStatus(final String statusCode) {
    this.taskStatus = statusCode;
  }

  /**
   * Sets the total time worked on the task.
   *
   * @param timeWorked
   *          The total time worked
   */
  public void setTaskTotalTimeWorked(final int timeWorked) {
    // The int is boxed, so once set the field is never null. Until then it is null, and JAXB
    // leaves the attribute out of the XML.
    this.taskTotalTimeWorked = timeWorked;
  }

  /**
   * The x position as written to the graph XML: a grid column.
   *
   * @return The grid column
   */
  @XmlAttribute(name = "X")
  private int getGridX() {
    // With access type NONE only annotated members are written, so x and y reach the XML only
    // through these getters. The cast truncates toward zero: 2.9 gives 2 and -1.5 gives -1.
    return (int) x;
  }

  /**
   * The y position as written to the graph XML: a grid row.
   *
   * @return The grid row
   */
  @XmlAttribute(name = "Y")
  private int getGridY() {
    // Same truncation as X: -0.5 gives 0 and 0.5 gives 0.
    return (int) y;
  }

  /**
   * The start date and time as written to the graph XML.
   *
   * @return The start date and time, or null if not set
   */
  @XmlAttribute(name = "START-DATE-TIME")
  private String getStartDateTimeText() {
    // Returning null leaves the attribute out of the XML. Otherwise the text is whatever
    // DateTime.toString gives.
    return startDateTime == null ? null : startDateTime.toString();
  }

  /**
   * The end date and time as written to the graph XML.
   *
   * @return The end date and time, or null if not set
   */
  @XmlAttribute(name = "END-DATE-TIME")
  private String getEndDateTimeText() {
    return endDateTime == null ? null : endDateTime.toString();
  }
}
