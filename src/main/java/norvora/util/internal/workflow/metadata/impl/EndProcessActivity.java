package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstanceList;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndStatusKey;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.resources.StringUtil;
import norvora.util.type.DateTime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Activity that ends a process instance, optionally reports its output to a web service callback,
 * and resumes the parent process when the instance is a subflow.
 */
@XmlRootElement(
  name = "end-process-activity"
)
public class EndProcessActivity extends BaseActivity {

  /**
   * Start method for this activity - sets up activity instance and sets its
   * status indicating that it is starting.
   * 
   * @param processInstanceID The ID of the process instance.
   * @param iterationID The current iteration ID.
   * @return Activity Instance ID.
   * @throws AppException Generic Application exception.
   * @throws InformationalException An Informational exception.
   */
  @Override
  public long start(final long processInstanceID,
    final long iterationID) throws AppException,
      InformationalException {

    return setupActivityInstance(processInstanceID,
      getIdentifier(), iterationID, "STARTING");
  }

  /**
   * Sends the process output to the web service callback, if one is
   * configured, and persists the cached workflow data.
   * 
   * @param activityInstanceID The ID of the End Process
   * @param processInstanceID The ID of the process instance.
   * @param iterationID The current iteration ID.
   * @param v3CompatibilityMode Indicates whether V3 compatibility mode is in
   * effect.
   * @throws AppException Generic Application exception.
   * @throws InformationalException An Informational exception.
   */
  @Override
  public void execute(final long activityInstanceID,
    final long processInstanceID, final long iterationID,
    final boolean v3CompatibilityMode) throws AppException,
      InformationalException {

    WebService webService = getProcess().getWebService();

    // The callback is sent only when the process is exposed as a web service and a callback
    // service class name is configured; otherwise only the cache is persisted.
    if (webService != null && webService.getExpose()
      && !StringUtil.isNullOrEmpty(webService.getCallbackService())) {
      Document message = createMessageDocument(activityInstanceID,
        processInstanceID, iterationID);

      sendMessageDocument(message, webService.getCallbackService());

    }

    // Runs whether or not a message was sent, so cached workflow data is written even when no
    // callback is configured.
    ProcessInstanceWDODataUtil.persistCache();
  }

