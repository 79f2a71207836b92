package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.List;

/**
 * This interface contains the abstraction of the dependency checker methods
 * that retrieve the dependencies from the workflow object and returns
 * an array list containing the dependencies. Each type of workflow object
 * will be able to implement its specific dependency checker logic with these
 * abstracted methods.
 *
 */
public interface BOMDependencyChecker{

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
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
    InformationalException;

}
