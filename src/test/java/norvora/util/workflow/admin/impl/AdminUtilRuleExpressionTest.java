package norvora.util.workflow.admin.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Transition;

import org.junit.jupiter.api.Test;

/**
 * The attributes a transition condition may name, as AdminUtil checks them on a definition.
 */
class AdminUtilRuleExpressionTest {

  /**
   * %s is the attribute name. The attribute is INT32, not required at enactment and not a process
   * output.
   */
  private static final String kAttribute = "<attribute><attribute-name>%s</attribute-name>"
    + "<type>INT32</type><required-at-enactment>false</required-at-enactment>"
    + "<process-output>false</process-output></attribute>";

  /**
   * A condition on a transition may use process WDO attributes, a list WDO
   * item through the loop index, and the Context WDOs by their own rules; a
   * list WDO without an index and unknown attributes are refused.
   */
  @Test
  void ruleExpressionAttributesFollowConditionRules() throws Exception {

    // Only unmarshalled, never stored, so no transaction or database is needed.
    ProcessDefinition definition = WorkflowModelLoader.getInstance().unmarshalProcessDefinition(
      "<workflow-process id='8' process-version='1' released='false'><name>Cond</name><wdos>"
        + "<wdo is-list-wdo='false' initialize-attributes='false'><wdo-name>Order</wdo-name>"
        + "<attributes>" + String.format(kAttribute, "amount") + "</attributes></wdo>"
        + "<wdo is-list-wdo='true' initialize-attributes='false'><wdo-name>Lines</wdo-name>"
        + "<attributes>" + String.format(kAttribute, "quantity") + "</attributes></wdo>"
        + "</wdos></workflow-process>");
    // An empty transition as the condition's owner. The same parent serves every case below.
    Transition transition = new Transition();

    assertValid(true, definition, "Order.amount", transition);
    assertValid(true, definition, "Lines[Context_Loop.loopCount].quantity", transition);
    assertValid(true, definition, "Context_Loop.loopCount", transition);
    assertValid(true, definition, "Context_Deadline.deadlineExpired", transition);
    assertValid(false, definition, "Order.missing", transition);
    assertValid(false, definition, "Lines.quantity", transition);
    assertValid(false, definition, "Context_Loop.other", transition);
  }

  /**
   * A '%' not followed by a number is literal text, and a placeholder number may have more than
   * one digit.
   */
  @Test
  void messagePlaceholdersAreReadWithLiteralPercentAndManyDigits() {

    // "% " and a trailing "%" are literal and don't count as placeholders.
    assertTrue(AdminUtil.areParametersInOrder("%1 is 100% paid"));
    assertTrue(AdminUtil.areParametersInOrder("Paid 100%"));
    // Read as placeholders 1 and 12, not 1 followed by the text "2", so the check fails.
    assertFalse(AdminUtil.areParametersInOrder("%1 and %12"));
  }

  private static void assertValid(boolean expected, ProcessDefinition definition,
    String attribute, Object parent) {

    // The attribute text is the failure message, so a failing case names itself.
    assertEquals(expected, AdminUtil.isRuleExpressionWDOAttributeValid(definition,
      new QualifiedWDOAttributeName(attribute), parent), attribute);
  }
}
