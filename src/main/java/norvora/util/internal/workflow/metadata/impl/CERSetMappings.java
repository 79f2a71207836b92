package norvora.util.internal.workflow.metadata.impl;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 *
 * Represents the full mappings of a CresotmEventRelative sub-type DOMappedWDO's
 * attributes between its source that might have in a parent DOMapped WDO and
 * the CER subtype.
 *
 */


public class CERSetMappings {

  /** The name of the primary class in the target DOMappedWDO. */
  private String primaryClass;

  /** The list of CER class mappings for a CER set. */
  private List<CERClassMapping> cerClassMappings;

  /**
   * Gets the name of the primary class in the target DOMappedWDO.
   *
   * @return the name of the primary class.
   */
  @XmlAttribute(name = "primary-class")
  public String getPrimaryClass() {
    return primaryClass;
  }

  /**
   * Gets the list of cerclass mappings.
   *
   * @return cerClass mappings for a CER set.
   */
  @XmlElement(name = "cer-class-mapping")
  public List<CERClassMapping> getCERClassMappings() {
    return cerClassMappings;
  }

  /**
   * The value is bound as the "primary-class" attribute, which names the primary class of the
   * target.
   */
  public void setPrimaryClass(String primaryClass) {
    this.primaryClass = primaryClass;
  }

  /**
   * The list is kept as given, not copied. Later changes the caller makes to it show up here, and
   * null means no cer-class-mapping elements are written.
   */
  public void setCERClassMappings(List<CERClassMapping> cerClassMappings) {
    this.cerClassMappings = cerClassMappings;
  }

}
