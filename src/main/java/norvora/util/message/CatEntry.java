package norvora.util.message;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import norvora.util.resources.ProgramLocale;

/**
 * One entry of a message catalog. The entry's text is kept in the catalog's
 * properties file (the catalog class name as a resource bundle), keyed by the
 * entry name; its placeholders are filled by {@link MessageUtil}.
 */
public final class CatEntry implements java.io.Serializable {

  private static final long serialVersionUID = 1L;

  private final String catalogName;

  private final String entryName;

  private final int argCount;

  public CatEntry(final String catalogName, final String entryName,
    final int argCount) {
    this.catalogName = catalogName;
    this.entryName = entryName;
    this.argCount = argCount;
  }

  public String getEntryName() {
    return entryName;
  }

  public int getArgCount() {
    return argCount;
  }

  /**
   * The raw text in the current user's locale, or the default locale outside
   * a transaction.
   */
  public String getMessageText() {
    return getMessageText(MessageUtil.currentLocale());
  }

  /** The raw text in the given locale; placeholders are not filled. */
  public String getMessageText(final Locale locale) {
    try {
      // The no-fallback control stops the lookup from using the JVM default locale. Parents are
      // still tried: en_US, then en, then the root bundle.
      return ResourceBundle.getBundle(catalogName,
        locale == null ? Locale.ROOT : locale,
        ResourceBundle.Control
          .getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES))
        .getString(entryName);
    } catch (final MissingResourceException e) {
      // A missing bundle or key yields the entry's Catalog.ENTRY name instead of an exception, so
      // an absent text shows its key.
      return toString();
    }
  }

  /** The raw text in a locale given as a string such as "en_US". */
  public String getMessageText(final String localeString) {
    return getMessageText(ProgramLocale.parseLocale(localeString));
  }

  public String toString(final Locale locale) {
    return getMessageText(locale);
  }

  @Override
  public boolean equals(final Object other) {
    // argCount is left out of equals and hashCode, so entries with the same catalog and name are
    // equal whatever their counts.
    return other instanceof CatEntry
      && ((CatEntry) other).catalogName.equals(catalogName)
      && ((CatEntry) other).entryName.equals(entryName);
  }

  @Override
  public int hashCode() {
    return catalogName.hashCode() * 31 + entryName.hashCode();
  }

  @Override
  public String toString() {
    // The package is dropped from the catalog name, so "norvora.util.message.INFRASTRUCTURE" with
    // ID_RECORD_CHANGED gives "INFRASTRUCTURE.ID_RECORD_CHANGED".
    return catalogName.substring(catalogName.lastIndexOf('.') + 1) + "."
      + entryName;
  }
}
