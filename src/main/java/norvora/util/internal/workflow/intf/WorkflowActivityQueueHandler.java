package norvora.util.internal.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.FacadeMethod;

/**
 * A messageHandler for the <code>OUTGOING_ACTIVITY_QUEUE</code>
 */

@BizInterface(BizInterfaceType.FACADE)
@AccessLevel(AccessLevelType.RESTRICTED)
public interface WorkflowActivityQueueHandler {

  /**
   * Handles an oustanding activity message. This method will take 1 of 2
   * actions. 1) If the activity is a suspend activity, this method will see if
   * the workflow has been moved from this activity programmatically to another
   * during the time the activity message was queued and has not been handled.
   * If still suspended it will set the activity to an outstanding request and
   * it will send the notification to the framework. If not, it will cancel the
   * suspended activity as it is no longer necessary. 2) If the activity is a
   * an automated activity, then it will check to see that the activity has not
   * been removed programmatically from the WorkflowInstance and if not it will
   * run the activity.
   */
  @FacadeMethod(tx = false, audit = false, bizDate = "")
  public void handleActivityMessage(
    final String activityName,
    final long processInstanceID, final long transitionID,
    final long activityID, final String timeCreated)
    throws AppException, InformationalException;

  /**
   * Exact same behaviour as #handleActivityMessage(). Makes the method 'RMI'
   * accessible for the facade method.
   */
  public void handleActivityMessageRMI(
    final String processName,
    final long activityID, final long transitionID,
    final long processInstanceID, final String timeCreated)
    throws AppException, InformationalException;

}
