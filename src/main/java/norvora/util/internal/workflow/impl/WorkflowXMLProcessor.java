package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppRuntimeException;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;
import norvora.util.message.WORKFLOW;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class is used to marshall and unmarshall XML for all types of snapshots.
 */
public final class WorkflowXMLProcessor {

  static final String kWDOSnapshotElement = "wdo-snapshot";

  static final String kWDOInstanceElement = "wdo-instance";

  static final String kListWDOInstanceElement = "list-wdo-instance";

  static final String kWDOElement = "wdo";

  static final String kListWDOElement = "list-wdo";

  static final String kNameAttribute = "name";

  static final String kAttributeElement = "attribute";

  static final String kValueAttribute = "value";

  /**
   * Each thread gets its own parser because a DocumentBuilder is not safe to share between
   * threads; the instance is reused for every parse and newDocument call on that thread.
   */
  private static ThreadLocal<DocumentBuilder> stDocumentBuilder = new ThreadLocal<DocumentBuilder>() {

    @Override
    synchronized protected DocumentBuilder initialValue() {
      // Create a builder factory
      final DocumentBuilderFactory builderFactory = DocumentBuilderFactory
          .newInstance();

      // No validation
      builderFactory.setValidating(false);

      // Do not resolve external entities
      builderFactory.setExpandEntityReferences(false);
      // External entities are not expanded and XInclude is off, so parsing a stored snapshot never
      // pulls in content from outside the given string.
      builderFactory.setXIncludeAware(false);

      // Create the builder
      try {
        // Reject document type declarations
        builderFactory.setFeature(
          "http://apache.org/xml/features/disallow-doctype-decl", true);
        // The disallow-doctype-decl feature is applied before the builder is created, so any input
        // with a DOCTYPE fails to parse and surfaces as the unmarshal error.
        return builderFactory.newDocumentBuilder();
      } catch (final ParserConfigurationException e) {
        // A parser that cannot be configured is treated as fatal; the exception reaches whichever
        // caller first touches the builder on this thread.
        throw new AppRuntimeException(e);
      }
    }
  };

  /**
   * Transformers are not thread safe either, so each thread keeps one for all writeXML calls. Only
   * the output method is set; indentation and the XML declaration stay at the factory defaults.
   */
  private static ThreadLocal<Transformer> stTransformer = new ThreadLocal<Transformer>() {

    @Override
    synchronized protected Transformer initialValue() {

      Transformer transformer;

      try {

        transformer = TransformerFactory.newInstance().newTransformer();
      } catch (final TransformerConfigurationException e) {

        // re-throw
        throw new AppRuntimeException(e);
      }

      transformer.setOutputProperty(OutputKeys.METHOD, "xml");

      return transformer;
    }
  };

  private WorkflowXMLProcessor() {

  }

  /**
   * This method unmarshalls a snapshot list of workflow information from XML.
   * It creates WDO, List WDO and Snapshot instances from the XML input.
   *
   * @param xml The input XML
   *
   * @return An instance of WDOSnapshotList
   */
  public static WDOSnapshotList unmarshalWDOSnapshotList(final String xml) {

    // Top-level elements named list-wdo become ListWDO entries; every other element, whatever its
    // tag, is read as a WDO snapshot. Text and whitespace nodes between elements are skipped.
    final WDOSnapshotList wdoSnapshot = new WDOSnapshotList();

    Document document = null;

    // Parse the XML
    try {
      document = parseXML(xml);

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      // Every parse failure, including a DOCTYPE rejected by the builder settings, is rethrown as
      // the same unmarshal error with the cause attached.
      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_UNMARSHAL_OBJECT_FROM_XML, e);
    }

    final List<Object> wdos = new ArrayList<Object>();
    final List<Object> listWdos = new ArrayList<Object>();

    // The root element's own tag is not checked, so any root is accepted as long as its children
    // follow the snapshot layout.
    final Element rootElement = document.getDocumentElement();

    // Find the main child nodes
    final NodeList childNodes = rootElement.getChildNodes();

