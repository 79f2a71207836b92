package norvora.util.resources;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import norvora.util.type.DateTime;

/**
 * Locale settings: the fallback locale and locale-independent date-time
 * formatting.
 */
public class Locale {

  /** The setting naming the locale used when no text exists in the user's. */
  private static final String kFallbackLocaleProperty = "norvora.locale.fallback";

  /**
   * The class holds only static members.
   */
  protected Locale() {
  }

  /**
   * The locale used when a text does not exist in the user's locale
   * (<code>norvora.locale.fallback</code>, else the server default).
   *
   * @return a locale string such as "en"
   */
  public static String getFallbackLocale() {
    final String locale = Configuration.getProperty(kFallbackLocaleProperty);
    // An unset or empty setting falls back to the server default, which is itself "en" when unset.
    return StringUtil.isNullOrEmpty(locale)
      ? ProgramLocale.getDefaultServerLocale() : locale.trim();
  }

  /**
   * Formats a date-time with the given pattern.
   *
   * @param dateTime the date-time
   * @param pattern a {@link DateTimeFormatter} pattern, such as
   *        <code>yyyyMMdd'T'HHmmss</code>
   * @return the formatted date-time
   */
  public static String getFormattedDateTime(final DateTime dateTime,
    final String pattern) {
    // Locale.ROOT keeps month and day names independent of the JVM's locale. The local time is
    // placed in the JVM's default zone.
    return DateTimeFormatter.ofPattern(pattern, java.util.Locale.ROOT).format(
      dateTime.getLocalDateTime().atZone(ZoneId.systemDefault()));
  }
}
