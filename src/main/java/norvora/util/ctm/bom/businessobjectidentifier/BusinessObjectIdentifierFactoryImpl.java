// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom.businessobjectidentifier;

public class BusinessObjectIdentifierFactoryImpl {
  public norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier createBusinessObjectIdentifier(java.lang.String arg0, java.lang.String arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectType createBusinessObjectType(java.lang.String arg0) { throw new UnsupportedOperationException("SKELETON"); }
  public norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectType createBusinessObjectType(java.lang.String arg0, java.lang.String arg1) { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl get() { throw new UnsupportedOperationException("SKELETON"); }
  protected BusinessObjectIdentifierFactoryImpl() {}
}
