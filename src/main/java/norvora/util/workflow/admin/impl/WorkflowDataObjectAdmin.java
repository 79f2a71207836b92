package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.WDOTemplateLibraryFactory;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.WDOTemplateLibrary;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ConstantValue;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.InitialValue;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryDtls;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryKey;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateCount;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateNameKey;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeDeleteDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeListKey;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeMetadata;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeMetadataList;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeModifyResult;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeReadDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeReadForModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeReadKey;
import norvora.util.workflow.struct.WorkflowDataObjectCreateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectCreateFromTemplateDetails;
import norvora.util.workflow.struct.WorkflowDataObjectCreateResultDetails;
import norvora.util.workflow.struct.WorkflowDataObjectDeleteDetails;
import norvora.util.workflow.struct.WorkflowDataObjectDetails;
import norvora.util.workflow.struct.WorkflowDataObjectFilterForActionsKey;
import norvora.util.workflow.struct.WorkflowDataObjectFilterKey;
import norvora.util.workflow.struct.WorkflowDataObjectKey;
import norvora.util.workflow.struct.WorkflowDataObjectListDetails;
import norvora.util.workflow.struct.WorkflowDataObjectModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectNameDetails;
import norvora.util.workflow.struct.WorkflowDataObjectReadForModifyDetails;
import norvora.util.workflow.struct.WorkflowDataObjectSynchronizeDetails;
import norvora.util.workflow.struct.WorkflowDataObjectSynchronizeKey;
import norvora.util.workflow.validation.impl.DefaultValidatorFactory;
import norvora.util.workflow.validation.impl.Validator;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides the admin methods relating to the WDO object of the process.
 */
public final class WorkflowDataObjectAdmin {

  // ___________________________________________________________________________
  private WorkflowDataObjectAdmin() {
    // do nothing private constructor.
  }

