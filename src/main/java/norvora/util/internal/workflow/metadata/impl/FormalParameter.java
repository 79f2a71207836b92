/*
 * Describes one positional parameter of a function call, bound to XML as an index attribute with a
 * struct or base-type child. The int index is hidden from XML directly. getIndexForBinding and
 * setIndexForBinding convert it to and from the attribute text. Equality and hashing rest on the
 * index, and equals also compares the parameter kind that both sides carry.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds an actual process/rule field to the method call. The actual field can
 * be accessed using the binding information.
 *
 *
 */
@XmlType(propOrder = { "indexForBinding", "structParameter",
  "baseTypeParameter" })
public class FormalParameter {

  // Stays 0 until set; XML binding fills it through setIndexForBinding.
  private int index;

  private StructParameter structParameter;

  private BaseTypeParameter baseTypeParameter;

  /**
   *
   * @return structParameter
   */
  @XmlElement(name = "struct")
  public StructParameter getStructParameter() {
    return structParameter;
  }

  /**
   *
   * @return index
   */
  @XmlTransient
  public int getIndex() {
    return index;
  }

  /**
   *
   * @return baseTypeParameter
   */
  @XmlElement(name = "base-type")
  public BaseTypeParameter getBaseTypeParameter() {
    return baseTypeParameter;
  }

  /**
   *
   * @param structParameter
   */
  public void setStructParameter(StructParameter structParameter) {
    this.structParameter = structParameter;
  }

  /**
   *
   * @param index
   */
  public void setIndex(int index) {
    this.index = index;
  }

  /**
   *
   * @param baseTypeParameter
   */
  public void setBaseTypeParameter(BaseTypeParameter baseTypeParameter) {
    this.baseTypeParameter = baseTypeParameter;
  }

  // Exposes the index as the XML "index" attribute; for example, 2 is written as "2".
  @XmlAttribute(name = "index")
  public String getIndexForBinding() {

    return Integer.toString(index);
  }

  // Parses the attribute text as an int; non-numeric or null text makes Integer.valueOf throw
  // NumberFormatException.
  public void setIndexForBinding(String index) {

    setIndex(Integer.valueOf(index).intValue());
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Hashes the decimal text of the index, so index 3 hashes like "3"; equal parameters share an
    // index and therefore a hash code.
    return (String.valueOf(index)).hashCode();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object object) {

    FormalParameter that = null;

    if (object instanceof FormalParameter) {
      that = (FormalParameter) object;
    } else {
      return false;
    }

    // The plain equality test also covers the zero case, so this holds exactly when the two
    // indexes are equal.
    if ((this.index == 0 && that.index == 0) || this.index == that.index) {

      BaseTypeParameter thisBaseType = this.getBaseTypeParameter();
      BaseTypeParameter thatBaseType = that.getBaseTypeParameter();
      StructParameter thisStructParameter = this.getStructParameter();
      StructParameter thatStructParameter = that.getStructParameter();

      // When both sides have a base type, only the base types are compared. Otherwise structs are
      // compared when both sides have one, and two parameters with neither are equal. A base type
      // on one side and only a struct on the other gives false.
      if ((thisBaseType != null) && (thatBaseType != null)) {
        if (thisBaseType.equals(thatBaseType)) {
          return true;
        }
      } else if ((thisStructParameter != null) && (thatStructParameter != null)) {
        if (thisStructParameter.equals(thatStructParameter)) {
          return true;
        }
      } else {
        if ((thatBaseType == null) && (thisBaseType == null)
          && (thatStructParameter == null) && (thisStructParameter == null)) {
          // empty form parameter - still valid for purely conveying a call
          // signature point of view
          return true;
        }
      }
    }

    return false;
  }

}
