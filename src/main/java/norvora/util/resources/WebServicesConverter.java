// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.resources;

public class WebServicesConverter {
  public static java.lang.String convertFromSvrDateTime(norvora.util.type.DateTime arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.DateTime convertToSvrDateTime(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected WebServicesConverter() {}
}
