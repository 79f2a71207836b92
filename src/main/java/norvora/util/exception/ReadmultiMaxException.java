// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class ReadmultiMaxException extends norvora.util.exception.AppException {
  public ReadmultiMaxException() {}
}
