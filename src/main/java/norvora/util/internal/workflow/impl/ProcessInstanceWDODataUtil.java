package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcInstWDODataFactory;
import norvora.util.internal.workflow.intf.ProcInstWDOData;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.FreeTextAnswer;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.ProcInstIDAndWDONameKey;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtls;
import norvora.util.internal.workflow.struct.ProcInstWDODataKey;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetails;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.rules.ItemBase;
import norvora.util.rules.ItemGroup;
import norvora.util.type.NotFoundIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility class for managing and manipulating Workflow Data Objects (WDO)
 * instances at runtime.
 * 
 */
public final class ProcessInstanceWDODataUtil {

  // Stores all instances of WDOs for each process instance
  // against the process instance id using the ThreadLocal class
  // only one thread can access a ProcessInstanceWDOCache at a time.
  private static ThreadLocal<Map<Long, ProcessInstanceWDOCache>> stWDOInstanceCache
  = new ThreadLocal<Map<Long, ProcessInstanceWDOCache>>() {

    // Each thread gets its own map, so caches are never shared between threads; the synchronized
    // modifier is not what provides this.
    protected synchronized Map<Long, ProcessInstanceWDOCache> initialValue() {
      return new HashMap<Long, ProcessInstanceWDOCache>();
    }
  };

  private ProcessInstanceWDODataUtil() {
  }

  /**
   * Updates an attribute of a process instance Workflow Data Object instance
   * and puts the instance back into the cache.
   * 
   * @param processInstanceID
   * The process instance that this WDO belongs to.
   * @param wdoName
   * The name of the WDO instance to update.
   * @param attributeName
   * The name of the WDO attribute to update.
   * @param attributeValue
   * The new value of the attribute.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static void updateWDOInstanceAttribute(final long processInstanceID,
    final String wdoName,
    final String attributeName, final String attributeValue)
    throws AppException, InformationalException {

    // This call places the instance in the cache, so the cache looked up on the next line is never
    // null here.
    Object wdoInstance = getWDOInstanceObject(processInstanceID, wdoName);
    ProcessInstanceWDOCache processInstanceWDOCache = getProcessInstanceWDOCache(processInstanceID);

    // The cast fails with ClassCastException if wdoName refers to a list WDO, because only single
    // instances can have an attribute set.
    WorkflowDataObjectInstance workflowDataObjectInstance = (WorkflowDataObjectInstance) wdoInstance;
    workflowDataObjectInstance.setAttributeData(attributeName, attributeValue);

    // Add the updated instance back into the cache.
    processInstanceWDOCache.setWDOInstanceObject(workflowDataObjectInstance);
  }

  /**
   * Returns the Workflow Data Object instances for a given Process Instance.
   * The instances are returned as Workflow Data Objects instead of XML
   * snapshots.
   *
   * @param processInstanceID
   * The Process Instance ID to search for.
   * @return List of all process instance variables as DataObjects
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static List<Object> getAllWDOInstancesFromDatabase(
    final long processInstanceID) throws AppException,
    InformationalException {

    List<Object> instanceList = new ArrayList<Object>();

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();
    processInstanceKey.processInstanceID = processInstanceID;

    ProcInstWDOData procInstWDOData = ProcInstWDODataFactory.newInstance();
    ProcInstWDOSnapshotDetailsList detailsList
    = procInstWDOData.getAllWDODataForOneProcessInstance(
      processInstanceKey);

    Iterator<ProcInstWDOSnapshotDetails> iterator = detailsList.dtls.iterator();

    while (iterator.hasNext()) {
      ProcInstWDOSnapshotDetails procInstWDOSnapshotDetails = iterator.next();
      String wdoName = procInstWDOSnapshotDetails.wdoName;

      // Context WDOs are skipped, except for Context_RuntimeInformation
      // which is returned like any other WDO.
      if (wdoName.equals("Context_RuntimeInformation")
        || !wdoName.startsWith("Context_")) {

        Object wdoSnapshotObject
        = WorkflowXMLProcessor.unmarshalUnknownInstance(
          procInstWDOSnapshotDetails.wdoSnapshot);
        instanceList.add(
          createInstanceFromSnapshot(wdoSnapshotObject, processInstanceID, 0,
            ""));
      }
    }
    return instanceList;
  }

  /**
   * Reads a ListWDO instance from the database and returns it as a
   * ListWDO instance. Note that it does not convert the snapshots to
   * actual WorkflowDataObjects.
   *
   * @param processInstanceID
   * The process instance to read.
   * @param listWdoName
   * The name of the list to read.
   * @return The list instance.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static ListWDO readInstanceDataForOneListWDOFromDatabase(
    final long processInstanceID, final String listWdoName)
    throws AppException, InformationalException {

    ProcInstWDODataKey procInstWDODataKey = new ProcInstWDODataKey();
    procInstWDODataKey.processInstanceID = processInstanceID;
    procInstWDODataKey.wdoName = listWdoName;

    ProcInstWDOData procInstWDOData = ProcInstWDODataFactory.newInstance();

    ProcInstWDODataDtls procInstWDODataDetails
      = procInstWDOData.read(procInstWDODataKey);

    Object listWdoSnapshotObject
    = WorkflowXMLProcessor.unmarshalListWDOInstance(
      procInstWDODataDetails.wdoSnapshot);

    return (ListWDO) listWdoSnapshotObject;
  }

  /**
   * Adds each WDO in the collection to the transaction cache. Dirty WDOs are
   * then persisted as snapshots when the {@link #persistCache()} method is
   * called.
   * 
   * @param workflowDataObjects
   * A list of Workflow Data Objects to be persisted
   * @param processInstanceID
   * The Process Instance ID to search for.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static void updateWorkflowDataObjects(
    final Collection<? extends Object> workflowDataObjects,
    final long processInstanceID) throws AppException, InformationalException {
    Iterator<?> iterator = workflowDataObjects.iterator();

    while (iterator.hasNext()) {

      Object object = iterator.next();
      updateWDOInstanceCache(object, processInstanceID, true);
    }
  }

  /**
   * Adds a context Workflow Data Object instance to the transaction cache of
   * its process instance. If no activity instance has been recorded against
   * that cache yet, the given activity instance ID is recorded.
   * 
   * @param workflowDataObjectInstance
   * A Workflow Data Object instance to cache.
   * @param processInstanceID
   * The ID of the Process Instance to which the WDO belongs.
   * @param activityInstanceID
   * The ID of the activity Instance to which the WDO belongs.
   * @param persistWDO
   * Passed on to the cache update.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static void updateContextWorkflowDataObject(
    final WorkflowDataObjectInstance workflowDataObjectInstance,
    final long processInstanceID, final long activityInstanceID,
    final boolean persistWDO)
    throws AppException, InformationalException {

    // The cache is fetched, and created if needed, before the update. The activity check below
    // therefore always has a cache to work on.
    ProcessInstanceWDOCache processInstanceWDOCache
      = getTransactionCache(processInstanceID);

    updateWDOInstanceCache(workflowDataObjectInstance, processInstanceID,
      persistWDO);

    // Only the first recorded non-zero activity instance is kept per process instance cache. Later
    // calls with other IDs do not overwrite it, and a value of 0 counts as "not yet set".
    if (processInstanceWDOCache.getActivityInstanceID() == 0) {
      processInstanceWDOCache.setActivityInstanceID(activityInstanceID);
    }

  }

  /**
   * Called to update the WDO for engine internal use. Engine WDOs do not
   * associate an activity instance with their ProcessInstanceWDOCache.
   * 
   * @param workflowDataObjectInstance
   * A Workflow Data Object instance to persist.
   * @param processInstanceID
   * The ID of the Process Instance to which the WDO belongs.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static void updateEngineWorkflowDataObject(
    final WorkflowDataObjectInstance workflowDataObjectInstance,
    final long processInstanceID)
    throws AppException, InformationalException {

    // Passing activity instance 0 leaves the cache's activity instance unset, so it can still be
    // set by a later context update.
    updateContextWorkflowDataObject(workflowDataObjectInstance,
      processInstanceID, 0, true);
  }

  /**
   * Clears the WDO Cache.
   */
  public static void clearCache() {

    // A fresh map replaces the old one instead of clearing it in place, so code still holding the
    // old map does not see it emptied.
    stWDOInstanceCache.set(new HashMap<Long, ProcessInstanceWDOCache>());
  }

