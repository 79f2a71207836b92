package norvora.util.exception;

/**
 * A failure of the database itself (connection, SQL error, constraint violation) reported by the
 * data-access layer. It is unchecked and not an {@link AppException}.
 */
public class DatabaseException extends RuntimeException {

  /**
   * Fixed so that serialized forms stay readable across builds.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @param message what was being done.
   * @param cause the underlying failure, usually a {@link java.sql.SQLException}.
   */
  public DatabaseException(final String message, final Throwable cause) {
    // The cause stays reachable through getCause, so the underlying error details are not lost.
    super(message, cause);
  }

  /**
   * @param message what went wrong.
   */
  public DatabaseException(final String message) {
    // Has no cause.
    super(message);
  }
}
