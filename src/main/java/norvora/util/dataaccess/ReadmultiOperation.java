// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.dataaccess;

public interface ReadmultiOperation<T> {
  void onMaximumReached() throws norvora.util.exception.ReadmultiMaxException;
  boolean operation(T arg0);
}
