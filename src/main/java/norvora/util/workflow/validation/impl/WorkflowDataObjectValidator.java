package norvora.util.workflow.validation.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.ConstantValue;
import norvora.util.internal.workflow.metadata.impl.InitialValue;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.metadata.impl.WebService;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.admin.impl.WorkflowDataObjectValidation;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Validator implementation for validating Workflow Data Object information.
 */
class WorkflowDataObjectValidator implements Validator {

  /**
   * Validates the given Workflow Data Object definition, its name, display
   * name and attributes, and returns the validation messages found.
   */
  @Override
  public List<ProcessValidationDetails> getValidationDetails(Object object) {

    List<ProcessValidationDetails> validationDetailsList = new ArrayList<ProcessValidationDetails>();

    // The cast fails with ClassCastException for anything other than a WDODefinition.
    // wdo.getProcess() must not be null.
    WDODefinition wdo = (WDODefinition) object;

    boolean processExposedAsWebService = false;
    WebService webService = wdo.getProcess().getWebService();

    // With no web service definition the process counts as not exposed, so any attribute flagged
    // as process output is reported below.
    if (null != webService) {
      processExposedAsWebService = webService.getExpose();
    }
    // WDO: Name validation
    validationDetailsList.addAll(validateProcessWorkflowDataObjectName(wdo));

    // WDO: Display Name validation
    try {
      // The checked AppException is wrapped so the Validator signature stays free of checked
      // exceptions.
      validationDetailsList.addAll(validateProcessWorkflowDataObjectDisplayName(wdo));
    } catch (AppException ae) {
      throw new AppRuntimeException(ae);
    }

    // Get WDO Attributes list to iterate over it below.
    List<WDOAttributeDefinition> attributeList = wdo.getAttributes();
    // The WDO name is the only message argument. It may be null here, because the name check only
    // reports a missing name and does not stop this method.
    List<String> argumentList = new ArrayList<String>();
    argumentList.add(wdo.getName());

    // Validate attributes that belong to the WDO being iterated over in the
    // current call of this method. If no attribute is found, add a message
    // to the collection and stop processing further.
    if (null == attributeList || (attributeList != null && attributeList.isEmpty())) {

      // A WDO with no attributes gets a single message and no attribute checks.
      validationDetailsList.add(ValidationAdminUtil.workflowValidationDetails(
          wdo,
          "ListAllWorkflowDataObjectsPage",
          null,
          PROCESSDEFINITIONTOOL.INFO_ID_NO_WDO_ATTRIBUTES_IN_SELECTED_WDO,
          argumentList,
          WorkflowConstantsPDT.kValidationError));
    } else {

      // Iterate over all attributes of the WDO being validated in
      // the current call of this method.
      int attributeListSize = attributeList.size();
      // Each attribute is checked separately, and all messages for every attribute are collected
      // in list order.
      for (int j = 0; j < attributeListSize; j++) {

        // Get WDO Attribute details
        WDOAttributeDefinition attribute = attributeList.get(j);

        // WDO Attribute: Process output flag is set but process is not
        // exposed as Web Service
        if (attribute.getProcessOutput() && !processExposedAsWebService) {

          List<String> argList = new ArrayList<String>();

          // The argument is the qualified form, for example "Case.status" for WDO "Case" and
          // attribute "status".
          argList.add(wdo.getName() + "." + attribute.getName());

          validationDetailsList
              .add(ValidationAdminUtil
                  .workflowValidationDetails(
                      attribute,
                      "ListAllWorkflowDataObjectsPage",
                      null,
                      PROCESSDEFINITIONTOOL.ID_PROCESS_OUTPUT_FLAG_SET_TO_TRUE_PROCESS_NOT_EXPOSED_AS_WEBSERVICE,
                      argList,
                      WorkflowConstantsPDT.kValidationError));
        }

        // WDO Attribute: Name and Type
        validationDetailsList.addAll(validateProcessWDOAttributeNameAndType(attribute));

        // WDO Attribute: Display Name validation
        try {
          // The checked AppException is wrapped so the Validator signature stays free of checked
          // exceptions.
          validationDetailsList.addAll(validateProcessWorkflowDataObjectAttributeDisplayName(attribute));
      } catch (AppException ae) {
        throw new AppRuntimeException(ae);
      }

        // WDO Attribute: Check constant and initial values
        validationDetailsList
            .addAll(validateProcessWDOAttributeConstantAndInitialValueDetails(attribute));
      }
    }

    return validationDetailsList;
  }


