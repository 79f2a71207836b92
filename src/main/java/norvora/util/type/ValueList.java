// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type;

public class ValueList<T> extends java.util.ArrayList<T> {
  public ValueList(java.lang.Class<T> arg0) {}
  public void addRef(T arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public T item(int arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public T[] items() { throw new UnsupportedOperationException("SKELETON"); }
  protected ValueList() {}
}
