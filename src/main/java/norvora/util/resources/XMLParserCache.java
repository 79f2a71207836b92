// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class XMLParserCache {
  public static javax.xml.parsers.DocumentBuilder getDocumentBuilder() { throw new UnsupportedOperationException("SKELETON"); }
  public static javax.xml.parsers.SAXParserFactory getSAXParserFactory() { throw new UnsupportedOperationException("SKELETON"); }
  protected XMLParserCache() {}
}
