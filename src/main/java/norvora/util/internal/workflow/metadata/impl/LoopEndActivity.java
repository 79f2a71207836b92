package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.IterationFactory;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.Iteration;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.ActivityInstanceCompoundKey;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.IterationDtls;
import norvora.util.internal.workflow.struct.IterationKey;
import norvora.util.internal.workflow.struct.IterationSummary;
import norvora.util.internal.workflow.struct.ModifyEndDateTimeStruct;
import norvora.util.type.DateTime;

import java.util.SortedSet;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Loop end-point of a loop block: it reuses one activity instance across iterations and, on
 * completion, either starts the next iteration at the loop begin activity or leaves the loop.
 */
@XmlRootElement(name = "loop-end-activity")
@XmlType(propOrder = {"blockEndpointRef"})
public class LoopEndActivity extends BaseActivity {
  
  /** The block-end-point representing the start of the loop */
  private BlockEndpointRef blockEndpointRef;
  
  @Override
  public long start(long processInstanceID, long iterationID)
      throws AppException, InformationalException {
    
    /*
     * If the iteration count is 0, a new activity instance is set up for the
     * loop end-point activity.
     * Otherwise, the existing activity instance of the loop end-point activity is used.
     */
    
    Iteration iterationObj = IterationFactory.newInstance();
    IterationKey iterationKey = new IterationKey();
    ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    ActivityInstanceKey loopBeginActivityInstanceKey = new ActivityInstanceKey();
    long activityInstanceID = 0;
    
    iterationKey.iterationID =iterationID;
    IterationDtls iterationDtls = iterationObj.read(iterationKey);
    // The iteration record points back to the loop begin activity instance; that instance's own
    // iteration is the one outside the loop, and the loop end instance is keyed by it.
    loopBeginActivityInstanceKey.activityInstanceID = iterationDtls.loopActivityInstID;
    ActivityInstanceDtls loopBeginActivityInstanceDtls = 
        activityInstanceObj.read(loopBeginActivityInstanceKey);
    
    
    // On the first pass (count 0) no loop end instance exists yet, so one is created; on later
    // passes the one created then is looked up by process, activity and outer iteration, so a
    // single instance serves every pass.
    if (iterationDtls.iterationCount == 0) {
      // Setup the activity instance for execution
      activityInstanceID = setupActivityInstance(processInstanceID, getIdentifier(),
          loopBeginActivityInstanceDtls.iterationID, "STARTING");
    } else {
      /*
       *  Return the existing activity instance
       */
      ActivityInstanceCompoundKey activityInstanceCompoundKey = 
          new ActivityInstanceCompoundKey();
      activityInstanceCompoundKey.processInstanceID = processInstanceID;
      activityInstanceCompoundKey.activityID = getIdentifier();
      activityInstanceCompoundKey.iterationID = loopBeginActivityInstanceDtls.iterationID;
      ActivityInstanceKey activityInstanceKey = activityInstanceObj
          .readByActivityInstanceCompoundKey(activityInstanceCompoundKey);
      activityInstanceID = activityInstanceKey.activityInstanceID;
    }
    
    return activityInstanceID;
    
  }
  
  @Override
  public void execute(long activityInstanceID, long processInstanceID, long iterationID,
      boolean v3CompatibilityMode)
  throws AppException, InformationalException {
    /*
     * Nothing to do here
     */
  }
  
