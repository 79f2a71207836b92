// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.ctm.bom.businessobjectidentifier;

public interface BusinessObjectIdentifier {
  norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectKey getBusinessObjectKey();
  norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectType getBusinessObjectType();
}
