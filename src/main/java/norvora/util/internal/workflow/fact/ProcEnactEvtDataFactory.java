// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.internal.workflow.fact;

public class ProcEnactEvtDataFactory {
  public static norvora.util.internal.workflow.intf.ProcEnactEvtData newInstance() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected ProcEnactEvtDataFactory() {}
}
