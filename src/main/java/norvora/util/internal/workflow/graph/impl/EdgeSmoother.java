package norvora.util.internal.workflow.graph.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to calculate and create dummy edges needed to straighten edges and
 * allow for backwards flowing edges to occur. Nodes are realocated in order
 * to create edges that flow in the general downward direction allowing for
 * the most readble layout to be constructed.
 *
 */
public final class EdgeSmoother {

  // ____________________________________________________________________________
  /**
   * Holds a reference to the blackboard.
   */
  private static Blackboard stBlackboard;

  // ____________________________________________________________________________
  /**
   * Default constructor.
   */
  private EdgeSmoother() {

  }

  // ____________________________________________________________________________
  /**
   * Calculates the required edges.
   *
   * @param graphBlackboard
   * The graph based to work with.
   */
  public static void calculateRequiredEdges(final Blackboard graphBlackboard) {

    // Later calls on the helper methods read this static field, so this class must not run on two
    // blackboards at once.
    stBlackboard = graphBlackboard;

    List<Node> nodes = stBlackboard.getNodes();

    // Each pass may remove dummy nodes and join edges, so passes repeat until a full pass changes
    // nothing.
    boolean needsFlattening = true;

    while (needsFlattening) {

      needsFlattening = false;

      List<Edge> edges = stBlackboard.getEdges();

      for (int i = 0; i < nodes.size(); i++) {

        // Removing a node inside this loop shifts the later nodes down by one, so the node that
        // takes its index is skipped in this pass; the outer loop catches it on a later pass.
        Node node = nodes.get(i);

        if (node.getDummyNode()) {

          // This relies on a dummy node having exactly one incoming and one outgoing edge; if
          // either is missing, the next lines throw a NullPointerException.
          Edge incomingEdge = stBlackboard.findEdgeToNode(node.getLabel());
          Edge outgoingEdge = stBlackboard.findEdgeFromNode(node.getLabel());

          Node incomingNode = incomingEdge.getFrom();
          Node outgoingNode = outgoingEdge.getTo();

          // Only dummy nodes that lie between two other dummies are merged, so the dummy chain
          // next to a real node stays in place.
          if (incomingNode.isDummyNode() && outgoingNode.isDummyNode()) {

            if (incomingNode.getY() < node.getY()
              || outgoingNode.getY() < node.getY()) {

              // The dummy is dropped only when the cell one row up is free.
              if (!hasNode(node.getX(), node.getY() - 1)) {
                needsFlattening = true;

                // Remove current dummy node.
                nodes.remove(node);
                edges.remove(outgoingEdge);

                // Need to set different from and to on the incoming edge.
                // Make sure XOR split order is not lost.
                if (outgoingEdge.getXorSplitOrder() != null) {
                  incomingEdge.setXorSplitOrder(outgoingEdge.getXorSplitOrder());
                }
                // The incoming edge skips the removed dummy and points straight at the following
                // node, so the chain stays connected.
                incomingEdge.setTo(outgoingNode);
              }
            } else if (incomingNode.getY() > node.getY()
              || outgoingNode.getY() > node.getY()) {

              // The dummy is dropped only when the cell one row down is free.
              if (!hasNode(node.getX(), node.getY() + 1)) {
                needsFlattening = true;

                // Remove current dummy node.
                nodes.remove(node);
                edges.remove(outgoingEdge);

                // Need to set different from and to on the incoming edge.
                // Make sure XOR split order is not lost.
                if (outgoingEdge.getXorSplitOrder() != null) {
                  incomingEdge.setXorSplitOrder(outgoingEdge.getXorSplitOrder());
                }
                incomingEdge.setTo(outgoingNode);
              }
            } else if (incomingNode.getY() == node.getY()
              && outgoingNode.getY() == node.getY()) {

              // A dummy on the same row as both neighbours is a plain bend on a straight line and
              // is always removed.
              needsFlattening = true;

              // Remove the current dummy node and edge.
              nodes.remove(node);
              edges.remove(outgoingEdge);

              // Need to set different from and to on the incoming edge.
              // Make sure XOR split order is not lost.
              if (outgoingEdge.getXorSplitOrder() != null) {
                incomingEdge.setXorSplitOrder(outgoingEdge.getXorSplitOrder());
              }
              incomingEdge.setTo(outgoingNode);
            }
          }
        }
      }
    }

    List<Edge> edges = stBlackboard.getEdges();

    // A horizontal run between two dummies that crosses a node is moved to the first row where the
    // run is clear.
    for (int i = 0 ; i < edges.size(); i++) {

      Edge edge = edges.get(i);

      Node fromNode = edge.getFrom();
      Node toNode = edge.getTo();

      if (fromNode.isDummyNode() && toNode.isDummyNode()) {
        if (fromNode.getY() == toNode.getY()) {

          Node realFromNode = stBlackboard.getNodeWithID(edge.getFinalFromID());
          Node realToNode = stBlackboard.getNodeWithID(edge.getFinalToID());

          if (intersectsNode(fromNode.getX(), toNode.getX(), fromNode.getY(),
            false)) {

            double newY = fromNode.getY();

            // If either real end lies above, the run moves down (Y rises); if not, it moves up.
            if (realFromNode.getY() < fromNode.getY()
              || realToNode.getY() < toNode.getY()) {

              newY += 1;

              // The check here is inclusive of both ends. For example, for a run from X 2 to X 4,
              // cells 2, 3 and 4 are checked.
              while (intersectsNode(fromNode.getX(), toNode.getX(), newY, true)) {
                newY += 1;
              }

            } else {

              newY -= 1;

              while (intersectsNode(fromNode.getX(), toNode.getX(), newY, true)) {
                newY -= 1;
              }
            }

            fromNode.setY(newY);
            toNode.setY(newY);

          }
        }
      }
    }

    // Each pass reports whether it moved anything; passes repeat until none do, first downward,
    // then upward.
    boolean moreFlattening = flattenDownwardNodes();

    while (moreFlattening) {

      moreFlattening = flattenDownwardNodes();

    }

    moreFlattening = flattenUpwardNodes();

    while (moreFlattening) {

      moreFlattening = flattenUpwardNodes();

    }

    // This runs last so that it sees the final rows after flattening.
    removeUnnecesaryNodes();
  }

