package norvora.util.internal.workflow.impl;

import norvora.util.events.impl.EventHandler;
import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcEnactEvtDataFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtls;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.Configuration;
import norvora.util.resources.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Event listener for determining whenever an event for which processes have 
 * been defined to be enacted for has been encountered, and to process the 
 * enactment.
 */
public class ProcessEnactmentEventHandler implements EventHandler {

  /** {@inheritDoc} */
  public void eventRaised(Event event) throws AppException,
    InformationalException {
    
    // Flag that allows process enactment to be disabled, e.g. in tests.
    String disableEnactment = Configuration.getProperty(
        "norvora.test.disable.enactment");
    
    // Enactment runs unless the property is exactly "true", compared without regard to case.
    if (StringUtil.isNullOrEmpty(disableEnactment)
        || !disableEnactment.equalsIgnoreCase("true")) {
      
      // The cache loader always returns a list, empty when none apply, so this list is not
      // null-checked.
      List<ProcessEnactment> processEnactmentList = 
        ProcessEnactmentEventCache.getProcessesToEnactForEvent(event);
      
      // If there is more than one process to enact, we will have more than one 
      // process enactment object. If no processes to enact, it will be an empty 
      // list.
      for (int i = 0; i < processEnactmentList.size(); i++) {
        
        ProcessEnactment processEnactment = processEnactmentList.get(i);
        
        // Get the details for the events mapping between eventfield and 
        //attribute for the process.
        norvora.util.internal.workflow.intf.ProcEnactEvtData processEnactmentEventData =
          ProcEnactEvtDataFactory.newInstance();

        ProcEnactmentEvtKey processEnactmentEventKey =
          new ProcEnactmentEvtKey();

        processEnactmentEventKey.procStartEventID =
          processEnactment.getProcessStartEventID();

        ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList =
          processEnactmentEventData.readByProcessStartEventID(
              processEnactmentEventKey);

        WorkflowModelLoader workflowModelLoader =
          WorkflowModelLoader.getInstance();

        // The process is started from the definition found for its name.
        long processDefinitionID =
          workflowModelLoader.getProcessDefinitionId(
              processEnactment.getProcessToStart());

        norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
          workflowModelLoader.getProcessDefinition(processDefinitionID);

        norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj =
          ProcessInstanceFactory.newInstance();

        // The instance ID is reserved first so that the WDO data can be stored against it before
        // the process starts.
        long newProcessInstanceID = processInstanceObj.getNewPrimaryKey();

        List<WorkflowDataObjectInstance> listOfDataObjects =
          new ArrayList<WorkflowDataObjectInstance>();

        WorkflowDataObjectInstance engineWorkflowDataObject =
          WDOUtil.createWorkflowEngineWDO(processDefinition.getName());

        // Record the user who raised the event as the enacting user.
        engineWorkflowDataObject.setAttributeData
          ("enactingUser", event.raisedByUser);

        // The engine WDO carries the enacting user, set from the user who raised the event.
        ProcessInstanceWDODataUtil.updateEngineWorkflowDataObject(
          engineWorkflowDataObject, newProcessInstanceID);
 
        Collection<WorkflowDataObjectInstance> wdoMappings = 
          createEnactmentMappingWDOsForEvent(
              processDefinition, event, procEnactEvtDataDtlsList);
        
        if (wdoMappings != null) {
          listOfDataObjects.addAll(wdoMappings);
        }

        ProcessInstanceWDODataUtil.updateWorkflowDataObjects(
          listOfDataObjects, newProcessInstanceID);

        // The process starts only after all WDO data for the instance has been written.
        WorkflowEngine.startProcess(
          processDefinition.getName(), newProcessInstanceID);
      }
    }
  }
  
