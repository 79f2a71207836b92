// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class UnimplementedException extends java.lang.RuntimeException {
  public UnimplementedException() {}
}
