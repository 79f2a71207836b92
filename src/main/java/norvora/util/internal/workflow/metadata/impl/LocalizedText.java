package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.message.PROCESSDEFINITIONTOOL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Base class for any bean containing localizable fields which can be
 * specified by the process definition tool in plugin mode.
 */
public class LocalizedText {
  public final static int kProcessDefinitionDescriptionType = 1;
  public final static int kActivityNameType = 2;
  public final static int kActivityDescriptionType = 3;
  public final static int kActivitySubjectType = 4;
  public final static int kActionTextType = 5;
  public final static int kWDODisplayNameType = 6;
  public final static int kWDODescriptionType = 7;
  public final static int kWDOAttributeDisplayNameType = 8;
  public final static int kNotificationSubjectType = 9;
  public final static int kNotificationBodyType = 10;
  public final static int kNotificationActionType = 11;
  public final static int kDecisionQuestionMessageType = 12;
  public final static int kDecisionAnswerTextType = 13;
  public final static int kDecisionActionTextType = 14;
  public final static int kDecisionSubjectTextType = 15;
  public final static int kReminderNotificationSubjectType = 16;
  public final static int kReminderNotificationBodyType = 17;
  public final static int kReminderNotificationActionType = 18;
  public final static int kSecondaryActionMessageType = 19;
  public final static int kProcessDefinitionDisplayNameType = 20;
  
  private List<LocaleText> localizedText;

  /**
   * Construct a LocalizedText instance.
   *
   */
  public LocalizedText() {
  }

  /**
   * Get the list of text elements specified for different Locales.
   *
   * @return list of text elements for different Locales.
   */
  @XmlElementWrapper(name = "localized-text")
  @XmlElement(name = "locale")
  public List<LocaleText> getLocalizedText() {

    return localizedText;
  }

  /**
   * Gets the text element most suitable for the current user's Locale.
   *
   * @return The text element most suitable for the current user's Locale, or
   * null if there is no localized text at all.
   *
   * @throws AppException
   */
  @XmlTransient
  public String getTextForCurrentUserLocale() throws AppException {

    List<LocaleText> strings = getLocalizedText();
    // Absence of any entries is reported as null rather than reaching the fallback chain, which
    // would throw once nothing matched.
    if (strings == null || (strings.size() == 0)) {

      return null;
    }

    String text = getTextWithLanguageAndCountryCode(
      LocalizedTextUtil.getUserLocale(false));

    // The lookups below return "" rather than null when nothing matches, so an empty string is the
    // signal to try the next, broader locale.
    if (text.length() == 0) {

      // Retries with the user's language alone, so text stored under a bare language such as "fr"
      // serves a user whose locale also carries a country.
      text = getTextWithLanguageCodeOnly(LocalizedTextUtil.getUserLocale(false));
    }

    if (text.length() == 0) {

      // Unlike the earlier steps, this one can throw when neither the fallback nor the default
      // locale has text.
      text = getTextForFallbackLocale();
    }

    return text;
  }

