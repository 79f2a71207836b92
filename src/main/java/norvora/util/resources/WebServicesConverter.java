package norvora.util.resources;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import norvora.util.type.DateTime;

/**
 * Converts server values to and from their web-service (XML schema) text
 * forms.
 */
public class WebServicesConverter {

  /** The xsd:dateTime form, without fractions or zone. */
  private static final DateTimeFormatter kDateTimeFormat =
    DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss");

  /**
   * The class holds only static members.
   */
  protected WebServicesConverter() {
  }

  /**
   * A date-time in xsd:dateTime form, such as 2020-01-02T10:00:00.
   *
   * @param dateTime the date-time
   * @return the text
   */
  public static String convertFromSvrDateTime(final DateTime dateTime) {
    // The pattern has no fraction and no zone, so 10:00:00.500 is written as 10:00:00.
    return dateTime.getLocalDateTime().format(kDateTimeFormat);
  }

  /**
   * Reads a date-time in xsd:dateTime form; fractions of a second are kept.
   *
   * @param text the text
   * @return the date-time
   */
  public static DateTime convertToSvrDateTime(final String text) {
    // Only the zone-less ISO form is accepted; text with an offset or Z, such as
    // 2020-01-02T10:00:00Z, throws DateTimeParseException.
    return new DateTime(LocalDateTime.parse(text.trim()));
  }
}
