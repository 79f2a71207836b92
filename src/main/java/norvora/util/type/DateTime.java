// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class DateTime {
  public static norvora.util.type.DateTime kZeroDateTime;
  public DateTime(java.util.Calendar arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException {}
  public norvora.util.type.DateTime addTime(int arg0, int arg1, int arg2) { throw new UnsupportedOperationException("SKELETON"); }
  public boolean after(norvora.util.type.DateTime arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.DateTime fromISO8601(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.DateTime getCurrentDateTime() throws norvora.util.exception.AppException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.type.DateTime getDateTime(java.lang.String arg0) throws norvora.util.exception.DateConversionException { throw new UnsupportedOperationException("SKELETON"); }
  public boolean isZero() { throw new UnsupportedOperationException("SKELETON"); }
  protected DateTime() {}
}