  /**
   * Gets the text element most suitable for the fallback Locale.
   *
   * @return The text element most suitable for the fallback Locale.
   *
   * @throws AppException
   */
  public String getTextForFallbackLocale() throws AppException {

    String text = getTextWithLanguageAndCountryCode(
      LocalizedTextUtil.getFallbackLocale());
    if (text.length() == 0) {

      text = getTextWithLanguageCodeOnly(LocalizedTextUtil.getFallbackLocale());
    }

    // Order of precedence is fallback language plus country, then fallback language only, then the
    // default locale.
    if (text.length() == 0) {

      text = getTextForDefaultLocale();
    }
    else {

      return text;
    }
    // getTextForDefaultLocale returns null when the list is empty, and that case is turned into
    // the same exception as a failed lookup.
    if (text == null || (text.length() == 0)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_FIND_TEXT_FOR_DEFAULT_LOCALE);
    }
    return text;
  }

  /**
   * Gets the text element most suitable for the default Locale.
   *
   * @return The text element most suitable for the default Locale.
   *
   * @throws AppException
   */
  public String getTextForDefaultLocale() throws AppException {

    String text = null;

    List<LocaleText> strings = getLocalizedText();
    if (strings == null || (strings.size() == 0)) {
      return null;
    }

    text = getTextWithLanguageAndCountryCode(LocalizedTextUtil.getDefaultLocale());
    // Default locale resolution is exact match first, then language only; a miss on both is an
    // error, not an empty result.
    if (text.length() == 0) {

      text = getTextWithLanguageCodeOnly(LocalizedTextUtil.getDefaultLocale());
    }

    if (text.length() == 0) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_FIND_TEXT_FOR_DEFAULT_LOCALE);
    } else {

      return text;
    }
  }

  /**
   * Gets the text element matching both language and country parts in the
   * locale.
   *
   * @param locale The locale to match.
   *
   * @return The text element matching both language and country parts in the
   * locale.
   */
  public String getTextWithLanguageAndCountryCode(final Locale locale) {

    String answer = "";
    if (locale != null) {

      LocaleText localeText = getLocaleText(locale);
      if (localeText != null) {

        answer = localeText.getText();
      }
    }
    return answer;
  }

  /**
   * Gets the text element matching only the language part in the locale.
   *
   * @param locale The locale to match.
   *
   * @return The text element matching the language part in the locale.
   */
  public String getTextWithLanguageCodeOnly(final Locale locale) {

    String answer = "";
    if (locale != null) {
      // Building a locale from the language alone gives an empty country, so only entries stored
      // with an empty country match here.
      Locale languageOnlyLocale = new Locale(locale.getLanguage());
      answer = getTextWithLanguageAndCountryCode(languageOnlyLocale);
    }
    return answer;
  }

  /**
   * Set the list of translated text elements.
   *
   * @param localizedText Set the list of translated text elements.
   */
  public void setLocalizedText(List<LocaleText> localizedText) {

    this.localizedText = localizedText;
  }

  /**
   * Set the text for the current user locale.
   *
   * @param text The text
   */
  public void setTextForCurrentUserLocale(String text) {

    List<LocaleText> localizableStrings = getLocalizedText();
    if (localizableStrings == null) {

      localizableStrings = new ArrayList<LocaleText>();
      setLocalizedText(localizableStrings);
    }

    Locale userLocale = LocalizedTextUtil.getUserLocale(false);
    Locale fallbackLocale = LocalizedTextUtil.getFallbackLocale();

    LocaleText userLocaleText = getLocaleText(userLocale);
    String previousUserText =
      (userLocaleText != null) ? userLocaleText.getText() : "";

    LocaleText fallbackLocaleText = getLocaleText(fallbackLocale);

    // Null or empty text is treated as a request to delete the user's entry rather than store an
    // empty string.
    if (text != null && text.length() != 0) {

      // Create/update the userLocale text.
      if (userLocale != null) {

        if (userLocaleText == null) {

          userLocaleText = createLocaleText(userLocale, text);
          localizableStrings.add(userLocaleText);
        }
        else {

          userLocaleText.setText(text);
        }
      }

      // Create/Update the fallbackLocale text.
      if (fallbackLocale != null && !fallbackLocale.equals(userLocale)) {

        if (fallbackLocaleText == null) {

          localizableStrings.add(createLocaleText(fallbackLocale, text));
        }
        else if (userLocaleText == null ||
            fallbackLocaleText.getText().equals(previousUserText)) {

          fallbackLocaleText.setText(text);
        }
      }
    }
    else {

      // Only the user's entry is removed; any fallback copy made earlier stays in place.
      removeLocaleText(userLocaleText);
    }
  }

  /**
   * Set the text for a specific locale.
   *
   * @param text The text
   * @param locale The Locale
   */
  public void setText(String text, Locale locale) {

    List<LocaleText> localizableStrings = getLocalizedText();
    if (localizableStrings == null) {

      localizableStrings = new ArrayList<LocaleText>();
      setLocalizedText(localizableStrings);
    }

    LocaleText localeText = getLocaleText(locale);

    // As in setTextForCurrentUserLocale, empty or null text removes the entry for this locale.
    if (text != null && text.length() != 0) {

      if (localeText == null) {

        localizableStrings.add(createLocaleText(locale, text));
      }
      else {

        localeText.setText(text);
      }
    }
    else {

      removeLocaleText(localeText);
    }
  }

  /**
   * Removes the LocaleText entry from the list of LocaleText assoicated with
   * this LocalizedText.
   *
   * @param localeText The LocaleText to remove
   */
  public void removeLocaleText(LocaleText localeText) {

    List<LocaleText> localizableStrings = getLocalizedText();

    if (localeText != null) {
      if (localizableStrings != null) {

        localizableStrings.remove(localeText);
        // An emptied list is replaced by null, so callers treat "no entries" the same whether the
        // list was never created or was emptied.
        if (localizableStrings.size() == 0) {

          setLocalizedText(null);
        }
      }
    }
  }

  /**
   * Create a new instance of LocaleText.
   *
   * @param locale The Locale
   * @param text The text
   *
   * @return The new LocalText instance
   */
  private LocaleText createLocaleText(Locale locale, String text) {

    LocaleText localeText = new LocaleText();
    // Stored parts come straight from the Locale, so a locale with no country is stored with an
    // empty country string, not null.
    localeText.setCountry(locale.getCountry());
    localeText.setLanguage(locale.getLanguage());
    localeText.setText(text);

    return localeText;
  }

  /**
   * Gets the LocaleText entry whose language and country match the locale.
   *
   * @param locale The Locale to match
   *
   * @return The matching LocaleText, or null if there is none
   */
  public LocaleText getLocaleText(Locale locale) {

    LocaleText answer = null;

    List<LocaleText> strings = getLocalizedText();
    if (locale != null && strings != null && strings.size() != 0) {

      Iterator iterator = strings.iterator();
      while (iterator.hasNext()) {

        LocaleText nextLocale = (LocaleText) iterator.next();

        // Both language and country must be equal; only the first match is returned, so with
        // duplicate entries later ones are never seen.
        boolean eqCountry = nextLocale.getCountry().equals(locale.getCountry());
        boolean eqLang = nextLocale.getLanguage().equals(locale.getLanguage());

        if (eqCountry && eqLang) {

          answer = nextLocale;
          return answer;
        }
      }
    }
    return answer;
  }

  /**
   * Set the locale and text use by the locale.
   *
   * @param specifiedLocale The locale and text
   */
  public void addTextForSpecifiedLocale(LocaleText specifiedLocale)
                                             throws AppException {

    List<LocaleText> localizableStrings = getLocalizedText();
    // When the list is null the entry is added without a duplicate check, since there is nothing
    // to collide with.
    if (localizableStrings == null) {

      localizableStrings = new ArrayList<LocaleText>();
      localizableStrings.add(specifiedLocale);
      setLocalizedText(localizableStrings);
    } else {

      Locale locale = new Locale(specifiedLocale.getLanguage(),
          specifiedLocale.getCountry());
      LocaleText localeText = getLocaleText(locale);

      // Only one entry per language and country pair is allowed.
      if (localeText != null) {

        throw new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_LOCALIZED_TEXT_ENTRY_ALREADY_EXISTS);

      } else {

        localizableStrings.add(specifiedLocale);
      }
    }
  }

  /**
   * Edit the locale and text use by the locale.
   *
   * @param originalLocale The locale of the entry being edited
   * @param newLocale The locale the entry should have
   * @param modifiedText The new text
   */
  public void editTextForSpecifiedLocale(
    Locale originalLocale,
    Locale newLocale, String modifiedText) throws AppException {

    if (newLocale.equals(originalLocale)) {

      setText(modifiedText, newLocale);
    } else {

      Locale defaultLocale = LocalizedTextUtil.getFallbackLocale();

      // Moving the fallback locale's entry to another locale is refused because that would leave
      // the fallback without text.
      if (originalLocale.equals(defaultLocale)) {
        throw new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_LOCALIZED_TEXT_ENTRY);
      }

      LocaleText localeText = getLocaleText(newLocale);

      if (localeText != null) {

        throw new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_EDIT_LOCALIZED_TEXT_ENTRY_ALREADY_EXISTS);
      } else {
        List<LocaleText> localizableStrings = getLocalizedText();

        LocaleText newLocaleText = createLocaleText(newLocale, modifiedText);
        // The new entry is added before the old one is removed, so the list never goes empty in
        // between and is not reset to null.
        localizableStrings.add(newLocaleText);

        localeText = getLocaleText(originalLocale);
        removeLocaleText(localeText);
      }
    }
  }

  /**
   * Removes the text entry for the specified locale.
   *
   * @param specifiedLocale The locale string of the entry to remove.
   */
  public void deleteTextForSpecifiedLocale(String specifiedLocale) throws AppException {

    Locale defaultLocale = LocalizedTextUtil.getFallbackLocale();
    Locale deleteLocale = LocalizedTextUtil.getLocaleForLocaleString(specifiedLocale);

    // The fallback locale's entry cannot be deleted, keeping the last step of the fallback chain
    // resolvable.
    if (deleteLocale.equals(defaultLocale)) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_LOCALIZED_TEXT_ENTRY);
    }

    LocaleText localeText = getLocaleText(deleteLocale);

    if (localeText != null) {

      removeLocaleText(localeText);
    }
  }
}
