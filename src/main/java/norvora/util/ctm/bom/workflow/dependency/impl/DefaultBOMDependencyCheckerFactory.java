package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.RouteActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of the BOMDependencyCheckerFactory. This class
 * returns the correct dependency checker object to the user with respect to
 * the workflow object passed to this factory class.
 * 
 */
public class DefaultBOMDependencyCheckerFactory
  implements BOMDependencyCheckerFactory {

  /**
   * Base constructor for the class.
   */
  public DefaultBOMDependencyCheckerFactory() {

    // Do Nothing
  }

  /**
   * This method returns the dependency checker for the process definition
   * object.
   * 
   * @param procdef
   *        Process Definition
   * 
   * @return The appropriate dependency checker
   */
  @Override
  public BOMDependencyChecker getDependencyChecker(ProcessDefinition procdef) {

    return new ProcessDefinitionDependencyChecker();
  }

  /**
   * This method returns the dependency checker for the Activity object.
   * 
   * @param activity
   *        Activity
   * 
   * @return The appropriate dependency Checker
   */
  @Override
  public BOMDependencyChecker getDependencyChecker(Activity activity) {

    // Order matters if one activity class extends another: the first matching instanceof wins. Put
    // any subtype before its supertype.
    if(activity instanceof AutomaticActivity){

      return new AutomaticActivityDependencyChecker();
    }
    else if(activity instanceof DecisionActivity){

      return new DecisionActivityDependencyChecker();
    }
    else if(activity instanceof EventWaitActivity){

      return new EventWaitActivityDependencyChecker();
    }
    else if(activity instanceof LoopBeginActivity){

      return new LoopBeginActivityDependencyChecker();
    }
    else if(activity instanceof LoopEndActivity){

      return new LoopEndActivityDependencyChecker();
    }
    else if(activity instanceof ManualActivity){

      return new ManualActivityDependencyChecker();
    }
    else if(activity instanceof SubflowActivity){

      return new SubflowActivityDependencyChecker();
    }
    else if(activity instanceof ParallelActivity){

      return new ParallelActivityDependencyChecker();
    }
    else if(activity instanceof RouteActivity){

      return new RouteActivityDependencyChecker();
    }
    else{

      // Any other activity type, including null, gets an empty checker. This keeps the cast to
      // ActivityDependencyChecker in the process definition checker valid.
      return new ActivityDependencyChecker() {

        @Override
        public List<BusinessObjectIdentifier> getDependencies(Object object) {

          return new ArrayList<BusinessObjectIdentifier>();
        }
      };
    }

  }

  /**
   * This method returns the dependency checker for the Notification Object.
   * 
   * @param notification
   *        Notification
   * 
   * @return The dependency Checker for the Notification
   */
  @Override
  public BOMDependencyChecker getDependencyChecker(Notification notification) {

    // The Reminder, Notification and ProcessDefinition overloads always return these concrete
    // classes. The checkers that call them cast the result directly, so changing the returned type
    // would break those casts.
    return new NotificationDependencyChecker();
  }

  /**
   * This method returns the dependency checker for the Reminder Object.
   * 
   * @param reminder
   *        Reminder
   * 
   * @return The dependency checker for the Reminder object.
   */
  @Override
  public BOMDependencyChecker getDependencyChecker(Reminder reminder) {

    return new ReminderDependencyChecker();
  }

}
