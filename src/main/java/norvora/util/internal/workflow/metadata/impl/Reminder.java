package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container class for XML element {@code <reminder>}.
 *
 */
@XmlType(propOrder={"identifier","deliveryOffset","deliveryTime","notification"})
public class Reminder {

  /** The unique reminder identifier. */
  private int identifier;

  /** The time of day to send the reminder. */
  private DeliveryTime deliveryTime;

  /** The notification for the reminder. */
  private Notification notification;

  /** Time offset from the activity's start time. */
  private String deliveryOffset;

  /**
   * Returns the ID for the reminder.
   * @return the reminder ID
   */

  @XmlAttribute(name="id")
  public int getIdentifier() {
    // The id is an int attribute, so an absent id unmarshals to 0.
    return this.identifier;
  }

  /**
   * Returns the time of the reminder.
   * @return the DeliveryTime object
   */

  @XmlElement(name="delivery-time")
  public DeliveryTime getDeliveryTime() {
    return this.deliveryTime;
  }

  /**
   * Returns the notification that is part of this reminder.
   * @return the notification
   */

  @XmlElement
  public Notification getNotification() {
    return this.notification;
  }

  /**
   * Returns the time offset from the activity's start time.
   * @return the delivery offset from start time
   */

  @XmlAttribute(name="delivery-offset")
  public String getDeliveryOffset() {
    // The offset is kept as an unparsed string, so its format is only checked where it is used.
    return this.deliveryOffset;
  }

  /**
   * Sets the internal identifier for the reminder.
   * @param identifier the reminder ID to set
   */
  public void setIdentifier(int identifier) {
    this.identifier = identifier;
  }

  /**
   * Sets the delivery time for the reminder.
   * @param deliveryTime the a calendar field specifying a time of day associated with the reminder
   */
  public void setDeliveryTime(DeliveryTime deliveryTime) {
    this.deliveryTime = deliveryTime;
  }

  /**
   * Links a particular notification with this reminder.
   * @param notification the notification for this reminder
   */
  public void setNotification(Notification notification) {
    this.notification = notification;
  }

  /**
   * Sets the time offset from the activity start for this reminder.
   * @param deliveryOffset the time offset from the activity start time
   */
  public void setDeliveryOffset(String deliveryOffset) {
    this.deliveryOffset = deliveryOffset;
  }
}
