// SKELETON: generated placeholder, to be replaced by the real class
package norvora.common.util.xml.dom.output;

public class XMLOutputter {
  public XMLOutputter(norvora.common.util.xml.dom.output.Format arg0) throws java.io.IOException, norvora.util.exception.AppException, norvora.util.exception.InformationalException {}
  public void output(norvora.common.util.xml.dom.Document arg0, java.io.StringWriter arg1) throws java.io.IOException, norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected XMLOutputter() {}
}
