// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.security.intf;

public interface Users {
  void read(norvora.util.internal.security.struct.UsersKey arg0) throws norvora.util.exception.RecordNotFoundException, norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
