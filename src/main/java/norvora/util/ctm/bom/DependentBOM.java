// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom;

public interface DependentBOM {
  java.util.Set<norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier> getDependentBusinessObjectIdentifiers(norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier arg0) throws norvora.util.exception.AppException, norvora.util.exception.InformationalException;
}
