package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectType;

/**
 * Base of the business object modules: each module serves one business object
 * type, by which the configuration transport picks it from the modules bound
 * for its contract.
 */
public abstract class BusinessObjectModuleImpl {

  /**
   * The business object type this module serves.
   */
  private final BusinessObjectType businessObjectType;

  /**
   * Creates a module.
   *
   * @param businessObjectType The business object type this module serves.
   * @param timeToLive How long, in seconds, results of this module may be
   *          kept; zero means no time to live. Nothing here keeps results.
   */
  protected BusinessObjectModuleImpl(
    final BusinessObjectType businessObjectType, final int timeToLive) {

    // Only the type is stored, and it is not checked, so a null type is returned as is.
    this.businessObjectType = businessObjectType;
  }

  /**
   * Gets the business object type this module serves.
   *
   * @return The business object type.
   */
  public BusinessObjectType getBusinessObjectType() {

    // The same instance on every call, fixed for the module's life.
    return businessObjectType;
  }
}
