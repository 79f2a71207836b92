// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.type.struct;

public abstract class Struct<T> implements java.io.Serializable {
  public Struct() {}
  public void assign(java.lang.Object arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.Object deepClone() { throw new UnsupportedOperationException("SKELETON"); }
}
