package norvora.util.exception;

/**
 * Thrown by an operation this program does not provide.
 */
public class UnimplementedException extends RuntimeException {

  /**
   * Has no message or cause, so getMessage returns null.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception.
   */
  public UnimplementedException() {
  }
}