    final int numberOfChildNodes = childNodes.getLength();

    for (int i = 0; i < numberOfChildNodes; i++) {

      final Node currentNode = childNodes.item(i);

      if (currentNode.getNodeType() == Node.ELEMENT_NODE) {

        final Element currentElement = (Element) currentNode;

        // List WDO, otherwise single WDO
        if (currentElement.getTagName().equals(kListWDOElement)) {

          listWdos.add(getListWDO(currentElement));
        } else {
          wdos.add(getWDOSnapshot(currentElement));
        }
      }
    }

    // An input with no child elements still yields a snapshot list, holding two empty lists rather
    // than nulls.
    wdoSnapshot.setWDOs(wdos);

    wdoSnapshot.setListWDOs(listWdos);

    return wdoSnapshot;
  }

  /**
   * This method marshalls a snapshot list of workflow information to XML. It
   * traverses an instance of WDOSnapshotList and stores all WDOSnapshot,
   * ListWDO and WDOAttributeSnapshot data in memory as an XML document.
   *
   * @param snapshot The snapshot list to be marshalled
   *
   * @return A String representation of the generated XML document
   */
  public static String marshalWDOSnapshotList(final WDOSnapshotList snapshot) {

    Document document = null;

    try {
      // Create a document
      document = createDocument();

      // Append the root element
      document.appendChild(document.createElement(kWDOSnapshotElement));

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      // Creating the document and appending the root are wrapped together, so a failure in either
      // reports as a marshal error.
      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);
    }

    final Element rootElement = document.getDocumentElement();

    // Process all of the WDOs
    for (final Object obj : snapshot.getWDOs()) {
      // The lists hold Object, so an element of any other type fails here with a
      // ClassCastException rather than an AppRuntimeException.
      final WDOSnapshot wdoSnapshot = (WDOSnapshot) obj;

      // All WDOs are written before all list WDOs, so any interleaving of the two kinds is not
      // preserved, although unmarshalling restores each list in its own order.
      rootElement.appendChild(createWDOSnapshotElement(document, wdoSnapshot,
        kWDOElement));
    }

    // Process all of the List WDOs
    for (final Object obj : snapshot.getListWDOs()) {

      final ListWDO listWDO = (ListWDO) obj;

      rootElement.appendChild(createListWDOElement(document, listWDO,
        kListWDOElement));

    }

    String xmlString = null;

    // Turn the DOM into a string.
    try {

      // Generate the XML
      xmlString = writeXML(document);

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);
    }

    return xmlString;
  }

  /**
   * This method unmarshalls a WDO or ListWDO snapshot from the passed in XML
   * data.
   *
   * @param xml The input XML
   *
   * @return ListWDO If the passed in XML contains a list WDO instance it
   *         will generate an instance of ListWDO containing the snapshot data.
   *         Otherwise, an instance of WDOSnapshot will be returned.
   */
  public static Object unmarshalUnknownInstance(final String xml) {

    // This is a plain substring test on the whole text, not on the root tag, so a WDO instance
    // whose name or attribute value contains "list-wdo-instance" is read as a ListWDO.
    if (xml.contains(kListWDOInstanceElement)) {

      return unmarshalListWDOInstance(xml);
    } else {
      return unmarshalWDOInstance(xml);
    }
  }

  /**
   * This method marshalls a WDO or ListWDO snapshot to XML.
   *
   * @param object The WDOSnapshot or ListWDO to be marshalled
   *
   * @return String Returns the generated XML as a String
   */
  public static String marshalUnknownInstance(final Object object) {

    // Anything that is not a WDOSnapshot, including null, goes down the ListWDO path; null reaches
    // marshalListWDOInstance and a foreign type throws ClassCastException.
    if (WDOSnapshot.class.isInstance(object)) {

      return marshalWDOInstance((WDOSnapshot) object);
    } else {
      return marshalListWDOInstance((ListWDO) object);
    }
  }

  /**
   * This method unmarshalls a ListWDO snapshot from the passed in XML data.
   *
   * @param xml The input XML
   *
   * @return ListWDO ListWDO containing the process snapshot data.
   */
  public static ListWDO unmarshalListWDOInstance(final String xml) {

    final ListWDO listWDO = new ListWDO();

    Document document = null;

    // Parse the XML
    try {
      document = parseXML(xml);

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_UNMARSHAL_OBJECT_FROM_XML, e);
    }

    final List<WDOSnapshot> wdos = new ArrayList<WDOSnapshot>();

    final Element rootElement = document.getDocumentElement();

    // getAttribute returns an empty string, not null, when the attribute is absent, so a nameless
    // root gives an empty name.
    listWDO.setName(rootElement.getAttribute(kNameAttribute));
    // Find the main child nodes
    final NodeList childNodes = rootElement.getChildNodes();

    final int numberOfChildNodes = childNodes.getLength();

    for (int i = 0; i < numberOfChildNodes; i++) {

      final Node currentNode = childNodes.item(i);

      if (currentNode.getNodeType() == Node.ELEMENT_NODE) {

        final Element currentElement = (Element) currentNode;
        // Every child element is read as a WDO snapshot regardless of its tag.
        wdos.add(getWDOSnapshot(currentElement));
      }
    }

    listWDO.setWDOs(wdos);

    return listWDO;
  }

  /**
   * This method marshalls a ListWDO snapshot to XML.
   *
   * @param listWDO The snapshot of WDO instances.
   *
   * @return String Returns the generated XML as a String
   */
  public static String marshalListWDOInstance(final ListWDO listWDO) {

    Document document = null;

    try {
      // Create a document
      document = createDocument();

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);
    }

    // The list element itself becomes the document root, named list-wdo-instance, which is the
    // marker unmarshalUnknownInstance searches for.
    document.appendChild(createListWDOElement(document, listWDO,
      kListWDOInstanceElement));

    String xmlString = null;

    // Turn the DOM into a string.
    try {

      // Generate the XML
      xmlString = writeXML(document);

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);
    }

    return xmlString;
  }

  /**
   * This method unmarshalls a WDO snapshot from the passed in XML data.
   *
   * @param xml The input XML
   *
   * @return WDOSnapshot WDOSnapshot containing the process snapshot data.
   */
  public static WDOSnapshot unmarshalWDOInstance(final String xml) {

    final WDOSnapshot wdo = new WDOSnapshot();

    Document document = null;

    // Parse the XML
    try {
      document = parseXML(xml);

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_UNMARSHAL_OBJECT_FROM_XML, e);
    }

    final List<WDOAttributeSnapshot> attributes = new ArrayList<WDOAttributeSnapshot>();

    final Element rootElement = document.getDocumentElement();

    // An absent name attribute gives an empty string.
    wdo.setName(rootElement.getAttribute(kNameAttribute));
    // Find the main child nodes
    final NodeList childNodes = rootElement.getChildNodes();

    final int numberOfChildNodes = childNodes.getLength();

    for (int i = 0; i < numberOfChildNodes; i++) {

      final Node currentNode = childNodes.item(i);

      if (currentNode.getNodeType() == Node.ELEMENT_NODE) {

        final Element currentElement = (Element) currentNode;

        // Every child element is read as an attribute snapshot regardless of its tag; nested
        // children of those elements are ignored.
        attributes.add(getWDOAttributeSnapshot(currentElement));
      }
    }

    wdo.setWDOSnapshotAttributes(attributes);

    return wdo;
  }

  /**
   * This method marshalls a WDO snapshot to XML.
   *
   * @param wdo The snapshot of the WDO attributes.
   *
   * @return String Returns the generated XML as a String
   */
  public static String marshalWDOInstance(final WDOSnapshot wdo) {

    Document document = null;

    try {
      // Create a document
      document = createDocument();

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);
    }

    // The root is named wdo-instance; unmarshalling does not check this name.
    document.appendChild(createWDOSnapshotElement(document, wdo,
      kWDOInstanceElement));

    String xmlString = null;

    // Turn the DOM into a string.
    try {

      // Generate the XML
      xmlString = writeXML(document);

      // This catch block changes the passed in exception into an appropriate
      // type and re-throws it.
    } catch (final Exception e) {

      throw new AppRuntimeException(
        WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);
    }

    return xmlString;
  }

  /**
   * This method creates a ListWDO XML element from a given DOM document.
   *
   * @param document Used to create the element.
   * @param listWDO Snapshot containing the WDO data to be used to generate the
   *          element.
   * @param elementName Name of the element.
   *
   * @return An element containing the ListWDO data.
   */
  private static Element createListWDOElement(final Document document,
    final ListWDO listWDO, final String elementName) {

    // Create the element
    final Element element = document.createElement(elementName);

    // Set the name attribute
    element.setAttribute(kNameAttribute, listWDO.getName());

    // Process all of the WDOs in the list
    for (final Object obj : listWDO.getWDOs()) {

      // Nested entries are always written as wdo elements, whatever name the list element itself
      // has.
      final WDOSnapshot wdoSnapshot = (WDOSnapshot) obj;

      element.appendChild(createWDOSnapshotElement(document, wdoSnapshot,
        kWDOElement));
    }

    return element;
  }

  /**
   * This method creates a WDOSnapshot XML element from a given DOM document.
   *
   * @param document Used to create the element.
   * @param wdoSnapshot Snapshot containing the WDO data to be used to generate
   *          the element.
   * @param elementName Name of the element.
   *
   * @return An element containing the WDO data.
   */
  private static Element createWDOSnapshotElement(final Document document,
    final WDOSnapshot wdoSnapshot, final String elementName) {

    // Create the element
    final Element element = document.createElement(elementName);

    // Set the name attribute
    element.setAttribute(kNameAttribute, wdoSnapshot.getName());

    // Process all of the WDO attributes
    for (final Object obj : wdoSnapshot.getWDOSnapshotAttributes()) {

      // Attributes are written in list order, and unmarshalling reads them back in document order,
      // so the order survives a round trip.
      final WDOAttributeSnapshot wdoAttributeSnapshot = (WDOAttributeSnapshot) obj;

      element.appendChild(createWDOAttributeElement(document,
        wdoAttributeSnapshot));
    }

    return element;
  }

  /**
   * This method creates a WDOAttributeSnapshot XML element from a given DOM
   * document.
   *
   * @param document Used to create the element.
   * @param wdoAttributeSnapshot Snapshot containing the WDO attribute data to
   *          be used to generate the element.
   *
   * @return An element containing the WDO attribute data.
   */
  private static Element createWDOAttributeElement(final Document document,
    final WDOAttributeSnapshot wdoAttributeSnapshot) {

    // Create the element
    final Element element = document.createElement(kAttributeElement);

    // Set the name attribute
    element.setAttribute(kNameAttribute, wdoAttributeSnapshot.getName());

    // Set the value attribute
    element.setAttribute(kValueAttribute, wdoAttributeSnapshot.getValue());

    // Name and value are both stored as XML attributes, so characters are escaped by the
    // serializer and line breaks in a value may come back normalised to spaces after parsing.
    return element;
  }

  /**
   * This method reads the internal workflow data from the passed in List WDO
   * element. It populates an instance of ListWDO with all of the data read from
   * the element.
   *
   * @param listWDOElement The element from which the information will be read.
   *
   * @return ListWDO is the instance that will be used to store the list WDO
   *         snapshot.
   *
   */
  private static ListWDO getListWDO(final Element listWDOElement) {

    // Child elements are taken as WDOs without checking their tag, mirroring how
    // createListWDOElement writes them.
    final ListWDO listWDO = new ListWDO();
    final List<WDOSnapshot> wdos = new ArrayList<WDOSnapshot>();

    // Set the name attribute
    listWDO.setName(listWDOElement.getAttribute(kNameAttribute));

    // Find the main child nodes
    final NodeList childNodes = listWDOElement.getChildNodes();

    final int numberOfChildNodes = childNodes.getLength();

    for (int i = 0; i < numberOfChildNodes; i++) {

      final Node currentNode = childNodes.item(i);

      if (currentNode.getNodeType() == Node.ELEMENT_NODE) {

        final Element currentElement = (Element) currentNode;

        wdos.add(getWDOSnapshot(currentElement));
      }
    }

    listWDO.setWDOs(wdos);

    return listWDO;
  }

  /**
   * This method reads the internal workflow data from the passed in WDO
   * element. It populates an instance of WDOSnapshot with all of the data read
   * from the element.
   *
   * @param wdoSnapshotlement The element from which the information will be
   *          read.
   *
   * @return WDOSnapshot is the instance that will be used to store the WDO
   *         snapshot and its attributes.
   *
   */
  private static WDOSnapshot getWDOSnapshot(final Element wdoSnapshotlement) {

    // A missing name attribute becomes an empty string rather than null, so null names do not
    // survive a round trip.
    final WDOSnapshot wdo = new WDOSnapshot();

    wdo.setName(wdoSnapshotlement.getAttribute(kNameAttribute));

    final List<WDOAttributeSnapshot> attributes = new ArrayList<WDOAttributeSnapshot>();

    final NodeList childNodes = wdoSnapshotlement.getChildNodes();

    final int numberOfChildNodes = childNodes.getLength();

    for (int i = 0; i < numberOfChildNodes; i++) {

      final Node currentNode = childNodes.item(i);

      if (currentNode.getNodeType() == Node.ELEMENT_NODE) {

        final Element currentElement = (Element) currentNode;

        attributes.add(getWDOAttributeSnapshot(currentElement));
      }
    }

    wdo.setWDOSnapshotAttributes(attributes);

    return wdo;
  }

  /**
   * This method reads the given WDOAttributeSnapshot XML element and returns
   * it to the caller.
   *
   * @param attributeSnapshotElement The element to be converted.
   *
   * @return Returns the generated WDOAttributeSnapshot
   */
  private static WDOAttributeSnapshot getWDOAttributeSnapshot(
    final Element attributeSnapshotElement) {

    // Absent name or value attributes are read as empty strings.
    final WDOAttributeSnapshot attributeSnapshot = new WDOAttributeSnapshot();

    // Set the name attribute
    attributeSnapshot.setName(attributeSnapshotElement.getAttribute(kNameAttribute));

    // Set the value attribute
    attributeSnapshot.setValue(attributeSnapshotElement.getAttribute(kValueAttribute));

    return attributeSnapshot;
  }

  /**
   * This method creates a DOM Document object.
   *
   * @return Document Instance of Document.
   *
   */
  private static Document createDocument() {

    // Uses this thread's builder; the new document is independent of earlier ones.
    return stDocumentBuilder.get().newDocument();
  }

  /**
   * This method parses an XML document in a string format and converts it to a
   * document.
   *
   * @param xml The input XML
   *
   * @return Document The converted document
   */
  private static Document parseXML(final String xml) throws SAXException,
    IOException {

    // Reading from a character stream means any encoding declared in the XML prolog is not used to
    // decode the text.
    final InputSource inputSource = new InputSource(new StringReader(xml));

    // The builder is shared across calls on this thread and is reused here without a reset; a
    // parse error propagates to the caller as SAXException.
    return stDocumentBuilder.get().parse(inputSource);
  }

  /**
   * This method writes out an XML document to a string.
   *
   * @param document The document to be written.
   *
   * @return String The returned XML document as a string.
   *
   */
  private static String writeXML(final Document document)
    throws TransformerException {

    final Source source = new DOMSource(document);

    final Writer writer = new StringWriter();

    final Result result = new StreamResult(writer);

    // Perform the transformation
    stTransformer.get().transform(source, result);

    // The writer holds the whole document in memory; closing a StringWriter would have no effect,
    // so it is left open.
    return writer.toString();
  }

}
