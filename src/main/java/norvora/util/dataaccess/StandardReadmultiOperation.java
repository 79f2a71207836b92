// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.dataaccess;

public class StandardReadmultiOperation<T> implements norvora.util.dataaccess.ReadmultiOperation<T> {
  public StandardReadmultiOperation(int arg0, norvora.util.type.ValueList<T> arg1, boolean arg2) {}
  public norvora.util.type.ValueList<T> getResult() { throw new UnsupportedOperationException("SKELETON"); }
  public void onMaximumReached() throws norvora.util.exception.ReadmultiMaxException { throw new UnsupportedOperationException("SKELETON"); }
  public boolean operation(T arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected StandardReadmultiOperation() {}
}
