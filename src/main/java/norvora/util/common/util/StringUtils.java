package norvora.util.common.util;

import norvora.util.resources.StringUtil;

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
   * Whether a string is null or has no characters, as
   * {@link StringUtil#isNullOrEmpty(String)}.
   *
   * @param value the string
   * @return true when null or empty
   */
  public static boolean isNullOrEmpty(final String value) {
    // Delegates, so both helper classes give the same answer for the same input.
    return StringUtil.isNullOrEmpty(value);
  }
}
