package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.ErrorWDOBuilder;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.CatEntry;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;
import norvora.util.workflow.struct.ConditionExpression;
import norvora.util.workflow.struct.ExpressionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.ProcessValidationDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.WorkflowValidationStatus;
import norvora.util.workflow.validation.impl.CategorizedValidatorFactory;
import norvora.util.workflow.validation.impl.DefaultValidatorFactory;
import norvora.util.workflow.validation.impl.ProcessValidator;
import norvora.util.workflow.validation.impl.Validator;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Validate the workflow
 */
public final class ProcessValidation {

  // __________________________________________________________________________
  /**
   * Private constructor
   */
  private ProcessValidation() {

  }

  // __________________________________________________________________________
  /**
   *
   * Perform a full validation of the specified workflow.
   *
   * @param processVersionDetails
   * @return List of validation informational
   * @throws InformationalException
   */
  public static ProcessValidationDetailsList
    validateWorkflow(final ProcessVersionDetails processVersionDetails)
      throws InformationalException {

    // readProcessDefinition is called with false in both validate methods.
    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Get the requested workflow
    ProcessDefinition processDefinition = workflowModelLoader
        .readProcessDefinition(processVersionDetails.processID,
          processVersionDetails.processVersionNo, false);

    // Get the validator factory
    ValidatorFactory validatorFactory = new DefaultValidatorFactory();

    // The validator comes from the same factory used for the metadata pass, so both checks use one
    // factory.
    ProcessValidator processValidator =
      (ProcessValidator) validatorFactory.getValidator(processDefinition);

    // Validate the metadata
    ProcessValidationDetailsList aProcessValidationDetailsList =
      new ProcessValidationDetailsList();
    aProcessValidationDetailsList.dtls.addAll(processDefinition
      .getValidationDetails(validatorFactory));

    // check for errors in meta data validation
    boolean hasValidationErrors = false;
    final int processValidationSize = aProcessValidationDetailsList.dtls.size();
    // A status of 1 marks an error. The scan stops at the first one because one error is enough to
    // skip the schema check.
    for (int i = 0; (i < processValidationSize) && !hasValidationErrors; i++) {
      ProcessValidationDetails aProcessValidationDetails =
        aProcessValidationDetailsList.dtls.get(i);
      if (aProcessValidationDetails.status == WorkflowConstantsPDT.kValidationError) {
        hasValidationErrors = true;
        break;
      }
    }

    // check against the schema
    if (!hasValidationErrors) {

      try {

        // validate the marshalled structure against schema
        processValidator
          .validateAgainstSchema(
            processDefinition.getIdentifier(),
            processDefinition.getVersion(),
            workflowModelLoader.marshalProcessDefinitionObject(processDefinition));

      } catch (AppException appEx) {

        // A schema failure is not thrown to the caller. It becomes a status-1 detail pointing at
        // ViewProcessPage.
        final ProcessValidationDetails aProcessValidationDetails =
          ValidationAdminUtil.workflowValidationDetails(processDefinition,
            "ViewProcessPage", null, appEx, WorkflowConstantsPDT.kValidationError);

        aProcessValidationDetailsList.dtls.add(aProcessValidationDetails);

        // This flag stops both "valid" messages, so the caller sees only the error list.
        hasValidationErrors = true;
      }
    }

    // processValidationSize was taken before the schema check, so a schema error is never counted
    // here. It only gates the success message, and that message is added only when
    // hasValidationErrors is still false.
    if (!hasValidationErrors && processValidationSize == 0) {
      // return an information message stating that the workflow is valid
      InformationalMessage infoMessg =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_WORKFLOW_PROCESS_DEFINITION_VALID,
          processDefinition.getDisplayNameForCurrentUserLocale());

      aProcessValidationDetailsList.message.dtls.add(infoMessg);
    } else if (!hasValidationErrors && processValidationSize > 0) {
      // return an information message stating that the workflow is valid with
      // warnings
      InformationalMessage infoMessg =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_WORKFLOW_PROCESS_DEFINITION_VALID_WITH_WARNINGS,
            processDefinition.getDisplayNameForCurrentUserLocale());

