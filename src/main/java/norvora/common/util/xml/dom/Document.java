package norvora.common.util.xml.dom;

import java.util.ArrayList;

import org.jdom2.Content;

/**
 * An XML document (a JDOM document).
 */
public class Document extends org.jdom2.Document {

  private static final long serialVersionUID = 1L;

  /**
   * Creates a document holding the content of a JDOM document; the content
   * is moved out of that document.
   *
   * @param source the JDOM document
   */
  public Document(final org.jdom2.Document source) {
    // removeContent detaches the nodes from the source, because a JDOM node can have only one
    // parent. The source is left empty.
    setContent(new ArrayList<Content>(source.removeContent()));
    // The base URI is carried over so that relative references still resolve.
    setBaseURI(source.getBaseURI());
  }
}
