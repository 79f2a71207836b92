/*
 * Holds a delivery time either as a whole number of seconds or as a reference to a workflow data
 * attribute, and maps both to XML. The seconds are written as text, and the attribute is written
 * inside an ElementWrapper child element.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder={"deliveryTimeAsString", "mappedDeliveryTimeForBinding"})
public class DeliveryTime {
  private int deliveryTime;

  private QualifiedWDOAttributeName mappedDeliveryTime;

  @XmlTransient
  public int getDeliveryTime() {
    return deliveryTime;
  }

  @XmlElement(name = "seconds")
  public String getDeliveryTimeAsString(){
    // A zero time is written as no element at all. Reading such XML back leaves the field at its
    // default of 0.
    if(deliveryTime == 0){
      return null;
    }
    return Integer.toString(deliveryTime);
  }   
  
  @XmlTransient
  public QualifiedWDOAttributeName getMappedDeliveryTime(){
    return mappedDeliveryTime;
  }
  
  @XmlElement(name = "mapped-delivery-time")
  public ElementWrapper<QualifiedWDOAttributeName> getMappedDeliveryTimeForBinding(){
    if(mappedDeliveryTime == null){
      return null;
    }
    
    ElementWrapper<QualifiedWDOAttributeName> wrapper = new ElementWrapper<QualifiedWDOAttributeName>();
    wrapper.setWrapped(mappedDeliveryTime);
    return wrapper;
  }

  public void setDeliveryTime(int deliveryTime) {
    this.deliveryTime = deliveryTime;
  }
  
  public void setDeliveryTimeFromString(String deliveryTimeString){
    // Integer.valueOf throws NumberFormatException for null or non-numeric text, so bad input
    // fails here.
    deliveryTime = Integer.valueOf(deliveryTimeString);
  }
  
  public void setDeliveryTimeAsString(String deliveryTimeString){
    setDeliveryTimeFromString(deliveryTimeString);
  }
  
  public void setMappedDeliveryTime(QualifiedWDOAttributeName mappedDeliveryTime){
    this.mappedDeliveryTime = mappedDeliveryTime;
  }
  
  // Requires a non-null wrapper; only the value it wraps is kept.
  public void setMappedDeliveryTimeForBinding(ElementWrapper<QualifiedWDOAttributeName> wrapper){
    this.mappedDeliveryTime = wrapper.getWrapped();
  }
}
