package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowBPOMethod;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.Field;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.ReturnValue;
import norvora.util.internal.workflow.metadata.impl.StructParameter;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.ActivityTransitionOnlyDetails;
import norvora.util.workflow.struct.AutomaticActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.AutomaticActivityMethodMappingDetailsList;
import norvora.util.workflow.struct.BPOMappingCreateDetails;
import norvora.util.workflow.struct.BPOMappingKey;
import norvora.util.workflow.struct.BPOMappingModifyDetails;
import norvora.util.workflow.struct.BPOMethodMappingDetails;
import norvora.util.workflow.struct.BPOMethodModifyDetails;
import norvora.util.workflow.struct.BPOMethodOutputFields;
import norvora.util.workflow.struct.BPOMethodOutputFieldsList;
import norvora.util.workflow.struct.BPOMethodParameterTypeNames;
import norvora.util.workflow.struct.BPOMethodParameterTypeNamesList;
import norvora.util.workflow.struct.BPOMethodSummaryDetails;
import norvora.util.workflow.struct.BPOOverloadedMethodDetails;
import norvora.util.workflow.struct.BPOOverloadedMethodModifyDetails;
import norvora.util.workflow.struct.BPOOverloadedMethodParameterTypesKey;
import norvora.util.workflow.struct.FromTransitionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.RefreshInputMappingsOverloadedMethodDetails;
import norvora.util.workflow.struct.RefreshInputParameterKey;
import norvora.util.workflow.struct.ToTransitionList;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for managing automatic activities.
 */
public final class AutomaticActivityAdmin {
  /**
   * The private constructor stops instances from being made; all members are static.
   */
  private AutomaticActivityAdmin() {
  }

  /**
   * Reads an automatic activity.
   *
   * @param activityKey
   * The generic key fields for an activity.
   * @return The automatic activity.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static AutomaticActivityFullDetailsWithTransitions
    readAutomaticActivity(final ActivityKey activityKey)
      throws AppException, InformationalException {

    final AutomaticActivityFullDetailsWithTransitions automaticActivityFullDetailsWithTransitions =
      new AutomaticActivityFullDetailsWithTransitions();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process for the supplied id and version number and do not allow
    // released.
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(activityKey.activityID);

    // Copy to automaticActivityFullDetailsWithTransitions
    automaticActivityFullDetailsWithTransitions.name =
      automaticActivity.getNameForUserLocale();
    // "AT2" is the fixed activity type code stored for every automatic activity read here; it is
    // not taken from the activity metadata.
    automaticActivityFullDetailsWithTransitions.type = "AT2";
    automaticActivityFullDetailsWithTransitions.splitType =
      automaticActivity.getSplitTypeCode();
    automaticActivityFullDetailsWithTransitions.joinType =
      automaticActivity.getJoinTypeCode();
    automaticActivityFullDetailsWithTransitions.category =
      automaticActivity.getCategory();
    automaticActivityFullDetailsWithTransitions.description =
      automaticActivity.getDescriptionForUserLocale();
    automaticActivityFullDetailsWithTransitions.versionNo =
      processDefinition.getVersionNo();

    // Produce the informational if the interfaceName or methodName of the
    // mapping is empty.
    final BPOMapping mapping = automaticActivity.getMapping();

    // A missing mapping is not an error here, because setting a BPO method on an automatic
    // activity is optional.
    if (mapping != null) {
      boolean mappingIsNullOrEmpty = false;

      if (StringUtil.isNullOrEmpty(mapping.getInterfaceName())) {
        final InformationalMessage message =
          AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.ID_BPO_INTERFACE_NAME_FOR_AUTOMATIC_ACTIVITY_NOT_SPECIFIED,
            "");

        automaticActivityFullDetailsWithTransitions.message.dtls.add(message);

        mappingIsNullOrEmpty = true;

      }

      if (StringUtil.isNullOrEmpty(mapping.getMethodName())) {
        final InformationalMessage message =
          AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NAME_FOR_AUTOMATIC_ACTIVITY_NOT_SPECIFIED,
            "");

        automaticActivityFullDetailsWithTransitions.message.dtls.add(message);

        mappingIsNullOrEmpty = true;

      }

      // The class and method checks run only when both names are present. The method name is
      // filled in even if those checks produced informationals.
      if (mappingIsNullOrEmpty == false) {
        final String interfaceName = mapping.getInterfaceName();
        final String methodName = mapping.getMethodName();
        final String activityName = automaticActivity.getNameForUserLocale();

        // Check class exists or not, returns the class otherwise null
        final Class<?> bpoClass = BPOMethodUtil.isClassOnClasspath(interfaceName);

        // Produce the informational if class does not exists
        if (bpoClass == null) {
          final List<String> argList = new ArrayList<>();
          argList.add(interfaceName);
          argList.add(activityName);

          final InformationalMessage message =
            AdminUtil.assembleInformational(
              PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_AUTOMATIC_ACTIVITY_NOT_FOUND,
              "", argList);

          automaticActivityFullDetailsWithTransitions.message.dtls.add(message);

        } else if (!BPOMethodUtil.isClassAnInterface(bpoClass)) {
          // Produce the informational if class is not an interface

          final List<String> argList = new ArrayList<>();
          argList.add(interfaceName);
          argList.add(activityName);

          final InformationalMessage message =
            AdminUtil.assembleInformational(
              PROCESSDEFINITIONTOOL.ID_BPO_CLASS_DEFINED_FOR_AUTOMATIC_ACTIVITY_NOT_INTERFACE,
              "", argList);

          automaticActivityFullDetailsWithTransitions.message.dtls.add(message);

        } else if (!BPOMethodUtil.isMethodOnInterface(interfaceName, methodName)) {
          // Produce the informational if method does not exists
          final List<String> argList = new ArrayList<>();
          argList.add(methodName);
          argList.add(activityName);
          argList.add(interfaceName);

          final InformationalMessage message =
            AdminUtil.assembleInformational(
              PROCESSDEFINITIONTOOL.ID_BPO_METHOD_DEFINED_FOR_AUTOMATIC_ACTIVITY_NOT_FOUND,
              "", argList);

          automaticActivityFullDetailsWithTransitions.message.dtls.add(message);

        }

        final String fullyQualifiedName =
          BPOMethodUtil.getFullyQualifiedBPOMethodName(
            mapping.getInterfaceName(), mapping.getMethodName());

        automaticActivityFullDetailsWithTransitions.methodName =
          fullyQualifiedName;

      }
    }

    final ActivityTransitionOnlyDetails transitionOnlyDetails =
      ActivityAdminCommon.getActivityTransitions(processDefinition, automaticActivity);

    automaticActivityFullDetailsWithTransitions.toTransition =
      new ToTransitionList();
    automaticActivityFullDetailsWithTransitions.toTransition.assign(transitionOnlyDetails.to);

    automaticActivityFullDetailsWithTransitions.fromTransition =
      new FromTransitionList();
    automaticActivityFullDetailsWithTransitions.fromTransition.assign(transitionOnlyDetails.from);

    return automaticActivityFullDetailsWithTransitions;

  }

  /**
   * List BPO method across the inputs and outputs of an automatic activity
   *
   * @param activityKey
   * The generic key fields for an activity.
   * @return An instance of BPOMethodSummary which holds the BPO method name and
   * activity name.
   * @throws AppException
   * Generic Exception Signature
   */
  public static BPOMethodSummaryDetails readBPOMethod(final ActivityKey activityKey)
    throws AppException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final BPOMethodSummaryDetails bpoMethodSummaryDetails =
      new BPOMethodSummaryDetails();

    // Load the process definition for the supplied process id and version
    // number and do not allow released process definitions
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // If the process definition is released, an application exception is
    // raised, the process definition cannot be updated
    if (processDefinition.getReleased()) {
      final AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // Assign the versionNo of ProcessDefinition to
    // bpoMethodSummaryDetails.versionNo to ensure further modification of
    // BPOSummary by any user on this version of ProcessDefinition is
    // prohibited.
    bpoMethodSummaryDetails.versionNo = processDefinition.getVersionNo();

    // Cast the Activity to an AutomaticActivity
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(activityKey.activityID);

    // Set activityName for error handling.
    bpoMethodSummaryDetails.activityName =
      automaticActivity.getNameForUserLocale();

    // The method name is only set when the mapping, its interface name and
    // its method name are all set.
    if (automaticActivity.getMapping() != null
      && automaticActivity.getMapping().getInterfaceName() != null
      && automaticActivity.getMapping().getMethodName() != null) {
      final String fullyQualifiedName =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(
          automaticActivity.getMapping().getInterfaceName(),
          automaticActivity.getMapping().getMethodName());

      bpoMethodSummaryDetails.methodName = fullyQualifiedName;
    }
    return bpoMethodSummaryDetails;

  }

