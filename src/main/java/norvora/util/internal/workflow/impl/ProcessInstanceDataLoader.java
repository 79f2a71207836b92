package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;

/**
 * Workflows are built around Workflow Data Objects (WDOs). The WDOs are used to
 * model the data required by a workflow. The WDO plays two primary roles in a
 * workflow.
 *
 * It models the data required by any process instance
 *
 * It is used to talk to other applications - so if you invoke a soap service,
 * the WDO will represent the data you send to the service and the data you will
 * receive in return.
 *
 * There are also 'built in WDOs' that every process has by default.
 *
 * ProcessInstanceDataLoader is responsible for loading instances of
 * workflow data objects for a process instance. This instance may either be
 * used for other activities within a process or to invoke an external service
 * or application (in the case of a Human Task or Service Task activity
 * run-time).
 */
public class ProcessInstanceDataLoader {

  /**
   * Returns a WDO instance for an activity instance. The WDO is determined from
   * the parmaters that are passed in.
   *
   * @param wdoName The name of theWDO whose instance is being requested.
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param iterationID Indicates which iteration is being performed.
   * @param processID The id for the process.
   * @param processVersion The version of this process.
   * @param activityID The id for the activity.
   * @return Object
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public Object loadWDOInstanceData(String wdoName,
    long workflowProcessInstanceID, long activityInstanceID, long iterationID,
    long processID, int processVersion, long activityID)
    throws AppException, InformationalException {

    // check if this WDO is a built-in WDO
    if (wdoName.startsWith("Context_")
      && !wdoName.equals("Context_RuntimeInformation")) {

      // this will retrieve the built-in WDO instance
      return loadContextWDOInstanceData(wdoName, workflowProcessInstanceID,
        activityInstanceID, iterationID, processID, processVersion, activityID);
    }

    else if (WDOUtil.isListWDOIndex(wdoName)
      || WDOUtil.isParallelActivityListWDOIndex(wdoName)) {

      // this will load the WDO instance matching the currently executing loop
      return loadInstanceDataForOneItemFromList(workflowProcessInstanceID,
        activityInstanceID, wdoName, iterationID);
    }

    // get the Workflow Data Object Instance the process with the specified ID is
    // configured to use
    return loadWDOInstanceData(workflowProcessInstanceID, wdoName);
  }

  /**
   * Loads a WDO instance for use in transition conditions. Instances that are
   * not a WorkflowDataObjectInstance are treated as list WDOs; for these a WDO
   * instance is built which exposes the list's size and emptiness through the
   * attributes 'size_' and 'isEmpty_'.
   *
   * @param wdoName The name of the WDO whose instance is being requested.
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param iterationID Indicates which iteration is being performed.
   * @param processID The id for the process.
   * @param processVersion The version of this process.
   * @param activityID The id for the activity.
   * @return Object
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public Object loadWDOInstanceDataForConditions(String wdoName,
    long workflowProcessInstanceID, long activityInstanceID, long iterationID,
    long processID, int processVersion, long activityID)
    throws AppException, InformationalException {

    // The name is routed exactly as for any other caller, so a "Context_" name yields a built-in
    // WDO and a list index name yields a single list item; only a result that is not a
    // WorkflowDataObjectInstance is wrapped below.
    final Object wdoInstance = loadWDOInstanceData(wdoName,
      workflowProcessInstanceID, activityInstanceID, iterationID, processID,
      processVersion, activityID);
    if (wdoInstance instanceof WorkflowDataObjectInstance) {
      return wdoInstance;
    } else {
      // Anything else is assumed to be a WorkflowDataObjectInstanceList; the cast in the helper
      // throws ClassCastException for any other type, including null, which instanceof also sends
      // down this branch.
      return createWDOInstanceForListWDOForCondition(wdoInstance, wdoName);
    }
  }

  /**
   * Returns an instance of the results WDO for this process.
   *
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param processID The id for the process.
   * @param processVersion The version of this required process.
   * @param activityID The id for the activity.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadResultWDOInstanceData(
    long workflowProcessInstanceID, long activityInstanceID, long processID,
    int processVersion, long activityID)
    throws AppException, InformationalException {

    // return the workflow data object instance
    return getContextWDOInstanceData(workflowProcessInstanceID, activityInstanceID,
      processID, activityID, processVersion,
      "Context_Result",
      WORKFLOW.INFO_ID_RESULT_WDO_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));

  }

  /**
   * Returns an instance of the loop WDO for this process.
   *
   * @param iterationID The id for the activity being performed.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadLoopWDOInstanceData(long iterationID)
    throws AppException, InformationalException {

    return LoopWDOBuilder.getLoopWDOInstanceWithData(iterationID);
  }

  /**
   * Returns an instance of the task WDO for this process.
   *
   * @param activityInstanceID The id for the task activity instance.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadTaskWDOInstanceData(long activityInstanceID)
    throws AppException, InformationalException {

    return TaskWDOBuilder.getTaskWDOInstanceWithData(activityInstanceID);
  }

  /**
   * Returns an instance of the error WDO for this process.
   *
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param processID The id for the process.
   * @param processVersion The version of this required process.
   * @param activityID The id for the activity.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadErrorWDOInstanceData(
    long workflowProcessInstanceID, long activityInstanceID, long processID,
    int processVersion, long activityID) throws AppException, InformationalException {

    // return the workflow data object instance
    return getContextWDOInstanceData(workflowProcessInstanceID, activityInstanceID,
      processID, activityID, processVersion,
      "Context_Error",
      ErrorWDOBuilder.kWDODefaultDisplayName);
  }

  /**
   * Returns an instance of the parallel WDO for this process.
   *
   * @param activityInstanceID The id for the activity instance.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadParallelWDOInstanceData(long activityInstanceID)
    throws AppException, InformationalException {

    return ParallelWDOBuilder.getParallelWDOInstanceWithData(activityInstanceID);
  }

  /**
   * Returns an instance of the deadline WDO for this process.
   *
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param processID The id for the process.
   * @param processVersion The version of this required process.
   * @param activityID The id for the activity.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadDeadlineWDOInstanceData(
    long workflowProcessInstanceID, long activityInstanceID, long processID,
    int processVersion, long activityID) throws AppException, InformationalException {

    // return the workflow data object instance
    return getContextWDOInstanceData(workflowProcessInstanceID, activityInstanceID,
      processID, activityID, processVersion,
      "Context_Deadline",
      WORKFLOW.INFO_ID_DEADLINE_WDO_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));
  }

  /**
   * Returns an instance of the event WDO for this process.
   *
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param processID The id for the process.
   * @param processVersion The version of this required process.
   * @param activityID The id for the activity.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadEventWDOInstanceData(
    long workflowProcessInstanceID, long activityInstanceID, long processID,
    int processVersion, long activityID) throws AppException, InformationalException {

    // return the workflow data object instance
    return getContextWDOInstanceData(workflowProcessInstanceID, activityInstanceID,
      processID, activityID, processVersion,
      "Context_Event",
      WORKFLOW.INFO_ID_EVENT_WDO_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));
  }

  /**
   * Returns an instance of the Decision WDO for this process.
   *
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param processID The id for the process.
   * @param processVersion The version of this required process.
   * @param activityID The id for the activity.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  public WorkflowDataObjectInstance loadDecisionWDOInstanceData(
    long workflowProcessInstanceID, long activityInstanceID, long processID,
    int processVersion, long activityID) throws AppException, InformationalException {

    // return the workflow data object instance
    return getContextWDOInstanceData(workflowProcessInstanceID, activityInstanceID,
      processID, activityID, processVersion,
      "Context_Decision",
      WORKFLOW.INFO_ID_DECISION_WDO_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));
  }

  /**
   * Loads the contents of the Workflow_DataObject instance corresponding to the
   * current loop or parallel index from the list Workflow_DataObject instance
   * identified by the supplied wdoName.
   *
   * @param processInstanceID The id for the process instance.
   * @param currentActivityInstanceID The id for the current activity instance.
   * @param wdoName The name of the list WDO index.
   * @param iterationID Indicates which iteration is being performed.
   *
   * @return The corresponding data.
   * @throws InformationalException Generic Exception Signature
   * @throws AppException Generic Exception Signature
   */
  private Object loadInstanceDataForOneItemFromList(long processInstanceID,
    long currentActivityInstanceID, String wdoName, long iterationID)
    throws AppException, InformationalException {
    // The index name is mapped to the name of the list WDO it points into, and that list name is
    // what the item is fetched from and what the error reports.
    final String wdoNameToLoadInstanceDataFor = WDOUtil
      .getWDONameForSingleInstanceofListWDO(wdoName);

    // An index name that mentions neither "Context_Loop" nor "Context_Parallel" keeps position 0,
    // the first item in the list.
    int index = 0;
    if (wdoName.indexOf("Context_Loop") != -1) {
      // The loop count for this iteration is used as the list position, so each loop pass reads a
      // different item.
      index = LoopWDOBuilder.getLoopCount(iterationID);
    } else if (wdoName
      .indexOf("Context_Parallel") != -1) {
      // For parallel activities the occurrence count of the current activity instance selects the
      // item, giving each parallel branch its own entry.
      index = ParallelWDOBuilder.getOccurrenceCount(currentActivityInstanceID);
    }

    // retrieve the WDO instance at the index position from the list
    WorkflowDataObjectInstance wdoInstanceToReturn = null;
    // A null result means the list holds no item at this position, for example when the loop count
    // reaches past the end of the list.
    wdoInstanceToReturn = ProcessInstanceWDODataUtil.getWDOInstanceFromList(
      processInstanceID, wdoNameToLoadInstanceDataFor, index);
    // check if there was something at the Index position in the list
    if (wdoInstanceToReturn == null) {
      // its an error
      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_CANNOT_RETRIEVE_ITEM_WITH_INDEX_FROM_LIST_WDO_INSTANCE);
      // The arguments are added in the order index, list WDO name, process instance ID; the
      // message text consumes them by position.
      ae.arg(index);
      ae.arg(wdoNameToLoadInstanceDataFor);
      ae.arg(processInstanceID);
      // Wrapped in an unchecked exception, so callers are not required to declare or catch it even
      // though this method declares AppException.
      throw new AppRuntimeException(ae);
    }
    return wdoInstanceToReturn;
  }

  /**
   * Fetches the instance of a built-in context WDO.
   *
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param processID The id for the process.
   * @param activityID The id for the activity.
   * @param processVersion The version of the process.
   * @param persistableContextResultWdoName The name of the context WDO.
   * @param displayNameFromResources The display name of the context WDO.
   * @return The context WDO instance.
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Generic Exception Signature
   */
  private WorkflowDataObjectInstance getContextWDOInstanceData(
    long workflowProcessInstanceID, long activityInstanceID, long processID,
    long activityID, int processVersion, String persistableContextResultWdoName,
    String displayNameFromResources) throws AppException, InformationalException {

    // construct a definition of the WDO from meta-data - this is used to create
    // a runtime instance
    final WDODefinition wdoMetadata = new WDODefinition();
    // Only the name and the localized display name are set; no attributes are defined here, so the
    // definition carries just enough to identify which context WDO to fetch.
    wdoMetadata.setName(persistableContextResultWdoName);
    wdoMetadata.setDisplayNameForUserLocale(displayNameFromResources);

    // fetch the WDO instance of the context wdo
    return ProcessInstanceWDODataUtil
      .getContextWDOInstanceObject(workflowProcessInstanceID, activityInstanceID,
        processID, activityID, processVersion, wdoMetadata);
  }

  /**
   * Builds a WDO instance holding the size and emptiness of the supplied list
   * WDO instance, for use in conditions.
   *
   * @param wdoInstance The list WDO instance.
   * @param wdoName The name of the WDO.
   * @return The WDO instance with the 'size_' and 'isEmpty_' attributes set.
   */
  private static Object createWDOInstanceForListWDOForCondition(
    Object wdoInstance, String wdoName) {

    // construct a definition of the WDO from meta-data -
    // this is used to create a runtime instance
    final WDODefinition wdoUsedInCondition = new WDODefinition();
    // The condition WDO keeps the list WDO's own name, so conditions refer to it by the same name
    // as the list.
    wdoUsedInCondition.setName(wdoName);

    // Add attributes to the WDO
    final List<WDOAttributeDefinition> wdoAttributes = new ArrayList<WDOAttributeDefinition>();
    // The definition declares exactly two attributes, "size_" and "isEmpty_", which are the only
    // values a condition can read from a list WDO.
    final WDOAttributeDefinition wdoSizeAttribute = new WDOAttributeDefinition();
    wdoSizeAttribute
      .setName("size_");
    // need to set the wdo for the attribute for creating an instance of this WDO
    wdoSizeAttribute.setWorkflowDataObject(wdoUsedInCondition);
    // set the fields
    wdoSizeAttribute.setType("INT32");

    // The attribute list is handed to the definition only after both attributes are added.
    wdoAttributes.add(wdoSizeAttribute);

    final WDOAttributeDefinition wdoIsEmptyAttribute = new WDOAttributeDefinition();
    wdoIsEmptyAttribute
      .setName("isEmpty_");
    // need to set the wdo for the attribute for creating an instance of this WDO
    wdoIsEmptyAttribute.setWorkflowDataObject(wdoUsedInCondition);
    // Declared BOOLEAN so that the "true" or "false" text written below is read as a boolean
    // value.
    wdoIsEmptyAttribute.setType("BOOLEAN");
    wdoAttributes.add(wdoIsEmptyAttribute);

    // set the attributes on the WDO
    wdoUsedInCondition.setAttributes(wdoAttributes);

    // The instance is created from the definition before the list is inspected, so it has the two
    // attributes ready to be filled.
    final WorkflowDataObjectInstance wdoInstanceForConditions = WorkflowDataObjectLoader
      .getInstance(wdoUsedInCondition);
    // Both values are read from the same list at one point in time; an empty list gives size "0"
    // and isEmpty "true".
    final int listSize = ((WorkflowDataObjectInstanceList) wdoInstance).size();
    final boolean isListEmpty = ((WorkflowDataObjectInstanceList) wdoInstance)
      .isEmpty();
    // Attribute data is set as text, so the size is converted with String.valueOf, for example 3
    // becomes "3".
    wdoInstanceForConditions.setAttributeData(
      "size_",
      String.valueOf(listSize));
    wdoInstanceForConditions.setAttributeData(
      "isEmpty_",
      String.valueOf(isListEmpty));
    return wdoInstanceForConditions;
  }

  /**
   * Loads the WDO instance with the supplied name for the process instance.
   *
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param wdoName The name of the WDO.
   * @return The WDO instance object.
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Generic Exception Signature
   */
  private Object loadWDOInstanceData(long workflowProcessInstanceID, String wdoName)
    throws AppException, InformationalException {

    // get the Workflow Data Object Instance the process with the specified ID is
    // configured to use
    return ProcessInstanceWDODataUtil.getWDOInstanceObject(
      workflowProcessInstanceID, wdoName);

  }

  /**
   * Loads the built-in WDO data.
   *
   * @param wdoName The name of theWDO whose instance is being requested.
   * @param workflowProcessInstanceID The id for the workflow process instance.
   * @param activityInstanceID The id for the activity instance.
   * @param iterationID Indicates which iteration is being performed.
   * @param processID The id for the process.
   * @param processVersion The version of this required process.
   * @param activityID The id for the activity.
   * @return WorkflowDataObjectInstance
   *
   * @throws AppException Generic Exception Signature. Informational Messages.
   */
  private WorkflowDataObjectInstance loadContextWDOInstanceData(String wdoName,
    long workflowProcessInstanceID, long activityInstanceID, long iterationID,
    long processID, int processVersion, long activityID)
    throws AppException, InformationalException {

    // Stays null for any "Context_" name not matched below, and that null is returned to the
    // caller without an error.
    WorkflowDataObjectInstance workflowDataObjectInstance = null;

    // Names are compared exactly, so case or spacing differences fall through to the null result.
    if (wdoName.equals("Context_Result")) {
      // This will load the result WDO instance
      workflowDataObjectInstance = loadResultWDOInstanceData(workflowProcessInstanceID,
        activityInstanceID, processID, processVersion, activityID);
    } else if (wdoName.equals("Context_Task")) {
      // This will load the task WDO instance
      workflowDataObjectInstance = loadTaskWDOInstanceData(activityInstanceID);
    } else if (wdoName.equals("Context_Event")) {
      workflowDataObjectInstance = loadEventWDOInstanceData(workflowProcessInstanceID,
        activityInstanceID, processID, processVersion, activityID);
    } else if (wdoName.equals("Context_Decision")) {
      workflowDataObjectInstance = loadDecisionWDOInstanceData(
        workflowProcessInstanceID, activityInstanceID, processID, processVersion,
        activityID);
    } else if (wdoName.equals("Context_Loop")) {
      // Loop and parallel WDOs are built only from the iteration or activity instance ID, unlike
      // the other context WDOs.
      workflowDataObjectInstance = loadLoopWDOInstanceData(iterationID);
    } else if (wdoName.equals("Context_Deadline")) {
      workflowDataObjectInstance = loadDeadlineWDOInstanceData(
        workflowProcessInstanceID, activityInstanceID, processID, processVersion,
        activityID);
    } else if (wdoName
      .equals("Context_Parallel")) {
      workflowDataObjectInstance = loadParallelWDOInstanceData(activityInstanceID);
    } else if (wdoName.equals("Context_Error")) {
      workflowDataObjectInstance = loadErrorWDOInstanceData(workflowProcessInstanceID,
        activityInstanceID, processID, processVersion, activityID);

    }

    return workflowDataObjectInstance;
  }

}
