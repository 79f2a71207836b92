package norvora.util.cache;

import norvora.util.exception.AppRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of named caches.
 */
public class CacheGroup {

  /**
   * The caches by name.
   */
  private final Map<String, MapCache<?, ?>> caches = new HashMap<String, MapCache<?, ?>>();

  /**
   * Created by {@link CacheManager}.
   */
  protected CacheGroup() {}

  /**
   * Gets the named cache, creating it empty on first use.
   *
   * @param <K>
   *          the key type.
   * @param <V>
   *          the value type.
   * @param name
   *          the cache's name.
   * @return the cache.
   */
  @SuppressWarnings("unchecked")
  public synchronized <K, V> Cache<K, V> getCache(final String name) {

    // Synchronized on the group, so concurrent first calls for one name share a single cache.
    MapCache<?, ?> cache = caches.get(name);

    if (cache == null) {
      cache = new MapCache<K, V>();
      caches.put(name, cache);
    }
    // Unchecked cast: asking for one name with other type arguments returns the same cache, and
    // wrong types fail only when entries are used.
    return (Cache<K, V>) cache;
  }

  /**
   * Removes a key from the named cache, if the cache exists.
   *
   * @param name
   *          the cache's name.
   * @param key
   *          the key.
   */
  @SuppressWarnings("unchecked")
  synchronized void invalidate(final String name, final Object key) {

    // An unknown name is ignored; invalidating never creates a cache.
    final MapCache<Object, ?> cache = (MapCache<Object, ?>) caches.get(name);

    if (cache != null) {
      cache.remove(key);
    }
  }

  /**
   * A cache held in a map.
   *
   * @param <K>
   *          the key type.
   * @param <V>
   *          the value type.
   */
  private static final class MapCache<K, V> implements Cache<K, V> {

    /**
     * The entries.
     */
    private final Map<K, V> entries = new HashMap<K, V>();

    /**
     * The listeners.
     */
    private final List<CacheListener<K>> listeners = new ArrayList<CacheListener<K>>();

    /**
     * The loader of missing entries.
     */
    private CacheLoaderAdapter<K, V> loader;

    @Override
    public synchronized void addListener(final CacheListener<K> listener) {

      listeners.add(listener);
    }

    @Override
    public synchronized void clear() {

      entries.clear();
      // Listeners are iterated over a copy, so one may add listeners while being notified. onClear
      // is sent even when the cache was empty.
      for (final CacheListener<K> listener : new ArrayList<CacheListener<K>>(
        listeners)) {
        listener.onClear();
      }
    }

    @Override
    public synchronized boolean containsKey(final K key) {

      return entries.containsKey(key);
    }

    @Override
    public synchronized V get(final K key) {

      // containsKey tells a stored null from a missing key, so a stored null is never reloaded.
      // Without a loader, a missing key returns null and stores nothing.
      if (entries.containsKey(key) || loader == null) {
        return entries.get(key);
      }
      final V value;

      try {
        // If the loader fails, it is wrapped and nothing is stored, so the next get tries again.
        value = loader.load(key);
      } catch (final Exception e) {
        throw new AppRuntimeException(e);
      }
      // The loaded value is stored even when null, so listeners get onPut and the key is not
      // loaded again.
      put(key, value);
      return value;
    }

    @Override
    public synchronized void put(final K key, final V value) {

      // Checked before the put, so listeners get onUpdate for a replaced key and onPut for a new
      // one.
      final boolean update = entries.containsKey(key);

      entries.put(key, value);
      for (final CacheListener<K> listener : new ArrayList<CacheListener<K>>(
        listeners)) {
        if (update) {
          listener.onUpdate(key);
        } else {
          listener.onPut(key);
        }
      }
    }

    @Override
    public synchronized void registerCacheLoader(
      final CacheLoaderAdapter<K, V> cacheLoader) {

      loader = cacheLoader;
    }

    /**
     * Removes an entry, telling the listeners when there was one.
     *
     * @param key
     *          the key.
     */
    synchronized void remove(final K key) {

      // Removing an absent key notifies no listener.
      if (entries.containsKey(key)) {
        entries.remove(key);
        for (final CacheListener<K> listener : new ArrayList<CacheListener<K>>(
          listeners)) {
          listener.onRemove(key);
        }
      }
    }
  }
}
