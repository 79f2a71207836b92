package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlValue;

/**
 * In the field/properties of a class a constant is defined in a point where an association exists.
 * 
 *
 */

public class ConstantValue {

  /**
   *The value of the constant, it could be integer, string. 
   */
  private String value = "";

  /**
   * Gets the value of the constant. 
   * 
   * @return value of the constant. 
   */
  @XmlValue
  public String getValue() {
    return value;
  }

  /**
   * The field starts as the empty string, not null. Setting null replaces that default, so readers
   * must then handle null.
   */
  public void setValue(String constantValue) {
    this.value = constantValue;
  }

}