  /**
   * Builds a process-output document holding, for each WDO with at least one process output
   * attribute, only those attributes; list WDOs get one list-item element per instance.
   */
  private Document createMessageDocument(final long activityInstanceID,
    final long processInstanceID, long iterationID) throws AppException, InformationalException {

    Document messageDocument;

    try {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance()
        .newDocumentBuilder();

      // Create the document.
      messageDocument = builder.newDocument();

    } catch (ParserConfigurationException e) {
      throw new AppRuntimeException(e);
    }

    // Add the root element <process-output>
    Element root = messageDocument.createElementNS(
      "http://www.workflow.example", "process-output");

    messageDocument.appendChild(root);

    root.setAttribute("name", getProcess().getName());
    root.setAttribute("instance-id", Long.toString(processInstanceID));

    // A WDO element is always built but only attached to the root when at least one of its
    // attributes is marked as process output.
    for (WDODefinition wdoDefinition : getProcess().getWDOs()) {
      
      boolean isOutputWDO = false;

      Element wdoElement = messageDocument.
        createElementNS("http://www.workflow.example", wdoDefinition.getName());

      if (wdoDefinition.getIsListWDO()) {

        ProcessInstanceDataLoader dataLoader = new ProcessInstanceDataLoader();

        // The loader result is cast according to the WDO definition, so a list WDO must load as a
        // WorkflowDataObjectInstanceList and a single WDO as a WorkflowDataObjectInstance, or a
        // ClassCastException follows.
        WorkflowDataObjectInstanceList workflowDataObjectInstanceList = (WorkflowDataObjectInstanceList) 
                dataLoader.loadWDOInstanceData(wdoDefinition.getName(), processInstanceID,
            activityInstanceID, iterationID, getProcess().getIdentifier(),
            getProcess().getVersion(), getIdentifier());

        Iterator<WorkflowDataObjectInstance> iterator = workflowDataObjectInstanceList.getIterator();

        while (iterator.hasNext()) {

          WorkflowDataObjectInstance workflowDataObjectInstance = iterator
            .next();

          // A list-item element is added for every instance, even when none of its attributes are
          // process output.
          Element listItemElement = messageDocument
            .createElementNS("http://www.workflow.example",
              "list-item");

          wdoElement.appendChild(listItemElement);

          for (WDOAttributeDefinition wdoAttributeDefinition : wdoDefinition
            .getAttributes()) {

            if (wdoAttributeDefinition.getProcessOutput()) {
              
              // For a list WDO this flag is set only inside the loop, so an empty list leaves the
              // WDO out of the message.
              isOutputWDO = true;
              
              Element wdoAttributeElement = messageDocument
                .createElementNS("http://www.workflow.example",
                  wdoAttributeDefinition.getName());

              Text text = messageDocument
                .createTextNode(workflowDataObjectInstance
                  .getAttributeData(wdoAttributeDefinition.getName()));

              wdoAttributeElement.appendChild(text);

              listItemElement.appendChild(wdoAttributeElement);
            }
          }
        }
      } else {

        ProcessInstanceDataLoader dataLoader = new ProcessInstanceDataLoader();

        WorkflowDataObjectInstance workflowDataObjectInstance = (WorkflowDataObjectInstance)
                dataLoader.loadWDOInstanceData(wdoDefinition.getName(), processInstanceID,
            activityInstanceID, iterationID, getProcess().getIdentifier(),
            getProcess().getVersion(), getIdentifier());

        for (WDOAttributeDefinition wdoAttributeDefinition : wdoDefinition
          .getAttributes()) {

          if (wdoAttributeDefinition.getProcessOutput()) {
            
            isOutputWDO = true;
                        
            Element wdoAttributeElement = messageDocument
              .createElementNS("http://www.workflow.example",
                wdoAttributeDefinition.getName());
            
            Text text = messageDocument
              .createTextNode(workflowDataObjectInstance
                .getAttributeData(wdoAttributeDefinition.getName()));
            
            wdoAttributeElement.appendChild(text);
            
            wdoElement.appendChild(wdoAttributeElement);
          }
        }
      }
      
      // only WDOs with at least one process output attribute are included
      if (isOutputWDO) {        
        root.appendChild(wdoElement);
      }
      
    }

    return messageDocument;
  }

  /**
   * Instantiates the callback service locator class, obtains its port through
   * the first no-argument getter returning a Remote type, and passes the
   * message to the port's processCompleted method.
   */
  private void sendMessageDocument(final Document message,
    final String serviceClassName) {

    try {

      Class<?> serviceClass = Class.forName(serviceClassName);

      Method[] methods = serviceClass.getMethods();

      Method getter = null;

      for (Method method : methods) {

        if (Remote.class.isAssignableFrom(method.getReturnType())) {

          if (method.getParameterTypes().length == 0) {

            getter = method;
            break;
          }
        }
      }

      // The service class needs a public no-argument constructor for newInstance to succeed.
      Object locator = serviceClass.newInstance();

      Object portType = getter.invoke(locator);

      // The port's runtime class must declare a public processCompleted method taking exactly
      // Object; a narrower parameter type is not found by getMethod.
      Method call = portType.getClass().getMethod("processCompleted",
        Object.class);

      call.invoke(portType, message);
      
    } catch (ClassNotFoundException e) {
      throw new AppRuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new AppRuntimeException(e);
    } catch (InstantiationException e) {
      throw new AppRuntimeException(e);    
    } catch (InvocationTargetException e) {
      // The cause is wrapped rather than the reflection wrapper, so callers see the exception
      // thrown by the callback itself.
      throw new AppRuntimeException(e.getCause());  
    } catch (NoSuchMethodException e) {
      throw new AppRuntimeException(e);  
    }
  }