  /**
   * Persist any cached Workflow Data Objects that are dirty, then clear the
   * WDO Cache.
   */
  public static void persistCache() {

    Iterator<ProcessInstanceWDOCache> transactionWDOCacheIterator
      = stWDOInstanceCache.get().values().iterator();

    while (transactionWDOCacheIterator.hasNext()) {

      ProcessInstanceWDOCache processInstanceWDOCache
        = transactionWDOCacheIterator.next();
      persistCache(processInstanceWDOCache);
    }
    // Remove the transaction cache
    clearCache();
  }

  /**
   * Removes the constant WDOs from the cache of the process instance and
   * deletes the context WDOs of the activity instance from the database.
   * Context WDOs are stored with a name in the following format:
   * <p>
   * Context_ plus the context WDO name, plus _ and the Activity Instance ID.
   * <p>
   * So for Activity Instance ID 9999, the Context Deadline WDO would be:
   * <p>
   * Context_Deadline_9999
   * 
   * @param processInstanceID
   * The Process Instance that the context data relates to
   * @param activityInstanceID
   * The Activity Instance ID that the context data relates to.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static void removeContextWDOData(final long processInstanceID,
    final long activityInstanceID) throws AppException, InformationalException {

    // Remove any constant WDO instances from the cache.
    ProcessInstanceWDOCache processInstanceWDOCache
      = getProcessInstanceWDOCache(processInstanceID);

    if (processInstanceWDOCache != null) {
      processInstanceWDOCache.removeConstantWDOs();
    }
    // Remove the context WDOs of the activity instance from the database.
    ProcInstIDAndWDONameKey procInstIDAndWDONameKey
      = new ProcInstIDAndWDONameKey();
    procInstIDAndWDONameKey.processInstanceID = processInstanceID;
    // Builds a LIKE pattern with the underscores escaped (backslash, H2's default LIKE escape) and
    // the name ending at the ID: for activity instance 9999 it is Context\_%\_9999, which matches
    // Context_Deadline_9999 but not Context_Deadline_99990.
    procInstIDAndWDONameKey.wdoName = "Context\\_" + "%\\_"
      + activityInstanceID;

    ProcInstWDOData procInstWDOData = ProcInstWDODataFactory.newInstance();

    // Continue processing if no entry exists.
    try {
      // A RecordNotFoundException means the activity had no context rows, which is a normal
      // outcome here, so it is swallowed and the method returns normally.
      procInstWDOData.removeAllContextWDOForActivity(procInstIDAndWDONameKey);
    } catch (RecordNotFoundException e) {
    }

  }

  /**
   * Returns a Workflow Data Object instance for this process instance.
   * 
   * The instance is taken from the cache if present. Otherwise, if a
   * snapshot exists in the database, an instance is constructed and its
   * attributes populated from the snapshot. If neither exists a new
   * instance is created. The returned instance is added to the cache.
   * 
   * @param processInstanceID
   * Process Instance ID
   * @param wdoName
   * - Workflow data object name
   * @return an instance of this WDO, either a populated WorkflowDataObject,
   * List WorkflowDataObject depending on the type of WDO. An instance read
   * from the database is not dirty (i.e. does not need to be persisted to
   * the db as it exists there already).
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static Object getWDOInstanceObject(final long processInstanceID,
    final String wdoName) throws AppException, InformationalException {

    Object wdoInstanceObject = getWDOInstanceObjectFromCache(processInstanceID,
      wdoName);

    if (wdoInstanceObject == null) {
      // We have to check the db.
      ProcInstWDODataKey procInstKey = new ProcInstWDODataKey();

      procInstKey.processInstanceID = processInstanceID;
      procInstKey.wdoName = wdoName;

      ProcInstWDOData procInstWDOData
        = ProcInstWDODataFactory.newInstance();
      NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

      ProcInstWDODataDtls procInstWDODataDtls
        = procInstWDOData.read(notFoundIndicator, procInstKey);

      if (!notFoundIndicator.isNotFound()) {
        Object wdoSnapshotObject
        = WorkflowXMLProcessor.unmarshalUnknownInstance(
          procInstWDODataDtls.wdoSnapshot);

        // The database version number is carried onto the instance so that a later persist writes
        // back the same versionNo it read.
        wdoInstanceObject = createInstanceFromSnapshot(wdoSnapshotObject,
          processInstanceID, procInstWDODataDtls.versionNo, wdoName);
      }
    } // End recover data from database

    if (wdoInstanceObject == null) {
      // If it cannot be found from the cache or db then we need to get a
      // new instance.
      wdoInstanceObject = WorkflowDataObjectLoader.getNewInstance(wdoName,
        processInstanceID);
    }
    // Add the new instance to the cache.
    updateWDOInstanceCache(wdoInstanceObject, processInstanceID, false);

    return wdoInstanceObject;
  }

  /**
   * Returns a Context Workflow Data Object instance. A context WDO is a
   * special WDO that made up at runtime so is processed differently to the
   * other metadata only WDOs.
   * 
   * @param processInstanceID
   * the Process Instance ID
   * @param activityInstanceID
   * The activity Instance ID to which the context is attached
   * @param processID
   * The Process ID associated with this process instance
   * @param activityID
   * The Activity ID to which the context is attached
   * @param processVersion
   * The process version associated with this process instance
   * @param wdoDefinition
   * The context WDO Definition to be constructed
   * @return the Context WDO instance. Same rules apply as for
   * getWDOInstanceObject().
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  static WorkflowDataObjectInstance getContextWDOInstanceObject(
    final long processInstanceID, final long activityInstanceID,
    final long processID, final long activityID, final int processVersion,
    final WDODefinition wdoDefinition) throws AppException,
    InformationalException {

    WorkflowDataObjectInstance workflowDataObjectInstance = null;

    Object wdoInstanceObject = getWDOInstanceObjectFromCache(processInstanceID,
      wdoDefinition.getName());

    if (wdoInstanceObject == null) {
      // We have to check the db.
      ProcInstWDODataKey procInstKey = new ProcInstWDODataKey();

      procInstKey.processInstanceID = processInstanceID;
      // Context WDO name followed by _[ActivityInstance ID].
      procInstKey.wdoName = wdoDefinition.getName() + "_"
        + String.valueOf(activityInstanceID);

      ProcInstWDOData procInstWDOData
        = ProcInstWDODataFactory.newInstance();
      NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

      ProcInstWDODataDtls procInstWDODataDtls
        = procInstWDOData.read(notFoundIndicator, procInstKey);

      if (!notFoundIndicator.isNotFound()) {
        // Context WDOs are processed differently to other dynamically
        // generated WDOs. The attribute definitions are built from the
        // snapshot before an instance is created from the WDO definition.

        // Get the XML snapshot from the db and unmarshal it.
        WDOSnapshot wdoSnapshot
          = WorkflowXMLProcessor.unmarshalWDOInstance(
            procInstWDODataDtls.wdoSnapshot);

        Iterator<WDOAttributeSnapshot> wdoDetailsIterator
        = wdoSnapshot.getWDOSnapshotAttributes().iterator();

        List<WDOAttributeDefinition> wdoDefinitionAttributes
          = new ArrayList<WDOAttributeDefinition>();
        WDOAttributeSnapshot currentAttribute;
        WDOAttributeDefinition wdoAttributeDefinition;

        // Context Attributes do not have corresponding WorkflowRuntimeReferences
        // in the process model so cannot be resolved from the metadata.
        // Therefore they are added here along with their type info.
        while (wdoDetailsIterator.hasNext()) {
          currentAttribute = wdoDetailsIterator.next();

          wdoAttributeDefinition = new WDOAttributeDefinition();
          wdoAttributeDefinition.setName(currentAttribute.getName());
          wdoAttributeDefinition.setType(
            getContextWDOAttributeType(activityID, processID, processVersion,
              wdoDefinition.getName(),
              currentAttribute.getName()));
          wdoDefinitionAttributes.add(wdoAttributeDefinition);
        }
        // This replaces the attribute list on the passed-in definition object. The types must be
        // set before the loader is asked for an instance, because the instance is built from this
        // definition.
        wdoDefinition.setAttributes(wdoDefinitionAttributes);

        // The class definition has been constructed so get an instance of
        // this class.
        workflowDataObjectInstance
          = WorkflowDataObjectLoader.getInstance(wdoDefinition);

        // The snapshot is walked a second time: the first pass only built the attribute
        // definitions, and values can be set only once the instance exists.
        wdoDetailsIterator = wdoSnapshot.getWDOSnapshotAttributes().iterator();

        while (wdoDetailsIterator.hasNext()) {
          currentAttribute = wdoDetailsIterator.next();
          workflowDataObjectInstance.setAttributeData(
            currentAttribute.getName(), currentAttribute.getValue());
        }
      }
    } else {
      workflowDataObjectInstance = (WorkflowDataObjectInstance) wdoInstanceObject;
    }
    if (workflowDataObjectInstance == null) {
      // If it has not already been built, the persisted snapshot then a new
      // Context Workflow Data Object is required.
      workflowDataObjectInstance
        = WorkflowDataObjectLoader.getInstance(wdoDefinition);
    }
    // Add the new instance to the cache.
    updateWDOInstanceCache(workflowDataObjectInstance, processInstanceID, false);
    // Make sure the workflow data object is not dirty. We do not want it
    // re-stored to the db.
    workflowDataObjectInstance.setDirty(false);
    return workflowDataObjectInstance;
  }

  /**
   * Retrieves an indexed WorkflowDataObject from a ListWorkflowDataObject.
   * 
   * @param processInstanceID
   * the Process Instance ID
   * @param wdoName
   * The name of the List WorkflowDataObject
   * @param itemIndex
   * Index of the WorkflowDataObject in the list to be retrieved
   * @return The WorkflowDataObject at the index specified by itemIndex, or
   * null if there is none.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  static WorkflowDataObjectInstance getWDOInstanceFromList(
    final long processInstanceID, final String wdoName, final int itemIndex)
    throws AppException, InformationalException {

    WorkflowDataObjectInstance workflowDataObjectInstance = null;

    // The cast fails if the cached object under this name is a single WDO rather than a list.
    WorkflowDataObjectInstanceList workflowDataObjectInstanceList
      = (WorkflowDataObjectInstanceList) getWDOInstanceObjectFromCache(
        processInstanceID, wdoName);

    if (workflowDataObjectInstanceList != null) {
      // A negative index is not guarded here; only an index at or beyond the size returns null.
      if (itemIndex < workflowDataObjectInstanceList.size()) {
        workflowDataObjectInstance
          = workflowDataObjectInstanceList.get(itemIndex);
      }
    } else {
      // The list WDO was not in the modified cache. Look for it in the
      // persistent store
      ProcInstWDODataKey procInstKey = new ProcInstWDODataKey();

      procInstKey.processInstanceID = processInstanceID;
      procInstKey.wdoName = wdoName;

      ProcInstWDOData procInstWDOData
        = ProcInstWDODataFactory.newInstance();
      NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

      ProcInstWDODataDtls procInstWDODataDtls
        = procInstWDOData.read(notFoundIndicator, procInstKey);

      if (!notFoundIndicator.isNotFound()) {
        ListWDO listWDOs = WorkflowXMLProcessor.unmarshalListWDOInstance(
          procInstWDODataDtls.wdoSnapshot);

        workflowDataObjectInstanceList
          = (WorkflowDataObjectInstanceList) createInstanceFromSnapshot(
            listWDOs, processInstanceID, procInstWDODataDtls.versionNo, wdoName);

        List<WDOSnapshot> wdoSnapshots = listWDOs.getWDOs();

        // The bound is checked against the snapshot count, which equals the size of the list built
        // from it.
        if (itemIndex < wdoSnapshots.size()) {
          workflowDataObjectInstance
            = workflowDataObjectInstanceList.get(itemIndex);
        }
      }
      // Store object in the transaction cache.
      updateWDOInstanceCache(workflowDataObjectInstanceList, processInstanceID,
        false);
    }
    return workflowDataObjectInstance;
  }

  /**
   * This method is used internally.
   * 
   * Creates a snapshot of either a WDOInstance or ListWDOInstance.
   * 
   * @param wdoInstanceObject
   * The Instance.
   * @param isProcInstWDO
   * Whether or not it is a process WDO.
   * @return The Snapshot
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  public static Object createSnapshotFromInstance(
    final Object wdoInstanceObject,
    final boolean isProcInstWDO)
    throws AppException, InformationalException {

    if (wdoInstanceObject instanceof WorkflowDataObjectInstance) {
      WorkflowDataObjectInstance workflowDataObjectInstance
        = (WorkflowDataObjectInstance) wdoInstanceObject;

      return populateWDOSnapshot(workflowDataObjectInstance, isProcInstWDO);

    }
    WorkflowDataObjectInstanceList workflowDataObjectInstanceList
      = (WorkflowDataObjectInstanceList) wdoInstanceObject;

    // Any object that is not a single WDO instance is assumed to be a list; any other type fails
    // the cast.
    return populateWDOSnapshotList(workflowDataObjectInstanceList, isProcInstWDO);
  }

  /**
   * Persists the dirty instances of the cache into the database.
   * <p>
   * Note: A ProcessInstanceWDOCache consists of all instances of a Workflow
   * Data Object belonging to one Process Instance. A transaction cache is a
   * collection of ProcessInstanceWDOCaches.
   * 
   * @param processInstanceWDOCache
   * The Process Instance Cache to persist.
   */
  private static void persistCache(
    final ProcessInstanceWDOCache processInstanceWDOCache) {

    Iterator<?> wdoInstancesIterator = processInstanceWDOCache.getAllWDOInstances().iterator();

    PersistableWorkflowObject persistableWorkflowObject;

    while (wdoInstancesIterator.hasNext()) {

      persistableWorkflowObject = (PersistableWorkflowObject) wdoInstancesIterator.next();

      if (persistableWorkflowObject.isDirty()) {

        try {
          // All cached instances are written as process WDOs, so constant attributes are always
          // left out of the stored snapshots.
          persistSnapshotObject(processInstanceWDOCache.getProcessInstanceID(),
            persistableWorkflowObject, true);
        } catch (AppException ae) {
          // Checked exceptions are wrapped because persistCache() declares none; the first failure
          // stops the loop and leaves the remaining instances unwritten.
          throw new AppRuntimeException(ae);
        } catch (InformationalException ie) {
          throw new AppRuntimeException(ie);
        }
      }
    }
  }

