// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.common.util.deprecation;

public class DeprecationException extends java.lang.Exception {
  protected DeprecationException() {}
}
