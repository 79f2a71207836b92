package norvora.util.cache;

/**
 * Loads the value of a key missing from a cache.
 *
 * @param <K>
 *          the key type.
 * @param <V>
 *          the value type.
 */
public abstract class CacheLoaderAdapter<K, V> {

  /**
   * Creates a loader.
   */
  public CacheLoaderAdapter() {}

  /**
   * Loads the value of a key.
   *
   * @param key
   *          the key.
   * @return the value.
   * @throws Exception
   *           when the value cannot be loaded.
   */
  public abstract V load(K key) throws Exception;
}
