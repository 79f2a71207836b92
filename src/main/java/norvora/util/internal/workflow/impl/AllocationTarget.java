// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.impl;

public class AllocationTarget {
  public AllocationTarget() {}
  public java.lang.String getIdentifier() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getType() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public void setIdentifier(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setType(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
