package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcInstOverflowFactory;
import norvora.util.internal.workflow.fact.ProcInstWDODataFactory;
import norvora.util.internal.workflow.intf.ProcInstOverflow;
import norvora.util.internal.workflow.struct.ProcInstIDAndWDONameKey;
import norvora.util.internal.workflow.struct.ProcInstOverflowDtls;
import norvora.util.internal.workflow.struct.ProcInstOverflowInd;
import norvora.util.internal.workflow.struct.ProcInstOverflowReadmultiKey;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtls;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtlsList;
import norvora.util.internal.workflow.struct.ProcInstWDODataKey;
import norvora.util.internal.workflow.struct.ProcInstWDOName;
import norvora.util.internal.workflow.struct.ProcInstWDONameList;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetails;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetailsList;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotList;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Data storage for a fragment of a workflow dataobject snapshot.
 * Delegates to the ProcInstOverflow entity for larger wdo
 * snapshots which exceed the capacity for a single record.
 */
public class ProcInstWDOData extends norvora.util.internal.workflow.base.ProcInstWDOData {

 /**
  * ArrayList to hold the separate Strings that make up the wdo
  * snapshot for persisting into the ProcInstOverflow database
  * table.
  */
  private ArrayList<String> snapshotOverflowDataForInsert;

  /**
   * Overriding the preinsert method from the base class. We take a look
   * at the size of the WDO snapshot. If it exceeds the
   * space available for it in the ProcInstWDOData table, then we will
   * create numerous records in the ProcInstOverflow table to complete
   * persistence of the whole snapshot.
   *
   * @param procInstWDODataDtls all members set for the WDO record
   *                            to be created
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   */
  @Override
  protected void preinsert(ProcInstWDODataDtls procInstWDODataDtls)
    throws AppException, InformationalException {

    // A null snapshot fails here with a NullPointerException, so callers must always set
    // wdoSnapshot before insert.
    String wdoSnapshot = procInstWDODataDtls.wdoSnapshot;

    // The first fragment replaces the snapshot in the main record, so only snapshots longer than
    // 3900 characters are split. One of exactly 3900 is stored whole with overflowInd left as
    // passed in.
    if (wdoSnapshot.length() > 3900) {

      // Set before the base insert so the stored main record tells every read path to fetch and
      // append the ProcInstOverflow rows.
      procInstWDODataDtls.overflowInd = true;

      // The list is held in a field because preinsert cannot store overflow rows keyed to the main
      // record. postinsert writes element 1 onward, and element 0 goes into the main record.
      snapshotOverflowDataForInsert =
        WDOUtil.stringToArrayList(wdoSnapshot);

     // replace the wdo snapshot in the main record with
     // the first of the bits contained in the ArrayList.
     // The other parts of the ArrayList will be persisted
     // in our postinsert.

      procInstWDODataDtls.wdoSnapshot = snapshotOverflowDataForInsert.get(0);

    } // if (wdoSnapshot.length()) ...
  }

  /**
   *
   * Performs application control postinsert logic. We need to persist
   * the overflow records if they have been built from the preinsert method.
   *
   */
  @Override
  protected void postinsert(ProcInstWDODataDtls procInstWDODataDtls)
    throws AppException, InformationalException {

    // The field stays null for short snapshots, so postinsert writes no overflow rows for them.
    if (snapshotOverflowDataForInsert != null &&
        !snapshotOverflowDataForInsert.isEmpty()) {

      persistWDOSnapshotOverflowData(snapshotOverflowDataForInsert,
        procInstWDODataDtls.processInstanceID, procInstWDODataDtls.wdoName);
    }
    // Cleared after every insert so a later short insert on this same object cannot persist
    // fragments left over from an earlier long one.
    snapshotOverflowDataForInsert = null;
  }

