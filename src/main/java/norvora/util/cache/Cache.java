package norvora.util.cache;

/**
 * A named cache. A key missing from the cache is loaded through the registered loader on
 * {@link #get(Object)}; null values may be stored.
 *
 * @param <K>
 *          the key type.
 * @param <V>
 *          the value type.
 */
public interface Cache<K, V> {

  /**
   * Adds a listener told of the changes to this cache.
   *
   * @param listener
   *          the listener.
   */
  void addListener(CacheListener<K> listener);

  /**
   * Removes every entry.
   */
  void clear();

  /**
   * Tells whether a key has an entry (which may hold null).
   *
   * @param key
   *          the key.
   * @return true when the key has an entry.
   */
  boolean containsKey(K key);

  /**
   * Gets the value of a key, loading it through the registered loader when the key has no entry.
   *
   * @param key
   *          the key.
   * @return the value, or null when there is none and no loader.
   */
  V get(K key);

  /**
   * Stores a value.
   *
   * @param key
   *          the key.
   * @param value
   *          the value, may be null.
   */
  void put(K key, V value);

  /**
   * Registers the loader of missing entries.
   *
   * @param loader
   *          the loader.
   */
  void registerCacheLoader(CacheLoaderAdapter<K, V> loader);
}