  /**
   * Modifies the BPO method set for an automation activity.This operation
   * throws informational messages if a BPO method set for an activity has
   * overloaded BPO methods.
   *
   * @param bpoMethodModifyDetails
   * The new details of the activity to be modified.
   * @return The BPO overloaded method details
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static BPOOverloadedMethodDetails
    modifyBPOMethod(final BPOMethodModifyDetails bpoMethodModifyDetails)
      throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(bpoMethodModifyDetails.methodName)) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_BPO_METHOD_NAME_MUST_BE_SPECIFIED);
    }

    final BPOOverloadedMethodDetails bpoOverloadedMethodDetails =
      new BPOOverloadedMethodDetails();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process for the supplied id and version number and do not allow
    // released.
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoMethodModifyDetails.processID,
        bpoMethodModifyDetails.processVersionNo, false);

    bpoOverloadedMethodDetails.overloaded = false;
    bpoOverloadedMethodDetails.methodName = bpoMethodModifyDetails.methodName;

    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMethodModifyDetails.activityID);

    final String interfaceName =
      BPOMethodUtil.getInterfaceName(bpoMethodModifyDetails.methodName);
    final String methodName =
      BPOMethodUtil.getMethodName(bpoMethodModifyDetails.methodName);

    // Check that the BPO class is an interface and that the BPO method exists.
    BPOMethodUtil.checkInterfaceAndMethodNameAreValid(interfaceName, methodName);

    final boolean methodIsOverloaded =
      BPOMethodUtil.isMethodOverloaded(interfaceName, methodName);

    // An overloaded method cannot be chosen by name alone. The caller is told to pick the
    // parameter types, and nothing is saved.
    if (methodIsOverloaded) {
      bpoOverloadedMethodDetails.overloaded = true;

      // Return if the method is overloaded.
      return bpoOverloadedMethodDetails;
    }

    // Return if the method is same as existing one.
    if (!methodIsOverloaded && (automaticActivity.getMapping() != null)) {
      final String fullyQualifiedName =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(
          automaticActivity.getMapping().getInterfaceName(),
          automaticActivity.getMapping().getMethodName());

      if (bpoMethodModifyDetails.methodName.equals(fullyQualifiedName)) {
        return bpoOverloadedMethodDetails;
      }
    }

    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesForMethod(bpoMethodModifyDetails.methodName);

    final BPOMapping mapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(interfaceName,
        methodName, parameterTypeNames);

    // Nullify activity level mapping for return value and set to mappings.
    mapping.setReturnValue(null);

    automaticActivity.setMapping(mapping);

    // The caller's version number is put on the definition before the update. If another user
    // saved in the meantime, the update is rejected by optimistic locking.
    processDefinition.setVersionNo(bpoMethodModifyDetails.versionNo);// optimistic
                                                                     // locking

    // Update and do not allow the update of released process definitions
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    return bpoOverloadedMethodDetails;

  }

  /**
   * Returns the BPO input mapping details.
   *
   * @param activityKey
   * The generic key fields for activity.
   * @return AutomaticActivityMethodMappingDetailsList which holds the summary
   * and input mappings details of BPO method.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static AutomaticActivityMethodMappingDetailsList
    listBPOInputs(final ActivityKey activityKey)
      throws AppException, InformationalException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    List<InformationalMessage> informationalMessages =
      new ArrayList<>();

    AutomaticActivityMethodMappingDetailsList bpoMethodMappingDetailsList =
      new AutomaticActivityMethodMappingDetailsList();

    // Load the process for the supplied id and version number and do not allow
    // released
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(activityKey.activityID);

    // Store the BPO mapping
    final BPOMapping mapping = automaticActivity.getMapping();

    // Assign versionNo of ProcessDefinition to bpoMethodMappingDetailsList
    // .versionNo to ensure further modification of BPOSummary by any user on
    // this version of ProcessDefinition is prohibited.
    bpoMethodMappingDetailsList.versionNo = processDefinition.getVersionNo();

    // If mapping is null, this implies that the BPO Method is not currently
    // set so produce the informational
    if (mapping == null) {
      final List<String> argList = new ArrayList<>();
      argList.add(automaticActivity.getNameForUserLocale());

      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_CANNOT_DISPLAY_INPUT_MAPPINGS_BPO_NOT_SPECIFIED,
          automaticActivity.getNameForUserLocale(), argList);

      bpoMethodMappingDetailsList.message.dtls.add(message);

      return bpoMethodMappingDetailsList;
    }

    // Check if method exists with parameters in BPO definition
    informationalMessages = BPOMethodUtil.validateBPOMethod(mapping);

    // If the interface and method does not exists
    // produce the informationals.
    if (!informationalMessages.isEmpty()) {
      bpoMethodMappingDetailsList.message.dtls.addAll(informationalMessages);

      return bpoMethodMappingDetailsList;
    }

    // Set the summary details for the method
    final String fullyQualifiedName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(mapping.getInterfaceName(),
        mapping.getMethodName());

    bpoMethodMappingDetailsList.methodName = fullyQualifiedName;

    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(mapping.getFormalParameters());

    // Do not get method details if the parameters are not supplied correctly
    // as there is no available logic to correctly match an instance of the
    // method without correct parameter types.
    try {
      WorkflowBPOMethod.get(fullyQualifiedName, parameterTypeNames);
    } catch (final Exception e) {

      final List<String> argList = new ArrayList<>();
      argList.add(fullyQualifiedName);
      argList.add(parameterTypeNames);
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_METHOD_WITH_METADATA_PARAMETERS_NOT_FOUND,
          fullyQualifiedName, argList);

      bpoMethodMappingDetailsList.message.dtls.add(message);

      return bpoMethodMappingDetailsList;
    }

    // Load the BPO method definition mappings
    final BPOMapping bpoMethodDefinitionMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
        automaticActivity.getMapping().getInterfaceName(),
        automaticActivity.getMapping().getMethodName(), parameterTypeNames);

    // Create input mapping details
    bpoMethodMappingDetailsList =
      getParameterMappingDetailsForAutomaticActivity(
        automaticActivity.getMapping(), bpoMethodDefinitionMapping,
        automaticActivity, parameterTypeNames);

    // Assign versionNo of ProcessDefinition to bpoMethodMappingDetailsList
    // .versionNo to ensure further modification of BPOSummary is prohibited.
    bpoMethodMappingDetailsList.versionNo = processDefinition.getVersionNo();

    // validate the mapping for existence and compatible with process
    // parameters
    informationalMessages =
      BPOMethodMappingUtil.validateBPOInputMappings(mapping.getFormalParameters(),
        bpoMethodDefinitionMapping.getFormalParameters(),
        bpoMethodMappingDetailsList.dtls, bpoMethodMappingDetailsList.methodName);

    if (!informationalMessages.isEmpty()) {
      bpoMethodMappingDetailsList.message.dtls.addAll(informationalMessages);
    }

    // if nothing valid found return the mappings details
    if (bpoMethodMappingDetailsList.dtls.isEmpty()) {
      return bpoMethodMappingDetailsList;
    }

    // update context of list struct WDO mapping and mappings in mapping details
    // list with 'LIST' or ''.
    final List<BPOMethodMappingDetails> updatedMappings =
      BPOMethodMappingUtil.updateListStructAttributeInInputMapping(processDefinition,
        bpoMethodMappingDetailsList.dtls, parameterTypeNames);

    // Remove existing mappings and add updated mappings.
    bpoMethodMappingDetailsList.dtls.removeAll(bpoMethodMappingDetailsList.dtls);
    bpoMethodMappingDetailsList.dtls.addAll(updatedMappings);

    return bpoMethodMappingDetailsList;
  }

  /**
   * Returns the BPO output mapping details.
   *
   * @param activityKey
   * The generic key fields for activity.
   * @return AutomaticActivityMethodMappingDetailsList which holds the summary
   * and output mappings details of BPO method.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static AutomaticActivityMethodMappingDetailsList
    listBPOOutputs(final ActivityKey activityKey)
      throws AppException, InformationalException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    List<InformationalMessage> informationalMessages =
      new ArrayList<>();

    AutomaticActivityMethodMappingDetailsList bpoMethodMappingDetailsList =
      new AutomaticActivityMethodMappingDetailsList();

    // Load the process for the supplied id and version number and do not allow
    // released
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(activityKey.activityID);

    // Store the BPO mapping
    final BPOMapping mapping = automaticActivity.getMapping();

    // Assign versionNo of ProcessDefinition to bpoMethodMappingDetailsList
    // .versionNo to ensure further modification of BPOSummary by any user on
    // this version of ProcessDefinition is prohibited.
    bpoMethodMappingDetailsList.versionNo = processDefinition.getVersionNo();

    // If mapping is null, this implies that the BPO Method is not currently
    // set so produce the informational
    if (mapping == null) {
      final List<String> argList = new ArrayList<>();
      argList.add(automaticActivity.getNameForUserLocale());

      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_CANNOT_DISPLAY_OUTPUT_MAPPINGS_BPO_NOT_SPECIFIED,
          automaticActivity.getNameForUserLocale(), argList);

      bpoMethodMappingDetailsList.message.dtls.add(message);

      return bpoMethodMappingDetailsList;
    }

    // Check if method exists with parameters in BPO definition
    informationalMessages = BPOMethodUtil.validateBPOMethod(mapping);
    // If the interface and method does not exists
    // produce the informationals.
    if (!informationalMessages.isEmpty()) {
      bpoMethodMappingDetailsList.message.dtls.addAll(informationalMessages);

      return bpoMethodMappingDetailsList;
    }

    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(mapping.getFormalParameters());

    final String fullyQualifiedName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(mapping.getInterfaceName(),
        mapping.getMethodName());

    // Get the current classpath BPO method
    WorkflowBPOMethod currentMethod = null;
    // Do not get method details if the parameters are not supplied correctly
    // as there is no available logic to correctly match an instance of the
    // method without correct parameter types.
    try {
      currentMethod =
        WorkflowBPOMethod.get(fullyQualifiedName, parameterTypeNames);
    } catch (final Exception e) {
      final List<String> argList = new ArrayList<>();
      argList.add(fullyQualifiedName);
      argList.add(parameterTypeNames);
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_METHOD_WITH_METADATA_PARAMETERS_NOT_FOUND,
          fullyQualifiedName, argList);

      bpoMethodMappingDetailsList.message.dtls.add(message);

      return bpoMethodMappingDetailsList;

    }

    // Load the BPO method definition mappings
    final BPOMapping bpoMethodMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
        automaticActivity.getMapping().getInterfaceName(),
        automaticActivity.getMapping().getMethodName(), parameterTypeNames);

    // Create output mapping details
    bpoMethodMappingDetailsList =
      getReturnValueMappingDetails(mapping, bpoMethodMapping,
        automaticActivity);

    // Assign versionNo of ProcessDefinition to bpoMethodMappingDetailsList
    // .versionNo to ensure further modification of BPOSummary by any user on
    // this version of ProcessDefinition is prohibited.
    bpoMethodMappingDetailsList.versionNo = processDefinition.getVersionNo();

    // If the BPO method has no return parameters,
    // there are no output mappings to list
    if (bpoMethodMapping.getReturnValue() == null
      && bpoMethodMappingDetailsList.dtls.isEmpty()) {
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_BPO_METHOD_NO_OUTPUT_PARAMETERS,
          bpoMethodMappingDetailsList.methodName);

      bpoMethodMappingDetailsList.message.dtls.add(message);

      return bpoMethodMappingDetailsList;
    }

    // If the BPO method has no return parameters but output mappings
    // exist, the existing mappings are invalid.
    if (bpoMethodMapping.getReturnValue() == null
      && (!bpoMethodMappingDetailsList.dtls.isEmpty())) {
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_BPO_METHOD_NO_OUTPUT_PARAMETER_EXISTING_MAPPINGS_INVALID,
          bpoMethodMappingDetailsList.methodName);

      bpoMethodMappingDetailsList.message.dtls.add(message);

      return bpoMethodMappingDetailsList;
    }

    // Informational message should be shown if any of the
    // mappings that exist on activity are not valid
    final int mappingSize = bpoMethodMappingDetailsList.dtls.size();
    boolean invalidMappingFound = false;
    // The loop stops at the first invalid mapping, so at most one informational is added however
    // many mappings are invalid.
    for (int i = 0; i < mappingSize && !invalidMappingFound; i++) {
      final BPOMethodMappingDetails bpoMethodMappingDetails =
        bpoMethodMappingDetailsList.dtls.get(i);

      // The valid flag is held as the string "true" or "false", not as a boolean. Any value other
      // than "true" counts as invalid.
      if (!bpoMethodMappingDetails.valid.equals("true")) {
        final InformationalMessage message =
          AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_INVALID_MAPPINGS_SPECIFIED_FOR_RETURN_PARAMETER,
            bpoMethodMappingDetailsList.methodName);
        bpoMethodMappingDetailsList.message.dtls.add(message);

        invalidMappingFound = true;
      }
    }

    // currentMethod is always set at this point, because a failed lookup returned above.
    final Class<?> returnTypeClass = currentMethod.getImplementationMethod().getReturnType();
    // Update the list struct attribute in mapping to context as 'LIST' or ''.
    if (returnTypeClass != null) {
      updateListStructAttributeInOutputMapping(processDefinition,
        bpoMethodMappingDetailsList, returnTypeClass.getName());
    }
    return bpoMethodMappingDetailsList;
  }

  /**
   * Deletes the BPO output mapping for an automation activity.
   *
   * @param bpoMappingKey
   * The BPO mapping key.
   * @throws AppException
   * Generic Exception Signature
   */
  public static void deleteBPOMapping(final BPOMappingKey bpoMappingKey)
    throws AppException {

    // Remove the prefix [] from the list struct field name
    final String structFieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingKey.fieldName);

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Read the process for the supplied id and version number and do not allow
    // released.
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoMappingKey.processID,
        bpoMappingKey.processVersionNo, false);

    // If the process definition is released, an application exception is
    // raised, the process definition cannot be updated
    if (processDefinition.getReleased()) {
      final AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;

    }

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMappingKey.activityID);

    // Get the activity mapping
    final BPOMapping mapping = automaticActivity.getMapping();

    // Check if the field is a primitive type or struct type.
    // Field name of primitive type starts with '[' (fieldName = [JavaClassName])
    // Field name of struct type starts with field name (fieldName = nextfield1.nextfield2.nextfield3)
    if (structFieldName.startsWith("[")) {

      // Set the return value mapping to null for a primitive
      // return type
      mapping.setReturnValue(null);
    } else {

      final FormalParameter returnValue = mapping.getReturnValue();

      // Get the struct return value
      final StructParameter structParameter =
        returnValue.getStructParameter();

      // delete the workflow data object mapping for a field in the
      // struct type
      final StructParameter updatedStructParameter =
        BPOMethodMappingUtil.deleteWDOMappingForField(structParameter,
          structFieldName);

      // If there are no fields in a struct which is return parameter
      // then return parameter is set to null.
      if (updatedStructParameter.getFields().size() == 0) {
        mapping.setReturnValue(null);
      }
    }

    // Set version number to ensure additional mapping modification of activity
    // is not allowed from another user.
    processDefinition.setVersionNo(bpoMappingKey.versionNo); // optimistic
                                                            // locking

    // Update and do not allow the update of released process definitions
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Checks whether activity is not released and BPO method for the activity is
   * set.
   *
   * @param bpoMappingCreateDetails
   * The automatic activity output mapping details.
   * @throws AppException
   * Generic Exception Signature
   */
  public static void checkActivityReleasedOrBPOMethodNotSet(
      final BPOMappingCreateDetails bpoMappingCreateDetails)
    throws AppException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process definition for the supplied process id and version
    // number and do not allow released process definitions
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        bpoMappingCreateDetails.processID,
        bpoMappingCreateDetails.processVersionNo, false);

    // If the process definition is released, an application exception is
    // raised, the process definition cannot be updated
    if (processDefinition.getReleased()) {
      final AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // load the automatic activity
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMappingCreateDetails.activityID);

    // load the automatic activity mapping
    final BPOMapping mapping = automaticActivity.getMapping();

    // If BPO method is not set for automatic activity then an application
    // exception is thrown, the BPO method is required to create the output
    // mapping, BPO method is optional field.
    if (mapping == null) {
      final AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_BPO_OUTPUT_MAPPING_BPO_METHOD_NOT_SET);

      ae.arg(automaticActivity.getNameForUserLocale());

      throw ae;
    }

    // If interface name is not set for automatic activity then an application
    // exception is thrown, the BPO method input is required to create the
    // output mapping, BPO method is optional field.
    if (mapping.getInterfaceName() == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_INTERFACE_NAME_FOR_AUTOMATIC_ACTIVITY_NOT_SPECIFIED);
    }

    // If method name is not set for automatic activity then an application
    // exception is thrown, the BPO method input is required to create the
    // output mapping, BPO method is optional field.
    if (mapping.getMethodName() == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NAME_FOR_AUTOMATIC_ACTIVITY_NOT_SPECIFIED);
    }
  }

  /**
   * Creates a BPO output mapping for an automatic activity for a given field
   * name.
   *
   * @param bpoMappingCreateDetails The automatic activity output mapping details.
   * @return OptimisticLockingDetails
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static OptimisticLockingDetails createBPOMapping(
      final BPOMappingCreateDetails bpoMappingCreateDetails)
    throws AppException, InformationalException {

    // If field name is not specified an application exception is thrown
    if (StringUtil.isNullOrEmpty(bpoMappingCreateDetails.fieldName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_BPO_OUTPUT_MAPPING_FIELD_NAME_NOT_SPECIFIED);
    }

    // Remove prefix [] from the field name if present
    // Field name is [JavaClassName] in case of primitive return value otherwise
    // values are of form field name1.field name2.fieldname3
    bpoMappingCreateDetails.fieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingCreateDetails.fieldName);

    // Validate whether wdo attribute id is specified or not
    if (StringUtil.isNullOrEmpty(bpoMappingCreateDetails.workflowDataObjectAttributeID)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED);
    }

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process definition, Do not allow released
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        bpoMappingCreateDetails.processID,
        bpoMappingCreateDetails.processVersionNo, false);

    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMappingCreateDetails.activityID);

    // Get the mapping of the activity
    final BPOMapping mapping = automaticActivity.getMapping();

    // An existing return value is reused so that mappings already made for other struct fields are
    // kept when one more field is added.
    ReturnValue returnValue = null;
    if (mapping.getReturnValue() != null) {
      returnValue = mapping.getReturnValue();
    } else {
      // Create an instance of ReturnValue for creating mapping
      returnValue = new ReturnValue();
    }

    // Get the parameter type names
    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(mapping.getFormalParameters());

    final BPOMapping bpoMethodMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
        automaticActivity.getMapping().getInterfaceName(),
        automaticActivity.getMapping().getMethodName(), parameterTypeNames);

    // Get mapping details for output mapping
    AutomaticActivityMethodMappingDetailsList bpoMethodMappingDetailsList =
      getReturnValueMappingDetails(mapping, bpoMethodMapping,
        automaticActivity);

    // Check if given field name exists in the bpo mappings or not.
    // if a mapping for the field is already exists return with an application
    // exception
    final int bpoMappingSize = bpoMethodMappingDetailsList.dtls.size();

    for (int i = 0; i < bpoMappingSize; i++) {
      final BPOMethodMappingDetails bpoMethodMappingDetails =
        bpoMethodMappingDetailsList.dtls.get(i);

      // Both the field and the target attribute must be unused. A field can have only one mapping,
      // and one attribute cannot take two output fields.
      if (bpoMethodMappingDetails.fieldName.equals(bpoMappingCreateDetails.fieldName)) {
        // If field name is of primitive return type then pass java class
        // name in error message
        // If field name is of struct type then pass the field name in error
        // message
        final AppException ae =
          new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_BPO_OUTPUT_MAPPING_FIELD_ALREADY_MAPPED);

        ae.arg(bpoMappingCreateDetails.fieldName);

        throw ae;
      }

      if (bpoMethodMappingDetails.workflowDataObjectMapping.equals(
        WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingCreateDetails.workflowDataObjectAttributeID))) {
        final AppException ae =
          new AppException(
            PROCESSDEFINITIONTOOL.ID_MAPPING_ALREADY_USED);
        ae.arg(bpoMethodMappingDetails.workflowDataObjectMapping);
        ae.arg(bpoMethodMappingDetails.fieldName);
        throw ae;
      }
    }

    // Remove prefix [] from the given wdo attribute id
    final String fullyQualifiedName =
      WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingCreateDetails.workflowDataObjectAttributeID);

    final QualifiedWDOAttributeName wdoAttribute =
      new QualifiedWDOAttributeName(fullyQualifiedName);

    // Get the type of the bpo output mapping field to check its
    // compatibility with the wdo attribute
    final String returnFieldType =
      getFieldReturnType(mapping, bpoMappingCreateDetails.fieldName);

    // Throw error if bpo field is not compatible with wdo attribute otherwise
    // go further to create mapping
    if (!BPOMethodMappingUtil.assignableTypes(returnFieldType, wdoAttribute,
      processDefinition, true)) {
      final AppException are =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_FIELD_MAPPING_MISMATCH);

      are.arg(wdoAttribute.getWDOName() + "." + wdoAttribute.getName());
      are.arg(bpoMappingCreateDetails.fieldName);

      throw are;
    }

    final boolean isListWDO =
      WDOUtil.isListWDO(processDefinition, wdoAttribute.getWDOName());

    final boolean isListStructField =
      isListReturnOutputField(automaticActivity.getMapping().getInterfaceName(),
        automaticActivity.getMapping().getMethodName(),
        parameterTypeNames, bpoMappingCreateDetails.fieldName);

    // Throw error if list wdo is mapped to non list field
    if ((isListWDO == true) && (isListStructField == false)) {
      final AppException are =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_LIST_WDO_MAPPED_TO_NON_LIST_FIELD);

      are.arg(wdoAttribute.getWDOName() + "." + wdoAttribute.getName());
      are.arg(bpoMappingCreateDetails.fieldName);

      throw are;
    }

    // Throw error if non-list wdo is mapped to list field
    if ((isListWDO == false) && (isListStructField == true)) {
      final AppException are =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_NON_LIST_WDO_MAPPED_TO_LIST_FIELD);

      are.arg(wdoAttribute.getWDOName() + "." + wdoAttribute.getName());
      are.arg(bpoMappingCreateDetails.fieldName);

      throw are;
    }

    // Create mapping for output parameter
    if (bpoMappingCreateDetails.fieldName.startsWith("[")) {
      final BaseTypeParameter baseTypeParameter = new BaseTypeParameter();
      baseTypeParameter.setWDOAttribute(wdoAttribute);

      returnValue.setBaseTypeParameter(baseTypeParameter);
    } else {
      // Create mapping for return value parameter if return value parameter
      // is struct and not prmitive then assign the existing return value struct
      // parameter to the return value struct parameter otherwise assign the
      // new return value struct parameter to return value struct parameter.
      StructParameter structParameter = null;
      if (returnValue.getStructParameter() != null) {
        structParameter = returnValue.getStructParameter();
      } else {
        structParameter = new StructParameter();
      }

      // Create mapping for return value parameter of struct type
      final StructParameter updatedStructReturnValue =
        BPOMethodMappingUtil.createBPOOutputMappingForField(structParameter,
          bpoMappingCreateDetails.fieldName, wdoAttribute);

      returnValue.setStructParameter(updatedStructReturnValue);
    }

    // Set return value of activity mapping
    mapping.setReturnValue(returnValue);

    // Set version number to ensure additional mapping modification of activity
    // is not allowed from another user.
    processDefinition.setVersionNo(bpoMappingCreateDetails.versionNo);

    // Update and do not allow the update of released process definitions
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    final OptimisticLockingDetails optimisticLockingDetails =
      new OptimisticLockingDetails();

    // Assign versionNo of ProcessDefinition to
    // optimisticLOckingDetails.versionNo
    optimisticLockingDetails.versionNo =
      workflowModelLoader.readProcessDefinition(bpoMappingCreateDetails.processID, bpoMappingCreateDetails.processVersionNo, false).getVersionNo();

    return optimisticLockingDetails;
  }

  /**
   * Reads the workflow data object attribute ID for a BPO input mapping.
   *
   * @param bpoMappingKey
   * The BPO mapping key.
   * @return The context and type for a data object attribute from the process
   * definition
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static WorkflowDataObjectAttributeIDDetails
    readInputWDOMappingForModify(final BPOMappingKey bpoMappingKey)
      throws AppException, InformationalException {

    WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
      new WorkflowDataObjectAttributeIDDetails();

    // get the process definition.
    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Do not allow released process definitions
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoMappingKey.processID,
        bpoMappingKey.processVersionNo, false);

    // If the process definition is released, an application exception is
    // raised, the process definition cannot be updated
    if (processDefinition.getReleased()) {
      final AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMappingKey.activityID);

    // Get the existing mapping for the activity
    final BPOMapping mapping = automaticActivity.getMapping();

    // Get the parameter type names.
    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(mapping.getFormalParameters());

    final BPOMapping currentMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
        automaticActivity.getMapping().getInterfaceName(),
        automaticActivity.getMapping().getMethodName(), parameterTypeNames);

    // Get mapping parameter names and indexes from metadata mappings
    // and check whether metadata input parameters match
    // the current classpath mappings input parameters or not.
    // throw AppException if parameters do not match
    if (!BPOMethodMappingUtil.inputParametersMatchBPODefinition(mapping.getFormalParameters(),
      currentMapping.getFormalParameters())) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_MAPPED_PARAMETERS_SPECIFIED_NOT_MATCHING_BPO_METHOD);
    }

    // Remove [] from field name if present and we need fieldName without []
    // to further operations.
    final String structFieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingKey.fieldName);

    // Get formal parameter for the given field name
    workflowDataObjectAttributeIDDetails =
      BPOMethodMappingUtil.getInputParameterWDOMapping(processDefinition,
        bpoMappingKey.parameterIndex, structFieldName,
        mapping.getInterfaceName(), mapping.getMethodName(),
        mapping.getFormalParameters());

    // set the filter between  'LOOP, LIST, PROCESS, ENGINE ' and   'PROCESS, ENGINE ' based on whether activity is in a loop or not.
    String filterType = "";

    // An activity inside a loop may also map from loop and list data objects. Outside a loop only
    // process and engine attributes are offered.
    if (LoopActivityValidation.isActivityInLoop(automaticActivity)) {
      filterType = "LOOP,LIST,PROCESS,ENGINE";
    } else {
      filterType = "PROCESS,ENGINE";
    }

    // if fieldname begins with (List) then restrict the filterType to list
    // wdo attributes.
    if (bpoMappingKey.fieldName.startsWith("(List)")) {
      filterType = "LIST";
    }

    workflowDataObjectAttributeIDDetails.versionNo =
      processDefinition.getVersionNo();
    
    workflowDataObjectAttributeIDDetails.filterType = filterType;

    return workflowDataObjectAttributeIDDetails;

  }
  
  /**
   * Reads the workflow data object attribute ID for a BPO output mapping.
   *
   * @param bpoMappingKey
   * The BPO mapping key
   * @return The context and type for a data object attribute from the process
   * definition
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static WorkflowDataObjectAttributeIDDetails
    readOutputWDOMappingForModify(final BPOMappingKey bpoMappingKey)
      throws AppException, InformationalException {

    // Remove [] from field name if present and we need fieldName without []
    // to further operations.
    final String structFieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingKey.fieldName);

    final WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
      new WorkflowDataObjectAttributeIDDetails();

    // get the process definition.
    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Do not allow released process definitions
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoMappingKey.processID,
        bpoMappingKey.processVersionNo, false);

    // If the process definition is released, an application exception is
    // raised, the process definition cannot be updated
    if (processDefinition.getReleased()) {
      final AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // set version number as activity output mapping can be modified by only
    // current user.
    workflowDataObjectAttributeIDDetails.versionNo =
      processDefinition.getVersionNo();

    // Get the automatic activity from the process definition
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMappingKey.activityID);

    // read activity mapping for the activity
    final BPOMapping metadataMapping = automaticActivity.getMapping();

    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(metadataMapping.getFormalParameters());

    final BPOMapping bpoMethodDefinitionMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
        metadataMapping.getInterfaceName(), metadataMapping.getMethodName(),
        parameterTypeNames);

    // Get BPO return value mapping
    final FormalParameter formalParameter =
      bpoMethodDefinitionMapping.getReturnValue();

    // Throw an application exception if the BPO method has no return
    // parameter in the classpath definition
    if (formalParameter == null) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_EDIT_OUTPUT_MAPPING_BPO_METHOD_CONTAINS_NO_OUTPUT_PARAMETERS);

    }

    // If return value is primitive type then set
    // BPO return parameter values in
    // workflowDataObjectAttributeIDDetails
    if (formalParameter.getBaseTypeParameter() != null) {
      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeMapping = bpoMappingKey.fieldName;
      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeType =
        formalParameter.getBaseTypeParameter().getType();

    } else {
      // Get mapping details for return value struct type from
      // BPO definition
      final StructParameter structParameter =
        formalParameter.getStructParameter();

      final BaseTypeParameter nextBaseParameter = BPOMethodMappingUtil.resolveField(
        structParameter, structFieldName);

      // The struct field may have been removed from the return type after it was mapped.
      if (nextBaseParameter == null) {
        final AppException ae =
          new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_WDO_ATTRIBUTE_FIELD_NO_LONGER_EXISTS);

        ae.arg(bpoMappingKey.fieldName);

        throw ae;
      }
      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeMapping = bpoMappingKey.fieldName;
      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeType =
        nextBaseParameter.getType();
    }

    final FormalParameter mappedFormalParameter =
      metadataMapping.getReturnValue();

    // This branch follows the stored mapping's shape, which can differ from the classpath shape
    // checked above.
    if (mappedFormalParameter.getBaseTypeParameter() != null) {
      // Get existing return parameter values if there are any
      // set these values to workflowDataObjectAttributeIDDetails
      final BaseTypeParameter baseParameter =
        mappedFormalParameter.getBaseTypeParameter();
      final QualifiedWDOAttributeName wdoAttribute =
        baseParameter.getWDOAttribute();

      if (wdoAttribute != null) {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();

        // if wdo is list then add prefix '[]'
        if (WDOUtil.isListWDO(processDefinition, wdoAttribute.getWDOName())) {
          workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
            WDOUtil.addListWDOPrefixToWDOName(workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID);
        }
      } else {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID = "";
      }

    } else {
      // get mapping details for mapped struct type
      // set these values to workflowDataObjectAttributeIDDetails
      final StructParameter structParameter =
        mappedFormalParameter.getStructParameter();

      final BaseTypeParameter nextBaseParameter = BPOMethodMappingUtil.resolveField(
        structParameter, structFieldName);

      if (nextBaseParameter == null) {
        final AppException ae =
          new AppException(
            PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_WDO_ATTRIBUTE_FIELD_NO_LONGER_EXISTS);

        ae.arg(bpoMappingKey.fieldName);

        throw ae;
      }

      final QualifiedWDOAttributeName wdoAttribute =
        nextBaseParameter.getWDOAttribute();
      if (wdoAttribute != null) {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();

        // if wdo is list then add prefix '[]'
        if (WDOUtil.isListWDO(processDefinition, wdoAttribute.getWDOName())) {
          workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
            WDOUtil.addListWDOPrefixToWDOName(workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID);
        }

      } else {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID = "";
      }

    }

    return workflowDataObjectAttributeIDDetails;

  }
  
  /**
   * Modifies the existing workflow data object mapping for a BPO input
   * parameter
   *
   * @param bpoMappingModifyDetails
   * The new details of the BPO input mapping to be modified
   * @throws AppException
   * Generic Exception Signature
   */
  public static void modifyInputWDOMapping(final BPOMappingModifyDetails bpoMappingModifyDetails)
    throws AppException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process definition, Do not allow released
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoMappingModifyDetails.processID,
        bpoMappingModifyDetails.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMappingModifyDetails.activityID);

    // Remove prefix '[]' from wdo name at the beginning of
    // wdo attribute id if it ends with or begin with '[]'
    String newWorkflowDataObjectAttributeID =
      bpoMappingModifyDetails.workflowDataObjectAttributeID;

    // The attribute ID may be null for input mappings. A struct parameter may be left unmapped,
    // and only primitive parameters require an attribute.
    if (newWorkflowDataObjectAttributeID != null) {
      newWorkflowDataObjectAttributeID =
        WDOUtil.removeListWDOPrefixFromWDOName(newWorkflowDataObjectAttributeID);
    }

    final BPOMapping mapping = automaticActivity.getMapping();

    final List<FormalParameter> formalParameters =
      mapping.getFormalParameters();

    // Get the formal parameter for a given parameter index

    final FormalParameter requiredParameter =
      BPOMethodMappingUtil.getFormalParameterFromIndex(formalParameters,
        bpoMappingModifyDetails.parameterIndex);
    
    // if parameter is of primitive type then its wdo attribute id
    // should be specified, an error is issued if not specified
    if (requiredParameter.getBaseTypeParameter() != null
      && StringUtil.isNullOrEmpty(newWorkflowDataObjectAttributeID)) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED_FOR_PRIMITIVE_MAPPING);
    }

    // Remove [] from field name if present and we need fieldName without []
    // to further operations.
    final String structFieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingModifyDetails.fieldName);
    
    BPOMethodMappingUtil.updateInputWDOMapping(newWorkflowDataObjectAttributeID,
      bpoMappingModifyDetails.parameterIndex, structFieldName,
      automaticActivity, formalParameters);

    // set version number to prohibit modification of same activity by
    // another user.
    processDefinition.setVersionNo(bpoMappingModifyDetails.versionNo);

    // update the process definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Modifies the existing workflow data object mapping for a BPO output mapping
   *
   * @param bpoMappingModifyDetails
   * The new details of the BPO output mapping to be modified.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static void modifyOutputWDOMapping(final BPOMappingModifyDetails bpoMappingModifyDetails)
    throws AppException, InformationalException {

    // If workflow data object attribute ID is null then throw
    // application exception.
    if (StringUtil.isNullOrEmpty(bpoMappingModifyDetails.workflowDataObjectAttributeID)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED);
    }

    // Remove prefix '[]' from wdo name at the beginning of
    // wdo attribute id if it ends with or begins
    String newWorkflowDataObjectAttributeID =
      bpoMappingModifyDetails.workflowDataObjectAttributeID;

    newWorkflowDataObjectAttributeID =
      WDOUtil.removeListWDOPrefixFromWDOName(newWorkflowDataObjectAttributeID);

    // load the process definition, Do not allow released
    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoMappingModifyDetails.processID,
        bpoMappingModifyDetails.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoMappingModifyDetails.activityID);

    // Get the activity mapping for further operations
    final BPOMapping mapping = automaticActivity.getMapping();

    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(mapping.getFormalParameters());

    // Remove prefix '[]' from struct field name to process further
    final String structFieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(bpoMappingModifyDetails.fieldName);

    // Get BPO activity method mapping for the activity
    final BPOMapping bpoMethodMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
        mapping.getInterfaceName(), mapping.getMethodName(),
        parameterTypeNames);

    // Get mapping details for output mapping
    final AutomaticActivityMethodMappingDetailsList bpoMethodMappingDetailsList =
      getReturnValueMappingDetails(mapping, bpoMethodMapping,
        automaticActivity);

    // Check that the workflow data object attribute ID is not already
    // mapped to another field; if it is, raise an application exception
    final int bpoMappingSize = bpoMethodMappingDetailsList.dtls.size();
    // Primitive return values skip the duplicate check. A primitive return value has a single
    // mapping, so it cannot clash with another field.
    if (!(bpoMappingModifyDetails.fieldName.startsWith("["))) {
      for (int i = 0; i < bpoMappingSize; i++) {
        final BPOMethodMappingDetails bpoMethodMappingDetails =
          bpoMethodMappingDetailsList.dtls.get(i);
        // A data object attribute may be reused for the field that is already being modified. It
        // may not be reused for any other output field.
        if (bpoMethodMappingDetails.workflowDataObjectMapping.equals(newWorkflowDataObjectAttributeID)
          && (!bpoMethodMappingDetails.fieldName.equals(structFieldName))) {
          final AppException ae =
            new AppException(
              PROCESSDEFINITIONTOOL.ID_MAPPING_ALREADY_USED);
          ae.arg(bpoMethodMappingDetails.workflowDataObjectMapping);
          ae.arg(bpoMethodMappingDetails.fieldName);
          throw ae;
        }
      }
    }

    final String fullyQualifiedName = newWorkflowDataObjectAttributeID;

    final QualifiedWDOAttributeName wdoAttribute =
      new QualifiedWDOAttributeName(fullyQualifiedName);

    final String returnFieldType =
      getFieldReturnType(mapping, structFieldName);

    if (!BPOMethodMappingUtil.assignableTypes(returnFieldType, wdoAttribute,
      processDefinition, true)) {
      final AppException are =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_FIELD_MAPPING_MISMATCH);

      are.arg(wdoAttribute.getWDOName() + "." + wdoAttribute.getName());
      are.arg(bpoMappingModifyDetails.fieldName);

      throw are;
    }

    final FormalParameter requiredParameter = mapping.getReturnValue();

    // set the wdo attribute on activity return parameter mapping
    if (requiredParameter.getBaseTypeParameter() != null) {
      final BaseTypeParameter baseParameter =
        requiredParameter.getBaseTypeParameter();

      baseParameter.setWDOAttribute(wdoAttribute);
    } else {
      final StructParameter structParameter =
        requiredParameter.getStructParameter();

      BPOMethodMappingUtil.updateWDOMappingForField(
        structParameter, structFieldName, wdoAttribute, automaticActivity, true);
    }
    // set version no to this instance of process definition
    processDefinition.setVersionNo(bpoMappingModifyDetails.versionNo);

    // update the process definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Returns all struct fields for an automatic activity and populates it on
   * select pane.
   *
   * @param activityKey
   * The generic key fields for an activity.
   * @return List of struct fields for varying struct levels for entire output
   * of BPO method.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static BPOMethodOutputFieldsList
    listBPOOutputFields(final ActivityKey activityKey)
      throws AppException, InformationalException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // load the process definition for the given process ID and process version
    // number and process definition is not released
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(activityKey.activityID);

    // Get the activity mapping
    final BPOMapping mapping = automaticActivity.getMapping();

    // If BPO method is not set for automatic activity then an application
    // exception is thrown, the BPO method is required to create the output
    // mapping, BPO method is optional field
    if (mapping == null) {
      final AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_DISPLAY_BPO_OUTPUT_FIELDS_MAPPINGS_NOT_SPECIFIED);

      ae.arg(automaticActivity.getNameForUserLocale());

      throw ae;
    }

    // All the return value fields of methods are fetched
    final BPOMethodOutputFieldsList bpoMethodOutputFieldsList =
      getAllOutputFields(automaticActivity.getMapping());

    // check for number of fields for empty list
    final int fieldsListSize = bpoMethodOutputFieldsList.dtls.size();
    // An empty list means the method's return type gave no output fields at all.
    if (fieldsListSize == 0) {
      return bpoMethodOutputFieldsList;
    }

    // return fields list if return value parameter is
    // primitive
    if (fieldsListSize == 1) {
      final BPOMethodOutputFields outputField =
        bpoMethodOutputFieldsList.dtls.get(0);

      if (outputField.fieldName.startsWith("[")) {
        return bpoMethodOutputFieldsList;
      }
    }

    // Get the output list struct fields and update it for further processing
    final java.lang.reflect.Method bpoMethod =
      BPOMethodUtil.getBPOMethod(mapping);

    final String returnStructName = bpoMethod.getReturnType().getName();

    // loop through output fields list struct to add prefix '[]'
    // if struct field is of list struct type.
    for (int i = 0; i < fieldsListSize; i++) {
      final BPOMethodOutputFields outputField =
        bpoMethodOutputFieldsList.dtls.get(i);

      // List struct fields get the '[]' prefix so that the select pane can tell them apart from
      // plain fields.
      if (BPOMethodMappingUtil.isListStructField(returnStructName, outputField.fieldName)) {
        outputField.fieldName =
          WDOUtil.addListWDOPrefixToWDOName(outputField.fieldName);
      }
    }

    return bpoMethodOutputFieldsList;

  }

  /**
   * Check whether BPO method set for the activity or not.
   *
   * @param refreshInputParameterKey
   * The refresh input parameter key details.
   * @throws AppException
   * Generic Exception signature.
   */
  public static void checkBPOMethodSetForRefresh(
      final RefreshInputParameterKey refreshInputParameterKey)
    throws AppException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process for the supplied id and version number and do not allow
    // released.
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        refreshInputParameterKey.processID,
        refreshInputParameterKey.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(refreshInputParameterKey.activityID);

    // Get the mapping from the activity
    final BPOMapping mapping = automaticActivity.getMapping();

    // If no mapping or no method is assigned to the activity, we cannot
    // perform a refresh and must raise an error
    if (mapping == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_INPUT_PARAMETERS_BPO_NOT_SPECIFIED);
    }

    // Get the interface name and method name of the mapping
    final String interfaceName = mapping.getInterfaceName();
    final String methodName = mapping.getMethodName();

    // Raise an error if interfaceName or methodName is empty.
    if (StringUtil.isNullOrEmpty(interfaceName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_INTERFACE_NAME_FOR_AUTOMATIC_ACTIVITY_NOT_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(methodName)) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NAME_FOR_AUTOMATIC_ACTIVITY_NOT_SPECIFIED);
    }

    // Check class exists and is interface or not, returns the class otherwise
    // null.
    final Class<?> bpoClass = BPOMethodUtil.isClassOnClasspath(interfaceName);

    // Raise an error if class does not exists
    if (bpoClass == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_AUTOMATIC_ACTIVITY_INPUT_MAPPINGS_BPO_NOT_ON_CLASSPATH);
    } else if (!BPOMethodUtil.isClassAnInterface(bpoClass)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_AUTOMATIC_ACTIVITY_INPUT_MAPPINGS_BPO_NOT_INTERFACE);
    } else if (!BPOMethodUtil.isMethodOnInterface(interfaceName, methodName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_AUTOMATIC_ACTIVITY_INPUT_MAPPINGS_BPO_METHOD_NOT_ON_INTERFACE);
    }

  }

  /**
   * Refresh/Synchronise the input parameters in order to match BPO method
   * definition on class path.
   *
   * @param refreshInputParameterKey
   * The refresh input parameter key detail.
   * @return BPOOverloadedMethodDetails
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static BPOOverloadedMethodDetails
    refreshBPOInputParameterMappings(final RefreshInputParameterKey refreshInputParameterKey)
      throws AppException, InformationalException {

    final BPOOverloadedMethodDetails bpoOverloadedMethodDetails =
      new BPOOverloadedMethodDetails();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    bpoOverloadedMethodDetails.overloaded = false;
    // Load the process definition in order to load mapping details of activity
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(refreshInputParameterKey.processID,
        refreshInputParameterKey.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(refreshInputParameterKey.activityID);

    // Get the mapping from the activity
    final BPOMapping mapping = automaticActivity.getMapping();

    // If the process definition is released, an application exception is
    // raised, the process definition cannot be updated
    if (processDefinition.getReleased()) {
      final AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // If no mapping or no method is assigned to the activity, we cannot
    // perform a refresh and must raise an error
    if (mapping == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_INPUT_PARAMETERS_BPO_NOT_SPECIFIED);
    }

    // Get the interface name and method name.
    final String interfaceName =
      BPOMethodUtil.getInterfaceName(refreshInputParameterKey.methodName);

    final String methodName =
      BPOMethodUtil.getMethodName(refreshInputParameterKey.methodName);

    final boolean methodIsOverloaded =
      BPOMethodUtil.isMethodOverloaded(interfaceName, methodName);

    // Refresh input mappings of non-overloaded method only
    // In case the method is overloaded, flag it and return.
    if (methodIsOverloaded) {
      bpoOverloadedMethodDetails.overloaded = true;
      return bpoOverloadedMethodDetails;
    }

    final String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesForMethod(refreshInputParameterKey.methodName);

    // Get the classpath mapping for the BPO method
    final BPOMapping currentMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(
        automaticActivity.getMapping().getInterfaceName(),
        automaticActivity.getMapping().getMethodName(), parameterTypeNames);

    // in case metadata and classpath parameters are same then nothing
    // is to be refresh
    if (BPOMethodMappingUtil.inputParametersMatchBPODefinition(mapping.getFormalParameters(),
      currentMapping.getFormalParameters())) {
      return bpoOverloadedMethodDetails;
    }

    // In case metadata parameters are not same as classpath parameters
    // then load the current parameters.
    final List<FormalParameter> refreshedInputParameters =
      BPOMethodMappingUtil.getRefreshedInputParameters(
        mapping.getFormalParameters(), currentMapping.getFormalParameters());

    // set the parameters on mapping instance
    mapping.setFormalParameters(refreshedInputParameters);

    // set the version no to this instance of process definition is modified
    processDefinition.setVersionNo(refreshInputParameterKey.versionNo);

    // update and do not allow to update released process definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    return bpoOverloadedMethodDetails;

  }

  /**
   * Returns the parameter type names of overloaded methods.
   *
   * @param bpoOverloadedMethodParameterTypesKey
   * The BPO overloaded method parameter types key.
   * @return A list of the parameter type names of overloaded methods.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static BPOMethodParameterTypeNamesList
    listParameterTypesForOverloadedMethod(final BPOOverloadedMethodParameterTypesKey bpoOverloadedMethodParameterTypesKey)
      throws AppException, InformationalException {

    final BPOMethodParameterTypeNamesList bpoMethodParameterTypeNamesList =
      new BPOMethodParameterTypeNamesList();

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process for the supplied id and version number
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoOverloadedMethodParameterTypesKey.processID,
        bpoOverloadedMethodParameterTypesKey.processVersionNo, false);

    // Assign versionNo of ProcessDefinition to bpoMethodParameterTypeNamesList
    // .versionNo to ensure further modification of BPO method details by any
    // user on this version of ProcessDefinition fails.
    bpoMethodParameterTypeNamesList.versionNo = processDefinition.getVersionNo();

    // Get the parameter type names of each overloaded method
    final List<String> parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesForOverloadedMethods(bpoOverloadedMethodParameterTypesKey.methodName,
        true);

    // Create an instance of BPOMethodParameterTypeNames
    // for each of the overloaded method.
    final int numberOfOverloadedMethods = parameterTypeNames.size();
    bpoMethodParameterTypeNamesList.dtls.ensureCapacity(numberOfOverloadedMethods);
    for (int i = 0; i < numberOfOverloadedMethods; i++) {
      final BPOMethodParameterTypeNames bpoMethodParameterTypeNames =
        new BPOMethodParameterTypeNames();
      bpoMethodParameterTypeNames.parameterTypeNames =
        parameterTypeNames.get(i);
      bpoMethodParameterTypeNamesList.dtls.add(bpoMethodParameterTypeNames);
    }
    return bpoMethodParameterTypeNamesList;

  }

  /**
   * Modifies the BPO overloaded method mappings set for an automation activity.
   *
   * @param bpoOverloadedMethodModifyDetails
   * The BPO overloaded method details to be modified
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static void modifyBPOOverloadedMethod(final BPOOverloadedMethodModifyDetails bpoOverloadedMethodModifyDetails)
    throws AppException, InformationalException {

    // If method name is not specified then raise the error.
    if (StringUtil.isNullOrEmpty(bpoOverloadedMethodModifyDetails.methodName)) {

      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_BPO_METHOD_NAME_MUST_BE_SPECIFIED);
    }

    // If parameter type names is not specified then raise the error.
    if (StringUtil.isNullOrEmpty(bpoOverloadedMethodModifyDetails.parameterTypeNames)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_MODIFY_OVERLOADED_BPO_METHOD_TYPES_MUST_BE_SPECIFIED);
    }

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // load the process definition, Do not allow released activity to save.
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(bpoOverloadedMethodModifyDetails.processID,
        bpoOverloadedMethodModifyDetails.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(bpoOverloadedMethodModifyDetails.activityID);

    // Get the existing parameter type names.
    if (automaticActivity.getMapping() != null) {
      final String metadataParameterTypeNames =
        BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(automaticActivity.getMapping().getFormalParameters());

      final String fullyQualifiedName =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(automaticActivity.getMapping().getInterfaceName(),
          automaticActivity.getMapping().getMethodName());
      // Nothing to modify if the method name and parameter type names are
      // the same as the existing ones.
      if (bpoOverloadedMethodModifyDetails.methodName.equals(fullyQualifiedName)
        && metadataParameterTypeNames.equals(bpoOverloadedMethodModifyDetails.parameterTypeNames)) {
        return;
      }
    }

    // Get the interface name and method name.
    final String interfaceName =
      BPOMethodUtil.getInterfaceName(bpoOverloadedMethodModifyDetails.methodName);
    final String methodName =
      BPOMethodUtil.getMethodName(bpoOverloadedMethodModifyDetails.methodName);

    // Get the metadata mapping.
    final BPOMapping mapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(interfaceName,
        methodName, bpoOverloadedMethodModifyDetails.parameterTypeNames);

    // Nullify activity level mapping for return value and set to mappings.
    mapping.setReturnValue(null);

    automaticActivity.setMapping(mapping);

    // Assign bpoOverloadedMethodModifyDetails.versionNo to the
    // ProcessDefinition to ensure update of BPO method details by any user
    // on this version of ProcessDefinition is prohibited.
    processDefinition.setVersionNo(bpoOverloadedMethodModifyDetails.versionNo);

    // Update and do not allow the update of released process definitions
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Refresh/Synchronise the input parameters in order to match BPO method
   * definition on class path.
   *
   * @param refreshInputMappingsOverloadedMethodDetails
   * The parameter details of overloaded BPO method used to refresh the input
   * mappings.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public static void refreshInputParameterMappingsForOverloadedMethod(
      final RefreshInputMappingsOverloadedMethodDetails refreshInputMappingsOverloadedMethodDetails)
    throws AppException, InformationalException {

    final WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Load the process definition in order to load mapping details of activity
    final ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(refreshInputMappingsOverloadedMethodDetails.processID,
        refreshInputMappingsOverloadedMethodDetails.processVersionNo, false);

    // Get the automatic activity from the process
    final AutomaticActivity automaticActivity =
      (AutomaticActivity) processDefinition.getActivity(refreshInputMappingsOverloadedMethodDetails.activityID);

    // Get the mapping from the activity
    final BPOMapping mapping = automaticActivity.getMapping();

    // If the process definition is released, an application exception is
    // raised, the process definition cannot be updated
    if (processDefinition.getReleased()) {
      final AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());

      throw ae;
    }

    // If no mapping or no method is assigned to the activity, we cannot
    // perform a refresh and must raise an error
    if (mapping == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_INPUT_PARAMETERS_BPO_NOT_SPECIFIED);
    }

    // Get the interface name and method name.
    final String interfaceName =
      BPOMethodUtil.getInterfaceName(refreshInputMappingsOverloadedMethodDetails.methodName);
    final String methodName =
      BPOMethodUtil.getMethodName(refreshInputMappingsOverloadedMethodDetails.methodName);

    // Get the classpath mapping for the BPO method
    final BPOMapping classpathBPOMethodMapping =
      BPOMethodMappingUtil.getAutomaticActivityFunctionMappings(interfaceName,
        methodName, refreshInputMappingsOverloadedMethodDetails.parameterTypeNames);

    // in case metadata and classpath parameters are same then nothing
    // is to be refresh
    if (BPOMethodMappingUtil.inputParametersMatchBPODefinition(mapping.getFormalParameters(),
      classpathBPOMethodMapping.getFormalParameters())) {
      return;
    }

    // In case metadata parameters are not same as classpath parameters
    // then load the current parameters.
    final List<FormalParameter> refreshedInputParameters =
      BPOMethodMappingUtil.getRefreshedInputParameters(
        mapping.getFormalParameters(),
        classpathBPOMethodMapping.getFormalParameters());

    // set the parameters on mapping instance
    mapping.setFormalParameters(refreshedInputParameters);

    // set the version no to this instance of process definition is modified
    processDefinition.setVersionNo(refreshInputMappingsOverloadedMethodDetails.versionNo);

    // update and do not allow to update released process definition
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

  }

  /**
   * Methods used to help out with populating the mapping details struct type.
   *
   * This returns a list of all field names in a combined list of metadata and
   * classpath mappings. It is used to show all the input parameters
   * irrespective of them being mapped or not.
   *
   * @param metadataBPOMapping
   * The metadata BPO mapping details
   * @param classpathBPOMapping
   * The classpath BPO mapping details
   * @param activity
   * The activity instance of the process definition
   * @param parameterTypeNames
   * The parameter type names
   * @return A list of field names
   */
  public static AutomaticActivityMethodMappingDetailsList
    getParameterMappingDetailsForAutomaticActivity(
      final BPOMapping metadataBPOMapping, final BPOMapping classpathBPOMapping,
      final Activity activity, final String parameterTypeNames) {

    final AutomaticActivityMethodMappingDetailsList bpoMethodMappingDetailsList =
      new AutomaticActivityMethodMappingDetailsList();

    final String fullyQualifiedName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(metadataBPOMapping.getInterfaceName(),
        metadataBPOMapping.getMethodName());

    bpoMethodMappingDetailsList.methodName = fullyQualifiedName;

    final List<FormalParameter> metadataFormalParameters =
      metadataBPOMapping.getFormalParameters();

    final List<FormalParameter> classpathFormalParameters =
      classpathBPOMapping.getFormalParameters();

    bpoMethodMappingDetailsList.dtls.addAll(BPOMethodMappingUtil.getParameterMappingDetails(
      activity, bpoMethodMappingDetailsList.methodName,
      parameterTypeNames, metadataFormalParameters, classpathFormalParameters));

    return bpoMethodMappingDetailsList;

  }

  /**
   * This method return BPO output mapping details.
   *
   * @param existingMapping
   * The existing metadata mapping of activity
   * @param bpoMapping
   * The classpath mapping of activity
   * @param activity
   * The activity
   * @return A list of BPO method mapping details
   */
  public static AutomaticActivityMethodMappingDetailsList
    getReturnValueMappingDetails(
      final BPOMapping existingMapping, final BPOMapping bpoMapping,
      final Activity activity) {

    final AutomaticActivityMethodMappingDetailsList bpoMethodMappingDetailsList =
      new AutomaticActivityMethodMappingDetailsList();

    bpoMethodMappingDetailsList.methodName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(existingMapping.getInterfaceName(),
        existingMapping.getMethodName());

    // Get return value of activity mapping
    final FormalParameter returnValueParameter = existingMapping.getReturnValue();

    // If activity has no return value mapping parameter
    // then simply return.
    if (returnValueParameter == null) {
      // A return value mapping that was never created yields a list with no details. Callers read
      // an empty list as "no output mappings".
      return bpoMethodMappingDetailsList;
    }

    // Get mapping details for return value of activity
    if (returnValueParameter.getBaseTypeParameter() != null) {
      final BaseTypeParameter baseTypeParameter =
        returnValueParameter.getBaseTypeParameter();

      final BPOMethodMappingDetails bpoMethodMappingDetails =
        new BPOMethodMappingDetails();

      bpoMethodMappingDetails.parameterName = "";
      bpoMethodMappingDetails.parameterIndex = 0;
      bpoMethodMappingDetails.fieldName = "";
      bpoMethodMappingDetails.fieldType = "";

      final QualifiedWDOAttributeName wdoAttribute =
        baseTypeParameter.getWDOAttribute();

      // Attach WDO attribute for return value parameter
      // if it is assigned.
      if (wdoAttribute != null) {
        bpoMethodMappingDetails.workflowDataObjectMapping =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();

      } else {
        bpoMethodMappingDetails.workflowDataObjectMapping = "";
      }

      // Get the BPO return value mapping details

      if (bpoMapping.getReturnValue() != null
        && bpoMapping.getReturnValue().getBaseTypeParameter() != null) {
        final BaseTypeParameter bpoBaseTypeParameter =
          bpoMapping.getReturnValue().getBaseTypeParameter();

        if (bpoBaseTypeParameter.getType() != null) {
          bpoMethodMappingDetails.fieldType = bpoBaseTypeParameter.getType();

          // For a primitive return value the field name is the primitive Java class name in square
          // brackets, for example "[int]" for an integer domain type. deleteBPOMapping and
          // createBPOMapping look for a leading '[' to tell primitive fields from struct fields.
          bpoMethodMappingDetails.fieldName =
            "["
              + MappingConstants.getDomainToPrimitive(bpoBaseTypeParameter.getType()).getName()
              + "]";

          // Set the flag indicating whether mapping exists and compatible with
          // process parameter or not for return value of activity
          if (BPOMethodMappingUtil.assignableTypes(
            bpoBaseTypeParameter.getType(), wdoAttribute,
            activity.getProcess(), true)) {
            // we want to allow only modifiable wdo attributes for return value
            // mapping
            if (!WDOUtil.isConstantWDOAttribute(activity.getProcess(),
              wdoAttribute)) {
              bpoMethodMappingDetails.valid = "true";
            } else {
              bpoMethodMappingDetails.valid = "false";
            }
          } else {
            bpoMethodMappingDetails.valid = "false";
          }
          // not allow list WDO mapping with non-list output parameter
          if (wdoAttribute != null && WDOUtil.isListWDO(
            activity.getProcess(), wdoAttribute.getWDOName())) {
            bpoMethodMappingDetails.valid = "false";
          }
        }

      }
      bpoMethodMappingDetailsList.dtls.add(bpoMethodMappingDetails);
    } else {

      final StructParameter structParameter =
        returnValueParameter.getStructParameter();

      StructParameter bpoMethodStructParameter = null;

      if (bpoMapping.getReturnValue() != null) {
        final FormalParameter bpoParameter = bpoMapping.getReturnValue();

        bpoMethodStructParameter = bpoParameter.getStructParameter();
      }

      final boolean activityInLoop =
        LoopActivityValidation.isActivityInLoop(activity);

      final List<BPOMethodMappingDetails> bpoMappingKey =
        BPOMethodMappingUtil.getAllMappingDetailsForStruct(
          structParameter, bpoMethodStructParameter,
          "", "", activity, activityInLoop);

      // Loops through to find any mapped output parameters
      final int numberOfFields = bpoMappingKey.size();
      for (int j = 0; j < numberOfFields; j++) {
        final BPOMethodMappingDetails currentMappingDetails =
          bpoMappingKey.get(j);
        // If a WDO attribute has been allocated add it to the list
        // of mapped outputs
        if (!StringUtil.isNullOrEmpty(currentMappingDetails.workflowDataObjectMapping)) {
          
          // If the mapping is valid so far, check whether the output
          // mapping field is compatible with the existing wdo mapping on
          // activity level mappings.
          if (currentMappingDetails.valid.equals("true")) {
            currentMappingDetails.valid =
              BPOMethodMappingUtil.isOutputListFieldMappingCompatibleWithWDOMapping(activity.getProcess(),
                bpoMethodStructParameter, currentMappingDetails);
          }

          bpoMethodMappingDetailsList.dtls.add(currentMappingDetails);

        }

      }

    }

    return bpoMethodMappingDetailsList;

  }

  /**
   * This method returns the BPO output mapping details.
   *
   * @param bpoMethodStructParameter
   * The bpo method struct parameter
   * @param fieldName
   * The field name
   * @return A list of BPO method mapping details
   */
  private static List<BPOMethodMappingDetails> getBPOMethodStructMappingDetails(
      final StructParameter bpoMethodStructParameter, final String fieldName) {

    // List to hold details of mapped fields for this struct
    final List<BPOMethodMappingDetails> bpoMappingDetailsList =
      new ArrayList<>();

    // Loop through all fields
    final List<Field> fields = bpoMethodStructParameter.getFields();
    final int numberOfFields = fields.size();

    for (int j = 0; j < numberOfFields; j++) {
      final Field currentField = fields.get(j);

      if (currentField.getBaseTypeParameter() != null) {

        // If the field is base parameter then add the field details to the list
        final BPOMethodMappingDetails bpoMethodMappingDetails =
          new BPOMethodMappingDetails();
        bpoMethodMappingDetails.fieldName =
          fieldName + currentField.getName();

        bpoMethodMappingDetails.fieldType =
          BPOMethodMappingUtil.getFieldType(bpoMethodStructParameter, currentField);

        bpoMappingDetailsList.add(bpoMethodMappingDetails);

      } else {
        // If the field is a struct then process sub-fields for further levels
        final StructParameter currentStructParameter =
          currentField.getStructParameter();
        // Nested struct fields are joined with '.', for example field "b" inside "a" becomes
        // "a.b". This is the same dotted form used for output field names.
        final String currentFieldName = fieldName + currentField.getName() + ".";

        bpoMappingDetailsList.addAll(getBPOMethodStructMappingDetails(
          currentStructParameter, currentFieldName));

      }

    }

    return bpoMappingDetailsList;

  }

  /**
   * This method retrieves all the output fields of the BPO method.
   *
   * @param bpoMapping
   * The classpath BPO mapping details for the activity
   * @return A list of output fields of BPO method of different struct levels
   */
  private static BPOMethodOutputFieldsList
    getAllOutputFields(final BPOMapping bpoMapping) {

    final BPOMethodOutputFieldsList bpoMethodOutputFieldsList =
      new BPOMethodOutputFieldsList();

    List<BPOMethodMappingDetails> returnTypeFields =
      new ArrayList<>();
    final Method method = BPOMethodUtil.getBPOMethod(bpoMapping);

    final Class<?> returnTypeClass = method.getReturnType();

    // Check the return type of BPO method
    // If the return type is primitive then simply add details to the list
    // otherwise gets details for each field recursively and add those fields
    // to th list for further operation
    if (returnTypeClass != null) {
      if (BPOMethodMappingUtil.isPrimitiveTypeClass(returnTypeClass)) {

        // Populate the instances of wdo attribute fields list
        final BPOMethodOutputFields bpoMethodOutputFields =
          new BPOMethodOutputFields();
        bpoMethodOutputFields.type =
          MappingConstants.getPrimitiveToDomain(returnTypeClass);
        // The primitive field name uses the same bracket form as in getReturnValueMappingDetails,
        // for example "[int]".
        bpoMethodOutputFields.fieldName = "[" + returnTypeClass.getName() + "]";
        bpoMethodOutputFields.fieldNameToDisplay =
          bpoMethodOutputFields.fieldName;
        bpoMethodOutputFieldsList.dtls.add(bpoMethodOutputFields);
      } else {
        // It is BPO method return value parameter which
        // is of struct type, gets details for each field recursively
        // and add those fields to the list
        final StructParameter structReturnType =
          BPOMethodMappingUtil.getStructParameter(returnTypeClass);

        // Gather and add all the struct Fields to the list
        returnTypeFields = getBPOMethodStructMappingDetails(structReturnType,
          "");

        final int numberOfReturnTypeFields = returnTypeFields.size();
        for (int i = 0; i < numberOfReturnTypeFields; i++) {
          final BPOMethodOutputFields bpoMethodOutputFields =
            new BPOMethodOutputFields();
          final BPOMethodMappingDetails bpoMethodMappingDetails =
            returnTypeFields.get(i);
          bpoMethodOutputFields.fieldName =
            bpoMethodMappingDetails.fieldName;

          bpoMethodOutputFields.fieldNameToDisplay =
            bpoMethodMappingDetails.fieldName;
          bpoMethodOutputFields.type = bpoMethodMappingDetails.fieldType;

          bpoMethodOutputFieldsList.dtls.add(bpoMethodOutputFields);
        }
      }

    }

    return bpoMethodOutputFieldsList;

  }

  /**
   * This method returns the field type for a given field name.
   *
   * @param mapping
   * The BPO mapping details
   * @param fieldName
   * The field name of BPO method
   * @return field type
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  private static String getFieldReturnType(
      final BPOMapping mapping,
      final String fieldName) throws AppException, InformationalException {

    String returnFieldType = null;

    // Get the list of all output fields of BPO method
    final BPOMethodOutputFieldsList bpoMethodOutputFieldsList =
      getAllOutputFields(mapping);

    final int outputFieldsSize = bpoMethodOutputFieldsList.dtls.size();

    // The first field with a matching name wins. Null is returned when no output field has that
    // name.
    for (int i = 0; i < outputFieldsSize && returnFieldType == null; i++) {
      final BPOMethodOutputFields bpoMethodOutputFields =
        bpoMethodOutputFieldsList.dtls.get(i);

      if (bpoMethodOutputFields.fieldName.equals(fieldName)) {

        returnFieldType = bpoMethodOutputFields.type;
      }
    }

    return returnFieldType;

  }

  /**
   * This method updates list struct attribute '' or 'LIST' in attribute ID for
   * a given list of activity output mappings and used workflowDataObjectMapping
   * field in BPOMethodMappingDetails to show attributed shown in select pane
   * and used workflowDataObjectMapping field for further operation.
   *
   * @param processDefinition
   * The process definition details
   * @param bpoMethodMappingDetailsList
   * The BPO method mapping details list
   * @param returnTypeParameterName
   * The name of return parameter
   */
  private static void updateListStructAttributeInOutputMapping(
      final ProcessDefinition processDefinition,
      final AutomaticActivityMethodMappingDetailsList bpoMethodMappingDetailsList,
      final String returnTypeParameterName) {

    final int mappingsListSize = bpoMethodMappingDetailsList.dtls.size();

    // Loop through output mappings and update them in context.
    for (int i = 0; i < mappingsListSize; i++) {
      final BPOMethodMappingDetails mappingDetails =
        bpoMethodMappingDetailsList.dtls.get(i);

      // Update the field name attribute '[]' for displaying.
      // this is useful for further modification of activity output mapping
      if (!mappingDetails.fieldName.startsWith("[")
        && BPOMethodMappingUtil.isListStructField(returnTypeParameterName,
          mappingDetails.fieldName)) {
        mappingDetails.fieldName =
          WDOUtil.addListWDOPrefixToWDOName(mappingDetails.fieldName);
      }

      // Update mapped wdo name attribute for the list struct type
      // 'LIST' or '' based on whether field is list struct or not.
      if (!StringUtil.isNullOrEmpty(mappingDetails.workflowDataObjectMapping)) {
        final String wdoName =
          WDOUtil.getWDONameFromNameAttributePair(mappingDetails.workflowDataObjectMapping);

        if (WDOUtil.isListWDO(processDefinition, wdoName)) {
          mappingDetails.workflowDataObjectMapping =
            WDOUtil.addListWDOPrefixToWDOName(mappingDetails.workflowDataObjectMapping);
        }
      }
    }
  }
  
  /**
   * Check if output list struct field is list struct type or not.
   *
   * @param interfaceName
   * The interface name of BPO method
   * @param methodName
   * The method name of BPO method
   * @param parameterTypeNames
   * The parameter type names
   * @param structFieldName
   * The struct field name of method return parameter
   * @return if field is list struct type returns true otherwise false.
   */
  private static boolean isListReturnOutputField(
      final String interfaceName, final String methodName,
      final String parameterTypeNames, final String structFieldName) {
    
    // return if output parameter is primitive
    if (structFieldName.startsWith("[")) {
      return false;
    }

    final String fullyQualfiedMethodName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName, methodName);

    final WorkflowBPOMethod bizMethod =
      WorkflowBPOMethod.get(fullyQualfiedMethodName,
        parameterTypeNames);
    
    final java.lang.reflect.Method method = bizMethod.getImplementationMethod();
    
    final String returnTypeParameterName = method.getReturnType().getName();
    
    return (BPOMethodMappingUtil.isListStructField(returnTypeParameterName, structFieldName));

  }  
  
}