  /**
   * Persists a snapshot to the database.
   * 
   * <p>
   * Note: Reads the database to see if an instance is already there. If it
   * is, the row is modified. If not, a new row is inserted.
   * 
   * @param processInstanceID
   * The ID of the Process Instance to which the WDO belongs.
   * @param wdoInstanceObject
   * An instance of a Workflow Data Object to be persisted
   * @param isProcInstWDO
   * boolean value indicating if this is a process WDO; if so, constant
   * attributes are left out of the snapshot.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  private static void persistSnapshotObject(final long processInstanceID,
    final Object wdoInstanceObject, final boolean isProcInstWDO)
    throws AppException, InformationalException {

    String wdoName = null;
    Object wdoSnapshotObject
      = createSnapshotFromInstance(wdoInstanceObject, isProcInstWDO);

    if (wdoSnapshotObject instanceof WDOSnapshot) {
      wdoName = ((WDOSnapshot) wdoSnapshotObject).getName();
    } else {
      wdoName = ((ListWDO) wdoSnapshotObject).getName();
    }

    ProcInstWDODataKey procInstKey = new ProcInstWDODataKey();

    procInstKey.processInstanceID = processInstanceID;

    ProcInstWDOData procInstWDOData = ProcInstWDODataFactory.newInstance();

    ProcInstWDODataDtls procInstWDODataDtls = new ProcInstWDODataDtls();

    if (isContextWDO(wdoName)) {

      procInstWDODataDtls.isContextWDO = true;

      ProcessInstanceWDOCache processInstanceCache
        = getTransactionCache(processInstanceID);
      // The suffix comes from the activity instance recorded on the process instance cache, not
      // from the WDO. If no activity was ever recorded (engine WDOs pass 0), the name ends in _0.
      String contextWDOKey
        = Long.toString(processInstanceCache.getActivityInstanceID());

      // Context_RuntimeInformation is stored under its plain name and never gets the activity
      // instance suffix; every other context WDO is stored as Context_<Name>_<activityInstanceID>,
      // e.g. Context_Deadline_9999.
      if (!"Context_RuntimeInformation".equals(wdoName)) {
        wdoName = wdoName + '_' + contextWDOKey;
        // Change context WDO name to include the activity instance ID
        // appended to the context WDO name. So:
        // Context_ContextWDOName_ActivityInstanceID
        ((WDOSnapshot) wdoSnapshotObject).setName(wdoName);
      }
    }

    procInstKey.wdoName = wdoName;

    procInstWDODataDtls.overflowInd = false;
    procInstWDODataDtls.processInstanceID = processInstanceID;
    procInstWDODataDtls.wdoName = wdoName;
    procInstWDODataDtls.wdoSnapshot
      = WorkflowXMLProcessor.marshalUnknownInstance(wdoSnapshotObject);
    procInstWDODataDtls.versionNo
      = ((PersistableWorkflowObject) wdoInstanceObject).getVersionNo();

    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

    // The row is read only to decide between insert and modify; its contents are not used.
    procInstWDOData.read(notFoundIndicator, procInstKey);

    if (notFoundIndicator.isNotFound()) {

      procInstWDOData.insert(procInstWDODataDtls);
    } else {
      procInstWDOData.modify(procInstKey, procInstWDODataDtls);
    }
  }

  /**
   * Retrieves a Workflow Data Object from cache if one exists and returns
   * it. If one does not exist then null is returned.
   * 
   * @param processInstanceID
   * the Process Instance ID
   * @param wdoName
   * name of the WDO
   * @return the retrieved WorkFlowDataObject or ListWorkFlowDataObject
   */
  private static Object getWDOInstanceObjectFromCache(
    final long processInstanceID,
    final String wdoName) {
    ProcessInstanceWDOCache transactionWDOCache
      = getTransactionCache(processInstanceID);
    // The cache is created for this process instance even when it is only being queried, so a
    // lookup alone adds an empty per-process cache to the map.
    return transactionWDOCache.getWDOInstanceObject(wdoName);
  }

