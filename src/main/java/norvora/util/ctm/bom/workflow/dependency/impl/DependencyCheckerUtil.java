package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class containing helper methods which will be used by all the
 * Dependency Checker objects. This class will provide dependencies
 * associated with Events and Allocation Strategies to the dependency
 * checker objects.
 * 
 */
public final class DependencyCheckerUtil {

  /**
   * Default Constructor of the class. Made private as all methods of the
   * class are static in nature and no need to construct its object.
   */
  private DependencyCheckerUtil() {

    // Do Nothing
  }

  /**
   * Method to get the list of dependencies for Events.
   * 
   * @param listOfEvents
   *        List of Event Object
   * 
   * @return Dependency List containing dependencies for Event passed as input
   *         in the form of Business Object Identifier type.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public static List<BusinessObjectIdentifier> getDependenciesForEvents(
    List<Event> listOfEvents) throws AppException, InformationalException {

    List<BusinessObjectIdentifier> dependencyList = new
      ArrayList<BusinessObjectIdentifier>();

    // A null or empty list yields an empty result rather than an error.
    if(listOfEvents != null && !listOfEvents.isEmpty()){

      int numberOfEvents = listOfEvents.size();

      for(int i = 0; i < numberOfEvents; i++){

        Event currentEvent = listOfEvents.get(i);

        // One identifier per event, keyed by event class. Duplicate events produce duplicate
        // identifiers, which are only removed later by the process definition checker.
        dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
          .createBusinessObjectIdentifier("Event",
          currentEvent.getEventClass()));
      }

      return dependencyList;
    }

    return dependencyList;
  }

  /**
   * Method to get the list of dependencies for Allocation Strategy.
   * 
   * @param allocationStrategy
   *        Allocation strategy object
   * 
   * @return Dependency List containing dependencies for Allocation Strategy
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public static List<BusinessObjectIdentifier> getDependenciesForAllocationStrategy(
    AllocationStrategy allocationStrategy) throws
    AppException,
    InformationalException {

    List<BusinessObjectIdentifier> dependencyList = new
      ArrayList<BusinessObjectIdentifier>();

    // Null means no strategy is configured, so the result is an empty list.
    if(allocationStrategy == null){

      return dependencyList;
    }

    // Only target and rule strategies produce a dependency. Any other type yields an empty list.
    // The strategy identifier becomes the object key.
    if(allocationStrategy.getType() == AllocationStrategy.kTarget){

      dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
        .createBusinessObjectIdentifier("AllocationTarget",
        allocationStrategy.getIdentifier()));
    }
    else if(allocationStrategy.getType() == AllocationStrategy.kRule){

      dependencyList.add(BusinessObjectIdentifierFactoryImpl.get()
        .createBusinessObjectIdentifier("Ruleset",
        allocationStrategy.getIdentifier()));
    }

    return dependencyList;
  }
}
