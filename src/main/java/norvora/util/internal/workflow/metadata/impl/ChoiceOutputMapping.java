package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the mapping of a case integration activity's output parameter to a
 * case attribute based on the activity results.
 *
 */

@XmlType(propOrder = { "WDOAttribute", "selectedValue", "notSelectedValue" })
public class ChoiceOutputMapping {

  /**
   * The mapping of a case integration activity's output parameter to an
   * attribute in the case. The target attribute is qualified to the extent
   * required to identify the attribute based on whether it belongs to the case
   * or member that the activity is addressing.
   */
  private QualifiedWDOAttributeName wdoAttribute;

  /**
   * The value that is to be set into the attribute defined by the {@link
   * #wdoAttribute} when the activity is completed successfully.
   * <p>
   * If the selected value is not set and the activity is completed
   * successfully then the attribute will be unmodified.
   */
  private String selectedValue;

  /**
   * The value that is to be set into the attribute defined by the {@link
   * #wdoAttribute} when the activity is completed unsuccessfully.
   * <p>
   * If the not selected value is not set and the activity is completed
   * unsuccessfully then the attribute will be unmodified.
   */
  private String notSelectedValue;

  /**
   * Gets the attribute that will be modified
   *
   * @return the target attribute
   */
  @XmlElement(name = "wdo-attribute")
  public QualifiedWDOAttributeName getWDOAttribute() {
    return wdoAttribute;
  }

  public void
    setWDOAttribute(QualifiedWDOAttributeName WDOAttribute) {
    this.wdoAttribute = WDOAttribute;
  }

  /**
   * Gets the value to be set if the activity is completed successfully
   *
   * @return the selected value
   */
  @XmlElement(name = "selected-value")
  public String getSelectedValue() {
    return selectedValue;
  }

  public void setSelectedValue(String selectedValue) {
    this.selectedValue = selectedValue;
  }

  /**
   * Gets the value to be set if the activity is completed unsuccessfully
   *
   * @return not selected value
   */
  @XmlElement(name = "not-selected-value")
  public String getNotSelectedValue() {
    return notSelectedValue;
  }

  public void setNotSelectedValue(String notSelectedValue) {
    this.notSelectedValue = notSelectedValue;
  }

  // A null selected or not-selected value equals only another null, through the == branch. Two
  // non-null values are compared with equals. The WDO attribute is compared the same way, so a
  // null attribute equals only another null.
  @Override
  public boolean equals(Object other) {

    boolean areEqual = false;

    if (this == other) {
      return true;
    }

    ChoiceOutputMapping otherMapping = null;

    if (other instanceof ChoiceOutputMapping) {
      otherMapping = (ChoiceOutputMapping) other;

      // Each value test passes if both values are non-null and equal, or if both refer to the same
      // object. In practice that second case means both are null.
      if ((((this.wdoAttribute != null)
          && this.wdoAttribute.equals(otherMapping.wdoAttribute))
          || this.wdoAttribute == otherMapping.wdoAttribute)
        && (((this.selectedValue != null)
          && this.selectedValue.equals(otherMapping.selectedValue))
          || this.selectedValue == otherMapping.selectedValue)
        && (((this.notSelectedValue != null)
          && this.notSelectedValue.equals(otherMapping.notSelectedValue))
          || this.notSelectedValue == otherMapping.notSelectedValue)) {

        areEqual = true;
      }
    }

    return areEqual;
  }

  // The hash is the plain sum of the three part hashes, with null counted as 0. This is consistent
  // with equals, because equal mappings have equal parts. Swapping the selected and not-selected
  // values gives the same hash; for example, "Y"/"N" and "N"/"Y" collide.
  @Override
  public int hashCode() {

    int selectedValueHashCode = 0;

    int notSelectedValueHashCode = 0;

    int targetAttributeHashCode = 0;

    if (this.selectedValue != null) {
      selectedValueHashCode = this.selectedValue.hashCode();
    }

    if (this.notSelectedValue != null) {
      notSelectedValueHashCode = this.notSelectedValue.hashCode();
    }

    if (this.wdoAttribute != null) {
      targetAttributeHashCode = this.wdoAttribute.hashCode();
    }

    return selectedValueHashCode + notSelectedValueHashCode
      + targetAttributeHashCode;
  }
}
