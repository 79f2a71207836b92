/*
 * Generic holder that lets JAXB write one value inside a child element named by its type:
 * wdo-attribute, allocation-strategy or localized-text.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

public class ElementWrapper<T> {
  
  private T wrapped;
  
  @XmlElements({ 
    @XmlElement(name="wdo-attribute", type=QualifiedWDOAttributeName.class),
    @XmlElement(name="allocation-strategy", type=AllocationStrategy.class),
    @XmlElement(name="localized-text", type = LocalizedText.class)})  
    public T getWrapped() {
      return wrapped;
    }
  
  public void setWrapped(T wrapped) {
    this.wrapped = wrapped;
  }
}
