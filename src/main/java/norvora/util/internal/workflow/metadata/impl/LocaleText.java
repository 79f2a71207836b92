package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One translation of a localized text: the text for a language and an
 * optional country, bound as
 * <code>&lt;locale language="en" country=""&gt;text&lt;/locale&gt;</code>.
 * Every part defaults to an empty string, so a locale without a country
 * compares equal to a Locale built from the language alone.
 */
@XmlType(propOrder = {"language", "country", "text"})
public class LocaleText {

  // These defaults hold when the XML omits an attribute, so an absent country reads as "", not
  // null.
  private String language = "";
  private String country = "";
  private String text = "";

  /**
   * Gets the language code.
   *
   * @return the language code, never null unless set so
   */
  @XmlAttribute(name = "language")
  public String getLanguage() {
    return language;
  }

  /**
   * Gets the country code.
   *
   * @return the country code, empty when the text is for the language only
   */
  @XmlAttribute(name = "country")
  public String getCountry() {
    return country;
  }

  /**
   * Gets the translated text.
   *
   * @return the text
   */
  @XmlValue
  public String getText() {
    return text;
  }

  /**
   * Sets the language code.
   *
   * @param language the language code
   */
  public void setLanguage(String language) {
    // A null passed here is stored as is, and the empty-string default then no longer applies.
    this.language = language;
  }

  /**
   * Sets the country code.
   *
   * @param country the country code
   */
  public void setCountry(String country) {
    this.country = country;
  }

  /**
   * Sets the translated text.
   *
   * @param text the text
   */
  public void setText(String text) {
    this.text = text;
  }
}
