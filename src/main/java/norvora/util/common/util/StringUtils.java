package norvora.util.common.util;

/**
 * String helpers.
 */
public class StringUtils {

  /**
   * The class holds only static members.
   */
  protected StringUtils() {
  }

  /**
   * Whether a string is null or has no characters.
   *
   * @param value the string
   * @return true when null or empty
   */
  public static boolean isNullOrEmpty(final String value) {
    return value == null || value.isEmpty();
  }
}