  /**
   * Validate the name of the Workflow Data Object.
   *
   * @param wdo
   *          WDO details
   */
  private List<ProcessValidationDetails> validateProcessWorkflowDataObjectName(
      WDODefinition wdo) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    // Check WDO is not null or empty. If it is, there is no point in
    // continuing the validation of this WDO so we return the current
    // list of messages and stop processing further.
    if (StringUtil.isNullOrEmpty(wdo.getName())) {
      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  wdo,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_NAME_NOT_SPECIFIED,
                  WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // WDO: Valid Java Identifier
    if (!AdminUtil.isValidJavaIdentifier(wdo.getName())) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  wdo,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_NAME_NOT_VALID_JAVA_IDENTIFIER,
                  WorkflowConstantsPDT.kValidationError));
    }

    // WDO: Name Length
    if (wdo.getName().length() > WorkflowConstantsPDT.kWorkflowDataObjectNameMaximumLength) {

      List<String> argList = new ArrayList<String>();

      argList.add(wdo.getName());
      argList.add(Integer.toString(wdo.getName().length()));
      argList
          .add(Integer.toString(WorkflowConstantsPDT.kWorkflowDataObjectNameMaximumLength));
      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  wdo,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_NAME_EXCEEDS_ALLOWED_LENGTH,
                  argList,
                  WorkflowConstantsPDT.kValidationError));
    }

    // WDO: Check for reserved prefix
    if (!wdo.getName().equals("Context_RuntimeInformation")
        && isPrefixContext(wdo.getName())) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  wdo,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_NAME_CONTAINS_A_RESERVED_PREFIX,
                  new ArrayList<String>(),
                  WorkflowConstantsPDT.kValidationError));
    }

    return validationErrors;
  }


  /**
   * Validates identifier name to prohibit use of reserved 'Context' prefix.
   *
   * @param identifierName
   *          attribute name
   */
  private boolean isPrefixContext(String identifierName) {

    // The check is case sensitive: "context_x" and "Context" alone do not match.
    if (identifierName.startsWith("Context_")) {
      return true;
    }

    return false;
  }

  /**
   * Validate the display name of the Workflow Data Object.
   *
   * @param wdo
   *          WDO details
   */
  private List<ProcessValidationDetails> validateProcessWorkflowDataObjectDisplayName(
      WDODefinition wdo)
    throws AppException {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    // WDO: Display Name
    String displayName = "";

    // A failed read is treated like a missing display name, so it adds a message instead of
    // propagating.
    try {
      displayName = wdo.getDisplayNameForFallbackLocale();
    // A display name that cannot be read is reported as not specified
    } catch (AppException e) {}

    if (StringUtil.isNullOrEmpty(displayName)) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  wdo,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_DISPLAY_NAME_NOT_SPECIFIED,
                  WorkflowConstantsPDT.kValidationError));
    }

    return validationErrors;
  }

  /**
   * Validate name and type of the Attribute of a Workflow Data Object.
   *
   * @param attribute
   *          WDO Attribute details
   */
  private List<ProcessValidationDetails> validateProcessWDOAttributeNameAndType(
      WDOAttributeDefinition attribute) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    // WDO Attribute Name: Check it is not null. If name is null or empty,
    // this is an error giving us a reason to stop the validation of this
    // WDO attribute and so we stop processing further returning
    // the updated message collection.
    if (StringUtil.isNullOrEmpty(attribute.getName())) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  attribute,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_NOT_SPECIFIED,
                  WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // WDO Attribute Name: Valid Java Identifier
    if (!AdminUtil.isValidJavaIdentifier(attribute.getName())) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  attribute,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_NOT_VALID_JAVA_IDENTIFIER,
                  WorkflowConstantsPDT.kValidationError));
    }

    // WDO Attribute Name: Length
    if (attribute.getName().length() > 75) {

      List<String> argList = new ArrayList<String>();

      argList.add(attribute.getName());
      argList.add(Integer.toString(attribute.getName().length()));
      argList.add(Integer
          .toString(75));
      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  attribute,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_EXCEEDS_ALLOWED_LENGTH,
                  argList,
                  WorkflowConstantsPDT.kValidationError));
    }

    // WDO Attribute Name: Check for reserved word
    if (WorkflowDataObjectValidation.isKeywordValue(attribute.getName())) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  attribute,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_IS_A_RESERVED_WORD,
                  WorkflowConstantsPDT.kValidationError));
    }

    // WDO Attribute: Type
    if (!WorkflowDataObjectValidation.isValidNorvoraBaseDomain(attribute
        .getType())) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  attribute,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE,
                  WorkflowConstantsPDT.kValidationError));
    }

    return validationErrors;
  }

  /**
   * Validate the display name of the Attribute of a Workflow Data Object.
   *
   * @param attribute
   *          WDO Attribute details
   */
  private List<ProcessValidationDetails> validateProcessWorkflowDataObjectAttributeDisplayName(
      WDOAttributeDefinition attribute)
      throws AppException {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    String displayName = "";

    // A failed read is treated like a missing display name, so it adds a message instead of
    // propagating.
    try {
      displayName = attribute.getDisplayNameForFallbackLocale();
    // A display name that cannot be read is reported as not specified
    } catch (AppException e) {}

    if (StringUtil.isNullOrEmpty(displayName)) {

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  attribute,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_DISPLAY_NAME_NOT_SPECIFIED,
                  WorkflowConstantsPDT.kValidationError));
    }

    return validationErrors;
  }

  /**
   * Validate value that an attribute of a Workflow Data Object maybe
   * mapped to as a constant or initial value.
   *
   * @param attributeDetails
   *          workflow data object attribute details
   */
  private List<ProcessValidationDetails> validateProcessWDOAttributeConstantAndInitialValueDetails(
      WDOAttributeDefinition attributeDetails) {

    List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();

    ConstantValue constantValue = attributeDetails.getConstantValue();
    InitialValue initialValue = attributeDetails.getInitialValue();

    // An attribute with neither a constant nor an initial value is not checked further and adds no
    // messages.
    if (null == constantValue && null == initialValue) {
      return validationErrors;
    }

    // Cannot define a value as both constant and initial
    if (null != constantValue && null != initialValue) {
      List<String> argList = new ArrayList<String>();
      argList.add(attributeDetails.getName());

      validationErrors
          .add(ValidationAdminUtil
              .workflowValidationDetails(
                  attributeDetails,
                  "ListAllWorkflowDataObjectsPage",
                  null,
                  PROCESSDEFINITIONTOOL.ID_CANNOT_DEFINE_WDO_ATTRIBUTE_VALUE_AS_CONSTANT_AND_INITIAL,
                  argList,
                  WorkflowConstantsPDT.kValidationError));
      return validationErrors;

    } else if (null != constantValue) {

      // Cannot define required attribute as a constant
      if (attributeDetails.getRequiredAtEnactment()) {

        List<String> argList = new ArrayList<String>();
        argList.add(attributeDetails.getName());

        validationErrors
            .add(ValidationAdminUtil
                .workflowValidationDetails(
                    attributeDetails,
                    "ListAllWorkflowDataObjectsPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_CANNOT_DEFINE_WDO_ATTRIBUTE_AS_CONSTANT_AND_REQUIRED_FOR_ENACTMENT,
                    argList,
                    WorkflowConstantsPDT.kValidationError));
      }
      // An empty constant value is only allowed for string attributes
      if (StringUtil.isNullOrEmpty(constantValue.getValue())
          && !attributeDetails.getType().equals(
              "STRING")) {

        List<String> argList = new ArrayList<String>();
        argList.add(attributeDetails.getType());

        validationErrors
            .add(ValidationAdminUtil
                .workflowValidationDetails(
                    attributeDetails,
                    "ListAllWorkflowDataObjectsPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_NO_CONSTANT_VALUE_DEFINED_FOR_CONSTANT_WDO_ATTRIBUTE,
                    argList,
                    WorkflowConstantsPDT.kValidationError));
      }

      // The attribute's domain type is turned into the class the value is checked against. This
      // runs even when an empty-value message was just added, so one bad constant can produce two
      // messages.
      Class<?> typeClass = MappingConstants.getDomainToPrimitive(attributeDetails
          .getType());
      String value = attributeDetails.getConstantValue().getValue();

      // A string needs to be wrapped in quotes but other types do not
      if (attributeDetails.getType().equals(
          "STRING")) {
        // Only STRING attributes are quoted before the assignability check; every other type
        // passes its raw text through.
        value = "\"" + attributeDetails.getConstantValue() + "\"";
      }

      if (!BPOMethodMappingUtil.assignableData(value, "==", typeClass)) {

        List<String> argList = new ArrayList<String>();
        // The message shows the value as entered, without the quotes added above.
        argList.add(constantValue.getValue());
        argList.add(attributeDetails.getType());

        validationErrors
            .add(ValidationAdminUtil
                .workflowValidationDetails(
                    attributeDetails,
                    "ListAllWorkflowDataObjectsPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_CONSTANT_VALUE,
                    argList,
                    WorkflowConstantsPDT.kValidationError));
      }

      return validationErrors;

    } else if (null != initialValue) {

      // An empty initial value is only allowed for string attributes
      if (StringUtil.isNullOrEmpty(initialValue.getValue())
          && !attributeDetails.getType().equals(
              "STRING")) {

        List<String> argList = new ArrayList<String>();
        argList.add(attributeDetails.getType());

        validationErrors
            .add(ValidationAdminUtil
                .workflowValidationDetails(
                    attributeDetails,
                    "ListAllWorkflowDataObjectsPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_NO_INTIAL_VALUE_DEFINED_FOR_INITIAL_WDO_ATTRIBUTE_VALUE,
                    argList,
                    WorkflowConstantsPDT.kValidationError));
      }

      // The attribute's domain type is turned into the class the value is checked against. This
      // runs even when an empty-value message was just added, so one bad initial value can produce
      // two messages.
      Class<?> typeClass = MappingConstants.getDomainToPrimitive(attributeDetails
          .getType());
      String value = attributeDetails.getInitialValue().getValue();

      // A string needs to be wrapped in quotes but other types do not
      if (attributeDetails.getType().equals(
          "STRING")) {
        // Only STRING attributes are quoted before the assignability check; every other type
        // passes its raw text through.
        value = "\"" + attributeDetails.getInitialValue() + "\"";
      }

      if (!BPOMethodMappingUtil.assignableData(value, "==", typeClass)) {

        List<String> argList = new ArrayList<String>();
        // The message shows the value as entered, without the quotes added above.
        argList.add(initialValue.getValue());
        argList.add(attributeDetails.getType());

        validationErrors
            .add(ValidationAdminUtil
                .workflowValidationDetails(
                    attributeDetails,
                    "ListAllWorkflowDataObjectsPage",
                    null,
                    PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_INITIAL_VALUE,
                    argList,
                    WorkflowConstantsPDT.kValidationError));
      }

      return validationErrors;
    }

    return validationErrors;
  }

}
