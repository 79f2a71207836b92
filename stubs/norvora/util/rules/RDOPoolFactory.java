// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class RDOPoolFactory {
  public static norvora.util.rules.RDOPoolFactory getRDOPoolFactory() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.Object makeObject(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  protected RDOPoolFactory() {}
}
