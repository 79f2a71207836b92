package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.PersistableWorkflowObject;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstanceList;
import norvora.util.internal.workflow.impl.WorkflowDataObjectLoader;
import norvora.util.internal.workflow.impl.WorkflowEngine;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.metadata.impl.TargetAttribute;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.jms.NorvoraDestination;
import norvora.util.jms.MessageType;
import norvora.util.jmx.NorvoraJMXUtil;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.Configuration;
import norvora.util.resources.StringUtil;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.DateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class defines the operations for enacting new process instances.
 *
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public final class EnactmentService {

  private EnactmentService() {

  }

  /**
   * Start a new process instance.
   *
   * @param processName
   *          the name of the process definition from which to create the
   *          process instance.
   * @param enactmentStructs
   *          the structs to be used to set the initial data for the new
   *          process instance that is to be enacted.
   * @return the Id of the newly created process instance.
   * @throws AppException
   *           if any business error occurs during process enactment.
   * @throws InformationalException
   *           if any business warning occurs during process enactment.
   */
  public static long startProcess(String processName,
    List<? extends Object> enactmentStructs) throws AppException,
    InformationalException {

    // The cache is cleared in finally so that WDO data from this enactment does not remain cached
    // after either a success or an exception.
    try {
      return startProcessWithJMX(processName, enactmentStructs,
        (NodeList) null, false);
    } finally {
      ProcessInstanceWDODataUtil.clearCache();
    }
  }

  /**
   * Start a new process instance using a process enactment XML document.
   * The <code>name</code> attribute of the root element gives the process
   * name and each child element holds the data of one WDO, with one child
   * element per attribute. List WDOs contain <code>list-item</code>
   * elements, each holding the attributes of one list entry.
   *
   * @param processEnactmentXML
   *          a <code>Document</code> containing the enactment data for the
   *          process instance to be enacted.
   *
   * @return the <code>Document</code> that is passed in, with the
   *         <code>instance-id</code> attribute of the root element set to
   *         the Id of the newly created process instance.
   *
   * @throws AppException
   *           if any business error occurs during process enactment.
   * @throws InformationalException
   *           if any business warning occurs during process enactment.
   */
  public static Document startProcess(Document processEnactmentXML)
    throws AppException, InformationalException {

    // The cache is cleared in finally, as in the struct-based overload, on every exit path.
    try {
      final Element rootElement = processEnactmentXML
        .getDocumentElement();
      final String processName = rootElement.getAttribute("name");
      // Only the child nodes of the root element are passed on; other nodes such as text or
      // whitespace are skipped later by their node type.
      final long processInstanceID = startProcessWithJMX(processName, null,
        processEnactmentXML.getDocumentElement().getChildNodes(), false);
      // The same document object is updated and returned, so the caller's reference also sees the
      // instance-id attribute.
      rootElement.setAttribute("instance-id",
        Long.toString(processInstanceID));

      return processEnactmentXML;
    } finally {
      ProcessInstanceWDODataUtil.clearCache();
    }
  }

  /**
   * Start a new process instance in V3 compatibility (synchronous) mode.
   *
   * @param processName
   *          the name of the process definition from which to create the
   *          process instance.
   * @param enactmentStructs
   *          the structs to be used to set the initial data for the new
   *          process instance that is to be enacted.
   * @return the Id of the newly created process instance.
   * @throws AppException
   *           if any business error occurs during process enactment.
   * @throws InformationalException
   *           if any business warning occurs during process enactment.
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static long startProcessInV3CompatibilityMode(
    String processName, List<? extends Object> enactmentStructs)
    throws AppException, InformationalException {

    try {
      return startProcessWithJMX(processName, enactmentStructs,
        (NodeList) null, true);
    } finally {
      ProcessInstanceWDODataUtil.clearCache();
    }
  }

  private static long startProcessWithJMX(
    final String processName,
    final List<? extends Object> enactmentStructs,
    final NodeList enactmentWDOsXML,
    final boolean v3CompatibilityMode)
    throws AppException, InformationalException {

    try {
      // The enactment runs inside a JMX recording, labelled with the process name and the program
      // user, so that its timing is recorded per process.
      return ((Long) NorvoraJMXUtil.runAndRecord(new Callable<Long>() {

        @Override
        public Long call() throws AppException, InformationalException {

          return Long.valueOf(EnactmentService.startProcess(processName,
            enactmentStructs, enactmentWDOsXML, v3CompatibilityMode));
        }
      }, "[WPE]Process Name=" + processName + '-'
        + "startProcess",
        TransactionInfo.getProgramUser())).longValue();
    } catch (NorvoraJMXUtil.CallableException ce) {
      // AppException and InformationalException thrown by the enactment are rethrown as they are;
      // any other cause is wrapped in an unchecked RuntimeException.
      throw ce.rethrow();
    }
  }

  private static long startProcess(String processName,
    List<? extends Object> enactmentStructs,
    NodeList enactmentWDOsXML, boolean v3CompatibilityMode)
    throws AppException, InformationalException {

    // The instance Id is allocated first so that the process instance row, the cached data and the
    // queued message all use the same key.
    final ProcessInstance processInstanceObj = ProcessInstanceFactory
      .newInstance();
    // get the processInstanceID
    final long newProcessInstanceID = processInstanceObj
      .getNewPrimaryKey();

    // Create a record in the PROCESSINSTANCE table for this instance
    createProcessInstance(processName, newProcessInstanceID,
      v3CompatibilityMode);

    // Enactment is skipped when norvora.test.disable.enactment is "true".
    final String disableEnactment = Configuration
      .getProperty("norvora.test.disable.enactment");

    // Enactment runs unless the property is set to "true" in any letter case; when it is, the
    // process instance row still exists but no data objects are built and nothing is queued, and
    // the new Id is still returned.
    if (StringUtil.isNullOrEmpty(disableEnactment)
      || disableEnactment.equalsIgnoreCase("true") == false) {

      final List<PersistableWorkflowObject> listOfDataObjects = new ArrayList<PersistableWorkflowObject>();

      // Create the workflow engine workflow data object
      final WorkflowDataObjectInstance engineWorkflowDataObject = WDOUtil
        .createWorkflowEngineWDO(processName);

      // Set the Id of the program user that is doing the enactment
      engineWorkflowDataObject.setAttributeData("enactingUser",
        TransactionInfo.getProgramUser());

      // Update the WDO data in the workflow data caches
      ProcessInstanceWDODataUtil.updateEngineWorkflowDataObject(
        engineWorkflowDataObject, newProcessInstanceID);

      // Create the data objects
      Collection<PersistableWorkflowObject> wdoMappings = null;

      // XML input takes precedence over the struct list; only one of the two is used for a given
      // enactment.
      if (enactmentWDOsXML != null) {
        // Create WDOs from enactment XML input
        wdoMappings = createEnactmentMappingWDOs(processName,
          enactmentWDOsXML);
      } else {
        // Create WDOs from enactment structs input
        wdoMappings = createEnactmentMappingWDOs(processName,
          enactmentStructs);
      }

      // The struct path returns null when the process defines no enactment mappings, so that case
      // adds no data objects.
      if (null != wdoMappings) {
        listOfDataObjects.addAll(wdoMappings);
      }

      // Update the WDO data in the workflow data caches
      ProcessInstanceWDODataUtil.updateWorkflowDataObjects(
        listOfDataObjects, newProcessInstanceID);

      // In synchronous mode the engine is driven directly within this call and the cache is not
      // persisted here; otherwise the cached data is persisted first and a message is queued so
      // that the process starts after this call returns.
      if (v3CompatibilityMode) {

        WorkflowEngine.startProcess(processName, newProcessInstanceID,
          true);
      } else {

        // Persist all WDOs in cache
        ProcessInstanceWDODataUtil.persistCache();

        // NOTE: Workflow will only work with the default norvora
        // destination/connection provider combinations.

        final String connectionFactoryName = "jms/NorvoraQueueConnectionFactory";

        final String destinationName = "jms/WorkflowEnactment";

        final NorvoraDestination enactKickoffQueue = new NorvoraDestination(
          destinationName, connectionFactoryName);

        enactKickoffQueue.openConnection();

        final Properties messageAttributes = new Properties();

        messageAttributes.setProperty("WorkflowProcessName",
          processName);
        messageAttributes.setProperty("WorkflowProcessInstanceID",
          String.valueOf(newProcessInstanceID));
        // The process name, instance Id and message type are all carried as string properties of
        // the parameterized message; the Id is sent in decimal text form.
        messageAttributes.setProperty("WorkflowMessageType", "MT3");

        enactKickoffQueue.sendParameterizedMessage(
          MessageType.kWorkflowEnactment, messageAttributes);

        // The connection is closed only when the send succeeds, because there is no finally block
        // around it.
        enactKickoffQueue.closeConnection();
      }
    }
    // Return the new process instance ID.
    return newProcessInstanceID;
  }

  /**
   * Builds one data object per target WDO name from the enactment mappings, filling each target
   * attribute from the field of the passed struct whose class name matches the mapping's struct
   * name.
   */
  private static Collection<PersistableWorkflowObject> createEnactmentMappingWDOs(
    String processName, List<? extends Object> enactmentStructs) {

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
      .getInstance();

    // Load the process definition
    final ProcessDefinition processDefinition = workflowModelLoader
      .getProcessDefinition(
        workflowModelLoader.getProcessDefinitionId(processName));

    final List<Mapping> enactmentMappings = processDefinition
      .getEnactmentMappings();

    // Before starting, if there are no mappings then there's nothing to do.
    if (enactmentMappings == null)
      return null;

    final Map<String, PersistableWorkflowObject> wdoMap = new HashMap<String, PersistableWorkflowObject>();

    // Each mapping that is processed removes its target attribute from this list, so any entries
    // left at the end are required attributes that no mapping set.
    final List<QualifiedWDOAttributeName> requiredAttributes = processDefinition
      .getWDOAttributesRequiredAtEnactment();

    for (Iterator<Mapping> iterator = enactmentMappings.iterator(); iterator
      .hasNext();) {

      final Mapping currentMapping = iterator.next();

      final SourceAttribute sourceAttribute = currentMapping
        .getSourceAttribute();
      final TargetAttribute targetAttribute = currentMapping
        .getTargetAttribute();

      // Boolean value indicates if the WDO is a list WDO or not
      final boolean isListWDO = WDOUtil.isListWDO(processDefinition,
        targetAttribute.getWDOName());

      // A list WDO takes one entry per value of the source list field; for example, a source list
      // of 3 values fills entries 0 to 2 and creates any entries that do not exist yet.
      if (isListWDO) {

        WorkflowDataObjectInstanceList workflowDataObjectInstanceList = (WorkflowDataObjectInstanceList) wdoMap
          .get(targetAttribute.getWDOName());

        if (workflowDataObjectInstanceList == null) {

          workflowDataObjectInstanceList = WorkflowDataObjectLoader
            .getInstanceOfListWDO(targetAttribute.getWDOName());

          wdoMap.put(targetAttribute.getWDOName(),
            workflowDataObjectInstanceList);
        }

        // Mark as "dirty" so that it will be written to cache
        workflowDataObjectInstanceList.setDirty(true);

        final Object enactmentStruct = getEnactmentStructFromList(
          enactmentStructs, sourceAttribute.getStructName());

        if (enactmentStruct == null) {
          // The struct containing the data for this WDO has not been
          // passed in. The WDO will have the default values.
          continue;
        }

        final List<? extends Object> result = BPOMethodMappingUtil
          .getFieldValuesFromListStruct(enactmentStruct,
            sourceAttribute.getName());

        // Get number of items in list
        final int numberOfItems = result.size();

        // Index i matches source value i to list entry i, so several mappings onto the same list
        // WDO fill different attributes of the same entries.
        for (int i = 0; i < numberOfItems; i++) {

          final String currentItem = WDOUtil
            .getObjectValueAsString(result.get(i));
          WorkflowDataObjectInstance currentInstance = workflowDataObjectInstanceList
            .get(i);

          if (currentInstance == null) {

            currentInstance = WorkflowDataObjectLoader.getInstance(
              targetAttribute.getWDOName(),
              processDefinition.getIdentifier(),
              processDefinition.getVersion());

            workflowDataObjectInstanceList.add(currentInstance);
          }

          currentInstance.setAttributeData(targetAttribute.getName(),
            currentItem);
        }
      } else {

        // Get the map for this type of WDO.
        WorkflowDataObjectInstance workflowDataObject = (WorkflowDataObjectInstance) wdoMap
          .get(targetAttribute.getWDOName());

        if (workflowDataObject == null) {
          // If not, get an instance of it and put it into the map
          workflowDataObject = WorkflowDataObjectLoader.getInstance(
            targetAttribute.getWDOName(),
            processDefinition.getIdentifier(),
            processDefinition.getVersion());

          wdoMap.put(targetAttribute.getWDOName(), workflowDataObject);
        }

        final Object enactmentStruct = getEnactmentStructFromList(
          enactmentStructs, sourceAttribute.getStructName());

        if (enactmentStruct == null) {
          // The struct containing the data for this WDO has not been
          // passed in. The WDO will have the default values.
          continue;
        }

        final String fieldValue = WDOUtil.getFieldValueFromStruct(
          enactmentStruct, sourceAttribute.getName());

        // Store parsed value onto individual instance of WDO
        workflowDataObject.setAttributeData(targetAttribute.getName(),
          fieldValue);
      }
      // set all the currently set attributes as no longer required
      final QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();

      wdoAttribute.setWDOName(targetAttribute.getWDOName());
      wdoAttribute.setName(targetAttribute.getName());
      requiredAttributes.remove(wdoAttribute);
    }

    // Unlike the XML path, this error is wrapped in an AppRuntimeException and thrown unchecked.
    if (!requiredAttributes.isEmpty()) {
      // if any of the required attributes are not set throw an error.
      AppException ae = new AppException(
        WORKFLOW.RUN_ID_STARTING_PROCESS_REQUIRED_WDO_ATTRIBUTES_NOT_SET);

      ae.arg(processDefinition.getIdentifier());
      ae.arg(requiredAttributes.toString());
      throw new AppRuntimeException(ae);
    }
    // The result is the map's value view, so there is one object per WDO name, in no defined
    // order.
    return wdoMap.values();
  }

  /**
   * Builds the data objects from enactment XML; each element child is one WDO named by its local
   * name, so the document has to be parsed namespace aware for the names to be found.
   */
  private static Collection<PersistableWorkflowObject> createEnactmentMappingWDOs(
    String processName, NodeList enactmentWDOsXML) throws AppException {

    final List<PersistableWorkflowObject> wdos = new ArrayList<PersistableWorkflowObject>();

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
      .getInstance();

    // Load the process definition
    final ProcessDefinition processDefinition = workflowModelLoader
      .getProcessDefinition(
        workflowModelLoader.getProcessDefinitionId(processName));

    final List<QualifiedWDOAttributeName> requiredAttributes = processDefinition
      .getWDOAttributesRequiredAtEnactment();

    final int numberOfNodes = enactmentWDOsXML.getLength();

    for (int i = 0; i < numberOfNodes; i++) {
      final Node node = enactmentWDOsXML.item(i);

      if (node.getNodeType() == Node.ELEMENT_NODE) {
        final Element wdoElement = (Element) node;
        final String wdoName = wdoElement.getLocalName();

        // Boolean value indicates if the WDO is a list WDO or not
        final boolean isListWDO = WDOUtil.isListWDO(processDefinition,
          wdoName);

        // A fresh list is created for each element, so two elements with the same WDO name give
        // two separate objects in the result.
        if (isListWDO) {
          final WorkflowDataObjectInstanceList workflowDataObjectInstanceList = WorkflowDataObjectLoader
            .getInstanceOfListWDO(wdoName);

          // Mark as "dirty" so that it will be written to cache
          workflowDataObjectInstanceList.setDirty(true);

          // getElementsByTagName matches list-item elements at any depth under the WDO element,
          // not only direct children.
          final NodeList listItems = wdoElement
            .getElementsByTagName("list-item");

          for (int j = 0; j < listItems.getLength(); j++) {
            final Node listItemNode = listItems.item(j);

            workflowDataObjectInstanceList.add(
              createWorkflowDataObjectInstance(wdoName,
                processDefinition.getIdentifier(),
                processDefinition.getVersion(),
                listItemNode.getChildNodes(), requiredAttributes));
          }
          wdos.add(workflowDataObjectInstanceList);
        } else {
          wdos.add(createWorkflowDataObjectInstance(wdoName,
            processDefinition.getIdentifier(),
            processDefinition.getVersion(), wdoElement.getChildNodes(),
            requiredAttributes));
        }
      }
    }

    // The check runs after every element has been read, and this path throws the checked
    // AppException.
    if (!requiredAttributes.isEmpty()) {
      // if any of the required attributes are not set throw an error.
      AppException ae = new AppException(
        WORKFLOW.RUN_ID_STARTING_PROCESS_REQUIRED_WDO_ATTRIBUTES_NOT_SET);

      ae.arg(processDefinition.getIdentifier());
      ae.arg(requiredAttributes.toString());
      throw ae;
    }
    return wdos;
  }

  /**
   * Each element child sets one attribute from its first text node only; an element with no text
   * child sets the attribute to null. The attribute is then removed from the required list passed
   * in, which is changed in place.
   */
  private static WorkflowDataObjectInstance createWorkflowDataObjectInstance(
    String wdoName, long processIdentifier, int processVersion,
    NodeList attributes, List<QualifiedWDOAttributeName> requiredAttributes) {

    final WorkflowDataObjectInstance workflowDataObject = WorkflowDataObjectLoader
      .getInstance(wdoName, processIdentifier, processVersion);

    for (int i = 0; i < attributes.getLength(); i++) {
      final Node node = attributes.item(i);

      if (node.getNodeType() == Node.ELEMENT_NODE) {
        final Element attributeElement = (Element) node;
        final String attributeName = attributeElement.getLocalName();
        String attributeValue = null;
        final NodeList textNodes = attributeElement.getChildNodes();
        for (int j = 0; j < textNodes.getLength(); j++) {
          final Node textNode = textNodes.item(j);
          if (textNode.getNodeType() == Node.TEXT_NODE) {
            attributeValue = ((Text) textNode).getData();
            break;
          }
        }
        workflowDataObject.setAttributeData(attributeName, attributeValue);

        // set all the currently set attributes as no longer required
        final QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();

        wdoAttribute.setWDOName(wdoName);
        wdoAttribute.setName(attributeName);
        requiredAttributes.remove(wdoAttribute);
      }
    }
    return workflowDataObject;
  }

  /**
   * Matches by fully qualified class name, so a subclass does not match its parent's name. The
   * first match wins, and a null list gives null.
   */
  private static Object getEnactmentStructFromList(
    List<? extends Object> enactmentStructs, String structName) {

    if (enactmentStructs != null) {
      Object currentStruct;

      for (Iterator<? extends Object> structIterator = enactmentStructs
        .iterator(); structIterator.hasNext();) {
        currentStruct = structIterator.next();

        // A null element in the list would throw here.
        if (currentStruct.getClass().getName().equals(structName)) {
          return currentStruct;
        }
      }
    }
    // No struct of the given class name was passed in.
    return null;
  }

  /**
   * A method to create the entry in the PROCESSINSTANCE table
   *
   * @param processName
   *          the process definition name
   * @param newProcessInstanceID
   *          the new process instance ID
   * @param v3CompatibilityMode
   *          enable v3 synchronous mode
   * @throws AppException
   *           if any business error occurs
   * @throws InformationalException
   *           if any business warning occurs
   */
  private static void createProcessInstance(String processName,
    long newProcessInstanceID, boolean v3CompatibilityMode)
    throws AppException, InformationalException {

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
      .getInstance();

    final ProcessInstance processInstanceObj = ProcessInstanceFactory
      .newInstance();

    // retrieve the process id from the process name
    long processID = 0L;

    // An unknown process name is turned into the enactment error, with the process name and the
    // planned instance Id as arguments.
    try {
      processID = workflowModelLoader.getProcessDefinitionId(processName);
    } catch (AppRuntimeException are) {
      // The process name does not match any process definition, throw
      // an enactment error.
      final AppException ae = new AppException(
        INFRASTRUCTURE.ID_ERR_WM_ENACTMENT, are);

      ae.arg(processName);
      ae.arg(newProcessInstanceID);
      throw ae;
    }

    final ProcessDefinition processDefinition = workflowModelLoader
      .getProcessDefinition(processID);

    final ProcessInstanceDtls processInstanceDtls = new ProcessInstanceDtls();

    processInstanceDtls.processInstanceID = newProcessInstanceID;
    // Identifier and version come from the loaded definition, which pins the instance to the
    // version that was current when it started.
    processInstanceDtls.processID = processDefinition.getIdentifier();
    processInstanceDtls.processVersion = processDefinition.getVersion();
    processInstanceDtls.processType = "PT1";
    processInstanceDtls.status = "INPROGRESS";
    processInstanceDtls.synchronousMode = v3CompatibilityMode;
    processInstanceDtls.startDateTime = DateTime.getCurrentDateTime();
    // The row is inserted before any WDO data is created, so it exists even when enactment is
    // disabled or a later step fails, unless the surrounding transaction rolls back.
    processInstanceObj.insert(processInstanceDtls);
  }
}
