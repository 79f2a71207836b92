package norvora.util.workflow.validation.impl;

import norvora.util.common.util.deprecation.DeprecationDetails;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.ParseErrorHandler;
import norvora.util.internal.workflow.impl.ProcessTranslations;
import norvora.util.internal.workflow.impl.WorkflowClasspathResources;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.impl.WorkflowEntityResolver;
import norvora.util.internal.workflow.intf.ProcEnactmentEvt;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WebService;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcessToStartKey;
import norvora.util.internal.workflow.validation.deprecation.impl.DeprecationUtils;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.admin.impl.ProcessAdmin;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.admin.impl.WorkflowDataObjectValidation;
import norvora.util.workflow.impl.ProcessEnactmentEventAdmin;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.client.ServiceClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Validates properties pertaining to a process definition.
 * 
 */
public class ProcessValidator extends ProcessStructureValidator {

  /**
   * Casts the argument straight to ProcessDefinition, so passing any other type fails with a
   * ClassCastException rather than producing validation details.
   */
  @Override
  public List<ProcessValidationDetails> getValidationDetails(Object object) {

    List<ProcessValidationDetails> validationDetailsList = new ArrayList<ProcessValidationDetails>();

    ProcessDefinition processDefinition = (ProcessDefinition) object;

    // Add errors and warnings.
    validationDetailsList.addAll(checkWorkflowValidations(processDefinition));

    return validationDetailsList;
  }

  /**
   * Validates the workflow against the Workflow schema.
   * 
   * @param processID
   *          The process ID.
   * @param version
   *          Version of the process.
   * @param workflowXML
   *          The workflow XML string.
   * 
   * @throws AppException
   *           Throws an exception if the Workflow XML is invalid.
   */
  public void validateAgainstSchema(long processID, int version,
    String workflowXML) throws AppException {
    // The process ID and version given here are passed only to the error handler, so a parse
    // failure can be attributed to a specific stored process version.
    ParseErrorHandler parseErrorHandler = new ParseErrorHandler(processID,
      version);
    doSchemaValidation(parseErrorHandler, workflowXML);
  }

  /**
   * Validates the workflow against the Workflow schema.
   * 
   * @param workflowXML
   *          The workflow XML string.
   * 
   * @throws AppException
   *           Throws an exception if the Workflow XML is invalid.
   */
  public void validateAgainstSchema(String workflowXML) throws AppException {
    // The handler is built without a process ID or version, so it suits XML that has not been
    // saved as a process yet.
    ParseErrorHandler parseErrorHandler = new ParseErrorHandler();
    doSchemaValidation(parseErrorHandler, workflowXML);
  }

  /**
   * Validates that all unique identifiers throughout the workflow are unique.
   * 
   * @param processDefinition
   *          The process definition object
   * 
   * @return True if the workflow IDs are unique
   */
  public static boolean areIdsUnique(ProcessDefinition processDefinition) {

    // Test activity
    if (!areListItemsUnique(processDefinition.getActivities())) {

      return false;
    }

    // Test transition
    if (!areListItemsUnique(processDefinition.getTransitions())) {

      return false;
    }

    // Test rule condition's rule expression for transitions.
    // Test rule expressions
    List<Transition> transitions = processDefinition.getTransitions();

    if (transitions != null) {

      int transitionsSize = transitions.size();

      for (int i = 0; i < transitionsSize; i++) {

        Transition transition = transitions.get(i);
        RuleCondition ruleCondition = transition.getTransitionCondition();

        if ((ruleCondition != null)
          && !areListItemsUnique(ruleCondition.getExpressions())) {

          return false;
        }
      }
    }

    // Test loop condition's rule expressions
    List<LoopBeginActivity> loopBeginActivities = processDefinition
      .getLoopBeginActivities();

    if (loopBeginActivities != null) {

      int loopBeginActivitiesSize = loopBeginActivities.size();

      for (int i = 0; i < loopBeginActivitiesSize; i++) {

        LoopBeginActivity loopBeginActivity = loopBeginActivities.get(i);
        RuleCondition ruleCondition = loopBeginActivity.getCondition();

        if ((ruleCondition != null)
          && !areListItemsUnique(ruleCondition.getExpressions())) {

          return false;
        }
      }
    }

    // Test ManualActivity/EventWaitActivity events
    List<Activity> activities = processDefinition.getActivities();

    if (activities != null) {

      int activitiesSize = activities.size();

      for (int i = 0; i < activitiesSize; i++) {

        Activity activity = activities.get(i);
        EventWaitData eventWaitData = null;

        if (activity instanceof ManualActivity) {
          eventWaitData = ((ManualActivity) activity).getEventWaitData();
        } else if (activity instanceof EventWaitActivity) {
          eventWaitData = ((EventWaitActivity) activity).getEventWaitData();
        }

        if ((eventWaitData != null)
          && !areListItemsUnique(eventWaitData.getEvents())) {

          return false;
        }
      }
    }

    return true;
  }