  /**
   * Factory method for assisting in the creation of the WorkflowDataObjects
   * that contain the mappings required for a top level process to be started.
   * 
   * @param processDefinition
   *         The meta data for the process
   * 
   * @param event
   *         The applicatoin level Event Object that has been raised, and that 
   *         will need to be mapped
   *         
   * @param dataMappingList
   *         The actual data mapping requirements for the process, i.e. what 
   *         parts of the {@code Event} map to what attributes in any 
   *         WorkflowDataObjects.
   *         
   * @return Collection of WDOs that were updated with the mapped event
   *         data according to the data mapping.
   *         
   * @throws AppRuntimeException 
   *         Exception thrown if the event data cannot be mapped into a WDO
   */
  public static Collection<WorkflowDataObjectInstance> 
    createEnactmentMappingWDOsForEvent(
        norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition, 
        Event event, ProcEnactEvtDataDtlsList dataMappingList) {
    
    // This list is changed in place as mappings satisfy it; it is assumed to be a fresh,
    // modifiable copy.
    List<QualifiedWDOAttributeName> requiredAttributes = 
      processDefinition.getWDOAttributesRequiredAtEnactment();

    Map<String, WorkflowDataObjectInstance> wdoMap = 
      new HashMap<String, WorkflowDataObjectInstance>();
    
    Iterator<ProcEnactEvtDataDtls> dataMappingIterator = 
      dataMappingList.dtls.iterator();
    
    // The loop stops early once every required attribute has been mapped, so any mappings after
    // that point are not applied.
    while (dataMappingIterator.hasNext() && !requiredAttributes.isEmpty()) {
      
      ProcEnactEvtDataDtls currentDataMapping = dataMappingIterator.next();

      // The mapping is split at the first dot into WDO name and attribute; a value without a dot
      // makes substring throw.
      String wdoName = currentDataMapping.wdoAttribute.substring(0, 
          currentDataMapping.wdoAttribute.indexOf("."));

      String wdoAttribute = currentDataMapping.wdoAttribute.substring(
          currentDataMapping.wdoAttribute.indexOf(".") + 1);

      WorkflowDataObjectInstance workflowDataObject = wdoMap.get(wdoName);
      
      // Each WDO is loaded once and shared by every mapping that names it.
      if (workflowDataObject == null) {

        // Load the WDO instance from the process definition using the 
        // WDO loader.
        workflowDataObject = 
          WorkflowDataObjectLoader.getInstance(wdoName, 
              processDefinition.getIdentifier(),
                processDefinition.getVersion());

        wdoMap.put(wdoName, workflowDataObject);
      }

      // Depending on the event field, we need to set the data in the WDO
      // attribute so that the enacted process can use it.
      if (currentDataMapping.eventField.equals("EVF2")) {
        
        workflowDataObject.setAttributeData(
            wdoAttribute, Long.toString(event.primaryEventData));
      } else if (currentDataMapping.eventField.equals("EVF3")) {
        
        workflowDataObject.setAttributeData(
            wdoAttribute, Long.toString(event.secondaryEventData));
      } else if (currentDataMapping.eventField.equals("EVF1")) {
        
        workflowDataObject.setAttributeData(wdoAttribute, event.raisedByUser);
      } else {
        
        AppException ae = new AppException(WORKFLOW.RUN_ID_STARTING_PROCESS_FROM_EVENT_INVALID_EVENT_FIELD);
        
        // Source data field
        ae.arg(currentDataMapping.eventField);
        
        // Target process ID
        ae.arg(processDefinition.getIdentifier());

        throw new AppRuntimeException(ae);
      }
      
      // We have found the attribute required at enactment time. Check it. We 
      // don't just remove the qualified attribute from the setter. Instead we 
      // create a new object and compare to the "WDOName.attributeName" that it 
      // is made of.
      QualifiedWDOAttributeName qualifiedWDOAttribute = 
        new QualifiedWDOAttributeName();
      
      qualifiedWDOAttribute.setWDOName(wdoName);
      qualifiedWDOAttribute.setName(wdoAttribute);
      // The removal relies on QualifiedWDOAttributeName equality by WDO name and attribute name;
      // mapped attributes that are not required leave the list unchanged.
      requiredAttributes.remove(qualifiedWDOAttribute);
    }
    
    // Any required attribute left without a mapping stops the process from starting.
    if (!requiredAttributes.isEmpty()) {
      
      AppException ae = new AppException(WORKFLOW.RUN_ID_STARTING_PROCESS_REQUIRED_WDO_ATTRIBUTES_NOT_SET);
      
      // Target process ID
      ae.arg(processDefinition.getIdentifier());
      
      // List of Attributes that were required as specified in the BPD, but
      // that were not mapped from the Event.
      ae.arg(requiredAttributes.toString());

      throw new AppRuntimeException(ae);
    }

    return wdoMap.values();
  }
}
