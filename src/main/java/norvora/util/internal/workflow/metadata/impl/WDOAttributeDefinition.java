package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is equivalent to the attribute element of the workflow xml
 * file.
 *
 */
@XmlType(propOrder = { "name", "displayName", "type", "requiredAtEnactment",
  "processOutput", "constantValue", "initialValue" })
public class WDOAttributeDefinition {

  // Identifies the attribute within its WDO; hashCode dereferences it, so it must be set before
  // instances go into hash collections.
  private String name;

  // Starts non-null so the locale helpers can call getDisplayName() without a null check;
  // setDisplayName(null) would break them.
  private LocalizedText displayName = new LocalizedText();

  private String type;

  private boolean requiredAtEnactment;

  private boolean processOutput;

  private ConstantValue constantValue;

  private InitialValue initialValue;

  // Owning WDODefinition
  private WDODefinition wdoDefinition;

  /**
   * XML accessor for the attribute type
   *
   * @return The attribute type.
   */
  @XmlElement
  public String getType() {
    return type;
  }

  /**
   * XML accessor for the attribute constant value
   *
   * @return constant value.
   */
  @XmlElement(name = "constant-value")
  public ConstantValue getConstantValue() {
    return constantValue;
  }

  /**
   * XML setter for the attribute constant value
   *
   * @param constantValue
   * attribute constant value
   */
  public void setConstantValue(final ConstantValue constantValue) {
    this.constantValue = constantValue;
  }

  /**
   * XML accessor for the attribute initial value
   *
   * @return the initial value
   */
  @XmlElement(name = "initial-value")
  public InitialValue getInitialValue() {
    return initialValue;
  }

  /**
   * Setter for the attribute initial value
   *
   * @param initialValue attribute initial value
   */
  public void setInitialValue(final InitialValue initialValue) {
    this.initialValue = initialValue;
  }

  /**
   * Setter for the attribute type
   *
   * @param type
   * The attribute type.
   */
  public void setType(final String type) {
    this.type = type;
  }

  /**
   * XML accessor for the attribute localized display name
   *
   * @return the localized display name
   */
  @XmlElement(name = "display-name")
  public LocalizedText getDisplayName() {
    return displayName;
  }

  /**
   * XML setter for the attribute localized display name
   *
   * @param displayName localized display name to set
   */
  public void setDisplayName(final LocalizedText displayName) {
    this.displayName = displayName;
  }

  /**
   * Sets the attribute display text for the current user locale.
   *
   * @param displayNameText
   * the display name for current locale
   */
  @XmlTransient
  public void setDisplayNameForUserLocale(final String displayNameText) {
    // Writes into the existing LocalizedText, so the value lands on whatever instance
    // setDisplayName last assigned.
    getDisplayName().setTextForCurrentUserLocale(displayNameText);
  }

  /**
   * Retrieves the attribute displayName for the fallback locale.
   *
   * @return The display name in the fallback locale
   * @throws AppException
   * Generic Exception Signature
   *
   */
  public String getDisplayNameForFallbackLocale() throws AppException {

    return getDisplayName().getTextForFallbackLocale();
  }

  /**
   * Retrieves the attribute displayName for the current user locale.
   *
   * @return The display name in current user's locale
   * @throws AppException
   * <code>AppException</code>
   *
   */
  public String getDisplayNameForUserLocale() throws AppException {

    return getDisplayName().getTextForCurrentUserLocale();
  }

  /**
   * XML accessor for the attribute name
   *
   * @return The attribute name.
   */
  @XmlElement(name = "attribute-name")
  public String getName() {
    return name;
  }

  /**
   * XML setter for the attribute name
   *
   * @param name
   * attribute name
   */
  public void setName(final String name) {
    this.name = name;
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

    WDOAttributeDefinition rhs = null;

    if (obj instanceof WDOAttributeDefinition) {
      rhs = (WDOAttributeDefinition) obj;

      // Name, type and requiredAtEnactment decide equality; display name, output flag and values
      // are ignored, and a null name or type throws here.
      if (this.name.equals(rhs.name) && this.type.equals(rhs.type)
        && this.requiredAtEnactment == rhs.requiredAtEnactment) {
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
    // Hashes on name only, which stays consistent with equals because equal objects always share a
    // name.
    return name.hashCode();
  }

  /**
   * XML accessor for the attribute required at enactment.
   *
   * @return True if this attribute must be provided at process enactment.
   */
  @XmlElement(name = "required-at-enactment")
  public boolean getRequiredAtEnactment() {
    return requiredAtEnactment;
  }

  /**
   * XML setter for the process output.
   *
   * @param processOutput
   * Indicates if this attribute is an process output and needs to be
   * passed to the caller of the process.
   */
  @XmlElement(name = "process-output")
  public void setProcessOutput(final boolean processOutput) {
    this.processOutput = processOutput;
  }

  /**
   * XML accessor for the process output.
   *
   * @return True if this attribute is an output attribute for this process.
   */
  public boolean getProcessOutput() {
    return processOutput;
  }

  /**
   * XML setter for the attribute required at enactment.
   *
   * @param requiredAtEnactment
   * Indicates if this attribute is required at enactment.
   */
  public void setRequiredAtEnactment(final boolean requiredAtEnactment) {
    this.requiredAtEnactment = requiredAtEnactment;
  }

  /**
   * Indicates the containing WDODefinition.
   *
   * @param wdoDefinition
   * The containing WDODefinition.
   */
  @XmlTransient
  public void setWorkflowDataObject(final WDODefinition wdoDefinition) {
    this.wdoDefinition = wdoDefinition;
  }

  /**
   * Get the containing WDODefinition.
   *
   * @return The containing WDODefinition.
   */
  public WDODefinition getWorkflowDataObject() {
    return wdoDefinition;
  }

}
