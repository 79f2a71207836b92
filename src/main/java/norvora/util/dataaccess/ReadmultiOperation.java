package norvora.util.dataaccess;

import norvora.util.exception.ReadmultiMaxException;

/**
 * Receives the rows of a read-multi operation, one at a time.
 *
 * @param <T> the struct each row is read into.
 */
public interface ReadmultiOperation<T> {

  /**
   * Called when more rows arrive than the operation's maximum; the read then stops.
   *
   * @throws ReadmultiMaxException to tell the caller the result was cut short.
   */
  void onMaximumReached() throws ReadmultiMaxException;

  /**
   * Called once per row.
   *
   * @param row the row.
   * @return true to go on reading, false to stop.
   */
  boolean operation(T row);
}
