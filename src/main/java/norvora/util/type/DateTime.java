package norvora.util.type;

import java.io.Serializable;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import norvora.util.exception.DateConversionException;

/**
 * An immutable date and time of day, in the server's time zone, to the
 * millisecond.
 */
public class DateTime implements Serializable, Comparable<DateTime> {

  private static final long serialVersionUID = 1L;

  /** The zero date-time, standing for "not set": 0001-01-01 00:00:00. */
  public static final DateTime kZeroDateTime =
    new DateTime(LocalDateTime.of(1, 1, 1, 0, 0, 0));

  /** The text form: eight date digits, T, six time digits. */
  private static final DateTimeFormatter kFormat =
    DateTimeFormatter.ofPattern("uuuuMMdd'T'HHmmss");

  /** How far the clock is moved from the system clock. */
  private static volatile Duration clockOffset = Duration.ZERO;

  /** The value. */
  private final LocalDateTime value;

  /**
   * Creates a date-time from a calendar's instant, in the calendar's zone.
   *
   * @param calendar the calendar
   */
  public DateTime(final Calendar calendar) {
    // The zone is dropped after conversion; the result is the wall-clock time in the calendar's
    // zone.
    this(LocalDateTime.ofInstant(calendar.toInstant(),
      calendar.getTimeZone().toZoneId()));
  }

  /**
   * Creates a date-time.
   *
   * @param value the date and time of day
   */
  public DateTime(final LocalDateTime value) {
    this.value = value;
  }

  /**
   * The current date-time: the system clock moved by the clock offset.
   *
   * @return now
   */
  public static DateTime getCurrentDateTime() {
    // The offset is shared by all threads; volatile makes a change visible to them at once.
    return new DateTime(LocalDateTime.now(Clock.offset(
      Clock.systemDefaultZone(), clockOffset)));
  }

  /**
   * Moves the clock that {@link #getCurrentDateTime()} reads, for tests and
   * for hosts that replay time.
   *
   * @param offsetSeconds seconds to add to the system clock; 0 restores it
   */
  public static void setClockOffset(final long offsetSeconds) {
    // 86400 moves the clock one day ahead; -3600 moves it one hour back.
    clockOffset = Duration.ofSeconds(offsetSeconds);
  }

  /**
   * Reads a date-time in the text form <code>yyyyMMdd'T'HHmmss</code>, in
   * ISO 8601 form (<code>yyyy-MM-dd'T'HH:mm:ss</code>), or as a date alone in
   * either form (midnight).
   *
   * @param text the text
   * @return the date-time
   * @throws DateConversionException when the text is in none of these forms
   */
  public static DateTime getDateTime(final String text)
    throws DateConversionException {
    try {
      // Only parse errors are wrapped; null text throws NullPointerException.
      return parse(text);
    } catch (final DateTimeParseException e) {
      throw new DateConversionException(e);
    }
  }

  /**
   * Reads a date-time in ISO 8601 form, such as
   * <code>2020-01-02T10:00:00</code>, or a date alone (midnight).
   *
   * @param text the text
   * @return the date-time
   * @throws DateTimeParseException when the text is not in that form
   */
  public static DateTime fromISO8601(final String text) {
    final String trimmed = text.trim();
    // With no T the text is a date alone, so 2020-01-02 gives 2020-01-02T00:00:00.
    if (trimmed.indexOf('T') == -1) {
      return new DateTime(Date.fromISO8601(trimmed).getLocalDate()
        .atStartOfDay());
    }
    // Seconds may be left out and fractions are kept: 2020-01-02T10:00 and 2020-01-02T10:00:00.5
    // both read.
    return new DateTime(LocalDateTime.parse(trimmed));
  }

  /**
   * Reads the text forms {@link #getDateTime(String)} accepts.
   *
   * @param text the text
   * @return the date-time
   * @throws DateTimeParseException when the text is in none of them
   */
  static DateTime parse(final String text) {
    final String trimmed = text.trim();
    // Any '-' means the ISO form, checked first; the compact forms have none.
    if (trimmed.indexOf('-') != -1) {
      return fromISO8601(trimmed);
    }
    // 20200102 gives midnight of that day.
    if (trimmed.indexOf('T') == -1) {
      return new DateTime(Date.parse(trimmed).getLocalDate().atStartOfDay());
    }
    // 20200102T100000 gives 2020-01-02 10:00:00.
    return new DateTime(LocalDateTime.parse(trimmed, kFormat));
  }

  /**
   * A date-time later or earlier than this one.
   *
   * @param hours hours to add, may be negative
   * @param minutes minutes to add, may be negative
   * @param seconds seconds to add, may be negative
   * @return the new date-time
   */
  public DateTime addTime(final int hours, final int minutes,
    final int seconds) {
    // Overflow carries into the date: 23:00 plus 2 hours is 01:00 the next day. The value has no
    // zone, so daylight-saving changes play no part.
    return new DateTime(value.plusHours(hours).plusMinutes(minutes)
      .plusSeconds(seconds));
  }

  /**
   * Whether this date-time is later than another.
   *
   * @param other the other date-time
   * @return true when this one is later
   */
  public boolean after(final DateTime other) {
    // Strictly later; equal date-times give false.
    return value.isAfter(other.value);
  }

  /**
   * Whether this is the zero date-time, which stands for "not set".
   *
   * @return true for the zero date-time
   */
  public boolean isZero() {
    return value.equals(kZeroDateTime.value);
  }

  /**
   * This date-time as a calendar in the server's time zone.
   *
   * @return a new calendar
   */
  public Calendar getCalendar() {
    // A local time in a daylight-saving gap moves forward by the gap's length; in an overlap the
    // earlier offset is used.
    return GregorianCalendar.from(value.atZone(ZoneId.systemDefault()));
  }

  /**
   * This date-time as a local date and time.
   *
   * @return the value
   */
  public LocalDateTime getLocalDateTime() {
    return value;
  }

  @Override
  public int compareTo(final DateTime other) {
    return value.compareTo(other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof DateTime && value.equals(((DateTime) other).value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  /**
   * The text form <code>yyyyMMdd'T'HHmmss</code>.
   */
  @Override
  public String toString() {
    // Fractions are dropped: 10:00:00.500 is written as 100000.
    return value.format(kFormat);
  }
}
