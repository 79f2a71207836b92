// SKELETON: generated placeholder, to be replaced by the real class
package norvora.common.util.xml.dom.input;

public class DOMBuilder {
  public DOMBuilder() {}
  public norvora.common.util.xml.dom.Document build(org.w3c.dom.Document arg0) { throw new UnsupportedOperationException("SKELETON"); }
}
