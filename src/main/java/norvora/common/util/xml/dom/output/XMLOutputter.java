package norvora.common.util.xml.dom.output;

import java.io.IOException;
import java.io.Writer;

import norvora.common.util.xml.dom.Document;

/**
 * Writes XML documents as text.
 */
public class XMLOutputter {

  /** The JDOM outputter. */
  private final org.jdom2.output.XMLOutputter outputter;

  /**
   * Creates an outputter with the given layout.
   *
   * @param format the layout
   */
  public XMLOutputter(final Format format) {
    // The layout is taken once here; later outputs all use it.
    this.outputter = new org.jdom2.output.XMLOutputter(format.getJDOMFormat());
  }

  /**
   * Writes a document.
   *
   * @param document the document
   * @param out where to write it
   * @throws IOException when writing fails
   */
  public void output(final Document document, final Writer out)
    throws IOException {
    // The document is a JDOM document, so it is written as it is, with no conversion.
    outputter.output(document, out);
  }
}
