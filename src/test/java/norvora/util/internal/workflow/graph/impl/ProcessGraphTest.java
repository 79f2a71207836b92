package norvora.util.internal.workflow.graph.impl;

import static norvora.util.workflow.impl.EngineTestSupport.definition;
import static norvora.util.workflow.impl.EngineTestSupport.importDefinition;
import static norvora.util.workflow.impl.EngineTestSupport.name;
import static norvora.util.workflow.impl.EngineTestSupport.release;
import static norvora.util.workflow.impl.EngineTestSupport.runQueue;
import static norvora.util.workflow.impl.EngineTestSupport.transition;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import norvora.util.workflow.admin.impl.ProcessAdmin;
import norvora.util.workflow.impl.EnactmentService;
import norvora.util.workflow.impl.ProcessInstanceAdmin;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.util.workflow.struct.ProcessVersionDetails;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The graphs of a stored definition (ProcessAdmin.getGraphXML) and of a
 * process instance (ProcessInstanceAdmin.getInstanceGraph).
 */
class ProcessGraphTest {

  /**
   * The activities of the test process: an XOR split into Check then Approve, or Reject, and an
   * XOR join. The split's transitions have no conditions, so the engine takes the first.
   */
  private static final String kActivities = route(2, "Split", "none",
    "<split type=\"xor\"><transition-id idref=\"2\"/><transition-id idref=\"5\"/></split>")
    + route(3, "Check", "none", "<split type=\"none\"/>")
    + route(4, "Approve", "none", "<split type=\"none\"/>")
    + route(5, "Reject", "none", "<split type=\"none\"/>")
    + route(6, "Join", "xor", "<split type=\"none\"/>");

  /** The transitions from the start (1) through the activities to the end (99). */
  private static final String kTransitions = transition(1, 1, 2, null)
    + transition(2, 2, 3, null) + transition(3, 3, 4, null) + transition(4, 4, 6, null)
    + transition(5, 2, 5, null) + transition(6, 5, 6, null) + transition(7, 6, 99, null);

  @Test
  void definitionGraphListsEveryActivityAndTransitionOnConsistentLevels() throws Exception {
    ImportProcessResult imported = importProcess("GraphOfDefinition");
    ProcessVersionDetails version = new ProcessVersionDetails();

    version.processID = imported.processID;
    version.processVersionNo = imported.processVersionNo;
    Graph graph = new Graph(tx(() -> ProcessAdmin.getGraphXML(version)
      .workflowGraphXML));
    String[] labels = {"Start", "Split", "Check", "Approve", "Reject", "Join", "End"};
    // one level per step of the longest path; Reject shares a level with Check
    int[] rows = {0, 1, 2, 3, 2, 4, 5};

    for (int i = 0; i < labels.length; i++) {
      assertEquals("false", graph.node(labels[i]).getAttribute("HIDDEN"), labels[i]);
      assertEquals(rows[i], graph.row(graph.node(labels[i])), "row of " + labels[i]);
    }
    assertEquals("AT5", graph.node("Split").getAttribute("ACTIVITY-TYPE"));
    assertEquals("XOR", graph.node("Split").getAttribute("SPLIT-TYPE"));
    assertNotEquals(graph.node("Check").getAttribute("X"), graph.node("Reject").getAttribute("X"));
    Set<String> transitions = new HashSet<String>();

    for (Element edge : graph.edges) {
      assertEquals(graph.row(graph.from(edge)) + 1, graph.row(graph.to(edge)));
      transitions.add(edge.getAttribute("TRANSITION-ID"));
    }
    assertEquals(7, transitions.size());
    assertEquals("1", graph.edge("Split", "Check").getAttribute("ORDER"));
    assertEquals("2", graph.edge("Split", "Reject").getAttribute("ORDER"));
  }

  @Test
  void instanceGraphMarksTheActivitiesItCompleted() throws Exception {
    release(importProcess("GraphOfInstance"));
    ProcessInstanceID instance = new ProcessInstanceID();

    instance.processInstanceID = tx(() -> EnactmentService.startProcess(
      "GraphOfInstance", Collections.emptyList()));
    runQueue();
    Graph graph = new Graph(tx(() -> ProcessInstanceAdmin.getInstanceGraph(instance)
      .workflowGraphXML));

    for (String label : new String[] {"Start", "Split", "Check", "Approve", "Join", "End"}) {
      assertEquals("true", graph.node(label).getAttribute("IS-EXECUTED"), label);
      assertEquals("COMPLETED", graph.node(label).getAttribute("STATUS"), label);
      assertEquals("1", graph.node(label).getAttribute("ITERATIONS"), label);
    }
    assertEquals("false", graph.node("Reject").getAttribute("IS-EXECUTED"));
    assertEquals("", graph.node("Reject").getAttribute("STATUS"));
    for (Element edge : graph.edges) {
      boolean viaReject = "Reject".equals(graph.realFrom(edge).getAttribute("LABEL"))
          || "Reject".equals(graph.realTo(edge).getAttribute("LABEL"));

      assertEquals(!viaReject, Boolean.parseBoolean(edge.getAttribute("IS-EXECUTED")));
    }
  }

  private static ImportProcessResult importProcess(String name) throws Exception {
    return importDefinition(definition(name, "", kActivities, kTransitions));
  }

  /** The NODE and EDGE elements of a graph document. */
  private static final class Graph {
    final List<Element> edges = new ArrayList<Element>();
    final Map<String, Element> nodesByID = new HashMap<String, Element>();
    final Map<String, Element> nodesByLabel = new HashMap<String, Element>();

    Graph(String xml) throws Exception {
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(new StringReader(xml)));
      NodeList nodeList = document.getElementsByTagName("NODE");

      for (int i = 0; i < nodeList.getLength(); i++) {
        Element node = (Element) nodeList.item(i);

        nodesByID.put(node.getAttribute("ID"), node);
        nodesByLabel.put(node.getAttribute("LABEL"), node);
      }
      NodeList edgeList = document.getElementsByTagName("EDGE");

      for (int i = 0; i < edgeList.getLength(); i++) {
        edges.add((Element) edgeList.item(i));
      }
    }

    Element node(String label) {
      return nodesByLabel.get(label);
    }

    int row(Element node) {
      return Integer.parseInt(node.getAttribute("Y"));
    }

    Element from(Element edge) {
      return nodesByID.get(edge.getAttribute("FROM"));
    }

    Element to(Element edge) {
      return nodesByID.get(edge.getAttribute("TO"));
    }

    Element realFrom(Element edge) {
      return edge.hasAttribute("REAL-FROM") ? nodesByID.get(edge.getAttribute("REAL-FROM"))
          : from(edge);
    }

    Element realTo(Element edge) {
      return edge.hasAttribute("REAL-TO") ? nodesByID.get(edge.getAttribute("REAL-TO"))
          : to(edge);
    }

    /** The first edge on the way from one activity to another. */
    Element edge(String fromLabel, String toLabel) {
      for (Element edge : edges) {
        if (from(edge) == node(fromLabel) && realTo(edge) == node(toLabel)) {
          return edge;
        }
      }
      throw new AssertionError("no edge " + fromLabel + "->" + toLabel);
    }
  }

  private static String route(int id, String label, String join, String split) {
    return "<route-activity id=\"" + id + "\" category=\"AC1\">" + name(label)
      + "<join type=\"" + join + "\"/>" + split + "</route-activity>";
  }
}
