package norvora.util.internal.workflow.graph.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lays out the graph on the blackboard in levels. Edges that close a cycle are
 * reversed, each node is placed on the level of the longest path that leads
 * to it from the start, every edge that spans more than one level is split by
 * dummy nodes so that all edges join adjacent levels, and the nodes of each
 * level are ordered to reduce edge crossings. A node's x position is its
 * level and its y position its place on the level, centred on the level.
 *
 */
public class Leveller implements Embedder {

  /**
   * The number of ordering sweeps, alternately down and up the levels.
   */
  private static final int kOrderingSweeps = 8;

  /**
   * The blackboard holding the graph.
   */
  private final Blackboard blackboard;

  /**
   * The nodes of each level, in their order on the level.
   */
  private final List<List<Node>> levels = new ArrayList<List<Node>>();

  /**
   * Constructs a leveller of the graph on a blackboard.
   *
   * @param theBlackboard
   *          The blackboard holding the graph
   */
  public Leveller(final Blackboard theBlackboard) {
    this.blackboard = theBlackboard;
  }

  /**
   * Prepares the graph: reverses the edges that close cycles, places every node
   * on its level and adds the dummy nodes.
   */
  @Override
  public void init() {
    // The order matters. Levels are assigned along the order that removeCycles returns, which only
    // works once every edge leads forward. Dummy nodes need the levels, and fillLevels runs last
    // so that the dummy nodes land in the levels.
    final List<Node> topologicalOrder = removeCycles();

    assignLevels(topologicalOrder);
    addDummyNodes();
    fillLevels();
  }

  /**
   * Orders the nodes of each level and positions every node.
   */
  @Override
  public void embed() {
    orderLevels();

    final double spacing = blackboard.getGlobals().getDepth();

    for (int level = 0; level < levels.size(); level++) {
      final List<Node> levelNodes = levels.get(level);
      // Four nodes give a centre of 1.5 and y positions of -1.5, -0.5, 0.5 and 1.5 times the
      // spacing. A single node sits at 0.
      final double centre = (levelNodes.size() - 1) / 2.0;

      for (int i = 0; i < levelNodes.size(); i++) {
        levelNodes.get(i).setX(level * spacing);
        levelNodes.get(i).setY((i - centre) * spacing);
      }
    }
  }

  /**
   * Walks the graph depth first from its sources and reverses every edge that
   * leads back to a node on the current path.
   *
   * @return The nodes in an order where every edge leads forward
   */
  private List<Node> removeCycles() {
    final List<Node> nodes = blackboard.getNodes();
    final Set<Node> visited = new HashSet<Node>();
    final Set<Node> onPath = new HashSet<Node>();
    final List<Node> finished = new ArrayList<Node>();

    for (final Node node : nodes) {
      // Sources are walked first, so the walks start at the nodes with no incoming edges and
      // cycles are broken at the edges that lead back towards them.
      if (node.inedges().isEmpty()) {
        visit(node, visited, onPath, finished);
      }
    }
    // nodes that only a cycle leads to
    for (final Node node : nodes) {
      // Visited nodes return at once, so this pass only starts walks at nodes the first pass never
      // reached, such as a cycle with no source leading into it.
      visit(node, visited, onPath, finished);
    }
    // A node finishes after everything it leads to, so the reversed finishing order puts every
    // node before its successors.
    Collections.reverse(finished);
    return finished;
  }

  /**
   * Visits a node and everything reachable from it.
   *
   * @param node
   *          The node
   * @param visited
   *          The nodes visited so far
   * @param onPath
   *          The nodes on the current path
   * @param finished
   *          The nodes whose successors have all been visited, in that order
   */
  private void visit(final Node node, final Set<Node> visited,
      final Set<Node> onPath, final List<Node> finished) {
    if (!visited.add(node)) {
      return;
    }
    onPath.add(node);
    // A copy is walked because reversing an edge removes it from this node's out edges.
    for (final Edge edge : new ArrayList<Edge>(node.outedges())) {
      final Node toNode = edge.getTo();

      // An edge to a node on the current path closes a cycle. An edge from a node to itself also
      // counts, and it stays a loop after reversal.
      if (onPath.contains(toNode)) {
        reverse(edge);
      } else {
        visit(toNode, visited, onPath, finished);
      }
    }
    onPath.remove(node);
    finished.add(node);
  }

