package norvora.util.internal.workflow.metadata.impl;

/**
 * Defines an action of a case activity that will be executed upon
 * approval or reject of the activity. 
 * It will set the message that needs to be delivered to the case owner
 *  with the outcome of the activity, update notification on the case. 
 * 
 *
 */

public class DecisionAction {

  /**
   * The message that will be sent to the case owner with
   * the outcome of the activity.  It will be used in both
   * the approval and rejection options of the activity.
   */
  private Message message;

  /**
   * Gets The message that will be delivered to the case owner.
   * 
   * @return the message to be sent to the case owner.
   */
  public Message getMessage() {
    return message;
  }

  /**
   * There are no JAXB annotations here, so this property binds by default. The same message is
   * used for both the approval and the rejection outcome.
   */
  public void setMessage(Message actionMessage) {
    this.message = actionMessage;
  }

}
