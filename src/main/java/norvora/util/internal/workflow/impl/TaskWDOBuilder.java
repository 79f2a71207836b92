package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.TaskIDDetails;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a module level utility class responsible for building and returning
 * instances of the Task WorkflowDataObject.
 */
public final class TaskWDOBuilder {

  // ___________________________________________________________________________
  // Constructors

  /** Private constructor prevents instantiation of this module level class. */
  private TaskWDOBuilder() {
    // Do nothing.
  }

  // ___________________________________________________________________________
  // Methods

  /**
   * Retrieve the Task WorkflowDataObject instance for the specified activity
   * instance. The task WorkflowDataObject instance is populated with related
   * task data. <strong>Note:</strong> the dirty state of the task
   * WorkflowDataObject instance is set to <code>false</code>.
   *
   * @param activityInstanceID
   *          An activity instance ID.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   *
   * @return A {@link WorkflowDataObjectInstance} object
   */
  public static WorkflowDataObjectInstance
    getTaskWDOInstanceWithData(final long activityInstanceID)
      throws AppException, InformationalException {

    WorkflowDataObjectInstance wdoInstance = getInstanceOfTaskWDO();

    // The task ID is stored as a string even though the attribute type is INT64;
    // getTaskIDForActivityInstance does the conversion.
    wdoInstance.setAttributeData(
      "taskID",
      getTaskIDForActivityInstance(activityInstanceID));

    // set the dirty state to false
    wdoInstance.setDirty(false);

    return wdoInstance;
  }

  /**
   * Retrieve an empty instance of the Task WorkflowDataObject. <b>Note:</b>
   * the WorkflowDataObject instance is empty (i.e. does not contain any
   * related task data).
   *
   * @return A {@link WorkflowDataObjectInstance} object
   */
  public static WorkflowDataObjectInstance getTaskWDOInstanceWithOutData() {

    return getInstanceOfTaskWDO();
  }

  /**
   * Get a instance of the Task WorkflowDataObject.
   *
   * @return A workflow data object instance for the task.
   */
  private static WorkflowDataObjectInstance getInstanceOfTaskWDO() {

    // The definition is built in code on every call rather than read from metadata, so each call
    // returns a separate instance.
    final WDODefinition taskWDO = new WDODefinition();
    // The WDO name "Context_Task" and attribute name "taskID" must match the names process
    // definitions use to reference this data.
    taskWDO.setName("Context_Task");
    taskWDO.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_TASK_WDO_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale()));

    // attributes for the task wdo.
    final List<WDOAttributeDefinition> attributes = new ArrayList<WDOAttributeDefinition>();

    // taskID attribute
    final WDOAttributeDefinition attribute = new WDOAttributeDefinition();
    attribute.setName("taskID");
    attribute
      .setDisplayNameForUserLocale(WORKFLOW.INFO_ID_TASK_ID_WDO_ATTRIBUTE_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));
    // Not required at enactment, so a process can start without a task existing yet.
    attribute.setRequiredAtEnactment(false);
    attribute.setType("INT64");
    attributes.add(attribute);

    taskWDO.setAttributes(attributes);

    return WorkflowDataObjectLoader.getInstance(taskWDO);
  }

  /**
   * Retrieve the task ID for the specified activity instance. The resulting
   * task ID is returned as a string.
   *
   * @param activityInstanceID
   *          An activity instance ID.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   *
   * @return A string containing the task ID for the activity instance.
   */
  private static String getTaskIDForActivityInstance(final long activityInstanceID)
    throws AppException, InformationalException {

    // Read the task for the existing activity instance
    norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj = ActivityInstanceFactory
      .newInstance();
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    TaskIDDetails taskIDDetails = new TaskIDDetails();

    activityInstanceKey.activityInstanceID = activityInstanceID;
    // Reads the task linked to the activity instance; the ID is turned into text for the
    // string-based attribute setter.
    taskIDDetails = activityInstanceObj.getTaskID(activityInstanceKey);

    return String.valueOf(taskIDDetails.taskID);
  }
}