  // ___________________________________________________________________________
  /**
   * Lists data objects relevant to the specified process.
   *
   * @param wdoListKey The key for the list.
   * @return the details for the retrieved wdo list items. Note that the details
   * are not limited to name or description. Later use may require versionNo as
   * well
   *
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   * @throws AppException if an exception occurs accessing the workflow metadata
   */
  public static WorkflowDataObjectListDetails listWorkflowDataObjects(
    WorkflowDataObjectFilterKey wdoListKey)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      wdoListKey.processID, wdoListKey.processVersionNo, false);

    // get the filtered list
    WorkflowDataObjectListDetails filteredWDOList = AdminUtil.filterWDOList(
      processDefinition, wdoListKey.activityID, wdoListKey.filterType);

    // check for engine_split processdefinition contains only one WDO.
    // means that no wdos are created for this WorkflowDefiniton.
    // add information message to this list.
    if (wdoListKey.filterType.equals("ENGINE_SPLIT")
      && filteredWDOList.workflow.dtls.size() == 0) {
      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_WORKFLOW_CONTAINS_ONE_ENGINE_WDO, "");
      filteredWDOList.message.dtls.add(message);
    }

    // Check if there are no WorkflowDataObjects for this ProcessDefinition.
    // If so, add information message to this list.
    if (wdoListKey.filterType.equals("PROCESS")
      && filteredWDOList.workflow.dtls.isEmpty()) {
      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_NO_WORKFLOW_DATA_OBJECTS_DEFINED_FOR_OPERATION,
        "");
      filteredWDOList.message.dtls.add(message);
    }

    /*
     * set the process name and process version no (as versionNo.)
     * on the WorkflowDataObject DetailsList so that the UI can display it.
     */
    filteredWDOList.processName = processDefinition.getName();
    filteredWDOList.versionNo = processDefinition.getVersionNo();
    return filteredWDOList;
  }

  // ___________________________________________________________________________
  /**
   * Lists data objects relevant to the specified process for mappings. The
   * names of list WDOs are prefixed with the list WDO prefix.
   *
   * @param wdoListKey The key for the list.
   * @return the details for the retrieved wdo list items. Note that the details
   * are not limited to name or description. Later use may require versionNo as
   * well
   *
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   * @throws AppException if an exception occurs accessing the workflow metadata
   */
  public static WorkflowDataObjectListDetails listWorkflowDataObjectsForMappings(
    WorkflowDataObjectFilterKey wdoListKey)
    throws AppException, InformationalException {

    // The base listing is reused, and the names of list WDOs are then rewritten in place with the
    // list prefix. Non-list WDO names are returned unchanged.
    WorkflowDataObjectListDetails workflowDataObjectListDetails = WorkflowDataObjectAdmin.listWorkflowDataObjects(wdoListKey);

    // Iterate the list of WorkflowDataObjectNameDetails
    for (Iterator<WorkflowDataObjectNameDetails> iterator = workflowDataObjectListDetails.workflow.dtls.iterator(); iterator.hasNext();) {
      WorkflowDataObjectNameDetails wdoNameDetails = iterator.next();

      // Check if the WDO is a list WDO.
      if (wdoNameDetails.isListWDO) {
        // Add WDO Prefix at the starting of the WDO name
        String wdoNameWithListPrefix = WDOUtil.addListWDOPrefixToWDOName(
          wdoNameDetails.name);

        // The name is replaced in the returned details only. The process definition is not
        // modified.
        wdoNameDetails.name = wdoNameWithListPrefix;
      }
    }

    return workflowDataObjectListDetails;
  }

  // ___________________________________________________________________________
  /**
   * Lists data objects relevant to the specified process for actions.
   *
   * @param wdoListKey The key for the list.
   * @return the details for the retrieved wdo list items. Note that the details
   * are not limited to name or description. Later use may require versionNo as
   * well
   *
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   * @throws AppException if an exception occurs accessing the workflow metadata
   */
  public static WorkflowDataObjectListDetails listWorkflowDataObjectsForActions(
    WorkflowDataObjectFilterForActionsKey wdoListKey)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      wdoListKey.processID, wdoListKey.processVersionNo, false);

    // get the filtered list
    WorkflowDataObjectFilterKey workflowDataObjectFilterKey = new WorkflowDataObjectFilterKey();
    workflowDataObjectFilterKey.processID = wdoListKey.processID;
    workflowDataObjectFilterKey.processVersionNo = wdoListKey.processVersionNo;
    workflowDataObjectFilterKey.activityID = wdoListKey.activityID;
    workflowDataObjectFilterKey.filterType = wdoListKey.filterType;
    // get the wdos filtered according to the activity and filterType
    // first
    WorkflowDataObjectListDetails workflowDataObjectListDetails = WorkflowDataObjectAdmin.listWorkflowDataObjects(workflowDataObjectFilterKey);

    // Check if the selected activity is in a loop
    Activity activity = processDefinition.getActivity(wdoListKey.activityID);
    // For an activity inside a loop, the Context_Loop WDO and every list WDO in the process are
    // offered, in addition to the filtered list.
    if (LoopActivityValidation.isActivityInLoop(activity)) {
      // It is in a loop so get the loop list and multiple instance wdos
      // defined for the valid activities in the process definition
      workflowDataObjectListDetails.workflow.dtls.add(
        AdminUtil.getContextLoopWDONameDetails());
      workflowDataObjectListDetails.workflow.dtls.addAll(
        AdminUtil.getListWDOs(processDefinition.getWDOs(), true));
    } else {
      // It did not belong to any loop - now if the activity was
      // multiple instance then check if it had a list wdo corresponding to
      // its out parameter
      String listWDOName = WDOUtil.getMultipleOccurringActionListWDOName(
        activity, wdoListKey.actionID, wdoListKey.parameterType,
        wdoListKey.reminderID);

      // An empty name means the action or parameter has no multiple-occurrence list WDO, so
      // nothing extra is added.
      if (!StringUtil.isNullOrEmpty(listWDOName)) {
        // check if this activity was being used as a parallel activity
        // that will have a list wdo (Result List) and return
        String parallelActivityListWDOName = ActivityUtil.
          getParallelActivityListWDOName(processDefinition,
            activity.getIdentifier());
        // When the activity runs in parallel and its result list WDO has this same name, the entry
        // is not added again here. A prefixed entry is added only for a different or absent
        // parallel list WDO.
        if (parallelActivityListWDOName == null
          || !parallelActivityListWDOName.equals(listWDOName)) {
          // add the list wdo for this multiple occurring activity
          WorkflowDataObjectNameDetails workflowDataObjectNameDetails = new WorkflowDataObjectNameDetails();
          // Prefix the List WDO name
          workflowDataObjectNameDetails.name = WDOUtil.addListWDOPrefixToWDOName(
            listWDOName);
          workflowDataObjectNameDetails.isListWDO = true;
          // The name carries the list prefix so that it matches how list WDO names are shown by
          // listWorkflowDataObjectsForMappings.
          workflowDataObjectListDetails.workflow.dtls.addRef(
            workflowDataObjectNameDetails);
        }
      }
    }
    return workflowDataObjectListDetails;
  }

  // __________________________________________________________________________
  /**
   * Read data object attributes of a specific data object relevant to the
   * specified process.
   *
   * @param attributesKey The WDO Key.
   *
   * @return wdo attribute list
   *
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   * @throws AppException if an exception occurs accessing the workflow metadata
   */
  public static WorkflowDataObjectAttributeMetadataList listWorkflowDataObjectAttributes(
    WorkflowDataObjectAttributeListKey attributesKey)
    throws AppException, InformationalException {

    // Method variables
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;

    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();

    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      attributesKey.processID, attributesKey.processVersionNo, false);

    // The engine context WDOs are matched by exact name and take their attributes from WDOUtil,
    // not from the process's own WDO list. Any other name falls through to the user-defined WDO
    // lookup at the end.
    if (attributesKey.workflowDataObjectName.equals(
      "Context_Result")) {
      return WDOUtil.getAttributesForResultWDO(processDefinition,
        attributesKey);
    } else if (attributesKey.workflowDataObjectName.equals(
      "Context_Task")) {
      return WDOUtil.getAttributesForTaskWDO(processDefinition,
        attributesKey);
    } else if (attributesKey.workflowDataObjectName.equals(
      "Context_Event")) {
      return WDOUtil.getAttributesForEventWDO();
    } else if (attributesKey.workflowDataObjectName.equals(
      "Context_Decision")) {
      // The cast assumes the key's activity is a decision activity when the Context_Decision WDO
      // is requested. Any other activity type fails with a ClassCastException.
      DecisionActivity decisionActivity = (DecisionActivity) processDefinition.getActivity(
        attributesKey.activityID);
      return WDOUtil.getAttributesForDecisionWDO(decisionActivity);
    } else if (attributesKey.workflowDataObjectName.equals(
      "Context_Deadline")) {
      return WDOUtil.getAttributesForDeadlineWDO();
    } else if (attributesKey.workflowDataObjectName.equals(
      "Context_Error")) {
      return WDOUtil.getAttributesForErrorWDO();
    } else if (attributesKey.workflowDataObjectName.equals(
      "Context_Loop")) {
      return WDOUtil.getAttributesForLoopWDO(processDefinition, attributesKey);
    } else if (attributesKey.workflowDataObjectName.equals(
      "Context_Parallel")) {
      return WDOUtil.getAttributesForParallelWDO(processDefinition,
        attributesKey);
    } else if (attributesKey.workflowDataObjectName.startsWith(
      "(List)")
      && attributesKey.filterType.indexOf(
        "LOOPCONDITION") != -1) {
      // ListWDO used in LoopConditions
      return WDOUtil.getAttributesForListWDOInLoopCondition(attributesKey);
    } else if (attributesKey.workflowDataObjectName.startsWith(
        "(List)") &&
        attributesKey.filterType.indexOf(
            "TRANSITIONCONDITION") != -1) {
      // ListWDO used in Transition Conditions
      WorkflowDataObjectAttributeMetadataList attributeList = WDOUtil.getAttributesForListWDOInLoopCondition(attributesKey);
      // For transition conditions, the list WDO's own attributes are combined with those of the
      // matching user WDO in one list. The list WDO attributes come first.
      WorkflowDataObjectAttributeMetadataList currentUserDataObject =
          WDOUtil.getAttributesForWDO(processDefinition, attributesKey,
          attributesKey.reminderID);
      attributeList.dtls.addAll(currentUserDataObject.dtls);
      return attributeList;
    } else {
      return WDOUtil.getAttributesForWDO(processDefinition, attributesKey,
        attributesKey.reminderID);
    }
  }

  // _________________________________________________________________________
  /**
   * Create a data object specific to the specified process.
   *
   *
   * @param wdoCreateDetails Details of the WDO to be created.
   *
   * @return The name of the created wdo and the process version number.
   *
   * @throws AppException if an error occurred.
   */
  public static WorkflowDataObjectCreateResultDetails createWorkflowDataObject(
    WorkflowDataObjectCreateDetails wdoCreateDetails)
    throws AppException {

    // manipulation variables.
    ProcessDefinition processDefinition;
    WDODefinition workflowDataObject;
    List<WDODefinition> wdoList;
    WorkflowModelLoader workflowModelLoader;

    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();

    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      wdoCreateDetails.processID, wdoCreateDetails.processVersionNo, false);

    // make sure process has not been released
    ValidationAdminUtil.checkWorkflowProcessNotReleased(processDefinition);
    // The name and display name are validated before the WDO is built, so invalid input fails
    // without touching the process definition.
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectName(
      wdoCreateDetails.name);
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectDisplayName(
      wdoCreateDetails.displayName);
    // Prepare the new WDO
    workflowDataObject = new WDODefinition();
    // The description is optional. An empty one leaves the description unset rather than storing
    // an empty string.
    if (!StringUtil.isNullOrEmpty(wdoCreateDetails.description)) {
      // Set the description
      workflowDataObject.setDescriptionForUserLocale(
        wdoCreateDetails.description);
    }
    workflowDataObject.setName(wdoCreateDetails.name);
    workflowDataObject.setDisplayNameForUserLocale(
      wdoCreateDetails.displayName);
    workflowDataObject.setIsListWDO(wdoCreateDetails.isListWDO);
    workflowDataObject.setInitializeAttributes(
      wdoCreateDetails.initializeAttributes);
    // Add the new WDO definition to process definition .
    wdoList = processDefinition.getWDOs();
    // Check no WDO with same name exists already
    WorkflowDataObjectValidation.checkWDONameUniqueOnCreate(wdoList,
      wdoCreateDetails.name, processDefinition.getName(),
      processDefinition.getVersion());
    wdoList.add(workflowDataObject);
    processDefinition.setWDOs(wdoList);
    // The version number the client last read is set before the update, so the model loader can
    // detect a concurrent change through optimistic locking.
    processDefinition.setVersionNo(wdoCreateDetails.versionNo);
    // add the new WDO definition to the work flow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // create a data object and assign the relevant details from the
    // processDefinition.
    WorkflowDataObjectCreateResultDetails workflowDataObjectCreateResultDetails = new WorkflowDataObjectCreateResultDetails();
    // set the name of the work flow data object that was created.
    workflowDataObjectCreateResultDetails.name = wdoCreateDetails.name;
    // re-read the process definition to get the updated version number.
    processDefinition = workflowModelLoader.readProcessDefinition(
      wdoCreateDetails.processID, wdoCreateDetails.processVersionNo, false);
    // set the version no of the process for optimistic locking.
    workflowDataObjectCreateResultDetails.versionNo
      = processDefinition.getVersionNo();

    return workflowDataObjectCreateResultDetails;
  }

  // ___________________________________________________________________________
  /**
   * Reads basic details about the WDO.
   *
   * @param wdoKey the wdo key.
   * @return the wdo details.
   * @throws AppException if an error occurs.
   */
  public static WorkflowDataObjectDetails readWorkflowDataObject(
    WorkflowDataObjectKey wdoKey) throws AppException {

    // manipulation variables
    List<WDOAttributeDefinition> attributeList;
    List<WDODefinition> wdoList;
    int attributeListSize;
    int wdoListSize;
    int i;
    // WorkflowDataObjectInfo object
    WorkflowDataObjectDetails wdoDetails;
    WorkflowDataObjectAttributeMetadata wdoAttribute;
    WDODefinition wdo;
    WorkflowDataObjectAttributeMetadataList wdoAttributeList;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;

    wdoDetails = new WorkflowDataObjectDetails();
    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      wdoKey.processID, wdoKey.processVersionNo, false);

    // prepare the workflowDataObjectAttributeMetadata list to render.
    wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();
    // add the attributes for display
    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    // iterate to find the particular WDO.
    for (i = 0; i < wdoListSize; i++) {
      wdo = wdoList.get(i);
      if (wdo.getName().equals(wdoKey.name)) {
        // obtain all the attributes of the WDO.
        attributeList = wdo.getAttributes();
        // set the rendering parameters such as name, display name etc.
        wdoDetails.name = wdo.getName();
        wdoDetails.displayName = wdo.getDisplayNameForUserLocale();
        wdoDetails.description = wdo.getDescriptionForUserLocale();
        wdoDetails.isListWDO = wdo.getIsListWDO();
        wdoDetails.initializeAttributes = wdo.getInitializeAttributes();
        if (attributeList != null) {
          attributeListSize = attributeList.size();
          for (int j = 0; j < attributeListSize; j++) {
            WDOAttributeDefinition attributeMetadata
              = attributeList.get(j);
            wdoAttribute = new WorkflowDataObjectAttributeMetadata();
            wdoAttribute.name = attributeMetadata.getName();
            wdoAttribute.displayName
              = attributeMetadata.getDisplayNameForUserLocale();
            wdoAttribute.type = attributeMetadata.getType();
            wdoAttribute.qualifiedAttributeName
              = wdo.getName() + "." + attributeMetadata.getName();
            wdoAttribute.requiredForEnactment
              = attributeMetadata.getRequiredAtEnactment();
            wdoAttributeList.dtls.add(wdoAttribute);
          }
          // The attribute list is copied into the details only when the WDO has attributes. A WDO
          // with none leaves the details' attribute list empty.
          wdoDetails.attribute.assign(wdoAttributeList);
        }
      }
    }
    // set the version no of the process for optimistic locking.
    wdoDetails.versionNo = processDefinition.getVersionNo();
    return wdoDetails;
  }

  // ____________________________________________________________________
  /**
   * Reads the details about the WDO before modification. Note that this is not
   * for display and the details must be identical to those required for
   * modification.
   *
   * @param wdoKey the wdo key.
   * @return the wdo details.
   * @throws AppException if an error occurs.
   */
  public static WorkflowDataObjectReadForModifyDetails
    readWorkflowDataObjectforModify(WorkflowDataObjectKey wdoKey)
    throws AppException {

    // manipulation variables
    List<WDODefinition> wdoList;
    int wdoListSize;
    int i;
    // WorkflowDataObjectInfo object
    WorkflowDataObjectReadForModifyDetails wdoDetails;
    WDODefinition wdo;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;

    wdoDetails = new WorkflowDataObjectReadForModifyDetails();
    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      wdoKey.processID, wdoKey.processVersionNo, false);
    // check if the process has been released.
    ValidationAdminUtil.checkWorkflowProcessNotReleased(processDefinition);
    // set the process version number.
    wdoDetails.versionNo = processDefinition.getVersionNo();
    // add the attributes for display
    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    // iterate to find the particular WDO.
    for (i = 0; i < wdoListSize; i++) {
      wdo = wdoList.get(i);
      if (wdo.getName().equals(wdoKey.name)) {
        // set the modifiable parameters such as display name etc.
        wdoDetails.displayName = wdo.getDisplayNameForUserLocale();
        wdoDetails.description = wdo.getDescriptionForUserLocale();
        wdoDetails.isListWDO = wdo.getIsListWDO();
        wdoDetails.initializeAttributes = wdo.getInitializeAttributes();
        // oldName is returned so that the modify call can find the WDO again if the user renames
        // it.
        wdoDetails.oldName = wdo.getName();
      }
    }
    return wdoDetails;
  }

  // ____________________________________________________________________________
  /**
   * Modify a given workflow data object.
   *
   *
   * @param wdoDetails The WDO definition details
   * @return the version number corresponding to the WDO.
   * @throws AppException if an error occurred.
   */
  public static OptimisticLockingDetails modifyWorkflowDataObject(
    WorkflowDataObjectModifyDetails wdoDetails) throws AppException {

    // manipulation variables
    OptimisticLockingDetails versionNumber;
    ProcessDefinition processDefinition;
    List<WDODefinition> wdoList;
    int wdoListSize;
    int i;
    WDODefinition wdo;
    WorkflowModelLoader workflowModelLoader;

    versionNumber = new OptimisticLockingDetails();
    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      wdoDetails.processID, wdoDetails.processVersionNo, false);

    /*
     * validate non keywords for page entered wdo name and wdo display name.
     */
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectName(
      wdoDetails.name);
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectDisplayName(
      wdoDetails.displayName);
    // find the particular WDO and modify the parameters.
    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    WDODefinition workflowDataObject = null;
    int listIndex = -1;
    boolean wdoNameExists = false;
    // iterate to find the particular WDO.
    for (listIndex = 0; listIndex < wdoListSize && !wdoNameExists; listIndex++) {
      workflowDataObject = wdoList.get(listIndex);
        if (workflowDataObject.getName().equals(wdoDetails.name)) {
          wdoNameExists = true;
        }
      }
    // check if WDO name already exists
    if (wdoNameExists) {
      if (!wdoDetails.name.equals(wdoDetails.oldName)) {
        // Cannot modify the WDO name because WDO with this name already
        // exists

        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_WDO_WITH_THIS_NAME_ALREADY_EXISTS);
        appEx.arg(wdoDetails.name);
        appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
        appEx.arg(processDefinition.getVersion());
        throw appEx;
      } else {

        workflowDataObject.setDisplayNameForUserLocale(wdoDetails.displayName);
        workflowDataObject.setIsListWDO(wdoDetails.isListWDO);
        workflowDataObject.setInitializeAttributes(
          wdoDetails.initializeAttributes);
        if (StringUtil.isNullOrEmpty(wdoDetails.description)) {
          // When deleting WDO Description need to make sure there is no
          // other Locales Descripotion exits.
          int numberOfLocales = LocalizedTextUtil.
            getNumberOfLocalizedTextStringsInList(
              workflowDataObject.getDescription());
          // A description held in more than one locale cannot be cleared from one locale alone.
          // Clearing is allowed only when at most one localized string exists, so text in other
          // locales is never silently dropped.
          if (numberOfLocales > 1) {
            throw new AppException(
              PROCESSDEFINITIONTOOL.
              ID_CANNOT_DELETE_DEFAULT_WDO_DESCRIPTION_OTHER_LOCALES_EXIST);
          }
          // Remove the Description
          workflowDataObject.setDescriptionForUserLocale(null);
        } else {
          workflowDataObject.setDescriptionForUserLocale(
            wdoDetails.description);
        }
        // put back to the wdo list.
        wdoList.set(listIndex - 1, workflowDataObject);
      }
    } else {
      for (i = 0; i < wdoListSize; i++) {
        wdo = wdoList.get(i);
        if (wdo.getName().equals(wdoDetails.oldName)) {
          // set the display name and the other modifiable details.
          wdo.setDisplayNameForUserLocale(wdoDetails.displayName);
          wdo.setIsListWDO(wdoDetails.isListWDO);
          wdo.setInitializeAttributes(wdoDetails.initializeAttributes);
          if (StringUtil.isNullOrEmpty(wdoDetails.description)) {
            // When deleting WDO Description need to make sure there is no
            // other Locales Description exits.
            int numberOfLocales = LocalizedTextUtil.
              getNumberOfLocalizedTextStringsInList(
                wdo.getDescription());
            // Same rule as the in-place branch: the description may be removed only when no more
            // than one localized string exists.
            if (numberOfLocales > 1) {
              throw new AppException(
                PROCESSDEFINITIONTOOL.
                ID_CANNOT_DELETE_DEFAULT_WDO_DESCRIPTION_OTHER_LOCALES_EXIST);
            }
            // Remove the Description
            wdo.setDescriptionForUserLocale(null);
          } else {
            wdo.setDescriptionForUserLocale(
              wdoDetails.description);
          }
          wdo.setName(wdoDetails.name);
          wdoList.set(i, wdo);
        }
      }
    }
    processDefinition.setWDOs(wdoList);
    // The client's version number is applied before the update so a stale edit can be detected.
    processDefinition.setVersionNo(wdoDetails.versionNo);
    // add the new WDO definition to the work flow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
    // set the version no of the new process for optimistic locking.
    versionNumber.versionNo = workflowModelLoader.readProcessDefinition(
      wdoDetails.processID, wdoDetails.processVersionNo, false).getVersionNo();
    return versionNumber;
  }

  // ____________________________________________________________________
  /**
   * Delete a process data object instance specific to a given process.
   *
   *
   * @param wdoDeleteDetails for the delete operation.
   * @throws AppException if an error occurred.
   */
  public static void deleteWorkflowDataObject(
    WorkflowDataObjectDeleteDetails wdoDeleteDetails)
    throws AppException {

    // manipulation variables
    List<WDODefinition> wdoList;
    int wdoListSize;
    boolean workflowDataObjectFound;
    WDODefinition wdo;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;

    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      wdoDeleteDetails.processID, wdoDeleteDetails.processVersionNo, false);

    // make sure process has not been released
    ValidationAdminUtil.checkWorkflowProcessNotReleased(processDefinition);

    // ensure that a system-defined WDO has not been specified
    WorkflowDataObjectValidation.checkIfEngineWDO(wdoDeleteDetails.name);

    // find the particular WDO and delete the specific one.
    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    workflowDataObjectFound = false;

    // iterate to find the particular WDO.
    for (int i = 0; i < wdoListSize && !workflowDataObjectFound; i++) {
      wdo = wdoList.get(i);
      if (wdo.getName().equals(wdoDeleteDetails.name)) {
        // Remove it from the process definition
        wdoList.remove(i);
        workflowDataObjectFound = true;
      }
    }
    processDefinition.setWDOs(wdoList);
    processDefinition.setVersionNo(wdoDeleteDetails.versionNo);
    // add the new WDO definition to the work flow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ____________________________________________________________________________
  /**
   * Create new data object attribute as per user's details in the process
   * definition.
   *
   *
   * @param attributeDetails Details of the workflow data object attribute to
   * be created
   * @return the version number of the process.
   *
   * @throws AppException if an error occurred.
   */
  public static OptimisticLockingDetails createWorkflowDataObjectAttribute(
    WorkflowDataObjectAttributeCreateDetails attributeDetails)
    throws AppException {

    // manipulation variables
    List<WDODefinition> wdoList;
    int wdoListSize;
    int WDOListIndex;
    int attributeListSize;
    boolean wdoFound;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;
    WDODefinition workflowDataObject;
    WDOAttributeDefinition wdoAttribute;
    List<WDOAttributeDefinition> attributeList;
    WDOAttributeDefinition attribute;
    ConstantValue constantValue = null;
    InitialValue initialValue = null;
    OptimisticLockingDetails optimisticLockingDetails;

    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      attributeDetails.processID, attributeDetails.processVersionNo, false);

    // Check the value type of the passed in attribute
    if ("AVT1".equals(attributeDetails.attributeValueType)) {
      // prepare the constant value
      constantValue = new ConstantValue();
      constantValue.setValue(attributeDetails.attributeValue);
      // initialValue will remain null
    } else if ("AVT2".equals(attributeDetails.attributeValueType)) {
      // prepare the initial value
      initialValue = new InitialValue();
      initialValue.setValue(attributeDetails.attributeValue);
      // constantValue will remain null
    }
    // make sure process has not been released
    ValidationAdminUtil.checkWorkflowProcessNotReleased(processDefinition);

    /*
     * validate non keywords for page entered attribute name,
     * attribute display name and type.
     */
    WorkflowDataObjectValidation.validatePageWDOAttributeNameAndType(
      attributeDetails.attributeName, attributeDetails.type);
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectAttributeDisplayName(
      attributeDetails.attributeDisplayName);
    // A constant value is validated together with the required-at-enactment flag and the display
    // name. An initial value is checked only against its type.
    if (constantValue != null) {
      WorkflowDataObjectValidation.validatePageConstantWDOAttributeDetails(
        attributeDetails.attributeValue, attributeDetails.type,
        attributeDetails.requiredForEnactment,
        attributeDetails.attributeDisplayName);
    } else if (initialValue != null) {
      WorkflowDataObjectValidation.validatePageInitialWDOAttributeDetails(
        attributeDetails.attributeValue, attributeDetails.type);
    }
    // prepare the attribute to be added
    wdoAttribute = new WDOAttributeDefinition();
    wdoAttribute.setName(attributeDetails.attributeName);
    wdoAttribute.setDisplayNameForUserLocale(
      attributeDetails.attributeDisplayName);
    wdoAttribute.setType(attributeDetails.type);
    // Here constantValue and initialValue both can be null
    wdoAttribute.setRequiredAtEnactment(attributeDetails.requiredForEnactment);
    wdoAttribute.setConstantValue(constantValue);
    wdoAttribute.setInitialValue(initialValue);
    wdoAttribute.setProcessOutput(attributeDetails.processOutput);

    // Search for the user's WDO name and add the WDO attribute to it.
    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    workflowDataObject = null;
    attributeList = null;
    wdoFound = false;
    // iterate to find the particular WDO.
    for (WDOListIndex = 0; WDOListIndex < wdoListSize && !wdoFound;
      WDOListIndex++) {
      workflowDataObject = wdoList.get(WDOListIndex);
      if (workflowDataObject.getName().equals(
        attributeDetails.workflowDataObjectName)) {
        wdoFound = true;
        attributeList = workflowDataObject.getAttributes();
        if (attributeList != null) {
          attributeListSize = attributeList.size();
          for (int j = 0; j < attributeListSize; j++) {
            attribute = attributeList.get(j);
            // Attribute names must be unique within a WDO. A clash throws before the new attribute
            // is added.
            if (attribute.getName().equals(attributeDetails.attributeName)) {
              // Attribute name already exists in the process data object.
              AppException ae = new AppException(
                PROCESSDEFINITIONTOOL.
                ID_CANNOT_CREATE_WDO_ATTRIBUTE_WITH_THIS_NAME_ALREADY_EXISTS);
              ae.arg(attributeDetails.attributeName);
              ae.arg(attributeDetails.workflowDataObjectName);
              ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
              ae.arg(processDefinition.getVersion());
              throw ae;
            }
          }
          attributeList.add(wdoAttribute);
        } else {
          attributeList = new ArrayList<WDOAttributeDefinition>();
          attributeList.add(wdoAttribute);
          workflowDataObject.setAttributes(attributeList);
        }
      }
    }
    processDefinition.setVersionNo(attributeDetails.versionNo);
    // add the new WDO definition to the work flow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
    // set the version no of the new process for optimistic locking.

    optimisticLockingDetails = new OptimisticLockingDetails();
    // The process is read again after the update so the client gets the version number the loader
    // now holds.
    optimisticLockingDetails.versionNo
      = workflowModelLoader.readProcessDefinition(
        attributeDetails.processID, attributeDetails.processVersionNo, false).
        getVersionNo();
    return optimisticLockingDetails;
  }

  // ____________________________________________________________________
  /**
   * Read the details of the WDO Attribute. Note that this is intended for
   * modification only (not display).
   *
   * @param wdoKey the wdo attribute key.
   * @return the details of the attribute for modification.
   *
   * @throws AppException if an error occurred.
   */
  public static WorkflowDataObjectAttributeReadForModifyDetails
    readWDOAttributeforModify(
    WorkflowDataObjectAttributeReadKey wdoKey) throws AppException {

    // manipulation variables
    List<WDODefinition> wdoList;
    int wdoListSize;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;
    WorkflowDataObjectAttributeReadForModifyDetails attributeDetails;

    attributeDetails = new
      WorkflowDataObjectAttributeReadForModifyDetails();

    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      wdoKey.processID, wdoKey.processVersionNo, false);
    // check if the process has already been released.
    ValidationAdminUtil.checkWorkflowProcessNotReleased(processDefinition);
    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    // This lookup expects the WDO to have an attribute list. A WDO with null attributes fails
    // here, unlike in readWorkflowDataObject.
    for (int i = 0; i < wdoListSize; i++) {
      WDODefinition workflowDataObject = wdoList.get(i);
      if (workflowDataObject.getName().equals(wdoKey.workflowDataObjectName)) {

        List<WDOAttributeDefinition> attributeList = workflowDataObject.
          getAttributes();

        int attributeListSize = attributeList.size();
        for (int j = 0; j < attributeListSize; j++) {
          WDOAttributeDefinition attribute = attributeList.get(j);
          if (attribute.getName().equals(wdoKey.attributeName)) {
            attributeDetails.displayName
              = attribute.getDisplayNameForUserLocale();
            attributeDetails.oldAttributeName = attribute.getName();
            attributeDetails.requiredForEnactment
              = attribute.getRequiredAtEnactment();
            attributeDetails.type = attribute.getType();
            attributeDetails.processOutput = attribute.getProcessOutput();

            // A constant value takes precedence. When an attribute somehow holds both kinds of
            // value, it is reported as AVT1.
            if (attribute.getConstantValue() != null) {
              attributeDetails.attributeValueType = "AVT1";
              attributeDetails.attributeValue =
                attribute.getConstantValue().getValue();
            } else if (attribute.getInitialValue() != null) {
              attributeDetails.attributeValueType = "AVT2";
              attributeDetails.attributeValue = attribute.getInitialValue().
                getValue();
            }
          }
        }
      }
    }
    // set the version no of the process for optimistic locking.
    attributeDetails.versionNo = processDefinition.getVersionNo();
    return attributeDetails;
  }

  // ____________________________________________________________________________
  /**
   * Modifies a given workflow data object attribute.
   *
   *
   * @param attributeDetails the WDO attribute details to be modified.
   *
   * @return the version number and the attribute display name and name
   * of the data object attribute that was just modified.
   * @throws AppException if an error occurred.
   */
  public static WorkflowDataObjectAttributeModifyResult
    modifyWorkflowDataObjectAttribute(
    WorkflowDataObjectAttributeModifyDetails attributeDetails)
    throws AppException {

    // manipulation variables
    List<WDODefinition> wdoList;
    int wdoListSize;
    boolean attributeNameExists;
    List<WDOAttributeDefinition> attributeList;
    WDODefinition workflowDataObject;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;
    WDOAttributeDefinition wdoAttribute;
    WorkflowDataObjectAttributeModifyResult workflowDataObjectAttributeModifyResult;
    ConstantValue constantValue = null;
    InitialValue initialValue = null;
    WDOAttributeDefinition attribute = null;
    int wdoListIndex = -1;
    int attributeListIndex = -1;
    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      attributeDetails.processID, attributeDetails.processVersionNo, false);

    // Check the value type of the passed in attribute
    if ("AVT1".equals(attributeDetails.attributeValueType)) {
      // prepare the constant value
      constantValue = new ConstantValue();
      constantValue.setValue(attributeDetails.attributeValue);
      // initialValue will remain null
    } else if ("AVT2".equals(attributeDetails.attributeValueType)) {
      // prepare the initial value
      initialValue = new InitialValue();
      initialValue.setValue(attributeDetails.attributeValue);
      // constantValue will remain null
    }

    /*
     * validate non keywords for page entered attribute name,
     * attribute display name.
     */
    WorkflowDataObjectValidation.validatePageWDOAttributeNameAndType(
      attributeDetails.attributeName, attributeDetails.type);
    WorkflowDataObjectValidation.validatePageWorkflowDataObjectAttributeDisplayName(
      attributeDetails.attributeDisplayName);
    if (constantValue != null) {
      WorkflowDataObjectValidation.validatePageConstantWDOAttributeDetails(
        attributeDetails.attributeValue, attributeDetails.type,
        attributeDetails.requiredForEnactment,
        attributeDetails.attributeDisplayName);
    } else if (initialValue != null) {
      WorkflowDataObjectValidation.validatePageInitialWDOAttributeDetails(
        attributeDetails.attributeValue, attributeDetails.type);
    }
    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    attributeNameExists = false;
    attributeList = null;
    // iterate to find the particular WDO.
    for (wdoListIndex = 0; wdoListIndex < wdoListSize && !attributeNameExists;
      wdoListIndex++) {
      workflowDataObject = wdoList.get(wdoListIndex);
      if (workflowDataObject.getName().equals(
        attributeDetails.workflowDataObjectName)) {
        attributeList = workflowDataObject.getAttributes();
        int attributeListSize = attributeList.size();
        for (attributeListIndex = 0; attributeListIndex < attributeListSize &&
          !attributeNameExists; attributeListIndex++) {
          attribute = attributeList.get(attributeListIndex);
          if (attribute.getName().equals(
            attributeDetails.attributeName)) {
            attributeNameExists = true;
          }
        }
      }
    }
    // The attribute search only looks inside the WDO named in the request. attributeNameExists
    // means the requested name is already an attribute of that WDO. When it equals
    // oldAttributeName, the attribute is edited in place; otherwise the rename is refused.
    if (attributeNameExists) {
      if (!attributeDetails.attributeName.equals(
        attributeDetails.oldAttributeName)) {
        /*
         * Cannot modify the WDO attribute name because an attribute with this
         * name already exists.
         */
        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.
          ID_CANNOT_MODIFY_WDO_ATTRIBUTE_NAME_ALREADY_EXISTS);
        appEx.arg(attributeDetails.attributeName);
        appEx.arg(attributeDetails.workflowDataObjectName);
        throw appEx;
      } else {
        attribute.setDisplayNameForUserLocale(
          attributeDetails.attributeDisplayName);
        attribute.setRequiredAtEnactment(
          attributeDetails.requiredForEnactment);
        attribute.setType(attributeDetails.type);
        // Both value slots are always overwritten, so switching between constant and initial value
        // clears the other one.
        attribute.setConstantValue(constantValue);
        attribute.setInitialValue(initialValue);
        attribute.setProcessOutput(attributeDetails.processOutput);

        // put back to the attribute list.
        attributeList.set(attributeListIndex - 1, attribute);
      }
    } else {
      int numberOfAttributes = attributeList.size();
      for (int j = 0; j < numberOfAttributes; j++) {
        wdoAttribute = attributeList.get(j);
        if (wdoAttribute.getName().equals(
          attributeDetails.oldAttributeName)) {
          wdoAttribute.setDisplayNameForUserLocale(
            attributeDetails.attributeDisplayName);
          wdoAttribute.setRequiredAtEnactment(
            attributeDetails.requiredForEnactment);
          wdoAttribute.setName(attributeDetails.attributeName);
          wdoAttribute.setConstantValue(constantValue);
          wdoAttribute.setInitialValue(initialValue);
          wdoAttribute.setType(attributeDetails.type);
          wdoAttribute.setProcessOutput(attributeDetails.processOutput);
          attributeList.set(j, wdoAttribute);
        }
      }
    }
    processDefinition.setVersionNo(attributeDetails.versionNo);
    // add the new WDO definition to the work flow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
    // set the version no of the new process for optimistic locking.
    workflowDataObjectAttributeModifyResult
      = new WorkflowDataObjectAttributeModifyResult();
    workflowDataObjectAttributeModifyResult.versionNo
      = workflowModelLoader.readProcessDefinition(attributeDetails.processID,
        attributeDetails.processVersionNo, false).getVersionNo();

    workflowDataObjectAttributeModifyResult.attributeDisplayName
      = attributeDetails.attributeDisplayName;
    workflowDataObjectAttributeModifyResult.attributeName
      = attributeDetails.attributeName;

    return workflowDataObjectAttributeModifyResult;
  }

  // ____________________________________________________________________________
  /**
   * Delete a process data object attribute instance specific to a given
   * process.
   *
   *
   * @param attributeDetails Details of workflow data object attribute to be
   * deleted
   *
   * @throws AppException if an error occurred.
   */
  public static void deleteWorkflowDataObjectAttribute(
    WorkflowDataObjectAttributeDeleteDetails attributeDetails)
    throws AppException {

    // manipulation variables
    List<WDODefinition> wdoList;
    int wdoListSize;
    List<WDOAttributeDefinition> attributeList;
    WDODefinition wdo;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;

    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      attributeDetails.processID, attributeDetails.processVersionNo, false);

    // make sure process has not been released
    ValidationAdminUtil.checkWorkflowProcessNotReleased(processDefinition);

    // check if the wdo entered is a workflow engine generated one.
    WorkflowDataObjectValidation.checkIfWorkflowEngineAttribute(
      attributeDetails.workflowDataObjectName);

    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    attributeList = null;
    wdo = null;
    int wdoListIndex = -1;
    boolean attributeRemoved = false;
    // iterate to find the particular WDO.
    for (wdoListIndex = 0; wdoListIndex < wdoListSize && !attributeRemoved;
      wdoListIndex++) {
      wdo = wdoList.get(wdoListIndex);
      if (wdo.getName().equals(attributeDetails.workflowDataObjectName)) {
        attributeList = wdo.getAttributes();
        // check if attribute list is null.
        if (attributeList != null) {
          int listSize = attributeList.size();
          // Only the first matching attribute in the first matching WDO is removed. Both loops
          // stop on attributeRemoved.
          for (int j = 0; j < listSize && !attributeRemoved; j++) {
            // iterate to find the particular attribute
            WDOAttributeDefinition attribute = attributeList.get(j);
            if (attribute.getName().equals(attributeDetails.attributeName)) {
              // found the particular attribute. Remove it.
              attributeList.remove(j);
              wdo.setAttributes(attributeList);
              wdoList.set(wdoListIndex, wdo);
              attributeRemoved = true;
            }
          }
        }
      }
    }
    processDefinition.setWDOs(wdoList);
    processDefinition.setVersionNo(attributeDetails.versionNo);
    // add the new WDO definition to the work flow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ______________________________________________________________________
  /**
   * Read details of a work flow data object attribute specific to a process.
   *
   * @param workflowDataObjectAttributeReadKey the key.
   * @return the details of the attribute.
   *
   * @throws AppException if an error occurred.
   */
  public static WorkflowDataObjectAttributeReadDetails
    readWorkflowDataObjectAttribute(
    WorkflowDataObjectAttributeReadKey workflowDataObjectAttributeReadKey)
    throws AppException {

    // manipulation variables
    List<WDODefinition> wdoList;
    int wdoListSize;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;
    WorkflowDataObjectAttributeReadDetails workflowDataObjectAttributeReadDetails;
    ConstantValue constantValue;
    InitialValue initialValue;
    WDOAttributeDefinition attribute;
    List<WDOAttributeDefinition> attributeList;
    workflowDataObjectAttributeReadDetails
      = new WorkflowDataObjectAttributeReadDetails();
    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      workflowDataObjectAttributeReadKey.processID,
      workflowDataObjectAttributeReadKey.processVersionNo, false);

    wdoList = processDefinition.getWDOs();
    wdoListSize = wdoList.size();
    for (int i = 0; i < wdoListSize; i++) {
      WDODefinition workflowDataObject = wdoList.get(i);
      if (workflowDataObject.getName().equals(
        workflowDataObjectAttributeReadKey.workflowDataObjectName)) {

        attributeList = workflowDataObject.getAttributes();
        int attributeListSize = attributeList.size();

        for (int j = 0; j < attributeListSize; j++) {
          attribute = attributeList.get(j);
          if (attribute.getName().equals(
            workflowDataObjectAttributeReadKey.attributeName)) {
            workflowDataObjectAttributeReadDetails.wdoDisplayName
              = attribute.getDisplayNameForUserLocale();
            workflowDataObjectAttributeReadDetails.attributeName
              = attribute.getName();
            workflowDataObjectAttributeReadDetails.requiredAtEnactment
              = attribute.getRequiredAtEnactment();
            workflowDataObjectAttributeReadDetails.attributeType
              = attribute.getType();
            workflowDataObjectAttributeReadDetails.processOutput
              = attribute.getProcessOutput();

            constantValue = attribute.getConstantValue();
            initialValue = attribute.getInitialValue();

            // As in readWDOAttributeforModify, a constant value is reported in preference to an
            // initial value.
            if (constantValue != null) {
              workflowDataObjectAttributeReadDetails.attributeValueType
                = "AVT1";
              workflowDataObjectAttributeReadDetails.attributeValue
                = attribute.getConstantValue().getValue();

            } else if (initialValue != null) {
              workflowDataObjectAttributeReadDetails.attributeValueType
                = "AVT2";
              workflowDataObjectAttributeReadDetails.attributeValue
                = attribute.getInitialValue().getValue();
            }
          }
        }
      }
    }
    return workflowDataObjectAttributeReadDetails;
  }

  // ____________________________________________________________________________
  /**
   * Creates a workflow data object from a selected template of one of the
   * predefined templates
   *
   *
   * @param createDetails the create wdo details.
   *
   * @throws AppException if an error occurred.
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   */
  public static void createWorkflowDataObjectFromTemplate(
    WorkflowDataObjectCreateFromTemplateDetails createDetails)
    throws AppException, InformationalException {
    // throw exception if no template was selected.
    if (createDetails.templateID == 0) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_WDO_NAME_NOT_SPECIFIED);
    }

    // manipulation variables
    List<WDODefinition> wdoList;
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;
    WDOTemplateLibraryDtls wdoTemplateLibraryDtls;
    WDOTemplateLibraryKey wdoTemplateLibraryKey;
    WDOTemplateLibrary wdoTemplateLibraryObj;
    WDODefinition unmarshaledWDODefinition;
    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // Initialize the template details object.
    wdoTemplateLibraryObj = WDOTemplateLibraryFactory.newInstance();
    wdoTemplateLibraryKey = new WDOTemplateLibraryKey();
    wdoTemplateLibraryDtls = new WDOTemplateLibraryDtls();
    wdoTemplateLibraryKey.wdoID = createDetails.templateID;
    // Read the whole template data object .
    wdoTemplateLibraryDtls = wdoTemplateLibraryObj.read(wdoTemplateLibraryKey);
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      createDetails.processID, createDetails.processVersionNo, false);

    // Check no WDO with same name exists already
    wdoList = processDefinition.getWDOs();
    // Template WDOs obey the same name uniqueness rule as hand-made ones, checked against the
    // template's stored name.
    WorkflowDataObjectValidation.checkWDONameUniqueOnCreate(wdoList,
      wdoTemplateLibraryDtls.name, processDefinition.getName(),
      processDefinition.getVersion());

    // Unmarshal and add the new WDO definition
    unmarshaledWDODefinition = WorkflowDataObjectTemplateAdmin.
      unmarshalWDODefinition(wdoTemplateLibraryDtls.definition);
    // The WDO is appended to the list returned by getWDOs without a setWDOs call. The change
    // reaches the update only because that list is the one the definition holds.
    wdoList.add(unmarshaledWDODefinition);

    processDefinition.setVersionNo(createDetails.versionNo);

    // Write updated process definition to the workflow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  // ____________________________________________________________________________
  /**
   * Checks if the specified Workflow Data Object can be synchronized with the
   * entry in the Template Library
   *
   *
   * @param workflowDataObjectSynchronizeKey Contains the details of the
   * specified Workflow Data Object
   *
   * @throws AppException if an error occurred.
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   */
  public static void canWorkflowDataObjectBeSynchronized(
    WorkflowDataObjectSynchronizeKey workflowDataObjectSynchronizeKey)
    throws AppException, InformationalException {

    // manipulation variables
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;
    WorkflowDataObjectTemplateNameKey wdoTemplateNameKey;
    WorkflowDataObjectTemplateCount wdoTemplatesCount;
    WDOTemplateLibrary wdoTemplateLibraryObj;

    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      workflowDataObjectSynchronizeKey.processID,
      workflowDataObjectSynchronizeKey.processVersionNo, false);
    // make sure process has not been released
    ValidationAdminUtil.checkWorkflowProcessNotReleased(processDefinition);

    // Initialize the template details object.
    wdoTemplateLibraryObj = WDOTemplateLibraryFactory.newInstance();
    wdoTemplateNameKey = new WorkflowDataObjectTemplateNameKey();
    wdoTemplatesCount = new WorkflowDataObjectTemplateCount();
    wdoTemplateNameKey.name
      = workflowDataObjectSynchronizeKey.workflowDataObjectName;

    wdoTemplatesCount = wdoTemplateLibraryObj.countTemplatesByName(
      wdoTemplateNameKey);
    // Synchronization requires at least one template library entry with exactly the WDO's name.
    // Otherwise an error naming the WDO is thrown.
    if (wdoTemplatesCount.numberOfRecords == 0) {
      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_SYNCHRONIZE_WDO_NO_ENTRY_IN_TEMPLATE_LIBRARY);
      ae.arg(workflowDataObjectSynchronizeKey.workflowDataObjectName);
      throw ae;
    }
  }

  // ____________________________________________________________________________
  /**
   * Synchronizes the specified WorkflowDataObject with the entry in the
   * Template Library. User can choose whether to override the
   * WorkflowDataObject attributes or Append new entries
   *
   *
   * @param workflowDataObjectSynchronizeDetails Contains the details of the
   * specified Workflow Data Object
   *
   * @throws AppException if an error occurred.
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   */

  public static void synchronizeWithTemplateLibrary(
    WorkflowDataObjectSynchronizeDetails workflowDataObjectSynchronizeDetails)
    throws AppException, InformationalException {
    // manipulation variables
    WorkflowModelLoader workflowModelLoader;
    ProcessDefinition processDefinition;
    WorkflowDataObjectTemplateNameKey wdoTemplateNameKey;
    WDOTemplateLibraryDtls wdoTemplateLibraryDtls;
    WDOTemplateLibrary wdoTemplateLibraryObj;
    Iterator<WDOAttributeDefinition> templateWDOAttributeIterator;
    Iterator<WDOAttributeDefinition> synchronizeWDOAttributeIterator;
    // access WorkflowModelLoader singleton
    workflowModelLoader = WorkflowModelLoader.getInstance();
    // read the process definition from the workflow model cache
    processDefinition = workflowModelLoader.readProcessDefinition(
      workflowDataObjectSynchronizeDetails.processID,
      workflowDataObjectSynchronizeDetails.processVersionNo, false);
    // Initialize the template details object.
    wdoTemplateLibraryObj = WDOTemplateLibraryFactory.newInstance();
    wdoTemplateNameKey = new WorkflowDataObjectTemplateNameKey();
    wdoTemplateLibraryDtls = new WDOTemplateLibraryDtls();
    wdoTemplateNameKey.name
      = workflowDataObjectSynchronizeDetails.workflowDataObjectName;
    // The template is looked up by the WDO's own name, so a WDO can be synchronized only with a
    // template of the same name.
    wdoTemplateLibraryDtls = wdoTemplateLibraryObj.readTemplateByName(
      wdoTemplateNameKey);
    // Unmarshal the WDODefinition from template text column.
    WDODefinition templateWDODefinition = WorkflowDataObjectTemplateAdmin.
      unmarshalWDODefinition(wdoTemplateLibraryDtls.definition);
    List<WDODefinition> processWDOs = processDefinition.getWDOs();
    int numberOfWDOs = processWDOs.size();
    boolean wdoFound = false;
    WDODefinition currentWDO = null;
    // Iterate to find the required Workflow Data Object
    for (int i = 0; i < numberOfWDOs && !wdoFound; i++) {
      WDODefinition wdoDefinition = processWDOs.get(i);
      if (wdoDefinition.getName()
        .equals(workflowDataObjectSynchronizeDetails.
          workflowDataObjectName)) {
        currentWDO = wdoDefinition;
        wdoFound = true;
      }
    }
    // Set Workflow Data Object Details
    currentWDO.setDisplayNameForUserLocale(
      templateWDODefinition.getDisplayNameForUserLocale());
    currentWDO.setDescriptionForUserLocale(
      templateWDODefinition.getDescriptionForUserLocale());
    currentWDO.setIsListWDO(templateWDODefinition.getIsListWDO());
    // Update the Workflow Data Object Attributes
    List<WDOAttributeDefinition> templateWDOAttributes = templateWDODefinition.
      getAttributes();
    // Check for no Attributes in Template Library,otherwise set the Iterator
    if (templateWDOAttributes != null) {
      templateWDOAttributeIterator = templateWDOAttributes.iterator();
    } else {
      templateWDOAttributeIterator = null;
    }
    List<WDOAttributeDefinition> synchronizeWDOAttributes = currentWDO.
      getAttributes();
    // A WDO with no attribute list gets an empty one attached here. The addAll calls below go
    // through currentWDO.getAttributes() and so need a list to append to.
    if (synchronizeWDOAttributes == null) {
      synchronizeWDOAttributes = new ArrayList<WDOAttributeDefinition>();
      currentWDO.
        setAttributes(synchronizeWDOAttributes);
    }
    // Get the Iterator for the WDO attributes
    synchronizeWDOAttributeIterator = synchronizeWDOAttributes.iterator();
    // With no template attributes there is nothing to merge, and the WDO's own attributes are left
    // as they are. Its display name, description and list flag have still been copied from the
    // template above.
    if (templateWDOAttributeIterator != null) {
      // If Override option is selected, then remove the similar attributes
      if (workflowDataObjectSynchronizeDetails.
        overrideWorkflowDataObjectAttributes) {
        while (templateWDOAttributeIterator.hasNext()) {
          WDOAttributeDefinition currentTemplateAttribute
            = templateWDOAttributeIterator.next();
          // Remove the similar attribute
          boolean synchronizeWDOAttributeFound = false;
          // A fresh iterator is taken for each template attribute because the previous one may
          // have been used to remove an element. Only the first attribute with a matching name is
          // removed per template attribute.
          Iterator<WDOAttributeDefinition>
            updatedSynchronizeWDOAttributeIterator
            = synchronizeWDOAttributes.iterator();
          while (updatedSynchronizeWDOAttributeIterator.hasNext()
            && !synchronizeWDOAttributeFound) {
            WDOAttributeDefinition synchronizeWDOAttribute
              = updatedSynchronizeWDOAttributeIterator.next();
            if (synchronizeWDOAttribute.getName().equals(
              currentTemplateAttribute.getName())) {
              synchronizeWDOAttributeFound = true;
              // Remove the duplicate attribute from the WDO
              updatedSynchronizeWDOAttributeIterator.remove();
            }
          }
        }
        // Add all the attributes from the Template Library
        currentWDO.getAttributes().addAll(templateWDODefinition.getAttributes());
      } else {
        // Remove the attributes which are already present in the Template
        // Library
        while (synchronizeWDOAttributeIterator.hasNext()) {
          WDOAttributeDefinition currentSynchronizeAttribute
            = synchronizeWDOAttributeIterator.next();
          // Remove the similar attribute
          boolean templateWDOAttributeFound = false;
          Iterator<WDOAttributeDefinition> updatedTemplateAttributeIterator
            = templateWDOAttributes.iterator();
          while (updatedTemplateAttributeIterator.hasNext()
            && !templateWDOAttributeFound) {
            WDOAttributeDefinition templateWDOAttribute
              = updatedTemplateAttributeIterator.next();
            if (templateWDOAttribute.getName().equals(
              currentSynchronizeAttribute.getName())) {
              templateWDOAttributeFound
                = true;
              // Remove the duplicate attribute from the WDO definition
              updatedTemplateAttributeIterator.remove();
            }
          }
        }
        // Add the attributes to Synchronize WDO from Template Library
        currentWDO.getAttributes().addAll(templateWDODefinition.getAttributes());
      }
    }
    // Re-set the version number for optimistic locking
    processDefinition.setVersionNo(
      workflowDataObjectSynchronizeDetails.versionNo);
    // Write back the updated process definition to the workflow model cache
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ___________________________________________________________________________
  /**
   * Validates all the Work Object Data for a given process.
   *
   * @param processVersionDetails The details of the process to validate.
   * @return the validation details for this process
   *
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   */
  public static ProcessValidationDetailsList validateAllWorkflowDataObjects(
    ProcessVersionDetails processVersionDetails)
    throws InformationalException {

    ProcessValidationDetailsList processValidationDetailsList = new ProcessValidationDetailsList();
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().readProcessDefinition(
      processVersionDetails.processID,
      processVersionDetails.processVersionNo, false);

    // get the list of WDOs
    List<WDODefinition> wdoList = processDefinition.getWDOs();
    WDODefinition wdoDefinition = null;
    Iterator<WDODefinition> iterator = wdoList.iterator();

    // any WDO definitions found
    boolean wdosDefined = false;

    // iterate the list
    while (iterator.hasNext()) {
      wdoDefinition = iterator.next();
      // set the wdos defined flag
      wdosDefined = true;

      // create a new ValidatorFactory
      ValidatorFactory validatorFactory = new DefaultValidatorFactory();
      // create a WDO validator  from the ValidatorFactory
      Validator wdoValidator = validatorFactory.getValidator(wdoDefinition);

      // add the ValidationDetails list
      processValidationDetailsList.dtls.addAll(wdoValidator.
        getValidationDetails(wdoDefinition));
    }

    // if there were wdos tested and the validation was without any validation
    // message ensure a specific completed without error message is added
    // to the result
    if (wdosDefined && processValidationDetailsList.dtls.size() == 0) {
      // generate the message
      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_WDOS_ARE_VALID, "");
      processValidationDetailsList.message.dtls.add(message);
    }
    return processValidationDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * Validates the specified Work Object Data.
   *
   * @param workflowDataObjectKey The name of the WDO to validate.
   * @return the validation details.
   *
   * @throws AppException if an appexception occurs.
   * @throws InformationalException if this operation generated no exceptions
   * but wishes to notify the client of a situation.
   */
  public static ProcessValidationDetailsList validate(
    WorkflowDataObjectKey workflowDataObjectKey) throws AppException,
    InformationalException {

    ProcessValidationDetailsList processValidationDetailsList = new ProcessValidationDetailsList();
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().readProcessDefinition(
      workflowDataObjectKey.processID, workflowDataObjectKey.processVersionNo,
      false);

    // get the list of WDOs
    List<WDODefinition> wdoList = processDefinition.getWDOs();
    WDODefinition wdoDefinition = null;
    Iterator<WDODefinition> iterator = wdoList.iterator();

    // The name is checked after the process is read. A read failure is therefore reported before a
    // missing name.
    if (StringUtil.isNullOrEmpty(workflowDataObjectKey.name)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_WDO_NAME_NOT_SPECIFIED);
    }

    // iterate the list
    while (iterator.hasNext()) {
      wdoDefinition = iterator.next();

      // check if this wdo is the one that needs to be tested
      if (workflowDataObjectKey.name.equals(wdoDefinition.getName())) {
        // create a new ValidatorFactory
        ValidatorFactory validatorFactory = new DefaultValidatorFactory();
        // create a WDO validator  from the ValidatorFactory
        Validator wdoValidator = validatorFactory.getValidator(wdoDefinition);

        // add the ValidationDetails list
        processValidationDetailsList.dtls.addAll(wdoValidator.
          getValidationDetails(wdoDefinition));

        // end the search
        break;
      }
    }

    // if the validation was without any validation message ensure a
    // specific completed without error message is added to the result
    if (processValidationDetailsList.dtls.size() == 0) {
      // generate the message
      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_WDO_IS_VALID, "");
      processValidationDetailsList.message.dtls.add(message);
    }
    return processValidationDetailsList;
  }
}
