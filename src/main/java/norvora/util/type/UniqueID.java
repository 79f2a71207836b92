// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class UniqueID {
  public static long nextUniqueID(java.lang.String arg0) throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  protected UniqueID() {}
}
