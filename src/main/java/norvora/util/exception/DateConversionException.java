package norvora.util.exception;

import norvora.util.message.INFRASTRUCTURE;

/**
 * Thrown when a text cannot be read as a date or date-time.
 */
public class DateConversionException extends AppException {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception for a text that could not be converted.
   *
   * @param cause the parse failure; its message becomes the argument
   */
  public DateConversionException(final Exception cause) {
    super(INFRASTRUCTURE.ID_UNHANDLED_EXCEPTION, cause);
    // The cause must not be null. String.valueOf turns a null parse message into the text "null",
    // not a null argument.
    arg(String.valueOf(cause.getMessage()));
  }
}
