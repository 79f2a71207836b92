package norvora.util.common.util.deprecation;

/**
 * Thrown when the deprecation status of an object cannot be looked up.
 */
public class DeprecationException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception.
   *
   * @param message what could not be looked up
   */
  public DeprecationException(final String message) {
    // The message is passed on as is, and a null message is allowed.
    super(message);
  }
}
