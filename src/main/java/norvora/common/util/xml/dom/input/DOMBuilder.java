package norvora.common.util.xml.dom.input;

import norvora.common.util.xml.dom.Document;

/**
 * Builds an XML document from a W3C DOM document.
 */
public class DOMBuilder {

  /**
   * Creates a builder.
   */
  public DOMBuilder() {
  }

  /**
   * Builds a document with the content of a W3C DOM document.
   *
   * @param domDocument the W3C DOM document
   * @return the document
   */
  public Document build(final org.w3c.dom.Document domDocument) {
    // The document JDOM builds is only a carrier. Its content moves into the returned document and
    // it is left empty.
    return new Document(new org.jdom2.input.DOMBuilder().build(domDocument));
  }
}
