// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class Date {
  public static norvora.util.type.Date kZeroDate;
  public Date(java.util.Calendar arg0) {}
  public Date(norvora.util.type.DateTime arg0) {}
  public norvora.util.type.Date addDays(int arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.Date fromISO8601(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.Calendar getCalendar() { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.Date getDate(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.type.DateTime getDateTime() { throw new UnsupportedOperationException("SKELETON"); }
  protected Date() {}
}
