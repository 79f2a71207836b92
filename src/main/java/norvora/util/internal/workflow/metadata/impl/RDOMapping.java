package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container class for XML element {@code <rdo-mapping>}.
 *
 */
@XmlType(propOrder={"sourceAttribute","rdoTargetAttribute"})
public class RDOMapping {

  /** The source attribute in the WDO. */
  private SourceAttribute sourceAttribute;

  /** The target attribute in the RDO. */
  private RDOTargetAttribute rdoTargetAttribute;

  /**
   * The source WDO attribute value that is passed to the RDO.
   * @return the source attribute
   */

  @XmlElement(name="source-attribute")
  public SourceAttribute getSourceAttribute() {
    // The source-attribute element is marshalled before target-attribute, following propOrder.
    return this.sourceAttribute;
  }

  /**
   * Set the source WDO attribute that is passed to the RDO.
   * @param sourceAttribute source attribute
   */
  public void setSourceAttribute(SourceAttribute sourceAttribute) {
    this.sourceAttribute = sourceAttribute;
  }

  /**
   * Return the target attribute in the RDO.
   * @return the RDO target attribute
   */

  @XmlElement(name="target-attribute")
  public RDOTargetAttribute getRdoTargetAttribute() {
    return this.rdoTargetAttribute;
  }

  /**
   * Set the target attribute in the RDO
   * @param targetAttribute RDO attribute
   */
  public void setRdoTargetAttribute(RDOTargetAttribute targetAttribute) {
    this.rdoTargetAttribute = targetAttribute;
  }
}
