// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.graph.impl;

public class Blackboard {
  public Blackboard() {}
  public void addEdge(java.lang.String arg0, java.lang.String arg1) { throw new UnsupportedOperationException("SKELETON"); }
  public void addEmbedder(java.lang.String arg0, norvora.util.internal.workflow.graph.impl.Leveller arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Node addNode(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void clear() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Edge findEdgeFromNode(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Edge findEdge(norvora.util.internal.workflow.graph.impl.Node arg0, norvora.util.internal.workflow.graph.impl.Node arg1) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Edge findEdgeToNode(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Node findNode(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public long getAlertID() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Edge getEdgeFromNode(norvora.util.internal.workflow.graph.impl.Node arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Edge getEdge(java.lang.String arg0, java.lang.String arg1) { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.List<norvora.util.internal.workflow.graph.impl.Edge> getEdges() { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Globals getGlobals() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public int getMaxNodeLevel() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public double getMinimumX() { throw new UnsupportedOperationException("SKELETON"); }
  public double getMinimumY() { throw new UnsupportedOperationException("SKELETON"); }
  public long getNodeForAlertID() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Node getNode(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.internal.workflow.graph.impl.Node getNodeWithID(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.Vector<norvora.util.internal.workflow.graph.impl.Node> getNodes() { throw new UnsupportedOperationException("SKELETON"); }
  public double[] getUniqueX() { throw new UnsupportedOperationException("SKELETON"); }
  public double[] getUniqueY() { throw new UnsupportedOperationException("SKELETON"); }
  public void init() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public double normalizedDistance(norvora.util.internal.workflow.graph.impl.Node arg0, norvora.util.internal.workflow.graph.impl.Node arg1) { throw new UnsupportedOperationException("SKELETON"); }
  public void preprocessNodes() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.Vector<norvora.util.internal.workflow.graph.impl.Node> retreiveNodesAtLevel(int arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setAlertID(long arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setEdges(java.util.Vector<norvora.util.internal.workflow.graph.impl.Edge> arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setEmbedding(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setNodeForAlertID(long arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