  // ____________________________________________________________________________
  /**
   * Determines whether the given line intersects any nodes.
   *
   * @param fromX
   * Start X.
   * @param toX
   * End X.
   * @param y
   * Y being checked.
   * @param inclusive
   * Boolean for inclusivity.
   *
   * @return True if there are any nodes that intersect.
   */
  private static boolean intersectsNode(final double fromX,
    final double toX, final double y, final boolean inclusive) {

    // With inclusive false, only the cells strictly between the ends are checked. For example, for
    // fromX 2 and toX 5, cells 3 and 4 are checked. If fromX is not below toX, no cell is checked.
    double useFromX = fromX + 1;
    double useToX = toX;

    if (inclusive) {
      useFromX = fromX;
      useToX = toX + 1;
    }

    // Positions are compared exactly as doubles, so this relies on node coordinates being whole
    // grid steps.
    for (double i = useFromX; i < useToX; i++) {
      if (hasNode(i, y)) {
        return true;
      }
    }

    return false;
  }

  // ____________________________________________________________________________
  /**
   * Checks to see if a node will overlap this new fixed node.
   *
   * @param x
   * The x location
   * @param y
   * The y location
   *
   * @return Whether the node overlaps.
   */
  private static boolean hasNode(final double x, final double y) {

    List<Node> nodes = stBlackboard.getNodes();

    int nodeSize = nodes.size();

    for (int i = 0; i < nodeSize; i++) {

      Node node = nodes.get(i);

      // Node is in the way
      if (node.getX() == x && node.getY() == y) {
        return true;
      }
    }

    return false;
  }

  // ____________________________________________________________________________
  /**
   * Improve layout of nodes by flattening down nodes that are on a flat
   * plain, yet may have room to be dropped down further.
   */
  private static boolean flattenDownwardNodes() {

    boolean needsMoreFlattening = false;

    List<Edge> edges = stBlackboard.getEdges();

    for (int i = 0; i < edges.size(); i++) {

      Edge edge = edges.get(i);

      Node fromNode = edge.getFrom();
      Node toNode = edge.getTo();

      if (fromNode.isDummyNode() && toNode.isDummyNode()
        && fromNode.getY() == toNode.getY()) {

        Node realFromNode = stBlackboard.getNodeWithID(edge.getFinalFromID());
        Node realToNode = stBlackboard.getNodeWithID(edge.getFinalToID());

        if (!intersectsNode(fromNode.getX(), toNode.getX(), fromNode.getY(),
          false)) {

          double newY = fromNode.getY();

          if (realFromNode.getY() < fromNode.getY()
            && realToNode.getY() < toNode.getY()) {

            // The run moves towards the real nodes one row at a time while the row beyond is clear
            // and it has not gone past the real from node.
            while (!intersectsNode(fromNode.getX(), toNode.getX(), newY - 1,
              true)
              && newY >= realFromNode.getY()) {

              needsMoreFlattening = true;
              newY -= 1;
            }

            // If the run went past the real from node, it is placed back on the rows of its real
            // end nodes.
            if (newY >= realFromNode.getY()) {
              fromNode.setY(newY);
              toNode.setY(newY);
            } else {
              fromNode.setY(realFromNode.getY());
              toNode.setY(realToNode.getY());
            }
          }
        }
      }
    }

    return needsMoreFlattening;
  }

