package norvora.util.workflow.admin.impl;

import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.output.Format;
import norvora.common.util.xml.dom.output.XMLOutputter;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalElement;
import norvora.util.exception.InformationalException;
import norvora.util.exception.InformationalManager;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.graph.impl.GraphLoader;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.ProcessTranslations;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ProcessDefinition;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.TargetAttribute;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.metadata.impl.WebService;
import norvora.util.internal.workflow.struct.AllProcessDefinitionsKey;
import norvora.util.internal.workflow.struct.LongWrapperStruct;
import norvora.util.internal.workflow.struct.ProcessDefinitionCount;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtlsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionIDKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndReleasedKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionReleasedKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetailsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionVersionDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionVersionDetailsList;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.resources.XMLUtil;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.Blob;
import norvora.util.type.DateTime;
import norvora.util.type.UniqueID;
import norvora.util.type.ValueList;
import norvora.util.workflow.struct.CopyProcessDetails;
import norvora.util.workflow.struct.EnactmentMappingDetails;
import norvora.util.workflow.struct.EnactmentMappingDetailsList;
import norvora.util.workflow.struct.EnactmentMappingListDetails;
import norvora.util.workflow.struct.EnactmentMappingModifyDetails;
import norvora.util.workflow.struct.EnactmentMappingReadForModifyDetails;
import norvora.util.workflow.struct.EnactmentMappingReadForModifyKey;
import norvora.util.workflow.struct.EnactmentMappingsUpdateKey;
import norvora.util.workflow.struct.FailureAllocationStrategyDetails;
import norvora.util.workflow.struct.FailureAllocationStrategyModifyDetails;
import norvora.util.workflow.struct.ImportProcessBlobDetails;
import norvora.util.workflow.struct.ImportProcessDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.ProcessCreateDetails;
import norvora.util.workflow.struct.ProcessDefinitionKey;
import norvora.util.workflow.struct.ProcessDefinitionTabDetails;
import norvora.util.workflow.struct.ProcessDefinitionTabKey;
import norvora.util.workflow.struct.ProcessDefinitionsReleasedKey;
import norvora.util.workflow.struct.ProcessDeleteKey;
import norvora.util.workflow.struct.ProcessDetailsForRelease;
import norvora.util.workflow.struct.ProcessDetailsforModify;
import norvora.util.workflow.struct.ProcessExportDetails;
import norvora.util.workflow.struct.ProcessFullDetails;
import norvora.util.workflow.struct.ProcessModifyDetails;
import norvora.util.workflow.struct.ProcessNameID;
import norvora.util.workflow.struct.ProcessNameIDList;
import norvora.util.workflow.struct.ProcessSearchDetails;
import norvora.util.workflow.struct.ProcessSummaryDetails;
import norvora.util.workflow.struct.ProcessSummaryDetailsList;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionCategoryDetails;
import norvora.util.workflow.struct.ProcessVersionCategoryDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.StructFieldDetails;
import norvora.util.workflow.struct.StructFieldDetailsList;
import norvora.util.workflow.struct.StructFieldKey;
import norvora.util.workflow.struct.WebserviceDetails;
import norvora.util.workflow.struct.WebserviceModifyDetails;
import norvora.util.workflow.struct.WorkflowGraphDetails;
import norvora.util.workflow.validation.impl.DefaultValidatorFactory;
import norvora.util.workflow.validation.impl.ProcessStructureValidator;
import norvora.util.workflow.validation.impl.ProcessValidator;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axis2.client.ServiceClient;

/**
 * A class that has methods that define and configure workflow definitions.
 *
 */

public final class ProcessAdmin {

  // ___________________________________________________________________________

  /**
   * Default Constructor
   *
   * Prevents instantiation of this utility class.
   */

  private ProcessAdmin() {

  }

  // ___________________________________________________________________________

  /**
   * This is the method used to query for workflow processes based on the name,
   * display name, creator, category, release status and date created of the
   * workflow processes. It returns a list of the details for the processes
   * found.
   *
   * @param processSearchDetails The details used to search for a process
   * definitions.
   * @return The list of ProcessSummaryDetails details structures
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessSummaryDetailsList searchProcesses(
    ProcessSearchDetails processSearchDetails) throws AppException,
      InformationalException {

    // Copy processSearchDetails into a new key struct and prepare it for use in
    // the SQL query
    ProcessSearchDetails calculatedProcessSearchDetails = calculateKey(processSearchDetails);

    // Fix the upper limit by 24 hours to include the entire day in the query.
    if (!processSearchDetails.dateCreatedFrom.isZero()) {
      // The search then covers a 24-hour window starting at dateCreatedFrom, so a date with a zero
      // time of day matches every process created on that calendar day. For example, a start of
      // midnight on the 5th gives an upper bound of midnight on the 6th. The caller's own
      // dateCreatedTo is replaced whenever a start date is given.
      calculatedProcessSearchDetails.dateCreatedTo = processSearchDetails.dateCreatedFrom.addTime(
        24, 0, 0);
    }

    // Call the entity to do the search.
    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();

    return processDefinitionObj.searchProcesses(calculatedProcessSearchDetails);
  }

  // ___________________________________________________________________________

  /**
   * This is the method used to query for workflow processes based on the name,
   * display name, creator, category, release status and date created of the
   * workflow processes. The search only includes processes that have the
   * highest version. The intended use is to fill a drop down list when
   * fetching the list of latest released process definitions.
   *
   * @param processSearchDetails The details used to search for a process
   * definitions.
   * @return The list of ProcessSummaryDetails details structures
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessSummaryDetailsList searchLatestReleasedProcesses(
    ProcessSearchDetails processSearchDetails) throws AppException,
      InformationalException {

    // Copy processSearchDetails into a new key struct and prepare it for use in
    // the SQL query
    ProcessSearchDetails calculatedProcessSearchDetails = calculateKey(processSearchDetails);

    // Fix the upper limit by 24 hours to include the entire day in the query.
    if (!processSearchDetails.dateCreatedFrom.isZero()) {
      // Same 24-hour widening as in searchProcesses: the upper bound is always derived from
      // dateCreatedFrom, and any dateCreatedTo passed in is ignored once a start date is set.
      calculatedProcessSearchDetails.dateCreatedTo = processSearchDetails.dateCreatedFrom.addTime(
        24, 0, 0);
    }

    // Call the entity to do the search.
    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();

    return processDefinitionObj.searchLatestReleasedProcesses(calculatedProcessSearchDetails);
  }

  // ___________________________________________________________________________
  /**
   * This is the method used to list all the workflow processes in the system
   * subject to the releaseInd flags.
   * only searches for distinct top level folder for each process.
   *
   * @param processDefinitionsReleasedKey The criteria used to identify all
   * process definitions.
   * @return The list of ProcessSummaryDetails details structures
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessSummaryDetailsList listLatestProcesses(
    ProcessDefinitionsReleasedKey processDefinitionsReleasedKey)
    throws AppException, InformationalException {

    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();

    AllProcessDefinitionsKey allProcessDefinitionsKey = new AllProcessDefinitionsKey();

    allProcessDefinitionsKey.released = processDefinitionsReleasedKey.released;
    allProcessDefinitionsKey.unreleased = processDefinitionsReleasedKey.unreleased;

    ProcessDefinitionSummaryDetailsList processDefinitionSummaryList = processDefinitionObj.searchLatestDefinitions(allProcessDefinitionsKey);

    ProcessSummaryDetailsList processSummaryDetailsList = new ProcessSummaryDetailsList();

    Iterator<ProcessDefinitionSummaryDetails> iterator = processDefinitionSummaryList.dtls.iterator();

    while (iterator.hasNext()) {

      ProcessDefinitionSummaryDetails processDefinitionSummary = iterator.next();

      ProcessSummaryDetails processSummaryDetails = new ProcessSummaryDetails();

      processSummaryDetails.processName = processDefinitionSummary.processName;
      processSummaryDetails.localeIdentifier = processDefinitionSummary.localeIdentifier;
      processSummaryDetails.processDisplayName = processDefinitionSummary.processDisplayName;
      processSummaryDetails.processID = processDefinitionSummary.processID;
      processSummaryDetails.released = processDefinitionSummary.released;
      processSummaryDetails.processVersion = processDefinitionSummary.processVersion;
      processSummaryDetails.category = processDefinitionSummary.category;
      processSummaryDetails.versionNo = processDefinitionSummary.versionNo;

      processSummaryDetailsList.dtls.add(processSummaryDetails);
    }

    return processSummaryDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * This is the method used to list all the workflow processes in the system
   * subject to the releaseInd flags.
   *
   * @param processDefinitionsReleasedKey The criteria used to identify all
   * process definitions.
   * @return The list of ProcessSummaryDetails details structures
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessSummaryDetailsList listProcesses(
    ProcessDefinitionsReleasedKey processDefinitionsReleasedKey)
    throws AppException, InformationalException {

    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();

    AllProcessDefinitionsKey allProcessDefinitionsKey = new AllProcessDefinitionsKey();

    allProcessDefinitionsKey.released = processDefinitionsReleasedKey.released;
    allProcessDefinitionsKey.unreleased = processDefinitionsReleasedKey.unreleased;

    ProcessDefinitionSummaryDetailsList processDefinitionSummaryList = processDefinitionObj.searchDefinitions(allProcessDefinitionsKey);

    ProcessSummaryDetailsList processSummaryDetailsList = new ProcessSummaryDetailsList();

    Iterator<ProcessDefinitionSummaryDetails> iterator = processDefinitionSummaryList.dtls.iterator();

    while (iterator.hasNext()) {

      ProcessDefinitionSummaryDetails processDefinitionSummary = iterator.next();

      ProcessSummaryDetails processSummaryDetails = new ProcessSummaryDetails();

      processSummaryDetails.processName = processDefinitionSummary.processName;
      processSummaryDetails.localeIdentifier = processDefinitionSummary.localeIdentifier;
      processSummaryDetails.processDisplayName = processDefinitionSummary.processDisplayName;
      processSummaryDetails.processID = processDefinitionSummary.processID;
      processSummaryDetails.released = processDefinitionSummary.released;
      processSummaryDetails.processVersion = processDefinitionSummary.processVersion;
      processSummaryDetails.category = processDefinitionSummary.category;
      processSummaryDetails.versionNo = processDefinitionSummary.versionNo;

      processSummaryDetailsList.dtls.add(processSummaryDetails);
    }

    return processSummaryDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * Creates a new workflow process definition.
   *
   * @param processCreateDetailsInf Process details for the new workflow
   * process.
   * @return The identifier and version of the process that has been created.
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessVersionDetails createProcess(
    ProcessCreateDetails processCreateDetailsInf) throws AppException,
      InformationalException {

    // Validate the details for creating a new process.
    // _______________________________
    // Clean up the process name string
    processCreateDetailsInf.name = processCreateDetailsInf.name.trim();

    // The name is trimmed first, so a name made only of spaces is rejected as empty. A null name
    // fails at trim, before this check.
    if (StringUtil.isNullOrEmpty(processCreateDetailsInf.name)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_MUST_BE_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(processCreateDetailsInf.category)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_CATEGORY_MUST_BE_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(processCreateDetailsInf.startProcessSplitType)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_START_PROCESS_SPLIT_TYPE_NOT_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(processCreateDetailsInf.endProcessJoinType)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_END_PROCESS_JOIN_TYPE_NOT_SPECIFIED);
    }

    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = new norvora.util.internal.workflow.metadata.impl.ProcessDefinition();

    // Reject the name if a process definition with this name already exists.
    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
    ProcessDefinitionCount processDefinitionCount = new ProcessDefinitionCount();

    processDefinitionNameKey.processName = processCreateDetailsInf.name;
    processDefinitionCount = processDefinitionObj.countDefinitionsByName(processDefinitionNameKey);

    // Process names must be unique across all versions and processes, so the count also includes
    // released versions.
    if (processDefinitionCount.numberOfRecords > 0) {
      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_ALREADY_EXISTS);

      ae.arg(processCreateDetailsInf.name);

      throw ae;
    }

    // displayName must be non-null; it is trimmed before validation, so surrounding spaces never
    // make a name look distinct.
    processCreateDetailsInf.displayName = processCreateDetailsInf.displayName.trim();

    ProcessTranslations.validateDisplayName(processCreateDetailsInf.name,
      processCreateDetailsInf.displayName,
      LocalizedTextUtil.getFallbackLocaleAsString());
    ProcessTranslations.validateDisplayName(processCreateDetailsInf.name,
      processCreateDetailsInf.displayName,
      LocalizedTextUtil.getUserLocaleAsString());

    // A Unique ID is generated and used to build the Process Definition
    // directly; WorkflowModelLoader.createProcessDefinition() persists it.
    long processID = UniqueID.nextUniqueID("WKFLWADMIN");

    processDefinition.setIdentifier(processID);
    processDefinition.setVersion(1);
    processDefinition.setCreationDate(DateTime.getCurrentDateTime());
    processDefinition.setCreatedBy(TransactionInfo.getProgramUser());
    processDefinition.setName(processCreateDetailsInf.name);

    if (!StringUtil.isNullOrEmpty(processCreateDetailsInf.description)) {

      processDefinition.setDescriptionForUserLocale(processCreateDetailsInf.description);
    }

    // Set the display name
    if (!StringUtil.isNullOrEmpty(processCreateDetailsInf.displayName)) {

      processDefinition.setDisplayNameForUserLocale(processCreateDetailsInf.displayName);
    }

    // Set the documentation.
    if (!StringUtil.isNullOrEmpty(processCreateDetailsInf.documentation)) {

      processDefinition.setDocumentation(processCreateDetailsInf.documentation);
    }

    processDefinition.setCategory(processCreateDetailsInf.category);
    processDefinition.setLanguageVersion("1.0");

    StartProcessActivity startProcessActivity = new StartProcessActivity();
    // Each ID is derived from the activities already added. The start activity must be added
    // before the end activity's ID is taken, or the two could clash.
    long startProcessActivityID = AdminUtil.getNewUniqueIdentifier(processDefinition.getActivities());

    startProcessActivity.setIdentifier(startProcessActivityID);
    startProcessActivity.setNameForUserLocale(PROCESSDEFINITIONTOOL.INFO_ID_START_PROCESS_ACTIVITY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));
    startProcessActivity.setDescriptionForUserLocale(PROCESSDEFINITIONTOOL.INFO_ID_START_PROCESS_ACTIVITY_DESCRIPTION.getMessageText(LocalizedTextUtil.getUserLocale()));
    startProcessActivity.setSplitTypeCode(processCreateDetailsInf.startProcessSplitType);

    processDefinition.addActivity(startProcessActivity);

    EndProcessActivity endProcessActivity = new EndProcessActivity();
    long endProcessActivityID = AdminUtil.getNewUniqueIdentifier(processDefinition.getActivities());

    endProcessActivity.setIdentifier(endProcessActivityID);
    endProcessActivity.setNameForUserLocale(PROCESSDEFINITIONTOOL.INFO_ID_END_PROCESS_ACTIVITY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));
    endProcessActivity.setDescriptionForUserLocale(PROCESSDEFINITIONTOOL.INFO_ID_END_PROCESS_ACTIVITY_DESCRIPTION.getMessageText(LocalizedTextUtil.getUserLocale()));
    endProcessActivity.setJoinTypeCode(processCreateDetailsInf.endProcessJoinType);

    processDefinition.addActivity(endProcessActivity);
    // Marks the activity list as complete so the loader treats the in-memory activities as
    // authoritative and does not fetch them again.
    processDefinition.setActivitiesLoaded();

    WorkflowModelLoader.getInstance().createProcessDefinition(
      processDefinition, false);

    // Store the result
    ProcessVersionDetails processVersionDetails = new ProcessVersionDetails();

    processVersionDetails.processID = processDefinition.getIdentifier();
    processVersionDetails.processVersionNo = processDefinition.getVersion();

    return processVersionDetails;
  }

  // ___________________________________________________________________________
  /**
   * Reads the details of a workflow process definition.
   *
   * @param processVersionDetailsInf Details of the workflow process whose data
   * is read.
   * @return The details of the workflow process definition.
   * @throws AppException General Signature
   * @throws InformationalException General Signature
   */

