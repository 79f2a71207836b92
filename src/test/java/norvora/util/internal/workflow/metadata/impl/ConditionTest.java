package norvora.util.internal.workflow.metadata.impl;

import static norvora.util.workflow.impl.EngineTestSupport.attribute;
import static norvora.util.workflow.impl.EngineTestSupport.definition;
import static norvora.util.workflow.impl.EngineTestSupport.importDefinition;
import static norvora.util.workflow.impl.EngineTestSupport.key;
import static norvora.util.workflow.impl.EngineTestSupport.name;
import static norvora.util.workflow.impl.EngineTestSupport.release;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.transition;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.util.workflow.impl.ProcessInstanceAdmin;
import norvora.util.workflow.struct.ProcessInstanceID;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Transition and loop conditions, evaluated by the engine on a started process: the rule sets
 * the model loader builds from the conditions decide which transitions are followed and how
 * often a loop runs.
 */
class ConditionTest {

  /** The attributes of the Order WDO every process here reads. */
  private static final String kOrderAttributes = attribute("amount", "INT32", true)
    + attribute("region", "STRING", false) + attribute("rush", "BOOLEAN", false)
    + attribute("note", "STRING", false) + attribute("price", "MONEY", false)
    + attribute("due", "DATE", false);

  @Test
  void aSplitFollowsOnlyTheTransitionWhoseConditionHolds() throws Exception {
    // With amount 500 the first condition (500 > 100) holds and the second (500 <= 100) does not,
    // so only C0 runs.
    Map<String, Element> graph = branches("SplitByAmount", "<amount>500</amount>",
      expression(1, null, "Order.amount", ">", "100"),
      expression(1, null, "Order.amount", "<=", "100"));

    assertEquals("[C0]", executed(graph, 2).toString());
  }

  /**
   * "and" binds before "or", brackets before both; functions apply to the right-hand item; a
   * literal is read as the other side's type; a comparison with an unset attribute fails.
   */
  @Test
  void conditionsFollowPrecedenceFunctionsAndTypes() throws Exception {
    // The order leaves note unset. Conditions 0 to 5 become routes C0 to C5 in the order given.
    Map<String, Element> graph = branches("ConditionForms",
      "<amount>500</amount><region>EU</region><rush>false</rush><price>12.50</price>"
        + "<due>20240301</due>",
      // true or (false and false)
      expression(1, null, "Order.amount", ">", "100")
        + expression(2, "or", "Order.region", "==", "\"US\"")
        + expression(3, "and", "Order.rush", "==", "true"),
      // (true or false) and false
      bracketed(expression(1, null, "Order.amount", ">", "100"), "1", null)
        + bracketed(expression(2, "or", "Order.region", "==", "\"US\""), null, "1")
        + expression(3, "and", "Order.rush", "==", "true"),
      function(1, "not", "Order.rush") + function(2, "isNothing", "Order.note"),
      expression(1, null, "Order.note", "!=", "\"x\""),
      expression(1, null, "Order.price", ">=", "12.5")
        + expression(2, "and", "Order.due", "<", "20240302"),
      expression(1, null, "Order.region", "<", "\"FR\""));

    // C1 fails on its trailing "and". C3 fails because note is unset. C4 reads 12.5 as MONEY and
    // 20240302 as DATE. C5 holds because "EU" sorts before "FR".
    assertEquals("[C0, C2, C4, C5]", executed(graph, 6).toString());
  }

  @Test
  void aWhileLoopRunsItsBodyWhileItsConditionHolds() throws Exception {
    // Loop begin 3 and loop end 5 name each other as block endpoints. Activity 4 is the body.
    String activities = "<loop-begin-activity id=\"3\" category=\"AC1\">" + name("Loop")
      + "<join type=\"none\"/><split type=\"none\"/><loop-type name=\"while\"/>"
      + "<condition>" + expression(1, null, "Context_Loop.loopCount", "<", "3")
      + "</condition><block-endpoint-ref activity-id=\"5\"/></loop-begin-activity>"
      + route(4, "Body", "none", "none")
      + "<loop-end-activity id=\"5\" category=\"AC1\">" + name("LoopEnd")
      + "<join type=\"none\"/><split type=\"none\"/><block-endpoint-ref activity-id=\"3\"/>"
      + "</loop-end-activity>";
    // The chain is start 1, loop 3, body 4, loop end 5, end 99.
    String transitions = transition(2, 1, 3, null) + transition(3, 3, 4, null)
      + transition(4, 4, 5, null) + transition(5, 5, 99, null);
    Map<String, Element> graph = run("WhileLoop", activities, transitions,
      "<amount>1</amount>");

    // The condition loopCount < 3 lets the body run three times.
    assertEquals("3", graph.get("Body").getAttribute("ITERATIONS"));
  }

