/*
 * Parses a graph XML string with the JDK DOM parser, keeps the NODE and EDGE elements in document
 * order and indexes the nodes by their ID and LABEL attributes. Tests find nodes by label, follow
 * edges by FROM and TO, or by REAL-FROM and REAL-TO where present, read rows from Y, and assert
 * layout rules. When two nodes share an ID or label, the maps keep the later one while the nodes
 * list holds both.
 */
package norvora.util.internal.workflow.graph.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The NODE and EDGE elements of a graph document, as the graph tests read them.
 */
final class GraphDocument {

  /**
   * Document order; package-visible so tests can iterate every node and edge.
   */
  final List<Element> nodes = new ArrayList<Element>();
  final List<Element> edges = new ArrayList<Element>();
  private final Map<String, Element> nodesByID = new HashMap<String, Element>();
  private final Map<String, Element> nodesByLabel = new HashMap<String, Element>();

  GraphDocument(String xml) throws Exception {
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader(xml)));
    NodeList nodeList = document.getElementsByTagName("NODE");

    for (int i = 0; i < nodeList.getLength(); i++) {
      Element node = (Element) nodeList.item(i);

      nodes.add(node);
      // A later node with the same ID or LABEL replaces the earlier one in these maps.
      nodesByID.put(node.getAttribute("ID"), node);
      nodesByLabel.put(node.getAttribute("LABEL"), node);
    }
    NodeList edgeList = document.getElementsByTagName("EDGE");

    for (int i = 0; i < edgeList.getLength(); i++) {
      edges.add((Element) edgeList.item(i));
    }
  }

  /** The node of the activity with the given label. */
  Element node(String label) {
    // null when no node has the label.
    return nodesByLabel.get(label);
  }

  int row(Element node) {
    // getAttribute gives an empty string for a missing Y, so parseInt throws
    // NumberFormatException.
    return Integer.parseInt(node.getAttribute("Y"));
  }

  int row(String id) {
    return row(nodesByID.get(id));
  }

  Element from(Element edge) {
    return nodesByID.get(edge.getAttribute("FROM"));
  }

  Element to(Element edge) {
    return nodesByID.get(edge.getAttribute("TO"));
  }

  Element realFrom(Element edge) {
    // Uses REAL-FROM when the edge carries it, otherwise the drawn FROM node.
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
      // Compares by identity, which holds because both maps store the same Element instances; FROM
      // must match directly while the target is taken through REAL-TO.
      if (from(edge) == node(fromLabel) && realTo(edge) == node(toLabel)) {
        return edge;
      }
    }
    // Fails the calling test when no edge matches.
    throw new AssertionError("no edge " + fromLabel + "->" + toLabel);
  }

  /** The first edge into the node with the given ID. */
  Element edgeTo(String id) {
    for (Element edge : edges) {
      if (id.equals(edge.getAttribute("TO"))) {
        return edge;
      }
    }
    throw new AssertionError("no edge to " + id);
  }

  Set<String> transitionIDs() {
    Set<String> ids = new HashSet<String>();

    for (Element edge : edges) {
      // An edge without TRANSITION-ID adds the empty string, so such edges count once in the set.
      ids.add(edge.getAttribute("TRANSITION-ID"));
    }
    return ids;
  }

  void assertEdgesJoinAdjacentRows() {
    for (Element edge : edges) {
      // Every edge must drop exactly one row, e.g. FROM at Y=2 needs TO at Y=3.
      assertEquals(row(edge.getAttribute("FROM")) + 1, row(edge.getAttribute("TO")),
        "edge " + edge.getAttribute("FROM") + "->" + edge.getAttribute("TO"));
    }
  }

  void assertNoSharedCells() {
    Set<String> cells = new HashSet<String>();

    for (Element node : nodes) {
      // Set.add returns false for an X,Y pair already taken, which fails the test and names that
      // cell.
      assertTrue(cells.add(node.getAttribute("X") + "," + node.getAttribute("Y")),
        "two nodes at " + node.getAttribute("X") + "," + node.getAttribute("Y"));
    }
  }
}
