/*
 * Validates an automatic activity's mapping to a BPO interface method and returns a list of errors
 * and deprecation warnings. getActivitySpecificValidationDetails casts the activity and hands it
 * to validateOneAutomaticActivity. That method runs its checks in a fixed order: mapping present,
 * interface on the classpath, class is an interface, method on the interface, unique parameter
 * indices, struct types given, and method resolvable with those types. A failure at any of these
 * steps adds one error and returns at once. After they pass, it checks input mappings against the
 * method definition, scans output mappings through getDuplicateOutputParameters and the
 * return-value details, and appends deprecation warnings.
 */
package norvora.util.workflow.validation.impl;

import norvora.util.common.util.deprecation.DeprecationDetails;
import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowBPOMethod;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.ReturnValue;
import norvora.util.internal.workflow.validation.deprecation.impl.DeprecationUtils;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.workflow.admin.impl.AutomaticActivityAdmin;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.AutomaticActivityMethodMappingDetailsList;
import norvora.util.workflow.struct.BPOMethodMappingDetails;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates the AutomaticActivity object.
 * 
 */
class AutomaticActivityValidator extends ActivityValidator {

  /**
   * Hook called by ActivityValidator; the result holds only the checks specific to automatic
   * activities.
   */
  @Override
  List<ProcessValidationDetails> getActivitySpecificValidationDetails(
    Activity object) {

    List<ProcessValidationDetails> validationDetailsList =
      new ArrayList<ProcessValidationDetails>();

    // Any Activity that is not an AutomaticActivity makes this cast throw ClassCastException.
    AutomaticActivity activity = (AutomaticActivity) object;

    validationDetailsList.addAll(validateOneAutomaticActivity(activity));

    return validationDetailsList;

  }

