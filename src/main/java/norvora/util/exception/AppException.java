package norvora.util.exception;

import norvora.util.message.CatEntry;
import norvora.util.type.CodeTableItemIdentifier;

/**
 * The checked exception of the program: a catalog message with arguments,
 * shown in the current user's locale.
 */
public class AppException extends Exception {

  /**
   * Fixed so that serialized forms stay readable across builds that leave the fields unchanged.
   */
  private static final long serialVersionUID = 1L;

  /** The message and its arguments. */
  private final LocalisableString message;

  /** Whether a handler should log this exception. */
  private boolean loggable;

  /**
   * Creates an exception with the given catalog message.
   *
   * @param catEntry the catalog entry of the message
   */
  public AppException(final CatEntry catEntry) {
    // No cause, so getNext returns null for an exception made this way.
    this(catEntry, null);
  }

  /**
   * Creates an exception with the given catalog message and cause.
   *
   * @param catEntry the catalog entry of the message
   * @param cause the cause, may be null
   */
  public AppException(final CatEntry catEntry, final Throwable cause) {
    // No detail text is handed to Throwable; getMessage builds it from the catalog each time, so
    // the text follows the locale current when it is read.
    super(null, cause);
    this.message = new LocalisableString(catEntry);
  }

  /**
   * Appends a code table item argument.
   *
   * @param arg the next argument
   * @return this exception
   */
  public AppException arg(final CodeTableItemIdentifier arg) {
    message.arg(arg);
    return this;
  }

  /**
   * Appends a string argument.
   *
   * @param arg the next argument
   * @return this exception
   */
  public AppException arg(final String arg) {
    message.arg(arg);
    return this;
  }

  /**
   * Appends a number argument.
   *
   * @param arg the next argument
   * @return this exception
   */
  public AppException arg(final int arg) {
    // The boxed value is the same Integer that LocalisableString.arg(int) stores, so the two ways
    // of adding an int give equal messages.
    message.arg(Integer.valueOf(arg));
    return this;
  }

  /**
   * Appends a number argument.
   *
   * @param arg the next argument
   * @return this exception
   */
  public AppException arg(final long arg) {
    // A long is stored as a Long, which never equals an Integer: arg(5L) and arg(5) make messages
    // that are not equal.
    message.arg(Long.valueOf(arg));
    return this;
  }

  /**
   * The catalog entry of the message.
   *
   * @return the entry
   */
  public CatEntry getCatEntry() {
    return message.getCatEntry();
  }

  /**
   * The message with its arguments.
   *
   * @return the localisable message
   */
  public LocalisableString getLocalisableString() {
    return message;
  }

  /**
   * The next AppException in the cause chain.
   *
   * @return the cause when it is an AppException, the exception an
   *         AppRuntimeException cause wraps, else null
   */
  public AppException getNext() {
    // Looks through an AppRuntimeException wrapper so that a checked error carried through
    // unchecked code is still found. Any other cause ends the chain with null.
    final Throwable cause = getCause();
    if (cause instanceof AppException) {
      return (AppException) cause;
    }
    if (cause instanceof AppRuntimeException) {
      return ((AppRuntimeException) cause).getAppException();
    }
    return null;
  }

  /**
   * Marks whether a handler should log this exception.
   *
   * @param loggable true to log it
   */
  public void setLoggable(final boolean loggable) {
    this.loggable = loggable;
  }

  /**
   * Whether a handler should log this exception.
   *
   * @return true to log it
   */
  public boolean isLoggable() {
    return loggable;
  }

  /**
   * The catalog text merged with the arguments, in the current user's locale
   * (the server default outside a transaction).
   */
  @Override
  public String getMessage() {
    return message.getMessage();
  }

  /**
   * Kept equal to getMessage so both give the catalog text.
   */
  @Override
  public String getLocalizedMessage() {
    return getMessage();
  }

  /**
   * Equal when the catalog entry and the arguments are equal.
   */
  @Override
  public boolean equals(final Object other) {
    // Compares only entry and arguments: the cause, the loggable flag and the subclass are
    // ignored, so two subclasses with the same entry and arguments are equal.
    return other instanceof AppException
      && message.equals(((AppException) other).message);
  }

  /**
   * Matches equals, which compares only the message.
   */
  @Override
  public int hashCode() {
    return message.hashCode();
  }
}
