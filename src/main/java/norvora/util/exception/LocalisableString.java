// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class LocalisableString {
  public LocalisableString(norvora.util.message.CatEntry arg0) {}
  public void arg(java.lang.String arg0) throws norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void arg(int arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String getMessage(java.util.Locale arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected LocalisableString() {}
}
