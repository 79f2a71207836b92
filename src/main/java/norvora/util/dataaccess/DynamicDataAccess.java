// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.dataaccess;

public class DynamicDataAccess {
  public static java.lang.Object executeNs(java.lang.Class<norvora.util.workflow.struct.Count> arg0, norvora.util.internal.workflow.struct.FailedMessageSearchByStatusKey arg1, boolean arg2, java.lang.String arg3) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected DynamicDataAccess() {}
}
