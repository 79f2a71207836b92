// SKELETON: generated placeholder, to be replaced by the real class
package norvora.common.util.xml.dom;

public class Document {
  protected Document() {}
}
