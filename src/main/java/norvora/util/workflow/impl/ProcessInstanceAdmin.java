package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.ReadmultiMaxException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.fact.SuspendedActivityFactory;
import norvora.util.internal.workflow.graph.impl.GraphLoader;
import norvora.util.internal.workflow.impl.AuditAdmin;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.impl.ProcessTranslations;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstanceList;
import norvora.util.internal.workflow.impl.WorkflowEngine;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.intf.SuspendedActivity;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceDtlsList;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceCount;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndStatusKey;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndTypeDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceIDDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchDetails;
import norvora.util.internal.workflow.struct.SuspendedActivityDtls;
import norvora.util.internal.workflow.struct.SuspendedActivityReadmultiKey;
import norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey;
import norvora.util.message.WORKFLOW;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.struct.ActivityAlertDetails;
import norvora.util.workflow.struct.ActivityInstanceDetails;
import norvora.util.workflow.struct.ActivityInstanceDetailsList;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.BizObjectTypeKey;
import norvora.util.workflow.struct.CurrentActivityNameAndTypeDetails;
import norvora.util.workflow.struct.ListSize;
import norvora.util.workflow.struct.ListWDOInstanceData;
import norvora.util.workflow.struct.ListWDOInstanceDataList;
import norvora.util.workflow.struct.ListWDOName;
import norvora.util.workflow.struct.ProcInstData;
import norvora.util.workflow.struct.ProcessDefinitionKey;
import norvora.util.workflow.struct.ProcessInstanceFullDetails;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.util.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey;
import norvora.util.workflow.struct.ProcessInstanceSearchByProcessDetailsKey;
import norvora.util.workflow.struct.ProcessInstanceSearchDetailsList;
import norvora.util.workflow.struct.ProcessInstanceSearchFullDetails;
import norvora.util.workflow.struct.TaskKey;
import norvora.util.workflow.struct.TaskUsernameKey;
import norvora.util.workflow.struct.WorkflowGraphDetails;

import java.util.Iterator;
import java.util.List;

