package norvora.util.resources;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Hands out XML parsers and parser factories.
 */
public class XMLParserCache {

  /**
   * The class holds only static members.
   */
  protected XMLParserCache() {
  }

  /**
   * A new non-validating, namespace-aware DOM parser.
   *
   * @return the parser
   */
  public static DocumentBuilder getDocumentBuilder() {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // The factory is not namespace-aware by default; without this, elements and attributes carry
    // no namespace URIs.
    factory.setNamespaceAware(true);
    try {
      return factory.newDocumentBuilder();
    } catch (final ParserConfigurationException e) {
      // Default settings are not expected to fail, so the error is left unchecked.
      throw new IllegalStateException(e);
    }
  }

  /**
   * A new SAX parser factory; the caller may configure it.
   *
   * @return the factory
   */
  public static SAXParserFactory getSAXParserFactory() {
    // Each call makes a new factory, so one caller's settings never reach another.
    return SAXParserFactory.newInstance();
  }
}
