/*
 * JAXB-bound holder of a single Message, read and written as the "message" element.
 */
package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;

public class Subject
{
  @XmlElement
  public Message getMessage() {
    return message;
  }

  public void setMessage(Message activityMessage) {
    this.message = activityMessage;
  }

  private Message message;
}
