package norvora.util.cache;

/**
 * Gives access to the caches.
 */
public class CacheManager {

  /**
   * The default group.
   */
  private static final CacheGroup stDefaultCacheGroup = new CacheGroup();

  /**
   * Static methods only.
   */
  protected CacheManager() {}

  /**
   * Gets the default cache group.
   *
   * @return the default cache group.
   */
  public static CacheGroup getDefaultCacheGroup() {

    // Always the same instance, created when the class loads, so every caller shares one group.
    return stDefaultCacheGroup;
  }
}
