// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public interface ReadAndUpsertBOM {
  org.w3c.dom.Document convertBusinessObjectContentToXML(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
  void setPrimaryKey(java.lang.Object arg0, java.lang.Object arg1, java.lang.String arg2);
  void upsert(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg0, org.w3c.dom.Document arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
  void upsertEntity(java.lang.String arg0, java.lang.Object arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
