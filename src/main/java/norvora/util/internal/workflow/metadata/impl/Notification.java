package norvora.util.internal.workflow.metadata.impl;

import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.validation.impl.Validatable;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * A notification sent when an activity is reached, or by a reminder: how it
 * is delivered (a DeliveryMechanism code), who receives it (an allocation
 * strategy), its subject, body and actions. The containing activity is not
 * bound to XML; it is set by the owning activity.
 */
@XmlType(propOrder = {"deliveryMechanism", "allocationStrategyData", "subject", "body", "actions"})
public class Notification implements Validatable {

  // Each property named in propOrder must match a getter here. A rename must update both, or
  // binding the type fails.
  private String deliveryMechanism;
  private AllocationStrategy allocationStrategyData;
  private Subject subject;
  private Body body;
  private List<Action> actions;
  // This field is not bound to XML (its getter is @XmlTransient), so it is null after
  // unmarshalling until the owning activity calls setContainingActivity.
  private Activity containingActivity;

  /**
   * Returns the validation details produced by the validator for this
   * notification.
   *
   * @param validatorFactory the factory of validators
   * @return the validation details
   */
  @Override
  public List<ProcessValidationDetails> getValidationDetails(ValidatorFactory validatorFactory) {
    // The factory picks the validator for this object, and this method only forwards to it. The
    // validation rules live in that validator.
    return validatorFactory.getValidator(this).getValidationDetails(this);
  }

  /**
   * Gets the delivery mechanism code.
   *
   * @return the delivery mechanism code
   */
  @XmlAttribute(name = "delivery-mechanism")
  public String getDeliveryMechanism() {
    return deliveryMechanism;
  }

  /**
   * Gets the allocation strategy of the notification's recipients.
   *
   * @return the allocation strategy
   */
  @XmlElement(name = "allocation-strategy")
  public AllocationStrategy getAllocationStrategyData() {
    return allocationStrategyData;
  }

  /**
   * Gets the subject.
   *
   * @return the subject
   */
  @XmlElement
  public Subject getSubject() {
    return subject;
  }

  /**
   * Gets the body.
   *
   * @return the body
   */
  @XmlElement
  public Body getBody() {
    return body;
  }

  /**
   * Gets the actions offered with the notification.
   *
   * @return the actions
   */
  @XmlElementWrapper(name = "actions")
  @XmlElement(name = "action")
  public List<Action> getActions() {
    // Each item is written as one action element inside a single actions element. The list is the
    // one passed to setActions, held by reference.
    return actions;
  }

  /**
   * Gets the activity this notification belongs to.
   *
   * @return the containing activity
   */
  @XmlTransient
  public Activity getContainingActivity() {
    return containingActivity;
  }

  /**
   * Sets the delivery mechanism code.
   *
   * @param deliveryMechanism the delivery mechanism code
   */
  public void setDeliveryMechanism(String deliveryMechanism) {
    this.deliveryMechanism = deliveryMechanism;
  }

  /**
   * Sets the allocation strategy of the notification's recipients.
   *
   * @param allocationStrategyData the allocation strategy
   */
  public void setAllocationStrategyData(AllocationStrategy allocationStrategyData) {
    this.allocationStrategyData = allocationStrategyData;
  }

  /**
   * Sets the subject.
   *
   * @param subject the subject
   */
  public void setSubject(Subject subject) {
    this.subject = subject;
  }

  /**
   * Sets the body.
   *
   * @param body the body
   */
  public void setBody(Body body) {
    this.body = body;
  }

  /**
   * Sets the actions offered with the notification.
   *
   * @param actions the actions
   */
  public void setActions(List<Action> actions) {
    // The list is kept by reference, so later changes the caller makes to it show up here.
    this.actions = actions;
  }

  /**
   * Sets the activity this notification belongs to.
   *
   * @param containingActivity the containing activity
   */
  public void setContainingActivity(Activity containingActivity) {
    this.containingActivity = containingActivity;
  }
}
