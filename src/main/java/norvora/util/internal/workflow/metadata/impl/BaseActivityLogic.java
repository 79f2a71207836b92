package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.fact.SuspendedActivityFactory;
import norvora.util.internal.workflow.impl.AuditWDOSnapshotBuilder;
import norvora.util.internal.workflow.impl.NotificationUtil;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.intf.ActivityInstance;
import norvora.util.internal.workflow.intf.ProcessInstance;
import norvora.util.internal.workflow.intf.SuspendedActivity;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ActivityStatusDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.SuspendedActivityDtls;
import norvora.util.jms.NorvoraDestination;
import norvora.util.jms.MessageType;
import norvora.util.resources.Configuration;
import norvora.util.type.DateTime;
import norvora.util.workflow.fact.WDOValuesHistoryFactory;
import norvora.util.workflow.intf.WDOValuesHistory;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.WDOValuesHistoryDtls;
import norvora.util.workflow.validation.impl.Validatable;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Workflow version independent implementation.
 */
public abstract class BaseActivityLogic implements Validatable, Activity {

  /**
   * For subclasses which override this method, workflow will
   * directly invoke the complete part of the activity.
   */
  public boolean completeDirectly() {
    return false;
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {

    // The hash is derived from the identifier's string form so that it agrees with equals, which
    // compares only identifiers. For example, identifier 42 hashes like "42".
    return String.valueOf(getIdentifier()).hashCode();
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object object) {
    BaseActivityLogic that;

    if (object instanceof BaseActivityLogic) {
      that = (BaseActivityLogic) object;
      // Two activities are equal when their identifiers match, whatever their subclass or other
      // fields are.
      if (this.getIdentifier() == that.getIdentifier()) {

        return true;
      }

      return false;
    } else {

      return false;
    }
  }

  /**
   * Set activity instance status to completed and record the end date time of
   * the activity.
   * 
   * @param activityInstanceID
   *          Activity instance unique ID
   * @throws AppException
   * @throws InformationalException
   */

  public void markActivityInstanceComplete(long activityInstanceID)

    throws AppException, InformationalException {

    changeActivityInstanceStatusAndEndDate(activityInstanceID,
      "COMPLETED", DateTime.getCurrentDateTime());

  }

  /**
   * Set activity instance status to aborted and record the end date time of
   * the activity.
   * 
   * @param activityInstanceID
   *          Activity instance unique ID
   * @throws AppException
   * @throws InformationalException
   */

  public void markActivityInstanceAborted(long activityInstanceID)

    throws AppException, InformationalException {

    changeActivityInstanceStatusAndEndDate(activityInstanceID,
      "ABORTED", DateTime.getCurrentDateTime());

  }

  /**
   * Change the status of the activity. The end date is set to the zero date
   * and can be updated later when the activity completes.
   * 
   * @param activityInstanceID
   *          Activity Instance unique identifier.
   * @param status
   *          Status to be set for this activity.
   * @throws AppException
   * @throws InformationalException
   */
  public void changeActivityInstanceStatus(long activityInstanceID,
    String status) throws AppException, InformationalException {

    // The zero date time marks the end as not yet known. Only the complete and abort paths record
    // a real end time.
    changeActivityInstanceStatusAndEndDate(activityInstanceID, status,
      DateTime.kZeroDateTime);

  }

  /**
   * Method used by all activities to invoke the appropriate execute, or to set
   * up an activity instance in order for its execution to be delegated to the
   * message driven bean (MDB).
   * <p>
   * This method is not to be called directly by anything other than System.
   * 
   * @param processInstanceID
   *          The process instance.
   * @param iterationID
   *          The iteration ID of the activity.
   * @param v3CompatibilityMode
   *          V3 Compatibility Mode
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public void callStart(long processInstanceID, long iterationID,
    boolean v3CompatibilityMode) throws AppException, InformationalException {

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    // The process instance is read before anything else so that its status decides whether the
    // activity starts.
    ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    processInstanceKey.processInstanceID = processInstanceID;

    ProcessInstanceDtls processInstanceDtls = processInstanceObj
      .read(processInstanceKey);

    // This stays 0 when the process instance is ABORTED. executeActivity is still called in that
    // case, but it only acts on INPROGRESS or SUSPENDED, so nothing runs for ID 0.
    long activityInstanceID = 0; // dummy

    // activity identifier
    // Nothing to execute when activity instance ID is "0".

    if (!processInstanceDtls.status.equals("ABORTED")) {

      // A parallel activity creates and runs its own branches in its own start, so no activity
      // instance is created here and execution is skipped.
      if (this instanceof ParallelActivity) {

        ((ParallelActivity) this).start(processInstanceID, iterationID,
          v3CompatibilityMode);

        // parallel activity is of category start and it does not have
        // execute logic, so we just return
        return;
      } else {

        // for an ordinary activity (eg: UserActivity), we create a
        // activity instance and start it.
        activityInstanceID = this.start(processInstanceID, iterationID);
      }

    }

    executeActivity(activityInstanceID, iterationID, v3CompatibilityMode,
      processInstanceDtls);

  }

  /**
   * Method used by all activities to invoke the appropriate execute, or to set
   * up an activity instance in order for its execution to be delegated to the
   * message driven bean (MDB).
   * <p>
   * This method is not to be called directly by anything other than System.
   * 
   * @param activityInstanceID
   *          Activity instance handle.
   * @param processInstanceID
   *          The process instance.
   * @param iterationID
   *          The iteration ID of the activity.
   * @throws AppException
   * @throws InformationalException
   */
  public void callExecute(long activityInstanceID, long processInstanceID,
    long iterationID) throws AppException, InformationalException {

    callExecute(activityInstanceID, processInstanceID, iterationID, false);

  }

  /**
   * Method used by all activities to invoke the appropriate execute, or to set
   * up an activity instance in order for its execution to be delegated to the
   * message driven bean (MDB).
   * <p>
   * This method is not to be called directly by anything other than System.
   * 
   * @param activityInstanceID
   *          Activity instance handle.
   * @param processInstanceID
   *          The process instance.
   * @param iterationID
   *          The iteration ID of the activity.
   * @param v3CompatibilityMode
   *          V3 Compatibility Mode
   * @throws AppException
   * @throws InformationalException
   */
  public void callExecute(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode) throws AppException,
    InformationalException {

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

    processInstanceKey.processInstanceID = processInstanceID;

    ProcessInstanceDtls processInstanceDtls = processInstanceObj
      .read(processInstanceKey);

    // An aborted process instance neither runs the activity nor changes its status.
    if (processInstanceDtls.status.equals("ABORTED")) {

      return;
    } // end if

    // Put pre-execute data into audit
    if (shouldAuditPreActivityExecuteWDOData()) {
      Set<QualifiedWDOAttributeName> auditDataListPreExecute =
        getPreExecuteAuditData(processInstanceID, activityInstanceID,
          iterationID);

      // A null pre-execute set is replaced by an empty TreeSet so that notification attributes can
      // still be added to it.
      if (auditDataListPreExecute == null) {
        auditDataListPreExecute = new TreeSet<QualifiedWDOAttributeName>();
      }

      // add in any notification attributes to the pre-execute audit data set
      // (if notification attributes are captured before the activity is
      // executed)
      getNotificationWDOAttributesForAudit(auditDataListPreExecute,
        getNotification());
      // writeAuditTrail writes nothing when the set is empty. An activity with no WDO attributes
      // and no notification attributes leaves no BEFORE record.
      writeAuditTrail(processInstanceID, activityInstanceID, iterationID,
        auditDataListPreExecute, "BEFORE",
        getBeforeContextWDOData(processInstanceID, activityInstanceID,
          iterationID));
    }

    // The status is set to INPROGRESS with the zero end date, after the BEFORE audit and before
    // execute.
    changeActivityInstanceStatus(activityInstanceID, "INPROGRESS");

    execute(activityInstanceID, processInstanceID, iterationID,
      v3CompatibilityMode);

    Notification notification = getNotification();

    // Attach notification info only if it is not null
    if (notification != null) {
      // A notification is delivered after execute and before the wait check. It is delivered even
      // for an activity that then waits for an event.
      NotificationUtil.deliverNotification(processInstanceID,
        activityInstanceID, iterationID, this, "NT1", 0L, notification);
    }

    boolean waitingForAnEvent = waitForEvent(processInstanceID,
      activityInstanceID, iterationID);

    // An activity that waits for an event ends this call here, so the cache must be stored now.
    // The event that later resumes it runs in a later call that reads stored data.
    if (waitingForAnEvent) {

      // Persist the cache
      ProcessInstanceWDODataUtil.persistCache();
    } else if (SubflowActivity.class.isInstance(this)) {

      // If the subflow is synchronous persist the cache
      SubflowActivity subflow = (SubflowActivity) this;

      // A synchronous subflow goes on in the child process, which reads stored data. The parent's
      // cache is written first. An asynchronous subflow does not trigger a write here.
      if (subflow.getSubflow().getIsSubflowSynchronous()) {
        // Persist the cache
        ProcessInstanceWDODataUtil.persistCache();
      } // end if subflow is synchronous
    } // end if a subflow is invoked

    // While the activity waits for an event it stays open. Completion is left to whatever handles
    // that event.
    if (!waitingForAnEvent) {

      // Completion goes through the queue unless the caller is in V3 compatibility mode, or the
      // activity completes directly and has no notification. An activity with a notification is
      // always completed through a message outside V3 mode, even when completeDirectly() is true.
      if (!v3CompatibilityMode
        && (!completeDirectly() || notification != null)) {

        sendCompleteMessage(activityInstanceID, processInstanceID, iterationID);
      } else {
        callComplete(activityInstanceID, processInstanceID, iterationID,
          v3CompatibilityMode);
      }
    } // end if (!waitingForAnEvent)

  }

  /**
   * Method used by all activities to invoke the complete or to set up an
   * activity instance in order for its complete to be delegated to the message
   * driven bean (MDB).
   * <p>
   * This method is not to be called directly by anything other than System.
   * 
   * @param activityInstanceID
   *          Activity instance handle.
   * @param processInstanceID
   *          The process instance.
   * @param iterationID
   *          The iteration ID of the activity.
   * @throws AppException
   * @throws InformationalException
   */
  public void callComplete(long activityInstanceID, long processInstanceID,
    long iterationID) throws AppException, InformationalException {

    callComplete(activityInstanceID, processInstanceID, iterationID, false);

  }

  /**
   * Method used by all activities to invoke the complete or to set up an
   * activity instance in order for its complete to be delegated to the message
   * driven bean (MDB).
   * <p>
   * This method is not to be called directly by anything other than System.
   * 
   * @param activityInstanceID
   *          Activity instance handle.
   * @param processInstanceID
   *          The process instance.
   * @param iterationID
   *          The iteration ID of the activity.
   * @param v3CompatibilityMode
   *          V3 Compatibility Mode
   * @throws AppException
   * @throws InformationalException
   */
  public void callComplete(long activityInstanceID, long processInstanceID,
    long iterationID, boolean v3CompatibilityMode)

    throws AppException, InformationalException {

    // Retrieve the post-execute data for auditing
    if (shouldAuditPostActivityExecuteWDOData()) {
      Set<QualifiedWDOAttributeName> auditDataListPostExecute =
        getPostExecuteAuditData(processInstanceID, activityInstanceID,
          iterationID);

      // Unlike the pre-execute set, a null post-execute set skips the AFTER audit entirely.
      if (auditDataListPostExecute != null) {
        writeAuditTrail(processInstanceID, activityInstanceID, iterationID,
          auditDataListPostExecute, "AFTER",
          getAfterContextWDOData(processInstanceID, activityInstanceID,
            iterationID));
      }
    }

    // Retrieve the data from transition evaluation for auditing
    if (shouldAuditPreTransitionEvaluationWDOData()) {

      // A HashSet removes attributes that are referenced by more than one transition or
      // expression, so each appears once in the TRANSITION snapshot.
      Set<QualifiedWDOAttributeName> wdoSet =
        new HashSet<QualifiedWDOAttributeName>();
      List<Transition> fromTransitions =
        getProcess().getFromTransitions(this.getIdentifier());

      for (int i = 0; i < fromTransitions.size(); i++) {
        Transition transition = fromTransitions.get(i);
        RuleCondition condition = transition.getTransitionCondition();

        if (condition != null) {
          List<RuleExpression> ruleExpressions = condition.getExpressions();

          for (int j = 0; j < ruleExpressions.size(); j++) {
            RuleExpression ruleExpression = ruleExpressions.get(j);

            // Each side of a rule expression is audited only when it names a WDO attribute.
            // Constant WDO attributes are left out because their values do not change between
            // runs.
            if (ruleExpression.getDataItemLhs() != null
              && WDOUtil.getWDONameForRuleExpression(ruleExpression
                .getDataItemLhs()) != null) {
              QualifiedWDOAttributeName qualifiedWdoNameObjLhs =
                getQualifiedWDOFromRuleExpression(ruleExpression.getDataItemLhs());

              if (!WDOUtil.isConstantWDOAttribute(this.getProcess(),
                qualifiedWdoNameObjLhs)) {
                wdoSet.add(qualifiedWdoNameObjLhs);
              }
            }
            if (ruleExpression.getDataItemRhs() != null
              && WDOUtil.getWDONameForRuleExpression(ruleExpression
                .getDataItemRhs()) != null) {

              QualifiedWDOAttributeName qualifiedWdoNameObjRhs =
                getQualifiedWDOFromRuleExpression(ruleExpression.getDataItemRhs());

              if (!WDOUtil.isConstantWDOAttribute(this.getProcess(),
                qualifiedWdoNameObjRhs)) {
                wdoSet.add(qualifiedWdoNameObjRhs);
              }
            }

          }
        }
      }

      // The TRANSITION snapshot uses the after-context data, the same context as the AFTER audit.
      writeAuditTrail(processInstanceID, activityInstanceID, iterationID,
        wdoSet, "TRANSITION",
        getAfterContextWDOData(processInstanceID, activityInstanceID,
          iterationID));
    }

    // A synchronous subflow is not marked complete here, and neither are loop begin or loop end
    // activities. Their instance status is left as is for the code that finishes them.
    if (this instanceof SubflowActivity) {

      SubflowActivity activity = (SubflowActivity) this;

      if (!activity.getSubflow().getIsSubflowSynchronous()) {

        markActivityInstanceComplete(activityInstanceID);
      }
    } else {

      if (!(this instanceof LoopBeginActivity)
        && !(this instanceof LoopEndActivity)) {

        markActivityInstanceComplete(activityInstanceID);
      }
    }

    // Remove the reminder records of the activity instance in the workflow
    // database when it
    // completes.

    removeReminders(activityInstanceID);

    // The reminder records are removed before complete() runs.
    complete(activityInstanceID, processInstanceID, iterationID,
      v3CompatibilityMode);

  }

  /**
   * This method send a message to the message driven bean (MDB) which delegates
   * the execute part of the activity instance.
   * 
   * @param activityInstanceID
   *          Activity instance handle.
   * 
   * @param processInstanceID
   *          The process instance.
   * 
   * @param iterationID
   *          The iteration ID of the activity.
   * 
   */
  public void sendExecuteMessage(long activityInstanceID,
    long processInstanceID, long iterationID)

  {
    sendActivityMessage(activityInstanceID, processInstanceID, iterationID,
      "MT1");
  }

  /**
   * This method send a message to the message driven bean (MDB) which delegates
   * the complete part of the activity instance.
   * 
   * @param activityInstanceID
   *          Activity instance handle.
   * 
   * @param processInstanceID
   *          The process instance.
   * 
   * @param iterationID
   *          The iteration ID of the activity.
   */

  public void sendCompleteMessage(long activityInstanceID,
    long processInstanceID, long iterationID)

  {
    sendActivityMessage(activityInstanceID, processInstanceID, iterationID,
      "MT2");
  }

  /**
   * Removes all of the WDO data for the specified process instance and
   * activity instance.
   * 
   * This method should only be called for one WDO.
   * 
   * @param processInstanceID
   *          - the process instance this call is executing for.
   * @param activityInstanceID
   *          - the activity instance this call is executing for.
   */
  public void removeAllDataForOneWDO(long processInstanceID,
    long activityInstanceID) throws AppException, InformationalException {
    // This removes the context WDO data for the given pair of process instance and activity
    // instance.
    ProcessInstanceWDODataUtil.removeContextWDOData(processInstanceID,
      activityInstanceID);
  }

  /**
   * Overriden implementation to get validation details for "this"
   * {@link BaseActivityLogic}
   */
  public List<ProcessValidationDetails> getValidationDetails(
    ValidatorFactory validatorFactory) {
    List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();

    // Add details of this activity
    validationDetailsList.addAll(validatorFactory.getValidator(this)
      .getValidationDetails(this));

    // Add details for any contained notification
    if (this.getNotification() != null) {
      // getNotification is called again here instead of reusing the value checked above.
      validationDetailsList.addAll(this.getNotification()
        .getValidationDetails(validatorFactory));
    }

    return validationDetailsList;
  }

  /**
   * Executes the activity instance (directly or via a message) when the
   * process instance is in progress, or records it as a suspended activity
   * when the process instance is suspended.
   * 
   * @param activityInstanceID
   * @param iterationID
   * @param v3CompatibilityMode
   * @param processInstanceDtls
   * @throws AppException
   * @throws InformationalException
   */
  protected void executeActivity(long activityInstanceID, long iterationID,
    boolean v3CompatibilityMode, ProcessInstanceDtls processInstanceDtls)
    throws AppException, InformationalException {
    long processInstanceID = processInstanceDtls.processInstanceID;

    if (processInstanceDtls.status.equals("INPROGRESS")) {

      // This mirrors the rule in callExecute for completion. Outside V3 compatibility mode,
      // execution is queued unless executeDirectly() is true and there is no notification. In V3
      // mode execution always runs inline on this thread.
      if (!v3CompatibilityMode
        && (!this.executeDirectly() || getNotification() != null)) {

        sendExecuteMessage(activityInstanceID, processInstanceID, iterationID);
      } else {
        this.callExecute(activityInstanceID, processInstanceID, iterationID,
          v3CompatibilityMode);
      }

    } else if (processInstanceDtls.status.equals("SUSPENDED")) {

      SuspendedActivity suspendedActivityObj =
        SuspendedActivityFactory.newInstance();
      SuspendedActivityDtls suspendedActivityDtls =
        new SuspendedActivityDtls();

      suspendedActivityDtls.activityInstanceID = activityInstanceID;
      suspendedActivityDtls.processInstanceID = processInstanceID;
      suspendedActivityDtls.iterationID = iterationID;
      suspendedActivityDtls.processID = processInstanceDtls.processID;
      suspendedActivityDtls.processVersion = processInstanceDtls.processVersion;
      suspendedActivityDtls.activityID = this.getIdentifier();
      suspendedActivityObj.insert(suspendedActivityDtls);
    }
  }

  /**
   * This method creates the activity instance record in the workflow database
   * through ActivityInstance and returns the new activity instance handle.
   * 
   * @param processInstanceID
   *          The process instance.
   * @param activityID
   *          The activity ID.
   * @param iterationID
   *          Iteration ID of a class of activities with the same activity
   *          identifier.
   * @param status
   *          Status of the activity.
   * @return The new activity instance.
   */
  protected long setupActivityInstance(long processInstanceID,
    long activityID, long iterationID, String status)
    throws AppException, InformationalException {

    ActivityInstance activityInstanceObj =
      ActivityInstanceFactory.newInstance();
    ActivityInstanceDtls activityInstanceDtls = new ActivityInstanceDtls();

    // The primary key is taken from the ActivityInstance entity before the insert, so the ID
    // returned is the one stored.
    long activityInstanceID = activityInstanceObj.getNewPrimaryKey();

    activityInstanceDtls.activityInstanceID = activityInstanceID;
    activityInstanceDtls.processInstanceID = processInstanceID;
    activityInstanceDtls.activityID = activityID;
    activityInstanceDtls.iterationID = iterationID;
    activityInstanceDtls.status = status;
    activityInstanceDtls.category = getCategory();
    // The end date is not set here. It is set later through the status update methods.
    activityInstanceDtls.startDateTime = DateTime.getCurrentDateTime();

    activityInstanceObj.insert(activityInstanceDtls);

    return activityInstanceID;
  }

  /**
   * Returns a qualified wdo attribute based on the attribute found in the
   * transition rule expression.
   * 
   * @param ruleExpressionDataItem
   *          - The data item which is used to retrieve the parent WDO name and
   *          WDO attribute name.
   * @return - The qualified wdo attribute DTO.
   * 
   */
  protected QualifiedWDOAttributeName getQualifiedWDOFromRuleExpression(
    String ruleExpressionDataItem) {

    return new QualifiedWDOAttributeName(ruleExpressionDataItem);
  }

  /**
   * Gets the set of WDO/attributes from the specified notification and adds
   * them to the specified set.
   * 
   * @param wdoSet
   *          - The Set of {@link QualifiedWDOAttributeName}instances
   * @param notificationToAudit
   *          - The Notification instance
   */
  protected void
    getNotificationWDOAttributesForAudit(
      Set<QualifiedWDOAttributeName> wdoSet, Notification notificationToAudit) {

    if (notificationToAudit != null) {

      // Audit any parameterized WDO attributes used in the body of a
      // notification message
      if (notificationToAudit.getBody() != null) {

        Message msg = notificationToAudit.getBody().getMessage();
        // Only the parameter list is checked for null, so a body or subject is expected to carry a
        // message.
        if (msg.getParameters() != null) {
          setMessageParametersWDOAttributes(wdoSet, msg.getParameters());
        }
      }

      // Audit any parameterized WDO attributes used in the subject of a
      // notification message
      if (notificationToAudit.getSubject() != null) {
        Message msg = notificationToAudit.getSubject().getMessage();
        if (msg.getParameters() != null) {
          setMessageParametersWDOAttributes(wdoSet, msg.getParameters());
        }
      }

      // extract WDO attributes from mappings to the link parameters and
      // message parameters of actions specified in options on the
      // notifications
      List<Action> actions = notificationToAudit.getActions();
      if (actions != null) {

        Iterator<Action> actionIterator = actions.iterator();

        while (actionIterator.hasNext()) {
          Action action = actionIterator.next();

          List<LinkParameter> linkParams = action.getLinkParameters();

          if (linkParams != null) {
            Iterator<LinkParameter> linkParamIterator = linkParams.iterator();

            while (linkParamIterator.hasNext()) {
              LinkParameter linkParam = linkParamIterator.next();

              // Link parameter attributes are added without a null check, unlike base type
              // parameter attributes elsewhere.
              wdoSet.add(linkParam.getWDOAttribute());
            }

          }

          Message actionMessage = action.getMessage();
          // The action message is dereferenced directly. Only its parameter list is checked for
          // null.
          if (actionMessage.getParameters() != null) {
            setMessageParametersWDOAttributes(wdoSet,
              actionMessage.getParameters());
          }
        }
      }

      // extract any WDO attributes used for audit in the allocation strategy of
      // the notification
      getAllocationStrategyWDOAttributesForAudit(wdoSet,
        notificationToAudit.getAllocationStrategyData());

    }

    // remove the taskID attribute from the list as we don't want this on the
    // audit report
    QualifiedWDOAttributeName taskWDOAttribute =
      new QualifiedWDOAttributeName();

    // The Context_Task taskID attribute is always removed, even when the notification is null, so
    // it never reaches the audit report from this path.
    taskWDOAttribute.setName("taskID");
    taskWDOAttribute.setWDOName("Context_Task");

    wdoSet.remove(taskWDOAttribute);
  }

  /**
   * Gets a set of qualifiedWDOAttributeNames for a struct
   * 
   * @param structParameter
   *          - The structParameter instance.
   * @param wdoSet
   *          - The Set which <code>this</code> method will fill in
   */
  protected void setWDOAttributeForStruct(StructParameter structParameter,
    Set<QualifiedWDOAttributeName> wdoSet) {

    Iterator<Field> iterator = structParameter.getFields().iterator();

    while (iterator.hasNext()) {
      Field field = iterator.next();
      BaseTypeParameter baseTypeParameter = field.getBaseTypeParameter();

      if (baseTypeParameter != null) {
        if (baseTypeParameter.getWDOAttribute() != null) {
          wdoSet.add(baseTypeParameter.getWDOAttribute());
        }
      } else {
        // A field without a base type parameter is treated as a nested struct and walked
        // recursively. Nesting depth is bounded only by the struct definition.
        setWDOAttributeForStruct(field.getStructParameter(), wdoSet);
      }
    }
  }

  /**
   * Gets the set of WDO/attributes from the specified allocation strategy and
   * adds them to the specified set
   * 
   * @param wdoSet
   *          - The Set of {@link QualifiedWDOAttributeName}instances
   * @param allocationStrategy
   *          - The {@link AllocationStrategy}instance to audit
   */
  protected void getAllocationStrategyWDOAttributesForAudit(
    Set<QualifiedWDOAttributeName> wdoSet,
    AllocationStrategy allocationStrategy) {

    if (allocationStrategy != null) {

      FunctionMappings functionMappings =
        allocationStrategy.getFunctionMappings();

      if (functionMappings != null) {

        List<FormalParameter> formalParameters =
          functionMappings.getFormalParameters();

        // When function mappings are present, their formal parameter list is iterated without a
        // null check.
        Iterator<FormalParameter> iter = formalParameters.iterator();

        while (iter.hasNext()) {
          FormalParameter formalParam = iter.next();
          BaseTypeParameter baseTypeParam = formalParam.getBaseTypeParameter();

          if (baseTypeParam != null) {
            QualifiedWDOAttributeName wdo = baseTypeParam.getWDOAttribute();
            if (wdo != null) {
              wdoSet.add(wdo);
            }
          } else {
            // Deal with the struct type parameter
            StructParameter structParam = formalParam.getStructParameter();
            setWDOAttributeForStruct(structParam, wdoSet);
          }
        }
      }
      // Retrieve wdo data from ruleset mappings.
      List<RDOMapping> rulesetMappings =
        allocationStrategy.getRulesetMappings();

      if (rulesetMappings != null) {

        Iterator<RDOMapping> rulesetMappingsListIterator =
          rulesetMappings.iterator();

        while (rulesetMappingsListIterator.hasNext()) {
          RDOMapping rdoMapping = rulesetMappingsListIterator.next();
          SourceAttribute sourceAttribute = rdoMapping.getSourceAttribute();

          // Each ruleset mapping source is turned into a new qualified name, so matching relies on
          // the set's equality for QualifiedWDOAttributeName.
          QualifiedWDOAttributeName wdo = new QualifiedWDOAttributeName();

          wdo.setWDOName(sourceAttribute.getWDOName());
          wdo.setName(sourceAttribute.getName());

          wdoSet.add(wdo);
        }
      }

    }

  }

  /**
   * An internal function is used to get the <code>WDOAttribute</code> from a
   * <code>FormalParameter</code> or a <code>Field</code> (of a struct
   * parameter).
   * 
   * @param resultWDOAttributeSet
   * @param formalParameters
   */
  protected void getFormalParametersWDOAttributesForAudit(
    Set<QualifiedWDOAttributeName> resultWDOAttributeSet,
    List<FormalParameter> formalParameters) {

    if (formalParameters != null) {

      int size = formalParameters.size();

      for (int i = 0; i < size; i++) {
        FormalParameter param = formalParameters.get(i);
        BaseTypeParameter baseTypeParam = param.getBaseTypeParameter();

        if (baseTypeParam != null) {
          QualifiedWDOAttributeName wdoAttribute =
            baseTypeParam.getWDOAttribute();

          // A base type parameter's WDO attribute is added even when it is null, unlike in the
          // allocation strategy path.
          resultWDOAttributeSet.add(wdoAttribute);
        } else {
          setWDOAttributeForStruct(param.getStructParameter(),
            resultWDOAttributeSet);
        }
      }
    }

  }

  /**
   * Extract and add the <code>SourceAttribute</code> wdo attributes from a list
   * of <code>Mapping</code>s.
   * 
   * @param resultsSet
   * @param mappings
   */
  protected void
    getMappingsWDOAttributesForAudit(
      Set<QualifiedWDOAttributeName> resultsSet, List<Mapping> mappings) {

    if (mappings != null) {

      for (int i = 0; i < mappings.size(); i++) {
        Mapping mapping = mappings.get(i);
        SourceAttribute sourceAttribute = mapping.getSourceAttribute();

        QualifiedWDOAttributeName wdo = new QualifiedWDOAttributeName();

        wdo.setWDOName(sourceAttribute.getWDOName());
        wdo.setName(sourceAttribute.getName());

        resultsSet.add(wdo);
      }
    }

  }

  /**
   * Add associated {@link BizObjectAssociation} to WDO audit list
   * 
   * Add the <code>BizObjectAssociations</code> to the specified set.
   * 
   * @param wdoSet
   *          The Set which <code>this</code> method will fill in
   * @param bizObjectAssociations
   */
  protected void getBizObjectsWDOAttributesForAudit(
    Set<QualifiedWDOAttributeName> wdoSet,
    List<BizObjectAssociation> bizObjectAssociations) {

    if (bizObjectAssociations != null) {

      for (int i = 0; i < bizObjectAssociations.size(); i++) {
        BizObjectAssociation bizObjectAssoc = bizObjectAssociations.get(i);

        if (bizObjectAssoc.getWDOAttribute() != null) {
          wdoSet.add(bizObjectAssoc.getWDOAttribute());
        }
      }
    }
  }

  /**
   * Extract and add the WDO attributes from the <code>Question</code>
   * 
   * @param resultWDOAttributeSet
   * @param question
   */
  protected void getQuestionWDOAttributesForAudit(
    Set<QualifiedWDOAttributeName> resultWDOAttributeSet, Question question) {

    if (question != null) {

      // Audit any parameterized WDO attributes used in the body of a question
      // message
      Message msg = question.getMessage();
      if (msg.getParameters() != null) {

        setMessageParametersWDOAttributes(resultWDOAttributeSet,
          msg.getParameters());
      }
    }
  }

  /**
   * Add the WDO attributes from the specified list of message parameters to
   * this WDO attributeSet.
   * 
   * @param wdoAttributeSet
   * @param parameters
   */
  protected void setMessageParametersWDOAttributes(
    Set<QualifiedWDOAttributeName> wdoAttributeSet,
    List<QualifiedWDOAttributeName> parameters) {

    // Callers check parameters for null before calling, so this method does not repeat the check.
    int size = parameters.size();

    for (int i = 0; i < size; i++) {
      QualifiedWDOAttributeName qualifiedWdoName =
        parameters.get(i);
      wdoAttributeSet.add(qualifiedWdoName);
    }
  }

  /**
   * Extract and add the WDO attributes from the <code>Deadline</code><br>
   * Only the <code>formalParameters</code> of the deadline handler are
   * captured.
   * 
   * @param resultWDOAttributeSet
   * @param deadline
   */
  protected void getDeadlineWDOAttributesForAudit(
    Set<QualifiedWDOAttributeName> resultWDOAttributeSet, Deadline deadline) {

    if (deadline != null) {

      DeadlineHandler deadlineHandler = deadline.getDeadlineHandler();

      if (deadlineHandler != null) {
        List<FormalParameter> formalParams =
          deadlineHandler.getFormalParameters();

        getFormalParametersWDOAttributesForAudit(resultWDOAttributeSet,
          formalParams);
      }
    }
  }

  /**
   * Extract and add the WDO attributes from the EventWaitData<br>
   * These WDO attributes need to be gleened from the <code>Event</code>s and
   * the <code>Deadline</code>data
   * 
   * @param resultWDOAttributeSet
   * @param eventWaitData
   */
  protected void getEventWaitDataWDOAttributesForAudit(
    Set<QualifiedWDOAttributeName> resultWDOAttributeSet,
    EventWaitData eventWaitData) {

    if (eventWaitData != null) {

      // Audit any parameterized WDO attributes used in the Event Records
      List<Event> events = eventWaitData.getEvents();
      // The event list is iterated without a null check, and each event's data is added as it is.
      for (int i = 0; i < events.size(); i++) {
        Event event = events.get(i);
        resultWDOAttributeSet.add(event.getEventData());
      }

      // Retrieve any attributes from the event wait deadline data.
      Deadline deadline = eventWaitData.getEventWaitDeadlineData();
      // Both the deadline and its handler may be absent. Only the handler's formal parameters are
      // audited.
      if (deadline != null && deadline.getDeadlineHandler() != null) {
        getFormalParametersWDOAttributesForAudit(resultWDOAttributeSet,
          deadline.getDeadlineHandler().getFormalParameters());
      }
    }
  }

  private void sendActivityMessage(long activityInstanceID,
    long processInstanceID, long iterationID, String messageType) {

    // The process instance WDO cache is persisted before the message is queued, so the consumer
    // that picks up the execute or complete step reads the data written so far rather than stale
    // rows.
    ProcessInstanceWDODataUtil.persistCache();

    String connectionFactoryName = "jms/NorvoraQueueConnectionFactory";
    String destinationName = "jms/WorkflowActivity";
    NorvoraDestination norvoraQueue =
      new NorvoraDestination(destinationName, connectionFactoryName);

    // A connection is opened for every message and closed once it has been sent. If the send
    // throws, the close call is not reached.
    norvoraQueue.openConnection();

    Properties properties = new Properties();

    properties.setProperty("WorkflowProcessInstanceID",
      String.valueOf(processInstanceID));

    properties.setProperty("WorkflowActivityInstanceID",
      String.valueOf(activityInstanceID));

    properties.setProperty("WorkflowIterationID",
      String.valueOf(iterationID));

    // The message type tells the consumer which part of the activity to run, execute or complete.
    properties.setProperty("WorkflowMessageType", messageType);

    norvoraQueue.sendParameterizedMessage(MessageType.kActivityExecution,
      properties);

    norvoraQueue.closeConnection();

  }

  /**
   * Write WDO values of the specified execution period to the audit trail
   * 
   * @param processInstanceID
   *          - The process instance audit belongs to
   * @param activityInstanceID
   *          - The activity instance audit belongs to
   * @param iterationID
   *          - The iteration id of the activity audit belongs to
   * @param qualifiedWDOAttributeList
   *          - The qualified wdo attribute list
   * @param executionPeriod
   *          - The execution period: BEFORE, AFTER or TRANSITION
   * @param wdoSnapshot
   *          - The snapshot to the process instance cache
   */
  private void writeAuditTrail(long processInstanceID,
    long activityInstanceID, long iterationID,
    Set<QualifiedWDOAttributeName> qualifiedWDOAttributeList,
    String executionPeriod, WDOSnapshot wdoSnapshot)
    throws AppException, InformationalException {

    // A null or empty attribute set skips both the snapshot build and the history insert, so no
    // primary key is taken.
    if (qualifiedWDOAttributeList != null
      && qualifiedWDOAttributeList.size() > 0) {

      String wdoSnapShot;
      WDOValuesHistory wdoValuesHistory =
        WDOValuesHistoryFactory.newInstance();

      wdoSnapShot =
        AuditWDOSnapshotBuilder.createWDOSnapshot(processInstanceID,
          qualifiedWDOAttributeList, wdoSnapshot, activityInstanceID,
          iterationID, this);

      WDOValuesHistoryDtls auditDataDtls = new WDOValuesHistoryDtls();

      auditDataDtls.activityInstanceID = activityInstanceID;
      auditDataDtls.creationTime = DateTime.getCurrentDateTime();
      // Each audit row gets a fresh key. A single activity run can therefore produce up to three
      // rows: BEFORE, AFTER and TRANSITION.
      auditDataDtls.wdoValuesHistoryID = wdoValuesHistory.getNewPrimaryKey();
      auditDataDtls.executionPeriod = executionPeriod;
      auditDataDtls.processInstanceID = processInstanceID;
      auditDataDtls.wdoSnapShot = wdoSnapShot;

      wdoValuesHistory.insert(auditDataDtls);
    }
  }

  /**
   * 
   * Change the status of the activity. Set the end date for the activity if it
   * is known. If the end date is not known, set it to zero date and it can be
   * updated later when the activity completes.
   * 
   * @param activityInstanceID
   *          Activity Instance unique identifier.
   * @param status
   *          Status to be set for this activity.
   * @param endDateTime
   *          End date of the activity.
   * @throws AppException
   * @throws InformationalException
   */
  private void changeActivityInstanceStatusAndEndDate(
    long activityInstanceID, String status, DateTime endDateTime)
    throws AppException, InformationalException {

    ActivityInstance activityInstanceObj =
      ActivityInstanceFactory.newInstance();

    ActivityStatusDetails activityStatusDetails =
      new ActivityStatusDetails();

    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();

    activityInstanceKey.activityInstanceID = activityInstanceID;

    activityStatusDetails.status = status;
    activityStatusDetails.endDateTime = endDateTime;

    activityInstanceObj.setActivityInstanceStatusAndEndDate(
      activityInstanceKey, activityStatusDetails);
  }

  /**
   * Determine whether data of the WDOs used by the pre-execute part of the
   * activity is to be captured for audit purpose.
   * 
   * @return <code>true</code> if it should be audited, otherwise
   *         <code>false</code>.
   */
  private boolean shouldAuditPreActivityExecuteWDOData() {

    // See if we should audit the pre-execute data for activity.
    if (Configuration
      .getBooleanProperty("norvora.workflow.disable.audit.wdovalueshistory.before.activity")) {
      return false;
    }
    return true;
  }

  /**
   * Determine whether data of the WDOs used by the post-execute part of the
   * activity is to be captured for audit purpose.
   * 
   * @return <code>true</code> if it should be audited, otherwise
   *         <code>false</code>.
   */
  private boolean shouldAuditPostActivityExecuteWDOData() {
    // See if we should audit the post-execute data for activity.
    if (Configuration
      .getBooleanProperty("norvora.workflow.disable.audit.wdovalueshistory.after.activity")) {
      return false;
    }
    return true;
  }

  /**
   * Determine whether data of the WDOs used by transition evaluation is to be
   * captured for audit purpose.
   * 
   * @return <code>true</code> if it should be audited, otherwise
   *         <code>false</code>.
   */
  private boolean shouldAuditPreTransitionEvaluationWDOData() {

    // See if we should audit the data used in the evaluation of the rules
    // following an activity.
    if (Configuration
      .getBooleanProperty("norvora.workflow.disable.audit.wdovalueshistory.transition.evaluation")) {
      return false;
    }
    return true;
  }

}