  /**
   * Returns the transaction cache for the current process instance. One is
   * created if it does not already exist.
   * 
   * @param processInstanceID
   * The Process Instance ID
   * @return the transaction cache.
   */
  private static ProcessInstanceWDOCache getTransactionCache(
    final long processInstanceID) {
    Map<Long, ProcessInstanceWDOCache> wdoCache = stWDOInstanceCache.get();

    ProcessInstanceWDOCache transactionWDOCache
      = getProcessInstanceWDOCache(processInstanceID);

    // If the transaction cache has not been initialised then we must
    // create one to store the Process Instance WDOs.
    if (transactionWDOCache == null) {
      // We have not got a transaction cache so have to initialize one.
      transactionWDOCache
        = new ProcessInstanceWDOCache(processInstanceID);
      // Place it into the cache.
      wdoCache.put(processInstanceID, transactionWDOCache);
    }

    return transactionWDOCache;
  }

  /**
   * Returns the cache of the given process instance.
   * 
   * @param processInstanceID
   * The Process Instance ID
   * @return the ProcessInstanceWDOCache for the ID, or null if it does not
   * exist.
   */
  private static ProcessInstanceWDOCache getProcessInstanceWDOCache(
    final long processInstanceID) {
    Map<Long, ProcessInstanceWDOCache> wdoCache = stWDOInstanceCache.get();

    // initialValue always supplies a map, so null could only appear if the ThreadLocal had been
    // set to null.
    if (wdoCache != null) {

      return wdoCache.get(processInstanceID);
    }
    return null;
  }

