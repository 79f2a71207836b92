// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.execution;

public class AttributeValue {
  public java.lang.Object getValue() { throw new UnsupportedOperationException("SKELETON"); }
  public void specifyValue(java.lang.Object arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected AttributeValue() {}
}
