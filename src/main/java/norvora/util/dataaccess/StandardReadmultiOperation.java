package norvora.util.dataaccess;

import norvora.util.exception.ReadmultiMaxException;
import norvora.util.type.ValueList;

/**
 * Collects the rows of a read-multi operation in a list, up to a maximum number. When another
 * row arrives after the list is full, the read stops; if asked to, {@link #onMaximumReached()}
 * is called first, which subclasses override to raise {@link ReadmultiMaxException}.
 *
 * @param <T> the struct each row is read into.
 */
public class StandardReadmultiOperation<T> implements ReadmultiOperation<T> {

  /**
   * 0 or less means no maximum, since isFull requires maximum > 0.
   */
  private final int maximum;

  private final ValueList<T> result;

  private final boolean notifyMaximum;

  /**
   * @param maximum the most rows to keep; 0 keeps every row.
   * @param result the list the rows are added to.
   * @param notifyMaximum whether {@link #onMaximumReached()} is called when more rows arrive
   * than maximum.
   */
  public StandardReadmultiOperation(final int maximum, final ValueList<T> result,
    final boolean notifyMaximum) {
    this.maximum = maximum;
    this.result = result;
    this.notifyMaximum = notifyMaximum;
  }

  /**
   * @return the list the rows were added to.
   */
  public ValueList<T> getResult() {
    return result;
  }

  /**
   * Does nothing: the rows read so far are kept. Subclasses may raise
   * {@link ReadmultiMaxException} instead.
   */
  @Override
  public void onMaximumReached() throws ReadmultiMaxException {
  }

  /**
   * Adds the row to the result list.
   *
   * @return true, to go on reading.
   */
  @Override
  public boolean operation(final T row) {
    // Does not check the maximum itself; isFull tells when the list has no more room.
    result.add(row);
    return true;
  }

  /** Whether the list holds the maximum number of rows. */
  boolean isFull() {
    // Example: with maximum 3 the list is full at 3 rows, so a fourth row stops the read; with
    // maximum 0 it is never full.
    return maximum > 0 && result.size() >= maximum;
  }

  /** Whether {@link #onMaximumReached()} is to be called when the list is full. */
  boolean notifiesMaximum() {
    return notifyMaximum;
  }
}
