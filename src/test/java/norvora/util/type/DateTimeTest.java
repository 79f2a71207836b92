/*
 * Tests the Date and DateTime value types: adding time across a day boundary, writing and reading
 * compact text forms, converting between Date, DateTime and Calendar, and shifting the current
 * time. The clock offset is static state, so resetClock returns it to zero after every test.
 */
package norvora.util.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import norvora.util.exception.DateConversionException;
import norvora.util.resources.Locale;

/**
 * Date and DateTime arithmetic, the text forms the engine writes and reads
 * back, and the settable clock.
 */
class DateTimeTest {

  @AfterEach
  void resetClock() {
    DateTime.setClockOffset(0);
  }

  @Test
  void addTimeRollsOverDaysAndTakesDurationsInSeconds()
    throws DateConversionException {
    final DateTime start = DateTime.getDateTime("20240228T230000");
    assertEquals(DateTime.getDateTime("20240229T230000"), start.addTime(24, 0, 0));
    // 3661 seconds is 1 h 1 min 1 s, so 23:00:00 rolls past midnight to 00:01:01 on the next day,
    // which the expected value shows is the leap day.
    assertEquals(DateTime.getDateTime("20240229T000101"), start.addTime(0, 0, 3661));
    assertTrue(start.addTime(0, 0, 1).after(start));
    // after is strict, so a value is never after itself.
    assertFalse(start.after(start));
  }

  @Test
  void writtenFormReadsBackAndBadTextIsAConversionError()
    throws DateConversionException {
    final DateTime value = DateTime.getDateTime("2024-05-06T07:08:09");
    final String written = Locale.getFormattedDateTime(value, "yyyyMMdd'T'HHmmss");
    assertEquals("20240506T070809", written);
    assertEquals(value, DateTime.getDateTime(written));
    assertThrows(DateConversionException.class, () -> DateTime.getDateTime("06/05/2024"));
    // The zero DateTime's text form parses back to a value that still reports isZero.
    assertTrue(DateTime.getDateTime(DateTime.kZeroDateTime.toString()).isZero());
  }

  @Test
  void dateArithmeticAndCalendarsAreCopies() {
    final Date date = Date.getDate("20240228");
    assertEquals(Date.fromISO8601("2024-03-01"), date.addDays(2));
    assertEquals(DateTime.fromISO8601("2024-02-28T00:00:00"), date.getDateTime());

    // Moving the returned Calendar back a day leaves date unchanged, as the last assertion shows,
    // so getCalendar returns a separate object.
    final Calendar calendar = date.getCalendar();
    calendar.add(Calendar.DATE, -1);
    assertEquals(Date.getDate("20240227"), new Date(calendar));
    assertEquals(Date.getDate("20240228"), date);
  }

  @Test
  void clockOffsetMovesTheCurrentTime() {
    final DateTime before = DateTime.getCurrentDateTime();
    DateTime.setClockOffset(3600);
    // Comparing against 59 minutes rather than 60 keeps the strict after check true even if both
    // reads return the same instant.
    assertTrue(DateTime.getCurrentDateTime().after(before.addTime(0, 59, 0)));
  }
}
