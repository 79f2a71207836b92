package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Represents the target side of a case event relative sub-type mapping entry
 * between a source and the target.
 *
 */

public class CERClassTargetAttribute extends TargetAttribute {

  /** The name of the CER class in the target DOMappedWDO. */
  @XmlAttribute(name = "cer-class-name")
  public String getCERClassName() {
    return super.getWDOName();
  }

  /**
   * The name is stored in the inherited WDO name field, so the subclass keeps no state of its own.
   * It is read back only through getCERClassName.
   */
  public void setCERClassName(String cerClassName) {
    super.setWDOName(cerClassName);
  }

  // The stored name is exposed only through getCERClassName; this always
  // returns null.
  @Override
  public String getWDOName() {
    return null;
  }

}
