package norvora.util.cache;

/**
 * Asks every node to remove one entry of a named cache.
 */
public class CacheInvalidationMessage {

  /**
   * The cache's name.
   */
  private final String cacheName;

  /**
   * The key to remove.
   */
  private final String key;

  /**
   * Creates a message.
   *
   * @param cacheName
   *          the cache's name.
   * @param key
   *          the key to remove.
   */
  public CacheInvalidationMessage(final String cacheName, final String key) {

    // Neither value is checked here, so a null name or key is stored as given and passed on
    // unchanged when the message is posted.
    this.cacheName = cacheName;
    this.key = key;
  }

  /**
   * Gets the cache's name.
   *
   * @return the cache's name.
   */
  public String getCacheName() {

    return cacheName;
  }

  /**
   * Gets the key to remove.
   *
   * @return the key.
   */
  public String getKey() {

    return key;
  }
}
