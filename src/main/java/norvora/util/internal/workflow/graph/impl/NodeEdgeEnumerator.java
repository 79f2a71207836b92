package norvora.util.internal.workflow.graph.impl;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * An enumerator that goes through all edges connected to a node.
 * 
 * Note that the edges that come in to the node are enumerated first,
 * followed by the edges that go out of the node.
 * 
 */
final class NodeEdgeEnumerator implements Enumeration<Edge> {

  /**
   * The edges input to the node.
   */
  private final Vector<Edge> edgesIn;

  /**
   * The edges outputting from the node.
   */
  private final Vector<Edge> edgesOut;

  /**
   * Index to the edges input to the node.
   */
  private int edgesInCount;

  /**
   * Index to the edges output from the node.
   */
  private int edgesOutCount;

  /**
   * Sets up the Enumeration.
   * 
   * @param edgesIn
   *          The edges that come into this node
   * @param edgesOut
   *          The edges that go out of this node
   */
  public NodeEdgeEnumerator(Vector<Edge> edgesIn, Vector<Edge> edgesOut) {
    // The vectors are shared, not copied, so edges added to either after construction are still
    // enumerated if the cursor has not passed their position.
    this.edgesIn = edgesIn;
    this.edgesOut = edgesOut;
    this.edgesInCount = 0;
    this.edgesOutCount = 0;
  }

  /**
   * Checks to see if there are any more edges to return.
   * 
   * @return <code>true</code> if there are more edges to return.
   * 
   */
  @Override
  public boolean hasMoreElements() {

    // Locks are always taken in-then-out order here and in nextElement; taking them in the other
    // order elsewhere could deadlock.
    synchronized (edgesIn) {
      synchronized (edgesOut) {
        // Outgoing edges are only considered once every incoming edge has been returned.
        return ((edgesInCount == edgesIn.size()) ? (edgesOutCount < edgesOut
            .size()) : edgesInCount < edgesIn.size());
      }
    }
  }

  /**
   * Gets the next edge in the enumeration.
   * 
   * @return The next edge. Note that it returns input edges followed by output
   *         edges.
   * 
   */
  @Override
  public Edge nextElement() {
    synchronized (edgesIn) {
      synchronized (edgesOut) {
        if (edgesInCount < edgesIn.size()) {
          return edgesIn.elementAt(edgesInCount++);
        } else if (edgesOutCount < edgesOut.size()) {
          return edgesOut.elementAt(edgesOutCount++);
        }
      }
    }
    // Reached when both vectors are exhausted, including when both are empty.
    throw new NoSuchElementException("NodeEdgeEnumerator");
  }
}
