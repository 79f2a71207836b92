// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cache;

public class CacheManagerEjb {
  public static void postInvalidationMessage(norvora.util.cache.CacheInvalidationMessage arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected CacheManagerEjb() {}
}
