// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.rules;

public class TagResult {
  public java.lang.String getType() { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getValue() { throw new UnsupportedOperationException("SKELETON"); }
  protected TagResult() {}
}
