// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.type;

public class JavaType extends norvora.creole.type.Type {
  public java.lang.Class<?> getJavaClass() { throw new UnsupportedOperationException("SKELETON"); }
  public java.util.List<norvora.creole.type.Type> getParameters() { throw new UnsupportedOperationException("SKELETON"); }
  protected JavaType() {}
}
