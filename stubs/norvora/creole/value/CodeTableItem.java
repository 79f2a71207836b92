// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.value;

public class CodeTableItem {
  public java.lang.String code() { throw new UnsupportedOperationException("SKELETON"); }
  protected CodeTableItem() {}
}