  /**
   *
   * Performs application control premodify logic.
   *
   * @param procInstWDODataKey key to the record to be modified
   * @param procInstWDODataDtls all members set for the WDO record
   *                            to be modified
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   */
  @Override
  protected void premodify(ProcInstWDODataKey procInstWDODataKey,
                           ProcInstWDODataDtls procInstWDODataDtls)
    throws AppException, InformationalException {

    // As in preinsert, a null snapshot fails here, and the 3900 limit must match the one used on
    // insert.
    String wdoSnapshot = procInstWDODataDtls.wdoSnapshot;

    // Over the limit, overflow rows are rebuilt here in premodify. Unlike insert, the key already
    // exists, so the rows can be written before the base modify runs.
    if (wdoSnapshot.length() > 3900) {

      // The indicator is set again on every long modify, since the stored record may have been
      // short before.
      procInstWDODataDtls.overflowInd = true;

      // Any existing overflow records for this wdo are removed and the
      // complete set is recreated, rather than updating them one by one.

      ProcInstIDAndWDONameKey key = new ProcInstIDAndWDONameKey();
      key.processInstanceID = procInstWDODataDtls.processInstanceID;
      key.wdoName = procInstWDODataDtls.wdoName;

      // Removal runs before the new rows are inserted, so rows with sequence numbers that a
      // shorter new snapshot no longer uses are also gone. A RecordNotFoundException is swallowed
      // when there were no rows.
      removeAllRecordsForProcessInstanceWDO(key);

      // we are free now to store again the updates

      ArrayList<String> snapshotOverflowData = null;

      // Element 0 stays in the main record and elements 1 onward become overflow rows, the same
      // split as on insert.
      snapshotOverflowData = WDOUtil.stringToArrayList(wdoSnapshot);

      // replace the wdo snapshot in the main record with
      // the first of the bits contained in the ArrayList.

      procInstWDODataDtls.wdoSnapshot = snapshotOverflowData.get(0);

      // Persist all the various overflow records for this wdo name
      // and process instance ID combination

      persistWDOSnapshotOverflowData(snapshotOverflowData,
        procInstWDODataDtls.processInstanceID, procInstWDODataDtls.wdoName);


    } else {

      // we could be updating a record where its size has shrunk to less
      // than that available in the ProcInstWDOData table, so the overflow
      // indicator is reset and any existing overflow records are removed.
      procInstWDODataDtls.overflowInd = false;

      ProcInstIDAndWDONameKey key = new ProcInstIDAndWDONameKey();
      key.processInstanceID = procInstWDODataDtls.processInstanceID;
      key.wdoName = procInstWDODataDtls.wdoName;

      removeAllRecordsForProcessInstanceWDO(key);
    }
  }

  /**
   *
   * Checks for any existing overflow records from the snapshot data,
   * and appends them to the data retrieved from the main record.
   *
   * @param procInstWDODataKey key to the record that was read
   * @param procInstWDODataDtls results set
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   *
   */
  @Override
  protected void postread(ProcInstWDODataKey procInstWDODataKey,
                          ProcInstWDODataDtls procInstWDODataDtls)
    throws AppException, InformationalException {

    // Call the WDO read utility method if we are going to hit the Overflow
    // table asking for records.
    if (procInstWDODataDtls != null
        && procInstWDODataDtls.overflowInd) {

      // read the records from ProcInstOverflow and append the
      // snapshot details to the record just retrieved

      String wdoSnapshot =
        readWDOSnapshotOverflowData(procInstWDODataDtls.wdoSnapshot,
          procInstWDODataDtls.processInstanceID, procInstWDODataDtls.wdoName);

      // replace the current retrieved data with one with the rest of
      // the WDO data.

      procInstWDODataDtls.wdoSnapshot = wdoSnapshot;
    }
  }

  /**
   * After reading all records, check for any wdo that have overflow
   * entries in the ProcInstOverflow table, and append them like the read
   * method. We check the overflow indicator to decide whether or not we
   * should attempt to obtain the relevant records from ProcInstOverflow,
   * and append the result to the contents of the main record.
   *
   * @param procInstWDODataDtlsList result set
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   */
  @Override
  protected void postreadAllRecords(ProcInstWDODataDtlsList procInstWDODataDtlsList)
    throws AppException, InformationalException {
    // The same append as postread, but for every record in the list. Records whose overflowInd is
    // false are left as read.
    ProcInstWDODataDtls procInstWDODataDtls;
    Iterator<ProcInstWDODataDtls> iterator = procInstWDODataDtlsList.dtls.iterator();
    while(iterator.hasNext()){
      procInstWDODataDtls = iterator.next();
      // Only flagged records cost an extra query against ProcInstOverflow, one query per flagged
      // record.
      if(procInstWDODataDtls.overflowInd){
        String wdoSnapshot =
          readWDOSnapshotOverflowData(procInstWDODataDtls.wdoSnapshot,
            procInstWDODataDtls.processInstanceID, procInstWDODataDtls.wdoName);

        procInstWDODataDtls.wdoSnapshot = wdoSnapshot;

      } // if (procInstWDODataDtls.overflowInd) ...
    } // Iterator<ProcInstWDODataDtls>
  }