  /**
   * Tests a list of objects to ensure that each item in the list has a unique
   * identifier.
   * 
   * @param items
   *          The items to be tested for unique identifiers.
   * 
   * @return True if all the items contain a unique identifier
   */
  public static boolean areListItemsUnique(List<? extends Object> items) {

    // A linear list lookup makes the check quadratic in the item count, which is acceptable for
    // the sizes of activity and transition lists.
    List<Long> identifiers = new ArrayList<Long>();

    Long identifier = null;

    int itemsSize = 0;

    if (items != null) {
      itemsSize = items.size();
    }

    for (int i = 0; i < itemsSize; i++) {

      Object object = items.get(i);

      // An item of any other type keeps the identifier from the previous item, so it is compared
      // again under that identifier. The first unknown item contributes a null, and a second null
      // counts as a duplicate.
      if (object instanceof Activity) {
        identifier = ((Activity) object).getIdentifier();
      } else if (object instanceof Transition) {
        identifier = ((Transition) object).getIdentifier();
      } else if (object instanceof RuleExpression) {
        // Rule expression identifiers are boxed explicitly here, while the other getters already
        // supply a Long that is compared by equals.
        identifier = Long.valueOf(((RuleExpression) object).getIdentifier());
      } else if (object instanceof Event) {
        identifier = ((Event) object).getIdentifier();
      }

      // Uniqueness is only checked within one list, so an activity and a transition may share an
      // identifier without failing.
      if (identifiers.contains(identifier)) {
        return false;
      }

      identifiers.add(identifier);
    }

    return true;
  }

  /**
   * A separate internal method is created to perform needed check to be able to
   * re-use these checks where necessary.
   * 
   * @param processDefinition
   *          process definition.
   * 
   * @return Collection of validation errors.
   */
  public static List<ProcessValidationDetails> validateWorkflowEnactmentMappings(
    ProcessDefinition processDefinition) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    List<Mapping> existingEnactmentMappings = processDefinition
      .getEnactmentMappings();

