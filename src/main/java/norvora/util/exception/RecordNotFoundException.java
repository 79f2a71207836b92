// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class RecordNotFoundException extends RuntimeException {
  protected RecordNotFoundException() {}
}