  /**
   * Completes the End-Process activity by ending the process instance and,
   * for a subflow, continuing the parent process.
   * 
   * @param activityInstanceID The ID of the activity instance.
   * @param processInstanceID The ID of the process instance.
   * @param iterationID The current iteration ID.
   * @param v3CompatibilityMode Indicates whether V3 compatibility mode is in
   * effect.
   * @throws AppException Generic Application exception.
   * @throws InformationalException An Informational exception.
   */
  @Override
  public void complete(final long activityInstanceID,
    final long processInstanceID, final long iterationID,
    final boolean v3CompatibilityMode) throws AppException,
      InformationalException {

    endProcess(processInstanceID, activityInstanceID, v3CompatibilityMode,
      iterationID);

  }

  /**
   * End-Process activity is executed directly by the workflow engine unless
   * the process is exposed as a web service.
   * 
   * @return Boolean directive.
   */
  @Override
  public boolean executeDirectly() {
    WebService webService = getProcess().getWebService();

    // When the process is exposed, the engine does not run execute directly, whether or not a
    // callback service is set.
    if (webService != null && webService.getExpose()) {
      
      return false;
    }

    return true;
  }

  /**
   * @return Directive Boolean directive.
   */
  @Override
  public boolean completeDirectly() {
    return true;
  }

  /**
   * Returns false since there is no event this activity is looking for on the
   * block.
   * 
   * @param processInstanceID The process instance identifier.
   * @param activityInstanceID The activity instance identifier
   * @param iterationID The ID of the current iteration.
   * @return Constant false since the activity does not wait for an event
   */
  @Override
  public boolean waitForEvent(final long processInstanceID,
    final long activityInstanceID, long iterationID) {
    return false;
  }

