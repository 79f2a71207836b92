/*
 * Orders LocaleText values by building a "language_country" key for each one and comparing the two
 * keys as plain strings.
 */
package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.LocaleText;

import java.util.Comparator;

/**
 *  Comparator to sort locale text by language followed by country.
 *
 */
   public class LocaleLanguageAndCountryComparator implements Comparator<LocaleText> {

  /* (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  @Override
  public int compare(LocaleText object1, LocaleText object2) {

    LocaleText firstLocaleText = object1;
    LocaleText secondLocaleText = object2;

    // A null country is concatenated as the text "null" rather than causing an error.
    String firstLocaleTextString =
      firstLocaleText.getLanguage()
      + "_"
      + firstLocaleText.getCountry();

    String secondLocaleTextString =
      secondLocaleText.getLanguage()
      + "_"
      + secondLocaleText.getCountry();

    // The comparison is case-sensitive, so "en_GB" sorts before "en_US", and any uppercase letter
    // sorts before every lowercase one.
    return firstLocaleTextString.compareTo(secondLocaleTextString);
  }

}
