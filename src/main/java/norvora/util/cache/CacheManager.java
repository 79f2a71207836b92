// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cache;

public class CacheManager {
  public static norvora.util.cache.CacheGroup getDefaultCacheGroup() { throw new UnsupportedOperationException("SKELETON"); }
  protected CacheManager() {}
}
