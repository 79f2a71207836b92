package norvora.util.resources;

import java.util.Locale;

/**
 * The server's locale and the reading of locale strings such as "en_US".
 */
public class ProgramLocale {

  /** The setting naming the server's default locale. */
  private static final String kDefaultLocaleProperty = "norvora.locale.default";

  /**
   * The class holds only static members.
   */
  protected ProgramLocale() {
  }

  /**
   * The server's default locale (<code>norvora.locale.default</code>, else
   * "en").
   *
   * @return a locale string such as "en" or "en_US"
   */
  public static String getDefaultServerLocale() {
    final String locale = Configuration.getProperty(kDefaultLocaleProperty);
    return StringUtil.isNullOrEmpty(locale) ? "en" : locale.trim();
  }

  /**
   * Reads a locale string of the form language[_country[_variant]] ("-" is
   * also accepted as the separator).
   *
   * @param localeString the locale string
   * @return the locale, or null for a null or empty string
   */
  public static Locale parseLocale(final String localeString) {
    if (StringUtil.isNullOrEmpty(localeString)) {
      return null;
    }
    // The limit of 3 keeps further separators in the variant, so "de_DE_x_y" gives the variant
    // "x_y".
    final String[] parts = localeString.trim().split("[_-]", 3);
    if (parts.length == 1) {
      // The Locale constructors lowercase the language and uppercase the country, so "EN-us"
      // parses as en_US.
      return new Locale(parts[0]);
    }
    if (parts.length == 2) {
      return new Locale(parts[0], parts[1]);
    }
    return new Locale(parts[0], parts[1], parts[2]);
  }
}
