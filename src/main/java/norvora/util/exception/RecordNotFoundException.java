package norvora.util.exception;

/**
 * Raised by the data-access layer when a read finds no row, or a modify or remove affects none.
 * It is unchecked and not an {@link AppException}, so callers catch it separately where a missing
 * row is a normal outcome.
 */
public class RecordNotFoundException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * @param message names the operation that found no row.
   */
  public RecordNotFoundException(final String message) {
    // The text is fixed when thrown; unlike AppException it has no catalog entry and no locale.
    super(message);
  }
}
