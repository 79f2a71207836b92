// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.exception;

public class InformationalManager {
  public InformationalManager() {}
  public void addInformationalMsg(norvora.util.exception.AppException arg0, java.lang.String arg1, norvora.util.exception.InformationalElement.InformationalType arg2) throws norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void addInformationalMsg(norvora.util.exception.LocalisableString arg0, java.lang.String arg1, norvora.util.exception.InformationalElement.InformationalType arg2) throws norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void failOperation() throws norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.exception.InformationalException obtainInformationalAsException() throws norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public java.lang.String[] obtainInformationalAsString() throws norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
}
