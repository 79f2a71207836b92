// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class RecordChangedException extends norvora.util.exception.AppException {
  protected RecordChangedException() {}
}
