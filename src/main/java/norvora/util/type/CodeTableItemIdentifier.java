// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class CodeTableItemIdentifier {
  public CodeTableItemIdentifier(java.lang.String arg0, java.lang.String arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException {}
  protected CodeTableItemIdentifier() {}
}