  /**
   * Validate an activity of type automatic based on:
   * <ul>
   * <li>Valid BPO method for mapping
   * <li>Valid WDO data mappings
   * <li>All WDO data has input mappings
   * <li>Only return value mapped to output mappings.
   * </ul>
   * 
   * @param automaticActivity The automatic activity object, whose mapping has
   * to be validated.
   */
  private List<ProcessValidationDetails> validateOneAutomaticActivity(
    AutomaticActivity automaticActivity) {

    // Read up front but used only near the end, to test whether an output mapping targets a
    // constant WDO attribute.
    ProcessDefinition processDefinition = automaticActivity.getProcess();

    List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();

    // With no mapping none of the later checks has anything to read, so a single error is
    // returned; each check up to the method lookup stops validation in the same way.
    if (automaticActivity.getMapping() == null) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_NO_AUTOMATIC_ACTIVITY_BPO_DEFINED,
        WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    BPOMapping mapping = automaticActivity.getMapping();

    String interfaceName = mapping.getInterfaceName();
    String methodName = mapping.getMethodName();
    String activityName = getActivityName(automaticActivity);

    // call static method that check if the BPO is on the class path
    Class<?> bpoClass = BPOMethodUtil.isClassOnClasspath(interfaceName);

    // A null result is treated as the interface not being found; the arguments fill the message in
    // the order interface name, then activity name.
    if (bpoClass == null) {

      List<String> argList = new ArrayList<String>();

      argList.add(interfaceName);
      argList.add(activityName);

      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_AUTOMATIC_ACTIVITY_NOT_FOUND,
        argList, WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // Check that the class is an interface

    if (!BPOMethodUtil.isClassAnInterface(bpoClass)) {

      List<String> argList = new ArrayList<String>();

      argList.add(interfaceName);
      argList.add(activityName);

      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_AUTOMATIC_ACTIVITY_NOT_INTERFACE,
        argList, WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // Check that the method is on the interface
    if (!BPOMethodUtil.isMethodOnInterface(interfaceName, methodName)) {

      // The message arguments here are ordered method, activity, interface, unlike the
      // interface-name-first order of the two errors above.
      List<String> argList = new ArrayList<String>();

      argList.add(methodName);
      argList.add(activityName);
      argList.add(interfaceName);

      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "ActivityViewPage", null,
        PROCESSDEFINITIONTOOL.ID_BPO_METHOD_DEFINED_FOR_AUTOMATIC_ACTIVITY_NOT_FOUND,
        argList, WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // check whether the interface is deprecated
    DeprecationDetails interfaceDeprecationDetails =
      DeprecationUtils.getDeprecationDetails(interfaceName);

    // A deprecated interface adds a warning only; validation carries on rather than returning.
    if (interfaceDeprecationDetails.isDeprecated()) {

      validationErrors.add(DeprecationUtils.createWarning(
        interfaceDeprecationDetails, "ActivityViewPage",
        interfaceName, automaticActivity));

    }

    // All good so far
    // Now check parameters on classpath definitions vs parameters on Mapping
    // definition
    // This section checks the following:
    // - The parameter numbers are unique
    // - The parameter struct types are specified
    // - The method with these parameter types exists

    if (!uniqueFormalParameterIndices(mapping.getFormalParameters())) {

      // From this check on, errors point to the input mappings page rather than the activity view
      // page.
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "AutomaticActivityInputMappingsPage",
        null,
        PROCESSDEFINITIONTOOL.ID_FORMAL_PARAMETER_INDICES_NOT_UNIQUE_WITHIN_AUTOMATIC_ACTIVITY_MAPPING,
        WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // A result above -1 is reported as the position of the parameter with no struct type; -1 means
    // every parameter has one.
    int indexOfTypeNotSpecified =
      formalParameterStructTypeNotSpecified(mapping.getFormalParameters());

    if (indexOfTypeNotSpecified > -1) {

      List<Integer> argList = new ArrayList<Integer>();

      argList.add(Integer.valueOf(indexOfTypeNotSpecified));

      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "AutomaticActivityInputMappingsPage",
        null,
        PROCESSDEFINITIONTOOL.ID_FORMAL_PARAMETER_STRUCT_TYPE_FOR_ACTIVITY_CANNOT_BE_BLANK,
        argList, WorkflowConstantsPDT.kValidationError));
      return validationErrors;
    }

    // This one type-name string is reused for the method lookup, the method deprecation check and
    // the mapping retrieval, so all three see the same parameter signature.
    String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(mapping.getFormalParameters());

    String fullyQualifiedName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName, methodName);

    // Now check that the method and parameter types on the classpath are correct

    try {

      // The returned method is discarded; the call matters only for whether it throws, and any
      // Exception is reported as no method matching these metadata parameter types.
      WorkflowBPOMethod.get(fullyQualifiedName, parameterTypeNames);

    } catch (Exception e) {
      List<String> argList = new ArrayList<String>();
      argList.add(fullyQualifiedName);
      argList.add(parameterTypeNames);

      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "AutomaticActivityInputMappingsPage",
        null,
        PROCESSDEFINITIONTOOL.INFO_ID_METHOD_WITH_METADATA_PARAMETERS_NOT_FOUND,
        argList, WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    // check whether the method is deprecated
    DeprecationDetails deprecationMethodDetails =
      DeprecationUtils.getDeprecationDetails(interfaceName, methodName,
        parameterTypeNames);

    // As with the interface, a deprecated method gives a warning and does not stop validation.
    if (deprecationMethodDetails.isDeprecated()) {

      validationErrors.add(DeprecationUtils.createWarning(
        deprecationMethodDetails, "ActivityViewPage",
        fullyQualifiedName, automaticActivity));

    }

    BPOMapping metadataMapping = automaticActivity.getMapping();
    String methodFullyQualifiedName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName, methodName);

    // This placeholder is replaced when the lookup succeeds; on any failure the method returns, so
    // later code reads only the looked-up mapping.
    BPOMapping bpoMethodMapping = new BPOMapping();

    // Any exception from building the method's mappings is reported as the specified parameters
    // not matching the BPO method, and validation stops.
    try {

      // Because we have already validated everything above, we can now
      // get all the input mappings and the output mappings.
      bpoMethodMapping =
        BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
          metadataMapping.getInterfaceName(), metadataMapping.getMethodName(),
          parameterTypeNames);

    } catch (Exception e) {
      validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
        automaticActivity, "AutomaticActivityInputMappingsPage",
        null,
        PROCESSDEFINITIONTOOL.ID_MAPPED_PARAMETERS_SPECIFIED_NOT_MATCHING_BPO_METHOD,
        WorkflowConstantsPDT.kValidationError));

