/*
 * Holds one workflow action as a JAXB-bound bean: a target page identifier, two boolean flags, a
 * message, a list of link parameters and an optional multiple-occurring-action element. The
 * binding annotations sit on the getters, so JAXB reads and writes each value through the getter
 * and its matching setter.
 */
package norvora.util.internal.workflow.metadata.impl;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Entries are bean property names taken from the getters, not XML names, and element order in the
 * output follows this list.
 */
@XmlType(propOrder = {"pageId", "principalActionInd", "openModalInd", "message", "linkParameters", "multipleOccurringAction"})
public class Action {

  private String pageId;
  private Message message;
  private List<LinkParameter> linkParameters;
  // Primitive flags start false, so an absent attribute unmarshals as false.
  private boolean principalActionInd;
  private boolean openModalInd;
  private MultipleOccurringAction multipleOccurringAction;
  
  @XmlAttribute(name="page-id")
  public String getPageId() {
    return pageId;
  }
  
  @XmlElement
  public Message getMessage() {
    return message;
  }
  
  // Each list item is written as its own repeated link-parameter element, with no wrapper element
  // around them.
  @XmlElement(name="link-parameter")
  public List<LinkParameter> getLinkParameters() {
    return linkParameters;
  }
  
  @XmlAttribute(name="principal-action")
  public boolean getPrincipalActionInd() {
    return this.principalActionInd;
  }
  
  @XmlAttribute(name="open-modal")
  public boolean getOpenModalInd() {
    return this.openModalInd;
  }
  @XmlElement(name="multiple-occurring-action")
  public MultipleOccurringAction getMultipleOccurringAction() {
    return multipleOccurringAction;
  }
  
  public void setPageId(String pageIdentifier) {
    pageId = pageIdentifier;
  }
  
  public void setMessage(Message actionMessage) {
    message = actionMessage;
  }
  
  public void setLinkParameters(List<LinkParameter> parameters) {
    linkParameters = parameters;
  }
 
  public void setPrincipalActionInd(boolean principalActionInd) {
    this.principalActionInd = principalActionInd;
  }
    
  public void setOpenModalInd(boolean openModalInd) {
    this.openModalInd = openModalInd;
  }
  
  public void setMultipleOccurringAction(MultipleOccurringAction multipleOccurringAction) {
    this.multipleOccurringAction = multipleOccurringAction;
  }
  
}
