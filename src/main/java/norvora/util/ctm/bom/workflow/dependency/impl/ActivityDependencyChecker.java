package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.ArrayList;
import java.util.List;

/**
 * Dependency checker for Activity object. This is an abstract class which
 * will be used to implement the dependency checker for all activity of type.
 *
 */

abstract class ActivityDependencyChecker implements BOMDependencyChecker{

  /**
   * Default Constructor.
   */
  ActivityDependencyChecker(){

  }

  /**
   * This method checks the dependencies for a particular object and returns
   * a list of dependencies
   *
   * @param object
   *        Generic object
   *
   * @return The list of dependency BusinessObjectIdentifiers.
   *
   * @throws AppException
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
    InformationalException {

    // Subclasses override this; it is also the result for activities that have no checker of their
    // own. A fresh mutable list is returned each time, so callers may add to it without affecting
    // other calls.
    return new ArrayList<BusinessObjectIdentifier>();
  }

}
