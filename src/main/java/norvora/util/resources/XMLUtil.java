package norvora.util.resources;

import java.io.IOException;
import java.io.StringReader;

import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

import norvora.common.util.xml.dom.Document;
import norvora.util.exception.AppRuntimeException;
import norvora.util.message.WORKFLOW;

/**
 * XML helpers.
 */
public class XMLUtil {

  /**
   * The class holds only static members.
   */
  protected XMLUtil() {
  }

  /**
   * Parses an XML string.
   *
   * @param xml the XML text
   * @return the document
   * @throws IOException when the text cannot be read
   * @throws AppRuntimeException when the text is not well-formed XML
   */
  public static Document convertStringToDOMDocument(final String xml)
    throws IOException {
    try {
      // JDOM builds the tree from memory; it is then wrapped in the program's Document.
      return new Document(new SAXBuilder().build(new StringReader(xml)));
    } catch (final JDOMException e) {
      // Malformed XML becomes unchecked, while read errors stay IOException for the caller.
      throw new AppRuntimeException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML, e);
    }
  }
}
