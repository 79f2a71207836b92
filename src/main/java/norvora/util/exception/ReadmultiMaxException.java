package norvora.util.exception;

import norvora.util.message.INFRASTRUCTURE;

/**
 * Raised from {@link norvora.util.dataaccess.ReadmultiOperation#onMaximumReached()} when a
 * read-multi returns more rows than the operation's maximum; callers then count the full result.
 */
public class ReadmultiMaxException extends AppException {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception with the read-multi maximum message.
   */
  public ReadmultiMaxException() {
    // Takes no arguments, so any two instances are equal under AppException.equals.
    super(INFRASTRUCTURE.ID_READMULTI_MAX_EXCEEDED);
  }
}
