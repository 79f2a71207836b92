package norvora.util.ctm.bom.businessobjectinformation;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;

/**
 * The name shown to users of one business object, with its identifier.
 */
public class BusinessObjectInformation {

  /**
   * The business object's name.
   */
  private final String name;

  /**
   * The business object's identifier.
   */
  private final BusinessObjectIdentifier businessObjectIdentifier;

  /**
   * Creates business object information; use
   * {@link BusinessObjectInformationFactoryImpl}.
   *
   * @param name The business object's name.
   * @param businessObjectIdentifier The business object's identifier.
   */
  protected BusinessObjectInformation(final String name,
    final BusinessObjectIdentifier businessObjectIdentifier) {

    // Neither value is checked; the getters return them as given.
    this.name = name;
    this.businessObjectIdentifier = businessObjectIdentifier;
  }

  /**
   * Gets the business object's name.
   *
   * @return The name.
   */
  public String getName() {

    // This class declares no equals, so two objects with the same name and identifier are still
    // not equal.
    return name;
  }

  /**
   * Gets the business object's identifier.
   *
   * @return The identifier.
   */
  public BusinessObjectIdentifier getBusinessObjectIdentifier() {

    return businessObjectIdentifier;
  }
}
