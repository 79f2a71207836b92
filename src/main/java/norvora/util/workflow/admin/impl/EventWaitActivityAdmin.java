package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.events.fact.EventClassFactory;
import norvora.util.internal.events.fact.EventTypeFactory;
import norvora.util.internal.events.intf.EventClass;
import norvora.util.internal.events.intf.EventType;
import norvora.util.internal.events.struct.EventClassDtls;
import norvora.util.internal.events.struct.EventClassDtlsList;
import norvora.util.internal.events.struct.EventClassKey;
import norvora.util.internal.events.struct.EventTypeKey;
import norvora.util.internal.events.struct.EventTypeSearchDetails;
import norvora.util.internal.events.struct.EventTypeSearchDetailsList;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.Deadline;
import norvora.util.internal.workflow.metadata.impl.DeadlineDuration;
import norvora.util.internal.workflow.metadata.impl.DeadlineHandler;
import norvora.util.internal.workflow.metadata.impl.DeadlineOutputMappings;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventOutputMappings;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.MultipleOccurringEvent;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.BPOMappingKey;
import norvora.util.workflow.struct.BPOMappingModifyDetails;
import norvora.util.workflow.struct.BPOMethodMappingDetails;
import norvora.util.workflow.struct.EventClassIdentifier;
import norvora.util.workflow.struct.EventClassIdentifierList;
import norvora.util.workflow.struct.EventCreateDetails;
import norvora.util.workflow.struct.EventCreateResult;
import norvora.util.workflow.struct.EventDeleteIdentifier;
import norvora.util.workflow.struct.EventDetails;
import norvora.util.workflow.struct.EventDetailsList;
import norvora.util.workflow.struct.EventForModifyDetails;
import norvora.util.workflow.struct.EventFullDetails;
import norvora.util.workflow.struct.EventIdentifier;
import norvora.util.workflow.struct.EventModifyDetails;
import norvora.util.workflow.struct.EventTypeInfo;
import norvora.util.workflow.struct.EventTypeInfoList;
import norvora.util.workflow.struct.EventWaitActivityFullDetails;
import norvora.util.workflow.struct.EventWaitDeadlineFullDetails;
import norvora.util.workflow.struct.EventWaitDeadlineModifyDetails;
import norvora.util.workflow.struct.EventWaitDeadlineReadForModifyDetails;
import norvora.util.workflow.struct.EventWaitFullDetails;
import norvora.util.workflow.struct.EventWaitModifyDetails;
import norvora.util.workflow.struct.EventWaitReadForModifyDetails;
import norvora.util.workflow.struct.FromTransitionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.RefreshInputParameterKey;
import norvora.util.workflow.struct.ToTransitionList;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;

import java.util.ArrayList;
import java.util.List;

public final class EventWaitActivityAdmin {

  /** Default constructor */
  private EventWaitActivityAdmin() {

  }

  /**
   * Reads the details associated with the Event Wait activity, such as the
   * activity name, its tasks, its join/split types, and the flow.
   *
   * @param activityKey Uniquely identifies an activity within a process
   * definition.
   *
   * @return Details of the activity
   * @throws AppException
   */
  public static EventWaitActivityFullDetails readEventWaitActivity(
    final ActivityKey activityKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    EventWaitActivity activity =
      (EventWaitActivity) processDefinition.getActivity(activityKey.activityID);

    EventWaitActivityFullDetails eventWaitActivity =
      new EventWaitActivityFullDetails();
    eventWaitActivity.name = activity.getNameForUserLocale();
    eventWaitActivity.type = "AT6";
    eventWaitActivity.splitType = activity.getSplitTypeCode();
    eventWaitActivity.joinType = activity.getJoinTypeCode();
    eventWaitActivity.category = activity.getCategory();
    eventWaitActivity.description = activity.getDescriptionForUserLocale();

    ActivityTransitionOnlyDetails transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition, activity);

    eventWaitActivity.toTransition = new ToTransitionList();
    eventWaitActivity.toTransition.assign(transitionOnlyDetails.to);

    eventWaitActivity.fromTransition = new FromTransitionList();
    eventWaitActivity.fromTransition.assign(transitionOnlyDetails.from);