      return validationErrors;
    }

    // Check that the input information for an automatic activity is valid
    List<ProcessValidationDetails> methodParameterDefinitionValidations =
      validateBPOMethodInputMappingsAgainstBPOMethodDefiniton(
        automaticActivity, methodFullyQualifiedName,
        "AutomaticActivityInputMappingsPage",
        metadataMapping.getFormalParameters(),
        bpoMethodMapping.getFormalParameters());

    // These input errors are kept in the result either way; they also decide below whether the
    // per-parameter WDO mappings are checked.
    validationErrors.addAll(methodParameterDefinitionValidations);

    // WDO mappings are checked only after the mapped parameters have been shown to match the
    // method definition.
    if (methodParameterDefinitionValidations.isEmpty()) { // if parameters
                                                          // validated

      AutomaticActivityMethodMappingDetailsList mappingDetailsList =
        AutomaticActivityAdmin.getParameterMappingDetailsForAutomaticActivity(
          metadataMapping, bpoMethodMapping, automaticActivity,
          parameterTypeNames);

      // Only dtls is passed on below; the method name is set on the list object alone.
      mappingDetailsList.methodName = methodFullyQualifiedName;

      validationErrors.addAll(validateBPOMappings(
        "AutomaticActivityInputMappingsPage",
        automaticActivity, mappingDetailsList.dtls));

    }

    // check for duplicated output parameter mappings
    validationErrors.addAll(getDuplicateOutputParameters(automaticActivity));

    // Check that the output information for an automatic activity is valid

    AutomaticActivityMethodMappingDetailsList mappingDetailsList =
      AutomaticActivityAdmin.getReturnValueMappingDetails(metadataMapping,
        bpoMethodMapping, automaticActivity);

    // Each return-value mapping detail gets two independent checks, so one detail can add both an
    // invalid-mapping error and a constant-target error.
    int mappingSize = mappingDetailsList.dtls.size();

    for (int j = 0; j < mappingSize; j++) {

      BPOMethodMappingDetails mappingDetails =
        mappingDetailsList.dtls.get(j);

      // valid is a string, so only an exact "true" passes; "TRUE" counts as invalid, and a null
      // value would throw NullPointerException.
      if (!mappingDetails.valid.equals("true")) {

        List<String> argList = new ArrayList<String>();

        argList.add(mappingDetails.workflowDataObjectMapping);
        argList.add(mappingDetails.fieldName);

        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          automaticActivity,
          "AutomaticActivityOutputMappingsPage", null,
          PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_OUTPUT_PARAMETER,
          argList, WorkflowConstantsPDT.kValidationError));
      }

      // Splits the mapped name into its WDO and attribute parts for the constant check.
      String fullyQualifiedWDOName = mappingDetails.workflowDataObjectMapping;
      QualifiedWDOAttributeName wdoAttribute =
        new QualifiedWDOAttributeName(fullyQualifiedWDOName);

      // Output values are written into the mapped attribute, so a constant attribute is rejected
      // as a target.
      if (WDOUtil.isConstantWDOAttribute(processDefinition, wdoAttribute)) {

        List<String> argList = new ArrayList<String>();
        argList.add(wdoAttribute.getName());

        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          automaticActivity,
          "AutomaticActivityOutputMappingsPage", null,
          PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE,
          argList, WorkflowConstantsPDT.kValidationError));

      }

    }

    // Add any deprecation warnings for input mappings.
    validationErrors.addAll(DeprecationUtils.getWarnings(
      mapping.getFormalParameters(),
      "AutomaticActivityInputMappingsPage",
      automaticActivity));

    // Add any deprecation warnings for the output mappings
    ReturnValue returnValue = bpoMethodMapping.getReturnValue();
    // A null return value leaves no output mapping, so there are no output deprecation warnings to
    // add.
    if (returnValue != null) {

      validationErrors.addAll(DeprecationUtils.getWarnings(
        returnValue.getStructParameter(),
        "AutomaticActivityOutputMappingsPage",
        automaticActivity));
    }

    // Errors and warnings come back in one list, in the order the checks found them.
    return validationErrors;

  }

  /**
   * Detect if there are duplicated output parameters in the defined mappings.
   * 
   * @param automaticActivity the automatic activity whose output mappings are
   * checked
   * @return the validation errors for any duplicated output mappings
   */
  private List<ProcessValidationDetails> getDuplicateOutputParameters(
    AutomaticActivity automaticActivity) {

    List<ProcessValidationDetails> validationErrors =
      new ArrayList<ProcessValidationDetails>();
    BPOMapping mapping = automaticActivity.getMapping();

    FormalParameter formalParameter = null;

    if (mapping != null) {
      // With no mapping or no return value, formalParameter stays null, nothing is scanned and an
      // empty list is returned.
      formalParameter = mapping.getReturnValue();
    }

    if (formalParameter != null) {
      try {
        List<QualifiedWDOAttributeName> outputWDOAttributes =
          WDOUtil.getWDONames(formalParameter);

        int outputAttributesSize = outputWDOAttributes.size();

        // Each pass takes the head, removes it, and removes matching entries from the rest.
        // Example: with [A.x, B.y, A.x], the head A.x leaves [B.y, A.x]; k=0 does not match, k=1
        // matches and is removed. That gives one error for A.x, and the next pass scans B.y alone.
        while (outputAttributesSize > 0) {

          QualifiedWDOAttributeName wdoAttribute =
            outputWDOAttributes.get(0);

          outputWDOAttributes.remove(0);
          outputAttributesSize--;

          String wdoName = wdoAttribute.getWDOName();
          String wdoAttributeName = wdoAttribute.getName();
          int duplicateCount = 0;

          for (int k = 0; k < outputAttributesSize; k++) {

            QualifiedWDOAttributeName testWDOAttribute =
              outputWDOAttributes.get(k);

            // Entries count as duplicates only when both the attribute name and the WDO name are
            // equal.
            if (wdoAttributeName.equals(testWDOAttribute.getName())
              && wdoName.equals(testWDOAttribute.getWDOName())) {
              duplicateCount++;
              // The size is decremented along with each removal so the loop bound stays in step
              // with the shrinking list, which must therefore support remove.
              outputWDOAttributes.remove(k);
              outputAttributesSize--;
            }
          }

          // One error is raised per head with any match, however many copies were found.
          if (duplicateCount > 0) {
            List<String> argList = new ArrayList<String>();

            argList.add(wdoName);
            argList.add(wdoAttributeName);

            validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
              automaticActivity,
              "AutomaticActivityOutputMappingsPage", null,
              PROCESSDEFINITIONTOOL.ID_DUPLICATE_OUTPUT_PARAMETER_MAPPINGS,
              argList, WorkflowConstantsPDT.kValidationError));

          }

        }
      } catch (AppException ae) {

        // An AppException ends the scan with a single insufficient-mappings error; duplicate
        // errors recorded before it stay in the list.
        validationErrors.add(ValidationAdminUtil.workflowValidationDetails(
          automaticActivity, "ActivityViewPage", null,
          PROCESSDEFINITIONTOOL.ID_WDO_INSUFFICIENT_WDO_MAPPINGS_PROVIDED_FOR_BPO,
          WorkflowConstantsPDT.kValidationError));

      }
    }
    return validationErrors;
  }

}
