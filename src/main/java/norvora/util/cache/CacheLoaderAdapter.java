// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cache;

public abstract class CacheLoaderAdapter<K, V> {
  public CacheLoaderAdapter() {}
  public abstract V load(K arg0) throws java.lang.Exception;
}
