package norvora.util.ctm.bom.businessobjectinformation;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;

/**
 * Makes business object information.
 */
public class BusinessObjectInformationFactoryImpl {

  /**
   * The one factory.
   */
  private static final BusinessObjectInformationFactoryImpl kInstance =
    new BusinessObjectInformationFactoryImpl();

  /**
   * Use {@link #get()}.
   */
  protected BusinessObjectInformationFactoryImpl() {
  }

  /**
   * Gets the factory.
   *
   * @return The factory.
   */
  public static BusinessObjectInformationFactoryImpl get() {

    // The instance is made when the class loads, so every caller gets this same factory.
    return kInstance;
  }

  /**
   * Creates the information of a business object.
   *
   * @param name The name shown to users.
   * @param businessObjectIdentifier The business object's identifier.
   * @return The information.
   */
  public BusinessObjectInformation createBusinessObjectInformation(
    final String name,
    final BusinessObjectIdentifier businessObjectIdentifier) {

    // Each call makes a new object, and these objects compare by identity.
    return new BusinessObjectInformation(name, businessObjectIdentifier);
  }
}
