// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class StringList {
  public java.lang.String item(int arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public int size() { throw new UnsupportedOperationException("SKELETON"); }
  protected StringList() {}
}
