package norvora.util.internal.workflow.graph.impl;

/**
 * Used to represent an embedder interface that is used to embed the given
 * graph to best suite the purpose of conversion. The embedder has two
 * phases: preparing the graph, then laying it out.
 *
 */
public interface Embedder {

  /**
   * Used to initialize the graph, by preparing the information needed in order
   * to layout the graph.
   */
  public void init();

  /**
   * Used to embed the graph, converting the given graph structure to a node
   * edge diagram by laying out all nodes to their new positions.
   */
  public void embed();
}
