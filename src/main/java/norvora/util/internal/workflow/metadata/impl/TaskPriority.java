/*
 * Describes a task priority given either as a literal string or as a reference to a WDO attribute
 * holding it. The reference is exposed to JAXB only through an ElementWrapper under
 * "mapped-priority", while the plain getter is marked transient. Both setters store into the same
 * field.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder={"priority", "mappedPriorityForBinding"})
public class TaskPriority
{
  @XmlElement
  public String getPriority() {
    return priority;
  }

  @XmlTransient
  public QualifiedWDOAttributeName getMappedPriority() {
    return mappedPriority;
  }
  
  @XmlElement(name = "mapped-priority")
  public ElementWrapper<QualifiedWDOAttributeName> getMappedPriorityForBinding(){
    // Returning null keeps the "mapped-priority" element out of the XML when no attribute
    // reference is set.
    if (mappedPriority == null) {
      return null;
    }
    ElementWrapper<QualifiedWDOAttributeName> wrapper = 
      new ElementWrapper<QualifiedWDOAttributeName>();
    wrapper.setWrapped(mappedPriority);
    return wrapper;
  }

  public void setPriority(String priority) {
    this.priority = priority;
  }

  public void setMappedPriority(QualifiedWDOAttributeName mappedPriority) {
    this.mappedPriority = mappedPriority;
  }
  
  public void setMappedPriorityForBinding(
    ElementWrapper<QualifiedWDOAttributeName> wrapper){
    // Unwraps into the same field that setMappedPriority writes; a null wrapper here throws a
    // NullPointerException.
    this.mappedPriority = wrapper.getWrapped();
  }

  private String priority;
  private QualifiedWDOAttributeName mappedPriority;
}