  @Override
  public void complete(long activityInstanceID, long processInstanceID, long iterationID,
      boolean v3CompatibilityMode)
      throws AppException, InformationalException {
    
    Iteration iterationObj = IterationFactory.newInstance();
    IterationKey iterationKey = new IterationKey();
    ModifyEndDateTimeStruct modifyEndDateTimeStruct = new ModifyEndDateTimeStruct();
    
    /*
     * This is an endpoint in the loop back to the loop begin activity.
     *
     * If the loop condition evaluates to true, the process continues from the
     * loop begin activity with a new iteration; otherwise, the unneeded iteration
     * is removed and the process continues from this activity using the iteration
     * of the loop begin activity instance.
     */
    
    /*
     * Mark the iteration complete
     */
    
    iterationKey.iterationID = iterationID;
    // The summary is read before the end date is set because its loop activity instance and count
    // are needed to build the next iteration.
    IterationSummary iterationSummary = iterationObj.readIterationSummary(iterationKey, true);
    modifyEndDateTimeStruct.endDateTime = DateTime.getCurrentDateTime();
    iterationObj.modifyEndDateTime(iterationKey, modifyEndDateTimeStruct);
  
    /*
     * Creates a new iteration record for the loop-begin-activity
     */
    long idForNextIteration = LoopBeginActivity.createIteration(processInstanceID,
        iterationSummary.loopActivityInstID,  
        iterationSummary.iterationCount + 1);   
  
    
    /*
     * Now we decide if we will re-do the loop body
     */
    LoopBeginActivity loopBeginActivity = (LoopBeginActivity)getProcess().getActivity(
        getBlockEndpointRef().getActivityID());
    // The test is the loop begin activity's condition, found through the block endpoint reference,
    // so that reference must name a LoopBeginActivity or the cast fails.
    boolean isOKToIterate = LoopBeginActivity.conditionEvaluatesTrue(loopBeginActivity,
        processInstanceID, activityInstanceID, idForNextIteration);
    
    if (isOKToIterate) {
      /*
       * Continue from the loop begin activity
       * Here we use the above iteration
       */
      getProcess().continueProcess(loopBeginActivity, processInstanceID,
          activityInstanceID, idForNextIteration, v3CompatibilityMode);
    } else {
      /*
       * Follow through the loop Done path
       * 
       * But before we can, remove the unneeded iteration we created,
       * then continue from the end of the loop - using the iteration of the loop begin activity instance
       */
      IterationKey newIterationKey = new IterationKey();
      newIterationKey.iterationID = idForNextIteration;
      
      // The speculative iteration is removed when the loop exits, so only iterations that actually
      // ran remain.
      iterationObj.remove(newIterationKey);
      
      ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
      ActivityInstanceKey loopBeginActivityInstanceKey = new ActivityInstanceKey();
      
      loopBeginActivityInstanceKey.activityInstanceID = iterationSummary.loopActivityInstID ;
      
      ActivityInstanceDtls loopBeginActivityInstanceDtls = 
          activityInstanceObj.read(loopBeginActivityInstanceKey);
      
      
      // Both the loop end and the loop begin instances are closed here, since leaving the loop
      // also ends the loop begin activity.
      markActivityInstanceComplete(activityInstanceID);
      markActivityInstanceComplete(loopBeginActivityInstanceKey.activityInstanceID);

      // Processing resumes from this activity under the loop begin activity's iteration, the one
      // outside the loop, not the iteration just finished.
      getProcess().continueProcess(this, processInstanceID, activityInstanceID,
          loopBeginActivityInstanceDtls.iterationID, v3CompatibilityMode);
      
    }
  }
  
  @Override
  public boolean executeDirectly() {
    // Runs inline with no task or event wait; execute does nothing and all the work is in
    // complete.
    return true;
  }
  
  @Override
  public boolean waitForEvent(long processInstanceID, long activityInstanceID,
      long iterationID) {
    return false;
  }
  
  @XmlElement(name = "block-endpoint-ref")
  public BlockEndpointRef getBlockEndpointRef() {
    return blockEndpointRef;
  }
  
  public void setBlockEndpointRef(BlockEndpointRef blockEndpointRef) {
    this.blockEndpointRef = blockEndpointRef;
  }
  
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPreExecuteAuditData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException {
    // This activity reports no audit attributes and no context snapshots.
    return null;
  }
  
  @Override
  public SortedSet<QualifiedWDOAttributeName> getPostExecuteAuditData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException {
    return null;
  }
  
  @Override
  public WDOSnapshot getBeforeContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException  {
    return null;
  }
  
  @Override
  public WDOSnapshot getAfterContextWDOData(long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException {
    return null;
  } 
}