/**
 * Collection of workflow methods that are used in the administration of workflow
 * process instances.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessInstanceAdmin {

  /**
   * There should never be any instantiation of this class.
   */
  private ProcessInstanceAdmin() {

    // empty
  }

  /**
   * Searchs for process instances which are linked to the specified business
   * object. If no instances have yet been started, then an empty list will be
   * returned.
   *
   * @param bizObjectTypeKey
   *          The workflow biz object key
   * @return A list of process instances, links to each task, status and users
   *         assigned to each task.
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ProcessInstanceSearchDetailsList searchByBizObjectType(final BizObjectTypeKey bizObjectTypeKey)
    throws AppException, InformationalException {

    // The external key is copied field by field into the internal search struct, because the
    // internal search does not take the external type.
    final ProcessInstanceSearchByBizObjectTypeKey bizObjectTypeKeyInt = new ProcessInstanceSearchByBizObjectTypeKey();

    bizObjectTypeKeyInt.bizObjectID = bizObjectTypeKey.bizObjectID;
    bizObjectTypeKeyInt.bizObjectType = bizObjectTypeKey.bizObjectType;
    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    final norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList processInstanceSearchDetailsListInt = processInstanceObj.searchByBizObject(bizObjectTypeKeyInt);

    // Every external search result passes through the same conversion, which also fills in the
    // translated process display name.
    return ProcessInstanceAdmin.convertSearchDetails(processInstanceSearchDetailsListInt);
  }

  /**
   * Searches for process instances based on their event wait details, i.e.
   * the event class and event type they are waiting on.
   *
   * @param searchKey
   *          - the event class and event type to search on.
   * @return A list of process instances, links to each task, status and users
   *         assigned to each task. If no instances match the search criteria
   *         an empty list will be returned.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ProcessInstanceSearchDetailsList searchByEventWaitDetails(final ProcessInstanceSearchByEventWaitDetailsKey searchKey)
    throws AppException, InformationalException {

    // The external event wait key is copied into the internal struct of the same name. Only the
    // event class and event type are carried over.
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey searchKeyInt = new norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey();

    searchKeyInt.eventClass = searchKey.eventClass;
    searchKeyInt.eventType = searchKey.eventType;

    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    final norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList processInstanceSearchDetailsListInt = processInstanceObj.searchByEventWaitDetails(searchKeyInt);

    return ProcessInstanceAdmin.convertSearchDetails(processInstanceSearchDetailsListInt);
  }

  /**
   * Returns a list of summary details of process instances matching the
   * specified process details, limited to the maximum list size.
   *
   * If more records match than the maximum list size allows, the actual list
   * size is set to the total number of matching records.
   *
   * @param searchKey
   *          The details for a process instance search requirements
   * @param maxListSize The maximum number of items to be returned.
   *
   * @return A list of process instances. If no instances exist, an empty list
   *         will be returned.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ProcessInstanceSearchFullDetails searchByProcessDetails(final ProcessInstanceSearchByProcessDetailsKey searchKey,
    final int maxListSize) throws AppException, InformationalException {

    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    // A process instance ID of zero is treated as "no ID given", and the flag tells the search to
    // ignore that field. This writes to the caller's key object, so the caller sees the flag
    // change after the call.
    searchKey.processInstanceIDEmpty = (searchKey.processInstanceID==0);

    norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList dtlsList = new norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList();

    ListSize listSize = new ListSize();

    listSize.requested = maxListSize;

    // The list-size helper adds matching rows to dtlsList.dtls and stops at maxListSize by
    // throwing ReadmultiMaxException. Whatever it added before the throw is still in the list that
    // gets returned.
    final ProcessInstanceListSize<ProcessInstanceSearchDetails> rmop =
      new ProcessInstanceListSize<ProcessInstanceSearchDetails>(maxListSize, dtlsList.dtls);

    try {
      processInstanceObj.searchByProcessDetails(searchKey, rmop);

      // Reached only when the limit was not hit, so the actual size equals the number of rows
      // returned and is no more than the requested size.
      listSize.actual = dtlsList.dtls.size();
    } catch (final ReadmultiMaxException e) {
      // The limit was exceeded, so a separate count query supplies the true total. For example,
      // with maxListSize 100 and 250 matching rows, requested is 100 and actual is 250. Callers
      // detect truncation by actual exceeding requested.
      final ProcessInstanceCount countObj = processInstanceObj.countByProcessDetails(searchKey);

      listSize.actual = countObj.numberOfRecords;
    }

    // The requested and actual sizes travel with the converted rows so the caller can report
    // truncation.
    return convertSearchDetailsByPD(dtlsList, listSize);
  }

  /**
   * Searches for process instances which have tasks for the specified user.
   *
   * @param taskUsernameKey
   *          The user key
   * @return A list of process instance's, links to each task, status and users
   *         assigned to each task.
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ProcessInstanceSearchDetailsList searchByUserTasks(final TaskUsernameKey taskUsernameKey)
    throws AppException, InformationalException {

    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    // The username is the only field copied. The internal search matches process instances on the
    // users their tasks belong to.
    final norvora.util.internal.workflow.struct.TaskUsernameKey taskUsernameKeyInt = new norvora.util.internal.workflow.struct.TaskUsernameKey();

    taskUsernameKeyInt.username = taskUsernameKey.username;

    final norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList processInstanceSearchDetailsListInt = processInstanceObj.searchByTaskUser(taskUsernameKeyInt);

    return ProcessInstanceAdmin.convertSearchDetails(processInstanceSearchDetailsListInt);
  }

  /**
   * Searches for a process instance linked to the specified task ID, without
   * searching process instances of all statuses.
   *
   * @param taskKey
   *          The task ID to search upon
   * @return Process Instance details
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static norvora.util.workflow.struct.ProcessInstanceSearchDetails
    searchByTaskID(final TaskKey taskKey)
    throws AppException, InformationalException {

    final TaskProcessInstanceSearchKey taskProcessInstanceSearchKey =
      new TaskProcessInstanceSearchKey();

    taskProcessInstanceSearchKey.taskID = taskKey.taskID;
    // FALSE limits the search to process instances in the statuses the internal search covers by
    // default. The any-status variant below differs only in this flag.
    taskProcessInstanceSearchKey.searchAllStatus = Boolean.FALSE;

    return searchByTaskID(taskProcessInstanceSearchKey);
  }

  /**
   * Searches for a process instance linked to the specified task ID, for
   * process instances with any status.
   *
   * @param taskKey
   *          - the task ID to search upon.
   * @return Process Instance details.
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static norvora.util.workflow.struct.ProcessInstanceSearchDetails
    searchByTaskIDAnyProcessStatus(final TaskKey taskKey)
    throws AppException, InformationalException {

    final TaskProcessInstanceSearchKey taskProcessInstanceSearchKey =
      new TaskProcessInstanceSearchKey();

    taskProcessInstanceSearchKey.taskID = taskKey.taskID;
    // TRUE widens the search to process instances of every status. Otherwise it behaves the same
    // as searchByTaskID.
    taskProcessInstanceSearchKey.searchAllStatus = Boolean.TRUE;
    return searchByTaskID(taskProcessInstanceSearchKey);
  }

  /**
   * Returns details of the specified process instance, its data objects and
   * current activity instances.
   *
   * @param processInstanceID
   *          The process instance ID to locate
   * @return The process instance details
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ProcessInstanceFullDetails readProcessInstance(final ProcessInstanceID processInstanceID)
    throws AppException, InformationalException {

    final ProcessInstanceFullDetails processInstanceFullDetails = new ProcessInstanceFullDetails();

    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID.processInstanceID;
    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    final ProcessInstanceDtls processInstanceDtls = processInstanceObj.read(processInstanceKey);

    // The definition is looked up by the instance's own process ID and version. The names and
    // types reported therefore match the model the instance was started with.
    final ProcessDefinition processDefinition = WorkflowModelLoader.getInstance().getProcessDefinition(
      processInstanceDtls.processID, processInstanceDtls.processVersion, true);

    processInstanceFullDetails.processID = processInstanceDtls.processID;
    processInstanceFullDetails.processInstanceID = processInstanceKey.processInstanceID;
    processInstanceFullDetails.processName = processDefinition.getName();
    processInstanceFullDetails.processDisplayName = processDefinition.getDisplayNameForCurrentUserLocale();
    processInstanceFullDetails.status = processInstanceDtls.status;
    processInstanceFullDetails.startDateTime = processInstanceDtls.startDateTime;

    // get the in progress activity instances
    final ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();

    final ProcessInstanceIDAndStatusKey processInstanceIDAndStatusKey = new ProcessInstanceIDAndStatusKey();

    processInstanceIDAndStatusKey.processInstanceID = processInstanceKey.processInstanceID;
    // Only activity instances still in progress are listed as current activities. Completed ones
    // are reported by searchActivityInstancesByProcessInstanceID instead.
    processInstanceIDAndStatusKey.status = "INPROGRESS";
    final ActivityInstanceDtlsList activityInstanceDtlsList = activityInstanceObj.searchByProcessInstanceIDAndStatus(processInstanceIDAndStatusKey);

    for (final Iterator<ActivityInstanceDtls> dtlsIterator = activityInstanceDtlsList.dtls
      .iterator(); dtlsIterator.hasNext();) {
      final ActivityInstanceDtls activityInstanceDtls = dtlsIterator.next();
      final CurrentActivityNameAndTypeDetails currentActivity = new CurrentActivityNameAndTypeDetails();

      // Activity names and type codes come from the process definition, not from the activity
      // instance row.
      final Activity activity = processDefinition.getActivity(activityInstanceDtls.activityID);

      currentActivity.activityName = activity.getNameForUserLocale();
      currentActivity.activityType = AdminUtil.getActivityTypeCode(activity);
      currentActivity.activityInstanceID = activityInstanceDtls.activityInstanceID;

      processInstanceFullDetails.activity.addRef(currentActivity);
    }

    // getting the data in that process if there is any
    final List<Object> wdoInstanceList = ProcessInstanceWDODataUtil.getAllWDOInstancesFromDatabase(processInstanceID.processInstanceID);

    for (final Iterator<Object> wdoIterator = wdoInstanceList.iterator(); wdoIterator.hasNext();) {
      final Object instanceObject = wdoIterator.next();

      // A single WDO is flattened into one row per attribute, each tagged with the WDO name. Any
      // other object type in the list is skipped silently.
      if (instanceObject instanceof WorkflowDataObjectInstance) {
        final WDOSnapshot wdoSnapshot = (WDOSnapshot) ProcessInstanceWDODataUtil
          .createSnapshotFromInstance(instanceObject, false);

        for (final Iterator<WDOAttributeSnapshot> wdoAttributeIterator = wdoSnapshot
          .getWDOSnapshotAttributes().iterator(); wdoAttributeIterator.hasNext();) {
          final ProcInstData procInstData = new ProcInstData();
          final WDOAttributeSnapshot wdoAttributeSnapshot = wdoAttributeIterator
            .next();

          procInstData.wdoAttributeName = wdoAttributeSnapshot.getName();
          // The attribute type is looked up in the process definition by WDO name and attribute
          // name, because the snapshot carries only the name and value.
          procInstData.wdoAttributeType = WDOUtil.getWDOAttribute(
            processDefinition, wdoSnapshot.getName(),
            wdoAttributeSnapshot.getName()).getType();
          procInstData.wdoAttributeValue = wdoAttributeSnapshot.getValue();
          procInstData.wdoName = wdoSnapshot.getName();

          processInstanceFullDetails.data.addRef(procInstData);
        }
      } else if (instanceObject instanceof WorkflowDataObjectInstanceList) {
        final ListWDOName listWDOName = new ListWDOName();

        listWDOName.wdoName = ((WorkflowDataObjectInstanceList) instanceObject)
          .getName();
        processInstanceFullDetails.listwdos.addRef(listWDOName);
      }

    }

    return processInstanceFullDetails;
  }

  /**
   * Retrieves the instance data for a particular list WDO of a specified
   * process instance.
   *
   * @param processInstanceID
   *          The process instance ID
   * @param listWdoName
   *          The list WDO name
   * @return The list WDO attribute values for the specified list.
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ListWDOInstanceDataList readInstanceDataForOneListWDO(
    final ProcessInstanceID processInstanceID, final ListWDOName listWdoName)
    throws AppException, InformationalException {

    final ListWDOInstanceDataList listWDOInstanceDataList = new ListWDOInstanceDataList();
    final ListWDO listWdoInstance = ProcessInstanceWDODataUtil
      .readInstanceDataForOneListWDOFromDatabase(processInstanceID.processInstanceID,
        listWdoName.wdoName);
    final List<WDOSnapshot> wdos = listWdoInstance.getWDOs();

    // creating ListWDOInstanceData for each attribute in each WDO instance.
    int i = 0;
    WDOSnapshot currentWDOSnapshotFromList;

    for (final Iterator<WDOSnapshot> wdoIterator = wdos.iterator(); wdoIterator.hasNext();) {
      currentWDOSnapshotFromList = wdoIterator.next();
      for (final Iterator<WDOAttributeSnapshot> attributeIterator = currentWDOSnapshotFromList
        .getWDOSnapshotAttributes().iterator(); attributeIterator.hasNext();) {
        final ListWDOInstanceData listWDOInstanceData = new ListWDOInstanceData();
        final WDOAttributeSnapshot wdoAttributeSnapshot = attributeIterator.next();

        listWDOInstanceData.wdoAttributeName = wdoAttributeSnapshot.getName();
        listWDOInstanceData.wdoAttributeValue = wdoAttributeSnapshot.getValue();
        listWDOInstanceData.index = i;
        listWDOInstanceDataList.dtls.addRef(listWDOInstanceData);
      }
      // This is incremented after the inner loop, so a WDO with no attributes still takes up an
      // index and leaves a gap in the numbering.
      i++;
    }
    return listWDOInstanceDataList;

  }

  /**
   * Retrieves the details of all activity instances of a specified process
   * instance regardless of their statuses.
   *
   * @param processInstanceID
   *          The process instance ID
   * @return The activity instance details
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ActivityInstanceDetailsList searchActivityInstancesByProcessInstanceID(
    final ProcessInstanceID processInstanceID)
    throws AppException, InformationalException {

    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID.processInstanceID;
    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    // The process instance is read only to find the process ID and version, which select the
    // definition used to name each activity.
    final ProcessInstanceDtls processInstanceDtls = processInstanceObj.read(processInstanceKey);
    final ProcessDefinition processDefinition = WorkflowModelLoader.getInstance()
      .getProcessDefinition(processInstanceDtls.processID, processInstanceDtls.processVersion,
        true);
    final ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    // This search applies no status filter, so completed, in-progress and other activity instances
    // are all returned.
    final ActivityInstanceDtlsList activityInstanceDtlsList = activityInstanceObj.searchByProcessInstanceID(processInstanceKey);
    final ActivityInstanceDetailsList activityInstanceDetailsList = new ActivityInstanceDetailsList();

    for (final Iterator<ActivityInstanceDtls> dtlsIterator = activityInstanceDtlsList.dtls.iterator(); dtlsIterator
      .hasNext();) {
      final ActivityInstanceDtls activityInstanceDtls = dtlsIterator.next();
      final ActivityInstanceDetails activityInstanceDetails = new ActivityInstanceDetails();

      // Return activity instance attributes.
      activityInstanceDetails.activityInstanceID = activityInstanceDtls.activityInstanceID;
      activityInstanceDetails.endDateTime = activityInstanceDtls.endDateTime;
      activityInstanceDetails.startDateTime = activityInstanceDtls.startDateTime;

      // A task ID of zero means the activity instance has no task. It is reported as an empty
      // string rather than "0".
      if (activityInstanceDtls.taskID == 0) {
        activityInstanceDetails.taskID = "";
      } else {
        activityInstanceDetails.taskID = String.valueOf(activityInstanceDtls.taskID);
      }

      final Activity activity = processDefinition.getActivity(activityInstanceDtls.activityID);

      activityInstanceDetails.activityName = activity.getNameForUserLocale();
      activityInstanceDetails.activityType = AdminUtil.getActivityTypeCode(activity);
      activityInstanceDetails.status = activityInstanceDtls.status;
      activityInstanceDetailsList.dtls.addRef(activityInstanceDetails);
    }
    return activityInstanceDetailsList;
  }

  /**
   * Retrieves the details of a specified activity instance.
   *
   * @param activityInstanceID
   *          The activity instance ID
   * @return The activity instance details
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static ActivityInstanceDetails readActivityInstance(
    final ActivityInstanceID activityInstanceID)
    throws AppException, InformationalException {

    final ActivityInstanceDetails activityInstanceDetails = new ActivityInstanceDetails();
    final ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    activityInstanceKey.activityInstanceID = activityInstanceID.activityInstanceID;
    final ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    final ActivityInstanceDtls activityInstanceDtls = activityInstanceObj.read(activityInstanceKey);

    // Return activity instance attributes.
    activityInstanceDetails.activityInstanceID = activityInstanceDtls.activityInstanceID;
    activityInstanceDetails.endDateTime = activityInstanceDtls.endDateTime;
    activityInstanceDetails.startDateTime = activityInstanceDtls.startDateTime;
    if (activityInstanceDtls.taskID == 0) {
      activityInstanceDetails.taskID = "";
    } else {
      activityInstanceDetails.taskID = String.valueOf(activityInstanceDtls.taskID);
    }

    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();
    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    // The activity instance row does not say which definition it belongs to. The owning process
    // instance is read to get the process ID and version.
    processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;

    final ProcessInstanceDtls processInstanceDtls = processInstanceObj.read(processInstanceKey);
    final ProcessDefinition processDefinition = WorkflowModelLoader.getInstance()
      .getProcessDefinition(processInstanceDtls.processID, processInstanceDtls.processVersion,
        true);
    final Activity activity = processDefinition.getActivity(activityInstanceDtls.activityID);

    activityInstanceDetails.activityName = activity.getNameForUserLocale();
    activityInstanceDetails.activityType = AdminUtil.getActivityTypeCode(activity);
    activityInstanceDetails.status = activityInstanceDtls.status;

    return activityInstanceDetails;
  }

  /**
   * Suspends a process instance.
   *
   * @param processInstanceID
   *          The process instance ID
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void suspendProcessInstance(
    final ProcessInstanceID processInstanceID)
    throws AppException, InformationalException {

    final ProcessInstanceKey processInstanceKey =
      new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID.processInstanceID;

    final ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();

    final ProcessInstanceDtls processInstanceDtls =
      processInstanceObj.read(processInstanceKey, true);

    // Only an in-progress instance can be suspended. The bulk suspend relies on
    // ID_CANNOT_SUSPEND_PROCESS_INSTANCE to recognise instances it should skip.
    if (!processInstanceDtls.status
      .equals("INPROGRESS")) {
      throw new AppException(
        WORKFLOW.ID_CANNOT_SUSPEND_PROCESS_INSTANCE);
    }

    // The parent is marked suspended before its children are visited. If suspending a child
    // throws, this instance has already been modified in this call.
    processInstanceDtls.status = "SUSPENDED";
    processInstanceObj.modify(processInstanceKey, processInstanceDtls);

    // Suspend child processes
    final ProcessInstanceIDAndTypeDetails[] processInstanceIDAndTypeDetailsArray =
      processInstanceObj.searchByParentProcessInstanceID(processInstanceKey)
        .dtls.items();
    for (int i = 0; i < processInstanceIDAndTypeDetailsArray.length; i++) {
      // Only children of process type PT2 that are still in progress are suspended. The call
      // recurses, so nested subflows are suspended at every depth and each one writes its own
      // audit entry.
      if (processInstanceIDAndTypeDetailsArray[i].processType
        .equals("PT2") && processInstanceIDAndTypeDetailsArray[i].status.equals("INPROGRESS")) {
        final ProcessInstanceID key = new ProcessInstanceID();

        key.processInstanceID = processInstanceIDAndTypeDetailsArray[i].processInstanceID;
        suspendProcessInstance(key);
      }
    }
    // The parent's audit entry is written last, after all its descendants have been suspended and
    // audited.
    AuditAdmin.writeAuditTrail("SUSPENDED",
      processInstanceID.processInstanceID, TransactionInfo.getProgramUser());

  }

  /**
   * Resumes a process instance
   *
   * @param processInstanceID
   *          The process instance ID
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void resumeProcessInstance(
    final ProcessInstanceID processInstanceID)
    throws AppException, InformationalException {

    final ProcessInstanceKey processInstanceKey =
      new ProcessInstanceKey();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final SuspendedActivity suspendedActivityObj =
      SuspendedActivityFactory.newInstance();

    final SuspendedActivityReadmultiKey suspendedActivityReadmultiKey =
      new SuspendedActivityReadmultiKey();

    final ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();

    processInstanceKey.processInstanceID = processInstanceID.processInstanceID;

    final ProcessInstanceDtls processInstanceDtls =
      processInstanceObj.read(processInstanceKey, true);

    // Only a suspended instance can be resumed. The bulk resume relies on
    // ID_CANNOT_RESUME_PROCESS_INSTANCE to recognise instances it should skip.
    if (!processInstanceDtls.status.equals("SUSPENDED")) {
      throw new AppException(
        WORKFLOW.ID_CANNOT_RESUME_PROCESS_INSTANCE);
    }

    // The status goes back to in progress before the suspended activities are dispatched below.
    processInstanceDtls.status = "INPROGRESS";
    processInstanceObj.modify(processInstanceKey, processInstanceDtls);

    suspendedActivityReadmultiKey.processInstanceID =
      processInstanceKey.processInstanceID;

    final SuspendedActivityDtls[] suspendedActivityDtlsArray =
      suspendedActivityObj.readmulti(suspendedActivityReadmultiKey).dtls
        .items();

    for (int i = 0; i < suspendedActivityDtlsArray.length; i++) {

      // Each suspended row carries its own process ID and version, so the definition is loaded for
      // that row rather than once for the whole instance.
      final ProcessDefinition processDefinition =
        workflowModelLoader.getProcessDefinition(
          suspendedActivityDtlsArray[i].processID,
          suspendedActivityDtlsArray[i].processVersion);

      final Activity activity =
        processDefinition
          .getActivity(suspendedActivityDtlsArray[i].activityID);

      // An activity that executes directly runs within this call. Otherwise an execute message is
      // sent to run it outside this call. Both paths pass the same activity instance, process
      // instance and iteration IDs.
      if (activity.executeDirectly()) {
        activity
          .callExecute(suspendedActivityDtlsArray[i].activityInstanceID,
            suspendedActivityDtlsArray[i].processInstanceID,
            suspendedActivityDtlsArray[i].iterationID);
      } else {
        activity.sendExecuteMessage(
          suspendedActivityDtlsArray[i].activityInstanceID,
          suspendedActivityDtlsArray[i].processInstanceID,
          suspendedActivityDtlsArray[i].iterationID);
      }

    }

    // The suspended-activity records are removed only after every activity has been dispatched. If
    // a dispatch throws, the records are still there.
    try {
      suspendedActivityObj
        .removeActivitiesForProcessInstance(processInstanceKey);
    } catch (final RecordNotFoundException rnfe) {
      // Ignore - zero rows deleted
    }

    // Resume child processes
    final ProcessInstanceIDAndTypeDetails[] processInstanceIDAndTypeDetailsArray =
      processInstanceObj.searchByParentProcessInstanceID(processInstanceKey)
        .dtls.items();
    for (int i = 0; i < processInstanceIDAndTypeDetailsArray.length; i++) {
      // Only PT2 children that are still suspended are resumed. The recursion covers nested
      // subflows, and each writes its own audit entry before the parent's.
      if (processInstanceIDAndTypeDetailsArray[i].processType
        .equals("PT2") && processInstanceIDAndTypeDetailsArray[i].status.equals("SUSPENDED")) {
        final ProcessInstanceID key = new ProcessInstanceID();

        key.processInstanceID = processInstanceIDAndTypeDetailsArray[i].processInstanceID;
        resumeProcessInstance(key);
      }
    }

    AuditAdmin.writeAuditTrail("RESUMED",
      processInstanceID.processInstanceID, TransactionInfo.getProgramUser());

  }

  /**
   * Aborts a process instance.
   *
   * @param processInstanceID
   *          The process instance ID
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void abortProcessInstance(
    final ProcessInstanceID processInstanceID)
    throws AppException, InformationalException {

    final ProcessInstanceKey processInstanceKey =
      new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID.processInstanceID;

    final ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();

    final ProcessInstanceDtls processInstanceDtls =
      processInstanceObj.read(processInstanceKey, true);

    // Any status other than COMPLETED may be aborted. The bulk abort relies on
    // ID_CANNOT_ABORT_PROCESS_INSTANCE to skip completed instances.
    if (processInstanceDtls.status.equals("COMPLETED")) {
      throw new AppException(WORKFLOW.ID_CANNOT_ABORT_PROCESS_INSTANCE);
    }

    // The parent is aborted by the engine first, and its child subflows are looked up and aborted
    // afterwards.
    WorkflowEngine.abortProcessInstance(
      processInstanceID.processInstanceID, processInstanceDtls.processID,
      processInstanceDtls.processVersion);
    for (final Iterator<ProcessInstanceIDAndTypeDetails> i = processInstanceObj
      .searchByParentProcessInstanceID(processInstanceKey).dtls.iterator(); i.hasNext();) {
      final ProcessInstanceIDAndTypeDetails subflow = i.next();
      // The literal is compared first, so a null process type does not throw here. Any PT2 child
      // that is not completed is aborted recursively, with its own failed messages discarded and
      // its own audit entry.
      if ("PT2".equals(subflow.processType)
        && !subflow.status.equals("COMPLETED")) {
        final ProcessInstanceID subflowProcessInstanceID = new ProcessInstanceID();

        subflowProcessInstanceID.processInstanceID = subflow.processInstanceID;
        abortProcessInstance(subflowProcessInstanceID);
      }
    }
    // discard the failed messages queue without aborting the process instance
    FailedMessagesAdmin.discardMessagesForProcessInstanceWithoutAborting(processInstanceID.processInstanceID);
    AuditAdmin.writeAuditTrail("ABORTED",
      processInstanceID.processInstanceID, TransactionInfo.getProgramUser());
  }

  /**
   * Suspends all in-progress process instances of a specified type.
   *
   * @param processDefinitionKey
   *          The process definition key
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void suspendAllProcessInstances(final ProcessDefinitionKey processDefinitionKey)
    throws AppException, InformationalException {

    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    final norvora.util.internal.workflow.struct.ProcessDefinitionKey key = new norvora.util.internal.workflow.struct.ProcessDefinitionKey();

    key.processID = processDefinitionKey.processID;
    key.processVersion = processDefinitionKey.processVersion;

    // This covers every instance of the given process ID and version, whatever its status. Status
    // is checked inside suspendProcessInstance.
    final ProcessInstanceIDDetails[] processInstanceIDDetailsArray = processInstanceObj.searchByProcessIDAndVersion(key).dtls
      .items();

    for (int i = 0; i < processInstanceIDDetailsArray.length; i++) {
      final ProcessInstanceID processInstanceID = new ProcessInstanceID();

      processInstanceID.processInstanceID = processInstanceIDDetailsArray[i].processInstanceID;
      try {
      // Instances that are not in progress throw ID_CANNOT_SUSPEND_PROCESS_INSTANCE and are
      // skipped. These include subflows already suspended through their parent earlier in this
      // loop. Any other error stops the loop, and instances suspended before it stay suspended.
      ProcessInstanceAdmin.suspendProcessInstance(processInstanceID);
      } catch (final AppException ae) {
        if (!ae.getCatEntry().equals(WORKFLOW.ID_CANNOT_SUSPEND_PROCESS_INSTANCE)) {
          throw ae;
        }
      }
    }
  }

  /**
   * Resumes all suspended process instances of a specified type.
   *
   * @param processDefinitionKey
   *          The process definition key
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void resumeAllProcessInstances(final ProcessDefinitionKey processDefinitionKey)
    throws AppException, InformationalException {

    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    final norvora.util.internal.workflow.struct.ProcessDefinitionKey key = new norvora.util.internal.workflow.struct.ProcessDefinitionKey();

    key.processID = processDefinitionKey.processID;
    key.processVersion = processDefinitionKey.processVersion;

    final ProcessInstanceIDDetails[] processInstanceIDDetailsArray = processInstanceObj.searchByProcessIDAndVersion(key).dtls
      .items();

    for (int i = 0; i < processInstanceIDDetailsArray.length; i++) {
      final ProcessInstanceID processInstanceID = new ProcessInstanceID();

      processInstanceID.processInstanceID = processInstanceIDDetailsArray[i].processInstanceID;
      try {
      // Instances that are not suspended throw ID_CANNOT_RESUME_PROCESS_INSTANCE and are skipped.
      // These include subflows already resumed through their parent earlier in this loop. Any
      // other error stops the loop, and instances resumed before it stay resumed.
      ProcessInstanceAdmin.resumeProcessInstance(processInstanceID);
      } catch (final AppException ae) {
        if (!ae.getCatEntry().equals(WORKFLOW.ID_CANNOT_RESUME_PROCESS_INSTANCE)) {
          throw ae;
        }
      }
    }
  }

  /**
   * Aborts all process instances of a specified type that are not completed.
   *
   * @param processDefinitionKey
   *          The process definition key
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static void abortAllProcessInstances(final ProcessDefinitionKey processDefinitionKey)
    throws AppException, InformationalException {

    final ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    final norvora.util.internal.workflow.struct.ProcessDefinitionKey key = new norvora.util.internal.workflow.struct.ProcessDefinitionKey();

    key.processID = processDefinitionKey.processID;
    key.processVersion = processDefinitionKey.processVersion;

    final ProcessInstanceIDDetails[] processInstanceIDDetailsArray = processInstanceObj.searchByProcessIDAndVersion(key).dtls
      .items();

    for (int i = 0, numberOfProcessInstances = processInstanceIDDetailsArray.length; i < numberOfProcessInstances; i++) {
      final ProcessInstanceID processInstanceID = new ProcessInstanceID();

      processInstanceID.processInstanceID = processInstanceIDDetailsArray[i].processInstanceID;
      try {
      // Completed instances throw ID_CANNOT_ABORT_PROCESS_INSTANCE and are skipped. Any other
      // error stops the loop, and instances aborted before it stay aborted.
      ProcessInstanceAdmin.abortProcessInstance(processInstanceID);
      } catch (final AppException ae) {
        if (!ae.getCatEntry().equals(WORKFLOW.ID_CANNOT_ABORT_PROCESS_INSTANCE)) {
          throw ae;
        }
      }
    }
  }

  /**
   * Obtains the workflow graph for the instance.
   *
   * @param processInstanceID
   *          The process instance ID
   * @return The workflow graph details
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static WorkflowGraphDetails getInstanceGraph(
    final ProcessInstanceID processInstanceID) throws AppException,
    InformationalException {

    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID.processInstanceID;

    final ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();
    final ProcessInstanceDtls processInstanceDtls =
      processInstanceObj.read(processInstanceKey);
    // The definition is read for the instance's own process ID and version, so the graph matches
    // the model the instance runs on.
    final ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().readProcessDefinition(
        processInstanceDtls.processID, processInstanceDtls.processVersion,
        false);

    final WorkflowGraphDetails workflowGraphDetails =
      new WorkflowGraphDetails();

    final GraphLoader graphLoader = new GraphLoader();

    // The graph is built for this specific instance ID, not just for the process definition.
    final String xmlString =
      graphLoader.createAdminGraph(processDefinition,
        processInstanceID.processInstanceID);

    workflowGraphDetails.name = processDefinition.getName();
    workflowGraphDetails.workflowGraphXML = xmlString;

    return workflowGraphDetails;
  }

  /**
   * Obtains the workflow graph for the instance, including the specified
   * alert details.
   *
   * @param processInstanceID
   *          The process instance ID
   * @param activityAlertDetails
   *          The alert details
   * @return The workflow graph details
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static WorkflowGraphDetails getInstanceGraph(
    final ProcessInstanceID processInstanceID, final ActivityAlertDetails activityAlertDetails)
    throws AppException, InformationalException {

    final ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID.processInstanceID;

    final ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();
    final ProcessInstanceDtls processInstanceDtls =
      processInstanceObj.read(processInstanceKey);
    final ProcessDefinition processDefinition =
      WorkflowModelLoader.getInstance().readProcessDefinition(
        processInstanceDtls.processID, processInstanceDtls.processVersion,
        false);

    final WorkflowGraphDetails workflowGraphDetails =
      new WorkflowGraphDetails();

    final GraphLoader graphLoader = new GraphLoader();

    // The alert activity and alert ID must be set before createAdminGraph. The XML is produced by
    // that call, and later setter calls would not change the string already returned.
    graphLoader.setActivityForAlertID(activityAlertDetails.activityID);
    graphLoader.setAlertID(activityAlertDetails.alertID);

    final String xmlString =
      graphLoader.createAdminGraph(processDefinition,
        processInstanceID.processInstanceID);

    workflowGraphDetails.name = processDefinition.getName();
    workflowGraphDetails.workflowGraphXML = xmlString;

    return workflowGraphDetails;
  }

  /**
   * Converts the internal process instance search details into external
   * versions.
   *
  * @param searchDetailsIntList
   *          internal search details
   * @return external process instance search details
   * @throws AppException
   * @throws InformationalException
   */
  private static ProcessInstanceSearchDetailsList convertSearchDetails
  (
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList searchDetailsIntList)
              throws AppException, InformationalException {

    final ProcessInstanceSearchDetailsList searchDetailsList =
      new ProcessInstanceSearchDetailsList();

    for (final Iterator<ProcessInstanceSearchDetails> dtlsIterator =
      searchDetailsIntList.dtls.iterator(); dtlsIterator.hasNext();) {
      final ProcessInstanceSearchDetails searchDetailsInt =
        dtlsIterator.next();

      final norvora.util.workflow.struct.ProcessInstanceSearchDetails searchDetails =
        new norvora.util.workflow.struct.ProcessInstanceSearchDetails();

      // The display name is set after assign so that the copied fields cannot overwrite it. It is
      // looked up from the process name and version of each row.
      searchDetails.assign(searchDetailsInt);
      searchDetails.processDisplayName = ProcessTranslations.getDisplayName(
        searchDetailsInt.processName, searchDetailsInt.processVersion);
      // Rows keep the order of the internal list. An empty input gives an empty list, not null.
      searchDetailsList.dtls.addRef(searchDetails);
    }

    return searchDetailsList;
  }

  /**
   * Converts the internal process instance search details into external
   * versions.
   *
   * @param searchDetailsIntList
   *          internal search details
   * @param listSize
   *          the requested and actual list sizes
   * @return external process instance search details
   * @throws AppException
   * @throws InformationalException
   */
  private static ProcessInstanceSearchFullDetails convertSearchDetailsByPD
  (
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList searchDetailsIntList,
    final ListSize listSize)
              throws AppException, InformationalException {

    final ProcessInstanceSearchDetailsList searchDetailsList =
      new ProcessInstanceSearchDetailsList();

    for (final Iterator<ProcessInstanceSearchDetails> dtlsIterator =
      searchDetailsIntList.dtls.iterator(); dtlsIterator.hasNext();) {
      final ProcessInstanceSearchDetails searchDetailsInt =
        dtlsIterator.next();

      final norvora.util.workflow.struct.ProcessInstanceSearchDetails searchDetails =
        new norvora.util.workflow.struct.ProcessInstanceSearchDetails();

      // This is the same per-row conversion as in convertSearchDetails. The display name is set
      // after assign so the copy cannot overwrite it.
      searchDetails.assign(searchDetailsInt);
      searchDetails.processDisplayName = ProcessTranslations.getDisplayName(
        searchDetailsInt.processName, searchDetailsInt.processVersion);
      searchDetailsList.dtls.addRef(searchDetails);
    }

    final ProcessInstanceSearchFullDetails psfd =
      new ProcessInstanceSearchFullDetails();

    // The list size is passed through unchanged. Its actual value may exceed the number of rows in
    // dtls when the search was truncated.
    psfd.listSize = listSize;
    psfd.dtls = searchDetailsList;

    return psfd;
  }

  /**
   * Searches for a process instance linked to the task ID in the search key.
   * An exception is thrown if no process instance is found.
   *
   * @param searchKey
   *          - the task ID and status scope to search upon.
   * @return Process Instance details.
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  private static norvora.util.workflow.struct.ProcessInstanceSearchDetails
    searchByTaskID(final TaskProcessInstanceSearchKey searchKey)
    throws AppException, InformationalException {

    final ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();

    final norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList processInstanceSearchDetailsListInt =
      processInstanceObj.searchByTaskID(searchKey);

    final ProcessInstanceSearchDetailsList processInstanceSearchDetailsList =
      convertSearchDetails(processInstanceSearchDetailsListInt);

    // An empty result is turned into an error carrying the task ID, so the public task searches
    // never return null or an empty record.
    if (processInstanceSearchDetailsList.dtls.isEmpty()) {
      final AppException ae = new AppException(
        WORKFLOW.ID_NO_PROCESS_INSTANCE_FOR_TASK);

      ae.arg(searchKey.taskID);

      throw ae;
    }
    // Only the first match is returned, and any further matches for the same task are ignored.
    return processInstanceSearchDetailsList.dtls
        .get(0);
  }
}
