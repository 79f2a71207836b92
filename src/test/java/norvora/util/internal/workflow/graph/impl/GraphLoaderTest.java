/*
 * Builds process definitions in memory with definition(), lays them out with
 * GraphLoader.createGraph and reads the XML through GraphDocument, so no database is involved. One
 * test checks that an end activity reached straight from the start is still drawn below the
 * deepest chain; the other checks that a backward transition is drawn with a reversed arrow while
 * every edge still joins adjacent rows and no two nodes share a cell.
 */
package norvora.util.internal.workflow.graph.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BaseActivity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.LocalizedText;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * Lays out in-memory process definitions through GraphLoader (no database):
 * the branches that move the end node down and split opposite transitions.
 */
class GraphLoaderTest {

  @Test
  void endIsMovedBelowTheDeepestActivity() throws Exception {
    // C has no outgoing transition, so it ends deeper than the end activity.
    GraphDocument graph = layout(definition(
        new Object[][] {{new StartProcessActivity(), 1, "Start"},
          {new ManualActivity(), 2, "A"}, {new ManualActivity(), 3, "B"},
          {new ManualActivity(), 4, "C"}, {new EndProcessActivity(), 5, "End"}},
        new long[][] {{11, 1, 2}, {12, 2, 3}, {13, 3, 4}, {14, 1, 5}}));

    for (Element node : graph.nodes) {
      if (!"5".equals(node.getAttribute("ID"))) {
        // Every other node must lie above End.
        assertTrue(graph.row(node.getAttribute("ID")) < graph.row("5"));
      }
    }
    Element lastEdge = graph.edgeTo("5");

    // The edge into End is a piece of transition 14; since it must come from the row just above
    // End, it is drawn from another node and REAL-FROM names Start, ID 1.
    assertEquals("14", lastEdge.getAttribute("TRANSITION-ID"));
    assertEquals("1", lastEdge.getAttribute("REAL-FROM"));
    graph.assertEdgesJoinAdjacentRows();
  }

  @Test
  void oppositeTransitionsAreDrawnWithAReversedDetour() throws Exception {
    GraphDocument graph = layout(definition(
        new Object[][] {{new StartProcessActivity(), 1, "Start"},
          {new ManualActivity(), 2, "A"}, {new ManualActivity(), 3, "B"},
          {new EndProcessActivity(), 4, "End"}},
        new long[][] {{11, 1, 2}, {12, 2, 3}, {13, 3, 2}, {14, 3, 4}}));

    // Every transition appears on some edge, including 13, which runs back from B to A.
    assertEquals(Set.of("11", "12", "13", "14"), graph.transitionIDs());
    for (Element edge : graph.edges) {
      // Only pieces of transition 13 carry REVERSE-ARROW true; a missing attribute parses as
      // false.
      assertEquals("13".equals(edge.getAttribute("TRANSITION-ID")),
          Boolean.parseBoolean(edge.getAttribute("REVERSE-ARROW")));
    }
    graph.assertEdgesJoinAdjacentRows();
    // Nodes added for the detour must not land on any other node's cell.
    graph.assertNoSharedCells();
  }

  /**
   * Builds a process definition: each activity row is {activity, id, name},
   * each transition row {id, from, to}.
   */
  private static ProcessDefinition definition(Object[][] activityRows,
      long[][] transitionRows) {
    ProcessDefinition definition = new ProcessDefinition();
    List<Activity> activities = new ArrayList<Activity>();

    for (Object[] row : activityRows) {
      // row[0] must be a BaseActivity and row[1] an Integer, or the casts throw
      // ClassCastException.
      BaseActivity activity = (BaseActivity) row[0];

      activity.setIdentifier((Integer) row[1]);
      activity.setName(new LocalizedText());
      activity.setNameForUserLocale((String) row[2]);
      activity.setSplitTypeCode("ST3");
      activity.setJoinTypeCode("JT3");
      activities.add(activity);
      // The start activity is also registered as the definition's start.
      if (activity instanceof StartProcessActivity) {
        definition.setStartActivity((StartProcessActivity) activity);
      }
    }
    List<Transition> transitions = new ArrayList<Transition>();

    for (long[] row : transitionRows) {
      Transition transition = new Transition();

      transition.setIdentifier(row[0]);
      transition.setFromActivityId(row[1]);
      transition.setToActivityId(row[2]);
      // Each transition is linked back to the definition that holds it.
      transition.setProcess(definition);
      transitions.add(transition);
    }
    definition.setActivities(activities);
    definition.setTransitions(transitions);
    definition.setActivitiesLoaded();
    return definition;
  }

  private static GraphDocument layout(ProcessDefinition definition) throws Exception {
    // createGraph returns the XML string that GraphDocument parses.
    return new GraphDocument(new GraphLoader().createGraph(definition));
  }
}
