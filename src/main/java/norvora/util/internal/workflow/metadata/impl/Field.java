/*
 * Holds metadata for one input parameter or return field, bound to XML as a name attribute with a
 * struct or base-type child. parentField is kept out of XML and starts as an empty string.
 * Together with name, it forms the field's identity for hashing and equality. equals also compares
 * the parameter kind that both sides carry, so two fields are equal only when their name, their
 * parent and their parameter all match.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Input parameter/return field metadata.
 *
 *
 */
@XmlType(propOrder = { "name", "structParameter", "baseTypeParameter" })
public class Field {

  private StructParameter structParameter;

  private BaseTypeParameter baseTypeParameter;

  private String name;

  // Defaults to an empty string, so two top-level fields with the same name match on parent
  // without any setup.
  private String parentField = "";

  /**
   * Returns the parent field name.
   *
   * @return parent field name
   */
  @XmlTransient
  public String getParentField() {
    return parentField;
  }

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
   * @return baseTypeParameter
   */
  @XmlElement(name = "base-type")
  public BaseTypeParameter getBaseTypeParameter() {
    return baseTypeParameter;
  }

  /**
   * Set structParameter
   *
   * @param structParameter
   */
  public void setStructParameter(StructParameter structParameter) {
    this.structParameter = structParameter;
  }

  /**
   * Set baseTypeParameter
   *
   * @param baseTypeParameter
   */
  public void setBaseTypeParameter(BaseTypeParameter baseTypeParameter) {
    this.baseTypeParameter = baseTypeParameter;
  }

  /**
   * @param parentField
   */
  public void setParentField(String parentField) {
    this.parentField = parentField;
  }

  /**
   *
   * @return name
   */
  @XmlAttribute
  public String getName() {
    return name;
  }

  /**
   *
   * @param name
   */
  public void setName(String name) {
    this.name = name;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Combines only parentField and name, both of which equals requires to match, so equal fields
    // share a hash code. For example, parent "" and name "a" give "a".hashCode(), since
    // "".hashCode() is 0.
    return parentField.hashCode() + name.hashCode();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object object) {

    Field that = null;

    if (object instanceof Field) {
      that = (Field) object;
    } else {
      return false;
    }

    // Name and parent must match first; after that the result depends on which parameter kind is
    // present.
    if ((this.name.equals(that.name))
      && (this.parentField.equals(that.parentField))) {
      BaseTypeParameter thisBaseType = this.getBaseTypeParameter();
      BaseTypeParameter thatBaseType = that.getBaseTypeParameter();
      StructParameter thisStructParameter = this.getStructParameter();
      StructParameter thatStructParameter = that.getStructParameter();

      // When both sides have a base type, only the base types are compared and the struct
      // parameters are ignored; the struct branch is reached only when at least one side lacks a
      // base type.
      if ((thisBaseType != null) && (thatBaseType != null)) {
        if (thisBaseType.equals(thatBaseType)) {
          return true;
        }
      } else if ((thisStructParameter != null) && (thatStructParameter != null)) {
        if (thisStructParameter.equals(thatStructParameter)) {
          return true;
        }
      } else {
        // A field with neither parameter equals another field with neither; a base type on one
        // side and only a struct on the other gives false.
        if ((thatBaseType == null) && (thisBaseType == null)
          && (thatStructParameter == null) && (thisStructParameter == null)) {
          // empty field, still valid just to show the structure rather than data
          return true;
        }
      }
    }

    return false;
  }

}
