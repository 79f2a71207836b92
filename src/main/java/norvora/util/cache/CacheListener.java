package norvora.util.cache;

/**
 * Told of the changes to a cache.
 *
 * @param <K>
 *          the key type.
 */
public interface CacheListener<K> {

  /**
   * The cache was cleared.
   */
  void onClear();

  /**
   * An entry was evicted.
   *
   * @param key
   *          its key.
   */
  void onEvict(K key);

  /**
   * A new entry was stored.
   *
   * @param key
   *          its key.
   */
  void onPut(K key);

  /**
   * An entry was removed.
   *
   * @param key
   *          its key.
   */
  void onRemove(K key);

  /**
   * An existing entry got a new value.
   *
   * @param key
   *          its key.
   */
  void onUpdate(K key);
}
