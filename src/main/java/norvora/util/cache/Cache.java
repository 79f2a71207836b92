// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cache;

public interface Cache<K, V> {
  void addListener(norvora.util.cache.CacheListener<K> arg0);
  void clear();
  boolean containsKey(K arg0);
  V get(K arg0);
  void put(K arg0, V arg1);
  void registerCacheLoader(norvora.util.cache.CacheLoaderAdapter<K,V> arg0);
}
