package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.ArrayList;
import java.util.List;

/**
 * LoopEndActivity Dependency checker. This class implements the BOMDependency
 * checker for the LoopEnd Activity Workflow object.
 *
 */
class LoopEndActivityDependencyChecker extends ActivityDependencyChecker{

  /**
   * Default Constructor of the class.
   */
  LoopEndActivityDependencyChecker(){

  }

  /**
   * This method returns the dependencies for the Loop End Activity.
   *
   * @param object
   *        LoopEndActivity Object
   *
   * @return List containing the dependencies for the LoopEndActivity
   *
   * @throws AppException
   *
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
    InformationalException {

    // Loop end activities contribute no dependencies, and the object is not inspected. A new list
    // is returned on each call so that callers can safely add to it.
    return new ArrayList<BusinessObjectIdentifier>();
  }

}
