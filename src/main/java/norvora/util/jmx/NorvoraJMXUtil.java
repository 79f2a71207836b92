package norvora.util.jmx;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs calls whose time is recorded for monitoring.
 */
public class NorvoraJMXUtil {

  /**
   * The log the timings go to.
   */
  private static final Logger stLog = Logger.getLogger(NorvoraJMXUtil.class
    .getName());

  /**
   * Static methods only.
   */
  protected NorvoraJMXUtil() {}

  /**
   * Runs a call and records how long it took, under a label and the user it ran for. Runtime
   * exceptions pass through; checked exceptions arrive wrapped in a {@link CallableException}.
   *
   * @param callable
   *          the call.
   * @param label
   *          the label the time is recorded under.
   * @param user
   *          the user the call runs for.
   * @return the call's result.
   * @throws CallableException
   *           wraps a checked exception thrown by the call.
   */
  public static Object runAndRecord(final Callable<?> callable,
    final String label, final String user) throws CallableException {

    final long start = System.nanoTime();

    try {
      return callable.call();
    } catch (final RuntimeException e) {
      // Runtime exceptions are rethrown untouched so that only checked exceptions get wrapped.
      // Without this catch, they would fall into the Exception clause below.
      throw e;
    } catch (final Exception e) {
      throw new CallableException(e);
    } finally {
      // The finally block runs on both success and throw, so failed calls are timed too. The guard
      // skips building the string when FINE is off.
      if (stLog.isLoggable(Level.FINE)) {
        // Integer division truncates to whole milliseconds, so 2,999,999 ns logs as 2 ms.
        stLog.fine(label + " (" + user + "): "
          + (System.nanoTime() - start) / 1000000L + " ms");
      }
    }
  }

  /**
   * A checked exception thrown by a recorded call.
   */
  public static class CallableException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Wraps a call's checked exception.
     *
     * @param cause
     *          the exception thrown by the call.
     */
    public CallableException(final Exception cause) {

      super(cause);
    }

    /**
     * Throws the call's AppException or InformationalException as it is; any other exception is
     * returned wrapped in an unchecked exception, for the caller to throw.
     *
     * @return the wrapped exception.
     */
    public RuntimeException rethrow() throws AppException, InformationalException {

      if (getCause() instanceof AppException) {
        throw (AppException) getCause();
      }
      if (getCause() instanceof InformationalException) {
        throw (InformationalException) getCause();
      }
      // The exception is returned, not thrown, so callers write "throw e.rethrow();" and the
      // compiler sees the path end.
      return new RuntimeException(getCause());
    }
  }
}