  /**
   * Turns an edge round; it keeps a reversed arrow so that it is still drawn
   * in its original direction.
   *
   * @param edge
   *          The edge
   */
  private void reverse(final Edge edge) {
    // The edge is unhooked before the swap, because afterwards getFrom and getTo name the other
    // ends.
    edge.getFrom().outedges().remove(edge);
    edge.getTo().inedges().remove(edge);
    edge.swapEdges();
    edge.reverseEdgeDirection();
    edge.getFrom().outedges().add(edge);
    edge.getTo().inedges().add(edge);
  }

  /**
   * Places each node one level below the lowest node with an edge to it.
   *
   * @param topologicalOrder
   *          The nodes in an order where every edge leads forward
   */
  private void assignLevels(final List<Node> topologicalOrder) {
    for (final Node node : topologicalOrder) {
      node.setLevel(0);
    }
    // In topological order all of a node's predecessors have raised its level before its own edges
    // are followed, which gives the longest path.
    for (final Node node : topologicalOrder) {
      for (final Edge edge : node.outedges()) {
        final Node toNode = edge.getTo();

        // A loop would otherwise push its own node down a level.
        if (toNode != node) {
          toNode.setLevel(Math.max(toNode.getLevel(), node.getLevel() + 1));
        }
      }
    }
  }

  /**
   * Splits every edge that spans more than one level into a chain of edges
   * through dummy nodes, one on each level crossed. The original edge becomes
   * the first edge of the chain. The dummy nodes are named with the graph
   * loader's dummy prefix, by which the graph loader marks them as dummies.
   */
  private void addDummyNodes() {
    // Because a copy is walked, the chain edges added here are not visited again; each spans one
    // level anyway.
    for (final Edge edge : new ArrayList<Edge>(blackboard.getEdges())) {
      final Node fromNode = edge.getFrom();
      final Node toNode = edge.getTo();

      // An edge from level 1 to level 4 gets dummy nodes on levels 2 and 3 and becomes three
      // edges.
      if (toNode.getLevel() - fromNode.getLevel() > 1) {
        // The original edge moves onto the first dummy node, so it leaves its old target's in
        // edges but stays in the source's out edges.
        toNode.inedges().remove(edge);
        Node previous = null;

        for (int level = fromNode.getLevel() + 1; level < toNode.getLevel(); level++) {
          // The counter on the from node keeps the names apart when several long edges leave the
          // same node: label A gives A_0, then A_1, after the prefix.
          final Node dummy = blackboard.addNode(GraphLoader.getDummyNode()
            + fromNode.getLabel() + "_" + fromNode.nextDummyNodeNumber());

          dummy.setLevel(level);
          if (previous == null) {
            edge.setTo(dummy);
            dummy.inedges().add(edge);
          } else {
            addChainEdge(edge, previous, dummy);
          }
          previous = dummy;
        }
        addChainEdge(edge, previous, toNode);
      }
    }
  }

  /**
   * Adds an edge of the chain that replaces an edge, drawn in the same
   * direction as the edge it replaces.
   *
   * @param replaced
   *          The edge the chain replaces
   * @param fromNode
   *          The from node
   * @param toNode
   *          The to node
   */
  private void addChainEdge(final Edge replaced, final Node fromNode,
      final Node toNode) {
    final Edge chainEdge = blackboard.addEdge(fromNode, toNode);

    // A chain replacing a reversed edge must be drawn the same way round.
    if (replaced.reversed()) {
      chainEdge.reverseEdgeDirection();
    }
  }

  /**
   * Puts the nodes into their levels, in the order a breadth first walk from
   * the nodes of level zero reaches them, so that the nodes that follow one
   * node start out side by side.
   */
  private void fillLevels() {
    levels.clear();
    for (int level = 0; level <= blackboard.getMaxNodeLevel(); level++) {
      levels.add(new ArrayList<Node>());
    }

    // The queue is a list walked by index so that nodes can be appended during the walk. reached
    // stops a node with several in edges from being queued twice.
    final List<Node> queue = new ArrayList<Node>(blackboard.retreiveNodesAtLevel(0));
    final Set<Node> reached = new HashSet<Node>(queue);

    for (int i = 0; i < queue.size(); i++) {
      final Node node = queue.get(i);

      levels.get(node.getLevel()).add(node);
      for (final Edge edge : node.outedges()) {
        if (reached.add(edge.getTo())) {
          queue.add(edge.getTo());
        }
      }
    }
  }

