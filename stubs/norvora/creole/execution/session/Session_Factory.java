// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.execution.session;

public class Session_Factory {
  public static norvora.creole.execution.session.Session_Factory getFactory() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.creole.execution.session.Session newInstance(norvora.creole.execution.session.RecalculationsProhibited arg0, norvora.creole.storage.DataStorage arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected Session_Factory() {}
}
