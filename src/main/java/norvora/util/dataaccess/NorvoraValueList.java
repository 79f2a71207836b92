// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.dataaccess;

public class NorvoraValueList<T> extends norvora.util.type.ValueList<T> {
  public NorvoraValueList(java.lang.Class<T> arg0) {}
  protected NorvoraValueList() {}
}
