package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * Makes business object types and identifiers.
 */
public class BusinessObjectIdentifierFactoryImpl {

  /**
   * The one factory.
   */
  private static final BusinessObjectIdentifierFactoryImpl kInstance =
    new BusinessObjectIdentifierFactoryImpl();

  /**
   * Use {@link #get()}.
   */
  protected BusinessObjectIdentifierFactoryImpl() {
  }

  /**
   * Gets the factory.
   *
   * @return The factory.
   */
  public static BusinessObjectIdentifierFactoryImpl get() {

    // The instance is made when the class loads, so every caller gets this same factory.
    return kInstance;
  }

  /**
   * Creates the identifier of a business object.
   *
   * @param businessObjectType The type name, for example "ProcessDefinition".
   * @param businessObjectKey The key within the type, for example "MyProcess,3".
   * @return The identifier.
   */
  public BusinessObjectIdentifier createBusinessObjectIdentifier(
    final String businessObjectType, final String businessObjectKey) {

    // The type and key are new objects on each call, but both compare by their text, so two
    // identifiers made from the same strings, such as ("ProcessDefinition", "MyProcess,3"), are
    // equal and hash alike.
    return new BusinessObjectIdentifierImpl(
      createBusinessObjectType(businessObjectType),
      new BusinessObjectKey(businessObjectKey));
  }

  /**
   * Creates a business object type.
   *
   * @param businessObjectType The type name.
   * @return The type.
   */
  public BusinessObjectType createBusinessObjectType(
    final String businessObjectType) {

    return new BusinessObjectType(businessObjectType);
  }

  /**
   * Creates a business object type that has a name shown to users; nothing
   * here shows it, so the type is made from its type name alone.
   *
   * @param businessObjectType The type name.
   * @param displayName The name shown to users.
   * @return The type.
   */
  public BusinessObjectType createBusinessObjectType(
    final String businessObjectType, final String displayName) {

    // The display name is dropped, so types made with the same type name but different display
    // names are equal.
    return createBusinessObjectType(businessObjectType);
  }
}
