// SKELETON: generated placeholder, to be replaced by the real class
package norvora.common.util.xml.dom.output;

public class Format {
  public static norvora.common.util.xml.dom.output.Format getPrettyFormat() throws java.io.IOException, norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected Format() {}
}
