package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.ArrayList;
import java.util.List;

/**
 * LoopBeginActivity Dependency Checker. This class is the BOMDependencyChecker
 * implementation for the LoopBeginActivity workflow object.
 *
 */
class LoopBeginActivityDependencyChecker extends ActivityDependencyChecker{

  /**
   * Default Constructor of the class.
   */
  LoopBeginActivityDependencyChecker(){

  }

  /**
   * This method returns the dependencies for the Loop Begin Activity.
   *
   * @param object
   *        LoopBeginActivity Object
   *
   * @return The list of dependency Business Object Identifiers.
   *
   * @throws AppException
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
    InformationalException {

    // Loop begin activities contribute no dependencies, and the object is not inspected. A new
    // list is returned on each call so that callers can safely add to it.
    return new ArrayList<BusinessObjectIdentifier>();
  }

}
