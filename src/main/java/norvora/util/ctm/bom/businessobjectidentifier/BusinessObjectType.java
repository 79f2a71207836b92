package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * The type of a business object, for example "ProcessDefinition", with an
 * optional name for users. Two types are equal when their type names are.
 */
public final class BusinessObjectType {

  /**
   * The type name.
   */
  private final String typeName;

  /**
   * The name shown to users, or null if none was given.
   */
  private final String displayName;

  /**
   * Creates a business object type.
   *
   * @param typeName The type name.
   * @param displayName The name shown to users, may be null.
   */
  BusinessObjectType(final String typeName, final String displayName) {

    this.typeName = typeName;
    this.displayName = displayName;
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
   * Gets the name shown to users.
   *
   * @return The display name, or the type name if no display name was given.
   */
  public String getDisplayName() {

    return displayName == null ? typeName : displayName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(final Object obj) {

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
