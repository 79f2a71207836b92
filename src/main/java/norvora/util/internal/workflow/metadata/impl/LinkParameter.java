package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/*
 *    Link parameter mapping a name to a WDO attribute.
 */
public class LinkParameter {

  /**
   * Bound as an attribute, while the WDO attribute is a child element named wdo-attribute.
   */
  private String name;
  private QualifiedWDOAttributeName wdoAttribute;

  /**
   * Returns parameter name.
   * 
   * @return String
   */
  @XmlAttribute
  public String getName() {

    return name;
  }

  /**
   * Returns WDO attribute.
   * 
   * @return QualifiedWDOAttributeName
   */
  @XmlElement(name = "wdo-attribute")
  public QualifiedWDOAttributeName getWDOAttribute() {

    return wdoAttribute;
  }

  /**
   * Sets parameter name.
   * 
   * @param linkParameterName
   */
  public void setName(String linkParameterName) {

    this.name = linkParameterName;

  }

  /**
   * Sets WDO attribute.
   * 
   * @param attribute
   */
  public void setWDOAttribute(QualifiedWDOAttributeName attribute) {

    this.wdoAttribute = attribute;

  }
}
