// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.impl;

public class CERClass {
  public CERClass() {}
  public java.lang.String getName() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setName(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
