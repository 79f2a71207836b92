package norvora.util.internal.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Split Type defines which transitions are to be evaluated based on certain
 * criteria.
 *
 */
public class SplitType {

  /** The logical operator of the split */
  private String logicalOperator;

  /** List of transition ids */
  private List<TransitionIdentifier> transitionIds = new ArrayList<TransitionIdentifier>();

  /**
   * Constructor
   */
  public SplitType() {
    // do nothing
  }

  /**
   *
   * @return The logical operator
   */
  @XmlAttribute(name = "type")
  public String getLogicalOperator() {
    // This is mapped to the type attribute of the split element, and its value is kept as a free
    // string.
    return logicalOperator;
  }

  /**
   *
   * @return List of transition ids
   */
  @XmlElement(name = "transition-id")
  public List<TransitionIdentifier> getTransitionIds() {
    return transitionIds;
  }

  /**
   * Set the logical operator
   *
   * @param logicalOperator The logical operator
   */
  public void setLogicalOperator(String logicalOperator) {
    this.logicalOperator = logicalOperator;
  }

  /**
   * Set the list of transition ids
   *
   * @param transitionIds The list of transition ids
   */
  public void setTransitionIds(List<TransitionIdentifier> transitionIds) {
    // The list is stored by reference, and null is accepted and replaces the default empty list.
    this.transitionIds = transitionIds;
  }
}
