package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.EndProcessActivityDetails;
import norvora.util.workflow.struct.FromTransitionList;

/**
 * Class to provide data access for viewing end process activities.
 */
public final class EndProcessActivityAdmin {

  // Private constructor to prevent instantiation of this utility class
  private EndProcessActivityAdmin() {
    // Empty
  }

  /**
   * Read the details of the specified end process activity.
   *
   * @param activityKey
   * Identifies the activity
   *
   * @return Details of the end process activity
   * @throws AppException
   */
  public static EndProcessActivityDetails
    readEndProcessActivity(ActivityKey activityKey) throws AppException {
    // Create end process activity details structure
    EndProcessActivityDetails endProcessActivityDetails = new EndProcessActivityDetails();

    // Get workflow model loader instance
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Load process definition
    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(activityKey.processID, activityKey.processVersionNo, false);

    // Extract the end activity from the process definition using its ID
    EndProcessActivity endProcessActivity = (EndProcessActivity) processDefinition.getActivity(activityKey.activityID);

    // Populate activity details
    endProcessActivityDetails.name = endProcessActivity.getNameForUserLocale();
    // The type is a fixed code for end process activities and is not read from the activity.
    endProcessActivityDetails.type = "AT7";
    // The join type code is copied from the activity without being converted.
    endProcessActivityDetails.joinType = endProcessActivity.getJoinTypeCode();
    // The name and description are both taken in the current user's locale.
    endProcessActivityDetails.description = endProcessActivity.getDescriptionForUserLocale();

    // Get details of transitions from activities
    ActivityTransitionOnlyDetails transitionOnlyDetails = ActivityAdminCommon.getActivityTransitions(processDefinition, endProcessActivity);

    // Populate end process activity transition details
    endProcessActivityDetails.from = new FromTransitionList();
    // Only the incoming transitions are kept. Nothing else in transitionOnlyDetails is used for an
    // end activity.
    endProcessActivityDetails.from.assign(transitionOnlyDetails.from);

    // Return end process activity details
    return endProcessActivityDetails;
  }
}
