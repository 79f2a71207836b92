package norvora.util.resources;

import java.io.PrintStream;

/**
 * A plain logger: information on standard output, errors on standard error,
 * one line per message.
 */
public class TraceLogger {

  /**
   * Creates a logger.
   */
  protected TraceLogger() {
  }

  /**
   * Writes an information line to standard output.
   *
   * @param message the line
   */
  public void info(final String message) {
    write(System.out, message);
  }

  /**
   * Writes an error line to standard error.
   *
   * @param message the line
   */
  public void error(final String message) {
    write(System.err, message);
  }

  /**
   * Writes one line and flushes the stream.
   *
   * @param stream the stream
   * @param message the line
   */
  private static void write(final PrintStream stream, final String message) {
    stream.println(message);
    // Flushing after each line makes the line show at once and keeps output and error lines in the
    // order they were written on a shared console.
    stream.flush();
  }
}
