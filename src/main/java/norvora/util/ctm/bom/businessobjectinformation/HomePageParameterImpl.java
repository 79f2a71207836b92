// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom.businessobjectinformation;

public class HomePageParameterImpl implements norvora.util.ctm.bom.businessobjectinformation.HomePageParameter {
  public HomePageParameterImpl(java.lang.String arg0, java.lang.String arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException {}
  protected HomePageParameterImpl() {}
}
