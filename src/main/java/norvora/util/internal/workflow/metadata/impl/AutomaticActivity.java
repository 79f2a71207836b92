/*
 * Runs a modelled method as an activity without user interaction and records what it reads and
 * writes. start creates the activity instance in STARTING status. execute stores the instance ID
 * in transaction scope, invokes the method through AutomaticActivityMethodInvoker and, when an
 * error path is modelled, writes an error WDO into the context. complete continues the parent
 * process and then clears this instance's WDO data. The audit methods derive WDO attribute names
 * from the BPO mapping, and the after-context snapshot copies the populated attributes of the
 * result WDO.
 */
package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.AutomaticActivityMethodInvoker;
import norvora.util.internal.workflow.impl.ErrorWDOBuilder;
import norvora.util.internal.workflow.impl.ProcessInstanceDataLoader;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.impl.ResultWDOBuilder;
import norvora.util.internal.workflow.impl.WorkflowDataObjectInstance;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.transaction.TransactionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="automatic-activity")
public class AutomaticActivity extends BaseActivity {

  private BPOMapping mapping;
  private boolean hasModeledErrorPath;
  
  @Override
  public long start(long processInstanceID, long iterationID) throws AppException, InformationalException{
    // The returned ID comes straight from the inherited setupActivityInstance, which is given this
    // activity's identifier and STARTING as the initial status.
    return setupActivityInstance(processInstanceID, getIdentifier(), iterationID, "STARTING");
  }
  
  @Override
  public void execute(long activityInstanceID, long processInstanceID, long iterationID, boolean v3CompatibilityMode) throws AppException, InformationalException {
    
    // Record the activity instance ID in transaction info so that it can be retrieved by the implementation's methods.
    TransactionInfo.setFacadeScopeObject("ActivityInstanceID", activityInstanceID);
    
    // Process identifier and version are read from getProcess(), so the process must be set before
    // execute is called.
    AutomaticActivityMethodInvoker methodInvoker = new AutomaticActivityMethodInvoker();
    methodInvoker.executeMethod(this, processInstanceID, activityInstanceID, iterationID, getProcess().getIdentifier(), getProcess().getVersion());
    
    /* If the activity has a modeled error path then we mark it as successful.     */
     if (hasModeledErrorPath()) {
       // Reached only when the invocation returns normally; if it throws, execute exits before any
       // error WDO is written.
       WorkflowDataObjectInstance errorWDOInstance = 
           ErrorWDOBuilder.newInitializedInstance(false);
       ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(
           errorWDOInstance,
           processInstanceID, 
           activityInstanceID,
           true);
     }
  }
  
  @Override
  public void complete(long activityInstanceID, long processInstanceID, long iterationID, boolean v3CompatibilityMode) throws AppException, InformationalException {
    // Order matters: the process continues first, and only then is this instance's WDO data
    // removed, so if continueProcess throws, the data stays in place.
    getProcess().continueProcess(this, processInstanceID, activityInstanceID, iterationID, v3CompatibilityMode);
  
    removeAllDataForOneWDO(processInstanceID, activityInstanceID);
  }

  @Override
  public boolean executeDirectly() {
    return false;
  }

  /**
   * Always false, so the activity never waits for an event, whatever IDs are passed.
   */
  @Override
  public boolean waitForEvent(long processInstanceID, long activityInstanceID, long iterationID) {
    return false;
  }
  
  @XmlElement(name = "bpo-mapping")
  public BPOMapping getMapping() {
    return mapping;
  }

  public void setMapping(BPOMapping parameterMapping) {
    mapping = parameterMapping;
  }
  
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException {
    
    // A TreeSet keeps the names in natural order and drops duplicates, so
    // QualifiedWDOAttributeName must be Comparable; with no mapping or no formal parameters, the
    // set is returned empty.
    SortedSet<QualifiedWDOAttributeName> resultSet = 
      new TreeSet<QualifiedWDOAttributeName>();
    
    if(this.mapping != null) {
      if(this.mapping.getFormalParameters() != null) {
        this.getFormalParametersWDOAttributesForAudit(
          resultSet, mapping.getFormalParameters());
      } 
    }
    
    return resultSet;
  }
  
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(
      long processInstanceID, long activityInstanceID, long iterationID)
      throws AppException {
    
    SortedSet<QualifiedWDOAttributeName> resultSet = 
      new TreeSet<QualifiedWDOAttributeName>();
    
    if(this.mapping != null) {
      FormalParameter returnValue = mapping.getReturnValue();
      
      if(returnValue != null) {
        // The single return value is wrapped in a one-element list so that the helper used for
        // formal parameters can collect its attribute names.
        ArrayList<FormalParameter> formalParameterList = 
          new ArrayList<FormalParameter>();
        
        formalParameterList.add(returnValue);
        
        this.getFormalParametersWDOAttributesForAudit(
          resultSet, formalParameterList);     
      }
    }
        
    return resultSet;    
  }  
  
  @Override
  public WDOSnapshot getBeforeContextWDOData(
    long processInstanceID,
    long activityInstanceID,
    long iterationID)
    throws AppException {
  
    // No context data is captured before the action, so callers get null.
    return null;
  }
  
  /**
   * An Automatic Activity stores the result WDO data into the context WDO.
   */
  @Override
  public WDOSnapshot getAfterContextWDOData(
    long processInstanceID,
    long activityInstanceID,
    long iterationID)
    throws AppException, InformationalException {

    // The definition supplies the attribute names, in order, and the loaded result instance
    // supplies their values.
    WDODefinition wdoDefinition = ResultWDOBuilder.getResultWDO(this);
    
    ProcessInstanceDataLoader processInstanceDataLoader = 
      new ProcessInstanceDataLoader();
    
    WorkflowDataObjectInstance workflowDataObjectInstance =
      processInstanceDataLoader.loadResultWDOInstanceData(
        processInstanceID,
        activityInstanceID,
        this.getProcess().getIdentifier(),
        this.getProcess().getVersion(),
        this.getIdentifier());
    
    WDOSnapshot wdoSnapshot = new WDOSnapshot();
    
    wdoSnapshot.setName("Context_Result");
    
    List<WDOAttributeDefinition> wdoAttributes = 
      wdoDefinition.getAttributes();
    
    // Attributes with no data are skipped, so a definition with three attributes, one of them
    // unset, yields a snapshot of two entries in definition order.
    int wdoAttributesListSize = wdoDefinition.getAttributes().size();
    for (int i = 0; i < wdoAttributesListSize ; i++) {
      
      WDOAttributeDefinition wdoAttributeDefinition =
        wdoAttributes.get(i);
      
      // Only add wdoAttributes with data.
      if(workflowDataObjectInstance.hasAttributeData(
        wdoAttributeDefinition.getName()) ) {
        
        Object attributeValue =
          workflowDataObjectInstance.getAttributeValue(
            wdoAttributeDefinition.getName());
        
        WDOAttributeSnapshot attributeSnapshot =
          new WDOAttributeSnapshot();
        
        attributeSnapshot.setName(wdoAttributeDefinition.getName());
        
        attributeSnapshot.setValue(attributeValue);
        
        wdoSnapshot.getWDOSnapshotAttributes().add(attributeSnapshot);
      }
    }
        
    return wdoSnapshot;    
  }
  
  /**
   * When true, execute also writes the error WDO into the context after a normal invocation.
   */
  public boolean hasModeledErrorPath() {
    return this.hasModeledErrorPath;
  }
  
  public void setHasModeledErrorPath(boolean hasModeledErrorPath) {
    this.hasModeledErrorPath = hasModeledErrorPath;
  }
}
