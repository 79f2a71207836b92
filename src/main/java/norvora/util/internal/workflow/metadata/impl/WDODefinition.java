package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.validation.impl.Validatable;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is the root element in the workflow xml, it contains the WDO
 * definition.
 *
 *
 */
@XmlRootElement(name = "wdo")
@XmlType(propOrder = { "name", "isListWDO", "initializeAttributes", "displayName", "description",
  "attributes" })
public class WDODefinition implements Validatable {

  // Sole identity for equals and hashCode; a null name makes both throw.
  private String name;

  // Non-null by default so the display-name locale helpers can use it directly.
  private LocalizedText displayName = new LocalizedText();

  // May be null; getDescriptionForUserLocale returns an empty string in that case.
  private LocalizedText description;

  // Null until setAttributes is called; an empty wrapper element does not guarantee a list here.
  private List<WDOAttributeDefinition> attributes;

  private boolean isListWDO;

  private boolean initializeAttributes;

  // Related process definition.
  private ProcessDefinition process;

  /**
   * XML setter for the wdo name.
   *
   * @param name The wdo name.
   */
  @XmlElement(name = "wdo-name")
  public void setName(final String name) {
    this.name = name;
  }

  /**
   * XML setter for the wdo localized display name.
   *
   * @param displayNameText The localized display name.
   */
  @XmlElement(name = "display-name")
  public void setDisplayName(final LocalizedText displayNameText) {
    this.displayName = displayNameText;
  }

  /**
   * Sets the WDO Display name for the current user locale.
   *
   * @param displayNameText
   * the display name for current locale
   */
  @XmlTransient
  public void setDisplayNameForUserLocale(final String displayNameText) {
    getDisplayName().setTextForCurrentUserLocale(displayNameText);
  }

  /**
   * XML setter for the wdo localized description.
   *
   * @param description
   * localized description of the wdo.
   */
  @XmlElement(name = "description")
  public void setDescription(final LocalizedText description) {
    this.description = description;
  }

  /**
   * Sets the WDO description for the current user locale.
   *
   * @param descriptionText
   * the description text for current locale
   */
  @XmlTransient
  public void setDescriptionForUserLocale(final String descriptionText) {

    // Lazily creates the description so the first locale text can be stored.
    if (getDescription() == null) {

      final LocalizedText localizedText = new LocalizedText();

      this.setDescription(localizedText);
      localizedText.setTextForCurrentUserLocale(descriptionText);

    } else {

      getDescription().setTextForCurrentUserLocale(descriptionText);
    }
    // if the description element has no data then set it to null.
    if (getDescription() != null) {

      final List<LocaleText> listOfLocalizedTexts = this.description
        .getLocalizedText();

      if (listOfLocalizedTexts == null || listOfLocalizedTexts.size() == 0) {

        setDescription(null);
      }
    }
  }

  /**
   * XML setter for the list wdo flag.
   *
   * @param isListWDO The is list wdo flag.
   */
  @XmlAttribute(name = "is-list-wdo")
  public void setIsListWDO(final boolean isListWDO) {
    this.isListWDO = isListWDO;
  }

  /**
   * XML setter for the wdo attribute list.
   *
   * @param attributes The list of wdo Attributes.
   */
  @XmlElementWrapper(name = "attributes")
  @XmlElement(name = "attribute")
  public void setAttributes(final List<WDOAttributeDefinition> attributes) {
    this.attributes = attributes;
  }

  /**
   * Setter for the related process
   *
   * @param process
   * The related process
   */
  @XmlTransient
  public void setProcess(final ProcessDefinition process) {
    this.process = process;
  }

  /**
   * Gets the wdo name
   *
   * @return the wdo name
   */
  public String getName() {
    return name;
  }

  /**
   * Gets the wdo display name
   *
   * @return localized display name
   */
  public LocalizedText getDisplayName() {
    return displayName;
  }

  /**
   * Retrieves the WDO displayName for the fallback locale.
   *
   * @return The display name in the fallback locale
   * @throws AppException generic exception signature
   *
   */
  public String getDisplayNameForFallbackLocale() throws AppException {

    return getDisplayName().getTextForFallbackLocale();
  }

  /**
   * Retrieves the WDO displayName for the current user locale.
   *
   * @return The display name in current user's locale
   * @throws AppException
   * Generic Exception Signature
   *
   */
  public String getDisplayNameForUserLocale() throws AppException {

    return getDisplayName().getTextForCurrentUserLocale();

  }

  /**
   * Gets the wdo description
   *
   * @return localized description of the wdo
   */
  public LocalizedText getDescription() {
    return description;
  }

  /**
   * Retrieves the WDO description for the current user locale.
   *
   * @return The description in current user's locale
   * @throws AppException <code>AppException</code>
   *
   */
  public String getDescriptionForUserLocale() throws AppException {

    // Empty string rather than null when no description was ever given.
    if (getDescription() == null) {

      return "";
    }
    return getDescription().getTextForCurrentUserLocale();

  }

  /**
   * Gets the wdo attributes
   *
   * @return the wdo attributes
   */
  public List<WDOAttributeDefinition> getAttributes() {
    return attributes;
  }

  /**
   * XML accessor for the list wdo flag
   *
   * @return The is list wdo flag
   */
  public boolean getIsListWDO() {
    return isListWDO;
  }

  /**
   * Accessor for the wdo related process
   *
   * @return The related process
   */
  public ProcessDefinition getProcess() {
    return process;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj) {

    if (this == obj) {
      return true;
    }

    WDODefinition rhs = null;

    if (obj instanceof WDODefinition) {
      rhs = (WDODefinition) obj;

      // Two WDOs are equal when their names match, whatever their attributes or flags.
      if (this.name.equals(rhs.name)) {
        return true;
      }

    }

    return false;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    return name.hashCode();
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * norvora.util.workflow.validation.impl.Validatable#getValidationDetails
   * (norvora.util.workflow.validation.impl.ValidatorFactory)
   */
  @Override
  public List<ProcessValidationDetails> getValidationDetails(
    final ValidatorFactory validatorFactory) {
    // The factory picks the validator for this type; the result is whatever that validator
    // reports.
    return validatorFactory.getValidator(this).getValidationDetails(this);
  }

  /**
   * XML accessor for the initialize attributes flag.
   *
   * @return true if the Attributes of the WDO are to be initialized
   */
  @XmlAttribute(name = "initialize-attributes")
  public boolean getInitializeAttributes() {
    return initializeAttributes;
  }

  /**
   * Sets the flag to initialize all attributes
   *
   * @param initializeAttributes
   * true, if attributes to be initialized
   */
  public void setInitializeAttributes(final boolean initializeAttributes) {
    this.initializeAttributes = initializeAttributes;
  }

}
