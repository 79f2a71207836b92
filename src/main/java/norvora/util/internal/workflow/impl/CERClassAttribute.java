// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.impl;

public class CERClassAttribute {
  public CERClassAttribute() {}
  public java.lang.String getID() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getName() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getType() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void setID(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setName(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public void setType(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