      aProcessValidationDetailsList.message.dtls.add(infoMessg);
    }

    return aProcessValidationDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * Validate workflow structure.
   *
   * @param processVersionDetails
   * @return List of validation informational
   * @throws InformationalException
   */
  public static ProcessValidationDetailsList validateWorkflowStructure(
    final ProcessVersionDetails processVersionDetails)
      throws InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Get the requested workflow
    ProcessDefinition processDefinition = workflowModelLoader
        .readProcessDefinition(processVersionDetails.processID,
          processVersionDetails.processVersionNo, false);

    // Get the categorized validator factory
    final ValidatorFactory validatorFactory =
      new CategorizedValidatorFactory("WVT1");

    // The categorized factory is built with "WVT1". Only the validators it returns are run, and
    // there is no schema check.
    final Validator processValidator =
      validatorFactory.getValidator(processDefinition);

    // Validate the metadata
    ProcessValidationDetailsList aProcessValidationDetailsList =
      new ProcessValidationDetailsList();
    aProcessValidationDetailsList.dtls.addAll(processValidator
      .getValidationDetails(processDefinition));

    // check for errors from the validators
    final int processValidationSize = aProcessValidationDetailsList.dtls.size();
    boolean hasValidationErrors = false;

    // This stops at the first status of 1. Only its presence matters, not how many errors there
    // are.
    for (int i = 0; (i < processValidationSize) && !hasValidationErrors; i++) {
      ProcessValidationDetails aProcessValidationDetails =
        aProcessValidationDetailsList.dtls.get(i);
      if (aProcessValidationDetails.status == WorkflowConstantsPDT.kValidationError) {
        hasValidationErrors = true;
        break;
      }
    }

    // This mirrors validateWorkflow, using the structure-specific info messages. Zero details
    // means valid, and details with no status of 1 mean valid with warnings.
    if (!hasValidationErrors && processValidationSize == 0) {
      // return an information message stating that the workflow is valid
      InformationalMessage infoMessg =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_WORKFLOW_PROCESS_DEFINITION_STRUCTURE_VALID,
            processDefinition.getDisplayNameForCurrentUserLocale());

      aProcessValidationDetailsList.message.dtls.add(infoMessg);
    } else if (!hasValidationErrors && processValidationSize > 0) {
      // return an information message stating that the workflow is valid with
      // warnings
      InformationalMessage infoMessg =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_WORKFLOW_PROCESS_DEFINITION_STRUCTURE_VALID_WITH_WARNINGS,
            processDefinition.getDisplayNameForCurrentUserLocale());

      aProcessValidationDetailsList.message.dtls.add(infoMessg);
    }
    return aProcessValidationDetailsList;
  }

  // ___________________________________________________________________________
  /**
   * Validates rule condition
   *
   * @param processDefinition
   *          process under consideration
   * @param ruleCondition
   *          rule condition object to be validated
   * @param validationObject
   *          object for which rule condition is being validated
   */
  public static List<ProcessValidationDetails> validateRuleCondition(
    final ProcessDefinition processDefinition,
    final RuleCondition ruleCondition, final Object validationObject) {
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    final List<RuleExpression> expressions = ruleCondition.getExpressions();
    final int numberOfExpressions = expressions.size();

    // validate each expression
    for (int j = 0; j < numberOfExpressions; j++) {
      final RuleExpression ruleExpression = expressions.get(j);
      validationErrors.addAll(validateOneExpression(processDefinition,
        ruleExpression, validationObject));
    }

    // and then, finally, check for the mutually exclusive context WDOs
    validationErrors.addAll(checkForMutuallyExclusiveContextWDOs(
      processDefinition, ruleCondition, validationObject));

    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Validate rule condition parenthesis.
   *
   * @param processDefinition
   *          process under consideration
   * @param ruleCondition
   *          rule condition object to be validated
   * @param validationObject
   *          object for which rule condition is being validated
   */
  public static List<ProcessValidationDetails> validateRuleConditionParenthesis(
    final ProcessDefinition processDefinition,
    final RuleCondition ruleCondition, final Object validationObject) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    int parenthesisCount = 0;
    boolean validParenthesis = true;

    final List<RuleExpression> expressions = ruleCondition.getExpressions();
    final int numberOfExpressions = expressions.size();

    // Open and closing parentheses match
    for (int j = 0; j < numberOfExpressions; j++) {

      final RuleExpression ruleExpression = expressions.get(j);
      String openingBrackets = ruleExpression.getOpeningBrackets();
      String closingBrackets = ruleExpression.getClosingBrackets();
      // Calculate how many opening brackets present
      if (!StringUtil.isNullOrEmpty(openingBrackets)) {
        // The bracket fields hold counts as digit strings, not bracket characters. For example,
        // "2" adds 2, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
        parenthesisCount =
          parenthesisCount + Integer.parseInt(openingBrackets);
      }
      // Calculate how many closing brackets present
      if (!StringUtil.isNullOrEmpty(closingBrackets)) {
        parenthesisCount =
          parenthesisCount - Integer.parseInt(closingBrackets);
      }
      // If the position of the closing brackets is before the opening brackets
      if (parenthesisCount < 0) {
        validParenthesis = false;
      }
    }

    // if there is an invalid parenthesis in the rule condition
    if (!validParenthesis || parenthesisCount != 0) {
      final ExpressionList expressionList =
        AdminUtil.assembleConditionExpressions(processDefinition,
          ruleCondition, validationObject);
      // assemble the condition
      final StringBuffer buffer = new StringBuffer();
      // The whole condition is rebuilt as text so the message can show it. Expression texts are
      // joined with single spaces.
      for (int i = 0; i < expressionList.dtls.size(); i++) {
        final ConditionExpression expression =
          expressionList.dtls.get(i);
        if (i > 0) {
          buffer.append(" ");
        }
        buffer.append(expression.expressionText);
      }
      // assemble the error arguments

      final List<String> argList = new ArrayList<String>();
      argList.add(buffer.toString());

      // Only loop-begin activities and transitions produce a message. For any other object an
      // unbalanced condition adds nothing.
      if (validationObject instanceof LoopBeginActivity) {

        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          validationObject, "LoopActivityLoopConditionsPage",
          null, PROCESSDEFINITIONTOOL.ID_INVALID_LOOP_CONDITION_PARENTHESIS,
          argList, WorkflowConstantsPDT.kValidationError));

      } else if (validationObject instanceof Transition) {

        final Transition transition =
          (Transition) validationObject;

        // Transition errors are raised against the owning process, not the transition, so they
        // show on the ListTransitionsPage.
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          transition.getProcess(), "ListTransitionsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_TRANSITION_CONDITION_PARENTHESIS,
          argList, WorkflowConstantsPDT.kValidationError));
      }
    }
    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Retrieve invalid WDO attribute names.
   *
   * @param processDefinition
   *          process under consideration
   * @param wdoAttributeList
   *          qualified WDO attribute name
   * @param errorDescription
   *          error term in case of invalid WDO name
   * @param validationObject
   *          object whose WDO attributes are being validated
   */
  public static List<ProcessValidationDetails>
    retrieveInvalidWDOAttributes(final ProcessDefinition processDefinition,
      final List<QualifiedWDOAttributeName> wdoAttributeList,
      final CatEntry errorDescription, final Object validationObject) {
    String someID = null;
    String component = null;
    Object validateObject = null;

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // The loop page attaches errors to the loop activity. Every other object reports against the
    // process on the transitions page.
    if (validationObject instanceof LoopBeginActivity) {
      validateObject = validationObject;
      component = "LoopActivityLoopConditionsPage";
    } else {
      validateObject = processDefinition;
      component = "ListTransitionsPage";
    }

    // A null attribute list yields an empty result rather than an exception.
    if (wdoAttributeList != null) {
      final int wdoAttributeListSize = wdoAttributeList.size();
      for (int j = 0; j < wdoAttributeListSize; j++) {

        QualifiedWDOAttributeName wdoAttribute =
          wdoAttributeList.get(j);
        if (wdoAttribute.getWDOName().equals("Context_Result")) {
          // The Result, Decision and Event branches cast validationObject to Transition. Using
          // these context WDOs with a loop-begin activity therefore throws ClassCastException.
          if (!WDOUtil.isResultWDOAttributeValid(processDefinition,
            (Transition) validationObject, wdoAttribute)) {
            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              validationObject, component, someID, errorDescription, argList,
              WorkflowConstantsPDT.kValidationError));
          }
        } else if (wdoAttribute.getWDOName()
          .equals("Context_Decision")) {
          if (!WDOUtil.isDecisionWDOAttributeValid(processDefinition,
            (Transition) validationObject, wdoAttribute)) {
            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());

            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              validateObject, component, someID, errorDescription, argList,
              WorkflowConstantsPDT.kValidationError));
          }
        } else if (wdoAttribute.getWDOName().equals("Context_Event")) {
          if (!WDOUtil.isEventWDOAttributeValid(processDefinition,
            (Transition) validationObject, wdoAttribute)) {
            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());

            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              validateObject, component, someID, errorDescription, argList,
              WorkflowConstantsPDT.kValidationError));
          }
        }
        // For an activity in a loop,
        // a user may use a qualified name 'Context_Loop.loopCount'
        // as a match condition to drive the flow of control
        // within the loop.
        else if (wdoAttribute.getWDOName().equals("Context_Loop")) {
          final String attributeName = wdoAttribute.getName();
          // Context_Loop accepts only loopCount. A null name is reported, not dereferenced.
          if (attributeName == null
            || !attributeName.equals("loopCount")) {

            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());

            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              validateObject, component, someID, errorDescription, argList,
              WorkflowConstantsPDT.kValidationError));
          }
        }
        // Only the deadlineExpiryTime and deadlineExpired attributes of
        // the Context_Deadline WDO may be used in a condition.
        else if (wdoAttribute.getWDOName().equals("Context_Deadline")) {
          final String attributeName = wdoAttribute.getName();
          // Context_Deadline allows only deadlineExpiryTime and deadlineExpired. It always reports
          // the fixed invalid-context-WDO message, not errorDescription.
          if (attributeName == null
            || !(attributeName.equals("deadlineExpiryTime")
              || attributeName.equals("deadlineExpired"))) {

            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());

            validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                validateObject,
                component,
                someID,
                PROCESSDEFINITIONTOOL.ID_INVALID_CONTEXT_WDO_IN_TRANSITION_CONDITION,
                argList, WorkflowConstantsPDT.kValidationError));

          }
        } else if ("Context_Error".equals(wdoAttribute.getWDOName())) {
          // Valid Context_Error attribute names are whatever ErrorWDOBuilder knows. This uses the
          // same fixed message as the deadline branch.
          if (!ErrorWDOBuilder.hasAttribute(wdoAttribute.getName())) {
            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());

            validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                validateObject,
                component,
                someID,
                PROCESSDEFINITIONTOOL.ID_INVALID_CONTEXT_WDO_IN_TRANSITION_CONDITION,
                argList, WorkflowConstantsPDT.kValidationError));
          }
        } else if (WDOUtil.isListWDOOperation(wdoAttribute.getWDOName()
          + "." + wdoAttribute.getName())) {

          // This expression is assessed when a list wdo attribute is used
          // in the workflow
          final WDODefinition wdoDefinition =
            WDOUtil.getWDO(processDefinition, wdoAttribute.getWDOName());

          // So check if the wdo itself is a list wdo
          if (!wdoDefinition.getIsListWDO()) {

            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              validateObject, component, someID, errorDescription, argList,
              WorkflowConstantsPDT.kValidationError));
          }
        } else {
          String wdoName = wdoAttribute.getWDOName();

          // For an indexed WDO name, the index must itself be a loop attribute. The error
          // arguments are the index's own WDO and attribute, not the outer ones.
          if (WDOUtil.isListWDOIndex(wdoName)) {
            String indexWDOAttribute =
              WDOUtil.getIndexFromListWDOName(wdoName);
            if (!WDOUtil.isLoopWDOAttribute(indexWDOAttribute)) {

              final List<String> argList = new ArrayList<String>();
              argList.add(WDOUtil
                .getWDONameFromNameAttributePair(indexWDOAttribute));
              argList.add(WDOUtil
                .getWDOAttributeFromNameAttributePair(indexWDOAttribute));
              validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
                validateObject, component, someID, errorDescription, argList,
                WorkflowConstantsPDT.kValidationError));
            }

            // The index is stripped before the attribute lookup, so the attribute is checked
            // against the base WDO.
            wdoName = WDOUtil.getWDONameFromWDONameWithListIndex(wdoName);
          }

          if (!WDOUtil.isValidWDOAttribute(wdoName, wdoAttribute.getName(),
            processDefinition)) {

            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());
            argList.add(wdoAttribute.getName());
            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              validateObject, component, someID, errorDescription, argList,
              WorkflowConstantsPDT.kValidationError));
          } else if (WDOUtil.isListWDO(processDefinition,
            wdoAttribute.getWDOName())) {

            final List<String> argList = new ArrayList<String>();
            argList.add(wdoAttribute.getWDOName());

            validationErrors
              .add(ValidationAdminUtil.workflowValidationDetails(
                validateObject,
                component,
                someID,
                PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
                argList, WorkflowConstantsPDT.kValidationError));
          }
        }
      }
    }
    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Checks if the workflow has no errors/warnings.
   *
   * @param processVersionDetails
   *          process version details
   * @return status of the validations performed on the workflow
   * @throws InformationalException
   */
  public static WorkflowValidationStatus checkWorkflowForErrorsWarnings(
    final ProcessVersionDetails processVersionDetails)
      throws InformationalException {

    // The full validation, including the schema check, runs here. This can add informational
    // messages as a side effect.
    ProcessValidationDetailsList validationList =
      ProcessValidation.validateWorkflow(processVersionDetails);

    final WorkflowValidationStatus validationStatus =
      new WorkflowValidationStatus();

    // A null list is treated as an error, status 1.
    if (validationList == null) {
      validationStatus.status = WorkflowConstantsPDT.kValidationError;
      return validationStatus;
    }

    // If the workflow has an information message that
    // the workflow is valid then it's definitely valid
    if (validationList.dtls.isEmpty()
      && validationList.message.dtls.size() > 0) {
      validationStatus.status = WorkflowConstantsPDT.kValidationInformational;
      return validationStatus;
    }

    final int validationListSize = validationList.dtls.size();
    // An error stops the scan, so it always wins. A warning is kept but the scan goes on in case a
    // later detail is an error.
    for (int i = 0; i < validationListSize; i++) {
      final ProcessValidationDetails dtls =
        validationList.dtls.get(i);

      // Errors
      if (dtls.status == WorkflowConstantsPDT.kValidationError) {
        validationStatus.status = dtls.status;
        break;
      }
      // Warnings
      else if (dtls.status == WorkflowConstantsPDT.kValidationWarning) {
        validationStatus.status = dtls.status;
      }
    }
    return validationStatus;
  }

  // ___________________________________________________________________________
  /**
   * Validates a single expression
   *
   * @param processDefinition
   *          process under consideration
   * @param ruleExpression
   *          rule expression object to be validated
   * @param validationObject
   *          object for which rule condition is being validated
   */
  public static List<ProcessValidationDetails> validateOneExpression(
    final ProcessDefinition processDefinition,
    final RuleExpression ruleExpression, final Object validationObject) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // Having a function decides which checker runs, and the two checkers require different fields.
    if (ruleExpression.getFunction() != null) {
      // This is a function condition (which operates on 1 data item) -
      // e.g. "not(Claim.amount)"
      validationErrors.addAll(validateFunctionCondition(processDefinition,
        ruleExpression, validationObject));
    } else {
      // This is a normal condition that compares 2 data items or
      // compares a data item to a fixed value -
      // e.g. "Claim.amount = Claim.previousAmount" or
      // "Claim.amount <= '£14,000'"
      validationErrors.addAll(validateDataItemCondition(processDefinition,
        ruleExpression, validationObject));
    }
    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Check for mutually exclusive context wdos.
   *
   * @param processDefinition
   *          process under consideration
   * @param ruleCondition
   *          rule condition object to be validated
   * @param validationObject
   *          object for which rule condition is being validated
   * @return List of validation error informational
   */
  private static List<ProcessValidationDetails> checkForMutuallyExclusiveContextWDOs(
    final ProcessDefinition processDefinition,
    final RuleCondition ruleCondition, final Object validationObject) {

    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // isAssignableFrom is true only when the runtime class is Transition or one of its supertypes.
    // Loop activities and any Transition subclass return with no check.
    if (!validationObject.getClass().isAssignableFrom(Transition.class)) {
      return validationErrors;
    }

    final Transition transition = (Transition) validationObject;

    // check for the use of incompatible context WDOs like Context_Deadline
    // & Context_Event or Context_Error & Context_Result
    final Set<String> wdoNames =
      WDOUtil.getWDONamesForCondition(ruleCondition);

    // A condition that names no WDOs cannot conflict.
    if (wdoNames.isEmpty()) {
      return validationErrors;
    }

    final String fromActivityName =
      AdminUtil.getActivityDisplayNameWithFallback(
        transition.getFromActivityId(), processDefinition);
    final String toActivityName =
      AdminUtil.getActivityDisplayNameWithFallback(
        transition.getToActivityId(), processDefinition);

    // The message arguments, in order, are the from activity, the to activity, and then the two
    // conflicting WDO names.
    final List<String> errorArgList = new ArrayList<String>();
    errorArgList.add(fromActivityName);
    errorArgList.add(toActivityName);

    boolean hasMutuallyExclusiveWDOs = false;

    // Only the first conflicting pair is reported. If both pairs occur, only Error/Result appears
    // in the message.
    if (wdoNames.contains("Context_Error")
      && wdoNames.contains("Context_Result")) {

      errorArgList.add("Context_Error");
      errorArgList.add("Context_Result");
      hasMutuallyExclusiveWDOs = true;
    } else if (wdoNames.contains("Context_Deadline")
      && wdoNames.contains("Context_Event")) {

      errorArgList.add("Context_Deadline");
      errorArgList.add("Context_Event");
      hasMutuallyExclusiveWDOs = true;
    }

    if (hasMutuallyExclusiveWDOs) {

      validationErrors
        .add(ValidationAdminUtil.workflowValidationDetails(
          processDefinition,
          "ListTransitionsPage",
          null,
          PROCESSDEFINITIONTOOL.ID_CONDITION_CANNOT_REFERENCE_MUTUALLY_EXCLUSIVE_CONTEXT_WDOS,
          errorArgList, WorkflowConstantsPDT.kValidationError));
    }
    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Validate condition that compares 2 data items or that compares a data item
   * to a fixed value - e.g. "Claim.amount = Claim.previousAmount" or
   * "Claim.amount <= '£24,000'"
   *
   * @param processDefinition
   *          process under consideration
   * @param ruleExpression
   *          rule expression object to be validated
   * @param validationObject
   *          object for which rule condition is being validated
   * @return List of validation informational
   */
  private static List<ProcessValidationDetails> validateDataItemCondition(
    final ProcessDefinition processDefinition,
    final RuleExpression ruleExpression, final Object validationObject) {
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    final String dataItemLhs = ruleExpression.getDataItemLhs();
    final String dataItemRhs = ruleExpression.getDataItemRhs();
    final String operation = ruleExpression.getOperation();

    // assemble the condition
    final String conditionString =
      dataItemLhs + " " + operation + " " + dataItemRhs;

    // The missing-field checks come first. Any blank field returns early, because later parsing
    // would act on null or empty items.
    validationErrors.addAll(checkForMissingItemsInRuleExpression(
      ruleExpression, conditionString, validationObject, false));

    // return if data items are blank, not going to be able to do any more
    // validation
    if (validationErrors.size() > 0) {
      return validationErrors;
    }

    final QualifiedWDOAttributeName wdoAttributeLhs =
      new QualifiedWDOAttributeName();
    final QualifiedWDOAttributeName wdoAttributeRhs =
      new QualifiedWDOAttributeName();
    String wdoNameLhs;
    String wdoNameRhs;
    String wdoAttributeLhsString;
    String wdoAttributeRhsString;

    // Replace any list wdo indexes in the data Items with their
    // corresponding names
    if (WDOUtil.isListWDOIndex(dataItemLhs)) {
      if (!isValidListWDOIndex(processDefinition, dataItemLhs,
        validationObject)) {
        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, false));
        return validationErrors;
      }
      wdoAttributeLhsString =
        WDOUtil.getFullyQualifiedAttributeNameFromListIndex(dataItemLhs);

    } else {
      wdoAttributeLhsString = dataItemLhs;
    }

    if (WDOUtil.isListWDOIndex(dataItemRhs)) {
      if (!isValidListWDOIndex(processDefinition, dataItemRhs,
        validationObject)) {
        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, false));
        return validationErrors;
      }
      wdoAttributeRhsString =
        WDOUtil.getFullyQualifiedAttributeNameFromListIndex(dataItemRhs);
    } else {
      wdoAttributeRhsString = dataItemRhs;
    }

    // Rule condition may comprise data items like "Claim.something",
    // "'this is a string'", 'true' etc. We need to verify whether the format
    // of the lhs and rhs data items is correct.
    // check lhs dataItem
    wdoNameLhs =
      WDOUtil.getWDONameForRuleExpression(wdoAttributeLhsString);
    if (wdoNameLhs != null) {
      wdoAttributeLhs.setName(WDOUtil
        .getWDOAttributeForRuleExpression(wdoAttributeLhsString));
      wdoAttributeLhs.setWDOName(wdoNameLhs);
    }
    // check rhs dataItem
    wdoNameRhs =
      WDOUtil.getWDONameForRuleExpression(wdoAttributeRhsString);
    if (wdoNameRhs != null) {
      wdoAttributeRhs.setName(WDOUtil
        .getWDOAttributeForRuleExpression(wdoAttributeRhsString));
      wdoAttributeRhs.setWDOName(wdoNameRhs);
    }

    // Use the wdo attributes to get their java data types
    Class<?> wdoClassLhs = null;
    Class<?> wdoClassRhs = null;
    // With exactly one side a WDO, the literal on the other side is checked as assignable to that
    // WDO's type. When neither side is a WDO, no type check is done.
    if (wdoNameLhs != null && wdoNameRhs == null) {
      // check if the data item is allowed for Context wdos
      final String attributeName = wdoAttributeLhs.getWDOName();

      // check if the wdo refers to the context wdo or workflow data object
      if (attributeName.equals("Context_Result")) {
        // Context_Result and Context_Decision need a Transition to resolve their types. The cast
        // throws for a loop-begin activity.
        wdoClassLhs =
          WDOUtil.getResultWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeLhs);

      } else if (attributeName.equals("Context_Event")) {

        wdoClassLhs =
          WDOUtil.getEventWDOAttributePrimitiveType(wdoAttributeLhs);

      } else if (attributeName.equals("Context_Loop")) {

        wdoClassLhs =
          WDOUtil.getLoopWDOAttributePrimitiveType(wdoAttributeLhs);
      } else if (attributeName.equals("Context_Decision")) {

        wdoClassLhs =
          WDOUtil.getDecisionWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeLhs);
      } else {
        final String attributeLhs =
          attributeName + "."
            + wdoAttributeLhs.getName();

        // this is user defined wdo
        wdoClassLhs =
          BPOMethodMappingUtil.getWDONameDataType(attributeLhs,
            processDefinition);

      }
      // assignability must be checked w.r.t. the type of data in the lhs
      if (!BPOMethodMappingUtil.assignableData(dataItemRhs, operation,
        wdoClassLhs)) {

        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, false));
      }
    }
    // only the rhs refers to a data item
    else if (wdoNameRhs != null && wdoNameLhs == null) {
      // check if the data item is allowed for context wdos
      final String attributeName = wdoAttributeRhs.getWDOName();

      // check if the wdo refers to the context wdo or workflow dO
      if (attributeName.equals("Context_Result")) {

        wdoClassRhs =
          WDOUtil.getResultWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeRhs);

      } else if (attributeName.equals("Context_Event")) {

        wdoClassRhs =
          WDOUtil.getEventWDOAttributePrimitiveType(wdoAttributeRhs);

      } else if (attributeName.equals("Context_Loop")) {

        wdoClassRhs =
          WDOUtil.getLoopWDOAttributePrimitiveType(wdoAttributeRhs);
      } else if (attributeName.equals("Context_Decision")) {

        wdoClassRhs =
          WDOUtil.getDecisionWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeRhs);
      } else {

        final String attributeRhs =
          attributeName + "."
            + wdoAttributeRhs.getName();

        // this is user defined wdo
        wdoClassRhs =
          BPOMethodMappingUtil.getWDONameDataType(attributeRhs,
            processDefinition);
      }

      // assignability must be checked w.r.t. the type of data in the rhs
      if (!BPOMethodMappingUtil.assignableData(dataItemLhs, operation,
        wdoClassRhs)) {

        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, false));
      }
    }

    // checking if both lhs and rhs data items have wdo names
    else if (wdoNameLhs != null && wdoNameRhs != null) {
      final String workflowDataObjectAttributeIDLhs =
        wdoAttributeLhs.getWDOName() + "."
          + wdoAttributeLhs.getName();
      final String workflowDataObjectAttributeIDRhs =
        wdoAttributeRhs.getWDOName() + "."
          + wdoAttributeRhs.getName();

      // check if the data item is allowed for context wdos
      // check if the wdo refers to the context wdo or workflow dO
      // check lhs wdo attribute
      if (wdoAttributeLhs.getWDOName().equals("Context_Result")) {
        wdoClassLhs =
          WDOUtil.getResultWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeLhs);

      } else if (wdoAttributeLhs.getWDOName().equals("Context_Event")) {

        wdoClassLhs =
          WDOUtil.getEventWDOAttributePrimitiveType(wdoAttributeLhs);

      } else if (wdoAttributeLhs.getWDOName().equals("Context_Loop")) {

        wdoClassLhs =
          WDOUtil.getLoopWDOAttributePrimitiveType(wdoAttributeLhs);
      } else if (wdoAttributeLhs.getWDOName()
        .equals("Context_Decision")) {

        wdoClassLhs =
          WDOUtil.getDecisionWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeLhs);
      } else {
        wdoClassLhs =
          BPOMethodMappingUtil.getWDONameDataType(
            workflowDataObjectAttributeIDLhs, processDefinition);
      }
      // check rhs wdo attribute
      if (wdoAttributeRhs.getWDOName().equals("Context_Result")) {
        wdoClassRhs =
          WDOUtil.getResultWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeRhs);

      } else if (wdoAttributeRhs.getWDOName().equals("Context_Event")) {
        wdoClassRhs =
          WDOUtil.getEventWDOAttributePrimitiveType(wdoAttributeRhs);

      } else if (wdoAttributeRhs.getWDOName().equals("Context_Loop")) {

        wdoClassRhs =
          WDOUtil.getLoopWDOAttributePrimitiveType(wdoAttributeRhs);
      } else if (wdoAttributeRhs.getWDOName().equals(
        "Context_Decision")) {

        wdoClassRhs =
          WDOUtil.getDecisionWDOAttributePrimitiveType(processDefinition,
            (Transition) validationObject, wdoAttributeRhs);
      } else {

        wdoClassRhs =
          BPOMethodMappingUtil.getWDONameDataType(
            workflowDataObjectAttributeIDRhs, processDefinition);
      }

      // When both sides are WDOs, the two types must be comparable under the operator.
      if (!BPOMethodMappingUtil.comparableDataTypes(wdoClassLhs, wdoClassRhs,
        operation)) {
        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, false));
      } else if (wdoClassLhs.isAssignableFrom(Boolean.class)
        && !operation.equals("==") && !operation.equals("!=")) {
        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, false));
      }
    }
    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Validate function condition for e.g. "not(Claim.amount)"
   *
   * @param processDefinition
   *          process under consideration
   * @param ruleExpression
   *          rule expression object to be validated
   * @param validationObject
   *          object for which rule condition is being validated
   * @return List of validation informational
   */

  private static List<ProcessValidationDetails> validateFunctionCondition(
    final ProcessDefinition processDefinition,
    final RuleExpression ruleExpression, final Object validationObject) {
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    String workflowDataObjectAttributeIDRhs;

    final String dataItemRhs = ruleExpression.getDataItemRhs();
    final String function = ruleExpression.getFunction();

    // Assemble the condition
    final String conditionString =
      function + "(" + dataItemRhs
        + ")";

    // A function condition needs a function, a right-hand item and a conjunction. The left-hand
    // item is not checked.
    validationErrors.addAll(checkForMissingItemsInRuleExpression(
      ruleExpression, conditionString, validationObject, true));

    // return if data items are blank, not going to be able to do any more
    // validation
    if (validationErrors.size() > 0) {
      return validationErrors;
    }

    final QualifiedWDOAttributeName wdoAttributeRhs =
      new QualifiedWDOAttributeName();
    // The item must be a WDO reference. Unlike the data-item path, there is no null check on the
    // returned name before its equals calls.
    final String wdoNameRhs =
      WDOUtil.getWDONameForRuleExpression(dataItemRhs);

    wdoAttributeRhs.setName(WDOUtil
      .getWDOAttributeForRuleExpression(dataItemRhs));
    wdoAttributeRhs.setWDOName(wdoNameRhs);

    workflowDataObjectAttributeIDRhs =
      wdoAttributeRhs.getWDOName() + "."
        + wdoAttributeRhs.getName();

    // Validate whether the list index for the list wdo is correct
    if (WDOUtil.isListWDOIndex(workflowDataObjectAttributeIDRhs)
      && !isValidListWDOIndex(processDefinition,
        workflowDataObjectAttributeIDRhs, validationObject)) {
      validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
        validationObject, true));
      return validationErrors;
    }

    // lhs must be blank, the dataItem must be rhs
    Class<?> wdoClassRhs = null;

    // checks if the RhsDataItem is a context wdo or not
    if (wdoAttributeRhs.getWDOName().equals("Context_Result")) {
      wdoClassRhs =
        WDOUtil.getResultWDOAttributePrimitiveType(processDefinition,
          (Transition) validationObject, wdoAttributeRhs);

    } else if (wdoAttributeRhs.getWDOName().equals("Context_Event")) {

      wdoClassRhs =
        WDOUtil.getEventWDOAttributePrimitiveType(wdoAttributeRhs);

    } else if (wdoAttributeRhs.getWDOName().equals("Context_Loop")) {

      wdoClassRhs =
        WDOUtil.getLoopWDOAttributePrimitiveType(wdoAttributeRhs);
    } else if (wdoAttributeRhs.getWDOName().equals("Context_Decision")) {

      wdoClassRhs =
        WDOUtil.getDecisionWDOAttributePrimitiveType(processDefinition,
          (Transition) validationObject, wdoAttributeRhs);
    } else {
      wdoClassRhs =
        BPOMethodMappingUtil.getWDONameDataType(
          workflowDataObjectAttributeIDRhs, processDefinition);
    }

    // Each function limits the item's type. not takes only boolean, isNothing takes anything
    // except boolean, and isZero takes Money, DateTime or Date. Any other function name is not
    // type checked.
    if (function.equals("not")) {

      // data items must be booleans
      if (!wdoClassRhs.isAssignableFrom(boolean.class)) {
        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, true));
      }
    } else if (function.equals("isNothing")) {

      // data items can't be booleans
      if (wdoClassRhs.isAssignableFrom(boolean.class)) {
        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, true));
      }
    } else if (function.equals("isZero")) {

      // must be an amount, dateTime or a date
      if (!(wdoClassRhs.isAssignableFrom(Money.class)
        || wdoClassRhs.isAssignableFrom(DateTime.class) || wdoClassRhs
          .isAssignableFrom(Date.class))) {
        validationErrors.add(assembleInvalidRuleConditionMsg(conditionString,
          validationObject, true));
      }
    }
    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Assembles the error for an invalid rule condition.
   *
   * @param conditionString
   *          condition being validated
   * @param validationObject
   *          parent of the condition
   * @param isFunctionCondition
   *          true if expression contains a function
   * @return appropriate error when the rule expression is invalid.
   */
  private static ProcessValidationDetails assembleInvalidRuleConditionMsg(
    final String conditionString, final Object validationObject,
    final boolean isFunctionCondition) {
    // If validationObject is neither a loop-begin activity nor a transition, an empty details
    // object is returned, not null.
    ProcessValidationDetails processValidationDetails =
      new ProcessValidationDetails();

    List<String> argListDataItem;
    List<String> argListFunctionCondition;

    Transition transition = null;
    ProcessDefinition processDefinition = null;

    // Transition messages are attached to the owning process, which is only available from a
    // Transition.
    if (validationObject instanceof Transition) {
      transition = (Transition) validationObject;
      processDefinition = transition.getProcess();
    }

    if (!isFunctionCondition) {
      argListDataItem = new ArrayList<String>();
      argListDataItem.add(conditionString);

      // Loop condition - data item check
      if (validationObject instanceof LoopBeginActivity) {

        processValidationDetails = ValidationAdminUtil.workflowValidationDetails(
          validationObject, "LoopActivityLoopConditionsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_DATA_ITEM_LOOP_CONDITION,
          argListDataItem, WorkflowConstantsPDT.kValidationError);

        // Transition condition - data item check
      } else if (validationObject instanceof Transition) {

        processValidationDetails = ValidationAdminUtil.workflowValidationDetails(
          processDefinition, "ListTransitionsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_DATA_ITEM_TRANSITION_CONDITION,
          argListDataItem, WorkflowConstantsPDT.kValidationError);
      }
    }

    else {
      argListFunctionCondition = new ArrayList<String>();
      argListFunctionCondition.add(conditionString);

      // Loop condition - function check
      if (validationObject instanceof LoopBeginActivity) {

        processValidationDetails = ValidationAdminUtil.workflowValidationDetails(
          validationObject, "LoopActivityLoopConditionsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_FUNCTION_LOOP_CONDITION,
          argListFunctionCondition, WorkflowConstantsPDT.kValidationError);

        // Transition condition - function check
      } else if (validationObject instanceof Transition) {

        processValidationDetails = ValidationAdminUtil.workflowValidationDetails(
          transition.getProcess(), "ListTransitionsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_FUNCTION_CONDITION_TRANSITION_CONDITION,
          argListFunctionCondition, WorkflowConstantsPDT.kValidationError);
      }
    }

    return processValidationDetails;
  }

  // ___________________________________________________________________________
  /**
   * Checks for any missing values in the rule expression fields
   *
   * @param ruleExpression
   *          rule expression object to be validated
   * @param errorConditionString
   *          condition being validated
   * @param validationObject
   *          object for which rule expression is being validated
   * @param isFunctionCondition
   *          true if expression contains a function
   * @return List of validation informational
   */
  private static List<ProcessValidationDetails> checkForMissingItemsInRuleExpression(
    final RuleExpression ruleExpression,
    final String errorConditionString, final Object validationObject,
    final boolean isFunctionCondition) {

    List<String> errorArgList;
    boolean isLoop = false;
    errorArgList = new ArrayList<String>();
    final List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    Transition transition = null;
    // The argument order differs. Loop messages get the condition text and then the expression id,
    // while transition messages get the expression id and then the transition's text.
    if (validationObject instanceof LoopBeginActivity) {
      isLoop = true;
      errorArgList.add(errorConditionString);
      errorArgList.add(ruleExpression.getIdentifier());
    } else {

      // For transition condition
      transition = (Transition) validationObject;
      errorArgList.add(ruleExpression.getIdentifier());
      errorArgList.add(((Transition) validationObject).toString());
    }

    // All blank fields are reported together, not just the first, so one expression can produce
    // several errors.
    if (isFunctionCondition) {

      if (StringUtil.isNullOrEmpty(ruleExpression.getDataItemRhs())) {

        // RHS Data Item cannot be blank
        if (isLoop) {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              validationObject,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_RHS_OF_LOOP_CONDITION_FUNCTION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        } else {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              transition.getProcess(),
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_RHS_OF_TRANSITION_CONDITION_FUNCTION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        }
      }

      if (StringUtil.isNullOrEmpty(ruleExpression.getFunction())) {

        // Function cannot be blank for the loop and transition
        // condition expressions
        if (isLoop) {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              validationObject,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_FUNCTION_OF_LOOP_CONDITION_FUNCTION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        } else {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              transition.getProcess(),
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_FUNCTION_OF_TRANSITION_CONDITION_FUNCTION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        }
      }

      // The conjunction is required even on the last expression of a condition.
      if (StringUtil.isNullOrEmpty(ruleExpression.getConjunction())) {

        // Conjunction cannot be blank for the loop and transition
        // condition expressions
        if (isLoop) {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              validationObject,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_CONJUNCTION_OF_LOOP_CONDITION_FUNCTION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        } else {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              transition.getProcess(),
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_CONJUNCTION_OF_TRANSITION_CONDITION_FUNCTION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        }
      }
    } else {

      if (StringUtil.isNullOrEmpty(ruleExpression.getDataItemLhs())) {

        // LHS Data Item cannot be blank
        if (isLoop) {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              validationObject,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_LHS_OF_DATA_ITEM_LOOP_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        } else {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              transition.getProcess(),
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_LHS_OF_DATA_ITEM_TRANSITION_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        }
      }

      if (StringUtil.isNullOrEmpty(ruleExpression.getDataItemRhs())) {
        // RHS Data Item cannot be blank
        if (isLoop) {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              validationObject,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_RHS_OF_DATA_ITEM_LOOP_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        } else {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              transition.getProcess(),
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_RHS_OF_DATA_ITEM_TRANSITION_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        }
      }

      if (StringUtil.isNullOrEmpty(ruleExpression.getConjunction())) {

        // Conjunction cannot be blank for the loop and transition
        // condition expressions
        if (isLoop) {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              validationObject,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_CONJUNCTION_OF_LOOP_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        } else {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              transition.getProcess(),
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_CONJUNCTION_OF_TRANSITION_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        }
      }

      if (StringUtil.isNullOrEmpty(ruleExpression.getOperation())) {

        // Operator cannot be blank for the loop and transition
        // condition expressions
        if (isLoop) {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              validationObject,
              "LoopActivityLoopConditionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_OPERATOR_OF_LOOP_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        } else {

          validationErrors
            .add(ValidationAdminUtil.workflowValidationDetails(
              transition.getProcess(),
              "ListTransitionsPage",
              null,
              PROCESSDEFINITIONTOOL.ID_OPERATOR_OF_TRANSITION_CONDITION_CANNOT_BE_BLANK,
              errorArgList, WorkflowConstantsPDT.kValidationError));
        }
      }

    }
    return validationErrors;
  }

  // ___________________________________________________________________________
  /**
   * Validate the list Index for the list wdos used in the transition or loop
   * conditions
   *
   * @param processDefinition
   *          process under consideration
   * @param attributeName
   *          List Attribute name
   * @param validationObject
   *          object for which list index is being validated
   *
   * @return a boolean value indicating the validity of a list wdo index
   */
  private static boolean isValidListWDOIndex(
    final ProcessDefinition processDefinition, final String attributeName,
    final Object validationObject) {

    // The index is removed first so the base WDO name can be resolved. If it cannot be resolved,
    // the index is invalid.
    final String wdoAttribute =
      WDOUtil.getFullyQualifiedAttributeNameFromListIndex(attributeName);
    final String wdoName =
      WDOUtil.getWDONameForRuleExpression(wdoAttribute);

    if (wdoName == null) {
      return false;
    }

    final WDODefinition wdoDefinition =
      WDOUtil.getWDO(processDefinition, wdoName);

    // A list index cannot be used on a wdo that is not a list wdo
    if (!wdoDefinition.getIsListWDO()) {
      return false;
    }

    // Get the activity
    if (validationObject instanceof Activity) {
      return LoopActivityValidation
        .isActivityInLoop((Activity) validationObject);
    } else if (validationObject instanceof Transition) {
      final Transition transition = (Transition) validationObject;
      final Activity fromActivity =
        processDefinition.getActivity(transition.getFromActivityId());

      return LoopActivityValidation.isActivityInLoop(fromActivity);
    }
    // Any other object type rejects list indexes.
    return false;
  }
}
