package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;

import java.util.Iterator;
import java.util.List;

/**
 * Creates instances of <code>WorkflowDataObject</code> based on either the
 * WorkflowDataObject name or the processInstanceID.
 *
 */
public final class WorkflowDataObjectLoader {

  /**
   * Prohibit instantiation.
   */
  private WorkflowDataObjectLoader() {

  }

  /**
   * Creates a new instance of WorkflowDataObject with all of the values set to
   * default. This may be otherwise known as a newly initialised WDO or WDO
   * Snapshot.
   *
   * Calls the newInstance method with the processInstanceID.
   *
   * @param wdoName
   * The name of the WorkflowDataObject to be created.
   *
   * @param processInstanceID
   * The processInstanceID to use in discovering the process and WDO
   * definitions.
   *
   * @return The new WDO instance, or a list WDO instance for a list WDO.
   */
  public static Object getNewInstance(final String wdoName,
    final long processInstanceID) {

    // Passing false as topLevel lets a list WDO come back as a WorkflowDataObjectInstanceList
    // rather than a single instance. That is why the return type is Object.
    return newInstance(wdoName, processInstanceID, false);
  }

  /**
   * Creates a new instance of WorkflowDataObject with all of the values set to
   * default. This may be otherwise known as a newly initialised WDO or WDO
   * Snapshot.
   *
   * Retrieves the ProcessInstance DTLs and then calls the newInstance method
   * with the ProcessInstance Dtls.
   *
   * @param wdoName
   * The name of the WorkflowDataObject to be created.
   *
   * @param processInstanceID
   * The processInstanceID to use in discovering the process and WDO
   * definitions.
   *
   * @return The WorkflowDataObjectInstance object correctly initialised.
   */
  public static WorkflowDataObjectInstance getInstance(
    final String wdoName, final long processInstanceID) {

    // The cast always holds, because topLevel true always yields a WorkflowDataObjectInstance,
    // even for a list WDO.
    return (WorkflowDataObjectInstance) newInstance(wdoName,
      processInstanceID, true);
  }

