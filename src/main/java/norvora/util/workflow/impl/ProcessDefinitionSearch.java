package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndReleasedKey;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.workflow.admin.impl.ProcessAdmin;
import norvora.util.workflow.struct.ProcessDefinitionDetails;
import norvora.util.workflow.struct.ProcessDefinitionDetailsList;
import norvora.util.workflow.struct.ProcessDefinitionLatestVersionDetails;
import norvora.util.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.workflow.struct.ProcessDefinitionsReleasedKey;
import norvora.util.workflow.struct.ProcessIDKey;
import norvora.util.workflow.struct.ProcessNameKey;
import norvora.util.workflow.struct.ProcessSearchDetails;
import norvora.util.workflow.struct.ProcessSummaryDetails;
import norvora.util.workflow.struct.ProcessSummaryDetailsList;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeSummaryDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeSummaryDetailsList;
import norvora.util.workflow.struct.WorkflowDataObjectSummaryDetails;
import norvora.util.workflow.struct.WorkflowDataObjectSummaryDetailsList;

import java.util.Iterator;
import java.util.List;

/**
 * Workflow Search
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessDefinitionSearch {

  /** Prevents instantiation of this utility class. */
  private ProcessDefinitionSearch() {
  }

  /**
   * Lists all released process definitions.
   * <p>
   *
   * @return process definition details list
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessDefinitionDetailsList getAllReleasedProcessDefinitions()
    throws AppException, InformationalException {

    ProcessDefinitionDetailsList processDefinitionDetailsList = new ProcessDefinitionDetailsList();
    ProcessDefinitionsReleasedKey processDefinitionsReleasedKey = new ProcessDefinitionsReleasedKey();

    // Both flags are set explicitly so that only released definitions are listed.
    // listLatestProcesses then gives one entry per process, not one per version.
    processDefinitionsReleasedKey.unreleased = false;
    processDefinitionsReleasedKey.released = true;

    ProcessSummaryDetailsList processSummaryDetailsList =
      ProcessAdmin.listLatestProcesses(processDefinitionsReleasedKey);

    Iterator<ProcessSummaryDetails> iterator =
      processSummaryDetailsList.dtls.iterator();

    // Only category, ID and name are copied. Other summary fields from the admin list are not
    // carried into the result.
    while (iterator.hasNext()) {
      ProcessSummaryDetails processDefinitionDtls = iterator.next();
      ProcessDefinitionDetails processDefinitionDetails = new ProcessDefinitionDetails();

      processDefinitionDetails.category = processDefinitionDtls.category;
      processDefinitionDetails.processID = processDefinitionDtls.processID;
      processDefinitionDetails.processName = processDefinitionDtls.processName;
      processDefinitionDetailsList.dtls.addRef(processDefinitionDetails);
    }

    return processDefinitionDetailsList;
  }

  /**
   * Returns a list of all released processes with the given category.
   * <p>
   *
   * @param category
   *          Process Category
   *
   * @return norvora.util.workflow.struct.ProcessDefinitionDetailsList.
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessDefinitionDetailsList getReleasedProcessDefinitions(
    final String category) throws AppException, InformationalException {

    // the list of matching processes to return
    final ProcessDefinitionDetailsList processDefinitionDetailsList =
      new ProcessDefinitionDetailsList();

    // get all the process definitions that are released
    final ProcessDefinitionsReleasedKey processDefinitionsReleasedKey =
      new ProcessDefinitionsReleasedKey();

    // Same released-only query as getAllReleasedProcessDefinitions, with the category filter
    // applied in memory afterwards.
    processDefinitionsReleasedKey.unreleased = false;
    processDefinitionsReleasedKey.released = true;

    final ProcessSummaryDetailsList processSummaryDetailsList =
      ProcessAdmin.listLatestProcesses(processDefinitionsReleasedKey);

    final Iterator<ProcessSummaryDetails> iterator =
      processSummaryDetailsList.dtls.iterator();

    while (iterator.hasNext()) {
      final ProcessSummaryDetails processDefinitionDtls = iterator.next();

      // check for given category
      if (processDefinitionDtls.category.equals(category)) {
        final ProcessDefinitionDetails processDefinitionDetails =
          new ProcessDefinitionDetails();

        processDefinitionDetails.category = processDefinitionDtls.category;
        processDefinitionDetails.processID = processDefinitionDtls.processID;
        processDefinitionDetails.processName =
          processDefinitionDtls.processName;
        processDefinitionDetailsList.dtls.addRef(processDefinitionDetails);
      }

    }

    return processDefinitionDetailsList;
  }

  /**
   * Lists all process summary details for a given process name and category. To
   * list all processes for a category, <code>null</code> must be passed in for
   * process name.
   * <p>
   *
   * @param processName
   *          Process Name
   * @param category
   *          Process category
   * @param createdBy
   *          Person who created this process
   * @param dateCreated
   *          Date this process was created
   *
   * @return norvora.util.workflow.struct.ProcessSummaryDetailsList.
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessSummaryDetailsList searchProcesses(
    final String processName, final String category, final String createdBy,
    final Date dateCreated) throws AppException, InformationalException {

    // Delegates with latestReleasedOnly false, so every released version that matches is returned,
    // not only the latest.
    return searchProcesses(processName, category, createdBy, dateCreated, false);

  }

  /**
   * Lists process summary details for a given process name, category,
   * creation time of the process definition and whether this should be
   * limited to the latest released version. To list all processes for a
   * category, <code>null</code> must be passed in for process name.
   * <p>
   *
   * @param processName
   *          Process Name
   * @param category
   *          Process category
   * @param createdBy
   *          Person who created this process
   * @param dateCreated
   *          Date this process was created
   * @param latestReleasedOnly
   *          Whether to only search for the latest-released version
   *
   * @return norvora.util.workflow.struct.ProcessSummaryDetailsList.
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessSummaryDetailsList searchProcesses(
    final String processName, final String category, final String createdBy,
    final Date dateCreated, final boolean latestReleasedOnly)
    throws AppException, InformationalException {

    // The display name is passed as null, so it is never used as a filter through this overload.
    return searchProcesses(processName, null, category, createdBy, dateCreated,
      latestReleasedOnly);

  }

  /**
   * Lists process summary details for a given process name, category,
   * creation time of the process definition and whether this should be
   * limited to the latest released version. To list all processes for a
   * category, <code>null</code> must be passed in for process name.
   * <p>
   *
   * @param processName
   *          Process name
   * @param processDisplayName
   *          Process display name
   * @param category
   *          Process category
   * @param createdBy
   *          Person who created this process
   * @param dateCreated
   *          Date this process was created
   * @param latestReleasedOnly
   *          Whether to only search for the latest-released version
   *
   * @return norvora.util.workflow.struct.ProcessSummaryDetailsList.
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessSummaryDetailsList searchProcesses(
    final String processName, final String processDisplayName,
    final String category, final String createdBy, final Date dateCreated,
    final boolean latestReleasedOnly) throws AppException, InformationalException {

    final ProcessSearchDetails processSearchDetails =
      new ProcessSearchDetails();

    // Only released definitions are searched, whatever the other criteria. The latestReleasedOnly
    // flag below only narrows this further to the latest released version.
    processSearchDetails.releasedInd = true;

    // Each criterion is set only when it has a value, so a null or empty string leaves that field
    // at its default and the field is not used to filter. Passing null for every argument searches
    // all released processes.
    if (!StringUtil.isNullOrEmpty(processName)) {
      processSearchDetails.name = processName;
    }

    if (!StringUtil.isNullOrEmpty(processDisplayName)) {
      processSearchDetails.displayName = processDisplayName;
    }

    if (!StringUtil.isNullOrEmpty(category)) {
      processSearchDetails.category = category;
    }

    if (!StringUtil.isNullOrEmpty(createdBy)) {
      processSearchDetails.createdBy = createdBy;
    }

    // The date becomes the lower bound of the creation time, so the search matches processes
    // created at or after the start of that day, not only on it.
    if (dateCreated != null) {
      processSearchDetails.dateCreatedFrom =
        new DateTime(dateCreated.getCalendar());
    }

    // The two admin calls take the same search struct, so any criterion added above applies to
    // both modes.
    if (latestReleasedOnly) {
      return ProcessAdmin
        .searchLatestReleasedProcesses(processSearchDetails);
    } else {
      return ProcessAdmin.searchProcesses(processSearchDetails);
    }
  }

  /**
   * Retrieves the workflow data object details for a specified process id.
   * Workflow data objects without any returned attributes are left out.
   *
   * @param processID
   *          Process definition identifier
   * @param returnOnlyRequiredAttributes
   *          Whether to only return the required attributes. For example, if
   *          called via a workflow service, you can return all attributes
   *          defined on the workflow data object so that an enactment-time
   *          workflow data object can be constructed with the values assigned
   *          to the non-required attributes. However if you're just displaying
   *          in the user interface a list of WDOs which can be chosen, you may
   *          only want to return required attributes.
   *
   * @return norvora.util.workflow.struct.WorkflowDataObjectSummaryDetailsList.
   * @throws AppException
   *           if there is an error reading the workflow data object definition
   *           or if an invalid process id is passed to this method.
   */
  public static WorkflowDataObjectSummaryDetailsList getWorkflowDataObjectDetails(
    final long processID, final boolean returnOnlyRequiredAttributes)
    throws AppException {

    final WorkflowDataObjectSummaryDetailsList workflowDataObjectSummaryDetailsList =
      new WorkflowDataObjectSummaryDetailsList();
    // The false argument is passed through unchanged to the model loader for every lookup in this
    // class. An unknown process ID surfaces as an AppException from the loader.
    final ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().readProcessDefinition(processID,
        false);

    final List<WDODefinition> wdoList = processDefinition.getWDOs();

    int wdoListSize = 0;

    // A process definition may report a null WDO list. It is treated as zero WDOs, so the caller
    // gets an empty list (or null from the by-name variant) instead of a failure.
    if (wdoList != null) {
      wdoListSize = wdoList.size();
    }

    for (int i = 0; i < wdoListSize; i++) {

      final WDODefinition wdo = wdoList.get(i);

      final WorkflowDataObjectSummaryDetails workflowDataObjectSummaryDetails =
        createWorkflowDataObjectSummaryDetails(wdo,
          returnOnlyRequiredAttributes);

      // A WDO whose attribute list comes out empty is dropped, so with
      // returnOnlyRequiredAttributes set, a WDO with no required-at-enactment attributes never
      // appears in the result, even though the process defines it.
      if (workflowDataObjectSummaryDetails.dtls.dtls.size() > 0) {
        workflowDataObjectSummaryDetailsList.dtls
          .addRef(workflowDataObjectSummaryDetails);
      }

    }

    return workflowDataObjectSummaryDetailsList;
  }

  /**
   * Retrieves the workflow data object details for a specified process.
   *
   * @param processID
   *          Process definition identifier
   * @param wdoName
   *          Workflow data object name
   * @param returnOnlyRequiredAttributes
   *          Whether to only return the required attributes. For example, if
   *          called via a workflow service, you can return all attributes
   *          defined on the workflow data object so that an enactment-time
   *          workflow data object can be constructed with the values assigned
   *          to the non-required attributes. However if you're just displaying
   *          in the user interface a list of WDOs which can be chosen, you may
   *          only want to return required attributes.
   *
   * @return norvora.util.workflow.struct.WorkflowDataObjectSummaryDetails, or
   *         <code>null</code> if no workflow data object has the given name.
   * @throws AppException
   *           if there is an error reading the workflow data object definition
   *           or if an invalid process id is passed to this method.
   */
  public static WorkflowDataObjectSummaryDetails getWorkflowDataObjectDetails(
    final long processID, final String wdoName,
    final boolean returnOnlyRequiredAttributes) throws AppException {

    // Loaded the same way as in the list variant, so both variants see the same set of WDOs for a
    // given process ID.
    final ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().readProcessDefinition(processID,
        false);

    final List<WDODefinition> wdoList = processDefinition.getWDOs();

    int wdoListSize = 0;

    if (wdoList != null) {
      wdoListSize = wdoList.size();
    }

    WorkflowDataObjectSummaryDetails workflowDataObjectSummaryDetails = null;

    for (int i = 0; i < wdoListSize; i++) {

      final WDODefinition wdo = wdoList.get(i);

      // The loop does not stop at the first match, so if several WDOs share the name, the details
      // built for the last one are returned. When nothing matches, the result stays null rather
      // than an exception being raised.
      if (wdo.getName().equals(wdoName)) {

        workflowDataObjectSummaryDetails =
          createWorkflowDataObjectSummaryDetails(wdo,
            returnOnlyRequiredAttributes);
      }
    }

    return workflowDataObjectSummaryDetails;
  }

  /**
   * Returns the details of the latest released version of the process
   * definition with the given name. An exception will be thrown if there is no
   * released version of the process definition.
   * <p>
   * <b>Note:</b> The latest version may or may not be released.
   *
   * @param processNameKey
   *          Process Name
   *
   * @return norvora.util.workflow.struct.ProcessDefinitionLatestVersionDetails
   *         containing details of the latest version of the process definition
   *         with the given name e.g. process name, category etc.
   * @throws AppException
   *           If there are no released process definitions with this name
   * @throws InformationalException
   */
  public static ProcessDefinitionLatestVersionDetails getDetailsOfLatestReleasedVersion(
    final ProcessNameKey processNameKey)
    throws AppException, InformationalException {

    norvora.util.internal.workflow.struct.ProcessDefinitionLatestVersionDetails releasedDefinitionDetails =
      new norvora.util.internal.workflow.struct.ProcessDefinitionLatestVersionDetails();
    final ProcessDefinitionNameAndReleasedKey processDefinitionNameAndReleasedKey =
      new ProcessDefinitionNameAndReleasedKey();
    final norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();

    processDefinitionNameAndReleasedKey.processName =
      processNameKey.processName;
    // The released flag picks which latest version is read. Here it must be true so that an
    // unreleased newer version is skipped and the latest released one is returned.
    processDefinitionNameAndReleasedKey.released = true;

    try {
      releasedDefinitionDetails =
        processDefinitionObj.readLatestVersionDefinitionDetailsByName(
          processDefinitionNameAndReleasedKey);
    } catch (final RecordNotFoundException rnfe) {
      final AppException ae =
        new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND, rnfe);

      ae.arg(processNameKey.processName);
      throw ae;
    }

    return assignDetailsToReturn(releasedDefinitionDetails);
  }

  /**
   * Returns the details of the unreleased version of the process definition
   * with the given name. An exception will be thrown if there is no
   * unreleased version of the process definition.
   * <p>
   * <b>Note:</b> The latest version could also be released.
   *
   * @param processNameKey
   *          Process definition name
   *
   * @return norvora.util.workflow.struct.ProcessDefinitionLatestVersionDetails
   *         containing details of the latest version of the process definition
   *         with the given name e.g. process name, category etc.
   * @throws AppException
   *           If there are no unreleased process definitions with this name
   * @throws InformationalException
   */
  public static ProcessDefinitionLatestVersionDetails getDetailsOfUnReleasedVersion(
    final ProcessNameKey processNameKey)
    throws AppException, InformationalException {

    norvora.util.internal.workflow.struct.ProcessDefinitionLatestVersionDetails releasedDefinitionDetails =
      new norvora.util.internal.workflow.struct.ProcessDefinitionLatestVersionDetails();
    final ProcessDefinitionNameAndReleasedKey processDefinitionNameAndReleasedKey =
      new ProcessDefinitionNameAndReleasedKey();
    final norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj =
      ProcessDefinitionFactory.newInstance();

    processDefinitionNameAndReleasedKey.processName =
      processNameKey.processName;
    // False selects the unreleased version. A process that only has released versions has no
    // match, so it reaches the not-found path below.
    processDefinitionNameAndReleasedKey.released = false;

    try {
      releasedDefinitionDetails =
        processDefinitionObj.readLatestVersionDefinitionDetailsByName(
          processDefinitionNameAndReleasedKey);
    } catch (final RecordNotFoundException rnfe) {
      final AppException ae =
        new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND, rnfe);

      ae.arg(processNameKey.processName);
      throw ae;
    }

    return assignDetailsToReturn(releasedDefinitionDetails);
  }

  /**
   * Returns the summary details of the most recent version of the process
   * definition with the given process identifier.
   *
   * @param processIDKey
   *          Process Definition identifier
   *
   * @return norvora.util.workflow.struct.ProcessDefinitionSummaryDetails
   *         containing details of the most recent version of the process
   *         definition with the given ID e.g. process name, display name etc.
   * @throws AppException
   * @throws InformationalException
   */
  public static ProcessDefinitionSummaryDetails getSummaryDetailsOfLatestReleasedVersion(
    final ProcessIDKey processIDKey)
    throws AppException, InformationalException {

    final ProcessDefinitionSummaryDetails summaryDetails =
      new ProcessDefinitionSummaryDetails();
    // The version number is read first and then passed to the load, so the returned
    // processVersionNo and the name and display name describe the same version.
    final int mostRecentVersion = WorkflowModelLoader.getInstance()
      .getMostRecentVersionForProcess(processIDKey.processID);
    final ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().readProcessDefinition(
        processIDKey.processID, mostRecentVersion, false);

    summaryDetails.processID = processIDKey.processID;
    // Two version fields are filled. processVersionNo is the number found above and versionNo is
    // whatever the loaded definition reports, so the two must not be treated as interchangeable.
    summaryDetails.processVersionNo = mostRecentVersion;
    summaryDetails.name = processDefinition.getName();
    summaryDetails.displayName =
      processDefinition.getDisplayNameForCurrentUserLocale();
    summaryDetails.versionNo = processDefinition.getVersionNo();

    return summaryDetails;
  }

  /**
   * Copies the internal latest version details into the public struct.
   *
   * @param releasedDefinitionDetails
   *          Internal process definition version details
   * @return norvora.util.workflow.struct.ProcessDefinitionLatestVersionDetails
   */
  private static ProcessDefinitionLatestVersionDetails assignDetailsToReturn(
    final norvora.util.internal.workflow.struct.ProcessDefinitionLatestVersionDetails releasedDefinitionDetails) {

    // Field-by-field copy from the internal struct to the public one. A field added to the
    // internal struct is not exposed until it is copied here too.
    final ProcessDefinitionLatestVersionDetails result =
      new ProcessDefinitionLatestVersionDetails();

    result.processID = releasedDefinitionDetails.processID;
    result.processVersion = releasedDefinitionDetails.processVersion;
    result.processName = releasedDefinitionDetails.processName;
    result.released = releasedDefinitionDetails.released;
    result.category = releasedDefinitionDetails.category;
    result.creationTime = releasedDefinitionDetails.creationTime;
    result.createdByUserName = releasedDefinitionDetails.createdByUserName;
    result.versionNo = releasedDefinitionDetails.versionNo;

    return result;

  }

  /**
   * Creates a <code>WorkflowDataObjectSummaryDetails</code> representing the
   * contents of a <code>WDODefinition</code>.
   * <p>
   *
   * @param wdo
   *          Definition of a Workflow Data Object (WDO), which is data that is
   *          made available to a workflow process/activity.
   * @param returnOnlyRequiredAttributes
   *          Whether to only return the required attributes. For example, if
   *          called via a workflow service, you can return all attributes
   *          defined on the workflow data object so that an enactment-time
   *          workflow data object can be constructed with the values assigned
   *          to the non-required attributes. However if you're just displaying
   *          in the user interface a list of WDOs which can be chosen, you may
   *          only want to return required attributes.
   *
   * @return norvora.util.workflow.struct.WorkflowDataObjectSummaryDetails.
   * @throws AppException
   */
  private static WorkflowDataObjectSummaryDetails createWorkflowDataObjectSummaryDetails(
    final WDODefinition wdo, final boolean returnOnlyRequiredAttributes)
    throws AppException {

    final WorkflowDataObjectSummaryDetails workflowDataObjectSummaryDetails =
      new WorkflowDataObjectSummaryDetails();

    // The display name is resolved for the current user's locale at call time, so the same WDO can
    // return different display names for different users.
    workflowDataObjectSummaryDetails.displayName =
      wdo.getDisplayNameForUserLocale();

    workflowDataObjectSummaryDetails.name = wdo.getName();

    final WorkflowDataObjectAttributeSummaryDetailsList workflowDataObjectAttributeDetailsList =
      new WorkflowDataObjectAttributeSummaryDetailsList();

    // Attributes are read in the order the definition gives them, and that order is kept in the
    // result list.
    final List<WDOAttributeDefinition> wdoAttributeList = wdo.getAttributes();

    final Iterator<WDOAttributeDefinition> iterator =
      wdoAttributeList.iterator();

    while (iterator.hasNext()) {

      final WDOAttributeDefinition attributeMetadata = iterator.next();

      // This is the only filter on attributes. When returnOnlyRequiredAttributes is false, every
      // attribute is copied whatever its required flag, and the flag is still copied below so
      // callers can tell the two kinds apart.
      if (returnOnlyRequiredAttributes
        && !attributeMetadata.getRequiredAtEnactment()) {
        continue;
      }

      final WorkflowDataObjectAttributeSummaryDetails workflowDataObjectAttributeDetails =
        new WorkflowDataObjectAttributeSummaryDetails();

      workflowDataObjectAttributeDetails.displayName =
        attributeMetadata.getDisplayNameForUserLocale();
      workflowDataObjectAttributeDetails.name = attributeMetadata.getName();
      workflowDataObjectAttributeDetails.type = attributeMetadata.getType();
      workflowDataObjectAttributeDetails.requiredAtEnactment =
        attributeMetadata.getRequiredAtEnactment();

      workflowDataObjectAttributeDetailsList.dtls
        .addRef(workflowDataObjectAttributeDetails);
    }

    // The attribute list is attached even when it is empty. Callers such as
    // getWorkflowDataObjectDetails rely on checking its size to decide whether to keep the WDO.
    workflowDataObjectSummaryDetails.dtls =
      workflowDataObjectAttributeDetailsList;

    return workflowDataObjectSummaryDetails;
  }

}
