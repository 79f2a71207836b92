package norvora.util.internal.workflow.metadata.impl;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * 
 * Answer that will store free text to the specified WDO attribute.
 * 
 */
public class FreeTextAnswer {

  private String type;

  private QualifiedWDOAttributeName wdoAttribute;

  /**
   * Returns the answer type.
   * 
   * @return XSI extension type of the free text answer
   */
  @XmlAttribute
  public String getType() {
    return type;
  }

  /**
   * Sets the answer type.
   * 
   * @param type the type of the free text answer
   */
  public void setType(String type) {
    this.type = type;
  }

  /**
   * Returns the attribute where the answer will be stored.
   * 
   * @return reference to WDO attribute to hold the answer
   */
  @XmlElement(name = "wdo-attribute")
  public QualifiedWDOAttributeName getWDOAttribute() {
    return wdoAttribute;
  }

  /**
   * Sets the reference to the WDO attribute.
   */
  public void setWDOAttribute(QualifiedWDOAttributeName wdoAttribute) {
    this.wdoAttribute = wdoAttribute;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object object) {

    if (this == object) {
      return true;
    }

    FreeTextAnswer that = null;

    if (object instanceof FreeTextAnswer) {
      that = (FreeTextAnswer) object;

    } else {
      return false;
    }

    // Both members may be null; Objects.equals treats two nulls as equal, matching the zero hash
    // used for nulls below.
    if (Objects.equals(type, that.type)
      && Objects.equals(wdoAttribute, that.wdoAttribute)) {
      return true;
    }

    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    int typeHashCode = 0;
    int targetAttributeHashCode = 0;

    if (this.type != null) {
      typeHashCode = this.type.hashCode();
    }

    if (this.wdoAttribute != null) {
      targetAttributeHashCode = this.wdoAttribute.hashCode();
    }

    // Each null member adds zero, so for example two answers with both members null hash to 0 and
    // are equal.
    return typeHashCode + targetAttributeHashCode;
  }

}
