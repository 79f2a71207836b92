package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlValue;

/**
 * Represents an initial value.
 * 
 *
 */
public class InitialValue {

  /**
   * Defaults to empty so an element with no text content reads as an empty string, not null.
   */
  private String value = "";

  /**
   * Access the initial value.
   * 
   * @return value
   */
  @XmlValue
  public String getValue() {

    return value;
  }

  /**
   * Sets the initial value.
   * 
   * @param initialValue
   */
  public void setValue(String initialValue) {

    this.value = initialValue;

  }
}
