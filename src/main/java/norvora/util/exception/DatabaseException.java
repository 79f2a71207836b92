// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class DatabaseException extends RuntimeException {
  protected DatabaseException() {}
}
