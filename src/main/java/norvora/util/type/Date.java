package norvora.util.type;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * An immutable calendar date.
 */
public class Date implements Serializable, Comparable<Date> {

  private static final long serialVersionUID = 1L;

  /** The zero date, standing for "not set": 0001-01-01. */
  public static final Date kZeroDate = new Date(LocalDate.of(1, 1, 1));

  /** The text form: eight digits. */
  private static final DateTimeFormatter kFormat =
    DateTimeFormatter.ofPattern("uuuuMMdd");

  /** The value. */
  private final LocalDate value;

  /**
   * Creates the date of a calendar, in the calendar's zone.
   *
   * @param calendar the calendar
   */
  public Date(final Calendar calendar) {
    // The instant is read in the calendar's zone, not the server's. 2020-01-02 01:00 in UTC+2
    // gives 2020-01-02 even on a server in UTC, where it is 2020-01-01 23:00.
    this(new DateTime(calendar).getLocalDateTime().toLocalDate());
  }

  /**
   * Creates the date of a date-time.
   *
   * @param dateTime the date-time
   */
  public Date(final DateTime dateTime) {
    this(dateTime.getLocalDateTime().toLocalDate());
  }

  /**
   * Creates a date.
   *
   * @param value the date
   */
  public Date(final LocalDate value) {
    this.value = value;
  }

  /**
   * Reads a date in the text form <code>yyyyMMdd</code>, in ISO 8601 form
   * (<code>yyyy-MM-dd</code>), or as a date-time in a form
   * {@link DateTime#getDateTime(String)} accepts (its time is dropped).
   *
   * @param text the text
   * @return the date
   * @throws DateTimeParseException when the text is in none of these forms
   */
  public static Date getDate(final String text) {
    final String trimmed = text.trim();
    // Tested before '-', since ISO date-times contain both: 2020-01-02T10:00:00 gives 2020-01-02.
    if (trimmed.indexOf('T') != -1) {
      return new Date(DateTime.parse(trimmed));
    }
    // 2020-01-02 goes here. Text with neither character, such as 20200102, takes the compact form.
    if (trimmed.indexOf('-') != -1) {
      return fromISO8601(trimmed);
    }
    return parse(trimmed);
  }

  /**
   * Reads a date in ISO 8601 form, such as <code>2020-01-02</code>.
   *
   * @param text the text
   * @return the date
   * @throws DateTimeParseException when the text is not in that form
   */
  public static Date fromISO8601(final String text) {
    return new Date(LocalDate.parse(text.trim()));
  }

  /**
   * Reads a date in the text form <code>yyyyMMdd</code>.
   *
   * @param text the text
   * @return the date
   * @throws DateTimeParseException when the text is not in that form
   */
  static Date parse(final String text) {
    // The pattern resolves smartly, so a day past the month's end is pulled back: 20210231 reads
    // as 2021-02-28, while the ISO form rejects 2021-02-31. The text is not trimmed here.
    return new Date(LocalDate.parse(text, kFormat));
  }

  /**
   * A date later or earlier than this one.
   *
   * @param days days to add, may be negative
   * @return the new date
   */
  public Date addDays(final int days) {
    return new Date(value.plusDays(days));
  }

  /**
   * This date at midnight, in the server's time zone, as a new calendar.
   *
   * @return the calendar
   */
  public Calendar getCalendar() {
    // A new calendar each call, at midnight in the server's zone.
    return GregorianCalendar.from(value.atStartOfDay(ZoneId.systemDefault()));
  }

  /**
   * This date at midnight.
   *
   * @return the date-time
   */
  public DateTime getDateTime() {
    return new DateTime(value.atStartOfDay());
  }

  /**
   * This date as a local date.
   *
   * @return the value
   */
  public LocalDate getLocalDate() {
    return value;
  }

  /**
   * Whether this is the zero date, which stands for "not set".
   *
   * @return true for the zero date
   */
  public boolean isZero() {
    // Compares values, so any date of 0001-01-01 counts as zero, not only this constant.
    return value.equals(kZeroDate.value);
  }

  @Override
  public int compareTo(final Date other) {
    return value.compareTo(other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof Date && value.equals(((Date) other).value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  /**
   * The text form <code>yyyyMMdd</code>.
   */
  @Override
  public String toString() {
    return value.format(kFormat);
  }
}
