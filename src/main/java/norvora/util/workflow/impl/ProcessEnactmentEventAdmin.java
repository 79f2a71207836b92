/*
 * Administers process enactment records, each linking an event class and type to a process to
 * start, together with their event data mapping rows, each pairing an event field with a workflow
 * data object attribute as "object.attribute". Every method is static and gets fresh data objects
 * from ProcEnactmentEvtFactory and ProcEnactEvtDataFactory, then copies fields between their
 * storage structs and the public workflow structs. Creating or modifying a record rebuilds its
 * mapping rows from the process's current data objects, leaving the event fields unset. Modifying
 * also forces the record disabled, and enabling it again re-validates the stored mappings against
 * the process definition. The only shared state is whatever ProcessEnactmentEventCache holds, and
 * refreshing it is left to the caller.
 */
package norvora.util.workflow.impl;

import norvora.util.events.struct.EventDetails;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcEnactEvtDataFactory;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.impl.ProcessEnactmentEventCache;
import norvora.util.internal.workflow.impl.ProcessEnactmentEventValidator;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ProcEnactEvtData;
import norvora.util.internal.workflow.intf.ProcEnactmentEvt;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.struct.EventTypeAndClassKey;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtls;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataKey;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.internal.workflow.struct.ProcessToStartKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessEnactmentEventData;
import norvora.util.workflow.struct.ProcessEnactmentEventDetails;
import norvora.util.workflow.struct.ProcessEnactmentEventKey;
import norvora.util.workflow.struct.ProcessEnactmentEventSummaryDetails;
import norvora.util.workflow.struct.ProcessEnactmentEventSummaryDetailsList;
import norvora.util.workflow.struct.ProcessStartEventIDDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeSummaryDetails;
import norvora.util.workflow.struct.WorkflowDataObjectSummaryDetails;
import norvora.util.workflow.struct.WorkflowDataObjectSummaryDetailsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only holder with a private constructor, so it is never instantiated and keeps no
 * per-instance state; every call builds its own data objects.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessEnactmentEventAdmin {

  /**
   * Suppress default constructor to ensure non-instantiability
   */
  private ProcessEnactmentEventAdmin() {
    // Suppress default constructor to ensure non-instantiability
  }

  /**
   * Delegates entirely to ProcessEnactmentEventCache and lets its exceptions propagate; none of
   * the write methods in this class call it themselves.
   */
  public static void refreshCache() throws AppException, InformationalException {

    ProcessEnactmentEventCache.refreshCache(); 
   
  } // Method: refreshCache

  /**
   * Reads every enactment record and converts it through the summary helper, which looks up a
   * process definition for each record, so one record naming a process the loader cannot find
   * makes the whole call throw.
   */
  public static ProcessEnactmentEventSummaryDetailsList getAllProcessEnactments() throws AppException,
  InformationalException {
    
    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();
    ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList = processEnactmentEventObj.readAllRecords();
    
    return getProcessEnactmentEventSummaryDetailsList(procEnactmentEvtDtlsList);    
  }

  /**
   * Only eventClass and eventType are copied from EventDetails into the lookup key; no other field
   * of the event affects the result. An empty result comes back as an empty list with no
   * informational message, unlike the per-process variant.
   */
  public static ProcessEnactmentEventSummaryDetailsList getAllProcessEnactmentsForEvent(
    EventDetails eventDetails) throws AppException, InformationalException {
    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();
    
    EventTypeAndClassKey eventTypeAndClassKey = new EventTypeAndClassKey();
    eventTypeAndClassKey.eventClass = eventDetails.eventClass;
    eventTypeAndClassKey.eventType = eventDetails.eventType;
    ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList = processEnactmentEventObj.readByEvent(eventTypeAndClassKey);
    
    return getProcessEnactmentEventSummaryDetailsList(procEnactmentEvtDtlsList);
  }

  /**
   * Same conversion as the other list methods, keyed on the process name instead of the event.
   */
  public static ProcessEnactmentEventSummaryDetailsList getAllProcessEnactmentsForProcess(String processName)
      throws AppException, InformationalException {
    
    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();
    
    ProcessToStartKey processToStartKey = new ProcessToStartKey();
    processToStartKey.processToStart = processName;
    ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList = processEnactmentEventObj.readByProcessToStart(processToStartKey);
    
    ProcessEnactmentEventSummaryDetailsList processEnactmentEventSummaryDetailsList= getProcessEnactmentEventSummaryDetailsList(procEnactmentEvtDtlsList);
    // An empty result is not an error: the list is still returned, carrying one informational
    // message whose single argument is the process name.
    if (processEnactmentEventSummaryDetailsList.dtls.isEmpty()) {
      List<String> argList = new ArrayList<String>();
      argList.add(processName);
      InformationalMessage informationalMessage = AdminUtil.assembleInformational(
        norvora.util.message.WORKFLOW.INFO_ID_WORKFLOW_PROCESS_NOT_ENACTED_BY_ANY_EVENTS, "", argList);
      
      processEnactmentEventSummaryDetailsList.message.dtls.addRef(informationalMessage);
    }    
    return processEnactmentEventSummaryDetailsList;
  }

  /**
   * Reads the header record by ID, then every mapping row stored under the same ID, copying each
   * row into the result in the order the read returns them. If the header read throws, the mapping
   * rows are never read.
   */
  public static ProcessEnactmentEventDetails readProcessEnactment(ProcessEnactmentEventKey processEnactmentEventKey)
      throws AppException, InformationalException {
    
    ProcessEnactmentEventDetails processEnactmentEventDetails = new ProcessEnactmentEventDetails();
    
    ProcEnactmentEvtKey processEnactmentEventKeyInf = new ProcEnactmentEvtKey();
    processEnactmentEventKeyInf.procStartEventID = processEnactmentEventKey.processStartEventID;
    
    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();
    ProcEnactmentEvtDtls procEnactmentEvtDtls = processEnactmentEventObj.read(processEnactmentEventKeyInf);
        
    processEnactmentEventDetails.eventClass = procEnactmentEvtDtls.eventClass;
    processEnactmentEventDetails.eventType = procEnactmentEvtDtls.eventType;
    processEnactmentEventDetails.processToStart = procEnactmentEvtDtls.processToStart;
    processEnactmentEventDetails.processStartEventID = procEnactmentEvtDtls.procStartEventID;
    processEnactmentEventDetails.enabled = procEnactmentEvtDtls.enabled;
    
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance();
    ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList = 
        processEnactmentEventDataObj.readByProcessStartEventID(processEnactmentEventKeyInf);
    
    // The row count is taken once before the loop; the list is only read here, so it cannot change
    // underneath it.
    int eventDataSize = procEnactEvtDataDtlsList.dtls.size();
    
    for(int i = 0 ; i < eventDataSize ; i++) {
      ProcEnactEvtDataDtls currentEventData = procEnactEvtDataDtlsList.dtls.item(i);
            
      ProcessEnactmentEventData processEnactmentEventData = new ProcessEnactmentEventData();
      processEnactmentEventData.procStartEventID = currentEventData.procStartEventID;
      processEnactmentEventData.procEvtMappingID = currentEventData.procEvtMappingID;
      processEnactmentEventData.eventField = currentEventData.eventField;
      processEnactmentEventData.wdoAttribute = currentEventData.wdoAttribute;     
      processEnactmentEventDetails.dtls.addRef(processEnactmentEventData);
    
    }
    
    return processEnactmentEventDetails;
  }

  /**
   * Creates a new enactment record and its mapping rows, returning the generated ID. The ID is
   * taken before validation so the same value goes to the validator, the header and every mapping
   * row.
   */
  public static ProcessStartEventIDDetails addProcessEnactmentForEvent(ProcessEnactmentEventDetails processEnactmentEventCreateDetails)
      throws AppException, InformationalException {
    
    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();
    long newProcessStartEventID = processEnactmentEventObj.getNewPrimaryKey();

    // Ensure the process is not already enacted for this event
    ProcessEnactmentEventValidator.validateProcessAlreadyEnactedForEvent(
      processEnactmentEventCreateDetails.eventClass, processEnactmentEventCreateDetails.eventType,
      processEnactmentEventCreateDetails.processToStart, newProcessStartEventID);
    
    ProcEnactmentEvtDtls procEnactmentEvtDtls = new ProcEnactmentEvtDtls();
    procEnactmentEvtDtls.procStartEventID = newProcessStartEventID;
    procEnactmentEvtDtls.eventClass = processEnactmentEventCreateDetails.eventClass;
    procEnactmentEvtDtls.eventType = processEnactmentEventCreateDetails.eventType;
    procEnactmentEvtDtls.processToStart = processEnactmentEventCreateDetails.processToStart;
    procEnactmentEvtDtls.enabled = processEnactmentEventCreateDetails.enabled;
    
    // Building the mapping list before any insert means a failure to find the process or its data
    // objects happens before anything is written. The incoming dtls mappings are ignored; new rows
    // come from the process's attributes.
    ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList = 
        getProcEnactEvtDataDtlsList(processEnactmentEventCreateDetails.processToStart,newProcessStartEventID);
    // Insert procEnactEvt record
    processEnactmentEventObj.insert(procEnactmentEvtDtls);
        
    // Insert procEnactEvtData
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance();
        
    int processEventDataSize = procEnactEvtDataDtlsList.dtls.size();
    // One insert per generated row. For a process with two data objects of three and two
    // attributes, five rows are inserted.
    for (int i = 0 ; i < processEventDataSize ; i++) {
      
      ProcEnactEvtDataDtls eventDataCreateDetails = 
        procEnactEvtDataDtlsList.dtls.get(i);
      processEnactmentEventDataObj.insert(eventDataCreateDetails);
    
    }
    ProcessStartEventIDDetails processStartEventIDDetails = new ProcessStartEventIDDetails();
    processStartEventIDDetails.processStartEventID = newProcessStartEventID;
    return processStartEventIDDetails;
  }

  /**
   * Rewrites the record's event and process fields and replaces all its mapping rows with freshly
   * generated ones, so every earlier event-field mapping is lost and the mapping IDs change. The
   * validator gets the record's own ID.
   */
  public static void modifyProcessEnactmentForEvent(ProcessEnactmentEventDetails processEnactmentEventDetails)
      throws AppException, InformationalException {

    // Ensure the process is not already enacted for this event
    ProcessEnactmentEventValidator.validateProcessAlreadyEnactedForEvent(
      processEnactmentEventDetails.eventClass, processEnactmentEventDetails.eventType,
      processEnactmentEventDetails.processToStart, processEnactmentEventDetails.processStartEventID);
    
    // Modify procEnactEvt record
    ProcEnactmentEvtDtls procEnactmentEvtDtls = new ProcEnactmentEvtDtls();
    ProcEnactmentEvtKey procEnactmentEvtKey = new ProcEnactmentEvtKey();
    procEnactmentEvtKey.procStartEventID = processEnactmentEventDetails.processStartEventID;
    
    // Key and details both carry the caller's ID, so the record's identity does not change.
    procEnactmentEvtDtls.procStartEventID = processEnactmentEventDetails.processStartEventID;
    procEnactmentEvtDtls.eventClass = processEnactmentEventDetails.eventClass;
    procEnactmentEvtDtls.eventType = processEnactmentEventDetails.eventType;
    procEnactmentEvtDtls.processToStart = processEnactmentEventDetails.processToStart;
    
    // The Event Enactment will be disabled, and will remain so until the administrator manually confirms all the mappings and enables it
    procEnactmentEvtDtls.enabled = false; 
    
    // Built before the header is modified, so an unknown process fails the call before anything is
    // written.
    ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList = 
      getProcEnactEvtDataDtlsList(processEnactmentEventDetails.processToStart, processEnactmentEventDetails.processStartEventID);

    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();
    // The header is updated before the old mapping rows are removed, so a failure later in this
    // method leaves a disabled record whose old rows may still be present.
    processEnactmentEventObj.modify(procEnactmentEvtKey, procEnactmentEvtDtls);
    
    // Insert procEnactEvtData
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance();
    
    //Delete all previous mappings for these
    try{
      // Removes every mapping row stored under this ID. A record with no rows raises
      // RecordNotFoundException, which is swallowed so the inserts below still run.
      processEnactmentEventDataObj.removeByProcessStartEventID(procEnactmentEvtKey);
    } catch (RecordNotFoundException ex) {
      //We do nothing.  This is an upsert case.
    }
    int processEventDataSize = procEnactEvtDataDtlsList.dtls.size();
    // Inserts the regenerated rows, each already stamped with this record's ID and a new mapping
    // ID.
    for (int i = 0 ; i < processEventDataSize ; i++) {
      
      ProcEnactEvtDataDtls eventDataCreateDetails = 
        procEnactEvtDataDtlsList.dtls.get(i);
      processEnactmentEventDataObj.insert(eventDataCreateDetails);
    
    }
  }
  
  /**
   * Reads the record, sets the flag and writes it back. Only enabling triggers validation;
   * disabling always succeeds once the record exists.
   */
  public static void changeProcessEnactmentStatus(ProcessEnactmentEventKey processEnactmentEventKey, boolean enabled)
      throws AppException, InformationalException {
    
    ProcEnactmentEvtKey processEnactmentEventKeyInf = new ProcEnactmentEvtKey();
    processEnactmentEventKeyInf.procStartEventID = processEnactmentEventKey.processStartEventID;
    
    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();
    
    ProcEnactmentEvtDtls procEnactmentEvtDtls = processEnactmentEventObj.read(processEnactmentEventKeyInf);
    procEnactmentEvtDtls.enabled = enabled;
    
    if (enabled) {      
      
      //Before enabling, we must check the event mapping to make sure they still match the workflow.
      validateProcessEnactmentEvent(processEnactmentEventKey.processStartEventID, procEnactmentEvtDtls.processToStart);
      
    }    
    processEnactmentEventObj.modify(processEnactmentEventKeyInf, procEnactmentEvtDtls);
  }
  
  /**
   * Deletes the mapping rows before the header. Both removals swallow RecordNotFoundException, so
   * deleting an unknown or already-deleted ID completes without error.
   */
  public static void deleteProcessEnactment(ProcessEnactmentEventKey processEnactmentEventKey)
      throws AppException, InformationalException {
    
    ProcEnactmentEvt processEnactmentEvent = ProcEnactmentEvtFactory.newInstance();
    
    ProcEnactmentEvtKey processEnactmentEventKeyInf = new ProcEnactmentEvtKey();
    processEnactmentEventKeyInf.procStartEventID = processEnactmentEventKey.processStartEventID;
    
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance(); 
    
    try {
      processEnactmentEventDataObj.removeByProcessStartEventID(processEnactmentEventKeyInf);
    }
    catch (RecordNotFoundException ef) {
      // DO Nothing
    }
    
    processEnactmentEventKeyInf.procStartEventID = processEnactmentEventKey.processStartEventID; 
    try {
      processEnactmentEvent.remove(processEnactmentEventKeyInf);
    }
    catch (RecordNotFoundException ef) {
      // DO Nothing
    }
    
  }
  
  
  /**
   * Boolean form of the mapping validation for a definition the caller already has. Any
   * AppException from the validator becomes false; exceptions that are not AppExceptions,
   * including those from reading the rows, still propagate.
   */
  public static boolean isProcessEnactmentEventValid(long processStartEventID,
    ProcessDefinition processDefinition) throws AppException, InformationalException {

    ProcEnactmentEvtKey processEnactmentEventKey = new ProcEnactmentEvtKey();
    processEnactmentEventKey.procStartEventID = processStartEventID;
    
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance();
    ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList = 
      processEnactmentEventDataObj.readByProcessStartEventID(processEnactmentEventKey);
    
    try {
      ProcessEnactmentEventValidator.validateProcessEnactmentEventMapping(
        procEnactEvtDataDtlsList, processDefinition);
      return true;
    } catch (AppException ae){      
      return false;
    }
  }
  
  /**
   * Throwing form of the mapping validation, loading the definition by process name. Any failure
   * from the loader is rethrown as an AppException with the process name as its argument.
   */
  public static void validateProcessEnactmentEvent(long processStartEventID,
    String processName) throws AppException, InformationalException {

    ProcessDefinition processDefinition = null;
    try {
      processDefinition = 
        WorkflowModelLoader.getInstance().readProcessDefinition(processName, false);
    } catch(Exception e) {
      //If we don't find a released version, we will throw an exception
      AppException appEx = new AppException(
              WORKFLOW.ID_RELEASED_VERSION_OF_PROCESS_NOT_FOUND, e);
      appEx.arg(processName);
      throw appEx;
    }
    
    // A null definition counts as nothing to check, so the method returns without validating and
    // callers such as changeProcessEnactmentStatus go on to save.
    if (processDefinition == null){
      return;
    }
    
    ProcEnactmentEvtKey processEnactmentEventKey = new ProcEnactmentEvtKey();
    processEnactmentEventKey.procStartEventID = processStartEventID;
    
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance();
    // Reads all mapping rows for this record and passes them together to the validator.
    ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList = 
      processEnactmentEventDataObj.readByProcessStartEventID(processEnactmentEventKey);
    
    //This method throws an exception if invalidated, so no boolean required
    ProcessEnactmentEventValidator.validateProcessEnactmentEventMapping(
        procEnactEvtDataDtlsList, processDefinition);
  }
 
  /**
   * Updates one mapping row after validating it against the attributes the process requires at
   * enactment. The parent record is read first only to learn which process to load, so an unknown
   * procStartEventID fails before any validation.
   */
  public static void modifyProcessEnactmentEventData(ProcessEnactmentEventData processEnactmentEventData)
    throws AppException, InformationalException{

    ProcEnactmentEvtKey processEnactmentEventKey = new ProcEnactmentEvtKey();
    processEnactmentEventKey.procStartEventID = processEnactmentEventData.procStartEventID;
    ProcEnactmentEvt procEnactmentEvt = 
      ProcEnactmentEvtFactory.newInstance();
    ProcEnactmentEvtDtls procEnactmentEvtDtls = procEnactmentEvt.read(processEnactmentEventKey);
    
    ProcessDefinition processDefinition = null;
    try {
      processDefinition = 
        WorkflowModelLoader.getInstance().readProcessDefinition(procEnactmentEvtDtls.processToStart, false);
    } catch(Exception e) {
      //If we don't find a released version, we will throw an exception
      AppException appEx = new AppException(
              WORKFLOW.ID_RELEASED_VERSION_OF_PROCESS_NOT_FOUND, e);
      appEx.arg(procEnactmentEvtDtls.processToStart);
      throw appEx;
    }
    // When the loader returns null, the method returns without validating or saving the mapping.
    if (processDefinition == null){
      return;
    }
    // The required-attribute list and the whole definition are passed to the validator along with
    // the single row being changed.
    List<QualifiedWDOAttributeName> requiredAttributes = processDefinition.getWDOAttributesRequiredAtEnactment();
    
    ProcEnactEvtDataDtls procEnactEvtDataDtls = new ProcEnactEvtDataDtls();
    procEnactEvtDataDtls.procStartEventID = processEnactmentEventData.procStartEventID;
    procEnactEvtDataDtls.procEvtMappingID = processEnactmentEventData.procEvtMappingID;
    procEnactEvtDataDtls.eventField = processEnactmentEventData.eventField;
    procEnactEvtDataDtls.wdoAttribute = processEnactmentEventData.wdoAttribute;
    
    //Again, this will throw an exception if validation fails - no need for checking boolean returned.
    ProcessEnactmentEventValidator.validateEventDataToWDOAttributeMapping(procEnactEvtDataDtls, requiredAttributes, processDefinition);
    
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance();
    // The row is located by procEvtMappingID alone, and the caller's procStartEventID is written
    // into it as given.
    ProcEnactEvtDataKey procEnactEvtDataKey = new ProcEnactEvtDataKey();
    procEnactEvtDataKey.procEvtMappingID = processEnactmentEventData.procEvtMappingID;
    processEnactmentEventDataObj.modify(procEnactEvtDataKey, procEnactEvtDataDtls);
    
  }

  /**
   * Reads one mapping row by its mapping ID and copies its four fields; a missing row surfaces as
   * whatever the data object's read throws.
   */
  public static ProcessEnactmentEventData readProcessEnactmentEventData(
    long processEnactmentEventDataKey) throws AppException, InformationalException{
    
    ProcEnactEvtData processEnactmentEventDataObj = ProcEnactEvtDataFactory.newInstance();
    ProcEnactEvtDataKey procEnactEvtDataKey = new ProcEnactEvtDataKey();
    procEnactEvtDataKey.procEvtMappingID = processEnactmentEventDataKey;
    
    ProcEnactEvtDataDtls procEnactEvtDataDtls = processEnactmentEventDataObj.read(procEnactEvtDataKey);
    
    ProcessEnactmentEventData processEnactmentEventData = new ProcessEnactmentEventData();
    processEnactmentEventData.procStartEventID = procEnactEvtDataDtls.procStartEventID;
    processEnactmentEventData.procEvtMappingID = procEnactEvtDataDtls.procEvtMappingID;
    processEnactmentEventData.eventField = procEnactEvtDataDtls.eventField;
    processEnactmentEventData.wdoAttribute = procEnactEvtDataDtls.wdoAttribute;
    
    return processEnactmentEventData;
    
  }
  
  
  /**
   * Builds one unmapped event data record per attribute of every workflow
   * data object of the named process.
   */
  private static ProcEnactEvtDataDtlsList getProcEnactEvtDataDtlsList(
    String processName, long processStartEventID) throws AppException, InformationalException {
    
    // Used here only to generate mapping IDs; the rows are inserted by the callers, not by this
    // method.
    ProcEnactEvtData procEnactEvtDataObj = ProcEnactEvtDataFactory.newInstance();
    
    ProcEnactEvtDataDtlsList eventDataList = new ProcEnactEvtDataDtlsList();
    
    // The process name is resolved to a definition ID, and the data objects are then fetched for
    // that ID with the flag set to true.
    long processID = WorkflowModelLoader.getInstance().readProcessDefinitionId(processName);
    
    WorkflowDataObjectSummaryDetailsList wdoList =
      ProcessDefinitionSearch.getWorkflowDataObjectDetails(processID, true);
    
    int wdoListSize = wdoList.dtls.size();
    
    for(int i = 0 ; i < wdoListSize ; i++) {
      
      WorkflowDataObjectSummaryDetails currentWDO = 
        wdoList.dtls.item(i);
      
      int attributeListSize = currentWDO.dtls.dtls.size();
      
      // Nested loop: one row per attribute of each data object, so the row count is the sum of the
      // attribute counts and a process with no data objects yields an empty list.
      for(int j = 0 ; j < attributeListSize ; j++) {
        
        WorkflowDataObjectAttributeSummaryDetails currentAttribute = 
          currentWDO.dtls.dtls.item(j);
        
        ProcEnactEvtDataDtls procEnactEvtDataDtls = new ProcEnactEvtDataDtls();
        procEnactEvtDataDtls.procStartEventID = processStartEventID;
        // Each row gets its own newly generated key and no eventField, which is why newly created
        // or modified records hold unmapped attributes.
        procEnactEvtDataDtls.procEvtMappingID = procEnactEvtDataObj.getNewPrimaryKey();
        // A data object named Case with an attribute named status gives the wdoAttribute
        // "Case.status".
        procEnactEvtDataDtls.wdoAttribute = currentWDO.name + "." + currentAttribute.name;
        eventDataList.dtls.addRef(procEnactEvtDataDtls);
      }
    }    
    
    return (eventDataList);
  }

  /**
   * Builds one summary per stored record in input order, adding the process's display name,
   * identifier and version from the definition found for it.
   */
  private static ProcessEnactmentEventSummaryDetailsList getProcessEnactmentEventSummaryDetailsList(
    ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList) throws AppException, InformationalException {
    ProcessEnactmentEventSummaryDetailsList processEnactmentEventSummaryDetailsList = 
        new ProcessEnactmentEventSummaryDetailsList();
    
    int listSize = procEnactmentEvtDtlsList.dtls.size();
    
    for(int i=0; i < listSize; i++) {
      
      ProcEnactmentEvtDtls procEnactmentEvtDtls = 
          procEnactmentEvtDtlsList.dtls.get(i);
      
      // Resolved again for every record, even when several records name the same process.
      ProcessDefinition processDefinition = getProcessDefinition(procEnactmentEvtDtls.processToStart);
      
      ProcessEnactmentEventSummaryDetails processEnactmentEventSummaryDetails = 
          new ProcessEnactmentEventSummaryDetails();
      
      processEnactmentEventSummaryDetails.enabled = procEnactmentEvtDtls.enabled;
      processEnactmentEventSummaryDetails.eventClass = procEnactmentEvtDtls.eventClass;
      processEnactmentEventSummaryDetails.eventType = procEnactmentEvtDtls.eventType;
      processEnactmentEventSummaryDetails.processToStart = procEnactmentEvtDtls.processToStart;
      // The display name follows the locale of the current user, so the same record can show
      // different names to different users.
      processEnactmentEventSummaryDetails.processDisplayName = 
          processDefinition.getDisplayNameForCurrentUserLocale();
      processEnactmentEventSummaryDetails.processStartEventID = procEnactmentEvtDtls.procStartEventID;
      processEnactmentEventSummaryDetails.processID = processDefinition.getIdentifier();
      processEnactmentEventSummaryDetails.processVersionNo = processDefinition.getVersion();
      processEnactmentEventSummaryDetailsList.dtls.addRef(processEnactmentEventSummaryDetails);
      
    }
    
    return processEnactmentEventSummaryDetailsList;  
  }

  /**
   * Looks a process definition up by name in two steps. The first read's exceptions are swallowed
   * so that the fallback can run.
   */
  private static ProcessDefinition getProcessDefinition(
    String processToStart) throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoaderObj = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = null;
    try {
      processDefinition = 
        workflowModelLoaderObj.readProcessDefinition(processToStart, false);
    } catch(Exception e) {
      // Consume this exception because we expect the process can not find,
      // and if the process really can not find, detect it at next piece of code,
      // then an exception will be thrown
    } 
    
    // A non-null result from the first read is returned directly; otherwise
    // getLatestUnreleasedProcessDefinition is tried.
    if (processDefinition != null) {
      return processDefinition; 
    } else {
      // Try to get unreleased version of process
      try {
        processDefinition = workflowModelLoaderObj.getLatestUnreleasedProcessDefinition(processToStart);
        return processDefinition;
      } catch(Exception e) {
        // Only a failure of the fallback is reported, as an AppException with the process name as
        // its argument and the fallback's exception as the cause.
        AppException appEx = new AppException(
            WORKFLOW.ID_RELEASED_OR_UNRELEASED_VERSION_OF_PROCESS_NOT_FOUND, e);
        appEx.arg(processToStart);
        throw appEx;
      }
    }
  }
  
}
