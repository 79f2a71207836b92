/*
 * Dependency checker for route activities: getDependencies ignores its argument and returns a new
 * empty list on each call, so a route activity adds no business object dependencies.
 */
package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.ArrayList;
import java.util.List;

class RouteActivityDependencyChecker extends ActivityDependencyChecker {

  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
      InformationalException {
    return new ArrayList<BusinessObjectIdentifier>();
  }

}