  /**
   * Adds the Workflow Data Object instance to the cache where they are held
   * until persisted.
   * 
   * @param wdoInstanceObject
   * the WDO to be added to the transaction cache of process instance WDOs
   * @param processInstanceID
   * The Process Instance ID
   * @param persistWDO
   * not used.
   */
  private static void updateWDOInstanceCache(final Object wdoInstanceObject,
    final long processInstanceID, final boolean persistWDO) {
    ProcessInstanceWDOCache processInstanceWDOCache
      = getTransactionCache(processInstanceID);
    processInstanceWDOCache.setWDOInstanceObject(wdoInstanceObject);
  }

  /**
   * Recreates the WDO instance from a snapshot returned from the database.
   * The result can be either a ListWDO Instance or a WorkflowDataObject
   * Instance. A ListWDO instance is a snapshot of a collection of WDO.
   * 
   * @param wdoSnapshotObject
   * The object snapshot to be converted to an instance.
   * @param processInstanceID
   * the Process Instance ID
   * @param versionNo
   * Version number of the WDO we are creating the instance for.
   * @param wdoName
   * name of the collection WDO, used when the collection is empty.
   * @return The WDO instance.
   */
  private static Object createInstanceFromSnapshot(
    final Object wdoSnapshotObject,
    final long processInstanceID, final int versionNo,
    final String wdoName) {
    Object wdoInstanceObject;

    if (wdoSnapshotObject instanceof WDOSnapshot) {
      // Snapshot is a Workflow Data Object Snapshot.
      WDOSnapshot wdoSnapshot = (WDOSnapshot) wdoSnapshotObject;

      WorkflowDataObjectInstance workflowDataObjectInstance
        = WorkflowDataObjectLoader.getInstance(wdoSnapshot.getName(),
          processInstanceID);

      Iterator<WDOAttributeSnapshot> wdoAttributeIterator
      = wdoSnapshot.getWDOSnapshotAttributes().iterator();

      while (wdoAttributeIterator.hasNext()) {

        WDOAttributeSnapshot wdoAttributeSnapshot
          = wdoAttributeIterator.next();

        workflowDataObjectInstance.setAttributeData(
          wdoAttributeSnapshot.getName(), wdoAttributeSnapshot.getValue());
      }
      // Instances rebuilt from the database start clean, so they are not written back unchanged;
      // the version number is kept for the later modify.
      workflowDataObjectInstance.setDirty(false);
      workflowDataObjectInstance.setVersionNo(versionNo);

      wdoInstanceObject = workflowDataObjectInstance;

    } else { // collection of WorkFlowDataObjects Snapshot.

      ListWDO listWDOs = (ListWDO) wdoSnapshotObject;
      int numberOfWDOs = listWDOs.getWDOs().size();
      WDOSnapshot wdoSnapshot;

      WorkflowDataObjectInstance workflowDataObjectInstance;
      WorkflowDataObjectInstanceList workflowDataObjectInstanceList = null;

      if (numberOfWDOs > 0) {
        // The list's type name is taken from the first element's snapshot name; wdoName is used
        // only when the list is empty.
        wdoSnapshot = listWDOs.getWDOs().get(0);
        workflowDataObjectInstanceList
          = WorkflowDataObjectLoader.getInstanceOfListWDO(wdoSnapshot.getName());
      } else {
        workflowDataObjectInstanceList
          = WorkflowDataObjectLoader.getInstanceOfListWDO(wdoName);
      }

      // The list is now setup.
      for (int i = 0; i < numberOfWDOs; i++) {

        wdoSnapshot = listWDOs.getWDOs().get(i);

        workflowDataObjectInstance
          = WorkflowDataObjectLoader.getInstance(wdoSnapshot.getName(),
            processInstanceID);

        Iterator<WDOAttributeSnapshot> wdoAttributeIterator
        = wdoSnapshot.getWDOSnapshotAttributes().iterator();

        while (wdoAttributeIterator.hasNext()) {

          WDOAttributeSnapshot wdoAttributeSnapshot
            = wdoAttributeIterator.next();

          workflowDataObjectInstance.setAttributeData(
            wdoAttributeSnapshot.getName(), wdoAttributeSnapshot.getValue());
        }
        // List elements are not marked clean or given a version individually; only the list itself
        // is.
        workflowDataObjectInstanceList.add(workflowDataObjectInstance);
      }
      workflowDataObjectInstanceList.setDirty(false);
      workflowDataObjectInstanceList.setVersionNo(versionNo);
      wdoInstanceObject = workflowDataObjectInstanceList;
    }
    return wdoInstanceObject;
  }

