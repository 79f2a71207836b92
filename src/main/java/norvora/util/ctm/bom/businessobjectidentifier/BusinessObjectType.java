package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * The type of a business object, for example "ProcessDefinition". Two types
 * are equal when their type names are.
 */
public final class BusinessObjectType {

  /**
   * The type name.
   */
  private final String typeName;

  /**
   * Creates a business object type.
   *
   * @param typeName The type name.
   */
  BusinessObjectType(final String typeName) {

    // Package-private: only code in this package can make types.
    this.typeName = typeName;
  }

  /**
   * Gets the type name.
   *
   * @return The type name.
   */
  public String get() {

    return typeName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object obj) {

    // The type name must not be null, since equals and hashCode call it directly.
    return obj instanceof BusinessObjectType
      && typeName.equals(((BusinessObjectType) obj).typeName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {

    return typeName.hashCode();
  }

  /**
   * Returns the type name.
   *
   * @return The type name.
   */
  @Override
  public String toString() {

    return typeName;
  }
}
