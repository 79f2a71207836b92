package norvora.util.cache;

/**
 * Spreads cache invalidations. With one node, the invalidation is applied to this node's default
 * cache group at once.
 */
public class CacheManagerEjb {

  /**
   * Static methods only.
   */
  protected CacheManagerEjb() {}

  /**
   * Removes the message's key from the named cache of the default group, telling the cache's
   * listeners.
   *
   * @param message
   *          the invalidation.
   */
  public static void postInvalidationMessage(
    final CacheInvalidationMessage message) {

    // Runs on the calling thread, so this returns only after the default group's invalidate has
    // finished.
    CacheManager.getDefaultCacheGroup().invalidate(message.getCacheName(),
      message.getKey());
  }
}
