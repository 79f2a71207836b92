package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ParallelActivity Dependency checker.
 * This class implements the BOMDependencyChecker Interface implementation for
 * parallel activity of both manual and decision activity type.
 * 
 */
class ParallelActivityDependencyChecker extends ActivityDependencyChecker {

  /**
   * Base constructor of the class.
   */
  ParallelActivityDependencyChecker() {

    // Do Nothing
  }

  /**
   * This method gets the dependencies for the ParallelActivity Object.
   * 
   * @param object
   *        ParallelActivity Object
   * 
   * @return The list of dependency Business Object Identifiers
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

    ParallelActivity parallelActivity = (ParallelActivity)object;

    // Only the wrapped activity carries dependencies. A missing wrapped activity yields an empty
    // list.
    Activity wrappedActivity = parallelActivity.getWrappedActivity();

    if(wrappedActivity == null){

      return dependencyList;
    }

    BOMDependencyCheckerFactory dependencyCheckerFactory =
      new DefaultBOMDependencyCheckerFactory();

    // Only manual and decision wrapped activities are examined. Any other wrapped type contributes
    // nothing. Each cast matches the class the factory returns for that activity type.
    if(wrappedActivity instanceof ManualActivity){

      ManualActivity manualActivity = (ManualActivity)wrappedActivity;

      ManualActivityDependencyChecker manualActivityDependencyChecker =
        (ManualActivityDependencyChecker)dependencyCheckerFactory
          .getDependencyChecker(manualActivity);

      dependencyList.addAll(manualActivityDependencyChecker
        .getDependencies(manualActivity));
    }
    else if(wrappedActivity instanceof DecisionActivity){

      DecisionActivity decisionActivity = (DecisionActivity)wrappedActivity;

      DecisionActivityDependencyChecker decisionActivityDependencyChecker =
        (DecisionActivityDependencyChecker)dependencyCheckerFactory
          .getDependencyChecker(decisionActivity);

      dependencyList.addAll(decisionActivityDependencyChecker
        .getDependencies(decisionActivity));
    }

    return dependencyList;
  }

}
