package norvora.util.internal.workflow.metadata.impl;

import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Implementation class for Mapping.
 */
@XmlType(propOrder = { "sourceAttribute", "targetAttribute" })
public class Mapping {
  
  // Both attributes may be null; equals and hashCode both allow nulls.
  private SourceAttribute sourceAttribute;
  private TargetAttribute targetAttribute;
  
  /**
   * This is the source of the mapping.
   * @return sourceAttribute The source of the mapping.
   */
  @XmlElement(name = "source-attribute")
  public SourceAttribute getSourceAttribute() {
    return sourceAttribute;
  }

  /**
   * Set the sourceAttribute for this mapping, which is the source of the mapping. 
   * @param sourceAttribute This is the source of the mapping.
   */
  public void setSourceAttribute(SourceAttribute sourceAttribute) {
    this.sourceAttribute = sourceAttribute;
  }
  
  /**
   * This is the target of the mapping.
   * @return targetAttribute This is the target of the mapping.
   */
  @XmlElement(name = "target-attribute")
  public TargetAttribute getTargetAttribute() {
    return targetAttribute;
  }
  
  /**
   * Set the TargetAttribute for this mapping, which is the target of the mapping. 
   * @param targetAttribute Set the TargetAttribute for this mapping, which is the target of the mapping.
   */
  public void setTargetAttribute(TargetAttribute targetAttribute) {
    this.targetAttribute = targetAttribute;
  }

  // Mappings are equal when both source and target attributes are equal
  @Override
  public boolean equals(Object object) {

    // Null source or target attributes are compared null-safely.
    if (this == object) {
      return true;
    }
    Mapping that = null;
    if (object instanceof Mapping) {
      that = (Mapping) object;
      if (Objects.equals(this.sourceAttribute, that.sourceAttribute)
          && Objects.equals(this.targetAttribute, that.targetAttribute)) {
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int sourceAttributeHashCode = 0;
    int targetAttributeHashCode = 0;
    if (sourceAttribute != null) {
      sourceAttributeHashCode = sourceAttribute.hashCode();
    }
    if (targetAttribute != null) {
      targetAttributeHashCode = targetAttribute.hashCode();
    }

    // Adding the two hashes gives the same result if source and target are swapped, which still
    // agrees with equals; a null side counts as 0.
    return sourceAttributeHashCode + targetAttributeHashCode;

  }
}
