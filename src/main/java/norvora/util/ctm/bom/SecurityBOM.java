// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public interface SecurityBOM {
  java.util.Set<java.lang.String> getReadSecurityIdentifier() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
  java.util.Set<java.lang.String> getWriteSecurityIdentifier() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
