package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The rule expression represents a boolean composition of a condition that is
 * used to decide the flow to take in the process.
 *
 */
@XmlType(
  propOrder = {
      "identifier", "dataItemLhs", "operation", "dataItemRhs", "conjunction",
      "function", "openingBrackets", "closingBrackets"
  })
public class RuleExpression {

  /** The rule expression identifier */
  private String identifier;

  /** Constant, variable or value of data */
  private String dataItemLhs;

  /** Constant, variable or value of data */
  private String dataItemRhs;

  /** Trivial comparison operation. How these compare to each other */
  private String operation;

  /** Function. Function returns boolean */
  private String function;

  /** Conjunction of two rule expressions */
  private String conjunction = "and";

  /** Opening brackets */
  private String openingBrackets;

  /** Closing brackets */
  private String closingBrackets;

  /**
   * Default constructor
   */
  public RuleExpression() {
    // default constructor
  }

  // Equality and hashing use only the identifier, so an expression needs a non-null id before it
  // is compared, hashed or placed in a collection.
  @Override
  public int hashCode() {
    return identifier.hashCode();
  }

  @Override
  public boolean equals(Object object) {

    RuleExpression that = null;

    if (object instanceof RuleExpression) {
      that = (RuleExpression) object;
      // This throws NullPointerException if this expression has no identifier, and returns false
      // if only the other one lacks it.
      if (this.identifier.equals(that.identifier)) {
        return true;
      } else {
        return false;
      }
    }

    return false;
  }

  /**
   *
   * @return The closing brackets
   */
  @XmlAttribute(name = "closing-brackets")
  public String getClosingBrackets() {
    return closingBrackets;
  }

  /**
   *
   * @return The conjunction operator used in the expression
   */
  @XmlAttribute
  public String getConjunction() {
    return conjunction;
  }

  /**
   *
   * @return The data item of the left hand side of the comparison
   */
  @XmlAttribute(name = "data-item-lhs")
  public String getDataItemLhs() {
    return dataItemLhs;
  }

  /**
   *
   * @return The data item of the right hand side of the comparison
   */
  @XmlAttribute(name = "data-item-rhs")
  public String getDataItemRhs() {
    return dataItemRhs;
  }

  /**
   *
   * @return The name of the custom function in the expression
   */
  @XmlAttribute
  public String getFunction() {
    return function;
  }

  /**
   *
   * @return The identifier
   */
  @XmlAttribute(name = "id")
  public String getIdentifier() {
    return identifier;
  }

  /**
   *
   * @return The opening brackets
   */
  @XmlAttribute(name = "opening-brackets")
  public String getOpeningBrackets() {
    return openingBrackets;
  }

  /**
   *
   * @return The operation used in the expression
   */
  @XmlAttribute
  public String getOperation() {
    return operation;
  }

  public void setClosingBrackets(String closingBrackets) {
    this.closingBrackets = closingBrackets;
  }

  public void setConjunction(String conjunction) {
    this.conjunction = conjunction;
  }

  public void setDataItemLhs(String dataItemLhs) {
    this.dataItemLhs = dataItemLhs;
  }

  public void setDataItemRhs(String dataItemRhs) {
    this.dataItemRhs = dataItemRhs;
  }

  public void setFunction(String function) {
    this.function = function;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setOpeningBrackets(String openingBrackets) {
    this.openingBrackets = openingBrackets;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  /**
   * This method answers whether or not this rule expression uses the
   * specified string
   *
   * @param string A string
   */
  public boolean uses(String string) {

    // Only the two data items are checked, so a value that appears only in the function or
    // operation is not reported as used.
    if (this.getDataItemLhs() != null
        && this.getDataItemLhs().equals(string)) {
      return true;
    }

    if (this.getDataItemRhs() != null
        && this.getDataItemRhs().equals(string)) {
      return true;
    }

    return false;
  }

  @Override
  public String toString() {
    StringBuffer result = new StringBuffer();

    // Without an operation the expression is treated as a function call, so any data items come
    // first and the function name comes last, for example "a b isValid". If the function is also
    // null, the text "null" is appended.
    if (operation == null) {

      if (dataItemLhs != null) {
        result.append(dataItemLhs).append(' ');
      }

      if (dataItemRhs != null) {
        result.append(dataItemRhs).append(' ');
      }

      result.append(function);
    } else {

      // With an operation the form is "lhs op rhs", for example "x == 5". Null operands print as
      // "null".
      result.append(dataItemLhs).append(' ');
      result.append(operation).append(' ');
      result.append(dataItemRhs);
    }

    return result.toString();
  }

}
