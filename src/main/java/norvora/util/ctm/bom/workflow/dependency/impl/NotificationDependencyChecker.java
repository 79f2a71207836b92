package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * NotificationDependencyChecker. This class has the BOMDependencyChecker
 * implementation of the Notification Workflow Object. 
 * 
 */
public class NotificationDependencyChecker
  implements BOMDependencyChecker {

  /**
   * Default Constructor for the Notification Dependency checker.
   */
  public NotificationDependencyChecker() {

    // Do Nothing
  }

  /**
   * 
   * Method to get the dependencies of the Notification object.
   * 
   * @param object
   *        Notification object
   * 
   * @return List containing the dependencies
   * 
   * @throws AppException
   * @throws InformationalException
   */
  @Override
  public List<BusinessObjectIdentifier> getDependencies(Object object)
    throws AppException,
      InformationalException {

    List<BusinessObjectIdentifier> dependencyList = new
      ArrayList<BusinessObjectIdentifier>();

    // Every notification depends on this code table, even when it has no allocation strategy.
    dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("Codetable", "DeliveryMechanism"));

    // Throws ClassCastException unless the object is a Notification. The code table entry has
    // already been added by this point.
    Notification notification = (Notification)object;

    AllocationStrategy allocationStrategy =
      notification.getAllocationStrategyData();

    dependencyList.addAll(DependencyCheckerUtil
      .getDependenciesForAllocationStrategy(allocationStrategy));

    return dependencyList;
  }

}
