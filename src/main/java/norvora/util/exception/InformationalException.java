package norvora.util.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * A checked exception carrying every message an operation collected, as text.
 */
public class InformationalException extends Exception {

  private static final long serialVersionUID = 1L;

  /** The message texts, in the order they were queued. */
  private final List<String> details;

  /**
   * Creates an exception with the given message texts.
   *
   * @param details the texts, in order
   */
  public InformationalException(final List<String> details) {
    // Copied, so later changes to the caller's list do not change the texts carried.
    this.details = new ArrayList<String>(details);
  }

  /**
   * The message texts.
   *
   * @return the texts, in the order they were queued
   */
  public String[] getExceptionDetails() {
    // A new array on each call; changing it leaves the exception untouched.
    return details.toArray(new String[details.size()]);
  }

  /**
   * The number of messages carried.
   *
   * @return the count
   */
  public int getNumberOfContainedExceptions() {
    return details.size();
  }

  /**
   * The message texts, one a line.
   */
  @Override
  public String getMessage() {
    // Example: texts "A" and "B" give "A\nB". With no texts the result is the empty string.
    return String.join("\n", details);
  }
}
