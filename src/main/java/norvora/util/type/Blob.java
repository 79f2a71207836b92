// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class Blob {
  public static norvora.util.type.Blob kEmptyBlob;
  public Blob() {}
  public Blob(byte[] arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException {}
  public byte[] copyBytes() { throw new UnsupportedOperationException("SKELETON"); }
}