  public static ProcessFullDetails readProcess(
    ProcessVersionDetails processVersionDetailsInf) throws AppException,
      InformationalException {

    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().readProcessDefinition(
      processVersionDetailsInf.processID,
      processVersionDetailsInf.processVersionNo, false);

    // Initialize the result field
    ProcessFullDetails processFullDetailsInf = new ProcessFullDetails();

    // populate the result data structure
    processFullDetailsInf.processVersionNo = processDefinition.getVersion();
    processFullDetailsInf.name = processDefinition.getName();
    processFullDetailsInf.displayName = processDefinition.getDisplayNameForCurrentUserLocale();
    processFullDetailsInf.releasedInd = processDefinition.getReleased();
    processFullDetailsInf.creationTime = processDefinition.getCreationDate();
    processFullDetailsInf.category = processDefinition.getCategory();
    processFullDetailsInf.documentation = processDefinition.getDocumentation();

    if (StringUtil.isNullOrEmpty(processFullDetailsInf.documentation)) {
      processFullDetailsInf.documentation = "";
    }

    // get the description for the locale.
    try {
      // Missing description text for the user's locale is reported as an informational, not
      // thrown, so the details page still loads.
      processFullDetailsInf.description = processDefinition.getDescriptionForUserLocale();
    } catch (AppException e) {

      List<String> argList = new ArrayList<String>();

      argList.add(LocalizedTextUtil.getUserLocaleAsString());

      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.ID_NO_TEXT_FOR_SERVER_DEFAULT_LOCALE_FOR_PROCESS_DESCRIPTION,
        "", argList);

      processFullDetailsInf.message.dtls.add(message);
    }

    processFullDetailsInf.createdByUsername = processDefinition.getCreatedBy();

    // Retrieve start and end activities and transfer them into the result
    // structure.
    List<EndProcessActivity> endProcessActivitiesList = processDefinition.getEndProcessActivities();
    // Every definition is assumed to have at least one start and one end activity; only the first
    // of each is reported.
    StartProcessActivity startProcessActivity = (StartProcessActivity) processDefinition.getStartProcessActivities().get(
      0);

    processFullDetailsInf.startProcessSplitType = startProcessActivity.getSplitTypeCode();

    EndProcessActivity endProcessActivity = endProcessActivitiesList.get(0);

    processFullDetailsInf.endProcessJoinType = endProcessActivity.getJoinTypeCode();

    // WSDM Optimistic Locking
    processFullDetailsInf.versionNo = processDefinition.getVersionNo();

