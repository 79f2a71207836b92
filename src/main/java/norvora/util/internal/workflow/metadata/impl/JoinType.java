package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Represents the join type of the activity.
 * 
 *
 */

public class JoinType {

  // the type of logical operator
  private String logicalOperator;

  /**
   * Access logical operator name.
   * 
   * @return String - logical operator
   */
  @XmlAttribute(name = "type")
  public String getLogicalOperator() {
    // Bound to the type attribute; the value is kept as given, with no check against known
    // operator names.
    return logicalOperator;
  }

  /**
   * Sets logical operator.
   * 
   * @param logicalOperator
   */
  public void setLogicalOperator(String logicalOperator) {
    this.logicalOperator = logicalOperator;

  }

}
