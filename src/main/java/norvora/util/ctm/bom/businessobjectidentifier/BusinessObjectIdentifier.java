package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * Identifies one business object by its type and its key within the type.
 * Identifiers are equal when both type and key are.
 */
public interface BusinessObjectIdentifier {

  /**
   * Gets the business object's key.
   *
   * @return The key.
   */
  BusinessObjectKey getBusinessObjectKey();

  /**
   * Gets the business object's type.
   *
   * @return The type.
   */
  BusinessObjectType getBusinessObjectType();
}
