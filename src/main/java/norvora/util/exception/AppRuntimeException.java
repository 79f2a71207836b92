package norvora.util.exception;

import norvora.util.message.CatEntry;
import norvora.util.message.INFRASTRUCTURE;

/**
 * The unchecked exception of the program; it always stands for an
 * AppException.
 */
public class AppRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /** The AppException this one stands for, once known. */
  private AppException appException;

  /**
   * Creates an exception with the given catalog message.
   *
   * @param catEntry the catalog entry of the message
   */
  public AppRuntimeException(final CatEntry catEntry) {
    // No cause is set, so getCause returns null.
    this.appException = new AppException(catEntry);
  }

  /**
   * Creates an exception with the given catalog message and cause.
   *
   * @param catEntry the catalog entry of the message
   * @param cause the cause
   */
  public AppRuntimeException(final CatEntry catEntry, final Exception cause) {
    // The runtime exception and the AppException it stands for share the same cause.
    super(cause);
    this.appException = new AppException(catEntry, cause);
  }

  /**
   * Wraps the given exception.
   *
   * @param cause the exception, usually an AppException
   */
  public AppRuntimeException(final Throwable cause) {
    super(cause);
    // For any other cause the AppException stays null until getAppException builds one.
    if (cause instanceof AppException) {
      this.appException = (AppException) cause;
    } else if (cause instanceof AppRuntimeException) {
      // Unwraps so that nested wrappers all stand for one AppException.
      this.appException = ((AppRuntimeException) cause).getAppException();
    }
  }

  /**
   * The AppException this exception stands for: the one wrapped or created,
   * else a new one telling of the cause. Never null.
   *
   * @return the AppException
   */
  public AppException getAppException() {
    // Built lazily and then kept, so later calls return the same object. Example: a cause of
    // IllegalStateException with no message gives the argument "java.lang.IllegalStateException".
    if (appException == null) {
      final Throwable cause = getCause();
      // The cause may be missing or have no message: its class name stands in.
      String text = cause == null ? null : cause.getMessage();
      if (text == null) {
        text = (cause == null ? this : cause).getClass().getName();
      }
      appException = new AppException(INFRASTRUCTURE.ID_UNHANDLED_EXCEPTION,
        cause).arg(text);
    }
    return appException;
  }

  /**
   * The message of the wrapped AppException, or else of the cause.
   */
  @Override
  public String getMessage() {
    // Does not call getAppException, so reading the message never creates one. With nothing
    // wrapped and no cause the result is null.
    if (appException != null) {
      return appException.getMessage();
    }
    final Throwable cause = getCause();
    return cause == null ? null : cause.getMessage();
  }

  @Override
  public String getLocalizedMessage() {
    return getMessage();
  }
}
