/*
 * Imports a small process with an XOR split through EngineTestSupport and checks two graphs of it:
 * the stored definition's graph from ProcessAdmin.getGraphXML, and a started instance's graph from
 * ProcessInstanceAdmin.getInstanceGraph after runQueue. Each test imports the same activities and
 * transitions under its own process name; only the instance test releases and starts its process.
 * The graph calls run through tx, and their XML is read with GraphDocument.
 */
package norvora.util.internal.workflow.graph.impl;

import static norvora.util.workflow.impl.EngineTestSupport.definition;
import static norvora.util.workflow.impl.EngineTestSupport.importDefinition;
import static norvora.util.workflow.impl.EngineTestSupport.key;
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

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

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
    // The import result gives the process ID and version number that identify the stored
    // definition.
    ImportProcessResult imported = importProcess("GraphOfDefinition");
    ProcessVersionDetails version = new ProcessVersionDetails();

    version.processID = imported.processID;
    version.processVersionNo = imported.processVersionNo;
    GraphDocument graph = new GraphDocument(tx(() -> ProcessAdmin.getGraphXML(version)
      .workflowGraphXML));
    // Start is row 0 and Split 1; Check and Reject are both one step after Split, at row 2;
    // Approve is 3; Join sits below the longer branch at 4; End is 5.
    String[] labels = {"Start", "Split", "Check", "Approve", "Reject", "Join", "End"};
    // one level per step of the longest path; Reject shares a level with Check
    int[] rows = {0, 1, 2, 3, 2, 4, 5};

    for (int i = 0; i < labels.length; i++) {
      // Every activity is reported with HIDDEN false.
      assertEquals("false", graph.node(labels[i]).getAttribute("HIDDEN"), labels[i]);
      assertEquals(rows[i], graph.row(graph.node(labels[i])), "row of " + labels[i]);
    }
    assertEquals("AT5", graph.node("Split").getAttribute("ACTIVITY-TYPE"));
    assertEquals("XOR", graph.node("Split").getAttribute("SPLIT-TYPE"));
    // Check and Reject share row 2, so they must be in different columns.
    assertNotEquals(graph.node("Check").getAttribute("X"), graph.node("Reject").getAttribute("X"));
    graph.assertEdgesJoinAdjacentRows();
    // Transitions 1 to 7 each appear on at least one edge.
    assertEquals(7, graph.transitionIDs().size());
    // ORDER follows the split's transition-id list: transition 2 to Check first, 5 to Reject
    // second.
    assertEquals("1", graph.edge("Split", "Check").getAttribute("ORDER"));
    assertEquals("2", graph.edge("Split", "Reject").getAttribute("ORDER"));
  }

  @Test
  void instanceGraphMarksTheActivitiesItCompleted() throws Exception {
    // The imported version is released before the process is started by name.
    release(importProcess("GraphOfInstance"));
    // key takes the instance ID from the result of startProcess.
    ProcessInstanceID instance = key(tx(() -> EnactmentService.startProcess(
      "GraphOfInstance", Collections.emptyList())));

    // With no conditions on the split, the first transition is taken, so the instance runs Start,
    // Split, Check, Approve, Join, End and never reaches Reject.
    runQueue();
    GraphDocument graph = new GraphDocument(tx(
      () -> ProcessInstanceAdmin.getInstanceGraph(instance).workflowGraphXML));

    for (String label : new String[] {"Start", "Split", "Check", "Approve", "Join", "End"}) {
      assertEquals("true", graph.node(label).getAttribute("IS-EXECUTED"), label);
      assertEquals("COMPLETED", graph.node(label).getAttribute("STATUS"), label);
      assertEquals("1", graph.node(label).getAttribute("ITERATIONS"), label);
    }
    // Reject was never reached, so it is not executed and has an empty status.
    assertEquals("false", graph.node("Reject").getAttribute("IS-EXECUTED"));
    assertEquals("", graph.node("Reject").getAttribute("STATUS"));
    for (Element edge : graph.edges) {
      // Real endpoints are used so every piece of a transition into or out of Reject counts, i.e.
      // transitions 5 and 6.
      boolean viaReject = "Reject".equals(graph.realFrom(edge).getAttribute("LABEL"))
          || "Reject".equals(graph.realTo(edge).getAttribute("LABEL"));

      assertEquals(!viaReject, Boolean.parseBoolean(edge.getAttribute("IS-EXECUTED")));
    }
  }

  private static ImportProcessResult importProcess(String name) throws Exception {
    // Every test builds its process from the same kActivities and kTransitions; only the name
    // differs.
    return importDefinition(definition(name, "", kActivities, kTransitions));
  }

  /**
   * A route activity in category AC1 with the given join type and the given split element spliced
   * in.
   */
  private static String route(int id, String label, String join, String split) {
    return "<route-activity id=\"" + id + "\" category=\"AC1\">" + name(label)
      + "<join type=\"" + join + "\"/>" + split + "</route-activity>";
  }
}