  /**
   * Returns the pre-execute data to be audited for this activity.
   * 
   * @param processInstanceID The process instance identifier.
   * @param activityInstanceID The activity instance identifier
   * @param iterationID The ID of the current iteration.
   * 
   * @return Null since this activity does not contain any audit data.
   * @throws AppException Generic application exception
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
    final long processInstanceID, final long activityInstanceID,
    long iterationID) throws AppException {

    // end-process does not audit
    return null;

  }

  /**
   * Returns the post-execute data to be audited for this activity.
   * 
   * @param processInstanceID The process instance identifier.
   * @param activityInstanceID The activity instance identifier
   * @param iterationID The ID of the current iteration.
   * @return Null since this activity does not contain any audit data.
   * @throws AppException Generic application exception.
   * 
   */
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
    final long processInstanceID, final long activityInstanceID,
    long iterationID) throws AppException {

    // ignore because the activity does not have any data to audit
    return null;

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
    long activityInstanceID, long iterationID) throws AppException {

    // no pre-processing auditing for this activity yet
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public WDOSnapshot getAfterContextWDOData(long processInstanceID,
    long activityInstanceID, long iterationID) throws AppException {

    // no post-processing auditing for this activity yet
    return null;

  }
  
  /**
   * Marks the process instance COMPLETED with the current end time and, for process type PT2,
   * completes the parent subflow activity, copies output mappings to the parent and continues the
   * parent process.
   */
  private void endProcess(final long processInstanceID,
    final long activityInstanceID, final boolean v3CompatibilityMode,
    final long iterationID) throws AppException, InformationalException {

    // instantiate objects
    ProcessInstanceKey processInstanceAccessKey = new ProcessInstanceKey();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
      .getInstance();

    ActivityInstance activityInstanceObj = ActivityInstanceFactory
      .newInstance();

    ProcessInstanceIDAndStatusKey processInstanceIDAndStatusKey = 
      new ProcessInstanceIDAndStatusKey();

    ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    // assign process instance ID
    processInstanceAccessKey.processInstanceID = processInstanceID;

    // assign key values
    processInstanceIDAndStatusKey.processInstanceID = processInstanceID;
    // This key is filled in but not passed to any call in this method.
    processInstanceIDAndStatusKey.status = "INPROGRESS";
    processInstanceKey.processInstanceID = processInstanceID;

    // The second argument to read is true here, unlike the one-argument read used for the parent.
    ProcessInstanceDtls processInstanceDtls = processInstanceObj.read(
      processInstanceKey, true);

    processInstanceDtls.status = "COMPLETED";
    processInstanceDtls.endDateTime = DateTime.getCurrentDateTime();

    // update process instance status and end date via main transaction
    processInstanceObj.modify(processInstanceKey, processInstanceDtls);

    // now, if process instance is a subflow then contine with the parent if
    // necessary
    if (processInstanceDtls.processType
      .equals("PT2")) {

      ActivityInstanceKey parentActivityInstanceKey = new ActivityInstanceKey();

      ProcessInstanceKey parentProcessInstanceKey = new ProcessInstanceKey();

      // assign key to parent key object
      parentActivityInstanceKey.activityInstanceID = 
        processInstanceDtls.parentActInstID;

      // read the parent activity dtls
      ActivityInstanceDtls parentActivityInstanceDtls = 
        activityInstanceObj.read(parentActivityInstanceKey);
      
      // assign parent process instance key
      parentProcessInstanceKey.processInstanceID = 
        parentActivityInstanceDtls.processInstanceID;
      
      // get the process instance details for the parent
      long parentProcessInstanceID = parentActivityInstanceDtls.processInstanceID;
      ProcessInstanceDtls parentProcessInstanceDtls = 
        processInstanceObj.read(parentProcessInstanceKey);

      // Get the parent process definition.
      ProcessDefinition parentProcessDefinition = 
        workflowModelLoader.getProcessDefinition(parentProcessInstanceDtls.processID,
          parentProcessInstanceDtls.processVersion);

      // mark the activity instance as complete.
      markActivityInstanceComplete(parentActivityInstanceDtls.activityInstanceID);
      
      // The parent activity is assumed to be a SubflowActivity; any other activity type causes a
      // ClassCastException here.
      SubflowActivity parentSubflowActivity = (SubflowActivity) parentProcessDefinition
        .getActivity(parentActivityInstanceDtls.activityID);

      // if there are mappings, persist them now
      if (parentSubflowActivity.getSubflowOutputMappings() != null) {

        // Output mappings are persisted before the parent continues, so the parent's next
        // activities see the subflow results.
        persistSubflowOutputMappings(processInstanceID, activityInstanceID,
          parentProcessInstanceID, parentProcessDefinition,
          parentSubflowActivity, iterationID);

      }

      parentProcessDefinition.continueProcess(parentSubflowActivity,
        parentActivityInstanceDtls.processInstanceID,
        parentActivityInstanceDtls.activityInstanceID,
        parentActivityInstanceDtls.iterationID,
        parentProcessInstanceDtls.synchronousMode);
    }
  }

  /**
   * Collects the target WDO values in the parent for each output mapping and saves them against
   * the parent process instance.
   */
  private void persistSubflowOutputMappings(long processInstanceID,
    long activityInstanceID, long parentProcessInstanceID,
    ProcessDefinition parentProcessDefinition,
    SubflowActivity parentSubflowActivity, long iterationID)
    throws AppException, InformationalException {
    
    // if there are output mappings, map subflow WDO data targets (parent)
    // from workflow data API
    List<Mapping> wdoMappingsList = parentSubflowActivity
      .getSubflowOutputMappings().getWDOMappings();

    // get the output mappings for all target WDOs and temporarily store in map
    Map<String, Object> wdoMap = parentSubflowActivity
      .getSubflowMappingTargetWDOs(processInstanceID, activityInstanceID,
        parentProcessDefinition, new ArrayList<>(), wdoMappingsList
          .iterator(), iterationID, parentProcessInstanceID);

    // save target wdo data
    ProcessInstanceWDODataUtil.updateWorkflowDataObjects(wdoMap.values(),
      parentProcessInstanceID);
  }

  @Override
  public SplitType getSplitTypeForBinding() {
    // End-process has no split type for binding, so null is returned.
    return null;
  }
}