    // A null list and an empty list are treated the same way and both produce the "no enactment
    // mappings" notice below.
    if ((existingEnactmentMappings != null)
      && !existingEnactmentMappings.isEmpty()) {

      // Do we need to refresh the enactment mappings?
      if (ProcessAdmin.enactmentMappingsNeedRefresh(processDefinition)) {

        // Add warning informing user that enactment mappings should be
        // refreshed.
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          processDefinition, "WorkflowListEnactmentMappingsPage", null,
          PROCESSDEFINITIONTOOL.INFO_ID_ENACTMENT_MAPPINGS_NOT_CORRESPOND_WITH_REQUIRED_WDO_ATTRIBUTES,
          WorkflowConstantsPDT.kValidationError));
      }

      // Refresh enactment mappings.
      List<Mapping> enactmentMappingList = ProcessAdmin
        .getRefreshedEnactmentMappings(processDefinition);

      // The loop walks the refreshed mappings rather than the stored ones, so validation reflects
      // the current WDO attributes.
      int numberOfEnactmentMappings = enactmentMappingList.size();

      for (int i = 0; i < numberOfEnactmentMappings; i++) {

        Mapping currentEnactmentMapping = enactmentMappingList.get(i);

        // validate enactment mapping.
        if (!ProcessAdmin.validateEnactmentMapping(processDefinition,
          currentEnactmentMapping)) {

          List<String> argList = new ArrayList<>();

          // The target attribute is dereferenced without a null check, so every refreshed mapping
          // must carry one.
          argList.add(currentEnactmentMapping.getTargetAttribute().getWDOName());
          argList.add(currentEnactmentMapping.getTargetAttribute().getName());

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              processDefinition,
              "WorkflowListEnactmentMappingsPage", null,
              PROCESSDEFINITIONTOOL.ID_INVALID_WORKFLOW_PROCESS_ENACTMENT_MAPPING,
              argList, WorkflowConstantsPDT.kValidationError));

        } else {

          // Deprecation is checked only for mappings that passed validation, so an invalid mapping
          // reports only the mapping error.
          String structName = currentEnactmentMapping.getSourceAttribute()
            .getStructName();

          // check if the source struct is deprecated.
          DeprecationDetails classDeprecationDetails = DeprecationUtils
            .getDeprecationDetails(structName);

          // The struct itself and its attribute are checked independently, so one mapping can add
          // two deprecation warnings.
          if (classDeprecationDetails.isDeprecated()) {

            validationErrors.add(DeprecationUtils.createWarning(
              classDeprecationDetails,
              "WorkflowListEnactmentMappingsPage", structName,
              processDefinition));
          }

          String structAttributeName = currentEnactmentMapping
            .getSourceAttribute().getName();

          // check if the source struct attribute is deprecated.
          DeprecationDetails attributeDeprecationDetails = DeprecationUtils
            .getDeprecationDetails(structName, structAttributeName);

          if (attributeDeprecationDetails.isDeprecated()) {

            validationErrors.add(DeprecationUtils.createWarning(
              attributeDeprecationDetails,
              "WorkflowListEnactmentMappingsPage", structName + "."
                + structAttributeName, processDefinition));
          }
        }
      }

    } else {

      List<String> argList = new ArrayList<>();

      argList.add(processDefinition.getDisplayNameForCurrentUserLocale());
      argList.add(Integer.toString(processDefinition.getVersion()));

      // This case uses status 2 instead of the status 1 used for the other mapping problems.
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        processDefinition, "WorkflowListEnactmentMappingsPage", null,
        PROCESSDEFINITIONTOOL.INFO_ID_NO_ENACTMENT_MAPPINGS_DEFINED_ON_WORKFLOW,
        argList, WorkflowConstantsPDT.kValidationWarning));
    }

    return validationErrors;
  }

  /**
   * Runs every check in sequence and collects all findings instead of stopping at the first one.
   * Checked exceptions are rethrown as AppRuntimeException so the overridden getValidationDetails
   * can keep its signature.
   */
  private static List<ProcessValidationDetails> checkWorkflowValidations(
    ProcessDefinition processDefinition) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    // Valid process name.
    validationErrors
      .addAll(validateWorkflowProcessName(processDefinition));

    // Test valid process display name.
    validationErrors.addAll(validateWorkflowProcessDisplayName(
      processDefinition));

    // When the client is not built, a warning is added but validation still continues.
    if (!DeprecationUtils.isClientBuilt()) {
      validationErrors.add(DeprecationUtils
        .createClientNotBuiltWarning(
          "ViewProcessPage", processDefinition));
    }

    // WDO Validation.
    try {
      validationErrors.addAll(WorkflowDataObjectValidation
        .validateWorkflowDataObjects(processDefinition));
    } catch (AppException ae) {
      throw new AppRuntimeException(ae);
    }

    // Enactment mappings
    validationErrors.addAll(validateWorkflowEnactmentMappings(
      processDefinition));

    // Failure allocation strategy
    validationErrors.addAll(validateWorkflowFailureAllocationStrategy(
      processDefinition));

    // Webservice Details
    validationErrors.addAll(validateWebserviceDetails(processDefinition));

    // Localized text
    try {
      List<Object> localizationErrors = LocalizedTextUtil
        .validateDefaultLocalizableText(processDefinition, false);

      List<ProcessValidationDetails> result = new ArrayList<ProcessValidationDetails>();
      // Each element is cast to ProcessValidationDetails, so the utility must return only that
      // type despite its List<Object> signature.
      for (Object obj : localizationErrors) {
        result.add((ProcessValidationDetails) obj);

      }
      validationErrors.addAll(result);
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    // Now the validation of the data object field types and deprecation
    // warnings are done.
    validationErrors.addAll(getStructureValidationDetails(processDefinition));

    // Test to ensure sufficient enactment mappings are defined if the process
    // will be enacted by events.
    try {
      validationErrors
        .addAll(validateProcessEnactmentEventMappings(processDefinition));
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    } catch (AppException ae) {
      throw new AppRuntimeException(ae);
    }

    return validationErrors;
  }

  private void doSchemaValidation(ParseErrorHandler parseErrorHandler,
    String workflowXML) throws AppException {

    // Failures while obtaining or configuring the reader are swallowed. If the reader stays null,
    // no parsing happens and the XML passes unless the handler already holds an error.
    XMLReader reader = null;
    try {
      reader = WorkflowClasspathResources.getWorklfowReader();
      reader.setErrorHandler(parseErrorHandler);
      reader.setEntityResolver(new WorkflowEntityResolver());
    } catch (Throwable e) {
      // We assign the reader upfront and
      // could not do much for handling the exception
    }

    // Parse exceptions are ignored here, and only what the error handler recorded decides the
    // outcome below.
    StringReader stringReader = new StringReader(workflowXML);
    InputSource in = new InputSource(stringReader);
    try {
      if (reader != null) {
        reader.parse(in);
      }
    } catch (Throwable e) {
      // Parse problems are collected by the error handler and checked below.
    }

    Exception parseError = null;

    // An error takes priority over a warning, and a warning alone is still enough to reject the
    // XML.
    if (parseErrorHandler.getError() != null) {
      parseError = new Exception(parseErrorHandler.getError());
    } else if (parseErrorHandler.getWarning() != null) {
      parseError = new Exception(parseErrorHandler.getWarning());
    }

    if (parseError != null) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_INVALID_PROCESS_DEFINITION, parseError);
      // The handler message is passed as the message argument so that it appears in the raised
      // AppException.
      ae.arg(parseError.getMessage());

      throw ae;
    }
  }

  /**
   * If the process can be enacted in response to events, then we must ensure
   * that the process definition has enough enactment mappings to enact the
   * process.
   * 
   * @param processDefinition
   *          The process definition object.
   * 
   * @return Collection of validation errors.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  private static List<ProcessValidationDetails> validateProcessEnactmentEventMappings(
    ProcessDefinition processDefinition)
    throws AppException, InformationalException {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    //
    // If the process is set to be enacted from event(s),
    // then check that there are sufficient mappings to enact the process
    // from the event.
    //

    // Obtain the process enactment events (if any) defined for the process.
    ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory
      .newInstance();

    ProcessToStartKey processToStartKey = new ProcessToStartKey();

    // Enactment events are looked up by process name, so every version of a process shares the
    // same events.
    processToStartKey.processToStart = processDefinition.getName();

    ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList = processEnactmentEventObj
      .readByProcessToStart(processToStartKey);

    int processEnactmentSize = procEnactmentEvtDtlsList.dtls.size();

    for (int i = 0; i < processEnactmentSize; i++) {

      // check if it's enabled and if all required mappings are in place.
      ProcEnactmentEvtDtls procEnactmentEvtDtls = procEnactmentEvtDtlsList.dtls
        .get(i);

      // Disabled events are skipped even when their mappings would be insufficient.
      if (procEnactmentEvtDtls.enabled
        && !ProcessEnactmentEventAdmin.isProcessEnactmentEventValid(
          procEnactmentEvtDtls.procStartEventID, processDefinition)) {

        List<String> argList = new ArrayList<>();

        argList.add(procEnactmentEvtDtls.eventClass);
        argList.add(procEnactmentEvtDtls.eventType);

        validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            processDefinition,
            "WorkflowListEnactmentMappingsPage", null,
            PROCESSDEFINITIONTOOL.ID_ENACTMENT_MAPPINGS_INSUFFICIENT_FOR_ENACTMENT_FROM_EVENT,
            argList, WorkflowConstantsPDT.kValidationError));
      }
    }

    return validationErrors;
  }

  /**
   * Validate Failure Allocation Strategy.
   * 
   * @param processDefinition
   *          The XML Object representing a parsed process definition.
   * @return Collection of validation errors.
   */
  private static List<ProcessValidationDetails> validateWorkflowFailureAllocationStrategy(
    ProcessDefinition processDefinition) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    //
    // Validate the failure allocation strategy.
    //
    AllocationStrategy failureAllocationStrategy = processDefinition
      .getFailureAllocationStrategy();

    if (failureAllocationStrategy == null) {
      // No allocation strategy has been specified.
      return validationErrors;
    }

    // Any allocation type other than "target" is reported. Both checks run independently, so one
    // strategy can produce two errors.
    if (!failureAllocationStrategy.getAllocationTypeAsString()
      .equals("target")) {

      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        processDefinition, "ViewProcessPage", null,
        PROCESSDEFINITIONTOOL.ID_PROCESS_FAILURE_ALLOCATION_STRATEGY_TYPE_TARGET,
        WorkflowConstantsPDT.kValidationError));
    }

    if (StringUtil
      .isNullOrEmpty(failureAllocationStrategy.getIdentifier())) {

      validationErrors
        .add(ValidationAdminUtil.workflowValidationDetails(
          processDefinition, "ViewProcessPage", null,
          PROCESSDEFINITIONTOOL.ID_PROCESS_FAILURE_ALLOCATION_STRATEGY_IDENTIFIER_CANNOT_BE_BLANK,
          WorkflowConstantsPDT.kValidationError));
    }

    return validationErrors;
  }

  private static List<ProcessValidationDetails> validateWebserviceDetails(
    ProcessDefinition processDefinition) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
    WebService webservice = processDefinition.getWebService();

    if (webservice == null) {
      // Web service is not used.
      return validationErrors;
    }

    boolean exposedAsWebservice = webservice.getExpose();
    String callbackServiceClassName = webservice.getCallbackService();

    // A callback service configured without exposing the process is reported, and class loading is
    // then skipped for it.
    if (!exposedAsWebservice
      && !StringUtil.isNullOrEmpty(callbackServiceClassName)) {

      List<String> argList = new ArrayList<>();

      argList.add(callbackServiceClassName);

      validationErrors
        .add(ValidationAdminUtil.workflowValidationDetails(
          processDefinition, "ViewProcessPage", null,
          PROCESSDEFINITIONTOOL.ID_PROCESS_NOT_EXPOSED_AS_WEBSERVICE_CALLBACK_SERVICE_SPECIFIED,
          argList, WorkflowConstantsPDT.kValidationError));

    } else if (!StringUtil.isNullOrEmpty(callbackServiceClassName)) {

      Class<?> callbackServiceClass = BPOMethodUtil
        .isClassOnClasspath(callbackServiceClassName);

      if (callbackServiceClass == null) {

        List<String> argList = new ArrayList<>();

        argList.add(callbackServiceClassName);

        validationErrors
          .add(ValidationAdminUtil.workflowValidationDetails(
            processDefinition, "ViewProcessPage", null,
            PROCESSDEFINITIONTOOL.ID_WEBSERVICE_CALLBACK_SERVICE_CLASS_NOT_FOUND_ON_CLASSAPTH,
            argList, WorkflowConstantsPDT.kValidationError));

      } else if (!ServiceClient.class
        .isAssignableFrom(callbackServiceClass)) {

        // The callback service class does not extend the
        // ServiceClient Axis class.
        List<String> argList = new ArrayList<>();

        argList.add(callbackServiceClassName);
        argList.add("org.apache.axis2.client.ServiceClient");

        validationErrors.add(
          ValidationAdminUtil
            .workflowValidationDetails(processDefinition,
              "ViewProcessPage", null,
              PROCESSDEFINITIONTOOL.ID_WEBSERVICE_CALLBACK_SERVICE_CLASS_DOES_NOT_EXTEND_REQUIRED_CLASS,
              argList, WorkflowConstantsPDT.kValidationError));
      }
    }

    return validationErrors;
  }

  /**
   * Validate Process Name.
   * 
   * @param processDefinition
   *          The XML Object representing a parsed process definition.
   * @return Collection of validation errors.
   */
  private static List<ProcessValidationDetails> validateWorkflowProcessName(
    ProcessDefinition processDefinition) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    //
    // Test valid process name.
    //
    if (StringUtil.isNullOrEmpty(processDefinition.getName())) {

      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        processDefinition, "ViewProcessPage", null,
        PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_MUST_BE_SPECIFIED,
        WorkflowConstantsPDT.kValidationError));

    } else if (processDefinition.getName()
      .length() > WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength) {

      List<String> argList = new ArrayList<>();

      argList.add(processDefinition.getName());
      argList.add(Integer.toString(processDefinition.getName().length()));
      argList.add(Integer.toString(WorkflowConstantsPDT.kWorkflowProcessNameMaximumLength));

      validationErrors.add(ValidationAdminUtil
        .workflowValidationDetails(processDefinition,
          "ViewProcessPage", null,
          PROCESSDEFINITIONTOOL.ID_PROCESS_NAME_EXCEEDS_ALLOWED_LENGTH,
          argList, WorkflowConstantsPDT.kValidationError));
    }

    return validationErrors;
  }

  /**
   * Validate Process Display Name.
   * 
   * @param processDefinition
   *          The XML Object representing a parsed process definition.
   * @return Collection of validation errors.
   */
  private static List<ProcessValidationDetails> validateWorkflowProcessDisplayName(
    ProcessDefinition processDefinition) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    //
    // Test valid process display name.
    //
    try {

      // Any exception thrown by the display name check becomes a single status 2 entry that
      // carries the exception message.
      ProcessTranslations.validateDisplayName(processDefinition.getName(),
        processDefinition.getDisplayName());

    } catch (Exception e) {

      ProcessValidationDetails validation = new ProcessValidationDetails();
      validation.componentName = processDefinition
        .getDisplayNameForCurrentUserLocale();
      validation.componentType = "ProcessDefinition";
      validation.status = WorkflowConstantsPDT.kValidationWarning;

      validation.url = ValidationAdminUtil.buildRedirectURL(
        "ViewProcessPage", processDefinition, null);

      validation.errorDescription = e.getMessage();

      validationErrors.add(validation);
    }

    return validationErrors;
  }

}
