package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.StartProcessActivityDetails;
import norvora.util.workflow.struct.ToTransitionList;

/**
 * The StartProcessActivityAdmin class is a helper class which contains one
 * service: readStartProcessActivity.
 */
public final class StartProcessActivityAdmin {
  
  /**
   * Private constructor to prevent instantiation
   */
  private StartProcessActivityAdmin() {
  }
  
  /**
   * Returns the details of the specified start process activity.
   * 
   * @param activityKey
   *          Identifies the activity being read
   * @return Information regarding the activity and its outgoing transitions.
   * @throws AppException
   *           A standard application exception.
   */
  public static StartProcessActivityDetails readStartProcessActivity(
    final ActivityKey activityKey) throws AppException {
    
    StartProcessActivityDetails startActivityDetails =
      new StartProcessActivityDetails();
    WorkflowModelLoader workflowModel = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModel
      .readProcessDefinition(activityKey.processID, activityKey.processVersionNo,
        false);
    // The cast throws ClassCastException if the key names an activity that is not a start process
    // activity; no check is made first.
    StartProcessActivity startActivity =
      (StartProcessActivity) processDefinition
        .getActivity(activityKey.activityID);
    
    startActivityDetails.name = startActivity.getNameForUserLocale();
    // The type code is fixed rather than read from the activity, matching the cast above.
    startActivityDetails.type = "AT11";
    startActivityDetails.splitType = startActivity.getSplitTypeCode();
    startActivityDetails.description =
      startActivity.getDescriptionForUserLocale();
    ActivityTransitionOnlyDetails activityTransitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition,
        startActivity);
    // Only outgoing transitions are returned; the incoming list from the shared helper is ignored.
    startActivityDetails.to = new ToTransitionList();
    startActivityDetails.to.assign(activityTransitionOnlyDetails.to);
    
    return startActivityDetails;
  }
  
}
