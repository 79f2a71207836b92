// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class Money {
  public Money(java.lang.String arg0) {}
  protected Money() {}
}
