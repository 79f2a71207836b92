/*
 * Reads one activity of a stored process definition and returns it as a details record. The
 * definition is loaded through the workflow model loader singleton, and the activity is looked up
 * by identifier. Its locale-resolved name and description, split and join codes and category are
 * copied into the record along with a fixed type code. Its from and to transition lists, gathered
 * by the shared admin helper, are then attached.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.BasicActivityFullDetailsWithTransitions;

/**
 * Utility methods for introspecting route activities.
 */
public final class RouteActivityAdmin {
  
  /**
   * Private constructor to prevent instantiation
   */
  private RouteActivityAdmin() {
  }
  
  /**
   * Returns the details of the specified route activity.
   * 
   * @param activityKey
   *          Identifies the activity being read
   * 
   * @return Information regarding the activity.
   * @throws AppException
   *           A standard application exception.
   */
  public static
    BasicActivityFullDetailsWithTransitions
    readRouteActivity(final ActivityKey activityKey)
      throws AppException {
    
    BasicActivityFullDetailsWithTransitions activityDetails =
      new BasicActivityFullDetailsWithTransitions();
  
    WorkflowModelLoader workflowModel = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModel
      .readProcessDefinition(activityKey.processID, activityKey.processVersionNo, false);
    
    Activity activity = processDefinition.getActivity(activityKey.activityID);
    
    activityDetails.name = activity.getNameForUserLocale();
    // The type code is a fixed literal here rather than read from the activity.
    activityDetails.type = "AT5";
    activityDetails.splitType = activity.getSplitTypeCode();
    activityDetails.joinType = activity.getJoinTypeCode();
    activityDetails.category = activity.getCategory();
    activityDetails.description =
      activity.getDescriptionForUserLocale();
    // The version number comes from the loaded definition, not from the key.
    activityDetails.versionNo = processDefinition.getVersionNo();
  
    ActivityTransitionOnlyDetails activityTransitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition,
        activity);
    // assign is called on the record's existing lists, so this relies on the record's constructor
    // having created them.
    activityDetails.fromTransition.assign(
      activityTransitionOnlyDetails.from);
    activityDetails.toTransition.assign(
      activityTransitionOnlyDetails.to);
    return activityDetails;
  }
  
}