  /**
   * Creates a new instance of WorkflowDataObject with all of the values set to
   * default. This may be otherwise known as a newly initialised WDO or WDO
   * Snapshot.
   *
   * If the topLevel attribute is set to false and the WDO is a list WDO, a
   * list WDO instance is returned.
   *
   * @param wdoName
   * The name of the WorkflowDataObject to be created.
   *
   * @param processInstanceID
   * The processInstanceID to use in discovering the process and WDO
   * definitions.
   *
   * @param topLevel
   * Indicates if the WDO is being loaded at the top level.
   *
   * @return The WorkflowDataObjectInstance object correctly initialised.
   */
  private static Object newInstance(final String wdoName,
    final long processInstanceID, final boolean topLevel) {

    final norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj =
      ProcessInstanceFactory.newInstance();

    final ProcessInstanceKey processInstanceKey =
      new ProcessInstanceKey();
    processInstanceKey.processInstanceID = processInstanceID;

    ProcessInstanceDtls processInstanceDtls;
    try {
      // The process instance is read only to get its process ID and version. A failed or missing
      // read is rethrown unchecked, so callers see AppRuntimeException instead of AppException.
      processInstanceDtls = processInstanceObj.read(processInstanceKey);
    } catch (final AppException ae) {
      throw new AppRuntimeException(ae);
    } catch (final InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    return newInstance(wdoName, processInstanceDtls.processID,
      processInstanceDtls.processVersion, topLevel);
  }

  /**
   * Creates a new instance of WorkflowDataObjectInstance with all of the values
   * set to default. This may be otherwise known as a newly initialised WDO or
   * WDO Snapshot.
   *
   * Calls the newInstance method with the process ID and version
   *
   * @param wdoName
   * The name of the WorkflowDataObject to be created.
   *
   * @param processID
   * The processID to use in discovering the process and WDO definitions.
   *
   * @param processVersion
   * The process version number to use in discovering the process definition.
   *
   * @return The WorkflowDataObjectInstance object correctly initialised.
   */
  public static WorkflowDataObjectInstance getInstance(
    final String wdoName, final long processID, final int processVersion) {

    return (WorkflowDataObjectInstance) newInstance(wdoName, processID,
      processVersion, true);
  }

  /**
   * Creates a new instance of WorkflowDataObject with all of the values set to
   * default. This may be otherwise known as a newly initialised WDO or WDO
   * Snapshot.
   *
   * If the topLevel attribute is set to false and the WDO is a list WDO, a
   * list WDO instance is returned.
   *
   * @param wdoName
   * The name of the WorkflowDataObject to be created.
   *
   * @param processID
   * The processID to use in discovering the process and WDO definitions.
   *
   * @param processVersion
   * The process version number to use in discovering the process definition.
   *
   * @param topLevel
   * Indicates if the WDO is being loaded at the top level.
   *
   * @return The WorkflowDataObjectInstance object correctly initialised.
   */
  private static Object newInstance(final String wdoName,
    final long processID, final int processVersion,
    final boolean topLevel) {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
      workflowModelLoader.getProcessDefinition(processID, processVersion,
        false);

    // The process name is passed only so the not-defined error can name the process.
    return newInstance(wdoName, processDefinition.getName(),
      processDefinition.getWDOs(), topLevel);
  }

  /**
   * Creates a new instance of WorkflowDataObjectInstance with all of the values
   * set to default. This may be otherwise known as a newly initialised WDO or
   * WDO Snapshot.
   *
   * If the WDO being requested is for an indexed List WDO entry, the WDO name
   * for a single instance of the List WDO is used.
   *
   * @param wdoName
   * The name of the WorkflowDataObject to be created.
   *
   * @param processName
   * The name of the process being used as the source of the WDO name.
   *
   * @param workflowDataObjects
   * The set of WDOs for the process from the selected wdoName.
   *
   * @return The WorkflowDataObjectInstance object correctly initialised.
   */
  public static WorkflowDataObjectInstance getInstance(
    final String wdoName, final String processName,
    final List<WDODefinition> workflowDataObjects) {

    // An indexed list entry name, or a parallel list entry name ending in .[entry], never matches
    // a WDODefinition name directly. It is first mapped to the WDO name of a single list element.
    String wdoNameToUse = wdoName;

    // If List WDO check for index or is a Parallel ListWDO it
    // will end with .[entry].
    if (WDOUtil.isListWDOIndex(wdoNameToUse)
      || WDOUtil.isParallelActivityListWDOIndex(wdoNameToUse)) {

      wdoNameToUse = WDOUtil.getWDONameForSingleInstanceofListWDO(wdoName);
    }

    return (WorkflowDataObjectInstance) newInstance(wdoNameToUse,
      processName, workflowDataObjects, true);
  }

  /**
   * Creates a new instance of WorkflowDataObjectInstance with all of the values
   * set to default. This may be otherwise known as a newly initialised WDO or
   * WDO Snapshot.
   *
   * If the topLevel attribute is set to false and the WDO is a list WDO, a
   * list WDO instance is returned.
   *
   * @param wdoName
   * The name of the WorkflowDataObject to be created.
   *
   * @param processName
   * The name of the process definition being used in the error messages.
   *
   * @param workflowDataObjects
   * The set of WDOs being used to get the metadata definition from.
   *
   * @param topLevel
   * Indicates if the WDO is being loaded at the top level.
   *
   * @return The WorkflowDataObjectInstance object correctly initialised.
   */
  private static Object newInstance(final String wdoName,
    final String processName, final List<WDODefinition> workflowDataObjects,
    final boolean topLevel) {

    final Iterator<WDODefinition> wdoIterator =
      workflowDataObjects.iterator();

    WDODefinition wdoMetadata = null;

    while (wdoIterator.hasNext()) {
      final WDODefinition currentWDO = wdoIterator.next();

      // The first definition with an equal name wins, so later duplicates are ignored. Matching is
      // exact and case-sensitive.
      if (currentWDO.getName().equals(wdoName)) {

        wdoMetadata = currentWDO;
        break;
      }
    }

    // When no definition matches, including when the list is empty, an unchecked error is raised.
    // Its arguments are the WDO name, then the process name.
    if (wdoMetadata == null) {

      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_WDO_NOT_DEFINED_IN_PROCESS_DEFINITION);

      ae.arg(wdoName);
      ae.arg(processName);

      throw new AppRuntimeException(ae);
    }

    // A top-level request always gets a single DynamicItemGroup, even for a list WDO. Only a
    // nested list WDO becomes a list instance.
    if (topLevel || !wdoMetadata.getIsListWDO()) {
      return getInstance(wdoMetadata);
    }

    // The list group is created empty and with no attributes. Callers add those from the metadata
    // when they need them.
    return getInstanceOfListWDO(wdoMetadata.getName());
  }

  /**
   * Creates a new instance of WorkflowDataObjectInstance using the
   * DynamicItemGroup with all of the values set to default. This may be
   * otherwise known as a newly initialised WDO or WDO Snapshot.
   *
   * @param wdoMetadata
   * The metadata of the WorkflowDataObjectInstance that is currently being used
   * in the rule.
   *
   * @return The WDO instance set to defaults.
   */
  public static WorkflowDataObjectInstance getInstance(
    final WDODefinition wdoMetadata) {

    WorkflowDataObjectInstance workflowDataObject = null;

    try {
      workflowDataObject = new DynamicItemGroup(wdoMetadata);

      // A definition with null attributes gives an instance that has no attributes, not an error.
      if (wdoMetadata.getAttributes() != null) {

        ((DynamicItemGroup) workflowDataObject).addAttributes(
          wdoMetadata.getAttributes());
      }

      return workflowDataObject;

    } catch (final AppException ae) {
      // The AppException from building the group is rethrown unchecked to keep this method free of
      // checked exceptions.
      throw new AppRuntimeException(ae);
    }

  }

  /**
   * Creates a new DynamicItemListGroup. This list needs to have the attributes
   * added using the metadata when required.
   *
   * @param name
   * The name to set as the name of this list group.
   *
   * @return Returns the DynamicItemListGroup created.
   */
  public static WorkflowDataObjectInstanceList getInstanceOfListWDO(
    final String name) {

    return new DynamicItemListGroup(name);

  }

}