 /**
  * Returns all of the wdo stored for a single process instance.
  * Just like the read method, we need to check if any overflow records
  * exist for each result, and append those records to the
  * retrieved results.
  *
  * @param processInstanceKey key for retrieving WDO's for a process instance
  * @param procInstWDOSnapshotDetailsList result set object
  *
  * @throws AppException generic exception class
  * @throws InformationalException generic exception class
  */
  @Override
  protected void postgetAllWDODataForOneProcessInstance(
      ProcessInstanceKey processInstanceKey,
      ProcInstWDOSnapshotDetailsList procInstWDOSnapshotDetailsList)
    throws AppException, InformationalException {

    // The process instance ID comes from the key rather than from each row, since every row in
    // this list belongs to that one instance.
    ProcInstWDOSnapshotDetails wdoSnapshotDetails = null;

    // We iterate over each of the results in the list, and check to see
    // if any overflow records exist for each wdo as there is no guarantee that
    // there will be any. The process instance ID and wdo name are used to
    // read the overflow records.

    Iterator<ProcInstWDOSnapshotDetails> iterator =
      procInstWDOSnapshotDetailsList.dtls.iterator();

    while(iterator.hasNext()){

      wdoSnapshotDetails = iterator.next();

      // A flagged row gets its stored first fragment joined with all its overflow fragments, in
      // the order getWDOSnapshot returns them.
      if (wdoSnapshotDetails.overflowInd) {

        String snapshotWithOverflowData =
          readWDOSnapshotOverflowData(wdoSnapshotDetails.wdoSnapshot,
            processInstanceKey.processInstanceID, wdoSnapshotDetails.wdoName);

        wdoSnapshotDetails.wdoSnapshot = snapshotWithOverflowData;

      } // if (wdoSnapshotDetails.overflowInd)
    } // Iterator<ProcInstWDOSnapshotDetails> ..
  }

