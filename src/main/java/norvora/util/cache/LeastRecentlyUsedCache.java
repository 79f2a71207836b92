package norvora.util.cache;

import norvora.util.resources.Configuration;
import norvora.util.resources.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map holding at most a set number of entries: once full, storing a new entry drops the entry
 * least recently read or stored.
 *
 * @param <K>
 *          the key type.
 * @param <V>
 *          the value type.
 */
public class LeastRecentlyUsedCache<K, V> extends LinkedHashMap<K, V> {

  private static final long serialVersionUID = 1L;

  /**
   * The most entries held.
   */
  private final int maximumSize;

  /**
   * Creates a cache whose size is read from a configuration property.
   *
   * @param defaultSize
   *          the most entries held when the property is not set.
   * @param sizePropertyName
   *          the property giving the most entries held; empty to use the default.
   */
  public LeastRecentlyUsedCache(final int defaultSize,
    final String sizePropertyName) {

    // The third argument, true, orders entries by access, so a get also moves an entry to the end.
    // With insertion order, reads would not keep an entry from being dropped.
    super(16, 0.75f, true);
    final String size = StringUtil.isNullOrEmpty(sizePropertyName) ? null
      : Configuration.getProperty(sizePropertyName);

    // Surrounding spaces are trimmed first. A value that is not a number makes parseInt throw
    // NumberFormatException out of the constructor.
    maximumSize = StringUtil.isNullOrEmpty(size) ? defaultSize : Integer
      .parseInt(size.trim());
  }

  @Override
  protected boolean removeEldestEntry(final Map.Entry<K, V> eldest) {

    // Asked after each insertion, so at most one entry is dropped per put.
    return size() > maximumSize;
  }
}
