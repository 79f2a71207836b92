package norvora.util.type;

import java.io.Serializable;

/**
 * A recurrence pattern. The default pattern recurs every day; its text form
 * is the period letter followed by the interval, "D1".
 */
public class FrequencyPattern implements Serializable {

  private static final long serialVersionUID = 1L;

  /** The period: D (day), W (week), M (month) or Y (year). */
  private final char period;

  /** The number of periods between occurrences. */
  private final int interval;

  /**
   * Creates the default pattern, every day.
   */
  public FrequencyPattern() {
    this.period = 'D';
    this.interval = 1;
  }

  @Override
  public String toString() {
    // Integer.toString keeps this a string join, since char plus int would add numerically. The
    // default pattern gives "D1".
    return period + Integer.toString(interval);
  }
}