  /**
   * Orders the nodes on each level by the mean place of their neighbours on the
   * level above (sweeping down) or below (sweeping up), and keeps the order with
   * the fewest crossings.
   */
  private void orderLevels() {
    List<List<Node>> bestOrder = copyLevels();
    int fewestCrossings = countCrossings();

    for (int sweep = 0; sweep < kOrderingSweeps && fewestCrossings > 0; sweep++) {
      if (sweep % 2 == 0) {
        // Downward sweeps sort each level against the one above; upward sweeps sort against the
        // one below.
        for (int level = 1; level < levels.size(); level++) {
          sortByBarycentre(level, level - 1);
        }
      } else {
        for (int level = levels.size() - 2; level >= 0; level--) {
          sortByBarycentre(level, level + 1);
        }
      }

      final int crossings = countCrossings();

      if (crossings < fewestCrossings) {
        fewestCrossings = crossings;
        bestOrder = copyLevels();
      }
    }
    // bestOrder holds copies, because the sweeps sort the level lists in place.
    levels.clear();
    levels.addAll(bestOrder);
  }

  /**
   * Sorts a level by the mean place of each node's neighbours on an adjacent
   * level. A node with no neighbours there keeps its own place.
   *
   * @param level
   *          The level to sort
   * @param neighbourLevel
   *          The adjacent level
   */
  private void sortByBarycentre(final int level, final int neighbourLevel) {
    final List<Node> levelNodes = levels.get(level);
    final Map<Node, Integer> places = placesOf(levels.get(neighbourLevel));
    final Map<Node, Double> barycentres = new HashMap<Node, Double>();

    for (int i = 0; i < levelNodes.size(); i++) {
      final Node node = levelNodes.get(i);
      double sum = 0;
      int count = 0;

      for (final Enumeration<Edge> edges = node.edges(); edges.hasMoreElements();) {
        final Edge edge = edges.nextElement();
        // Both in and out edges are examined. Only neighbours on the adjacent level have a place;
        // the others are skipped.
        final Node neighbour = edge.getFrom() == node ? edge.getTo() : edge.getFrom();
        final Integer place = places.get(neighbour);

        if (place != null) {
          sum += place;
          count++;
        }
      }
      // Neighbours at places 0 and 3 give 1.5. A node with none keeps its current index as its
      // key.
      barycentres.put(node, count == 0 ? i : sum / count);
    }
    // The keys are computed before sorting because sorting moves the nodes. Collections.sort is
    // stable, so equal keys keep their current order.
    Collections.sort(levelNodes, new Comparator<Node>() {
      @Override
      public int compare(final Node first, final Node second) {
        return Double.compare(barycentres.get(first), barycentres.get(second));
      }
    });
  }

  /**
   * Counts the crossings between the edges joining each pair of adjacent
   * levels.
   *
   * @return The number of crossings
   */
  private int countCrossings() {
    int crossings = 0;

    for (int level = 0; level + 1 < levels.size(); level++) {
      final Map<Node, Integer> upper = placesOf(levels.get(level));
      final Map<Node, Integer> lower = placesOf(levels.get(level + 1));
      final List<int[]> joins = new ArrayList<int[]>();

      for (final Node node : levels.get(level)) {
        for (final Edge edge : node.outedges()) {
          if (lower.containsKey(edge.getTo())) {
            joins.add(new int[] {upper.get(node), lower.get(edge.getTo())});
          }
        }
      }
      for (int i = 0; i < joins.size(); i++) {
        for (int j = i + 1; j < joins.size(); j++) {
          // Two joins cross when their order on the upper level is the opposite of their order on
          // the lower level: (0,1) and (1,0) give -1 * 1 < 0. Joins sharing an end give zero and
          // are not counted.
          if ((joins.get(i)[0] - joins.get(j)[0])
              * (joins.get(i)[1] - joins.get(j)[1]) < 0) {
            crossings++;
          }
        }
      }
    }
    return crossings;
  }

  /**
   * Gets the place of each node on a level.
   *
   * @param levelNodes
   *          The nodes of the level, in order
   * @return The place of each node
   */
  private static Map<Node, Integer> placesOf(final List<Node> levelNodes) {
    final Map<Node, Integer> places = new HashMap<Node, Integer>();

    for (int i = 0; i < levelNodes.size(); i++) {
      places.put(levelNodes.get(i), i);
    }
    return places;
  }

  /**
   * Copies the current order of every level.
   *
   * @return The copy
   */
  private List<List<Node>> copyLevels() {
    final List<List<Node>> copy = new ArrayList<List<Node>>();

    for (final List<Node> levelNodes : levels) {
      copy.add(new ArrayList<Node>(levelNodes));
    }
    return copy;
  }
}