    eventWaitActivity.versionNo = processDefinition.getVersionNo();
    return eventWaitActivity;
  }

  /**
   * This will read the full details of the Event Wait.
   *
   * @param activityKey
   * Uniquely identifies the activity within a process definition.
   *
   * @return the Details of the activity.
   */
  public static EventWaitFullDetails readEventWait(ActivityKey activityKey)
    throws AppException, InformationalException {

    EventWaitFullDetails eventWaitFullDetails = new EventWaitFullDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(activityKey.activityID);

    eventWaitFullDetails.activityName = activity.getNameForUserLocale();

    EventWaitData eventWaitData =
      ActivityUtil.getEventWaitData(activity);

    // With no wait data, only a "no events" informational message and the version number are
    // returned.
    if (eventWaitData != null) {
      eventWaitFullDetails.waitOnAllEvents = eventWaitData.getWaitOnAllEvents();

      EventOutputMappings outputMappings =
        eventWaitData.getEventOutputMappings();

      if (outputMappings != null) {
        if (outputMappings.getEventOutputData() != null) {
          eventWaitFullDetails.eventOutputData =
            outputMappings.getEventOutputData().toString();

          // Validity is reported as the strings "true" or "false" for display. The expected types
          // are long for output data, String for raised-by and type, and DateTime for time raised.
          ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              long.class, outputMappings.getEventOutputData());

          if (validationError == null) {
            eventWaitFullDetails.eventOutputMappingIsValid =
              "true";
          } else {
            eventWaitFullDetails.eventOutputMappingIsValid =
              "false";
          }
        }
        if (outputMappings.getEventRaisedBy() != null) {
          eventWaitFullDetails.raisedBy =
            outputMappings.getEventRaisedBy().toString();

          ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              String.class, outputMappings.getEventRaisedBy());

          if (validationError == null) {
            eventWaitFullDetails.raisedByUserMappingsIsValid =
              "true";
          } else {
            eventWaitFullDetails.raisedByUserMappingsIsValid =
              "false";
          }
        }
        if (outputMappings.getEventType() != null) {
          eventWaitFullDetails.eventType =
            outputMappings.getEventType().toString();

          ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              String.class, outputMappings.getEventType());

          if (validationError == null) {
            eventWaitFullDetails.eventTypeMappingIsValid =
              "true";
          } else {
            eventWaitFullDetails.eventTypeMappingIsValid =
              "false";
          }
        }
        if (outputMappings.getEventTimeRaised() != null) {
          eventWaitFullDetails.timeRaised =
            outputMappings.getEventTimeRaised().toString();

          ProcessValidationDetails validationError =
            AdminUtil.isEventWaitOutputMappingWDOValid(activity,
              norvora.util.type.DateTime.class,
              outputMappings.getEventTimeRaised());

          if (validationError == null) {
            eventWaitFullDetails.timeRaisedMappingIsValid =
              "true";
          } else {
            eventWaitFullDetails.timeRaisedMappingIsValid =
              "false";
          }
        }
      }

      List<Event> events = eventWaitData.getEvents();
      int size = 0;
      if (events != null) {
        size = events.size();
      }
      // An empty or missing event list adds an informational message but still returns an empty
      // event list.
      if (size == 0) {
        InformationalMessage message =
          AdminUtil.assembleInformational(PROCESSDEFINITIONTOOL.ID_NO_EVENTS_LISTED, "");
        eventWaitFullDetails.message.dtls.addRef(message);
      }

      eventWaitFullDetails.events = new EventDetailsList();
      eventWaitFullDetails.events.dtls.ensureCapacity(size);

      for (int i = 0; i < size; i++) {
         Event event = events.get(i);

         EventDetails eventDetails = new EventDetails();
         eventDetails.identifier = event.getIdentifier();
         eventDetails.eventClass = event.getEventClass();
         eventDetails.eventType = event.getEventType();
         if (event.getEventData() != null) {
           eventDetails.eventMatchData =
             WDOUtil.getFullyQualifiedWDOAttributeName(processDefinition,
               event.getEventData().toString());
         }
         eventDetails.multipleOccurringEvent = isMultipleOccurringEvent(event);
         eventDetails.valid = validateEventData(event, activity, processDefinition);

         eventWaitFullDetails.events.dtls.addRef(eventDetails);
      }

    } else {
      InformationalMessage message =
        AdminUtil.assembleInformational(PROCESSDEFINITIONTOOL.ID_NO_EVENTS_LISTED, "");
      eventWaitFullDetails.message.dtls.addRef(message);
    }


    eventWaitFullDetails.versionNo = processDefinition.getVersionNo();
    return eventWaitFullDetails;
  }

  /**
   * This will read the details of an event wait activity.
   *
   * @param activityKey attributes used to locate the event wait activity and
   * retrieve its details.
   *
   * @return the details of an event wait activity
   *
   * @throws AppException - if the process definition has been released.
   */
  public static EventWaitReadForModifyDetails readEventWaitForModify(
    ActivityKey activityKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // can't modify the activity if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }
    Activity activity =
      processDefinition.getActivity(activityKey.activityID);

    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
    EventWaitReadForModifyDetails eventWaitForModifyDetails =
      new EventWaitReadForModifyDetails();

    eventWaitForModifyDetails.versionNo = processDefinition.getVersionNo();
    eventWaitForModifyDetails.activityName = activity.getNameForUserLocale();

    if (eventWaitData != null) {
      eventWaitForModifyDetails.waitOnAllEvents = eventWaitData.getWaitOnAllEvents();

      EventOutputMappings outputMappings =
        eventWaitData.getEventOutputMappings();

      if (outputMappings != null) {
        QualifiedWDOAttributeName wdoAttribute =
            outputMappings.getEventOutputData();

        if (wdoAttribute != null) {
          eventWaitForModifyDetails.eventOutputData = wdoAttribute.toString();
        }
        wdoAttribute = outputMappings.getEventRaisedBy();

        if (wdoAttribute != null) {
          eventWaitForModifyDetails.raisedBy = wdoAttribute.toString();
        }
        wdoAttribute = outputMappings.getEventType();

        if (wdoAttribute != null) {
          eventWaitForModifyDetails.eventType = wdoAttribute.toString();
        }
        wdoAttribute = outputMappings.getEventTimeRaised();

        if (wdoAttribute != null) {
          eventWaitForModifyDetails.timeRaised = wdoAttribute.toString();
        }
      }
    }

    return eventWaitForModifyDetails;
  }

  /**
   * This will modify an event wait activity.
   *
   * @param eventWaitModifyDetails attributes used to modify the event wait activity.
   *
   * @throws AppException - if the event data to be modified is of invalid structure, form or
   * type.
   */
  public static void modifyEventWait(EventWaitModifyDetails eventWaitModifyDetails)
      throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(eventWaitModifyDetails.processID,
        eventWaitModifyDetails.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(eventWaitModifyDetails.activityID);

    EventWaitData eventWaitData = ActivityUtil.getEventWaitData(activity);
    // A missing wait data object is created here. It is attached only to the activity kinds
    // handled below.
    if (eventWaitData == null) {
      eventWaitData = new EventWaitData();
    }

    eventWaitData.setWaitOnAllEvents(eventWaitModifyDetails.waitOnAllEvents);

    EventOutputMappings eventOutputMappings =
      eventWaitData.getEventOutputMappings();
    if (eventOutputMappings == null) {
      eventOutputMappings = new EventOutputMappings();
    }

    // Validate that the eventOutputData WDO mapping points to a valid Long attribute.
    String eventOutputMappingDataWDOName = eventWaitModifyDetails.eventOutputData;
    // An empty mapping name clears that mapping rather than leaving the old value in place.
    if (!StringUtil.isNullOrEmpty(eventOutputMappingDataWDOName)) {
      QualifiedWDOAttributeName eventOutputWDOAttribute = new QualifiedWDOAttributeName();
      eventOutputWDOAttribute.setWDOName(
        AdminUtil.getDataObjectNameFromQualifiedName(eventOutputMappingDataWDOName));
      eventOutputWDOAttribute.setName(
        AdminUtil.getDataObjectAttributeNameFromQualifiedName(eventOutputMappingDataWDOName));

      // Output data must map to an INT64 attribute.
      if (!BPOMethodMappingUtil.matchingTypes("INT64",
        eventOutputWDOAttribute, processDefinition)) {
        AppException appEx = new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_OUTPUT_DATA_WDO_ATTRIBUTE_TYPE);
        appEx.arg(eventOutputWDOAttribute.getWDOName());
        appEx.arg(eventOutputWDOAttribute.getName());
        throw appEx;
      }
      eventOutputMappings.setEventOutputData(eventOutputWDOAttribute);
    } else {
      eventOutputMappings.setEventOutputData(null);
    }

    // Validate that the eventRaisedByUser mapping points to a valid String attribute
    String raisedByMappingDataWDOName = eventWaitModifyDetails.raisedBy;
    if (!StringUtil.isNullOrEmpty(raisedByMappingDataWDOName)) {
      QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();
      wdoAttribute.setWDOName(
        AdminUtil.getDataObjectNameFromQualifiedName(raisedByMappingDataWDOName));
      wdoAttribute.setName(
        AdminUtil.getDataObjectAttributeNameFromQualifiedName(raisedByMappingDataWDOName));

      if (!BPOMethodMappingUtil.matchingTypes("STRING",
        wdoAttribute, processDefinition)) {
        AppException appEx = new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_RAISED_BY_USER_WDO_TYPE);
        appEx.arg(wdoAttribute.getWDOName());
        appEx.arg(wdoAttribute.getName());
        throw appEx;
      }
      eventOutputMappings.setEventRaisedBy(wdoAttribute);
    } else {
      eventOutputMappings.setEventRaisedBy(null);
    }

    // Validate that the eventType mapping points to a valid String attribute
    String eventTypeMappingDataWDOName = eventWaitModifyDetails.eventType;
    if (!StringUtil.isNullOrEmpty(eventTypeMappingDataWDOName)) {
      QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();
      wdoAttribute.setWDOName(
        AdminUtil.getDataObjectNameFromQualifiedName(eventTypeMappingDataWDOName));
      wdoAttribute.setName(
        AdminUtil.getDataObjectAttributeNameFromQualifiedName(eventTypeMappingDataWDOName));

      if (!BPOMethodMappingUtil.matchingTypes("STRING",
        wdoAttribute, processDefinition)) {
        AppException appEx = new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_TYPE_DATA_WDO_ATTRIBUTE_TYPE);
        appEx.arg(wdoAttribute.getWDOName());
        appEx.arg(wdoAttribute.getName());
        throw appEx;
      }
      eventOutputMappings.setEventType(wdoAttribute);
    } else {
      eventOutputMappings.setEventType(null);
    }

    // eventRaisedByUser and eventType can't use the same WDO attribute.
    if (!StringUtil.isNullOrEmpty(raisedByMappingDataWDOName)
        && !StringUtil.isNullOrEmpty(eventTypeMappingDataWDOName)) {
      if (raisedByMappingDataWDOName.equals(eventTypeMappingDataWDOName)) {
        AppException appEx = new AppException(PROCESSDEFINITIONTOOL.ID_DUPLICATE_WDO_ATTRIBUTE_FOR_EVENT_TYPE_AND_RAISED_BY);
        appEx.arg(raisedByMappingDataWDOName);
        throw appEx;
      }
    }


    // Validate that the timeRaised mapping points to a valid DateTime attribute
    String timeRaisedMappingDataWDOName = eventWaitModifyDetails.timeRaised;
    if (!StringUtil.isNullOrEmpty(timeRaisedMappingDataWDOName)) {
      QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();
      wdoAttribute.setWDOName(
        AdminUtil.getDataObjectNameFromQualifiedName(timeRaisedMappingDataWDOName));
      wdoAttribute.setName(
        AdminUtil.getDataObjectAttributeNameFromQualifiedName(timeRaisedMappingDataWDOName));

      if (!BPOMethodMappingUtil.matchingTypes("DATETIME",
        wdoAttribute, processDefinition)) {
        AppException appEx = new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_TIME_RAISED_DATA_WDO_ATTRIBUTE_TYPE);
        appEx.arg(wdoAttribute.getWDOName());
        appEx.arg(wdoAttribute.getName());
        throw appEx;
      }
      eventOutputMappings.setEventTimeRaised(wdoAttribute);
    } else {
      eventOutputMappings.setEventTimeRaised(null);
    }

    eventWaitData.setEventOutputMappings(eventOutputMappings);

    if (activity instanceof ManualActivity) {
      ManualActivity manualActivity = (ManualActivity) activity;

      manualActivity.setEventWaitData(eventWaitData);

    } else if (activity instanceof EventWaitActivity) {
      EventWaitActivity eventWaitActivity = (EventWaitActivity) activity;

      eventWaitActivity.setEventWaitData(eventWaitData);

    } else if (activity instanceof ParallelActivity) {
      // Check if the wrapped activity is a ManualActivity
      Activity wrappedActivity = ((ParallelActivity) activity).getWrappedActivity();
      if (wrappedActivity instanceof ManualActivity) {
        ((ManualActivity) wrappedActivity).setEventWaitData(eventWaitData);
      }
    }

    // The caller's version number is set before saving so the loader can detect that the
    // definition changed since it was read.
    processDefinition.setVersionNo(eventWaitModifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * This will read the full details of the Event Wait Deadline.
   *
   * @param activityKey Uniquely identifies the activity within a process
   *     definition.
   *
   * @return the Details of the activity.
   */
  public static EventWaitDeadlineFullDetails readEventWaitDeadline(
      final ActivityKey activityKey) throws AppException,
      InformationalException {

    EventWaitDeadlineFullDetails eventWaitDeadlineFullDetails =
        new EventWaitDeadlineFullDetails();
    List<InformationalMessage> informationalMessages =
        new ArrayList<InformationalMessage>();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(activityKey.processID,
          activityKey.processVersionNo, false);

    Activity activity = processDefinition.getActivity(
              activityKey.activityID);
    eventWaitDeadlineFullDetails.versionNo =
        processDefinition.getVersionNo();
    eventWaitDeadlineFullDetails.activityName =
        activity.getNameForUserLocale();

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);
    // With no wait data or no deadline, only the activity name and version number are filled in.
    if (eventWaitData == null) {
      return eventWaitDeadlineFullDetails;
    }
    Deadline deadline = eventWaitData.getEventWaitDeadlineData();

    if (deadline == null) {
      return eventWaitDeadlineFullDetails;
    }

    eventWaitDeadlineFullDetails.completeActivity =
        deadline.getCompleteActivity();
    DeadlineDuration deadlineDuration =
        deadline.getDeadlineDuration();

    if (deadlineDuration != null) {

      int seconds = deadlineDuration.getDuration();

      // A non-zero fixed duration takes precedence. The mapped duration is shown only when the
      // stored duration is 0.
      if (seconds != 0) {
        eventWaitDeadlineFullDetails.timeoutInterval =
            AdminUtil.getDurationAsString(seconds);
      } else {
        if (deadlineDuration.getMappedDuration() != null) {

          // Read from WDO
          QualifiedWDOAttributeName mappedDeadline =
              deadlineDuration.getMappedDuration();
          String wdoName = mappedDeadline.getWDOName();
          String wdoAttributeName = mappedDeadline.getName();

          eventWaitDeadlineFullDetails.mappedTimeoutInterval =
              wdoName + "." + wdoAttributeName;

          if (AdminUtil.isMappedDeadlineWDOAttributeValid(
            activity, wdoName, wdoAttributeName)) {
            eventWaitDeadlineFullDetails.mappedTimeoutIntervalIsValid =
                "true";
          } else {
            eventWaitDeadlineFullDetails.mappedTimeoutIntervalIsValid =
                "false";
          }
        }
      }
    }

    DeadlineHandler deadlineHandler =
        deadline.getDeadlineHandler();

    // With neither a handler nor the complete-activity flag, output mappings are not read. With
    // the flag and no handler, reading continues to the output mappings.
    if (deadlineHandler == null && !eventWaitDeadlineFullDetails.completeActivity) {

      // Nothing more to do. No deadline handler has been set. return full details of deadline
      return eventWaitDeadlineFullDetails;
    } else if (deadlineHandler != null) {

      if (deadlineHandler.getInterfaceName() != null
          && deadlineHandler.getMethodName() != null) {
        eventWaitDeadlineFullDetails.deadlineHandler =
            BPOMethodUtil.getFullyQualifiedBPOMethodName(
              deadlineHandler.getInterfaceName()
              , deadlineHandler.getMethodName());
      }

      BPOMapping bpoMapping = new BPOMapping();
      bpoMapping.setInterfaceName(deadlineHandler.getInterfaceName());
      bpoMapping.setMethodName(deadlineHandler.getMethodName());
      bpoMapping.setFormalParameters(deadlineHandler.getFormalParameters());

      informationalMessages = BPOMethodUtil.validateBPOMethod(bpoMapping);

      // If the handler method fails basic validation, the messages are returned without resolving
      // parameter mappings.
      if (!informationalMessages.isEmpty()) {
        eventWaitDeadlineFullDetails.info.dtls.addAll(informationalMessages);
        return eventWaitDeadlineFullDetails;
      }

      // get the Metadata mappings to check dataTypes and structure of parameters
      String fullyQualifiedHandlerName = BPOMethodUtil
            .getFullyQualifiedBPOMethodName(
              deadlineHandler.getInterfaceName()
              , deadlineHandler.getMethodName());

      eventWaitDeadlineFullDetails.deadlineHandler =
          fullyQualifiedHandlerName;

      // get the number of parameters and types.
      String parameterTypeNames =
          BPOMethodUtil.getParameterTypeNamesForMethod(
            fullyQualifiedHandlerName);

      // get the classpath BPO method mapping definition
      DeadlineHandler classpathFunctionMappings =
          BPOMethodMappingUtil.getDeadlineHandlerFunctionMappings(
            deadlineHandler.getInterfaceName()
            , deadlineHandler.getMethodName(), parameterTypeNames);

      List<FormalParameter> classpathFunctionFormalParameters =
          classpathFunctionMappings.getFormalParameters();

      eventWaitDeadlineFullDetails.dtls.addAll(BPOMethodMappingUtil
          .getParameterMappingDetails(activity,
        fullyQualifiedHandlerName, parameterTypeNames,
          deadlineHandler.getFormalParameters(),
          classpathFunctionFormalParameters));

      //  compare the parameter mapping details to the classpath deadline handler
      informationalMessages = BPOMethodMappingUtil.validateBPOInputMappings(
        deadlineHandler.getFormalParameters(),
          classpathFunctionMappings.getFormalParameters(),
          eventWaitDeadlineFullDetails.dtls,
          eventWaitDeadlineFullDetails.deadlineHandler);

      // The parameter details are replaced wholesale with the list-struct-adjusted version.
      List<BPOMethodMappingDetails> updatedMappings =
          BPOMethodMappingUtil.updateListStructAttributeInInputMapping(
            processDefinition, eventWaitDeadlineFullDetails.dtls,
              parameterTypeNames);
      eventWaitDeadlineFullDetails.dtls.removeAll(
        eventWaitDeadlineFullDetails.dtls);
      eventWaitDeadlineFullDetails.dtls.addAll(
        updatedMappings);

      if (!informationalMessages.isEmpty()) {
        eventWaitDeadlineFullDetails.info.dtls.addAll(informationalMessages);
      }
      // When there are no parameter mappings, the output mappings are not reported.
      if (eventWaitDeadlineFullDetails.dtls.isEmpty()) {
        return eventWaitDeadlineFullDetails;
      }
    }

    // Check output parameters
    DeadlineOutputMappings deadlineOutputMappings =
        deadline.getDeadlineOutputMappings();

    if (deadlineOutputMappings != null) {

      if (deadlineOutputMappings.getDurationExpired() != null) {

        String deadlineExpiredWDOAttribute =
            deadlineOutputMappings.getDurationExpired().getWDOName() + "."
                + deadlineOutputMappings.getDurationExpired().getName();

        eventWaitDeadlineFullDetails.durationExpired =
            deadlineExpiredWDOAttribute;

        if (isValidDeadlineExpiredWDOAttribute(activity,
          deadlineExpiredWDOAttribute)) {
          eventWaitDeadlineFullDetails.isDurationExpiredValid =
              "true";
        } else {
          eventWaitDeadlineFullDetails.isDurationExpiredValid =
              "false";
        }
      }

      if (deadlineOutputMappings.getDeadlineExpiryTime() != null) {
        String deadlineExpiryTimeWDOAttribute =
            deadlineOutputMappings.getDeadlineExpiryTime().getWDOName() + "."
                + deadlineOutputMappings.getDeadlineExpiryTime().getName();

        eventWaitDeadlineFullDetails.expiryTime = deadlineExpiryTimeWDOAttribute;
        if (isValidDeadlineExpiryTimeWDOAttribute(activity,
          deadlineExpiryTimeWDOAttribute)) {
          eventWaitDeadlineFullDetails.isDeadlineExpiryTimeValid =
              "true";
        } else {
          eventWaitDeadlineFullDetails.isDeadlineExpiryTimeValid =
              "false";
        }
      }
    }
    return eventWaitDeadlineFullDetails;
  }

  /**
   * This will read the details of an event wait deadline activity for modification.
   *
   * @param activityKey attributes used to locate the event wait activity and
   * retrieve its details.
   *
   * @return the details of an event wait deadline activity
   *
   */
  public static EventWaitDeadlineReadForModifyDetails readEventWaitDeadlineForModify(
      final ActivityKey activityKey) throws AppException {

    EventWaitDeadlineReadForModifyDetails eventWaitDeadlineReadForModifyDetails =
        new EventWaitDeadlineReadForModifyDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(activityKey.processID,
          activityKey.processVersionNo, false);

    // can't modify the activity if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;

    }

    Activity activity = processDefinition.getActivity(
              activityKey.activityID);

    eventWaitDeadlineReadForModifyDetails.versionNo =
        processDefinition.getVersionNo();
    eventWaitDeadlineReadForModifyDetails.activityName =
        activity.getNameForUserLocale();

    // The filter type is set before the early returns, so it is present even when no deadline
    // exists.
    eventWaitDeadlineReadForModifyDetails.filterType =
        AdminUtil.getFilterType(
          activity, false, true, true, false);

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);
    if (eventWaitData == null) {
      return eventWaitDeadlineReadForModifyDetails;
    }
    Deadline deadline =
        eventWaitData.getEventWaitDeadlineData();

    if (deadline == null) {
      // Nothing more to do. No deadline has been set. return details of deadline
      return eventWaitDeadlineReadForModifyDetails;
    }

    DeadlineOutputMappings deadlineOutputMappings =
        eventWaitData.getEventWaitDeadlineData()
          .getDeadlineOutputMappings();

    eventWaitDeadlineReadForModifyDetails.completeActivity =
        deadline.getCompleteActivity();

    if (deadlineOutputMappings != null) {
      if (deadlineOutputMappings.getDurationExpired() != null) {
        eventWaitDeadlineReadForModifyDetails.durationExpired =
            deadlineOutputMappings.getDurationExpired().getWDOName()
                + "."
                + deadlineOutputMappings.getDurationExpired().getName();
      }
      if (deadlineOutputMappings.getDeadlineExpiryTime() != null) {
        eventWaitDeadlineReadForModifyDetails.expiryTime =
            deadlineOutputMappings.getDeadlineExpiryTime().getWDOName()
                + "."
                + deadlineOutputMappings.getDeadlineExpiryTime().getName();
      }
    }
    if (deadline.getDeadlineDuration() != null) {
      DeadlineDuration deadlineDuration = deadline.getDeadlineDuration();

      // A non-zero stored duration is split into days, hours and minutes for editing. Otherwise
      // the mapped attribute name is shown.
      if (deadlineDuration.getDuration() != 0) {
        int duration = deadlineDuration.getDuration();
        AdminUtil.DeadlineDurationDisplay deadlineDurationDisplay = AdminUtil.resolveDuration(duration);

        eventWaitDeadlineReadForModifyDetails.days = deadlineDurationDisplay.getDays();
        eventWaitDeadlineReadForModifyDetails.hours = deadlineDurationDisplay.getHours();
        eventWaitDeadlineReadForModifyDetails.minutes = deadlineDurationDisplay.getMinutes();
      } else {
        if (deadlineDuration.getMappedDuration() != null) {

          // Duration was mapped to an integer attribute
          QualifiedWDOAttributeName mappedDeadline =
              deadlineDuration.getMappedDuration();

          eventWaitDeadlineReadForModifyDetails.mappedDeadlineDuration =
              mappedDeadline.getWDOName() + "." + mappedDeadline.getName();
        }
      }
    }

    DeadlineHandler deadlineHandler =
        deadline.getDeadlineHandler();

    if (deadlineHandler == null) {
      // Nothing more to do. No deadline handler has been set. return details of deadline
      return eventWaitDeadlineReadForModifyDetails;
    }

    if (deadlineHandler.getInterfaceName() != null
        && deadlineHandler.getMethodName() != null) {
      eventWaitDeadlineReadForModifyDetails.deadlineHandler =
          BPOMethodUtil.getFullyQualifiedBPOMethodName(
            deadlineHandler.getInterfaceName()
            , deadlineHandler.getMethodName());
      }
    return eventWaitDeadlineReadForModifyDetails;
  }

  /**
   * This will modify an event wait deadline activity.
   *
   * @param eventWaitDeadlineModifyDetails attributes used to modify the event
   * wait deadline activity.
   *
   * @throws AppException - if the event deadline data to be modified is of
   * invalid structure, form or type.
   * @throws InformationalException
   */
  public static void modifyEventDeadline(
      EventWaitDeadlineModifyDetails eventWaitDeadlineModifyDetails)
      throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
          eventWaitDeadlineModifyDetails.processID,
          eventWaitDeadlineModifyDetails.processVersionNo, false);

    Activity activity =
        processDefinition.getActivity(
          eventWaitDeadlineModifyDetails.activityID);

    // Validation runs before any metadata is changed, so a rejected request leaves the definition
    // unmodified.
    boolean deadlineDurationSpecified =
        validateEventDeadlineData(activity, eventWaitDeadlineModifyDetails);

    // Retrieve the wait period data
    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);

    if (eventWaitData == null) {
      eventWaitData = new EventWaitData();
    }

    // The deadline returned here may be the stored object. The output mappings and flag set below
    // therefore apply to it directly.
    Deadline deadline = getDeadlineDurationData(
        eventWaitDeadlineModifyDetails, eventWaitData);

    DeadlineOutputMappings deadlineOutputMappings =
        deadline.getDeadlineOutputMappings();
    if (deadlineOutputMappings == null) {
        deadlineOutputMappings = new DeadlineOutputMappings();
    }
    deadline.setDeadlineOutputMappings(deadlineOutputMappings);

    deadline.setCompleteActivity(
      eventWaitDeadlineModifyDetails.completeActivity);

    if (!StringUtil.isNullOrEmpty(
      eventWaitDeadlineModifyDetails.durationExpired)) {

      QualifiedWDOAttributeName durationExpired = new QualifiedWDOAttributeName(
          eventWaitDeadlineModifyDetails.durationExpired);
      deadlineOutputMappings.setDurationExpired(durationExpired);

    } else {
      // Clear previously mapped data
      deadlineOutputMappings.setDurationExpired(null);
    }

    if (!StringUtil.isNullOrEmpty(
      eventWaitDeadlineModifyDetails.expiryTime)) {

      QualifiedWDOAttributeName durationExpiryTime = new QualifiedWDOAttributeName(
          eventWaitDeadlineModifyDetails.expiryTime);
      deadlineOutputMappings.setDeadlineExpiryTime(durationExpiryTime);

    } else {
      // Clear previously mapped data
      deadlineOutputMappings.setDeadlineExpiryTime(null);
    }

    // No duration means the deadline is dropped entirely, even though output mappings were set
    // above.
    if (!deadlineDurationSpecified) {
      // The deadline had previously been specified, but now all the deadline data has
      // been removed.  If this is the case, then remove deadline data and return.
      eventWaitData.setEventWaitDeadlineData(null);

      processDefinition.setVersionNo(eventWaitDeadlineModifyDetails.versionNo);
      workflowModelLoader.updateProcessDefinition(processDefinition, false);

      return;

    }

    DeadlineHandler deadlineHandler =
        getDeadlineHandlerData(eventWaitDeadlineModifyDetails, eventWaitData);

    // A null handler from an empty request clears the stored handler.
    deadline.setDeadlineHandler(deadlineHandler);
    eventWaitData.setEventWaitDeadlineData(deadline);

    if (activity instanceof ManualActivity) {
      ManualActivity manualActivity = (ManualActivity) activity;

      manualActivity.setEventWaitData(eventWaitData);

    } else if (activity instanceof EventWaitActivity) {
      EventWaitActivity eventWaitActivity = (EventWaitActivity) activity;

      eventWaitActivity.setEventWaitData(eventWaitData);

    } else if (activity instanceof ParallelActivity) {
      // Check if the wrapped activity is a ManualActivity
      Activity wrappedActivity =
          ((ParallelActivity) activity).getWrappedActivity();

      if (wrappedActivity instanceof ManualActivity) {
        ((ManualActivity) wrappedActivity).setEventWaitData(eventWaitData);
      }
    }
    processDefinition.setVersionNo(eventWaitDeadlineModifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * This will check if there is a deadline handler specified, and whether
   * this handler exists on the classpath.
   *
   * @param refreshInputParameterKey key identifying the process which is
   * being refreshed.
   *
   * @throws AppException if the specified process does not exist or if the
   * deadline handler is not specified or if the class or class method
   * specified by the deadline handler does not exist on the classpath.
   */
  public static void checkBPOMethodSetForRefreshParameters(
    RefreshInputParameterKey refreshInputParameterKey) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
          refreshInputParameterKey.processID,
        refreshInputParameterKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    Activity activity =
        processDefinition.getActivity(refreshInputParameterKey.activityID);

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);

    // A refresh needs wait data, a deadline and a handler. Each is checked in turn before the
    // handler's interface and method are inspected.
    if (eventWaitData == null
        || eventWaitData.getEventWaitDeadlineData() == null
        || eventWaitData.getEventWaitDeadlineData().getDeadlineHandler() == null) {
      throw new AppException(
              PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_INPUT_PARAMETERS_BPO_NOT_SPECIFIED);
    }

    DeadlineHandler deadlineHandler =
        eventWaitData.getEventWaitDeadlineData()
          .getDeadlineHandler();

    String interfaceName = deadlineHandler.getInterfaceName();
    String methodName = deadlineHandler.getMethodName();

    if (StringUtil.isNullOrEmpty(interfaceName)) {
      throw new AppException(
            PROCESSDEFINITIONTOOL.ID_BPO_INTERFACE_NAME_FOR_DEADLINE_HANDLER_NOT_SPECIFIED);
    }
    if (StringUtil.isNullOrEmpty(methodName)) {
      throw new AppException(
              PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NAME_FOR_DEADLINE_HANDLER_NOT_SPECIFIED);
    }

    // The checks go in order: the class must be on the classpath, then it must be an interface,
    // then it must declare the method.
    Class<?> bpoClass = BPOMethodUtil.isClassOnClasspath(interfaceName);
    if (bpoClass == null) {
      throw new AppException(
              PROCESSDEFINITIONTOOL.ID_DEADLINE_HANDLER_INPUT_MAPPINGS_BPO_NOT_ON_CLASSPATH);
    }

    if (!BPOMethodUtil.isClassAnInterface(bpoClass)) {
      throw new AppException(
              PROCESSDEFINITIONTOOL.ID_DEADLINE_HANDLER_INPUT_MAPPINGS_BPO_NOT_INTERFACE);

    }

    if (!BPOMethodUtil.isMethodOnInterface(interfaceName, methodName)) {
      throw new AppException(
              PROCESSDEFINITIONTOOL.ID_DEADLINE_HANDLER_INPUT_MAPPINGS_BPO_METHOD_NOT_ON_INTERFACE);
    }
  }

  /**
   * This will refresh the input parameters for this Deadline
   * with any changes made to the classpath definition.
   *
   * In the metadata definition, the number of parameters and their types must
   * have already been checked and they must match the classpath definition.
   * This is to ensure that parameter mappings are applied to the correct
   * parameters. Since, parameter names can change, we can safely update the
   * metadata to reflect them.
   *
   * @param refreshInputParameterKey Process identifier
   *
   * @throws AppException if the process doesn't exist.
   */
  public static void refreshDeadlineInputParameterMapppings(
      RefreshInputParameterKey refreshInputParameterKey)
      throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
          refreshInputParameterKey.processID,
        refreshInputParameterKey.processVersionNo, false);

    Activity activity =
        processDefinition.getActivity(
          refreshInputParameterKey.activityID);

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);
    if (eventWaitData == null) {
      return;
    }
    Deadline deadline =
        eventWaitData.getEventWaitDeadlineData();
    if (deadline == null) {
      return;
    }

    DeadlineHandler metadataDeadlineFunctionMappings =
        deadline.getDeadlineHandler();

    // Get the BPO method
    String fullyQualifiedName =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(
          metadataDeadlineFunctionMappings.getInterfaceName(),
        metadataDeadlineFunctionMappings.getMethodName());
    // Get the parameter type names
    String parameterTypeNames =
        BPOMethodUtil.getParameterTypeNamesForMethod(fullyQualifiedName);

    DeadlineHandler classpathDeadlineFunctionMappings =
        BPOMethodMappingUtil.getDeadlineHandlerFunctionMappings(
          metadataDeadlineFunctionMappings.getInterfaceName(),
          metadataDeadlineFunctionMappings.getMethodName(),
          parameterTypeNames);

    // validate that parameters match before refreshing since we only want to refresh
    // if there have been some changes made to the parameters
    if (BPOMethodMappingUtil.inputParametersMatchBPODefinition(
      metadataDeadlineFunctionMappings.getFormalParameters(),
        classpathDeadlineFunctionMappings.getFormalParameters())) {
      return;
    }

    List<FormalParameter> refreshedInputParameters =
        BPOMethodMappingUtil.getRefreshedInputParameters(
          metadataDeadlineFunctionMappings.getFormalParameters(),
          classpathDeadlineFunctionMappings.getFormalParameters());

    metadataDeadlineFunctionMappings
      .setFormalParameters(refreshedInputParameters);

    processDefinition.setVersionNo(refreshInputParameterKey.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * This will retrieve the details of a WDO attribute mapped to a formal input
   * parameter for modification.
   *
   * @param bpoMappingKey key key used to identify the BPO mapping. This is a
   * concatenation of the BPO name and method name.
   *
   * @return a <code>WorkflowDataObjectAttributeIDDetails</code> struct
   * containing the details of the WDO attribute mapped to the parameter.
   *
   * @throws AppException if the BPO mapping does not exist.
   * @throws InformationalException
   */
  public static WorkflowDataObjectAttributeIDDetails
      readDeadlineWDOMappingForModify(
          BPOMappingKey bpoMappingKey)
          throws AppException, InformationalException {
    WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
        new WorkflowDataObjectAttributeIDDetails();

    WorkflowModelLoader workflowModelLoader =
        WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
          bpoMappingKey.processID,
          bpoMappingKey.processVersionNo, false);
    if (processDefinition.getReleased()) {
      AppException ae = new AppException(
          WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    // Set the version no so that the state token attached to the WDO name
    // element remains current if a change of this element is submitted.
    workflowDataObjectAttributeIDDetails.versionNo =
        processDefinition.getVersionNo();

    Activity activity =
        processDefinition.getActivity(bpoMappingKey.activityID);

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);

    if (eventWaitData == null) {
      return workflowDataObjectAttributeIDDetails;

    }
    Deadline deadline =
        eventWaitData.getEventWaitDeadlineData();

    if (deadline == null) {
      return workflowDataObjectAttributeIDDetails;

    }
    DeadlineHandler metadataDeadlineFunctionMappings = deadline
        .getDeadlineHandler();

    // get the BPO method
    String fullyQualifiedName =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(
          metadataDeadlineFunctionMappings.getInterfaceName(),
        metadataDeadlineFunctionMappings.getMethodName());
    // get the parameter type names
    String parameterTypeNames =
        BPOMethodUtil.getParameterTypeNamesForMethod(fullyQualifiedName);

    DeadlineHandler classpathDeadlineFunctionMappings =
        BPOMethodMappingUtil.getDeadlineHandlerFunctionMappings(
          metadataDeadlineFunctionMappings.getInterfaceName(),
          metadataDeadlineFunctionMappings.getMethodName(),
          parameterTypeNames);

    // Mappings can only be read when the stored parameters match the classpath signature.
    // Otherwise the request is refused.
    if (BPOMethodMappingUtil.inputParametersMatchBPODefinition(
      metadataDeadlineFunctionMappings.getFormalParameters(),
        classpathDeadlineFunctionMappings.getFormalParameters())) {
      // get mapping

      String structFieldName = WDOUtil
          .removeListWDOPrefixFromWDOName(bpoMappingKey.fieldName);

      workflowDataObjectAttributeIDDetails =
          BPOMethodMappingUtil.getInputParameterWDOMapping(processDefinition,
            bpoMappingKey.parameterIndex, structFieldName,
            metadataDeadlineFunctionMappings.getInterfaceName(),
            metadataDeadlineFunctionMappings.getMethodName(),
            metadataDeadlineFunctionMappings.getFormalParameters());

      // Fields prefixed "(List)" use the LIST filter. Others use a filter based on the loop,
      // parallel and task context.
      if (bpoMappingKey.fieldName
          .startsWith("(List)")) {
        workflowDataObjectAttributeIDDetails.filterType =
            "LIST";
      } else {
        workflowDataObjectAttributeIDDetails.filterType =
            getFilterTypeForModifyingDeadlineMapping(activity);
      }

      // Set the version no so that the state token attached to the WDO name
      // element remains current if a change of this element is submitted.
      workflowDataObjectAttributeIDDetails.versionNo =
          processDefinition.getVersionNo();
    } else {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MAPPED_PARAMETERS_SPECIFIED_NOT_MATCHING_BPO_METHOD);
    }
    return workflowDataObjectAttributeIDDetails;
  }

  /**
   * This will modify a WDO attribute mapped to a formal input parameter.
   *
   * @param bpoMappingModifyDetails key used to identify the BPO mapping. This
   * is a concatenation of the BPO name and method name.
   *
   * @throws AppException if the mapping does not exist or if the supplied WDO
   * does not have the specified WDO attribute or if the form ID is not
   * specified and the specified WDO element is not primitive.
   */
  public static void modifyDeadlineWDOMapping(
      BPOMappingModifyDetails bpoMappingModifyDetails) throws AppException {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
          bpoMappingModifyDetails.processID,
          bpoMappingModifyDetails.processVersionNo, false);

    // Any list prefix is removed from both the field name and the attribute ID before the mapping
    // is updated.
    bpoMappingModifyDetails.fieldName = WDOUtil
        .removeListWDOPrefixFromWDOName(bpoMappingModifyDetails.fieldName);

    bpoMappingModifyDetails.workflowDataObjectAttributeID =
        WDOUtil.removeListWDOPrefixFromWDOName(
          bpoMappingModifyDetails.workflowDataObjectAttributeID);

    Activity activity =
        processDefinition.getActivity(
          bpoMappingModifyDetails.activityID);

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);
    if (eventWaitData == null) {
      return;
    }
    Deadline deadline =
        eventWaitData.getEventWaitDeadlineData();

    if (deadline == null) {
      return;
    }
    DeadlineHandler mapping = deadline.getDeadlineHandler();
    List<FormalParameter> formalParameters = mapping.getFormalParameters();

    FormalParameter requiredParameter = BPOMethodMappingUtil
        .getFormalParameterFromIndex(formalParameters,
          bpoMappingModifyDetails.parameterIndex);

    // A primitive parameter must be given an attribute ID. An empty one is refused.
    if (requiredParameter.getBaseTypeParameter() != null
        && StringUtil.isNullOrEmpty(
          bpoMappingModifyDetails.workflowDataObjectAttributeID)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED_FOR_PRIMITIVE_MAPPING);
    }

    // Update WDOAttributes if required
    String structFieldName = WDOUtil.removeListWDOPrefixFromWDOName(
        bpoMappingModifyDetails.fieldName);
    BPOMethodMappingUtil.updateInputWDOMapping(
      bpoMappingModifyDetails.workflowDataObjectAttributeID,
        bpoMappingModifyDetails.parameterIndex, structFieldName,
          activity, formalParameters);

    processDefinition.setVersionNo(bpoMappingModifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Read the details associated with an Event.
   *
   * @param eventIdentifier Uniquely identifies an event
   *
   * @return Details of the event
   * @throws AppException
   *
   */
  public static EventFullDetails readEvent(EventIdentifier eventIdentifier)
    throws AppException, InformationalException {

    EventFullDetails eventFullDetails = new EventFullDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
        workflowModelLoader.readProcessDefinition(
          eventIdentifier.processID, eventIdentifier.processVersionNo, false);

    Activity activity =
        processDefinition.getActivity(eventIdentifier.activityID);

    eventFullDetails.activityName = activity.getNameForUserLocale();
    eventFullDetails.versionNo = processDefinition.getVersionNo();

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);
    boolean eventFound = false;
    if (eventWaitData != null) {

      List<Event> events = eventWaitData.getEvents();
      if (events == null) {
        throw new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_NOT_FOUND);
      }
      int size = events.size();

      for (int i = 0; i < size && !eventFound; i++) {
        Event event = events.get(i);
        // The identifier comparison uses ==, so it relies on the identifiers being primitive
        // values.
        if (eventIdentifier.eventID == event.getIdentifier()) {
          eventFullDetails.identifier = event.getIdentifier();
          eventFullDetails.eventClass = event.getEventClass();
          eventFullDetails.eventType = event.getEventType();
          eventFullDetails.fullyQualifiedEventTypeName = event.getEventClass()
              + "." + event.getEventType();
          if (event.getEventData() != null) {
            eventFullDetails.eventMatchData =
              WDOUtil.getFullyQualifiedWDOAttributeName(processDefinition,
                event.getEventData().toString());
          }
          if (validateEventMatchData(event, activity, processDefinition)) {
            eventFullDetails.eventMatchDataIsValid =
              "true";
          } else {
            eventFullDetails.eventMatchDataIsValid =
              "false";
          }

          MultipleOccurringEvent multipleOccurringEvent = event.getMultipleOccurringEvent();
          if (multipleOccurringEvent != null) {
            eventFullDetails.multipleOccurringEventListWDOName =
              multipleOccurringEvent.getListWDOName();

            if (validateMultipleOccurringEventListWDO(event, processDefinition)) {
            eventFullDetails.multipleOccurringEventListWDOIsValid =
              "true";
            } else {
              eventFullDetails.multipleOccurringEventListWDOIsValid =
                "false";
            }
          }
          eventFound = true;
        }
      }
    }

    if (!eventFound) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_NOT_FOUND);
    }

    // An unknown class and type pair does not fail the read. It is flagged invalid and an
    // informational message is added.
    if (!validateEventClassAndType(eventFullDetails.eventClass, eventFullDetails.eventType)) {
      eventFullDetails.eventIsValid = "false";
      InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_INVALID_EVENT_DETAILS, "");
      eventFullDetails.message.dtls.addRef(message);
    } else {
      eventFullDetails.eventIsValid = "true";
    }

    return eventFullDetails;
  }

  /**
   * This will read the details of a specific event for modification.
   *
   * @param eventIdentifier attributes used to locate the event and
   * retrieve its details.
   *
   * @return the details of the event
   *
   * @throws AppException - if the process definition has been released.
   */
  public static EventForModifyDetails readEventForModify(
      EventIdentifier eventIdentifier)
      throws AppException, InformationalException {

    EventForModifyDetails eventDetails =
      new EventForModifyDetails();

    String eventClass = null;
    String eventType = null;
    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        eventIdentifier.processID, eventIdentifier.processVersionNo, false);

    // can't modify the activity if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(eventIdentifier.activityID);
    eventDetails.activityName = activity.getNameForUserLocale();
    eventDetails.versionNo = processDefinition.getVersionNo();

    EventWaitData eventWaitData =
        ActivityUtil.getEventWaitData(activity);
    boolean eventFound = false;

    if (eventWaitData != null) {

      List<Event> events = eventWaitData.getEvents();

      if (events == null) {
        throw new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_NOT_FOUND);
      }
      int size = events.size();

      for (int i = 0; i < size && !eventFound; i++) {
        Event event = events.get(i);
        if (eventIdentifier.eventID == event.getIdentifier()) {
          eventDetails.identifier = event.getIdentifier();
          eventClass = event.getEventClass();
          eventType = event.getEventType();
          eventDetails.eventClassAndType = event.getEventClass() + "."
          + event.getEventType();
          if (event.getEventData() != null) {
            eventDetails.eventMatchData =
              WDOUtil.getFullyQualifiedWDOAttributeName(processDefinition,
                event.getEventData().toString());
          }
          eventFound = true;
        }
      }
    }

    if (!eventFound) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_NOT_FOUND);
    }

    // An unknown class and type pair only adds an informational message, so the event can still be
    // edited.
    if (!validateEventClassAndType(eventClass, eventType)) {
      InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_INVALID_EVENT_DETAILS, "");
      eventDetails.message.dtls.addRef(message);
    }

    return eventDetails;
  }

  /**
   * This will modify a Match Condition under an Event Wait activity.
   *
   * @param modificationDetails the details used to modify the activity.
   *
   * @throws AppException - if the modification details to be modified are of
   * invalid type (such as equivalent keys).
   */
  public static void modifyEvent(EventModifyDetails modificationDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        modificationDetails.processID, modificationDetails.processVersionNo,
        false);

    // can't modify the activity if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(modificationDetails.activityID);

    boolean isMultipleOccurringEvent = false;
    // events can only be mapped to Long attributes so the eventMatchData should point to a Long
    // attribute.
    String wdoAttributeNameToUseInMetadataMapping = modificationDetails.eventMatchData;
    if (modificationDetails.eventMatchData.startsWith("(List)")) {
      // A "(List)" prefix marks a multiple occurring event. The prefix is stripped before the name
      // is validated and stored, and the flag is set instead. For example, "(List)Order.id"
      // becomes "Order.id" with the flag true.
      wdoAttributeNameToUseInMetadataMapping = modificationDetails.eventMatchData.substring("(List)".length());
      isMultipleOccurringEvent = true;
    }
    checkEventData(processDefinition, activity, isMultipleOccurringEvent, modificationDetails.eventClassAndType,
      wdoAttributeNameToUseInMetadataMapping);

    int index = modificationDetails.eventClassAndType.indexOf(".");
    String eventClassStr = modificationDetails.eventClassAndType.substring(0, index);
    // The event class is everything before the first dot and the type is everything after it. For
    // example, "A.B.C" gives class "A" and type "B.C". checkEventData has already made sure a dot
    // is present, so index is never -1 here.
    String eventTypeStr = modificationDetails.eventClassAndType.substring(++index);
    QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
      wdoAttributeNameToUseInMetadataMapping);

    EventWaitData eventWaitData =
      ActivityUtil.getEventWaitData(activity);

    Event modifiedEvent = new Event();
    modifiedEvent.setIdentifier(modificationDetails.eventID);
    modifiedEvent.setEventClass(eventClassStr);
    modifiedEvent.setEventType(eventTypeStr);
    modifiedEvent.setEventData(wdoAttribute);
    if (isMultipleOccurringEvent) {
      MultipleOccurringEvent multipleOccurringEvent = new MultipleOccurringEvent();
      multipleOccurringEvent.setListWDOName(wdoAttribute.getWDOName());
      modifiedEvent.setMultipleOccurringEvent(multipleOccurringEvent);
    } else {
      modifiedEvent.setMultipleOccurringEvent(null);
    }

    List<Event> events = null;
    if (eventWaitData != null) {
      events = eventWaitData.getEvents();
    }
    int size = 0;
    if (events != null) {
      size = events.size();
    }

    boolean eventUpdated = false;
    List<Event> multipleOccurringEvents = new ArrayList<Event>();
    for (int i = 0; i < size; i++) {
      Event event = events.get(i);

      // check that this Activity is not being mapped to an existing Event
      if (event.getIdentifier() != modifiedEvent.getIdentifier()
          && modifiedEvent.equals(event)) {

        AppException appException = new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_ALREADY_EXISTS);
        appException.arg(modificationDetails.eventClassAndType);
        appException.arg(modificationDetails.eventMatchData);
        throw appException;
      }

      // carry out replacement if a Match exists with the same Identifier
      if (event.getIdentifier() == modifiedEvent.getIdentifier()) {
        eventUpdated = true;
        events.set(i, modifiedEvent);
      }

      // This list holds the events as they were before the replacement. The edited event's old
      // copy is excluded from the clash check below by its identifier.
      if (event.getMultipleOccurringEvent() != null) {
        multipleOccurringEvents.add(event);
      }
    }

    // check that the eventClassAndType of the multiple occurring event are not used in any other event wait.
    for (Event multipleOccurringEvent : multipleOccurringEvents) {
      // A class and type pair used by a multiple occurring event may appear only once in this
      // wait. The exception is the event being edited.
      if (modificationDetails.eventClassAndType.equals(multipleOccurringEvent.getEventClass()
        + "." + multipleOccurringEvent.getEventType())
        && multipleOccurringEvent.getIdentifier() != modificationDetails.eventID) {
        AppException exception = new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_FOR_MULTIPLE_OCCURRING_EVENT_CANNOT_BE_USED_IN_ANOTHER_EVENT_WAIT);
        exception.arg(modificationDetails.eventClassAndType);
        throw exception;
      }
    }

    // The replacement is already in the list, but nothing is saved unless the identifier matched.
    if (!eventUpdated) {
        throw new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_NOT_FOUND);
    }

    eventWaitData.setEvents(events);

    // The caller's version number is written back before the update. This lets the loader detect a
    // concurrent change, in line with the state-token comments elsewhere in this class.
    processDefinition.setVersionNo(modificationDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * This will add an Event to an Event Wait activity.
   *
   * @param eventCreateDetails contains the details of the event
   * to add to the event wait activity.
   *
   * @throws AppException - if the event data to be added is of invalid structure, form
   * or type.
   */
  public static EventCreateResult addEvent(EventCreateDetails eventCreateDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        eventCreateDetails.processID, eventCreateDetails.processVersionNo,
        false);

    // can't modify the activity if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(eventCreateDetails.activityID);

    boolean isMultipleOccurringEvent = false;
    // events can only be mapped to Long attributes so the eventMatchData should point to a Long
    // attribute.
    String wdoAttributeNameToUseInMetadataMapping = eventCreateDetails.eventMatchData;
    // The same "(List)" handling as in modifyEvent: strip the prefix and mark the event as
    // multiple occurring.
    if (eventCreateDetails.eventMatchData.startsWith("(List)")) {
      wdoAttributeNameToUseInMetadataMapping = eventCreateDetails.eventMatchData.substring("(List)".length());
      isMultipleOccurringEvent = true;
    }

    checkEventData(processDefinition, activity, isMultipleOccurringEvent, eventCreateDetails.eventClassAndType,
      wdoAttributeNameToUseInMetadataMapping);

    int index = eventCreateDetails.eventClassAndType.indexOf(".");
    String eventClassStr = eventCreateDetails.eventClassAndType.substring(0, index);
    String eventTypeStr = eventCreateDetails.eventClassAndType.substring(++index);
    QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(wdoAttributeNameToUseInMetadataMapping);

    EventWaitData eventWaitData =
      ActivityUtil.getEventWaitData(activity);
    if (eventWaitData == null) {
      eventWaitData = new EventWaitData();
    }

    Event modifiedEvent = new Event();
    // The new identifier is derived from the existing events, so it has to be taken before the
    // event is added to the list.
    modifiedEvent.setIdentifier(
      AdminUtil.getNewUniqueIdentifier(eventWaitData.getEvents()));
    modifiedEvent.setEventClass(eventClassStr);
    modifiedEvent.setEventType(eventTypeStr);
    modifiedEvent.setEventData(wdoAttribute);
    if (isMultipleOccurringEvent) {
      MultipleOccurringEvent multipleOccurringEvent = new MultipleOccurringEvent();
      multipleOccurringEvent.setListWDOName(wdoAttribute.getWDOName());
      modifiedEvent.setMultipleOccurringEvent(multipleOccurringEvent);
    }

    List<Event> events = eventWaitData.getEvents();
    // The list is created and attached only when absent, so the first event added to an empty wait
    // still lands in the wait data.
    if (events == null) {
      events = new ArrayList<Event>();
      eventWaitData.setEvents(events);
    }

    int size = events.size();
    List<Event> multipleOccurringEvents = new ArrayList<Event>();
    for (int i = 0; i < size; i++) {
      Event event = events.get(i);

      // check to see if the event being added already exists
      if (modifiedEvent.equals(event)) {
        AppException exception = new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_ALREADY_EXISTS);
        exception.arg(eventCreateDetails.eventClassAndType);
        exception.arg(eventCreateDetails.eventMatchData);
        throw exception;
      }
      if (event.getMultipleOccurringEvent() != null) {
        multipleOccurringEvents.add(event);
      }
    }

    // check that the eventClassAndType of the multiple occurring event are not used in any other event wait.
    for (Event multipleOccurringEvent : multipleOccurringEvents) {
      // Unlike modifyEvent, there is no identifier exemption here. Any multiple occurring event
      // already using this class and type blocks the add.
      if (eventCreateDetails.eventClassAndType.equals(multipleOccurringEvent.getEventClass()
        + "." + multipleOccurringEvent.getEventType())) {
        AppException exception = new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_FOR_MULTIPLE_OCCURRING_EVENT_CANNOT_BE_USED_IN_ANOTHER_EVENT_WAIT);
        exception.arg(eventCreateDetails.eventClassAndType);
        throw exception;
      }
    }

    events.add(modifiedEvent);
    eventWaitData.setEvents(events);

    // Event wait data lives on different activity kinds. A parallel activity carries it only
    // through a wrapped manual activity. Any other kind is left untouched, but the definition is
    // still saved.
    if (activity instanceof ManualActivity) {
      ManualActivity manualActivity = (ManualActivity) activity;
      manualActivity.setEventWaitData(eventWaitData);
    } else if (activity instanceof EventWaitActivity) {
      EventWaitActivity eventWaitActivity = (EventWaitActivity) activity;
      eventWaitActivity.setEventWaitData(eventWaitData);
    } else if (activity instanceof ParallelActivity) {
      // Check if the wrapped activity is a ManualActivity
      Activity wrappedActivity = ((ParallelActivity) activity).getWrappedActivity();
      if (wrappedActivity instanceof ManualActivity) {
        ((ManualActivity) wrappedActivity).setEventWaitData(eventWaitData);
      }
    }

    processDefinition.setVersionNo(eventCreateDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    EventCreateResult eventCreateResult = new EventCreateResult();
    // The process definition is read again after the update so the caller gets the version number
    // the save produced, not the one it sent.
    eventCreateResult.versionNo=
      WorkflowModelLoader.getInstance().readProcessDefinition(
        eventCreateDetails.processID, eventCreateDetails.processVersionNo,
        false).getVersionNo();
    eventCreateResult.eventID = modifiedEvent.getIdentifier();
    return eventCreateResult;
  }

  /**
   * This will delete an Event from an Event Wait activity.
   *
   * @param eventIdentifier attribute used to locate and delete the event.
   *
   * @throws AppException - if the process definition has been released.
   */
  public static void deleteEvent(EventDeleteIdentifier eventIdentifier)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(eventIdentifier.processID,
        eventIdentifier.processVersionNo, false);

    // can't modify the activity if the process definition is released
    if (processDefinition.getReleased()) {
      AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(eventIdentifier.activityID);

    EventWaitData eventWaitData =
      ActivityUtil.getEventWaitData(activity);

    List<Event> events = null;
    if (eventWaitData != null) {
      events = eventWaitData.getEvents();
    }
    if (events == null) {
      return;
    }

    // Stays -1 when no event has the identifier. In that case nothing is removed or saved.
    int index = -1;
    int size = events.size();

    for (int i = 0; i < size; i++) {
      if (events.get(i).getIdentifier() == eventIdentifier.eventID) {
        index = i;
        break;
      }
    }

    if (index != -1) {
      // Only the first event with a matching identifier is removed.
      events.remove(index);
      eventWaitData.setEvents(events);

      processDefinition.setVersionNo(eventIdentifier.versionNo);
      workflowModelLoader.updateProcessDefinition(processDefinition, false);
    }
  }

  /**
   * Retrieves a list of Event Classes
   *
   * @return an EventClassIdentifierList containing Event Class identifiers
   * In extreme cases, this could return an empty list if no event classes are found.
   * It is not possible for this call to return a null object
   * @throws AppException
   * @throws InformationalException
   */
  public static EventClassIdentifierList listEventClasses()
    throws AppException, InformationalException {

    EventClass eventClass = EventClassFactory.newInstance();

    // Get all the available event classes
    EventClassDtlsList eventClassDtlsList = eventClass.readAllEventClasses();

    // Each returned row is copied into a list with its capacity reserved in advance. An empty
    // result gives an empty list.
    int size = eventClassDtlsList.dtls.size();

    EventClassIdentifierList eventClassIdentifierList =
      new EventClassIdentifierList();
    eventClassIdentifierList.dtls.ensureCapacity(size);

    for (int i = 0; i < size; i++) {
      EventClassIdentifier identifier = new EventClassIdentifier();
      EventClassDtls eventClassDtls =
        eventClassDtlsList.dtls.item(i);

      identifier.eventClass = eventClassDtls.eventClass;

      eventClassIdentifierList.dtls.addRef(identifier);
    }
    return eventClassIdentifierList;
  }

  /**
   * Retrieves a list of Event Types by Event Class
   *
   * @param identifier Event Class identifier
   * @return an EventTypeInfoList objects that contains shortnames for event
   * types for this event class
   * This will return an empty list if no Event Types are found for this Event Class
   * @throws AppException
   * @throws InformationalException
   */
  public static EventTypeInfoList listEventTypesByClass(
    EventClassIdentifier identifier) throws AppException,
    InformationalException {

    EventType eventType = EventTypeFactory.newInstance();
    EventClassKey eventClassKey = new EventClassKey();

    eventClassKey.eventClass = identifier.eventClass;

    // Get all the event Types for the given event class
    EventTypeSearchDetailsList eventTypeSearchList =
      eventType.searchByEventClass(eventClassKey);

    int size = eventTypeSearchList.dtls.size();

    EventTypeInfoList eventTypeInfoList = new EventTypeInfoList();
    eventTypeInfoList.dtls.ensureCapacity(size);

    for (int i = 0; i < size; i++) {
      EventTypeSearchDetails eventTypeSearchDetails =
        eventTypeSearchList.dtls.item(i);

      EventTypeInfo eventTypeInfo = new EventTypeInfo();
      // The pair is built as "class.type", which is the format checkEventData and the add and
      // modify methods split on the first dot.
      eventTypeInfo.eventClassAndType = identifier.eventClass
        + "." + eventTypeSearchDetails.eventType;
      eventTypeInfo.eventType = eventTypeSearchDetails.eventType;

      eventTypeInfoList.dtls.addRef(eventTypeInfo);
    }
    return eventTypeInfoList;
  }

  /**
   * Method used to check whether the specified eventMatchData attribute
   * matches an attribute in the multiple occurring event list WDO.
   *
   * @param processDefinition the process definition containing the WDOs
   * @param eventMatchDataWDOName name of event match data WDO
   * @param eventMatchWDOAttributeName name of event match data WDO attribute
   * @param multipleOccurringEventListWDOName name of multiple occuring event list WDO
   *
   * @return true if the eventMatchData attribute match the multiple occurring event list WDO
   * attribute
   *
   */
  public static boolean isMultipleOccurringEventListWDOAttributeUsedAsEventMatchData(
    ProcessDefinition processDefinition,
    String eventMatchDataWDOName,
    String eventMatchWDOAttributeName,
    String multipleOccurringEventListWDOName) {

    // The match-data attribute can only belong to the list WDO if both names are the same WDO.
    // Otherwise the attribute search is skipped.
    if (!eventMatchDataWDOName.equals(multipleOccurringEventListWDOName)) {
      return false;
    }

    WDODefinition multipleOccurringEventWDO = WDOUtil.getWDO(
      processDefinition, multipleOccurringEventListWDOName);

    if (multipleOccurringEventWDO == null) {
      return false;
    }

    List<WDOAttributeDefinition> wdoAttributes = multipleOccurringEventWDO.getAttributes();

    if (wdoAttributes == null || wdoAttributes.isEmpty()) {
      return false;
    }

    int numberOfAttributes = wdoAttributes.size();
    for (int i = 0; i < numberOfAttributes; i++) {
      WDOAttributeDefinition currentWDOAttribute = wdoAttributes.get(i);
      if (currentWDOAttribute.getName().equals(eventMatchWDOAttributeName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reusable method to check that modify/add event data is
   * valid.
   *
   * @param processDefinition the ProcessDefinition object.
   * @param activity the Activity to which we want to add/modify an event.
   * @param isMultipleOccurringEvent boolean to indicate whether the
   * event to be added/modified is a multiple occurring event.
   * @param eventClassAndType the eventClass and event type (separated by
   * a '.') to be added/modified.
   * @param eventMatchData the WDO attribute that the event match
   * data should map to.
   *
   * @throws AppException if the event is not valid
   */
  private static void checkEventData(ProcessDefinition processDefinition,
    Activity activity, boolean isMultipleOccurringEvent, String eventClassAndType, String eventMatchData)
    throws AppException {

    // The value must contain a dot so it can be split into class and type. A value without a dot,
    // or an empty one, is rejected as unspecified.
    if (StringUtil.isNullOrEmpty(eventClassAndType)
      || eventClassAndType.indexOf(".") == -1) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_MUST_BE_SPECIFIED);
    }

    // Match data must be a qualified "WDO.attribute" name.
    if (StringUtil.isNullOrEmpty(eventMatchData) || eventMatchData.indexOf(".") == -1) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_NO_WDO_ATTRIBUTE_SPECIFIED_FOR_EVENT);
    }

    // Event match data must resolve to a 64-bit integer attribute.
    if (!BPOMethodMappingUtil.matchingTypes("INT64",
      eventMatchData, processDefinition)) {
      AppException appEx = new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_MATCH_WDO_ATTRIBUTE_MUST_BE_LONG_TYPE);
      appEx.arg(AdminUtil.getDataObjectNameFromQualifiedName(eventMatchData));
      appEx.arg(AdminUtil.getDataObjectAttributeNameFromQualifiedName(eventMatchData));
      throw appEx;
    }

    // A list WDO index is only meaningful inside a loop, so it is rejected for activities outside
    // one.
    if (WDOUtil.isListWDOIndex(eventMatchData) && !LoopActivityValidation.isActivityInLoop(activity)) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_EVENT_MATCH_DATA_INVALID_ACTIVITY_NOT_IN_LOOP);
    }

    // For multiple occurring events, the WDO part of the match data must name an existing list
    // WDO.
    if (isMultipleOccurringEvent) {
      // check that the List WDO we are using doesn't point to a single instance WDO.
      String wdoName = WDOUtil.getWDONameFromNameAttributePair(eventMatchData);
      WDODefinition wdo = WDOUtil.getWDO(processDefinition, wdoName);
      if (wdo == null || !wdo.getIsListWDO()) {
          throw new AppException(PROCESSDEFINITIONTOOL.ID_MULTIPLE_OCCURRING_EVENT_WDO_NOT_A_LIST_WDO);
      }
    }
  }

  /**
   * Validates the database Event object, ensuring that the object refers to a valid Event class
   * and event type, and whether the event match data (previously specified) is also correct.
   *
   * @param event the event metadata loaded from the database.
   * @param activity the Activity to which the event belongs.
   * @param processDefinition ProcessDefinition to which the event belongs.
   *
   * @return true if the event object is valid false otherwise.
   */
  private static boolean validateEventData(Event event,
    Activity activity, ProcessDefinition processDefinition)
    throws AppException, InformationalException {
    // Checks run in order and stop at the first failure. The match data is checked before the
    // event class and type lookup.
    if (!validateEventMatchData(event, activity, processDefinition)) {
      return false;
    }
    if (!validateEventClassAndType(event.getEventClass(), event.getEventType())) {
      return false;
    }
    if (!validateMultipleOccurringEventListWDO(event, processDefinition)) {
      return false;
    }
    return true;
  }

  /**
   * Validates the event match data attribute, specified by the <code>event</code>. The attribute
   * must be a valid WDO attribute and must be a long type.
   *
   * @param event the event metadata loaded from the database.
   * @param activity the Activity to which the event belongs.
   * @param processDefinition ProcessDefinition to which the event belongs.
   *
   * @return true if the attribute is valid; false otherwise.
   */
  private static boolean validateEventMatchData(Event event, Activity activity, ProcessDefinition processDefinition) {
    // An event without match data is always invalid.
    if (event.getEventData() == null) {
      return false;
    }

    // Full checking is skipped only for a manual activity, or a parallel activity wrapping one,
    // whose match data is a task WDO attribute. Every other case goes through the checks below.
    if (!(activity instanceof ManualActivity) &&
        !(activity instanceof ParallelActivity &&
        (((ParallelActivity) activity).getWrappedActivity() instanceof ManualActivity)) ||
        !WDOUtil.isTaskWDOAttribute(event.getEventData().toString())) {

      // Get the WDO name and the WDO attribute
      String wdoName = event.getEventData().getWDOName();
      String wdoAttributeName = event.getEventData().getName();

      String eventMatchDataWDOName = WDOUtil.getWDONameForSingleInstanceofListWDO(wdoName);
      boolean isParallelActivity = ActivityUtil.isParallelActivity(activity);
      boolean isParallelActivityListWDOIndex = WDOUtil.isParallelActivityListWDOIndex(event.getEventData().toString());
      // A parallel-activity list index is valid only on a parallel activity. When one is used, the
      // WDO must also be that activity's parallel list WDO.
      if (!isParallelActivity && isParallelActivityListWDOIndex) {
        return false;
      }

      if (isParallelActivityListWDOIndex) {
        String parallelActivityListWDOName = ActivityUtil.getParallelActivityListWDOName(
          activity.getProcess(), activity.getIdentifier());

        if (!eventMatchDataWDOName.equals(parallelActivityListWDOName)) {
          return false;
        }
      }

      // a list index has been used but the activity is not in a loop.

      boolean isListWDOIndex = WDOUtil.isListWDOIndex(event.getEventData().toString());
      boolean isActivityInALoop = LoopActivityValidation.isActivityInLoop(activity);
      // A list index is allowed only when the activity is in a loop. Either kind of index requires
      // the WDO to be a list WDO.
      if (!isActivityInALoop && isListWDOIndex) {
        return false;
      }
      if ((isListWDOIndex || isParallelActivityListWDOIndex) &&
        !WDOUtil.isListWDO(activity.getProcess(), eventMatchDataWDOName)) {
          return false;
      }
      if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttributeName, activity.getProcess())) {
        return false;
      }

      Class<?> wdoAttributeTypeClass = WDOUtil.getWDOAttributeDataTypeClass(
        wdoName, wdoAttributeName, processDefinition);

      if (wdoAttributeTypeClass == null) {
        return false;
      }

      // The attribute type must be assignable to a primitive long, which matches the INT64 rule
      // applied when events are added or modified.
      if (!BPOMethodMappingUtil.assignableDataTypes(
          wdoAttributeTypeClass, long.class)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Validates the event class and type, ensuring that these, as a pair, specify a valid event.
   *
   * @param eventClass event class to be checked.
   * @param eventType event type to be checked.
   *
   * @return true if the event is valid; false otherwise.
   * @throws AppException
   * @throws InformationalException
   */
  private static boolean validateEventClassAndType(String eventClass, String eventType)
    throws AppException, InformationalException {

    EventType eventTypeObj = EventTypeFactory.newInstance();
    EventTypeKey eventTypeKey = new EventTypeKey();
    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();
    eventTypeKey.eventClass = eventClass;
    eventTypeKey.eventType = eventType;
    // The lookup reports a missing row through the indicator rather than by throwing.
    eventTypeObj.read(notFoundIndicator, eventTypeKey);
    if (notFoundIndicator.isNotFound()) {
      return false;
    }
    return true;
  }

  /**
   * Reports whether the event's multiple occurring setting is usable. An event without one is
   * valid. With one, the named WDO must exist and be a list WDO.
   */
  private static boolean validateMultipleOccurringEventListWDO(Event event,
    ProcessDefinition processDefinition) {

    if (event.getMultipleOccurringEvent() == null) {
      return true;
    }
    String multipleOccurringEventWDOName = event.getMultipleOccurringEvent().getListWDOName();
    if (StringUtil.isNullOrEmpty(multipleOccurringEventWDOName)) {
      return false;
    }

    // check that the WDO used as the multipleOccurringEvent name is a valid ListWDO.
    WDODefinition multipleOccurringEventWDO = WDOUtil.getWDO(processDefinition, multipleOccurringEventWDOName);
    if (multipleOccurringEventWDO == null) {
      return false;
    }
    if (!multipleOccurringEventWDO.getIsListWDO()) {
      return false;
    }
    return true;
  }

  /**
   * Utility method to check if whether the event wait contains a multiple occurring event or not.
   *
   * @param event - represents an individual event
   * @return boolean true if the event wait contains a multiple occurring event or false otherwise.
   */
  private static boolean isMultipleOccurringEvent(Event event) {
    MultipleOccurringEvent multipleOccurringEvent = event.getMultipleOccurringEvent();
    if (multipleOccurringEvent == null) {
      return false;
    }
    String multipleOccurringEventWDOName = multipleOccurringEvent.getListWDOName();

    // This shouldn't ever occur.
    if (StringUtil.isNullOrEmpty(multipleOccurringEventWDOName)) {
      return false;
    }
    return true;
  }

  /**
   * Returns the total duration in seconds, calculated from the details contained in the Modification
   * Details that will be used to modify the event wait deadline activity.
   *
   * @param eventWaitDeadlineModifyDetails attributes used to modify the event
   *  wait deadline activity.
   *
   * @return the total time in seconds
   *
   */
  private static int getTotalDurationInSeconds(
      EventWaitDeadlineModifyDetails eventWaitDeadlineModifyDetails) {

    // Calculate total time (in seconds) represented by the days, hours & minutes
    return eventWaitDeadlineModifyDetails.minutes * 60
        + (eventWaitDeadlineModifyDetails.hours * 60 * 60)
        + (eventWaitDeadlineModifyDetails.days * 60 * 60 * 24);
  }

  /**
   * This method checks if the modification details attribute <code>eventWaitDeadlineHandler</code>
   * has changed from the value that is in the meta data.
   *
   * @param eventWaitData - The <code>EventWaitData</code> object that is used
   * to get the event wait deadline data.
   * @param currentDeadlineHandler The chosen deadline handler that was
   * selected on the modify page. Will be null if none has been chosen.
   *
   * @return <code>true</code> if <code>eventWaitDeadlineHandler</code>
   * has changed from the values that are in the meta data; otherwise returns
   * <code>false</code>.
   */
  private static boolean checkEventDeadlineHandlerChanged(
      EventWaitData eventWaitData,
      String currentDeadlineHandler) {

    // When no deadline exists yet, any handler value counts as a change.
    if (eventWaitData.getEventWaitDeadlineData() == null) {
      return true;
    }

    DeadlineHandler originalDeadlineHandler
      = eventWaitData.getEventWaitDeadlineData()
      .getDeadlineHandler();

    if (originalDeadlineHandler == null) {

      // The modification details includes deadline info but there's nothing in the metadata.
      return true;
    }

    String originalQualifiedDeadlineHandler =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(
          originalDeadlineHandler.getInterfaceName(),
          originalDeadlineHandler.getMethodName());

    // The comparison is on the fully qualified name. A null current handler compares as changed
    // whenever the metadata has a handler.
    if (!originalQualifiedDeadlineHandler.equals(
      currentDeadlineHandler)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * This method performs some checks to ensure that the event deadline data
   * specified in the <code>EventWaitDeadlineModifyDetails</code> is valid.
   *
   * @param activity the activity that the event deadline relates to.
   * @param eventWaitDeadlineModifyDetails details structure containing event deadline data.
   *
   * @return true if a deadline duration is specified otherwise false.
   * @throws AppException thrown if the constraint has been violated.
   */
  private static boolean validateEventDeadlineData(Activity activity,
      EventWaitDeadlineModifyDetails eventWaitDeadlineModifyDetails) throws AppException {

    // ensure that complete activity is false if the activity is a parallel activity.
    if (activity instanceof ParallelActivity && eventWaitDeadlineModifyDetails.completeActivity) {
      // The complete-activity flag is refused for parallel activities before any other check is
      // made.
      throw new AppException(PROCESSDEFINITIONTOOL.ID_COMPLETE_ACTIVITY_FLAG_CANNOT_BE_SET_FOR_PARALLEL_ACTIVITY);
    }

    boolean deadlineDurationSpecified = false;
    ProcessDefinition processDefinition = activity.getProcess();

    if (!StringUtil.isNullOrEmpty(eventWaitDeadlineModifyDetails.durationExpired)) {
      Class<?>  durationExpiredClazz = WDOUtil.getWDOAttributeDataTypeClass(
          eventWaitDeadlineModifyDetails.durationExpired, processDefinition);

      // The mapped attribute's type must accept a primitive boolean, and it must not be a constant
      // attribute.
      if (!durationExpiredClazz.isAssignableFrom(boolean.class)) {
        throw new AppException(PROCESSDEFINITIONTOOL.ID_DURATION_EXPIRED_MUST_BE_BOOLEAN);
      }

      QualifiedWDOAttributeName durationExpired = new QualifiedWDOAttributeName(
          eventWaitDeadlineModifyDetails.durationExpired);
      if (WDOUtil.isConstantWDOAttribute(processDefinition, durationExpired)) {
        AppException appEx =
          new AppException(PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE);
        appEx.arg(durationExpired.toString());
        throw appEx;
      }
    }

    if (!StringUtil.isNullOrEmpty(eventWaitDeadlineModifyDetails.expiryTime)) {
      Class<?>  expiryTimeClazz = WDOUtil.getWDOAttributeDataTypeClass(
          eventWaitDeadlineModifyDetails.expiryTime, processDefinition);

      // The expiry-time attribute must accept DateTime and must not be a constant attribute.
      if (!expiryTimeClazz.isAssignableFrom(DateTime.class)) {
        throw new AppException(PROCESSDEFINITIONTOOL.ID_DURATION_EXPIRY_TIME_MUST_BE_DATETIME);
      }

      QualifiedWDOAttributeName expiryTime = new QualifiedWDOAttributeName(
          eventWaitDeadlineModifyDetails.expiryTime);
      if (WDOUtil.isConstantWDOAttribute(processDefinition, expiryTime)) {
        AppException appEx =
          new AppException(PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE);
        appEx.arg(expiryTime.toString());
        throw appEx;
      }
    }

    // A duration counts as specified if any of days, hours or minutes is positive, or a mapped
    // duration is named. Zero or negative values do not count.
    if (eventWaitDeadlineModifyDetails.days > 0
        || eventWaitDeadlineModifyDetails.hours > 0
        || eventWaitDeadlineModifyDetails.minutes > 0
        || !StringUtil.isNullOrEmpty(eventWaitDeadlineModifyDetails.mappedDeadlineDuration)) {
        deadlineDurationSpecified = true;
    }

    // Ensure that both the duration (days, hours or minutes) and the mapped duration fields have not both
    // been specified
    if (   (eventWaitDeadlineModifyDetails.days > 0
         || eventWaitDeadlineModifyDetails.hours > 0
         || eventWaitDeadlineModifyDetails.minutes > 0)
        && !StringUtil.isNullOrEmpty(
          eventWaitDeadlineModifyDetails.mappedDeadlineDuration)) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_DEADLINE_DURATION_SPECIFIED_BY_WDO_OR_VALUE);
    }

    // Ensure that the duration has also been set if the handler has been set
    if (!StringUtil.isNullOrEmpty(
        eventWaitDeadlineModifyDetails.deadlineHandler)
      && !deadlineDurationSpecified) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_DEADLINE_HANDLER_WITHOUT_DURATION);

    }

    // Ensure that a duration is not set without either a handler or the
    // complete activity flag
    if (deadlineDurationSpecified
      && StringUtil.isNullOrEmpty(
        eventWaitDeadlineModifyDetails.deadlineHandler)
      && !eventWaitDeadlineModifyDetails.completeActivity) {

      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_DEADLINE_DURATION_WITHOUT_HANDLER_OR_COMPLETE_ACTIVITY_TRUE);
    }

    // Ensure that the handler can be found on the classpath
    if (!StringUtil.isNullOrEmpty(
        eventWaitDeadlineModifyDetails.deadlineHandler)) {

      String interfaceName =
          BPOMethodUtil.getInterfaceName(
            eventWaitDeadlineModifyDetails.deadlineHandler);
      String methodName =
          BPOMethodUtil.getMethodName(
            eventWaitDeadlineModifyDetails.deadlineHandler);

      validateEventDeadlineHandler(interfaceName, methodName);
    }
    // Returning false tells modifyEventDeadline to remove the whole deadline after the output
    // mappings have been set.
    return deadlineDurationSpecified;
  }

  /**
   * This method checks if the <code>interfaceName</code> and
   * <code>methodName</code> specify a deadline handler that exists on the classpath.
   *
   * @param interfaceName
   * The canonical name of the method's interface.
   *
   *
   * @param methodName
   * The method name.
   *
   *
   * @throws AppException
   * if the <code>interfaceName</code> or <code>methodName</code> do not
   * specify a deadline handler that exists on the classpath.
   */

  private static void validateEventDeadlineHandler(
      String interfaceName, String methodName) throws AppException {

    BPOMethodUtil.checkInterfaceAndMethodNameAreValid(
      interfaceName, methodName);
  }

  /**
   * This method will return the <code>DeadlineHandler</code> object which will be updated
   * after checking if the deadline handler has changed.
   *
   * @param eventWaitDeadlineModifyDetails
   * the details of the deadline handler.
   * @param eventWaitData holds the original deadline data.
   *
   * @return A <code>DeadlineHandler</code> object representing the details of the
   * <code>DeadlineHandler</code> object that will be updated on the database.
   * @throws AppException Generic Exception Signature
   * @throws InformationalException
   */
  private static DeadlineHandler getDeadlineHandlerData(
      EventWaitDeadlineModifyDetails eventWaitDeadlineModifyDetails,
      EventWaitData eventWaitData) throws AppException,
      InformationalException {

    DeadlineHandler deadlineHandler = null;
    boolean newEventWaitDeadlineHandlerSpecified = false;

    newEventWaitDeadlineHandlerSpecified =
        checkEventDeadlineHandlerChanged(eventWaitData,
          eventWaitDeadlineModifyDetails.deadlineHandler);

    // Change DeadlineHandler
    if (!StringUtil.isNullOrEmpty(eventWaitDeadlineModifyDetails.deadlineHandler)) {
      if (newEventWaitDeadlineHandlerSpecified) {
        String interfaceName = BPOMethodUtil.getInterfaceName(
            eventWaitDeadlineModifyDetails.deadlineHandler);
        String methodName = BPOMethodUtil.getMethodName(
            eventWaitDeadlineModifyDetails.deadlineHandler);

        // Handler must exist on classpath
        validateEventDeadlineHandler(interfaceName, methodName);

        // Use newly specified handler and map from classpath parameters
        String parameterTypeNames = BPOMethodUtil.getParameterTypeNamesForMethod(
            eventWaitDeadlineModifyDetails.deadlineHandler);

        deadlineHandler =
          BPOMethodMappingUtil.getDeadlineHandlerFunctionMappings(
            interfaceName, methodName, parameterTypeNames);
      } else {

        // Use old parameter mappings as deadline handler unchanged
        deadlineHandler = eventWaitData.getEventWaitDeadlineData()
            .getDeadlineHandler();

      }
    }
    return deadlineHandler;
  }

  /**
   * This method will set the <code>Deadline</code> object to be used to update the database.
   * All the deadline information will be filled in.
   *
   * @param eventWaitDeadlineModifyDetails details of the deadline to be set.
   * @param eventWaitData retrieves the original <code>Deadline</code> object
   * with original values.
   *
   * @return
   * the <code>Deadline</code> object that contains the deadline information.
   */
  private static Deadline getDeadlineDurationData(
      EventWaitDeadlineModifyDetails eventWaitDeadlineModifyDetails,
      EventWaitData eventWaitData) {

    Deadline deadline;

    // store the deadline details
    if (eventWaitData.getEventWaitDeadlineData() != null) {
        deadline = eventWaitData.getEventWaitDeadlineData();

    } else {
        deadline = new Deadline();
    }

    DeadlineDuration deadlineDuration = deadline.getDeadlineDuration();

    if (deadlineDuration == null) {
        deadlineDuration = new DeadlineDuration();

        deadline.setDeadlineDuration(deadlineDuration);
    }

    // When all of days, hours and minutes are zero, only a mapped duration is recorded, and the
    // fixed duration is set to 0. If no mapping is given either, the previous duration values are
    // left as they were.
    if (eventWaitDeadlineModifyDetails.minutes == 0
        && eventWaitDeadlineModifyDetails.hours == 0
        && eventWaitDeadlineModifyDetails.days == 0) {

      // No seconds, so must be a mapped duration amount only
      if (!StringUtil.isNullOrEmpty(
        eventWaitDeadlineModifyDetails.mappedDeadlineDuration)) {

          String mappedDeadlineDuration =
            eventWaitDeadlineModifyDetails.mappedDeadlineDuration;

          QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
            mappedDeadlineDuration);
          deadlineDuration.setMappedDuration(wdoAttribute);
          deadlineDuration.setDuration(0);
      }
    } else {

      // Deadline is stored as an elapse time.
      deadlineDuration.setDuration(getTotalDurationInSeconds(
        eventWaitDeadlineModifyDetails));
      deadlineDuration.setMappedDuration(null);

    }
    return deadline;
  }

  /**
   * This method will filter types of data displayed dependent on whether activity
   * is in a loop or not.
   *
   * @param activity - represents an individual activity.
   * @return A status indicating the filter type.
   */
  private static String getFilterTypeForModifyingDeadlineMapping(
    Activity activity) {

    // The base filter values apply to every activity. Loop, parallel and task values are appended
    // in that order, for example "PROCESS,ENGINE,LOOP,LIST,TASK" for a manual activity in a loop.
    String filterType = "PROCESS,ENGINE";

    if (LoopActivityValidation.isActivityInLoop(activity)) {
      filterType = new StringBuilder().append(filterType)
          .append(",")
          .append("LOOP").append(
          ",").append("LIST")
          .toString();
    }

    if (ActivityUtil.isParallelActivity(activity)) {
      filterType = new StringBuilder().append(filterType)
          .append(",").
          append("PARALLEL").append(
          ",").append(
          "PARALLELLISTWDO").toString();
    }

    if (activity instanceof ManualActivity
        || activity instanceof DecisionActivity
        || activity instanceof ParallelActivity) {
      filterType = new StringBuilder().append(filterType).append(
          ",")
          .append("TASK").toString();
    }
    return filterType;
  }

  /**
   * This method will check whether deadline expired WDO attribute
   * mapped is valid.
   *
   * @param activity the activity that the event deadline relates to.
   * @param deadlineExpiredWDOAttribute deadline expired WDO attribute.
   *
   * @return
   * a <code>true</code> value if deadline expired WDO attribute is valid,
   * otherwise
   * <code>false</code>.
   */
  private static boolean isValidDeadlineExpiredWDOAttribute(
      Activity activity, String deadlineExpiredWDOAttribute) {
    Class<?> wdoDurationExpiredAttributeTypeClass =
        BPOMethodMappingUtil.getWDONameDataType(
          deadlineExpiredWDOAttribute, activity.getProcess());

    // Here the check is that boolean is assignable to the attribute's type.
    // validateEventDeadlineData applies the test in the opposite direction.
    if (!boolean.class.isAssignableFrom(
      wdoDurationExpiredAttributeTypeClass)) {
        return false;
    }
    QualifiedWDOAttributeName deadlineExpired = new QualifiedWDOAttributeName(
        deadlineExpiredWDOAttribute);
    if (WDOUtil.isConstantWDOAttribute(activity.getProcess(), deadlineExpired)) {
        return false;
    }
    return true;
  }

  /**
   * This method will check whether deadline expiry time WDO attribute
   * mapped is valid.
   *
   * @param activity the activity that the event deadline relates to.
   * @param deadlineExpiryTimeWDOAttribute deadline expiry time WDO attribute.
   *
   * @return
   * a <code>true</code> value if deadline expired time WDO attribute is valid,
   * otherwise
   * <code>false</code>.
   */
  private static boolean isValidDeadlineExpiryTimeWDOAttribute(
      Activity activity,
      String deadlineExpiryTimeWDOAttribute) {
    Class<?> wdoDurationExpiredAttributeTypeClass =
        BPOMethodMappingUtil.getWDONameDataType(
          deadlineExpiryTimeWDOAttribute, activity.getProcess());

    // The mapped type must be DateTime or one of its supertypes, and the attribute must not be a
    // constant.
    if (!DateTime.class.isAssignableFrom(
      wdoDurationExpiredAttributeTypeClass)) {
        return false;
    }
    QualifiedWDOAttributeName deadlineExpiryTime =
        new QualifiedWDOAttributeName(
          deadlineExpiryTimeWDOAttribute);
    if (WDOUtil.isConstantWDOAttribute(activity.getProcess(), deadlineExpiryTime)) {
        return false;
    }
    return true;
  }
}
