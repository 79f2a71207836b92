package norvora.util.exception;

import java.io.Serializable;

/**
 * One message queued on an {@link InformationalManager}: the message, the
 * field it is about and whether it is an error or a warning.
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

  /** The field the message is about. */
  private final String fieldName;

  /** Error or warning. */
  private final InformationalType type;

  /**
   * Creates an element.
   *
   * @param message the message
   * @param fieldName the field the message is about
   * @param type error or warning
   */
  public InformationalElement(final LocalisableString message,
    final String fieldName, final InformationalType type) {
    this.message = message;
    this.fieldName = fieldName;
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
   * The field the message is about.
   *
   * @return the field name
   */
  public String getFieldName() {
    return fieldName;
  }

  /**
   * Error or warning.
   *
   * @return the type
   */
  public InformationalType getType() {
    return type;
  }
}
