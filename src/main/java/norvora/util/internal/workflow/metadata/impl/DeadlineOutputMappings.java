package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the deadline mappings information needed by the deadline manager.
 * The deadline manager needs to know where to update the deadline information
 * when the mapping is defined. There is no default location for it*
 *
 */

@XmlType(propOrder = { "durationExpired", "deadlineExpiryTime" })
public class DeadlineOutputMappings {

  /**
   * The duration of an activity from when it starts to when its deadline
   * expires.
   */
  private QualifiedWDOAttributeName durationExpired;

  /**
   * The absolute time at which the deadline occured.
   */
  private QualifiedWDOAttributeName deadlineExpiryTime;

  /**
   * Gets the boolean duration of the activity from when it starts to when its
   * deadline expires.
   *
   * @return activity duration if deadline expired.
   */
  @XmlElement(name = "duration-expired")
  public QualifiedWDOAttributeName getDurationExpired() {

    return this.durationExpired;
  }

  // This maps to the "duration-expired" element, the attribute that receives the flag showing the
  // deadline expired. JAXB writes it before deadline-expiry-time, as propOrder requires.
  public
    void
    setDurationExpired(QualifiedWDOAttributeName durationExpired) {

    this.durationExpired = durationExpired;
  }

  /**
   * get the the absolute time at which the deadline occured.
   *
   * @return the time of the deadline.
   */
  @XmlElement(name = "deadline-expiry-time")
  public QualifiedWDOAttributeName getDeadlineExpiryTime() {

    return this.deadlineExpiryTime;
  }

  // This maps to the "deadline-expiry-time" element, the attribute that receives the absolute time
  // the deadline occurred. Null means that time is not recorded anywhere.
  public
    void
    setDeadlineExpiryTime(
      QualifiedWDOAttributeName deadlineExpiryTime) {

    this.deadlineExpiryTime = deadlineExpiryTime;
  }
}
