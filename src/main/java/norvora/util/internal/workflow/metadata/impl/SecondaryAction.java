package norvora.util.internal.workflow.metadata.impl;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The secondary-action element is used to include more actions with the same
 * action target, message and link parameters in order to create actions
 * displayed as a drop down list of actions on UI.
 *
 */
@XmlType(
  propOrder = {
      "pageId", "openModalInd", "message", "linkParameters",
      "multipleOccurringAction"
  })
public class SecondaryAction {

  /** attribute */
  private String pageId;

  /** element, optional */
  private Message message;

  /** element, optional */
  private List<LinkParameter> linkParameters;

  /**
   * attribute, optional: This attribute indicates whether the modal window
   * is to be opened to display the target UI page for the action. default
   * is false.
   */
  private boolean openModalInd;

  /**
   * element, optional: This element is used to specify the entity & context
   * attribute of the entity whose occurrence for which the action is
   * targeted
   */
  private MultipleOccurringAction multipleOccurringAction;

  /**
   * Default constructor.
   */
  public SecondaryAction() {
    // Do Nothing.
  }

  /**
   * Set the page identifier of the secondary action.
   *
   * @param pageIdentifier The page-id.
   */
  public void setPageId(String pageIdentifier) {
    // The page-id is written as the page-id attribute, the target page the secondary action
    // navigates to.
    this.pageId = pageIdentifier;
  }

  /**
   * Set the message associated with the secondary action.
   *
   * @param actionMessage The message.
   */
  public void setMessage(Message actionMessage) {
    this.message = actionMessage;
  }

  /**
   * Set the link parameters for the secondary action.
   *
   * @param parameters Link parameters.
   */
  public void setLinkParameters(List<LinkParameter> parameters) {
    // The list is stored by reference, and no copy is made.
    this.linkParameters = parameters;
  }

  /**
   * Performs the action within a modal dialog that temporarily covers the
   * main browser content.
   *
   * @param openModalInd The modal flag.
   */
  public void setOpenModalInd(boolean openModalInd) {
    // This is a primitive, so an absent open-modal attribute leaves it false.
    this.openModalInd = openModalInd;
  }

  /**
   * Set the multiple occurring action element of the secondary action.
   *
   * @param multipleOccurringAction The action.
   */
  public void setMultipleOccurringAction(
      MultipleOccurringAction multipleOccurringAction) {
    this.multipleOccurringAction = multipleOccurringAction;
  }

  /**
   * Get the page identifier of the secondary action.
   *
   * @return The page-id.
   */
  @XmlAttribute(name = "page-id")
  public String getPageId() {
    return this.pageId;
  }

  /**
   * Get the message associated with the secondary action.
   *
   * @return The message.
   */
  @XmlElement
  public Message getMessage() {
    return this.message;
  }

  /**
   * Get the link parameters for the secondary action.
   *
   * @return Link parameters.
   */
  @XmlElement(name = "link-parameter")
  public List<LinkParameter> getLinkParameters() {
    // This may return null when no link parameters were set, because there is no default list.
    return this.linkParameters;
  }

  /**
   * Flag indicating the secondary action should be performed within a modal
   * dialog that temporarily covers the main browser content.
   */
  @XmlAttribute(name = "open-modal")
  public boolean getOpenModalInd() {
    return this.openModalInd;
  }

  /**
   * Get the multiple occurring action element of the secondary action.
   *
   * @return The action.
   */
  @XmlElement(name = "multiple-occurring-action")
  public MultipleOccurringAction getMultipleOccurringAction() {
    // This stays null unless the multiple-occurring-action element is present.
    return this.multipleOccurringAction;
  }
}
