// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class XMLUtil {
  public static norvora.common.util.xml.dom.Document convertStringToDOMDocument(java.lang.String arg0) throws java.io.IOException, norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected XMLUtil() {}
}
