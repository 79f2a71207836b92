// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cache;

public class CacheGroup {
  public <K, V> norvora.util.cache.Cache<K,V> getCache(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected CacheGroup() {}
}
