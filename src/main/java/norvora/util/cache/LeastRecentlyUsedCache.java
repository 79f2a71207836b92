// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cache;

public class LeastRecentlyUsedCache<K, V> extends java.util.LinkedHashMap<K,V> {
  public LeastRecentlyUsedCache(int arg0, java.lang.String arg1) {}
  protected LeastRecentlyUsedCache() {}
}
