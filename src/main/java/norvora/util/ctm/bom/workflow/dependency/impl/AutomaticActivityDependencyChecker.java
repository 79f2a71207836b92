package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.ArrayList;
import java.util.List;

/**
 * Dependency checker for Automatic Activity object.
 *
 */
class AutomaticActivityDependencyChecker extends ActivityDependencyChecker{

  /**
   * Default Constructor.
   */
  AutomaticActivityDependencyChecker(){

  }

  /**
   * This method checks the dependencies for a particular object and returns
   * a list of dependencies
   *
   * @param object
   *        Generic object
   *
   * @return The list of dependency BusinessObjectIdentifiers
   *
   * @throws AppException
   *
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
    InformationalException {

    // Automatic activities contribute no dependencies, and the object is never cast or read. A new
    // empty list is returned on each call so that callers can safely add to it.
    return new
      ArrayList<BusinessObjectIdentifier>();
  }
}
