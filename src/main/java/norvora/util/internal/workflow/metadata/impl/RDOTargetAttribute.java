package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Container class for RDO XML element {@code <target-attribute>}.
 *
 */
@XmlType(propOrder = { "RDOName" })
public class RDOTargetAttribute extends TargetAttribute {

  /**
   * RDO name attribute
   * @return the name of the RDO
   */
  @XmlAttribute(name="rdo-name")
  public String getRDOName() {
    // The RDO name is stored in the inherited WDO name field and published only as rdo-name.
    return super.getWDOName();
  }
  /**
   * Set the RDO name attribute
   * @param rdoName the name of the RDO
   */
  public void setRDOName(String rdoName) {
    super.setWDOName(rdoName);
  }

  /**
   * Always returns null; the name is exposed as the RDO name instead.
   */
  @Override
  public String getWDOName() {
    // This returns null so that JAXB does not write a second, wdo-name copy of the same value.
    return null;
  }
}
