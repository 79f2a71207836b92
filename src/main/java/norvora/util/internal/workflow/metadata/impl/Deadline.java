package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information required by the deadline manager about an activity's deadline.
 *
 */

@XmlType(propOrder = { "completeActivity", "deadlineDuration",
  "deadlineHandler", "deadlineOutputMappings" })
public class Deadline {

  /** The duration of the deadline. */
  private DeadlineDuration deadlineDuration;

  /** The handler for the deadline. */
  private DeadlineHandler deadlineHandler;

  /**
   * The attributes that receive the deadline expiry time and the
   * duration-expired flag of the current activity instance.
   */
  private DeadlineOutputMappings outputMappings;

  /**
   * The behaviour of the activity on deadline expiry
   */
  private boolean completeActivity;

  // JAXB needs a no-argument constructor to create instances while unmarshalling.
  public Deadline() {

  }

  /**
   * Gets the activity deadline duration.
   *
   * @return the activity deadline duration.
   */
  @XmlElement(name = "duration")
  public DeadlineDuration getDeadlineDuration() {
    return deadlineDuration;
  }

  /**
   * Gets the activity deadline handler.
   *
   * @return the activity deadline handler.
   */
  @XmlElement(name = "deadline-handler")
  public DeadlineHandler getDeadlineHandler() {
    return deadlineHandler;
  }

  /**
   * Gets the dead line output mappings.
   *
   * @return the dead line output mappings.
   */
  @XmlElement(name = "deadline-output-mappings")
  public DeadlineOutputMappings getDeadlineOutputMappings() {
    return outputMappings;
  }

  // The duration is bound as the "duration" element. propOrder puts it after complete-activity,
  // which is an attribute and so does not affect element order.
  public void setDeadlineDuration(DeadlineDuration deadlineDuration) {
    this.deadlineDuration = deadlineDuration;
  }

  public void setDeadlineHandler(DeadlineHandler handler) {
    this.deadlineHandler = handler;
  }

  // Null leaves the activity with no mapped output attributes for the expiry time or the expired
  // flag. No default location is used in that case.
  public void setDeadlineOutputMappings(
    DeadlineOutputMappings deadlineOutputMapping) {
    this.outputMappings = deadlineOutputMapping;
  }

  /**
   * Gets the activity behaour on deadline expiry.
   *
   * @return the behaviour of the activity if the deadline is expired.  true
   * means activity will be marked complete,
   * false means status of activity is unchanged.
   */
  @XmlAttribute(name = "complete-activity")
  public boolean getCompleteActivity() {
    return completeActivity;
  }

  // true marks the activity complete on expiry, and false leaves its status unchanged. A missing
  // attribute unmarshals as false.
  public void setCompleteActivity(boolean complete) {
    this.completeActivity = complete;
  }

}
