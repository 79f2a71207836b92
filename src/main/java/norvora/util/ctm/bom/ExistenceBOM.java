// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public interface ExistenceBOM {
  boolean isBusinessObjectExist(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg0, org.w3c.dom.Document arg1) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
