package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * An instance of this class represents the full mapping between a source
 * attribute of a cer and its target attribute in the DOMappedWDO.
 *
 */


@XmlType(propOrder = { "sourceAttribute", "CERClassTargetAttribute" })
public class CERClassMapping {

  /**
   * Represents either a case child's attribute, a membership attribute, or the
   * DOMC attribute.
   */
  private SourceAttribute sourceAttribute;

  /** The CER class's attribute in the target DOMappedWDO. */
  private CERClassTargetAttribute cerClassTargetAttribute;

  /**
   * Retrieves the CER class's source attribute.
   *
   * @return the CER class's source attribute.
   */
  @XmlElement(name = "source-attribute")
  public SourceAttribute getSourceAttribute() {
    return sourceAttribute;
  }

  // JAXB pairs this setter with the "source-attribute" getter. The element order, source before
  // target, is fixed by propOrder on the class.
  public void setSourceAttribute(SourceAttribute sourceAttribute) {
    this.sourceAttribute = sourceAttribute;
  }

  /**
   * Retrieves the CER class's target attribute.
   *
   * @return the CER class's target attribute.
   */
  @XmlElement(name = "target-attribute")
  public CERClassTargetAttribute getCERClassTargetAttribute() {
    return cerClassTargetAttribute;
  }

  // The propOrder entry "CERClassTargetAttribute" must match the property name JAXB derives from
  // this getter/setter pair. If this method is renamed without updating propOrder, JAXB rejects
  // the class.
  public void setCERClassTargetAttribute(
    CERClassTargetAttribute targetAttribute) {
    this.cerClassTargetAttribute = targetAttribute;
  }

}