    return processFullDetailsInf;
  }

  // ___________________________________________________________________________
  /**
   * Reads the modify details for an active process definition.
   *
   * @param processVersionDetailsInf Details of the workflow process whose data
   * is read.
   * @return ModifyDetails with the details of the workflow process definition.
   * @throws AppException General Signature
   * @throws InformationalException General Signature
   */

  public static ProcessDetailsforModify readProcessforModify(
    ProcessVersionDetails processVersionDetailsInf) throws AppException,
      InformationalException {

    // Read the workflow process definition.
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processVersionDetailsInf.processID,
      processVersionDetailsInf.processVersionNo, false);

    // Initialize the result field
    ProcessDetailsforModify processDetailsforModifyInf = new ProcessDetailsforModify();

    // populate the result data structure
    processDetailsforModifyInf.name = processDefinition.getName();
    processDetailsforModifyInf.displayName = processDefinition.getDisplayNameForCurrentUserLocale();
    processDetailsforModifyInf.releasedInd = processDefinition.getReleased();
    processDetailsforModifyInf.category = processDefinition.getCategory();

    // get the documentation string
    processDetailsforModifyInf.documentation = processDefinition.getDocumentation();

    if (StringUtil.isNullOrEmpty(processDetailsforModifyInf.documentation)) {
      processDetailsforModifyInf.documentation = "";
    }

    // get the description
    processDetailsforModifyInf.description = processDefinition.getDescriptionForUserLocale();

    // WSDM Optimistic Locking
    processDetailsforModifyInf.versionNo = processDefinition.getVersionNo();

    // Get start and end activities and transfer them into the result structure
    StartProcessActivity startProcessActivity = (StartProcessActivity) processDefinition.getStartProcessActivities().get(
      0);

    processDetailsforModifyInf.startProcessSplitType = startProcessActivity.getSplitTypeCode();

    EndProcessActivity endProcessActivity = processDefinition.getEndProcessActivities().get(
      0);

    processDetailsforModifyInf.endProcessJoinType = endProcessActivity.getJoinTypeCode();

    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionIDKey processDefinitionIDKey = new ProcessDefinitionIDKey();

    processDefinitionIDKey.processID = processVersionDetailsInf.processID;

    LongWrapperStruct highestReleasedVersionNumber = processDefinitionObj.getHighestReleasedVersionNumber(processDefinitionIDKey);

    // Editing a version older than the highest released one is allowed, but the caller is warned.
    if (processVersionDetailsInf.processVersionNo < highestReleasedVersionNumber.value) {
      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_PROCESS_VERSION_NOT_LATEST_RELEASED_VERSION,
        "");

      processDetailsforModifyInf.message.dtls.add(message);
    }

    return processDetailsforModifyInf;
  }

  // ___________________________________________________________________________
  /**
   * Reads the Optimistic Locking details for the Workflow Process Definition.
   *
   * @param processVersionDetails Details of the workflow process whose data is
   * read.
   *
   * @return OptimisticLockingDetails Containing the versionNo
   *
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   */

  public static OptimisticLockingDetails
    readProcessDefinitionOptimisticLockingDetails(
      ProcessVersionDetails processVersionDetails) throws AppException,
      InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the workflow process
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processVersionDetails.processID, processVersionDetails.processVersionNo,
      false);

    // Build up the result structure
    OptimisticLockingDetails lockingDetails = new OptimisticLockingDetails();

    lockingDetails.versionNo = processDefinition.getVersionNo();

    return lockingDetails;
  }

  // ___________________________________________________________________________
  /**
   * Reads the details for the Workflow Process Definition Tab on the selected
   * Activity or Process Definition.
   *
   * @param processDefinitionTabKey Details of the activity or workflow process
   * that is to be displayed
   * on the Process Definition Tab
   *
   * @return ProcessDefinitionTabDetails Containing the details of displayed on
   * the Process Definition Tab
   *
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   */

  public static ProcessDefinitionTabDetails readProcessDefinitionTabDetails(
    ProcessDefinitionTabKey processDefinitionTabKey) throws AppException,
      InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the workflow process
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processDefinitionTabKey.processID,
      processDefinitionTabKey.processVersionNo, false);

    // Build up the result structure
    ProcessDefinitionTabDetails tabDetails = new ProcessDefinitionTabDetails();

    tabDetails.processID = processDefinition.getIdentifier();
    tabDetails.processVersionNo = processDefinition.getVersion();
    tabDetails.processName = processDefinition.getName();
    tabDetails.processDisplayName = processDefinition.getDisplayNameForCurrentUserLocale();
    tabDetails.versionNo = processDefinition.getVersionNo();
    tabDetails.category = processDefinition.getCategory();
    tabDetails.releasedInd = processDefinition.getReleased();

    // Get information about the activity, if the ActivityID is set.
    if (processDefinitionTabKey.activityID != 0) {

      Activity activity = processDefinition.getActivity(processDefinitionTabKey.activityID);

      tabDetails.activityType = AdminUtil.getActivityTypeCode(activity);
      tabDetails.activityName = activity.getNameForUserLocale();
      tabDetails.activityID = activity.getIdentifier();
    }

    return tabDetails;
  }

  // ___________________________________________________________________________
  /**
   * Modifies the configuration details of a workflow process.
   *
   * @param processModifyDetailsInf Workflow process modify details
   * @return The identifier and version of the process that has been modified,
   * or of the new version created when the process was already released.
   * @throws AppException General Signature
   * @throws InformationalException General Signature
   */

  public static ProcessVersionDetails modifyProcess(
    ProcessModifyDetails processModifyDetailsInf) throws AppException,
      InformationalException {

    // Validate the details for modifying the process.
    if (StringUtil.isNullOrEmpty(processModifyDetailsInf.category)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_CATEGORY_MUST_BE_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(processModifyDetailsInf.startProcessSplitType)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_START_PROCESS_SPLIT_TYPE_NOT_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(processModifyDetailsInf.endProcessJoinType)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_END_PROCESS_JOIN_TYPE_NOT_SPECIFIED);
    }

    ProcessVersionDetails processVersionDetails = new ProcessVersionDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processModifyDetailsInf.processID,
      processModifyDetailsInf.processVersionNo, false);

    // throw error if the split type ST3 is requested while the start activity
    // has more than 1 outgoing transition, or the join type JT3 is requested
    // while the end activity has more than 1 incoming transition

    if (processModifyDetailsInf.startProcessSplitType.equals("ST3")) {

      // Split type "ST3" is refused when the start activity already has more than one outgoing
      // transition. The check runs against the stored transitions, before any other field changes.
      if (processDefinition.getFromTransitions(processDefinition.getStartActivity().getIdentifier()).size() > 1) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_START_PROCESS_HAS_MULTIPLE_OUTGOING_TRANSITIONS);

      }
    }

    // Only the first end activity is read and updated. Any further end activities keep their join
    // type.
    Activity endProcessActivity = (Activity) processDefinition.getEndProcessActivities().get(
      0);

    // Join type "JT3" is refused when the end activity already has more than one incoming
    // transition.
    if (processModifyDetailsInf.endProcessJoinType.equals("JT3")) {

      if (processDefinition.getToTransitions(endProcessActivity.getIdentifier()).size() > 1) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_END_PROCESS_HAS_MULTIPLE_INCOMING_TRANSITIONS);
      }
    }

    // Modify process details based on the details passed in.
    processDefinition.setCategory(processModifyDetailsInf.category);

    // set the description
    if (StringUtil.isNullOrEmpty(processModifyDetailsInf.description)) {

      // Clearing the description is refused while text exists for more than one locale, so the
      // user's locale text cannot be removed while other translations remain. With a single locale
      // the entry is set to null.
      int numberOfLocales = LocalizedTextUtil.getNumberOfLocalizedTextStringsInList(processDefinition.getDescription());

      if (numberOfLocales > 1) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_DEFAULT_PROCESS_DESCRIPTION_OTHER_LOCALES_EXIST);
      }

      // set the description for user's locale to null

      processDefinition.setDescriptionForUserLocale(null);

    } else {

      processDefinition.setDescriptionForUserLocale(processModifyDetailsInf.description);
    }

    // Modify the display name if it has changed

    processModifyDetailsInf.displayName = processModifyDetailsInf.displayName.trim();

    // get the current display name
    String currentUserText = processDefinition.getDisplayNameForCurrentUserLocale();

    // Display names are validated only when the trimmed value differs from the current one, so
    // saving an unchanged name never fails the uniqueness check.
    if (!processModifyDetailsInf.displayName.equals(currentUserText)) {

      String currentFallbackText = processDefinition.getDisplayNameForFallbackLocale();

      // If the user-locale text equals the fallback-locale text, it is treated as the fallback
      // text as well, so the new name is also checked against the fallback locale.
      if (currentFallbackText != null && currentUserText.equals(
        currentFallbackText)) {
        ProcessTranslations.validateDisplayName(processDefinition.getName(),
          processModifyDetailsInf.displayName,
          LocalizedTextUtil.getFallbackLocaleAsString());
      }

      ProcessTranslations.validateDisplayName(processDefinition.getName(),
        processModifyDetailsInf.displayName,
        LocalizedTextUtil.getUserLocaleAsString());

      processDefinition.setDisplayNameForUserLocale(processModifyDetailsInf.displayName);
    }

    // set the documentation
    if (StringUtil.isNullOrEmpty(processModifyDetailsInf.documentation)) {
      processDefinition.setDocumentation(null);
    } else {
      processDefinition.setDocumentation(processModifyDetailsInf.documentation);
    }

    // update split type of start activity
    StartProcessActivity startProcessActivity = (StartProcessActivity) processDefinition.getStartProcessActivities().get(
      0);

    startProcessActivity.setSplitTypeCode(processModifyDetailsInf.startProcessSplitType);

    // update the join type of end activity
    endProcessActivity.setJoinTypeCode(processModifyDetailsInf.endProcessJoinType);

    // By this point the changes have only been applied to the in-memory copy. For a released
    // process they are saved as a new unreleased version and the released row is never rewritten.
    // Only an unreleased process is updated in place.
    if (processDefinition.getReleased()) {
      // Create a new version of the existing process
      checkNoUnReleasedVersionExistsForProcess(processDefinition);

      ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
      ProcessDefinitionIDKey processDefinitionIDKey = new ProcessDefinitionIDKey();

      processDefinitionIDKey.processID = processDefinition.getIdentifier();

      // The new version is numbered from the highest released version, not from the version being
      // edited. This works because checkNoUnReleasedVersionExistsForProcess has just rejected the
      // case where an unreleased version exists above it. For example, editing released v2 while
      // v4 is the highest released version produces v5.
      LongWrapperStruct highestVersionNumber = processDefinitionObj.getHighestReleasedVersionNumber(processDefinitionIDKey);

      // increment the highest version number by 1
      ++highestVersionNumber.value;

      // make a copy of the process definition with the incremented version
      // number
      norvora.util.internal.workflow.metadata.impl.ProcessDefinition newProcessDefinition = copyProcessDefinition(
        processDefinition, highestVersionNumber.value);

      // The second argument is true here but false in createProcess and copyWorkflowProcess. Its
      // effect is decided inside WorkflowModelLoader.
      workflowModelLoader.createProcessDefinition(newProcessDefinition, true);

      processVersionDetails.processID = newProcessDefinition.getIdentifier();
      processVersionDetails.processVersionNo = newProcessDefinition.getVersion();

    } else {
      // Modify the existing process

      // update the workflow
      processDefinition.setVersionNo(processModifyDetailsInf.versionNo);

      workflowModelLoader.updateProcessDefinition(processDefinition, false);

      // update the process display name translations
      ProcessTranslations.setDisplayName(processDefinition.getName(),
        processDefinition.getVersion(),
        processDefinition.getDisplayNameForCurrentUserLocale());

      // Place the result into the result struct
      processVersionDetails.processID = processDefinition.getIdentifier();
      processVersionDetails.processVersionNo = processDefinition.getVersion();
    }

    return processVersionDetails;

  }

  // ___________________________________________________________________________
  /**
   * Deletes the process details.
   *
   * @param processDeleteKeyInf Process details used to remove a process
   * @throws AppException generic Signature
   * @throws InformationalException Informational Exception Signature
   *
   */

  public static void deleteProcess(ProcessDeleteKey processDeleteKeyInf)
    throws AppException, InformationalException {

    WorkflowModelLoader.getInstance().deleteProcessDefinition(
      processDeleteKeyInf.processID, processDeleteKeyInf.processVersionNo,
      processDeleteKeyInf.processName);
  }

  // ___________________________________________________________________________
  /**
   * Release a workflow process. When a process is released, it is available to
   * be used in subflows and enacted from the workflow application. It can be
   * updated or deleted before it is released. The process cannot be edited
   * after it is released.
   *
   * @param processDetailsForReleaseInf Process details used to release the
   * process.
   * @throws AppException General Signature
   * @throws InformationalException Generic Informational Signature
   *
   */

  public static void releaseProcess(
    ProcessDetailsForRelease processDetailsForReleaseInf) throws AppException,
      InformationalException {

    // read the definition to determine its current release state
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processDetailsForReleaseInf.processID,
      processDetailsForReleaseInf.processVersionNo, false);

    // check if the process has been released and throw exception
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_WORKFLOW_PROCESS_DEFINITION_ALREADY_RELEASED);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    processDefinition.setReleased(true);
    // The caller's lock version is applied so a concurrent change makes the release fail.
    processDefinition.setVersionNo(processDetailsForReleaseInf.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ___________________________________________________________________________
  /**
   * This is the method used to query for workflow processes based on the
   * ProcessVersionDetails(processID and processVersionNo) of the workflow
   * processes. It returns a list of the details for the processes found.
   *
   * @param processIdKey The details used to search for a process definitions.
   * @return The list of process version and category details structures
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessVersionCategoryDetailsList listAllVersionsOfWorkflowProcess(
    ProcessDefinitionKey processIdKey) throws AppException,
      InformationalException {
    // Call the entity to do the search.

    ProcessVersionCategoryDetailsList processList = new ProcessVersionCategoryDetailsList();

    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionIDKey key = new ProcessDefinitionIDKey();

    key.processID = processIdKey.processID;

    processList = processDefinitionObj.searchAllVersions(key);

    return processList;
  }

  // ___________________________________________________________________________
  /**
   * This is the method used to list workflow processes under a specified
   * category. It returns a list of the process names whose category details
   * matches with the passed in category and releaseInd flag.
   *
   * @param processVersionCategoryDetails The category and releaseInd flags
   * used to search for the workflows for specified category.
   * @return Contains a list of the process identifiers and names found.
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessNameIDList listWorkflowProcessesForCategory(
    ProcessVersionCategoryDetails processVersionCategoryDetails)
    throws AppException, InformationalException {
    // Search the latest released processes.
    ProcessNameIDList processDetailsList = new ProcessNameIDList();

    ProcessDefinitionsReleasedKey processDefinitionsReleasedKey = new ProcessDefinitionsReleasedKey();

    processDefinitionsReleasedKey.unreleased = false;
    processDefinitionsReleasedKey.released = true;

    ProcessSummaryDetailsList processSummaryDetailsList = listLatestProcesses(processDefinitionsReleasedKey);
    Iterator<ProcessSummaryDetails> iterator = processSummaryDetailsList.dtls.iterator();

    while (iterator.hasNext()) {
      ProcessSummaryDetails processDefinitionDtls = iterator.next();

      // keep processes of the same category, excluding the process itself
      if (processDefinitionDtls.processID != processVersionCategoryDetails.processID
        && processDefinitionDtls.category.equals(
          processVersionCategoryDetails.category)) {
        ProcessNameID processNameID = new ProcessNameID();

        processNameID.processID = processDefinitionDtls.processID;
        processNameID.processName = processDefinitionDtls.processName;
        processNameID.processDisplayName = processDefinitionDtls.processDisplayName;

        processDetailsList.dtls.add(processNameID);
      }
    }

    // An empty result carries an informational explaining why the list is empty, instead of being
    // silently blank.
    if (processDetailsList.dtls.size() == 0) {
      InformationalMessage infoMessg = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_NO_RELEASED_WORKFLOWS_IN_SPECIFIED_CATEGORY,
        processVersionCategoryDetails.category);

      processDetailsList.message.dtls.add(infoMessg);

    }

    return processDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * Helper method called by the UIM to determine if the selected process
   * definition has been released and cannot be updated.
   *
   * @param processVersionDetails Process details used to check if a process
   * has been released
   * @throws AppException General Signature
   *
   */
  public static void isProcessReleased(
    ProcessVersionDetails processVersionDetails) throws AppException {

    // read the definition to determine its current release state
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processVersionDetails.processID, processVersionDetails.processVersionNo,
      false);

    // check if the process has been released and throw exception
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }
  }

  // ___________________________________________________________________________
  /**
   * This method gets the graphical representation of the process specified.
   *
   * @param processVersionDetails Details of the workflow process whose data is
   * read.
   *
   * @return WorkflowGraphDetails structure with the graphical representation
   * of the process that has been configured.
   *
   * @throws AppException General Exception Signature
   * @throws InformationalException General Informational Exception Signature
   */

  public static WorkflowGraphDetails getGraphXML(
    ProcessVersionDetails processVersionDetails) throws AppException,
      InformationalException {

    WorkflowGraphDetails workflowGraphDetails = new WorkflowGraphDetails();

    // Read the workflow process definition.
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processVersionDetails.processID, processVersionDetails.processVersionNo,
      false);

    // Call the method to construct a GraphXML structure from
    // the workflow process definition.
    GraphLoader graphLoader = new GraphLoader();
    String xmlString = graphLoader.createGraph(processDefinition);

    // transfer data from the returned details struct to the result struct
    workflowGraphDetails.name = processDefinition.getName();

    // Save the XML string in the result field.
    workflowGraphDetails.workflowGraphXML = xmlString;

    return workflowGraphDetails;
  }

  // ___________________________________________________________________________
  /**
   * Returns a list of enactment mappings for a process definition. The
   * enactment mappings define the mappings between a WDO attribute and a
   * struct field required for a process to be enacted from BPO Business
   * Objects.
   *
   * @param processDetails The process whose enactment mappings are listed
   * @return list of enactment mappings
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */
  public static EnactmentMappingListDetails listEnactmentMappings(
    ProcessVersionDetails processDetails) throws AppException,
      InformationalException {

    EnactmentMappingListDetails mappingDetails = new EnactmentMappingListDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Read the workflow process definition.
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processDetails.processID, processDetails.processVersionNo, false);

    mappingDetails.processName = processDefinition.getName();
    mappingDetails.versionNo = processDefinition.getVersionNo();

    List<Mapping> enactmentMappingList = processDefinition.getEnactmentMappings();

    // A null or empty mapping list produces a "not defined" informational in place of rows.
    if (enactmentMappingList == null || enactmentMappingList.isEmpty()) {
      // build information message
      List<String> argList = new ArrayList<String>();

      argList.add(processDefinition.getDisplayNameForCurrentUserLocale());
      argList.add(Integer.toString(processDefinition.getVersion()));

      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_ENACTMENT_MAPPINGS_NOT_DEFINED,
        mappingDetails.processName, argList);

      mappingDetails.message.dtls.add(message);

    } else {

      // enactment mappings have been created for the process - retrieve them
      mappingDetails = getExistingEnactmentMappings(processDefinition);
    }

    return mappingDetails;
  }

  // ___________________________________________________________________________
  /**
   * Creates the enactment mappings required for a BPO Business Object to load
   * a process. After creating these mappings on the target attribute field,
   * the source attribute field must be defined so that when the rule that kick
   * starts the process is executed, it can get the data from the struct
   * passed.
   *
   * @param createKey The process for which enactment mappings are created
   * @throws AppException Generic Exception Signature
   */

  public static void createEnactmentMappings(
    EnactmentMappingsUpdateKey createKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // get the process details
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      createKey.processID, createKey.processVersionNo, false);

    // check if the process has been released and throw exception
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // check if enactment mappings have already been created. If so, an
    // exception is thrown as we cannot create enactment mappings that
    // already exist
    List<Mapping> enactmentMappings = processDefinition.getEnactmentMappings();

    // Create is allowed only when no mappings exist yet; an existing, even partial, set must be
    // refreshed or deleted instead.
    if (!(enactmentMappings == null || enactmentMappings.isEmpty())) {

      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_ENACTMENT_MAPPINGS_ALREADY_EXIST_CANNOT_CREATE);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // Get the names of the WDO attributes definitions to be mapped.
    List<WDODefinition> wdoList = processDefinition.getWDOs();
    List<String> wdoAttributesRequiredForEnactment = WDOUtil.getWDOAttributesRequiredForEnactment(wdoList);

    if ((wdoAttributesRequiredForEnactment == null)
      || (wdoAttributesRequiredForEnactment.isEmpty())) {

      // There are no WDO attributes marked as required for enactment for this
      // process
      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_ENACTMENT_MAPPINGS_NO_REQUIRED_WDO_ATTRIBUTES_DEFINED);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    List<Mapping> enactmentMappingsList = new ArrayList<Mapping>();
    int numberOfWdoAttributes = wdoAttributesRequiredForEnactment.size();

    // Each required attribute name is split at its last qualifier into WDO name and attribute
    // name. The new mapping has a target only; its source struct field is set later through
    // modifyEnactmentMapping.
    for (int i = 0; i < numberOfWdoAttributes; i++) {

      String qualifiedWDOAttributeName = wdoAttributesRequiredForEnactment.get(i);

      Mapping wdoMapping = new Mapping();
      TargetAttribute target = new TargetAttribute();
      String wdoAttributeName = BPOMethodMappingUtil.getShortFieldName(qualifiedWDOAttributeName);
      String wdoName = BPOMethodUtil.getClassNameFromFullyQualfiedFieldName(qualifiedWDOAttributeName);

      target.setWDOName(wdoName);
      target.setName(wdoAttributeName);

      wdoMapping.setTargetAttribute(target);

      enactmentMappingsList.add(wdoMapping);
    }

    // The caller's versionNo is applied just before saving, so a stale read fails the update
    // rather than overwriting newer changes.
    processDefinition.setEnactmentMappings(enactmentMappingsList);
    // WSDM Optimistic Locking
    processDefinition.setVersionNo(createKey.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ___________________________________________________________________________
  /**
   * Returns the details for each enactment mapping for the selected process.
   * It performs the following tasks: 1. Gets the symbolic name of the WDO
   * Attribute in the form of a fullyq qualified name. It breaks the name up
   * into the name of the WDO and WDO Attribute 1. 2. Construct a fully
   * qualified struct field name if enactment mapping is defined. 3. Populates
   * the following information about the enactment mapping: the symbolic name
   * of the Workflow Data Object Attribute, fully qualified Struct Field
   * and the attribute type.
   *
   * @param processDefinition The process whose enactment mappings are read
   * @return The details of the enactment mappings of the process
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static EnactmentMappingListDetails getExistingEnactmentMappings(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition)
    throws AppException, InformationalException {

    EnactmentMappingDetailsList mappingList = new EnactmentMappingDetailsList();
    EnactmentMappingListDetails mappingDetails = new EnactmentMappingListDetails();
    List<Mapping> enactmentMappingList = processDefinition.getEnactmentMappings();

    if (!(enactmentMappingList == null || enactmentMappingList.isEmpty())) {

      List<WDODefinition> wdoList = processDefinition.getWDOs();

      // verify that the enactment mappings still correspond to required wdo
      // attributes
      if (enactmentMappingsNeedRefresh(processDefinition)) {

        InformationalMessage message = AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_ENACTMENT_MAPPINGS_NOT_CORRESPOND_WITH_REQUIRED_WDO_ATTRIBUTES,
          "");

        mappingDetails.message.dtls.add(message);
      }

      Iterator<Mapping> iterator = enactmentMappingList.iterator();

      while (iterator.hasNext()) {

        Mapping wdoMapping = iterator.next();
        EnactmentMappingDetails mapping = new EnactmentMappingDetails();
        String structFieldName = "";
        String structName = "";

        if (wdoMapping.getSourceAttribute() != null) {
          structName = wdoMapping.getSourceAttribute().getStructName();
          structFieldName = wdoMapping.getSourceAttribute().getName();
        }

        TargetAttribute target = wdoMapping.getTargetAttribute();
        String wdoAttributeShortName = target.getName();
        mapping.qualifiedWorkflowDataObjectAttributeName = WDOUtil.getFullyQualifiedWDOName(
          processDefinition, target.getWDOName(), target.getName());

        // A qualified struct field name is built when either part is present, so a half-filled
        // source attribute still shows up in the list.
        if (!StringUtil.isNullOrEmpty(structName)
          || !StringUtil.isNullOrEmpty(structFieldName)) {

          mapping.structFieldName = BPOMethodMappingUtil.getFullyQualifiedStructFieldName(
            structName, structFieldName);
        }

        // The attribute type is looked up by a linear scan of the WDO definitions, stopping at the
        // first match. If no WDO or attribute matches, attributeType is left at its default.
        int wdoListSize = wdoList.size();
        boolean attributeFound = false;

        for (int i = 0; i < wdoListSize && !attributeFound; i++) {

          WDODefinition wdo = wdoList.get(i);

          if (wdo.getName().equals(target.getWDOName())) {

            List<WDOAttributeDefinition> attributeList = wdo.getAttributes();

            if (!(attributeList == null || attributeList.isEmpty())) {

              int attributeListSize = attributeList.size();

              for (int j = 0; j < attributeListSize && !attributeFound; j++) {

                WDOAttributeDefinition attributeMetadata = attributeList.get(j);

                if (attributeMetadata.getName().equals(wdoAttributeShortName)) {

                  mapping.attributeType = attributeMetadata.getType();
                  attributeFound = true;

                }
              }
            }
          }
        }

        // Each mapping is validated on every read, so the list also reflects struct classes that
        // have since changed or disappeared from the classpath.
        mapping.valid = validateEnactmentMapping(processDefinition, wdoMapping);

        mappingList.dtls.add(mapping);
      }

      // The process name and lock version are set only when mappings exist. With an empty list the
      // returned struct keeps its defaults.
      mappingDetails.processName = processDefinition.getName();
      mappingDetails.versionNo = processDefinition.getVersionNo();

      mappingDetails.mapping.assign(mappingList);

    }

    return mappingDetails;
  }

  // ___________________________________________________________________________
  /**
   * This method reads the details of a single enactment mapping for its
   * source struct to be updated.
   *
   * @param mappingKey Details for reading an enactment mapping
   * @return Details of an enactment mapping required for modifying it
   * @throws AppException Generic Exception Signature
   */
  public static EnactmentMappingReadForModifyDetails readEnactmentMappingsForModify(
    EnactmentMappingReadForModifyKey mappingKey) throws AppException {

    EnactmentMappingReadForModifyDetails mappingDetails = new EnactmentMappingReadForModifyDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      mappingKey.processID, mappingKey.processVersionNo, false);

    // check if the process has been released and throw exception
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    List<Mapping> enactmentMappingList = processDefinition.getEnactmentMappings();

    boolean matchFound = false;

    if (enactmentMappingList != null) {

      Iterator<Mapping> iterator = enactmentMappingList.iterator();

      String wdoAttributeName = mappingKey.workflowDataObjectAttributeName;

      // A "(List)" prefix marks a list WDO attribute. It is stripped before matching against
      // "WDOName.attribute", and the caller is told that a list struct attribute is required.
      if (wdoAttributeName.startsWith("(List)")) {

        wdoAttributeName = wdoAttributeName.substring("(List)".length());
        mappingDetails.isListStructAttributeRequired = true;
      }

      while (iterator.hasNext() && !matchFound) {

        Mapping wdoMapping = iterator.next();

        TargetAttribute target = wdoMapping.getTargetAttribute();
        String qualifiedWDOAttributeName = target.getWDOName() + "."
          + target.getName();

        if (wdoAttributeName.equals(qualifiedWDOAttributeName)) {
          String structFieldName = "";

          // If the source field has been set, get the struct and its name
          // of the attribute source field.
          String structName = "";

          if (wdoMapping.getSourceAttribute() != null) {
            structName = wdoMapping.getSourceAttribute().getStructName();
            structFieldName = wdoMapping.getSourceAttribute().getName();
          }

          // The field is shown as "struct.field" only when a struct name is recorded. A field name
          // without a struct name is not displayed.
          if (!StringUtil.isNullOrEmpty(structName)) {
            mappingDetails.structFieldName = structName + "."
              + structFieldName;
          }

          Class<?> wdoAttributeType = BPOMethodMappingUtil.getWDONameDataType(
            qualifiedWDOAttributeName, processDefinition);

          mappingDetails.workflowDataObjectAttributeType = TypeMapper.getDomainTypeForPrimitiveType(wdoAttributeType);

          // Only the first mapping whose target matches is used.
          matchFound = true; // break out of the loop
        }
      }
    }

    mappingDetails.versionNo = processDefinition.getVersionNo();

    return mappingDetails;
  }

  // ___________________________________________________________________________
  /**
   * This method updates an enactment mapping for the selected process. It
   * performs the following tasks: 1. Parse the struct attribute name to
   * determine if it exists at the classpath level. 2. Checks if the data type
   * of the struct attribute matches that of the target WDO attribute. 3.
   * Update the enactment mapping.
   *
   * @param modifyDetails Details required for modifying an enactment mapping
   * @throws AppException Generic Exception Signature
   */
  public static void modifyEnactmentMapping(
    EnactmentMappingModifyDetails modifyDetails) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      modifyDetails.processID, modifyDetails.processVersionNo, false);

    // The empty value is passed as the message argument, so the message shows what was supplied.
    if (StringUtil.isNullOrEmpty(modifyDetails.fullyQualifiedFieldNameToParse)) {
      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_ENACTMENT_MAPPING_STRUCT_FIELD_NOT_SPECIFIED);

      appEx.arg(modifyDetails.fullyQualifiedFieldNameToParse);

      throw appEx;
    }

    String structName = BPOMethodUtil.getClassNameFromFullyQualfiedFieldName(modifyDetails.fullyQualifiedFieldNameToParse);
    String fieldName = BPOMethodMappingUtil.getShortFieldName(modifyDetails.fullyQualifiedFieldNameToParse);

    // check that struct attribute classpath exists
    Class<?> structFieldClass = getStructFieldClass(structName, fieldName);

    // check that struct attribute has the same type
    // as the target WDO attribute

    String fullyQualifiedWDOAttributeName = WDOUtil.removeListWDOPrefixFromWDOName(modifyDetails.workflowDataObjectAttributeName);
    Class<?> wdoAttributeClass = BPOMethodMappingUtil.getWDONameDataType(
      fullyQualifiedWDOAttributeName, processDefinition);

    // The struct field type must be assignable to the WDO attribute type according to
    // BPOMethodMappingUtil. Both sides' names and types go into the error text.
    if (!BPOMethodMappingUtil.assignableDataTypes(wdoAttributeClass,
      structFieldClass)) {

      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_ENACTMENT_MAPPING_WDO_ATTRIBUTES_TYPE_MISMATCH);

      appEx.arg(modifyDetails.fullyQualifiedFieldNameToParse);
      appEx.arg(structFieldClass.getName());
      appEx.arg(modifyDetails.workflowDataObjectAttributeName);
      appEx.arg(wdoAttributeClass.getName());

      throw appEx;
    }

    // find the appropriate enactment mapping and update it.
    List<Mapping> enactmentMappingList = processDefinition.getEnactmentMappings();

    // A null list is replaced with an empty one, which leaves nothing to match. In that case the
    // definition is saved with no mapping changed.
    if (enactmentMappingList == null) {
      enactmentMappingList = new ArrayList<>();
    }

    int enactmentListSize = enactmentMappingList.size();
    boolean mappingFound = false;

    for (int i = 0; i < enactmentListSize && !mappingFound; i++) {

      Mapping wdoMapping = enactmentMappingList.get(i);
      String targetWDOName = wdoMapping.getTargetAttribute().getWDOName();
      String targetAttributeName = wdoMapping.getTargetAttribute().getName();
      String qualifiedAttributeName = targetWDOName + "."
        + targetAttributeName;

      if (fullyQualifiedWDOAttributeName.equals(qualifiedAttributeName)) {
        // update the source attribute of the mapping.
        SourceAttribute source = wdoMapping.getSourceAttribute();

        // Mappings created by createEnactmentMappings or the refresh have only a target, so the
        // source is created here on first use.
        if (source == null) {
          source = new SourceAttribute();
        }

        source.setStructName(structName);
        source.setName(fieldName);

        wdoMapping.setSourceAttribute(source);
        mappingFound = true; // break out of for loop
      }
    }

    // update the workflow process with the struct attribute
    processDefinition.setEnactmentMappings(enactmentMappingList);
    // WSDM Optimistic Locking
    processDefinition.setVersionNo(modifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ___________________________________________________________________________
  /**
   * This method resets the enactment mappings to all required WDO attributes.
   * It also decides if an old mapping can still be used. It performs the
   * following tasks: 1. Reads the latest list of required WDO attributes
   * 2. Looks for the mapping associated with each required WDO attribute
   * 3. Reuses the existing mapping or creates a new one
   * 4. Updates the process with the new set of mappings
   *
   * @param refreshKey of the process whose enactment mappings are being
   * refreshed
   * @return The optimistic locking details of the updated process
   * @throws AppException Generic Exception Signature
   */
  public static OptimisticLockingDetails refreshEnactmentMappings(
    EnactmentMappingsUpdateKey refreshKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // get the process details
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      refreshKey.processID, refreshKey.processVersionNo, false);

    // check if the process has been released and throw exception
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // check if enactment mappings have already been created.
    // if not, an exception is thrown as we cannot refresh enactment mappings
    // that do not already exist
    List<Mapping> existingEnactmentMappings = processDefinition.getEnactmentMappings();

    // Refresh is refused when no mappings exist; an empty set must be created through
    // createEnactmentMappings first.
    if (existingEnactmentMappings == null
      || existingEnactmentMappings.isEmpty()) {

      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_ENACTMENT_MAPPINGS_NO_MAPPINGS_EXIST);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // reset the enactment mapping list.
    List<Mapping> newProcessMappingList = getRefreshedEnactmentMappings(processDefinition);

    processDefinition.setEnactmentMappings(newProcessMappingList);

    // save refresh mappings
    processDefinition.setVersionNo(refreshKey.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // re-read the process definition with its updated enactment mapping
    // and put the latest versionNo in the return structure

    OptimisticLockingDetails optimisticLockingDetails = new OptimisticLockingDetails();

    // The definition is read again after saving because the update bumps the lock version. The
    // caller needs the new value for its next modification.
    optimisticLockingDetails.versionNo = workflowModelLoader.readProcessDefinition(
      refreshKey.processID, refreshKey.processVersionNo, false).getVersionNo();

    return optimisticLockingDetails;
  }

  // ___________________________________________________________________________

  /**
   * Helper method for refreshEnactmentMappings. It reuses existing mappings
   * and adds new ones for new required WDO Attributes
   *
   * @param processDefinition - the process whose enactment mappings are being
   * refreshed
   *
   * @return the list of refreshed enactment mappings for the process.
   */
  public static List<Mapping> getRefreshedEnactmentMappings(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition) {

    List<Mapping> refreshedEnactmentMappings = new ArrayList<Mapping>();

    List<Mapping> existingEnactmentMappings = processDefinition.getEnactmentMappings();
    // The result follows the order of the required attributes. Existing mappings whose target is
    // no longer required are dropped.
    List<String> wdoAttributesRequiredForEnactment = WDOUtil.getWDOAttributesRequiredForEnactment(processDefinition.getWDOs());

    // loop through the required attributes, looking for the existing
    // mapping for
    // each one. If a match is not found, create a new empty mapping for the
    // required WDO attribute. If a match is found, reuse the mapping.

    Iterator<String> iterator = wdoAttributesRequiredForEnactment.iterator();

    while (iterator.hasNext()) {
      String fullyQualifiedWDOAttributeName = iterator.next();

      // check for an existing mapping that we can reuse
      Mapping wdoMapping = getWDOMappingFromEnactmentList(
        existingEnactmentMappings, fullyQualifiedWDOAttributeName);

      // if an existing mapping is found, reuse it.
      if (wdoMapping != null) {
        refreshedEnactmentMappings.add(wdoMapping);
        continue;
      }

      // else, create a basic empty mapping for the required WDO attribute.
      Mapping newWDOMapping = new Mapping();
      TargetAttribute targetAttribute = new TargetAttribute();
      String wdoAttributeName = BPOMethodMappingUtil.getShortFieldName(fullyQualifiedWDOAttributeName);
      String wdoName = BPOMethodUtil.getClassNameFromFullyQualfiedFieldName(fullyQualifiedWDOAttributeName);

      targetAttribute.setWDOName(wdoName);
      targetAttribute.setName(wdoAttributeName);

      newWDOMapping.setTargetAttribute(targetAttribute);
      refreshedEnactmentMappings.add(newWDOMapping);
    }

    return refreshedEnactmentMappings;
  }

  // ___________________________________________________________________________
  /**
   * This method deletes all enactment mappings for the selected process.
   *
   * @param deleteKey of the process whose enactment mappings are being deleted
   * @throws AppException Generic Exception Signature
   */
  public static void deleteEnactmentMappings(
    EnactmentMappingsUpdateKey deleteKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // get the process details
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      deleteKey.processID, deleteKey.processVersionNo, false);

    // check if the process has been released and throw exception
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // check if enactment mappings have already been created.
    // if not, an exception is thrown as we cannot delete enactment mappings
    // that do not already exist

    List<Mapping> enactmentMappings = processDefinition.getEnactmentMappings();

    // Deleting an empty or missing set is an error, not a no-op.
    if (enactmentMappings != null && !enactmentMappings.isEmpty()) {

      // The list returned by the definition is cleared in place and then set back, so the cleared
      // object is what gets stored.
      enactmentMappings.clear();

      // store the cleared list and update the process

      processDefinition.setEnactmentMappings(enactmentMappings);
      processDefinition.setVersionNo(deleteKey.versionNo);
      workflowModelLoader.updateProcessDefinition(processDefinition, false);

    } else {
      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_DELETE_ENACTMENT_MAPPINGS_NO_MAPPINGS_EXIST);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }
  }

  // ___________________________________________________________________________
  /**
   * This method returns a boolean indicating whether or not the enactment
   * mappings for the process require a refresh or not.
   *
   * Returns true if any enactment mapping has a non-required wdo attribute as
   * target, if a required attribute has no mapping, or if the number of
   * mappings differs from the number of required attributes.
   *
   * @param processDefinition - Object containing all enactment mappings for a
   * process
   *
   * @return boolean indicating if enactment mappings require a refresh or not
   */
  public static boolean enactmentMappingsNeedRefresh(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition) {

    // Both lists must be non-null; there is no null guard before iterating.
    List<Mapping> currentSetOfEnactmentMappings = processDefinition.getEnactmentMappings();
    List<QualifiedWDOAttributeName> wdoAttributesMarkedAsRequiredForEnactment = processDefinition.getWDOAttributesRequiredAtEnactment();

    // all current enactment mappings must have a target attribute that is
    // required
    Iterator<Mapping> currentMappingsIterator = currentSetOfEnactmentMappings.iterator();

    while (currentMappingsIterator.hasNext()) {
      Mapping currentMapping = currentMappingsIterator.next();
      TargetAttribute targetAttribute = currentMapping.getTargetAttribute();

      if (targetAttribute != null) {
        QualifiedWDOAttributeName currentAttribute = new QualifiedWDOAttributeName();

        currentAttribute.setWDOName(targetAttribute.getWDOName());
        currentAttribute.setName(targetAttribute.getName());

        // if a target attribute is non-required, return true
        if (!wdoAttributesMarkedAsRequiredForEnactment.contains(currentAttribute)) {
          return true;
        }
      }
    }

    // all required attributes must have a matching mapping.
    boolean mappingFound = false;
    Iterator<QualifiedWDOAttributeName> attributesRequiredForEnactmentIterator = wdoAttributesMarkedAsRequiredForEnactment.iterator();

    while (attributesRequiredForEnactmentIterator.hasNext()) {
      QualifiedWDOAttributeName currentAttribute = attributesRequiredForEnactmentIterator.next();
      TargetAttribute enactmentTargetAttribute = new TargetAttribute();

      enactmentTargetAttribute.setWDOName(currentAttribute.getWDOName());
      enactmentTargetAttribute.setName(currentAttribute.getName());

      Iterator<Mapping> currentEnactmentMappingsIterator = currentSetOfEnactmentMappings.iterator();

      while (currentEnactmentMappingsIterator.hasNext() && !mappingFound) {
        Mapping currentMapping = currentEnactmentMappingsIterator.next();
        TargetAttribute mappingTargetAttribute = currentMapping.getTargetAttribute();

        if ((mappingTargetAttribute != null)
          && mappingTargetAttribute.equals(enactmentTargetAttribute)) {

          mappingFound = true;
        }
      }

      if (!mappingFound) { // required wdo attribute is missing an
        return true; // enactment mapping.
      }

    }

    // get this far and you'd better have the same size lists
    if (currentSetOfEnactmentMappings.size() != wdoAttributesMarkedAsRequiredForEnactment.size()) {
      return true;
    } else {
      return false;
    }

  }

  // ___________________________________________________________________________
  /**
   * This method checks if the specified process is corrupt by reading the
   * ProcessDefinitionDtls for the process specified and ensuring that the
   * data can be unmarshalled correctly and validated.
   *
   * @param processVersionDetailsInf Details on the process to be checked
   *
   * @return boolean indicating whether the specified process is corrupt.
   */
  public
    static boolean
    isProcessCorrupt(ProcessVersionDetails processVersionDetailsInf) {

    // read the definition
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    // A null result here stands for a definition that could not be unmarshalled; that case is
    // reported as corrupt rather than thrown.
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinitionHandleUnmarshallErrors(
      processVersionDetailsInf.processID,
      processVersionDetailsInf.processVersionNo);

    if (processDefinition == null) {

      return true;

    }

    // Duplicate activity or event identifiers also count as corruption, even when the XML itself
    // loads.
    if (!ProcessValidator.areIdsUnique(processDefinition)) {

      return true;
    }

    return false;
  }

  // ___________________________________________________________________________
  /**
   * This method checks whether a released process is blocked from deletion by
   * a corrupt released process. It returns false if the specified process is
   * not released or if process instances are found, and true if any released
   * process is corrupt.
   *
   * @param processVersionDetailsInf Details on the process to be checked
   *
   * @return boolean indicating whether a corrupt process affects the deletion
   * of the specified process
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static boolean corruptProcessAffectsProcessDelete(
    ProcessVersionDetails processVersionDetailsInf) throws AppException,
      InformationalException {

    // read the definition to determine its current release state
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processVersionDetailsInf.processID,
      processVersionDetailsInf.processVersionNo, false);

    if (!processDefinition.getReleased()) {
      return false;
    }

    // Check if any process instances exist for the process definition key.
    norvora.util.internal.workflow.struct.ProcessDefinitionKey processDefinitionKey = new norvora.util.internal.workflow.struct.ProcessDefinitionKey();

    processDefinitionKey.processID = processVersionDetailsInf.processID;
    processDefinitionKey.processVersion = processVersionDetailsInf.processVersionNo;

    ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    if (processInstanceObj.countProcessInstancesByProcessDefinitionDetails(
      processDefinitionKey).numberOfRecords > 0) {
      return false;
    }

    // Process each released process to see if it is corrupt
    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionReleasedKey processDefinitionReleasedKey = new ProcessDefinitionReleasedKey();
    ProcessDefinitionDtlsList processDefinitionDtlsList = new ProcessDefinitionDtlsList();

    processDefinitionReleasedKey.released = true;

    processDefinitionDtlsList = processDefinitionObj.searchByReleasedIndicator(processDefinitionReleasedKey);

    int numberProcessDefitions = processDefinitionDtlsList.dtls.size();

    // A single corrupt released process, including the one being checked, is enough to return
    // true.
    for (int i = 0; i < numberProcessDefitions; i++) {

      ProcessDefinitionDtls currentProcessDefinitionDtls = processDefinitionDtlsList.dtls.item(i);
      ProcessVersionDetails processVersionDetails = new ProcessVersionDetails();

      processVersionDetails.processID = currentProcessDefinitionDtls.processID;
      processVersionDetails.processVersionNo = currentProcessDefinitionDtls.processVersion;

      if (isProcessCorrupt(processVersionDetails)) {
        return true;
      }

    }

    return false;
  }

  // ___________________________________________________________________________
  /**
   * This method retrieves a list of processes that cannot be deleted as they
   * are corrupt. These may be corrupt due to unmarshal exceptions or duplicate
   * identifiers within their definition.
   *
   * @param processVersionDetailsInf Details on the process to be checked
   *
   * @return ProcessSummaryDetailsList containing details of any corrupt
   * processes that are blocking the process from being deleted.
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException Informational Exception Signature
   */

  public static ProcessSummaryDetailsList
    retrieveCorruptProcessesAffectingProcessDelete(
      ProcessVersionDetails processVersionDetailsInf) throws AppException,
        InformationalException {

    ProcessSummaryDetailsList processSummaryDetailsList = new ProcessSummaryDetailsList();

    // Process each released process to see if it is corrupt and needs taking
    // out of service in order to delete the passed in process
    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionReleasedKey processDefinitionReleasedKey = new ProcessDefinitionReleasedKey();
    ProcessDefinitionDtlsList processDefinitionDtlsList = new ProcessDefinitionDtlsList();

    processDefinitionReleasedKey.released = true;

    processDefinitionDtlsList = processDefinitionObj.searchByReleasedIndicator(processDefinitionReleasedKey);

    int numberProcessDefitions = processDefinitionDtlsList.dtls.size();

    for (int i = 0; i < numberProcessDefitions; i++) {

      ProcessDefinitionDtls currentProcessDefinitionDtls = processDefinitionDtlsList.dtls.item(i);
      ProcessVersionDetails processVersionDetails = new ProcessVersionDetails();

      processVersionDetails.processID = currentProcessDefinitionDtls.processID;
      processVersionDetails.processVersionNo = currentProcessDefinitionDtls.processVersion;

      if (isProcessCorrupt(processVersionDetails)) {

        // Validate that the process being deleted is not the corrupt process
        if ((processVersionDetailsInf.processID != processVersionDetails.processID)
          || (processVersionDetailsInf.processVersionNo != processVersionDetails.processVersionNo)) {

          ProcessSummaryDetails processSummaryDetails = new ProcessSummaryDetails();

          processSummaryDetails.category = currentProcessDefinitionDtls.category;
          processSummaryDetails.processID = currentProcessDefinitionDtls.processID;
          processSummaryDetails.processName = currentProcessDefinitionDtls.processName;
          processSummaryDetails.processVersion = currentProcessDefinitionDtls.processVersion;
          processSummaryDetails.released = currentProcessDefinitionDtls.released;

          processSummaryDetailsList.dtls.add(processSummaryDetails);

        }

      }

    }

    return processSummaryDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * This method reads the failure allocation strategy defined for the process.
   * A precondition is that the process must have been defined for this
   * strategy to be retrieved.
   *
   * @param processVersionDetails process whose failure allocation strategy is
   * being retrieved.
   * @return FailureAllocationStrategyDetails containing the details of the
   * strategy targets required for the selected allocation type.
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   */

  public static FailureAllocationStrategyDetails readProcessFailureAllocationStrategy(
    ProcessVersionDetails processVersionDetails) throws AppException,
      InformationalException {

    FailureAllocationStrategyDetails failureAllocationStrategyDetails = new FailureAllocationStrategyDetails();

    // Read the workflow process
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().readProcessDefinition(
      processVersionDetails.processID, processVersionDetails.processVersionNo,
      false);

    // populate the failure allocation strategy data structure
    failureAllocationStrategyDetails.processName = processDefinition.getName();
    failureAllocationStrategyDetails.versionNo = processDefinition.getVersionNo();

    AllocationStrategy failureAllocationStrategy = processDefinition.getFailureAllocationStrategy();

    if (failureAllocationStrategy == null) {
      return failureAllocationStrategyDetails;
    }

    AllocationStrategy.AllocationType type = failureAllocationStrategy.getType();

    // Only the type code and target identifier are returned; no other strategy detail is passed
    // back to the caller.
    failureAllocationStrategyDetails.allocationType = CodeTableConverter.getAllocationStrategyCode(type);

    // Currently only target allocations are supported
    failureAllocationStrategyDetails.allocationTargetID = failureAllocationStrategy.getIdentifier();

    return failureAllocationStrategyDetails;
  }

  // ___________________________________________________________________________
  /**
   * This method modifies the failure allocation strategy for the selected
   * process.
   *
   * @param failureAllocationStrategyModifyDetails containing the details
   * required for modifying the failure allocation strategy for the process.
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   */

  public static void modifyProcessFailureAllocationStrategy(
    FailureAllocationStrategyModifyDetails failureAllocationStrategyModifyDetails)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // Get the definition
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      failureAllocationStrategyModifyDetails.processID,
      failureAllocationStrategyModifyDetails.processVersionNo, false);

    // If the allocationTargetID = "" then the user has no failure allocation
    // strategy defined
    if (StringUtil.isNullOrEmpty(
      failureAllocationStrategyModifyDetails.allocationTargetID)) {

      // A null or empty target ID removes the strategy entirely, not just its target.
      processDefinition.setFailureAllocationStrategy(null);

    } else {
      // Create a strategy if none exists yet
      AllocationStrategy failureAllocationStrategy = processDefinition.getFailureAllocationStrategy();

      if (failureAllocationStrategy == null) {
        failureAllocationStrategy = new AllocationStrategy();
        processDefinition.setFailureAllocationStrategy(failureAllocationStrategy);
      }

      // Currently only target allocations are supported
      failureAllocationStrategy.setType("target");
      failureAllocationStrategy.setIdentifier(
        failureAllocationStrategyModifyDetails.allocationTargetID);

      failureAllocationStrategy.setFunctionMappings(null);
      failureAllocationStrategy.setRulesetMappings(null);
    }

    processDefinition.setVersionNo(
      failureAllocationStrategyModifyDetails.versionNo);

    // Persist the modified definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ___________________________________________________________________________
  /**
   * This method reads the details of the webservice for the selected process.
   *
   * @param key of the selected process
   * @return details of the process webservice
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   */
  public static WebserviceDetails readProcessWebserviceDetails(
    ProcessVersionDetails key) throws AppException, InformationalException {

    WebserviceDetails webserviceDetails = new WebserviceDetails();

    // Get the definition
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().readProcessDefinition(
      key.processID, key.processVersionNo, false);

    webserviceDetails.processName = processDefinition.getName();
    webserviceDetails.versionNo = processDefinition.getVersionNo();

    WebService webservice = processDefinition.getWebService();

    if (webservice == null) {
      return webserviceDetails;
    }

    webserviceDetails.exposeAsWebservice = webservice.getExpose();

    if (!StringUtil.isNullOrEmpty(webservice.getCallbackService())) {
      webserviceDetails.callbackService = webservice.getCallbackService();
    }

    return webserviceDetails;
  }

  // ___________________________________________________________________________
  /**
   * This method updates the details of the webservice for the selected
   * process.
   *
   * @param webserviceModifyDetails details required to update the webservice
   * of the selected process.
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   */
  public static void modifyProcessWebserviceDetails(
    WebserviceModifyDetails webserviceModifyDetails) throws AppException,
      InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // get the process to be updated
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      webserviceModifyDetails.processID,
      webserviceModifyDetails.processVersionNo, false);

    // check if the process has been released and throw exception
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // throw an exception if callback service is specified but the process
    // is not exposed as a webservice.
    if (!webserviceModifyDetails.exposeAsWebservice
      && !StringUtil.isNullOrEmpty(webserviceModifyDetails.callbackService)) {

      AppException appException = new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NOT_EXPOSED_AS_WEBSERVICE_CALLBACK_SERVICE_SPECIFIED);

      appException.arg(webserviceModifyDetails.callbackService);
      throw appException;
    }

    validateCallbackService(webserviceModifyDetails.callbackService);

    // Get the workflow service for the process being updated.
    WebService webservice = processDefinition.getWebService();

    if (webservice == null) {
      webservice = new WebService();
      processDefinition.setWebService(webservice);
    }

    webservice.setExpose(webserviceModifyDetails.exposeAsWebservice);

    // An empty callback string is stored as null, not as an empty string.
    if (StringUtil.isNullOrEmpty(webserviceModifyDetails.callbackService)) {
      webservice.setCallbackService(null);
    } else {
      webservice.setCallbackService(webserviceModifyDetails.callbackService);
    }

    // update the process details
    processDefinition.setVersionNo(webserviceModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  // ___________________________________________________________________________
  /**
   * Creates a ProcessSearchDetails struct with appropriate defaults for
   * searching all digits of the search values.
   *
   * @param key The criteria used to identify search process definitions.
   *
   * @return The struct with appropriate defaults set for searching all digits
   * of the search criteria defined in the key.
   */
  private static ProcessSearchDetails calculateKey(ProcessSearchDetails key) {

    // Used to make searching for all the existing data easier. For example,
    // a wildcard of a single '%' may be supplied to search for all processes.

    ProcessSearchDetails processSearchDetails = new ProcessSearchDetails();

    // Assign the fields that are copied unchanged.
    processSearchDetails.releasedInd = key.releasedInd;
    processSearchDetails.dateCreatedFrom = key.dateCreatedFrom;
    processSearchDetails.processVersionNo = key.processVersionNo;
    processSearchDetails.category = key.category;

    // Set smart wildcard on the searched fields.
    processSearchDetails.name = '%' + key.name.toUpperCase() + '%';
    // Null inputs are not tolerated here: name, displayName, createdBy and category must all be
    // non-null strings, or toUpperCase and length throw.
    processSearchDetails.displayName = '%' + key.displayName.toUpperCase()
      + '%';
    processSearchDetails.createdBy = '%' + key.createdBy.toUpperCase() + '%';

    // These flags must be computed from the raw key, not the wildcarded values. The wildcarded
    // strings are never empty, so testing them would switch every text filter on.
    processSearchDetails.searchByProcessName = key.name.length() > 0;
    processSearchDetails.searchByProcessDisplayName = key.displayName.length() > 0;
    processSearchDetails.searchByCreatedBy = key.createdBy.length() > 0;

    // Query choices are not linked to fields that will always be present.
    processSearchDetails.searchByCategory = key.category.length() > 0;
    // The released indicator is always part of the query, so a search can never return released
    // and unreleased processes together.
    processSearchDetails.searchByReleasedInd = true;
    processSearchDetails.searchByDateCreated = !key.dateCreatedFrom.isZero();
    // A version number of zero or less means "any version".
    processSearchDetails.searchByProcessVersionNo = key.processVersionNo > 0;

    return processSearchDetails;
  }

  // ___________________________________________________________________________
  /**
   * A check performed before a new version of a released process definition
   * is created. Throws an appropriate exception if an unreleased version of a
   * process exists.
   *
   * @param currentProcessDefinition The key for the process in which we are
   * checking for the existence of an unreleased version.
   *
   * @throws AppException Generic Exception Signature
   *
   */
  private static void checkNoUnReleasedVersionExistsForProcess(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition currentProcessDefinition)
    throws AppException, InformationalException {

    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionIDKey processDefinitionIDKey = new ProcessDefinitionIDKey();
    ProcessDefinitionCount processDefinitionCount = new ProcessDefinitionCount();

    processDefinitionIDKey.processID = currentProcessDefinition.getIdentifier();
    processDefinitionCount = processDefinitionObj.countUnreleasedDefinitionsByID(
      processDefinitionIDKey);

    // Any unreleased version of this process ID blocks creating another. This keeps at most one
    // unreleased version per process.
    if (processDefinitionCount.numberOfRecords > 0) {
      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_PROCESS_UNRELEASED_VERSION_ALREADY_EXISTS);

      ae.arg(currentProcessDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(currentProcessDefinition.getVersion());

      throw ae;
    }
  }

  // ___________________________________________________________________________
  /**
   * Copies process definition details from one process version to another
   *
   * @param processDefinition process definition to be copied
   * @param newVersionNo the version of the new process definition
   * @return copy of process definition
   *
   * @throws AppException
   */
  private static norvora.util.internal.workflow.metadata.impl.ProcessDefinition copyProcessDefinition(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition,
    int newVersionNo) throws AppException {

    // Copy the details of the current process definition to a new process
    // definition ref and do not set released flag.

    // The new definition will retain the corresponding process' identifier and
    // name whilst being given a new version number.
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition newProcessDefinition = new norvora.util.internal.workflow.metadata.impl.ProcessDefinition();

    newProcessDefinition.setIdentifier(processDefinition.getIdentifier());
    newProcessDefinition.setVersion(newVersionNo);
    newProcessDefinition.setCreationDate(DateTime.getCurrentDateTime());
    newProcessDefinition.setCreatedBy(TransactionInfo.getProgramUser());
    newProcessDefinition.setName(processDefinition.getName());
    // Only the current user's locale text for the display name and description is carried over.
    // Translations held for other locales are not copied.
    newProcessDefinition.setDisplayNameForUserLocale(
      processDefinition.getDisplayNameForCurrentUserLocale());
    newProcessDefinition.setDescriptionForUserLocale(
      processDefinition.getDescriptionForUserLocale());
    newProcessDefinition.setDocumentation(
      processDefinition.getDocumentation());
    newProcessDefinition.setCategory(processDefinition.getCategory());
    newProcessDefinition.setLanguageVersion("1.0");

    // the following are shared by reference rather than deep-copied.
    newProcessDefinition.setFailureAllocationStrategy(
      processDefinition.getFailureAllocationStrategy());
    newProcessDefinition.setWebService(processDefinition.getWebService());
    // A copy always starts unreleased, whatever the state of the source.
    newProcessDefinition.setReleased(false);
    newProcessDefinition.setWDOs(processDefinition.getWDOs());
    newProcessDefinition.setEnactmentMappings(
      processDefinition.getEnactmentMappings());
    newProcessDefinition.setActivities(processDefinition.getActivities());
    newProcessDefinition.setTransitions(processDefinition.getTransitions());
    newProcessDefinition.setActivitiesLoaded();

    return newProcessDefinition;
  }

  // __________________________________________________________________________
  /**
   * Retrieves the class type for the specified struct field name. Iterates
   * over the portions of the dotted fully qualified struct field name to
   * retrieve the class type/structure for each record level.
   *
   * @param structName - A fully qualified struct name.
   * @param fieldName - A possibly dotted field name.
   * @return the field class for the specified
   * @throws AppException Generic Exception Signature
   */
  private static Class<?> getStructFieldClass(String structName,
    String fieldName) throws AppException {

    Class<?> structFieldClass = null;
    Class<?> norvoraStructClass = null;

    try {
      // check if the struct class exists, will throw exception if not
      norvoraStructClass = Class.forName(structName);
    } catch (ClassNotFoundException e) {

      AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_NORVORA_STRUCT_NAME_DOES_NOT_EXIST);

      appEx.arg(structName);

      throw appEx;
    }

    /*
     * Struct field type can return a class to be navigated if the 'dots'
     * representseach record level. Retrieve the struct name portion of a
     * dotted field name and check if it exists. Iterate over the struct levels
     * until required field type at the correct record level has been retrieved.
     */
    if (fieldName.indexOf(".") != -1) {

      // Has the field name at the record level of the struct been retrieved
      // Strip out the current dotted record level. If more levels exist, then
      // currentfield has not been retrieved yet, its the matching name at the
      // next level.

      String nextFieldnameToProcess = fieldName.substring(fieldName.indexOf(".") + 1);

      String currentField = fieldName.substring(0, fieldName.indexOf("."));

      Class<?> nextStructClassToProcess = null;

      try {
        // getField finds public fields only, including inherited ones; non-public fields are
        // reported as missing.
        Field field = norvoraStructClass.getField(currentField);

        // Extract next type to process. If its a list class we get the the
        // inner list class else we get the field itself.

        if (ValueList.class.isAssignableFrom(field.getType())) {
          nextStructClassToProcess = BPOMethodUtil.getTypeListClass(field);

        } else {
          nextStructClassToProcess = field.getType();
        }

      } catch (NoSuchFieldException nsfe) {

        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_NORVORA_STRUCT_FIELD_DOES_NOT_EXIST);

        appEx.arg(currentField);
        appEx.arg(norvoraStructClass.getName());

        throw appEx;

      }

      return getStructFieldClass(nextStructClassToProcess.getName(),
        nextFieldnameToProcess);

    } else {

      // assumes field name does not contain any dotted levels and is
      // non-empty, only the field remains to be navigated
      Field field = null;

      try {
        // An empty field name also ends up here and is reported as a missing field.
        field = norvoraStructClass.getField(fieldName);
      } catch (NoSuchFieldException e) {
        AppException appEx = new AppException(
          PROCESSDEFINITIONTOOL.ID_NORVORA_STRUCT_FIELD_DOES_NOT_EXIST);

        appEx.arg(fieldName);
        appEx.arg(structName);

        throw appEx;
      }

      structFieldClass = field.getType();

      return structFieldClass;
    }

  }

  // ___________________________________________________________________________
  /**
   *
   * Return list of struct details objects containing details for field in
   * struct, assuming there are multiple aggregations in the struct class name.
   *
   * @param fields - The fields in a struct
   * @param parentName - The name of the defining parent struct
   * @param childName - The name of the defining child struct
   * @param wdoAttributeTypeClass - The class type for the required field in
   * the struct.
   *
   * @return List of struct details objects containing details for field in
   * struct.
   */
  private static List<StructFieldDetails> getAggregatedStructs(Field[] fields,
    String parentName, String childName, Class<?> wdoAttributeTypeClass) {

    List<StructFieldDetails> structDetailsList = new ArrayList<StructFieldDetails>();
    StringBuffer childNameBuffer = new StringBuffer();

    childNameBuffer.append(childName);

    int numberOfFields = fields.length;

    // iterate over fields looking for required field type or aggregation
    for (int i = 0; i < numberOfFields; i++) {

      String currentFieldName = fields[i].getName();

      // ignore these fields
      if (currentFieldName.equals("serialVersionUID")
        || currentFieldName.equals("versionNo")) {
        continue;
      }

      Class<?> typeClass = fields[i].getType();

      // Compare with the required domain type
      if (BPOMethodMappingUtil.assignableDataTypes(wdoAttributeTypeClass,
        fields[i].getType())) {

        StructFieldDetails fieldDetails = new StructFieldDetails();

        // map type and class type for attribute
        typeClass = fields[i].getType();
        fieldDetails.type = WDOUtil.kPrimitiveToDomain.get(typeClass);

        fieldDetails.name = childNameBuffer.toString() + "." + currentFieldName;
        fieldDetails.qualifiedName = parentName + "." + fieldDetails.name;
        // "[Aggregate]" marks the boundary between the struct class and the nested field path in
        // the name that is later parsed.
        fieldDetails.qualifiedNameToParse = parentName + "[Aggregate]"
          + fieldDetails.name;

        structDetailsList.add(fieldDetails);

      }

      // If not a primitive type, check for more aggregation.
      if (!BPOMethodMappingUtil.isPrimitiveTypeClass(fields[i].getType())) {

        // Next aggregated field found, extract aggregate fields and call
        // method to read detail of attributes of these fields
        Field[] aggregatedFields = fields[i].getType().getFields();
        String structName = fields[i].getName();
        int index = structName.lastIndexOf(".") + 1;

        structDetailsList.addAll(getAggregatedStructs(aggregatedFields,
          parentName, childName + "." + structName.substring(index),
          wdoAttributeTypeClass));
      }
    }

    return structDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * Helper method which searches for target enactment mapping matching the
   * fully qualified workflow data object attribute name.
   *
   * @param processMappingList - The list of process mappings in which to
   * search.
   * @param fullyQualifiedWDOAttributeName - The Name of the WDO in which to
   * search.
   * @return the required enactment mapping  or null if a matching mapping
   * does not exist in the list of specified mappings.
   */
  private static Mapping getWDOMappingFromEnactmentList(
    List<Mapping> processMappingList, String fullyQualifiedWDOAttributeName) {

    Mapping result = null;

    if (processMappingList == null) {
      return null;
    }

    // iterate over mappings in the list searching for the required mapping to
    // return.
    for (int i = 0; i < processMappingList.size(); i++) {

      Mapping wdoMapping = processMappingList.get(i);
      TargetAttribute targetAttribute = wdoMapping.getTargetAttribute();

      String targetFullyQualifiedWDOName = targetAttribute.getWDOName() + "."
        + targetAttribute.getName();

      // Only the first mapping with the matching "WDOName.attribute" target is returned; any later
      // duplicates are never reused.
      if (targetFullyQualifiedWDOName.equals(fullyQualifiedWDOAttributeName)) {
        result = wdoMapping;
        break;
      }
    }

    return result;
  }

  // ___________________________________________________________________________
  /**
   * Validates an enactment mapping against the struct field it reads. A struct
   * class or field that is no longer on the classpath makes the mapping
   * invalid.
   *
   * @param processDefinition - The process where the mapping exists.
   * @param wdoMapping - The mapping to validate.
   * @return true if the mapping is valid.
   */
  public static boolean validateEnactmentMapping(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition,
    Mapping wdoMapping) {

    SourceAttribute source = wdoMapping.getSourceAttribute();

    if (source == null) {
      return false;
    }
    try {
      return validateWDOAttributeTypeStructFieldType(wdoMapping,
        processDefinition,
        getStructFieldClass(source.getStructName(), source.getName()));
    } catch (AppException e) {
      return false;
    }
  }

  // ___________________________________________________________________________
  /**
   * Helper method to validate a mapping between the workflow data object
   * attribute type and the norvora struct field attribute type. Ensures that
   * their respective datatypes match and that their multiplicity is the same.
   *
   * @param wdoMapping - The mapping to validate.
   * @param processDefinition - The process where the mapping exists.
   * @param structFieldTypeClass - The struct class field type for the mapping
   * being validated.
   * @return true if the data type for mapping WDO Attribute and Struct field
   * are valid.
   */
  private static boolean validateWDOAttributeTypeStructFieldType(
    Mapping wdoMapping,
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition,
    Class<?> structFieldTypeClass) {

    String fullyQualifiedWDOAttribute = wdoMapping.getTargetAttribute().getWDOName()
      + "." + wdoMapping.getTargetAttribute().getName();

    Class<?> wdoAttributeTypeClass = BPOMethodMappingUtil.getWDONameDataType(
      fullyQualifiedWDOAttribute, processDefinition);

    if (!BPOMethodMappingUtil.assignableDataTypes(wdoAttributeTypeClass,
      structFieldTypeClass)) {
      return false;
    }

    // Check list key attributes definitions match
    boolean isListWDO = WDOUtil.isListWDO(processDefinition,
      wdoMapping.getTargetAttribute().getWDOName());

    // Assumes the mapping has a source attribute; a mapping created without one would fail here.
    boolean isListStructField = BPOMethodMappingUtil.isListStructField(
      wdoMapping.getSourceAttribute().getStructName(),
      wdoMapping.getSourceAttribute().getName());

    // A list WDO must be fed from a list struct field and a single WDO from a single field; a
    // mismatch in either direction is invalid.
    return isListWDO == isListStructField;
  }

  // ___________________________________________________________________________
  /**
   * Validates that the names of the importedProcess or any of the constructs
   * it contains are valid
   *
   * @param processDefinition in metadata format
   *
   * @throws AppException
   * @throws InformationalException
   *
   */
  private static void validateNames(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition)
    throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(processDefinition.getName())) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_MUST_BE_SPECIFIED);
    }

    // check process name length
    if (processDefinition.getName().length()
      > WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength) {

      AppException appException = new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_EXCEEDS_ALLOWED_LENGTH);

      appException.arg(processDefinition.getName());
      appException.arg(processDefinition.getName().length());
      appException.arg((long) WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength);

      throw appException;
    }

    // check subflow names length
    List<Activity> subflowActivities = processDefinition.getSubflowActivities();
    int numberOfSubflowActivities = subflowActivities.size();

    for (int i = 0; i < numberOfSubflowActivities; i++) {

      SubflowActivity subflowActivity = (SubflowActivity) subflowActivities.get(
        i);

      if (subflowActivity.getSubflow() != null
        && !(StringUtil.isNullOrEmpty(
          subflowActivity.getSubflow().getProcessDefinitionReference()))
        && subflowActivity.getSubflow().getProcessDefinitionReference().length()
          > WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength) {

        AppException appException = new AppException(
          PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_EXCEEDS_ALLOWED_LENGTH);

        appException.arg(
          subflowActivity.getSubflow().getProcessDefinitionReference());
        appException.arg(
          subflowActivity.getSubflow().getProcessDefinitionReference().length());
        appException.arg((long) WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength);

        throw appException;
      }
    }

    // check wdo name and wdo attribute names length
    List<WDODefinition> wdos = processDefinition.getWDOs();
    int numberOfWDOs = wdos.size();

    for (int j = 0; j < numberOfWDOs; j++) {

      WDODefinition wdo = wdos.get(j);

      if (!(StringUtil.isNullOrEmpty(wdo.getName()))
        && wdo.getName().length() > WorkflowConstantsPDT.kWorkflowDataObjectNameMaximumLength) {

        AppException appException = new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_NAME_EXCEEDS_ALLOWED_LENGTH);

        appException.arg(wdo.getName());
        appException.arg(wdo.getName().length());
        appException.arg((long) WorkflowConstantsPDT.kWorkflowDataObjectNameMaximumLength);

        throw appException;
      }

      List<WDOAttributeDefinition> wdoAttributes = wdo.getAttributes();

      if ((wdoAttributes == null) || (wdoAttributes.size() == 0)) {
        continue;
      }

      int numberOfAttributes = wdoAttributes.size();

      for (int k = 0; k < numberOfAttributes; k++) {

        WDOAttributeDefinition wdoAttribute = wdoAttributes.get(k);

        // Attributes with empty names, or names of 75 characters or fewer, pass; the first longer
        // one stops the import.
        if (StringUtil.isNullOrEmpty(wdoAttribute.getName())
          || (wdoAttribute.getName().length() <= 75)) {
          continue;
        }

        AppException appException = new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_EXCEEDS_ALLOWED_LENGTH);

        appException.arg(wdoAttribute.getName());
        appException.arg(wdoAttribute.getName().length());
        appException.arg(75L);

        throw appException;
      }
    }
  }

  // __________________________________________________________________________
  /**
   * Returns a list of attributes details required in StructFields details
   * list otherwise returns an empty list. This method recurses over the
   * fields of a given struct until a matching field type for the wdo attribute
   * is found or a list struct field.
   *
   * @param structClassName - The class name currently being processed.
   * @param structField - A struct field whose details require to be
   * constructed.
   * @param wdoAttributeTypeClass - The type class of the workflow data object
   * attribute for which to find struct field details.
   * @param isInList - indicates if the attribute occurs in a list or not
   * @param fieldPrefix the value prefix of the field name
   *
   * @return List of Struct Fields matching the type of the wdo attribute.
   */
  private static List<StructFieldDetails> getListAttributesFromStruct(
    Class<?> structClassName, Field structField,
    Class<?> wdoAttributeTypeClass, boolean isInList, String fieldPrefix) {

    List<StructFieldDetails> listAttributes = new ArrayList<StructFieldDetails>();

    // terminating condition 1
    // list field found
    if (ValueList.class.isAssignableFrom(structClassName) || isInList) {

      Class<?> listTypeClass = BPOMethodUtil.getTypeListClass(structField);

      Field[] listStructfields = listTypeClass.getDeclaredFields();

      // processes fields in the typelist object
      for (int i = 0; i < listStructfields.length; i++) {

        String currentFieldName = listStructfields[i].getName();

        Field fi = listStructfields[i];

        // do not process ignore these fields
        if (fi.isSynthetic() || currentFieldName.equals("serialVersionUID")
          || currentFieldName.equals("versionNo")) {
          continue;
        }

        StringBuffer newFieldPrefix = new StringBuffer();

        // update the field name prefix
        newFieldPrefix.append(fieldPrefix);

        if (fieldPrefix.length() > 0) {
          newFieldPrefix.append(".");
        }
        newFieldPrefix.append(currentFieldName);

        // check if we have found another list as a field in a list object
        // if we have, use the typelist object for the inner list and process
        // its fields
        if (ValueList.class.isAssignableFrom(
          listStructfields[i].getType())) {

          // The inner element type is read from the nested list field itself.
          Class<?> innerListTypeClass = BPOMethodUtil.getTypeListClass(
            listStructfields[i]);

          return getListAttributesFromStruct(innerListTypeClass,
            listStructfields[i], wdoAttributeTypeClass, true,
            newFieldPrefix.toString());
        }

        /*
         * Compare with the required domain type; and if it is a match, update
         * the field prefix and add the attribute to the list of elements.
         */
        if (BPOMethodMappingUtil.assignableDataTypes(wdoAttributeTypeClass,
          listStructfields[i].getType())) {

          StructFieldDetails fieldDetails = new StructFieldDetails();

          Class<?> typeClass = listStructfields[i].getType();

          fieldDetails.type = WDOUtil.kPrimitiveToDomain.get(typeClass);

          // When the prefix is empty, fieldDetails.name still holds its default value from the
          // struct, which is then followed by the field name.
          if (!StringUtil.isNullOrEmpty(fieldPrefix)) {
            fieldDetails.name = fieldPrefix + ".";
          }

          fieldDetails.name = fieldDetails.name
            + currentFieldName;

          listAttributes.add(fieldDetails);

        }

      }

    }
    // otherwise, for a non-primitive struct, search its fields
    // recursively for list attributes
    else if (!BPOMethodMappingUtil.isPrimitiveTypeClass(structClassName)) {

      Field[] fields = structClassName.getDeclaredFields();

      for (int i = 0; i < fields.length; i++) {

        String currentFieldName = fields[i].getName();

        Field fi = fields[i];

        // ignore these fields
        if (fi.isSynthetic() || currentFieldName.equals("serialVersionUID")
          || currentFieldName.equals("versionNo")) {
          continue;
        }

        Class<?> currentFieldClass = fields[i].getType();

        StringBuffer newFieldPrefix = new StringBuffer();

        newFieldPrefix.append(fieldPrefix);

        if (fieldPrefix.length() > 0) {
          newFieldPrefix.append(".");
        }

        // prefix should now include the current field name itself
        newFieldPrefix.append(fields[i].getName());

        listAttributes.addAll(getListAttributesFromStruct(currentFieldClass,
          fields[i], wdoAttributeTypeClass, isInList, newFieldPrefix.toString()));
      }

    }

    return listAttributes;

  }

  // ___________________________________________________________________________
  /**
   * Validate that the activity / event IDs are uniquely assigned within the
   * process. These are generated by the tool using the AdminUtil method
   * getNewUniqueIdentifer(). If these are not unique initiation enactment
   * cannot determine which activities should be initiated.
   *
   * @param processDefinition containing IDs to check
   * @throws InformationalException
   */
  private static void validateUniqueIdentifiers(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition)
    throws AppException, InformationalException {

    List<ProcessValidationDetails> errors = ProcessStructureValidator.validateUniqueIdentifiers(
      processDefinition);

    if (errors.isEmpty()) {
      return;
    }

    InformationalManager informationalManager = new InformationalManager();

    Iterator<ProcessValidationDetails> iter = errors.iterator();

    while (iter.hasNext()) {
      ProcessValidationDetails details = iter.next();
      AppException appException = new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_HAS_DUPLICATE_UNIQUE_IDENTIFIERS).arg(
          details.errorDescription);

      informationalManager.addInformationalMsg(appException, "",
        InformationalElement.InformationalType.kError);
    }

    // failOperation is reached only with at least one error queued, so it raises them all
    // together.
    informationalManager.failOperation();
  }

  // ___________________________________________________________________________
  /**
   * Validates a webservice callback service defined at process level. The
   * callback service is validated using the following rules: 1) callback
   * service must exist on the classpath 2) callback service class must extend
   * the org.apache.axis2.client.ServiceClient class.
   *
   * @param callbackServiceName - defined for a process
   *
   * @throws AppException
   * @throws InformationalException
   */
  private static void validateCallbackService(String callbackServiceName)
    throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(callbackServiceName)) {
      return;
    }

    // A null result means the class could not be loaded.
    Class<?> callbackServiceClass = BPOMethodUtil.isClassOnClasspath(
      callbackServiceName);

    if (callbackServiceClass == null) {

      AppException appException = new AppException(
        PROCESSDEFINITIONTOOL.ID_WEBSERVICE_CALLBACK_SERVICE_CLASS_NOT_FOUND_ON_CLASSAPTH);

      appException.arg(callbackServiceName);

      throw appException;

    }

    // Verify that the class extends the ServiceClient class
    if (!(ServiceClient.class.isAssignableFrom(callbackServiceClass))) {

      AppException appException = new AppException(
        PROCESSDEFINITIONTOOL.ID_WEBSERVICE_CALLBACK_SERVICE_CLASS_DOES_NOT_EXTEND_REQUIRED_CLASS);

      appException.arg(callbackServiceName);
      appException.arg("org.apache.axis2.client.ServiceClient");

      throw appException;

    }
  }

  // ___________________________________________________________________________
  /**
   * Validate that any activities with mandatory data have it specified.
   * <p>
   * Currently only the delivery offsets of reminders are checked.
   *
   * @throws InformationalException
   */
  private static void validateMandatoryActivityData(
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition)
    throws InformationalException {

    List<Activity> activities = processDefinition.getActivities();

    if (activities == null) {
      return;
    }

    int numberOfActivities = activities.size();
    InformationalManager informationalManager = new InformationalManager();

    for (int i = 0; i < numberOfActivities; i++) {

      Activity activity = activities.get(i);

      EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);

      if (eventWaitData == null) {
        continue;
      }

      List<Reminder> reminders = eventWaitData.getReminders();

      if (reminders == null) {
        continue;
      }

      // Check that reminder data specified
      for (int q = 0; q < reminders.size(); q++) {

        Reminder reminder = reminders.get(q);

        if (StringUtil.isNullOrEmpty(reminder.getDeliveryOffset())) {

          AppException appException = new AppException(
            PROCESSDEFINITIONTOOL.ID_REMINDER_DELIVERY_OFFSET_NOT_SPECIFIED);

          appException.arg(String.valueOf(reminder.getIdentifier()));
          appException.arg(String.valueOf(activity.getIdentifier()));

          informationalManager.addInformationalMsg(appException,
            "", InformationalElement.InformationalType.kError);
        }
      }
    }

    // Reminder delivery offset errors are collected across all activities before failOperation, so
    // one call reports every missing offset.
    informationalManager.failOperation();
  }

  // ___________________________________________________________________________
  /**
   * Validates the enactment mappings of a process definition. The
   * enactment mappings define the mappings between a WDO attribute and a
   * struct field required for a process to be enacted from BPO Business
   * Objects.
   *
   * @param processVersionDetails The process whose enactment mappings are
   * validated
   *
   * @return ProcessValidationDetailsList - containing the validation errors
   * found, or an informational if the enactment mappings are valid.
   *
   * @throws InformationalException - Informational Exception Signature
   *
   */
  public static ProcessValidationDetailsList validateEnactmentMappings(
    ProcessVersionDetails processVersionDetails) throws
      InformationalException {

    ProcessValidationDetailsList processValidationDetailsList = new ProcessValidationDetailsList();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    // get the process to be validated
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      processVersionDetails.processID, processVersionDetails.processVersionNo,
      false);

    ValidatorFactory validatorFactory = new DefaultValidatorFactory();

    // The returned validator is not used.
    validatorFactory.getValidator(processDefinition);

    // check if the process has any enactment mapping errors
    processValidationDetailsList.dtls.addAll(
      ProcessValidator.validateWorkflowEnactmentMappings(processDefinition));

    // An empty error list is reported as an explicit "mappings are valid" informational.
    if (processValidationDetailsList.dtls.size() == 0) {
      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_ENACTMENT_MAPPINGS_ARE_VALID, "");

      processValidationDetailsList.message.dtls.add(message);
    }

    return processValidationDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * Returns a list of attributes details for either a workflow object/business
   * object required at enactment or a new wdo attribute.
   *
   * @param structKey
   *
   * @return List of Struct Fields
   *
   * @throws AppException
   * @throws InformationalException
   */
  public static StructFieldDetailsList listStructFields(StructFieldKey structKey)
    throws AppException, InformationalException {

    // validate struct name - if not found exception thrown
    Class<?> structClassName = null;

    try {
      structClassName = Class.forName(structKey.qualifiedStructName);
    } catch (ClassNotFoundException cnfe) {

      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_NORVORA_STRUCT_NAME_DOES_NOT_EXIST, cnfe);

      ae.arg(structKey.qualifiedStructName);

      throw ae;

    } catch (NoClassDefFoundError ncdfe) {

      AppException ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_NORVORA_STRUCT_NAME_NOT_VALID, ncdfe);

      ae.arg(structKey.qualifiedStructName);

      throw ae;
    }

    StructFieldDetailsList fieldList = new StructFieldDetailsList();

    // get type information for the workflow attribute
    Class<?> wdoAttributeTypeClass = MappingConstants.getDomainToPrimitive(
      structKey.workflowDataObjectAttributeType);

    // if no list field required then
    // copy all the fields in the java class into the data structure object
    if (!(structKey.isListStructAttributeRequired)) {

      Field[] fields = structClassName.getDeclaredFields();

      int numberOfFields = fields.length;

      for (int i = 0; i < numberOfFields; i++) {

        String currentFieldName = fields[i].getName();

        Field fi = fields[i];

        // exclude the serial version UID field and the instrumentation patches
        if (fi.isSynthetic() || currentFieldName.equals("serialVersionUID")
          || currentFieldName.equals("versionNo")) {
          continue;
        }

        // Build the details for the field
        StructFieldDetails fieldDetails = new StructFieldDetails();

        Class<?> typeClass = fields[i].getType();

        // Get the domain type for the primitive type
        fieldDetails.type = WDOUtil.kPrimitiveToDomain.get(typeClass);

        // Compare with the required domain type
        if (BPOMethodMappingUtil.assignableDataTypes(wdoAttributeTypeClass,
          fields[i].getType())) {

          fieldDetails.name = currentFieldName;
          fieldDetails.qualifiedName = structClassName.getName() + "."
            + fieldDetails.name;
          fieldDetails.qualifiedNameToParse = fieldDetails.qualifiedName;

          fieldList.dtls.add(fieldDetails);

        }

        // Check for aggregated fields and recurse to find any additional
        // field details.
        if (!BPOMethodMappingUtil.isPrimitiveTypeClass(fields[i].getType())) {

          // Next aggregated field found, extract aggregate fields and call
          // method to read detail of attributes of these fields
          Field[] aggregatedFields = fields[i].getType().getFields();
          // The parent name comes from the first declared field's class, which is the struct
          // itself, since getDeclaredFields lists only its own fields.
          String parentClassName = fields[0].getDeclaringClass().getName();
          String childName = fields[i].getName();

          List<StructFieldDetails> aggregatedFieldsList = getAggregatedStructs(
            aggregatedFields, parentClassName, childName, wdoAttributeTypeClass);

          fieldList.dtls.addAll(aggregatedFieldsList);

        }
      }
    }

    else {
      // With the list option, getListAttributesFromStruct starts with a null field. Only a struct
      // class that is itself a ValueList would need that field.
      fieldList.dtls.addAll(getListAttributesFromStruct(structClassName, null,
        wdoAttributeTypeClass, false, ""));

      // Update struct field details representation where required.
      Iterator<StructFieldDetails> fieldIterator = fieldList.dtls.iterator();

      while (fieldIterator.hasNext()) {

        StructFieldDetails fieldDetails = fieldIterator.next();

        fieldDetails.qualifiedName = structClassName.getName() + "." + fieldDetails.name;

        fieldDetails.qualifiedNameToParse = structClassName.getName()
          + "[Aggregate]" + fieldDetails.name;

        // The list prefix is added to the display name last, after the qualified names have been
        // built from the bare path.
        fieldDetails.name = WDOUtil.addListWDOPrefixToWDOName(fieldDetails.name);
      }

    }

    if (fieldList.dtls.isEmpty()) {

      // build information message
      List<String> argList = new ArrayList<String>();

      argList.add(structKey.workflowDataObjectAttributeType);

      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_NO_WDO_ATTRIBUTES_ASSIGNABLE_TO_REQUIRED_TYPE,
        "", argList);

      fieldList.message.dtls.add(message);
    }

    return fieldList;
  }

  // ___________________________________________________________________________
  /**
   * Reads a process definition and produces a string representation of the
   * definition for display by the client. The structure is read directly from
   * the XML if possible to provide maximum fidelity between the XML and the
   * output.
   *
   * @param processVersionDetails The process to be exported
   *
   * @return XML containing the process definition.
   *
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   *
   */
  public static ProcessExportDetails readDefinitionForExport(
    ProcessVersionDetails processVersionDetails) throws AppException,
      InformationalException {

    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    norvora.util.internal.workflow.struct.ProcessDefinitionKey processDefinitionKey = new norvora.util.internal.workflow.struct.ProcessDefinitionKey();

    processDefinitionKey.processID = processVersionDetails.processID;
    processDefinitionKey.processVersion = processVersionDetails.processVersionNo;

    ProcessDefinitionDtls processDefinitionDtls = null;

    // A missing row becomes a definition-not-found error carrying the ID and version that were
    // asked for.
    try {
      processDefinitionDtls = processDefinitionObj.read(processDefinitionKey);
    } catch (RecordNotFoundException rnfe) {

      AppException exception = new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_DEFINITION_NOT_FOUND);

      exception.arg(processVersionDetails.processID);
      exception.arg(processVersionDetails.processVersionNo);

      throw exception;
    }

    ProcessExportDetails exportDetails = new ProcessExportDetails();

    // The file name is the process name followed by "_v", the version number and ".xml". For
    // example, process Foo version 3 gives "Foo_v3.xml".
    exportDetails.filename = processDefinitionDtls.processName + "_v"
      + processDefinitionDtls.processVersion + ".xml";

    // Re-serialising through the DOM only changes the layout. If parsing or output fails, the
    // stored XML is returned as it is, so export never fails because of formatting.
    try {
      Document document = XMLUtil.convertStringToDOMDocument(
        processDefinitionDtls.definition);

      XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
      StringWriter xmlWriter = new StringWriter();

      outputter.output(document, xmlWriter);

      exportDetails.document = xmlWriter.toString();
    } catch (IOException e) {
      exportDetails.document = processDefinitionDtls.definition;
    } catch (AppRuntimeException e) {
      exportDetails.document = processDefinitionDtls.definition;
    }

    return exportDetails;
  }

  // ___________________________________________________________________________
  /**
   * Imports a Workflow Process Definition into the database. If a corresponding
   * definition exists only an unreleased version may be re-imported, in which
   * case the imported one must have the same name as the existing one - though
   * it may contain subtle changes such as thie addition/removal of a task(s)
   * or the changing of an attribute(s). If the process is subsequently
   * released a new version will be created.
   *
   * @param processDetails details of the process to import
   *
   * @return details of the imported process, including the processID and
   * version number
   *
   * @throws AppException
   * @throws InformationalException
   *
   */
  public static ImportProcessResult importWorkflowProcess(
    ImportProcessDetails processDetails) throws AppException,
      InformationalException {

    ImportProcessBlobDetails blobDetails = new ImportProcessBlobDetails();

    blobDetails.overwriteExistingDefinition = processDetails.overwriteExistingDefinition;

    Blob workflowProcessDefinition = new Blob();

    try {
      // If UTF-8 were refused, the empty Blob would be kept and the import would go on with no
      // content.
      workflowProcessDefinition = new Blob(
        processDetails.workflowProcessDefinition.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      // Character Encoding shall always be UTF-8
    }

    blobDetails.workflowProcessDefinition = workflowProcessDefinition;

    return importWorkflowProcess(blobDetails);
  }

  // __________________________________________________________________________
  /**
   * Imports a Workflow Process Definition into the database. If a corresponding
   * definition exists only an unreleased version may be re-imported, in which
   * case the imported one must have the same name as the existing one - though
   * it may contain subtle changes such as thie addition/removal of a task(s)
   * or the changing of an attribute(s). If the process is subsequently
   * released a new version will be created.
   *
   * @param importProcessBlobDetails details of the process to import
   *
   * @return details of the imported process, including the processID and
   * version number
   *
   * @throws AppException
   * @throws InformationalException
   *
   */
  public static ImportProcessResult importWorkflowProcess(
    ImportProcessBlobDetails importProcessBlobDetails) throws AppException,
      InformationalException {

    ImportProcessDetails importProcessDetails = new ImportProcessDetails();

    importProcessDetails.overwriteExistingDefinition = importProcessBlobDetails.overwriteExistingDefinition;

    byte[] bytes = importProcessBlobDetails.workflowProcessDefinition.copyBytes();
    String workflowProcessDefinition = "";

    try {
      // Falls back to an empty string if the charset is unsupported, which UTF-8 always is on a
      // standard JVM.
      workflowProcessDefinition = new String(bytes, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Character Encoding shall always be UTF-8
    }

    importProcessDetails.workflowProcessDefinition = workflowProcessDefinition;

    // unmarshal the document
    WorkflowModelLoader modelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = modelLoader.unmarshalProcessDefinition(
      importProcessDetails.workflowProcessDefinition);

    // validate names
    validateNames(processDefinition);

    // an imported process is never released, even if the file says so
    processDefinition.setReleased(false);

    // is this proess already in the database?
    // Search all versions by name
    ProcessDefinition processDefinitionObject = ProcessDefinitionFactory.newInstance();

    ProcessDefinitionNameKey nameKey = new ProcessDefinitionNameKey();

    nameKey.processName = processDefinition.getName();

    ProcessVersionCategoryDetailsList versionList = processDefinitionObject.searchAllVersionsByName(
      nameKey);

    boolean isExisting = true;

    // The identifier always comes from this database: a new one for an unknown name, otherwise the
    // ID of the first version found with that name. Any ID in the imported file is ignored.
    if (versionList.dtls.isEmpty()) {
      isExisting = false;
      // set a new identifier - it may be a process with the same name as one
      // defined in another environment
      processDefinition.setIdentifier(UniqueID.nextUniqueID("WKFLWADMIN"));
    } else {
      // use the identifier returned from the search
      ProcessVersionCategoryDetails processVersionCategoryDetails = versionList.dtls.get(
        0);

      processDefinition.setIdentifier(
        processVersionCategoryDetails.processID);
    }

    // Now we are ready to save the definition to the database

    // Is there an unreleased version of the process ?
    // If so, it is overwritten when requested; otherwise the import fails.
    ProcessDefinitionIDKey key = new ProcessDefinitionIDKey();

    key.processID = processDefinition.getIdentifier();

    if (isExisting) {

      // if we are not overwriting the existing unreleased process we cannot
      // import otherwise we get two versions of the same process.
      ProcessDefinitionNameAndReleasedKey nameAndReleasedKey = new ProcessDefinitionNameAndReleasedKey();

      nameAndReleasedKey.processName = processDefinition.getName();
      nameAndReleasedKey.released = false;

      ProcessDefinitionVersionDetailsList versionDetailsList = processDefinitionObject.searchByNameAndReleasedInd(
        nameAndReleasedKey);

      // At most one unreleased version per process is allowed. Without overwrite the import is
      // refused; with overwrite the first unreleased version found is replaced in place, keeping
      // its version and lock number.
      if (versionDetailsList.dtls.size() > 0
        && !(importProcessDetails.overwriteExistingDefinition)) {

        AppException exception = new AppException(
          PROCESSDEFINITIONTOOL.ID_UNRELEASED_VERSION_OF_PROCESS_ALREADY_EXISTS);

        exception.arg(processDefinition.getDisplayNameForCurrentUserLocale());

        throw exception;
      }

      if (versionDetailsList.dtls.size() > 0
        && importProcessDetails.overwriteExistingDefinition) {

        ProcessDefinitionVersionDetails versionDetails = versionDetailsList.dtls.item(
          0);

        processDefinition.setIdentifier(versionDetails.processID);
        processDefinition.setVersion(versionDetails.processVersion);
        processDefinition.setVersionNo(versionDetails.versionNo);

        modelLoader.updateProcessDefinition(processDefinition, false);

      } else {

        // Get highest version number.
        LongWrapperStruct highestVersionNumber = processDefinitionObject.getHighestVersionNumber(
          key);

        // increment highest version number by 1
        processDefinition.setVersion(highestVersionNumber.value + 1);

        // set creation date
        processDefinition.setCreationDate(DateTime.getCurrentDateTime());
        processDefinition.setCreatedBy(TransactionInfo.getProgramUser());

        // Create a new version of the existing process
        modelLoader.createProcessDefinition(processDefinition, true);

      }
    }
    // it's a new process so import it directly
    else {

      processDefinition.setVersion(1);
      // A brand new process starts with version 1 and lock version 0.
      processDefinition.setVersionNo(0);

      // set creation date
      processDefinition.setCreationDate(DateTime.getCurrentDateTime());
      processDefinition.setCreatedBy(TransactionInfo.getProgramUser());

      modelLoader.createProcessDefinition(processDefinition, true);
    }

    // validate code table codes
    modelLoader.validatedCodetableCodes(processDefinition);

    // validate text is present for the current user locale
    LocalizedTextUtil.validateDefaultLocalizableText(processDefinition, true);

    // check that no unique identifiers have been duplicated as it could lead
    // to problems during initiation enactment.
    validateUniqueIdentifiers(processDefinition);

    // validate that entities requiring mandatory data have it
    validateMandatoryActivityData(processDefinition);

    ImportProcessResult importResult = new ImportProcessResult();

    importResult.processID = processDefinition.getIdentifier();
    importResult.processName = processDefinition.getName();
    // subflowsPresent lets the caller know that referenced processes may also need importing.
    importResult.subflowsPresent = processDefinition.getSubflowActivities().size() > 0;
    importResult.processVersionNo = processDefinition.getVersion();

    return importResult;
  }

  // ___________________________________________________________________________
  /**
   * Reads a process definition and copies it to a new process definition and
   * saves the details.
   *
   * @param copyProcessDetails The input key for Reading the process, and the
   * input details for the copied Process.
   *
   * @return The details of the created process: namely the process ID and
   * version.
   *
   * @throws AppException - Generic Exception Signature
   * @throws InformationalException - Informational Exception Signature
   *
   */
  public static ProcessVersionDetails copyWorkflowProcess(
    CopyProcessDetails copyProcessDetails) throws InformationalException,
      AppException {

    // null process name
    if (StringUtil.isNullOrEmpty(copyProcessDetails.newProcessName)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_MUST_BE_SPECIFIED);
    }

    // name already exists
    ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
    ProcessDefinitionCount processDefinitionCount = new ProcessDefinitionCount();

    processDefinitionNameKey.processName = copyProcessDetails.newProcessName;
    processDefinitionCount = processDefinitionObj.countDefinitionsByName(
      processDefinitionNameKey);

    if (processDefinitionCount.numberOfRecords > 0) {
      AppException exception = new AppException(
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_ALREADY_EXISTS);

      exception.arg(copyProcessDetails.newProcessName);

      throw exception;
    }

    // display name already exists
    ProcessTranslations.validateDisplayName(copyProcessDetails.newProcessName,
      copyProcessDetails.newProcessDisplayName,
      LocalizedTextUtil.getFallbackLocaleAsString());
    ProcessTranslations.validateDisplayName(copyProcessDetails.newProcessName,
      copyProcessDetails.newProcessDisplayName,
      LocalizedTextUtil.getUserLocaleAsString());

    // all is good so read the process we are copying and create a new one
    norvora.util.internal.workflow.struct.ProcessDefinitionKey processDefinitionKey = new norvora.util.internal.workflow.struct.ProcessDefinitionKey();

    // set the attributes of the key.
    processDefinitionKey.processID = copyProcessDetails.processID;
    processDefinitionKey.processVersion = copyProcessDetails.processVersionNo;

    // Read details of the current process

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      copyProcessDetails.processID, copyProcessDetails.processVersionNo, false);

    // The copy starts at version 1 and takes a fresh unique ID, so it has no version history
    // shared with the source. Its activities, WDOs and mappings are still shared objects at this
    // point.
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition copiedProcessDefinition = copyProcessDefinition(
      processDefinition, 1);

    copiedProcessDefinition.setName(copyProcessDetails.newProcessName);
    copiedProcessDefinition.setDisplayNameForUserLocale(
      copyProcessDetails.newProcessDisplayName);

    // change the identifier so there is no clash
    copiedProcessDefinition.setIdentifier(
      UniqueID.nextUniqueID("WKFLWADMIN"));

    copiedProcessDefinition.setReleased(false);

    workflowModelLoader.createProcessDefinition(copiedProcessDefinition, false);

    // Place the result into the result struct
    ProcessVersionDetails processVersionDetails = new ProcessVersionDetails();

    processVersionDetails.processID = copiedProcessDefinition.getIdentifier();
    processVersionDetails.processVersionNo = copiedProcessDefinition.getVersion();

    return processVersionDetails;
  }

}
