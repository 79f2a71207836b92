// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public interface InformationalBOM {
  java.util.List<norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation> getAllBusinessObjectInformation() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
  norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation getBusinessObjectInformation(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
  java.lang.String getHomePage();
  java.util.Set<norvora.util.ctm.bom.businessobjectinformation.HomePageParameter> getHomePageParameters(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