  // ____________________________________________________________________________
  /**
   * Improve layout of nodes by flattening up nodes that are on a flat
   * plain, yet may have room to be raised up further.
   */
  private static boolean flattenUpwardNodes() {

    boolean needsMoreFlattening = false;

    List<Edge> edges = stBlackboard.getEdges();

    for (int i = 0; i < edges.size(); i++) {

      Edge edge = edges.get(i);

      Node fromNode = edge.getFrom();
      Node toNode = edge.getTo();

      if (fromNode.isDummyNode() && toNode.isDummyNode()
        && fromNode.getY() == toNode.getY()) {

        Node realFromNode = stBlackboard.getNodeWithID(edge.getFinalFromID());
        Node realToNode = stBlackboard.getNodeWithID(edge.getFinalToID());

        if (!intersectsNode(fromNode.getX(), toNode.getX(), fromNode.getY(),
          false)) {

          double newY = fromNode.getY();

          if (realFromNode.getY() > fromNode.getY()
            && realToNode.getY() > toNode.getY()) {

            // This mirrors flattenDownwardNodes, moving the run in the opposite direction.
            while (!intersectsNode(fromNode.getX(), toNode.getX(), newY + 1,
              true)
              && newY <= realFromNode.getY()) {

              needsMoreFlattening = true;
              newY += 1;
            }
            if (newY <= realFromNode.getY()) {
              fromNode.setY(newY);
              toNode.setY(newY);
            } else {
              fromNode.setY(realFromNode.getY());
              toNode.setY(realToNode.getY());
            }
          }
        }
      }
    }

    return needsMoreFlattening;
  }

  // ____________________________________________________________________________
  /**
   * Used to remove any unnecessary nodes + edges after smoothing/straightening.
   */
  private static void removeUnnecesaryNodes() {

    List<Node> nodes = stBlackboard.getNodes();
    List<Edge> edges = stBlackboard.getEdges();

    for (int i = 0; i < edges.size(); i++) {
      Edge edge = edges.get(i);

      Node fromNode = edge.getFrom();
      Node toNode = edge.getTo();

      // Possible problem edges, our edge is last in a subtree scenario
      if (!fromNode.getDummyNode() && toNode.getDummyNode()) {

        Node realToNode = stBlackboard.getNodeWithID(edge.getFinalToID());

        // Our edge just hits a node
        if (realToNode.getY() == fromNode.getY()) {

          double nodeLevel = fromNode.getY();
          boolean hasSameLevel = true;

          List<String> nodeList = new ArrayList<String>();
          List<String> edgeList = new ArrayList<String>();

          Node nodeOn = toNode;
          Edge edgeOn = edge;

          // The walk goes along the dummy chain. It stops at the real target, or on a node that is
          // off the row or is not a dummy.
          while (hasSameLevel && !nodeOn.equals(realToNode)) {

            nodeList.add(nodeOn.getIdentifier());

            if (nodeOn.getY() != nodeLevel || !nodeOn.getDummyNode()) {

              hasSameLevel = false;

            } else {
              edgeOn = stBlackboard.getEdgeFromNode(nodeOn);
              // Edges are stored as "from:to" identifier pairs, then looked up again on removal.
              // This assumes identifiers contain no colon.
              edgeList.add(edgeOn.getFromID() + ":" + edgeOn.getToID());

              nodeOn = edgeOn.getTo();
            }
          }

          // We have a full tree
          if (hasSameLevel) {

            // The whole chain is on one row, so the first edge is pointed straight at the real
            // target and the chain's nodes and edges are removed.
            edge.setTo(realToNode);

            // nodeList and edgeList grow together, one entry each per dummy, so they are the same
            // size.
            for (int j = 0; j < nodeList.size(); j++) {

              Node nodeToRemove = stBlackboard.getNodeWithID(nodeList
                .get(j));

              nodes.remove(nodeToRemove);

              String edgeString = edgeList.get(j);

              String edgeFromNode = edgeString.substring(0, edgeString
                .indexOf(":"));
              String edgeToNode = edgeString.substring(edgeString
                .indexOf(":") + 1);

              Edge edgeToRemove = stBlackboard.getEdge(edgeFromNode,
                edgeToNode);

              // Make sure XOR split order is not lost.
              if (edgeToRemove.getXorSplitOrder() != null) {
                edge.setXorSplitOrder(edgeToRemove.getXorSplitOrder());
              }

              edges.remove(edgeToRemove);
            }
          }
        }
      }
    }
  }
}