  /**
   * Private Method.
   * Returns a WDOSnapshot.
   *
   * @param workflowDataObjectInstance
   * the instance to create the snapshot from.
   * @param isProcInstWDO
   * <code>true</code> to leave constant attributes out of the snapshot.
   * @return the snapshot.
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  private static WDOSnapshot populateWDOSnapshot(
    final WorkflowDataObjectInstance workflowDataObjectInstance,
    final boolean isProcInstWDO)
    throws AppException, InformationalException {

    WDOSnapshot wdoSnapshot = new WDOSnapshot();

    wdoSnapshot.setName(workflowDataObjectInstance.getName());

    ItemGroup currentItemGroup = (ItemGroup) workflowDataObjectInstance;

    // Use ItemGroup interface to populate Snapshot
    ArrayList<ItemBase> availableDataItems = currentItemGroup.getItemsAvailable();
    int availableDataItemsSize = availableDataItems.size();

    ItemBase currentDataItem;
    WDOAttributeSnapshot wdoAttributeSnapshot;
    boolean constantAttribute;

    for (int j = 0; j < availableDataItemsSize; j++) {

      currentDataItem = availableDataItems.get(j);

      // Only attributes that hold data go into the snapshot. Unset items are left out, so they are
      // not restored when the snapshot is read back.
      if (workflowDataObjectInstance.hasAttributeData(currentDataItem.getName())) {

        // For the instances associated with the process instance WDO
        // definition we do not need to store attributes marked as constant.
        // The attribute will be part of the immutable workflow process.
        constantAttribute
          = workflowDataObjectInstance.isAttributeConstant(currentDataItem.getName());

        // Constant attributes are dropped only for process WDOs; otherwise they are stored like
        // any other attribute.
        if (constantAttribute && isProcInstWDO) {
          continue;
        }
        wdoAttributeSnapshot = new WDOAttributeSnapshot();
        wdoAttributeSnapshot.setName(currentDataItem.getName());
        wdoAttributeSnapshot.setValue(
          workflowDataObjectInstance.getAttributeData(
            currentDataItem.getName()));
        wdoSnapshot.getWDOSnapshotAttributes().add(wdoAttributeSnapshot);
      }
    }
    // Sort the attributes so that comparison operations will always work
    // when checking if the newly generated attributes have changed or not by
    // the process.
    Collections.sort(wdoSnapshot.getWDOSnapshotAttributes());
    return wdoSnapshot;
  }

  /**
   * Creates a collection to persist based on a collection instance.
   *
   * @param workflowDataObjectInstanceList
   * the ListWorkflowDataObjectInstance
   * @param isProcInstWDO
   * <code>true</code> to leave constant attributes out of the snapshots.
   * @return the new snapshot
   * @throws AppException
   * Generic application exception.
   * @throws InformationalException
   * Base class for all localizable exceptions. Allows an exception to contain
   * one or more informationals. They may be retrieved in an iterative
   * fashion.
   */
  private static ListWDO populateWDOSnapshotList(
    final WorkflowDataObjectInstanceList workflowDataObjectInstanceList,
    final boolean isProcInstWDO)
    throws AppException, InformationalException {

    ListWDO listWDOs = new ListWDO();

    listWDOs.setName(workflowDataObjectInstanceList.getName());
    // Create a snapshot and a snapshot array to store the WDO Arrays
    // attributes.
    List<WDOSnapshot> listWDOArray = new ArrayList<WDOSnapshot>();
    WDOSnapshot wdoSnapshot;
    Iterator<WorkflowDataObjectInstance> listIterator
    = workflowDataObjectInstanceList.getIterator();

    // Get the indexed element from the List
    while (listIterator.hasNext()) {

      WorkflowDataObjectInstance workflowDataObjectInstance
        = listIterator.next();

      wdoSnapshot = populateWDOSnapshot(workflowDataObjectInstance, isProcInstWDO);

      // populateWDOSnapshot never returns null, so every element contributes a snapshot.
      if (wdoSnapshot != null) {
        listWDOArray.add(wdoSnapshot);
      }
    }
    listWDOs.setWDOs(listWDOArray);

    return listWDOs;
  }

