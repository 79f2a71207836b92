// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public class BusinessObjectHelper {
  public BusinessObjectHelper() {}
  public org.w3c.dom.Document constructBusinessObjectXML(org.w3c.dom.Document arg0, norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg1, java.util.List<org.w3c.dom.Element> arg2, java.lang.Object arg3, org.w3c.dom.Element arg4) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public org.w3c.dom.Node constructEntityXML(java.util.List<?> arg0, java.lang.String arg1, java.lang.String arg2, org.w3c.dom.Document arg3) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
  public void upsertDocument(org.w3c.dom.Document arg0, norvora.util.ctm.bom.BusinessObjectModuleImpl arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException { throw new UnsupportedOperationException("SKELETON"); }
}
