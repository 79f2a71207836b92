// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class InformationalElement {
  protected InformationalElement() {}
  public static enum InformationalType {
    kError, kWarning;
  }
}
