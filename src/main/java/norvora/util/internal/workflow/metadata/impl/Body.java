package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;

/**
 * Defines the body of an activity in a workflow for intended to be sent via
 * email, SMS, or IDL in tandem with a notification activity. It generally
 * represents the email body that is defined to be the information that the
 * activity wants to communicate.
 */
public class Body {

  /**
   * The message that will be sent with the notification of the activity
   */
  private Message message;

  /**
   * Gets the message that the activity would like to communicate
   * 
   * @return the message
   */
  @XmlElement
  public Message getMessage() {
    return message;
  }

  /**
   * This setter pairs with getMessage, which is bound as a "message" element. Passing null leaves
   * the body with no message element when marshalled.
   */
  public void setMessage(Message activityMessage) {
    this.message = activityMessage;
  }

}
