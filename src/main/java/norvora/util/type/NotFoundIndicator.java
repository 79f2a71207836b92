package norvora.util.type;

/**
 * Passed to a read so that a missing record is reported here instead of by
 * an exception.
 */
public class NotFoundIndicator {

  /** Whether the last read found no record. */
  private boolean notFound;

  /**
   * Creates an indicator; nothing is marked not found yet.
   */
  public NotFoundIndicator() {
  }

  /**
   * Whether the read found no record.
   *
   * @return true when no record was found
   */
  public boolean isNotFound() {
    // False until set. The flag keeps its last value, so a reused indicator must be set again.
    return notFound;
  }

  /**
   * Records whether the read found a record.
   *
   * @param notFound true when no record was found
   */
  public void setNotFound(final boolean notFound) {
    this.notFound = notFound;
  }
}
