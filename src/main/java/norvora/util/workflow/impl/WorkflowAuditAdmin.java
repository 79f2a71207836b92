package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.impl.WorkflowXMLProcessor;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.message.WORKFLOW;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.WDOValuesHistoryFactory;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.ActivityInstanceIDExecutionPeriod;
import norvora.util.workflow.struct.ListWDOSnapshot;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.util.workflow.struct.WDOAttributeSnapshotList;
import norvora.util.workflow.struct.WDOSnapshotList;
import norvora.util.workflow.struct.WDOValuesAuditHistory;
import norvora.util.workflow.struct.WDOValuesAuditHistoryList;
import norvora.util.workflow.struct.WDOValuesHistoryDtls;
import norvora.util.workflow.struct.WDOValuesHistoryDtlsList;
import norvora.util.workflow.struct.WDOValuesHistorySearchProcessInstanceCreationTimeDetails;

import java.util.List;

/**
 * Static-only entry point for reading WDO value history; each public method maps persisted history
 * rows into audit structs and inflates the stored snapshot text into WDO and list-WDO structures.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class WorkflowAuditAdmin {

  /**
   * Private constructor keeps the class from being instantiated, since every member is static.
   */
  private WorkflowAuditAdmin() {
  }

  /**
   * Reads from the database the WDO snapshot for the activity instance at the
   * given execution period.
   * 
   * @param activityInstanceID activity instance ID
   * @param executionPeriod execution period
   * @return WDO snapshot for an activity instance and execution period
   * @throws AppException generic application error
   * @throws InformationalException if an informational message exists
   */
  public static WDOValuesAuditHistory getWDOValuesHistory(
      long activityInstanceID, String executionPeriod) throws AppException,
      InformationalException {

    // A fresh entity instance is taken from the factory on each call, so no state is shared
    // between calls.
    norvora.util.workflow.intf.WDOValuesHistory wdoValuesHistory = WDOValuesHistoryFactory.newInstance();
    ActivityInstanceIDExecutionPeriod key = new ActivityInstanceIDExecutionPeriod();
    key.activityInstanceID = activityInstanceID;
    key.executionPeriod = executionPeriod;

    // Stays null only if the read throws, and in that case the method exits by exception, so a
    // normal return is never null.
    WDOValuesAuditHistory wdoValuesAuditHistory = null;
    try {
      // The activity instance ID and execution period together identify at most one history row
      // for this read.
      WDOValuesHistoryDtls dtls = wdoValuesHistory.readByActivityInstanceIDAndExecutionPeriod(key);
      wdoValuesAuditHistory = new WDOValuesAuditHistory();
      wdoValuesAuditHistory.activityInstanceID = dtls.activityInstanceID;
      wdoValuesAuditHistory.creationTime = dtls.creationTime;
      wdoValuesAuditHistory.executionPeriod = dtls.executionPeriod;
      wdoValuesAuditHistory.processInstanceID = dtls.processInstanceID;
      wdoValuesAuditHistory.wdoValuesHistoryID = dtls.wdoValuesHistoryID;
      // Unmarshalling happens inside the try, so only a missing record is translated here; other
      // failures from the snapshot text propagate unchanged.
      wdoValuesAuditHistory.wdoSnapshot = getWDOSnapshotList(dtls.wdoSnapShot);

    } catch (RecordNotFoundException rnfEx) {
      // A missing record becomes an application error that carries both key values, in the same
      // order as the lookup key.
      AppException ex = new AppException(
          WORKFLOW.ID_AUDIT_WDO_VALUES_NOT_FOUND);
      ex.arg(activityInstanceID);
      ex.arg(executionPeriod);
      throw ex;
    }

    return wdoValuesAuditHistory;
  }

  /**
   * Searches for all WDO Values History entries for the given activity
   * instance.
   * 
   * @param activityInstanceID The activity instance ID
   * @return List of WDO Values History entities
   * @throws AppException generic application error
   * @throws InformationalException if an informational message exists
   */
  public static WDOValuesAuditHistoryList searchWDOValuesHistoryByActivityInstance(
      long activityInstanceID) throws AppException, InformationalException {

    // Unlike the single read, a search that finds no rows returns an empty list rather than
    // raising an error.
    ActivityInstanceID searchCriteria = new ActivityInstanceID();
    searchCriteria.activityInstanceID = activityInstanceID;
    norvora.util.workflow.intf.WDOValuesHistory wdoValuesHistory = WDOValuesHistoryFactory.newInstance();
    WDOValuesAuditHistoryList result = new WDOValuesAuditHistoryList();
    WDOValuesAuditHistory dtls;

    WDOValuesHistoryDtlsList valuesHistoryList = wdoValuesHistory.searchByActivityInstanceID(searchCriteria);
    // Pre-sizing to the row count avoids repeated growth when many history rows exist; the result
    // keeps the order the search returned.
    result.dtls.ensureCapacity(valuesHistoryList.dtls.size());

    for (int i = 0; i < valuesHistoryList.dtls.size(); i++) {
      WDOValuesHistoryDtls dtlsInt = valuesHistoryList.dtls.get(i);
      dtls = new WDOValuesAuditHistory();
      dtls.activityInstanceID = dtlsInt.activityInstanceID;
      dtls.creationTime = dtlsInt.creationTime;
      dtls.executionPeriod = dtlsInt.executionPeriod;
      dtls.processInstanceID = dtlsInt.processInstanceID;
      // Each row's snapshot text is unmarshalled on its own, so cost grows with both row count and
      // snapshot size.
      dtls.wdoSnapshot = getWDOSnapshotList(dtlsInt.wdoSnapShot);
      dtls.wdoValuesHistoryID = dtlsInt.wdoValuesHistoryID;
      result.dtls.add(dtls);
    }

    return result;
  }

  /**
   * Searches for all WDO Value History entries for the given process instance.
   * 
   * @param processInstanceID ProcessInstanceID
   * @return WDO Values History list
   * @throws AppException generic application error
   * @throws InformationalException if an informational message exists
   */
  public static WDOValuesAuditHistoryList searchWDOValuesHistoryByProcessInstance(
      long processInstanceID) throws AppException, InformationalException {

    // Same mapping as the activity-instance search, but it collects rows across every activity of
    // the process instance.
    ProcessInstanceID searchCriteria = new ProcessInstanceID();
    searchCriteria.processInstanceID = processInstanceID;
    norvora.util.workflow.intf.WDOValuesHistory wdoValuesHistory = WDOValuesHistoryFactory.newInstance();
    WDOValuesAuditHistoryList result = new WDOValuesAuditHistoryList();
    WDOValuesAuditHistory dtls;

    WDOValuesHistoryDtlsList valuesHistoryList = wdoValuesHistory.searchByProcessInstanceID(searchCriteria);
    result.dtls.ensureCapacity(valuesHistoryList.dtls.size());

    for (int i = 0; i < valuesHistoryList.dtls.size(); i++) {
      WDOValuesHistoryDtls dtlsInt = valuesHistoryList.dtls.get(i);
      dtls = new WDOValuesAuditHistory();
      dtls.activityInstanceID = dtlsInt.activityInstanceID;
      dtls.creationTime = dtlsInt.creationTime;
      dtls.executionPeriod = dtlsInt.executionPeriod;
      dtls.processInstanceID = dtlsInt.processInstanceID;
      dtls.wdoSnapshot = getWDOSnapshotList(dtlsInt.wdoSnapShot);
      dtls.wdoValuesHistoryID = dtlsInt.wdoValuesHistoryID;
      result.dtls.add(dtls);
    }

    return result;
  }

  /**
   * Searches for all WDO Value History entries for the given process instance
   * and period of time.
   * 
   * @param processInstanceID ProcessInstanceID to find
   * @param fromDateAndTime Defines the inferior limit of the search
   * @param toDateAndTime Defines the superior limit of the search
   * @return WDO Values History Dtls List
   * @throws AppException generic application error
   * @throws InformationalException if an informational message exists
   */
  public static WDOValuesAuditHistoryList searchWDOValuesHistoryByProcessInstanceAndDate(
      long processInstanceID, DateTime fromDateAndTime, DateTime toDateAndTime)
      throws AppException, InformationalException {

    // Both bounds are passed as given; whether the creation-time range includes its end points is
    // decided by the entity search, not here.
    WDOValuesHistorySearchProcessInstanceCreationTimeDetails searchCriteria = new WDOValuesHistorySearchProcessInstanceCreationTimeDetails();
    searchCriteria.processInstanceID = processInstanceID;
    searchCriteria.fromDateTime = fromDateAndTime;
    searchCriteria.toDateTime = toDateAndTime;

    norvora.util.workflow.intf.WDOValuesHistory wdoValuesHistory = WDOValuesHistoryFactory.newInstance();
    WDOValuesAuditHistoryList result = new WDOValuesAuditHistoryList();
    WDOValuesAuditHistory dtls;

    // Results are filtered by process instance and creation time together, so a row outside the
    // range is left out even if it belongs to the process.
    WDOValuesHistoryDtlsList wdoValuesHistoryDtlsList = wdoValuesHistory.searchByProcessInstanceIDAndCreationTime(searchCriteria);
    result.dtls.ensureCapacity(wdoValuesHistoryDtlsList.dtls.size());

    for (int i = 0; i < wdoValuesHistoryDtlsList.dtls.size(); i++) {
      WDOValuesHistoryDtls dtlsInt = wdoValuesHistoryDtlsList.dtls.get(i);
      dtls = new WDOValuesAuditHistory();
      dtls.activityInstanceID = dtlsInt.activityInstanceID;
      dtls.creationTime = dtlsInt.creationTime;
      dtls.executionPeriod = dtlsInt.executionPeriod;
      dtls.processInstanceID = dtlsInt.processInstanceID;
      dtls.wdoSnapshot = getWDOSnapshotList(dtlsInt.wdoSnapShot);
      dtls.wdoValuesHistoryID = dtlsInt.wdoValuesHistoryID;
      result.dtls.add(dtls);
    }

    return result;
  }

  /**
   * Takes the string resulting from the marshalling of the WDOSnapshotList
   * structure and creates an inflated WDOSnapshotList.
   * 
   * @param wdoSnapshotString Marshalled WDOSnapshotList structure
   * @return Inflated WDOSnapshotList
   */
  private static WDOSnapshotList getWDOSnapshotList(String wdoSnapshotString) {
    // Create the result structure
    WDOSnapshotList resultSnapshotListStruct = new WDOSnapshotList();
    // Get the datastructures for the xml list
    norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList snapshotListInf = WorkflowXMLProcessor.unmarshalWDOSnapshotList(wdoSnapshotString);

    // Get individual lists of wdos and listwdos
    List<Object> snapshotListInfWDOs = snapshotListInf.getWDOs();
    // Plain WDOs and list WDOs are held apart in the unmarshalled form and are copied into two
    // separate result lists.
    List<Object> snapshotListInfListWDOs = snapshotListInf.getListWDOs();

    // Get the number of wdos and listwdos
    int numSnapshotWDOs = snapshotListInfWDOs.size();
    // An empty list in either part simply gives an empty list in the result.
    int numSnapshotListWDOs = snapshotListInfListWDOs.size();

    // Pre-size the Lists in the container
    resultSnapshotListStruct.wdos.ensureCapacity(numSnapshotWDOs);
    // Capacities are set before the loops, so each list grows at most once.
    resultSnapshotListStruct.listwdos.ensureCapacity(numSnapshotListWDOs);

    // Add wdo snapshots to the result structure
    for (int i = 0; i < numSnapshotWDOs; i++) {
      // Get element
      WDOSnapshot snapshotInf = (WDOSnapshot) snapshotListInfWDOs.get(i);
      // Create wdo snapshots by calling helper method
      norvora.util.workflow.struct.WDOSnapshot snapshotStruct = createStructObjectForWDOSnapshot(snapshotInf);
      // Result order follows the order of the unmarshalled snapshot.
      resultSnapshotListStruct.wdos.add(snapshotStruct);
    }

    // Add list wdo snapshots to result structure
    for (int i = 0; i < numSnapshotListWDOs; i++) {
      // Get the list info xml structure
      ListWDO listWDOInf = (ListWDO) snapshotListInfListWDOs.get(i);
      // Create a ListWDOSnapshot
      ListWDOSnapshot snapshotListWDOStruct = new ListWDOSnapshot();

      // Get the snapshots from the inflated structure
      List<WDOSnapshot> wdosContainedInListWDO = listWDOInf.getWDOs();
      // The size is read from the same list that is iterated, so index j always stays within
      // bounds.
      int numWdos = listWDOInf.getWDOs().size();

      // Pre-size the list
      snapshotListWDOStruct.dtls.ensureCapacity(numWdos);

      // Create a new WDOSnapshot for each element in this ListWDO
      for (int j = 0; j < numWdos; j++) {
        // Each WDO inside a list WDO goes through the same helper as top-level WDOs, so both have
        // identical attribute mapping.
        norvora.util.workflow.struct.WDOSnapshot snapshotStruct = createStructObjectForWDOSnapshot(wdosContainedInListWDO.get(j));
        // Add to structure
        snapshotListWDOStruct.dtls.add(snapshotStruct);
      }
      // Add to result structure
      resultSnapshotListStruct.listwdos.add(snapshotListWDOStruct);
    }

    // Return result
    return resultSnapshotListStruct;
  }

  /**
   * Helper method to create the result struct for a given unmarshalled
   * WDOSnapshot
   * 
   * @param snapshotInfObject Object to use to populate structure
   * @return Populated structure
   */
  private static norvora.util.workflow.struct.WDOSnapshot createStructObjectForWDOSnapshot(
      norvora.util.internal.workflow.snapshot.impl.WDOSnapshot snapshotInfObject) {
    // Create new structobject
    norvora.util.workflow.struct.WDOSnapshot snapshotStruct = new norvora.util.workflow.struct.WDOSnapshot();
    // Set the name in the structure
    snapshotStruct.wdoName = snapshotInfObject.getName();
    // Prepare the list of attributes
    snapshotStruct.attributes = new WDOAttributeSnapshotList();

    // Attributes are copied by name and value only, keeping their order in the snapshot.
    List<WDOAttributeSnapshot> snapshotInfAttributes = snapshotInfObject.getWDOSnapshotAttributes();
    int numAttributes = snapshotInfAttributes.size();
    snapshotStruct.attributes.dtls.ensureCapacity(numAttributes);

    // For each attribute in the WDO create as struct
    for (int j = 0; j < numAttributes; j++) {
      WDOAttributeSnapshot snapshotInfAttribute = snapshotInfAttributes.get(j);

      // Create struct and add attributes to it
      norvora.util.workflow.struct.WDOAttributeSnapshot snapshotAttributeStruct = new norvora.util.workflow.struct.WDOAttributeSnapshot();
      // Values are copied as they are; no type conversion or trimming is done.
      snapshotAttributeStruct.name = snapshotInfAttribute.getName();
      snapshotAttributeStruct.value = snapshotInfAttribute.getValue();

      // Add it to the list of attributes and continue
      snapshotStruct.attributes.dtls.add(snapshotAttributeStruct);
    }

    // The returned struct holds its own attribute list, built fresh on each call.
    return snapshotStruct;
  }
}