  /**
   * Runs a process whose route "Split" (an "and" split) leads, under the given conditions, to
   * routes C0, C1... that meet again at an "and" join before the end.
   */
  private static Map<String, Element> branches(String processName, String order,
    String... conditions) throws Exception {
    // Split is 2, Join is 98 and the end is 99. The routes Ci take IDs from 3 upward.
    String activities = route(2, "Split", "and", "none")
      + route(98, "Join", "none", "and");
    String transitions = transition(1, 1, 2, null) + transition(98, 98, 99, null);

    for (int i = 0; i < conditions.length; i++) {
      activities += route(3 + i, "C" + i, "none", "none");
      // Only the edge out of the split carries the condition. For i = 0 the transitions are 2
      // (Split to C0) and 3 (C0 to Join). At i = 48 the ID 2 + 2i would reach 98 and clash with
      // the join's transition, so fewer than 48 conditions fit.
      transitions += transition(2 + 2 * i, 2, 3 + i, conditions[i])
        + transition(3 + 2 * i, 3 + i, 98, null);
    }
    return run(processName, activities, transitions, order);
  }

  /**
   * Imports and releases a process (a start with ID 1, the given activities and transitions, an
   * end with ID 99), starts it with the given Order attributes, runs the queue and
   * returns the nodes of its instance graph by label.
   */
  private static Map<String, Element> run(String processName, String activities,
    String transitions, String order) throws Exception {
    release(importDefinition(definition(processName, kOrderAttributes, activities,
      transitions)));

    // The fragment is wrapped in an Order element, the WDO that kOrderAttributes describes.
    ProcessInstanceID instance = key(start(processName, "<Order>" + order + "</Order>"));
    String graph = tx(() -> ProcessInstanceAdmin.getInstanceGraph(instance).workflowGraphXML);
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
      new InputSource(new StringReader(graph))).getElementsByTagName("NODE");
    Map<String, Element> byLabel = new HashMap<String, Element>();

    for (int i = 0; i < nodes.getLength(); i++) {
      // Nodes are keyed by label, so a repeated label keeps only the last node.
      byLabel.put(((Element) nodes.item(i)).getAttribute("LABEL"), (Element) nodes.item(i));
    }
    return byLabel;
  }

  /** Which of the routes C0 to C(count - 1) ran. */
  private static TreeSet<String> executed(Map<String, Element> graph, int count) {
    // A TreeSet makes toString list the routes in sorted order. That is stable for up to ten
    // routes, since "C10" would sort before "C2".
    TreeSet<String> result = new TreeSet<String>();

    for (int i = 0; i < count; i++) {
      // An empty or absent IS-EXECUTED attribute reads as false.
      if (Boolean.parseBoolean(graph.get("C" + i).getAttribute("IS-EXECUTED"))) {
        result.add("C" + i);
      }
    }
    return result;
  }

  /**
   * A route activity with the given split and join types.
   */
  private static String route(int id, String label, String split, String join) {
    return "<route-activity id=\"" + id + "\" category=\"AC1\">" + name(label)
      + "<join type=\"" + join + "\"/><split type=\"" + split + "\"/></route-activity>";
  }

  /**
   * A null conjunction leaves the attribute out, as the first expression of a condition needs.
   */
  private static String expression(int id, String conjunction, String lhs, String operation,
    String rhs) {
    // < and > become entities, and quotes in the right-hand side become &quot;, so a literal such
    // as "US" fits inside the double-quoted attribute.
    return "<expression id=\"" + id + "\" data-item-lhs=\"" + lhs + "\" operation=\""
      + operation.replace("<", "&lt;").replace(">", "&gt;") + "\" data-item-rhs=\""
      + rhs.replace("\"", "&quot;") + "\"" + (conjunction == null ? ""
        : " conjunction=\"" + conjunction + "\"") + "/>";
  }

  /**
   * A function expression has no left-hand item; the function applies to the right-hand one.
   */
  private static String function(int id, String function, String rhs) {
    return "<expression id=\"" + id + "\" data-item-rhs=\"" + rhs + "\" function=\""
      + function + "\"/>";
  }

  private static String bracketed(String expression, String opening, String closing) {
    // The bracket attributes are inserted before "/>". One expression has exactly one, while a
    // string of several expressions would bracket each of them.
    return expression.replace("/>", (opening == null ? "" : " opening-brackets=\"" + opening
      + "\"") + (closing == null ? "" : " closing-brackets=\"" + closing + "\"") + "/>");
  }
}
