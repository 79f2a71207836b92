// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.graph.impl;

public class Node {
  public java.lang.String getActivityTypeCode() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public boolean getDummyNode() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getIdentifier() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getLabel() { throw new UnsupportedOperationException("SKELETON"); }
  public int getLevel() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public double getX() { throw new UnsupportedOperationException("SKELETON"); }
  public double getY() { throw new UnsupportedOperationException("SKELETON"); }
  public boolean isDummyNode() { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.Vector<norvora.util.internal.workflow.graph.impl.Edge> outedges() { throw new UnsupportedOperationException("SKELETON"); }
  public void resetDummyNodeCount() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setActivityTypeCode(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setAlertID(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setDummyNode(boolean arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setEndDateTime(norvora.util.type.DateTime arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setExecuted(boolean arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setHasNotification(boolean arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setIdentifier(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setJoinType(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setLabel(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setNumberOfIterations(int arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setRaisedByUser(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setSplitType(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setStartDateTime(norvora.util.type.DateTime arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setStatus(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setTaskID(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setTaskReservedBy(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setTaskStatus(java.lang.String arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setTaskTotalTimeWorked(int arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setX(double arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setX(int arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setY(double arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected Node() {}
}
