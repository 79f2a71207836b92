package norvora.util.exception;

import norvora.util.message.INFRASTRUCTURE;

/**
 * Raised by an optimistically locked modify when the row exists but its version number no longer
 * matches the one the caller read: someone else changed the record in between.
 */
public class RecordChangedException extends AppException {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception with the record-changed message.
   */
  public RecordChangedException() {
    // Takes no arguments, so any two instances are equal under AppException.equals.
    super(INFRASTRUCTURE.ID_RECORD_CHANGED);
  }
}
