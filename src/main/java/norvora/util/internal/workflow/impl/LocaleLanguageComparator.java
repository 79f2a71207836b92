package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.LocaleText;

import java.util.Comparator;

/**
 *  Comparator which compares two LocaleText objects 
 *  based on the value of their language fields.
 *
 */
   public class LocaleLanguageComparator implements Comparator<LocaleText> {

  /* (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  @Override
  public int compare(LocaleText object1, LocaleText object2) {

    LocaleText firstLocaleText = object1;
    LocaleText secondLocaleText = object2;

    // Ignores country, so texts in the same language compare equal; throws if the first language
    // is null.
    return firstLocaleText.getLanguage().compareTo(secondLocaleText.getLanguage());
    
  }

}
