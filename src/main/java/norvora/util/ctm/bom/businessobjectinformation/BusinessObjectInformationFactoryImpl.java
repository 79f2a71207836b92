// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom.businessobjectinformation;

public class BusinessObjectInformationFactoryImpl {
  public norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation createBusinessObjectInformation(java.lang.String arg0, norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformationFactoryImpl get() throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  protected BusinessObjectInformationFactoryImpl() {}
}
