package norvora.util.exception;

import java.io.Serializable;

/**
 * One message queued on an {@link InformationalManager}: the message and
 * whether it is an error or a warning.
 */
public class InformationalElement implements Serializable {

  private static final long serialVersionUID = 1L;

  /** The kind of a queued message. */
  public static enum InformationalType {
    /** The operation fails. */
    kError,
    /** The operation goes on; the user is told. */
    kWarning;
  }

  /** The message. */
  private final LocalisableString message;

  /** Error or warning. */
  private final InformationalType type;

  /**
   * Creates an element.
   *
   * @param message the message
   * @param type error or warning
   */
  public InformationalElement(final LocalisableString message,
    final InformationalType type) {
    // The message is kept unrendered, so its text is produced later in the locale of whoever reads
    // it. Neither value is checked for null here.
    this.message = message;
    this.type = type;
  }

  /**
   * The message.
   *
   * @return the message
   */
  public LocalisableString getMessage() {
    return message;
  }

  /**
   * Error or warning.
   *
   * @return the type
   */
  public InformationalType getType() {
    // InformationalManager.failOperation throws only when some element is kError; kWarning
    // elements on their own never fail an operation.
    return type;
  }
}
