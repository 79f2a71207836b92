// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class DateConversionException extends norvora.util.exception.AppException {
  protected DateConversionException() {}
}