  /**
   * This method is used to create WDO attribute metadata at runtime for
   * Context WDO attributes.
   * 
   * @param activityID
   * The Activity ID that triggered the WDO creation
   * @param processID
   * The Process ID to which the real process instance of the context
   * relates.
   * @param processVersion
   * The version number of the process that contains this workflow
   * @param wdoName
   * The name of the Context WDO
   * @param attributeName
   * The name of the Context WDO Attribute for which a type is required.
   * @return The Adaptor domain type of the attribute, or null if it is not
   * known.
   * 
   * Note: For Event WDOs the type is resolved using the WDOUtil method
   * getEventWDOAttributePrimitiveType() and then
   * getPrimitiveToDomain().
   */
  private static String getContextWDOAttributeType(final long activityID,
    final long processID, final int processVersion,
    final String wdoName, final String attributeName) {
    if ("Context_Decision".equals(wdoName)) {
      // get decision activity, get it's question and then its answers
      ProcessDefinition processDefinition
      = WorkflowModelLoader.getInstance().getProcessDefinition(processID,
        processVersion);
      Activity activity = processDefinition.getActivity(activityID);
      DecisionActivity decisionActivity;
      // Any activity that is not a DecisionActivity is assumed to be a ParallelActivity. Any other
      // activity type fails the cast.
      if (activity instanceof DecisionActivity) {
        decisionActivity = (DecisionActivity) activity;
      } else {
        // parallel activity
        decisionActivity = ((ParallelActivity) activity).getDecisionActivity();
      }
      if (decisionActivity.getQuestion().getFreeTextAnswer() != null) {
        FreeTextAnswer freeTextAnswer = decisionActivity.getQuestion().getFreeTextAnswer();
        return freeTextAnswer.getType();
      }
      // Decisions without a free-text answer are stored as a BOOLEAN answer.
      return "BOOLEAN";
    } else if ("Context_Result".equals(wdoName)) {
      // get automatic activity, get the automatic process and then result
      // wdo definition for qualified name
      ProcessDefinition processDefinition
      = WorkflowModelLoader.getInstance().getProcessDefinition(processID,
        processVersion);
      AutomaticActivity automaticActivity = (AutomaticActivity) processDefinition.getActivity(activityID);
      QualifiedWDOAttributeName qualifiedWDOAttributeName
        = new QualifiedWDOAttributeName("Context_Result" + "." + attributeName);
      return WDOUtil.getResultWDOAttributeType(automaticActivity,
        qualifiedWDOAttributeName);
    }

    else if ("Context_Event".equals(wdoName)) {

      // for event it is slightly different.
      QualifiedWDOAttributeName eventWDOAttribute
        = new QualifiedWDOAttributeName(wdoName
          + "." + attributeName);
      Class<?> attributeClass = WDOUtil.getEventWDOAttributePrimitiveType(eventWDOAttribute);
      return MappingConstants.getPrimitiveToDomain(attributeClass);

    } else if ("Context_Deadline".equals(wdoName)) {
      // Any other Context_Deadline attribute falls through to null, like an unknown context WDO
      // name.
      if (attributeName.equals("deadlineExpired")) {
        return "BOOLEAN";
      } else if (attributeName.equals("deadlineExpiryTime")) {
        return "DATETIME";
      }
    } else if ("Context_Error".equals(wdoName)) {
      // for error wdo look up the error attribute type from the static
      // definition
      return ErrorWDOBuilder.getAttributeDomainType(attributeName);
    }
    return null;
  }

  /**
   * Indicates whether a WDO is a Context WDO.
   * 
   * @param wdoName - name of the WDO that should be checked
   * @return <code>true</code> if is the context WDO, <code>false</code>
   * otherwise.
   */
  private static boolean isContextWDO(final String wdoName) {

    // Any name with the "Context_" prefix counts as a context WDO, including
    // Context_RuntimeInformation.
    return wdoName.startsWith("Context_");
  }

}