  /**
   * Reads all of the wdo records associated with an activity, and for
   * each WDO removes any associated overflow records.
   *
   * @param procInstIDAndWDONameKey activity key
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   *
   */
  @Override
  protected void preremoveAllContextWDOForActivity(ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
    throws AppException,
           InformationalException {

    // A fresh entity instance is used to list the WDO names for the activity before any of them
    // are removed.
    norvora.util.internal.workflow.intf.ProcInstWDOData procInstWDOData =
      ProcInstWDODataFactory.newInstance();

    ProcInstWDONameList procInstWDONameList  =
              procInstWDOData.getAllContextWDOForActivity(procInstIDAndWDONameKey);

    int size = procInstWDONameList.dtls.size();
    ProcInstWDOName procInstWdoName = null;

    for(int i = 0; i < size; i++){

      // The caller's key object is reused and its wdoName is overwritten on each pass. After the
      // loop it holds the last name listed, or its original name if the list was empty.
      procInstWdoName = procInstWDONameList.dtls.get(i);
      procInstIDAndWDONameKey.wdoName = procInstWdoName.wdoName;
      // Overflow rows for each WDO are removed unconditionally, without checking overflowInd, and
      // an absent set of rows is tolerated.
      removeAllRecordsForProcessInstanceWDO(procInstIDAndWDONameKey);
    }
  }

  /**
   * Before we remove the main record, we check to see if the
   * ProcInstWDOData instance has any overflow records.
   * If it does - remove them, otherwise do nothing.
   *
   * @param procInstWDODataKey the key to the record to be deleted
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   */
  @Override
  protected void preremove(ProcInstWDODataKey procInstWDODataKey)
    throws AppException, InformationalException {

    // The overflow indicator is read from the stored record, not from the caller, because
    // preremove receives only the key.
    norvora.util.internal.workflow.intf.ProcInstWDOData procInstWDOData =
      ProcInstWDODataFactory.newInstance();

    ProcInstIDAndWDONameKey procInstIDAndWDONameKey =
      new ProcInstIDAndWDONameKey();

    procInstIDAndWDONameKey.processInstanceID = procInstWDODataKey.processInstanceID;
    procInstIDAndWDONameKey.wdoName = procInstWDODataKey.wdoName;

    // The stored flag decides whether a removal is needed, which saves a delete against
    // ProcInstOverflow for records that were never split.
    ProcInstOverflowInd procInstOverflowInd =
            procInstWDOData.readOverflowInd(procInstIDAndWDONameKey);

    if (procInstOverflowInd.overflowInd) {

      // remove any overflow records for this wdo.

      removeAllRecordsForProcessInstanceWDO(procInstIDAndWDONameKey);
    }
  }

  /**
   * Obtains all of the records from the ProcInstOverflow, and returns
   * one long snapshot string.
   *
   * @param wdoSnapshotString the segment of the WDO snapshot stored in the ProcInstWDOData table
   * @param processInstanceID  process instance ID which owns this WDO
   * @param wdoName  wdo name for this record
   *
   * @return Complete snapshot containing original data and overflow records.
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   *
   */
  private static String readWDOSnapshotOverflowData(
      final String wdoSnapshotString, final long processInstanceID,
      final String wdoName) throws AppException, InformationalException {

    // Reassembly relies on getWDOSnapshot returning rows in ascending sequenceNo. Otherwise the
    // fragments would be joined out of order.
    ProcInstOverflow procInstOverflow = ProcInstOverflowFactory.newInstance();

    ProcInstOverflowReadmultiKey procInstOverflowReadmultiKey =
                                    new ProcInstOverflowReadmultiKey();

    procInstOverflowReadmultiKey.processInstanceID = processInstanceID;
    procInstOverflowReadmultiKey.wdoName           = wdoName;

    // Obtain all of the records for the current wdo snapshot.

    ProcInstWDOSnapshotList procInstWDOSnapshotList =
           procInstOverflow.getWDOSnapshot(procInstOverflowReadmultiKey);

    // With no overflow rows the loop is skipped and the result equals the main-record fragment.
    int numberOfRecords = procInstWDOSnapshotList.dtls.size();

    // we must not tamper with original data. we use a stringbuffer, and
    // convert back to a string in our return.

    StringBuffer wdoSnapshotWithOverflowDataStringBuffer =
      new StringBuffer(wdoSnapshotString);

    // Example: a main fragment "A" with overflow rows "B" then "C" returns "ABC".
    for (int i = 0; i < numberOfRecords; i++) {

       wdoSnapshotWithOverflowDataStringBuffer.append(
              procInstWDOSnapshotList.dtls.get(i).wdoSnapshot);
    }

    // return all of the data we have gathered into a single string.

    return wdoSnapshotWithOverflowDataStringBuffer.toString();
  }

  /**
   * Persists each overflow fragment after the first from the list of
   * strings generated by WDOUtil to the ProcInstOverflow table.
   *
   * @param snapshotOverflowData Contains a list of data fragments to store
   * @param processInstanceID process instance ID which owns this WDO
   * @param wdoName wdo name for this record
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   *
   */
  private static void persistWDOSnapshotOverflowData(final ArrayList<String> snapshotOverflowData,
                                                     final long processInstanceID, final String wdoName)
    throws AppException, InformationalException{

    // As this is the method we use for both premodify and postinsert, we
    // don't really care if this is an update or an insert.

    ProcInstOverflow procInstOverflow = ProcInstOverflowFactory.newInstance();

    // One details object is reused for every insert, and its fields are overwritten on each pass.
    ProcInstOverflowDtls procInstOverflowDtls = new ProcInstOverflowDtls();

    // A list of size 0 or 1 inserts nothing, since fragment 0 always lives in the main record.
    int numberOfEntries = snapshotOverflowData.size();

    // the first fragment is held in the main record, so start at the second
    for (int i = 1; i < numberOfEntries; i++) {

        // sequence order is important, as overflow records are read in ascending order.

        procInstOverflowDtls.processInstanceID = processInstanceID;
        procInstOverflowDtls.wdoName           = wdoName;
        procInstOverflowDtls.wdoSnapshot       = snapshotOverflowData.get(i);
        // List element 1 is stored as sequenceNo 0, element 2 as 1, and so on. The numbers are
        // contiguous from zero for each process instance and WDO name.
        procInstOverflowDtls.sequenceNo        = i-1;

        procInstOverflow.insert(procInstOverflowDtls);

    } // for(int i = 1....
  }

  /**
   * Wrapper to do the try-catch for us for the removeAllRecordsForProcessInstanceWDO
   * method to save each method referencing this to repeat the same lines again and again
   *
   * @param procInstIDAndWDONameKey contains key values used for removing all associated overflow records
   *
   * @throws AppException generic exception class
   * @throws InformationalException generic exception class
   *
   */
  private static void removeAllRecordsForProcessInstanceWDO(
    ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
    throws AppException, InformationalException {

    // A RecordNotFoundException from the delete means no overflow rows existed, and it is treated
    // as success. Other exceptions still propagate.
    ProcInstOverflow procInstOverflow = ProcInstOverflowFactory.newInstance();

    try {

      procInstOverflow.removeAllRecordsForProcessInstanceWDO(procInstIDAndWDONameKey);

    } catch (RecordNotFoundException rnfe){
      // no overflow records exist, nothing to remove
    }
  }

} // ProcInstWDOData
