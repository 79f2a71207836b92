package norvora.util.resources;

import norvora.util.type.StringList;

/**
 * String helpers.
 */
public class StringUtil {

  /**
   * The class holds only static members.
   */
  protected StringUtil() {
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

  /**
   * Strips trailing whitespace.
   *
   * @param value the string, may be null
   * @return the string without trailing whitespace, null for null
   */
  public static String rtrim(final String value) {
    if (value == null) {
      return null;
    }
    int end = value.length();
    // Only trailing whitespace is removed, and leading whitespace is kept. Character.isWhitespace
    // does not count '\0' as space, unlike trim.
    while (end > 0 && Character.isWhitespace(value.charAt(end - 1))) {
      end--;
    }
    return value.substring(0, end);
  }

  /**
   * Replaces every occurrence of a text.
   *
   * @param source the string
   * @param find the text to replace
   * @param replacement its replacement
   * @return the string with every occurrence replaced
   */
  public static String replace(final String source, final String find,
    final String replacement) {
    // The match is literal, not a regular expression. A null argument throws NullPointerException.
    return source.replace(find, replacement);
  }

  /**
   * Splits a string at each delimiter; empty parts are kept.
   *
   * @param text the string, may be null
   * @param delimiter the delimiter
   * @return the parts; none for a null or empty string
   */
  public static StringList delimitedText2StringList(final String text,
    final char delimiter) {
    final StringList list = new StringList();
    if (isNullOrEmpty(text)) {
      return list;
    }
    int start = 0;
    int next;
    // Delimiters at the ends or in a row give empty parts, so "a,,b," splits into a, "", b, "".
    while ((next = text.indexOf(delimiter, start)) != -1) {
      list.add(text.substring(start, next));
      start = next + 1;
    }
    list.add(text.substring(start));
    return list;
  }

  /**
   * Splits a string at each tab and trims each part; empty parts are dropped.
   *
   * @param text the string, may be null
   * @return the trimmed, non-empty parts
   */
  public static StringList tabText2StringListWithTrim(final String text) {
    final StringList list = new StringList();
    // An empty string needs no check here, because delimitedText2StringList returns no parts for
    // it.
    if (text == null) {
      return list;
    }
    for (final String part : delimitedText2StringList(text, '\t')) {
      final String trimmed = part.trim();
      // Dropping empties means "a\t\tb" yields two parts, so positions do not line up with
      // tab-separated columns.
      if (!trimmed.isEmpty()) {
        list.add(trimmed);
      }
    }
    return list;
  }
}
