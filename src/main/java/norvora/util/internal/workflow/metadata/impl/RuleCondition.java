package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * This element contains the details of a rule-based decision point.
 *
 */
public class RuleCondition {

  /** List of expressions within the rule condition */
  private List<RuleExpression> expressions = new ArrayList<RuleExpression>();

  /** The rule expression identifier */
  private String identifier;

  /**
   * Constructor
   */
  public RuleCondition() {
    // Do Nothing
  }

  /**
   * @param expression A rule condition expression.
   * 
   * @throws AppException
   * 
   *           Add a new expression to the list of rule expressions.
   *
   */
  public void addExpression(RuleExpression expression)
      throws AppException {
    // Membership is decided by RuleExpression.equals, which compares identifiers only. Two
    // expressions with the same id but different content count as duplicates.
    if (expressions.contains(expression)) {
      AppException ae = new AppException(
          WORKFLOW.ID_RULE_EXPRESSION_ALREADY_EXISTS);
      ae.arg(expression.getIdentifier());
      throw ae;
    }

    expressions.add(expression);
  }

  /**
   * @param expression A rule condition expression.
   * 
   * @throws AppException
   * 
   *           Removes an existing expression from the list of rule
   *           expressions.
   */
  public void removeExpression(RuleExpression expression)
      throws AppException {
    if (!expressions.contains(expression)) {
      AppException ae = new AppException(
          WORKFLOW.ID_RULE_EXPRESSION_DOES_NOT_EXIST);
      ae.arg(expression.getIdentifier());
      throw ae;
    }

    expressions.remove(expression);
  }

  /**
   * @param expression A rule condition expression.
   * 
   * @throws AppException
   * 
   *           Updates a rule expression within the list of rule
   *           expressions.
   */
  public void updateTransition(RuleExpression expression)
      throws AppException {
    if (!expressions.contains(expression)) {
      AppException ae = new AppException(
          WORKFLOW.ID_RULE_EXPRESSION_DOES_NOT_EXIST);
      ae.arg(expression.getIdentifier());
      throw ae;
    }

    // The lookup is by identifier, so the stored element may be a different object from the
    // argument. Removing and re-inserting at the same index swaps in the new content while keeping
    // evaluation order.
    int index = expressions.indexOf(expression);
    expressions.remove(index);
    expressions.add(index, expression);
  }

  /**
   * Set the identifier of the rule condition
   *
   * @param identifier The rule condition identifier
   */
  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  /**
   * Set the list of expressions defined within the rule condition
   *
   * @param conditionExpressions The list of expressions
   */
  public void setExpressions(List<RuleExpression> conditionExpressions) {
    // The caller's list is stored as given, so later changes to it change this condition, and a
    // null list makes the add, remove and update methods fail.
    this.expressions = conditionExpressions;
  }

  /**
   * Get the identifier
   *
   * @return The value of the identifier
   */
  @XmlTransient
  public String getIdentifier() {
    return identifier;
  }

  /**
   * Get the list of expressions. Each expression represents a boolean
   * composition of a condition that is used to decide the flow to take in
   * the process.
   *
   * @return The list of expressions
   */
  @XmlElement(name = "expression")
  public List<RuleExpression> getExpressions() {
    return expressions;
  }
}
