package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * The business object identifier made by
 * {@link BusinessObjectIdentifierFactoryImpl}.
 */
final class BusinessObjectIdentifierImpl implements BusinessObjectIdentifier {

  /**
   * The business object's type.
   */
  private final BusinessObjectType type;

  /**
   * The business object's key.
   */
  private final BusinessObjectKey key;

  /**
   * Creates an identifier.
   *
   * @param type The business object's type.
   * @param key The business object's key.
   */
  BusinessObjectIdentifierImpl(final BusinessObjectType type,
    final BusinessObjectKey key) {

    this.type = type;
    this.key = key;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BusinessObjectKey getBusinessObjectKey() {

    return key;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BusinessObjectType getBusinessObjectType() {

    return type;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object obj) {

    // Any BusinessObjectIdentifier can be equal to this one, not only this class, since the
    // comparison goes through the interface getters.
    if (!(obj instanceof BusinessObjectIdentifier)) {
      return false;
    }
    final BusinessObjectIdentifier other = (BusinessObjectIdentifier) obj;

    return type.equals(other.getBusinessObjectType())
      && key.equals(other.getBusinessObjectKey());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {

    // Built from the same two parts equals compares, so equal identifiers of this class hash
    // alike.
    return 31 * type.hashCode() + key.hashCode();
  }

  /**
   * Returns the identifier as "type:key".
   *
   * @return The identifier text.
   */
  @Override
  public String toString() {

    // For example "ProcessDefinition:MyProcess,3", since type and key print as their text.
    return type + ":" + key;
  }
}
