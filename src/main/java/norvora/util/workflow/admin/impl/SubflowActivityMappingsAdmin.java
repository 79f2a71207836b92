package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Mapping;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowInputMappings;
import norvora.util.internal.workflow.metadata.impl.SubflowOutputMappings;
import norvora.util.internal.workflow.metadata.impl.TargetAttribute;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.SubflowInputMappingModifyDetails;
import norvora.util.workflow.struct.SubflowInputMappingReadForModifyDetails;
import norvora.util.workflow.struct.SubflowInputMappingReadForModifyKey;
import norvora.util.workflow.struct.SubflowInputMappingRefreshDetails;
import norvora.util.workflow.struct.SubflowMappingDetails;
import norvora.util.workflow.struct.SubflowMappingDetailsList;
import norvora.util.workflow.struct.SubflowOutputMappingCreateDetails;
import norvora.util.workflow.struct.SubflowOutputMappingDeleteDetails;
import norvora.util.workflow.struct.SubflowOutputMappingModifyDetails;
import norvora.util.workflow.struct.SubflowOutputMappingReadForModifyDetails;
import norvora.util.workflow.struct.SubflowOutputMappingReadForModifyKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the implementation for the service which manages modifications
 * to a Subflow activity's input and output mappings.
 */
public final class SubflowActivityMappingsAdmin {

  /**
   * Constructor for this class.
   */
  private SubflowActivityMappingsAdmin() {
  }

  /**
   * Lists the input mappings of a subflow activity.
   */
  public static SubflowMappingDetailsList listSubflowInputMappings(
    final ActivityKey activityKey) throws AppException, InformationalException {

    final SubflowMappingDetailsList subflowInputMappingDetails = new SubflowMappingDetailsList();

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      activityKey.processID, activityKey.processVersionNo, false);

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(activityKey.activityID);

    /*
     * If a "parent" activity exists which has no subflow defined, warn the
     * user.
     */
    if (subflowActivity.getSubflow() == null) {
      // Returns early with a warning instead of failing, so the page can still display for an
      // activity with no subflow chosen.
      final InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_NOT_DEFINED_FOR_ACTIVITY, "");

      subflowInputMappingDetails.info.dtls.add(message);
      return subflowInputMappingDetails;
    }

    // Verify that the "target" subflow process exists
    if (workflowModelLoader.releasedProcessExists(subflowActivity
      .getSubflow().getProcessDefinitionReference()) == false) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CANNOT_BE_FOUND);
    }

    // Read the subflow process definition to get a list of input WDO Attributes
    final long processID = workflowModelLoader.readProcessDefinitionId(
      subflowActivity.getSubflow().getProcessDefinitionReference());

    ProcessDefinition subflowProcessDefinition = null;

    subflowProcessDefinition = workflowModelLoader.readProcessDefinitionHandleUnmarshallErrors(processID);

    // A null result means the subflow definition could not be unmarshalled, reported as corrupt
    // rather than missing.
    if (subflowProcessDefinition == null) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CORRUPT);
    }

    final SubflowInputMappings inputMappings = subflowActivity.getSubflowInputMappings();
    int numberOfMappings = 0;

    subflowInputMappingDetails.activityName = subflowActivity.getNameForUserLocale();
    subflowInputMappingDetails.versionNo = processDefinition.getVersionNo();

    // The refresh warning is informational only; the mappings are still listed so the user can see
    // what is out of date.
    if (subflowMappingsNeedToBeRefreshed(subflowProcessDefinition,
      inputMappings)) {
      final InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_SUBFLOW_INPUT_MAPPING_NO_LONGER_EXISTS_FOR_ACTIVITY, "");
      subflowInputMappingDetails.info.dtls.add(message);
    }

    if (inputMappings != null && inputMappings.getWDOMappings() != null) {
      final List<Mapping> wdoMappings = inputMappings.getWDOMappings();
      numberOfMappings = wdoMappings.size();

      for (int i = 0; i < numberOfMappings; i++) {
        final SubflowMappingDetails subflowMappingDetails = new SubflowMappingDetails();
        final Mapping mapping = wdoMappings.get(i);
        final SourceAttribute parentAttribute = mapping.getSourceAttribute();
        final TargetAttribute subflowAttribute = mapping.getTargetAttribute();

        if (parentAttribute != null) {
          subflowMappingDetails.parentWorkflowDataObjectAttributeID = WDOUtil.getFullyQualifiedWDOName(
            processDefinition, parentAttribute.getWDOName(),
            parentAttribute.getName());
        }

        if (subflowAttribute != null) {
          subflowMappingDetails.subflowWorkflowDataObjectAttributeID = WDOUtil.getFullyQualifiedWDOName(
            subflowProcessDefinition, subflowAttribute.getWDOName(),
            subflowAttribute.getName());
          subflowMappingDetails.type = MappingConstants.getPrimitiveToDomain(
            WDOUtil.getWDOAttributeDataTypeClass(
              subflowAttribute.getWDOName(), subflowAttribute.getName(),
              subflowProcessDefinition));

          if (WDOUtil.isListWDO(subflowProcessDefinition,
            subflowAttribute.getWDOName())) {
            subflowMappingDetails.isMappingToList = true;
          }
        }

        subflowMappingDetails.valid = isInputMappingValid(parentAttribute,
          subflowAttribute, subflowActivity, processDefinition,
          subflowProcessDefinition);

        subflowInputMappingDetails.dtls.add(subflowMappingDetails);
      }

    }

    return subflowInputMappingDetails;
  }

  /**
   * Brings the input mappings of a subflow activity in line with the
   * attributes the subflow process requires at enactment.
   */
  public static void refreshSubflowInputMappings(
    final SubflowInputMappingRefreshDetails refreshDetails) throws AppException {
    List<Mapping> latestWDOMappings;

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      refreshDetails.processID, refreshDetails.processVersionNo, false);

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(refreshDetails.activityID);

    SubflowInputMappings subflowInputMappings = subflowActivity.getSubflowInputMappings();

    // Gives the activity an empty mapping container first, so synchronisation always has a
    // non-null holder to read from.
    if (subflowInputMappings == null) {
      subflowInputMappings = new SubflowInputMappings();
      subflowInputMappings.setWDOMappings(new ArrayList<Mapping>());
      subflowActivity.setSubflowInputMappings(subflowInputMappings);
    }

    final ProcessDefinition subflowProcess = workflowModelLoader.readProcessDefinition(
      subflowActivity.getSubflow().getProcessDefinitionReference(), false);

    latestWDOMappings = synchronizeMappingsListWithLatest(subflowInputMappings,
      subflowProcess);

    // When the subflow requires nothing at enactment and no mappings survive, the input mappings
    // element is cleared entirely rather than stored as an empty list.
    if (latestWDOMappings.isEmpty() != true) {
      final SubflowInputMappings newSubflowInputMappings = new SubflowInputMappings();

      newSubflowInputMappings.setWDOMappings(latestWDOMappings);
      subflowActivity.setSubflowInputMappings(newSubflowInputMappings);
    } else {
      subflowActivity.setSubflowInputMappings(null);
    }
    // The caller's version number is set before saving so the save is checked against the version
    // the user read (optimistic locking).
    processDefinition.setVersionNo(refreshDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Lists the output mappings of a subflow activity.
   */
  public static SubflowMappingDetailsList listSubflowOutputMappings(
    final ActivityKey activityKey) throws AppException, InformationalException {

    final SubflowMappingDetailsList subflowOutputMappingDetails = new SubflowMappingDetailsList();

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      activityKey.processID, activityKey.processVersionNo, false);

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(activityKey.activityID);

    /*
     * If a "parent" activity exists which has no subflow defined, warn the
     * user.
     */
    if (subflowActivity.getSubflow() == null) {
      final InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_NOT_DEFINED_FOR_ACTIVITY, "");
      subflowOutputMappingDetails.info.dtls.add(message);
      return subflowOutputMappingDetails;
    }

    // Verify that the "target" subflow process exists
    if (workflowModelLoader.releasedProcessExists(subflowActivity
      .getSubflow().getProcessDefinitionReference()) == false) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CANNOT_BE_FOUND);
    }

    // Read the subflow process definition to get a list of output WDO Attributes
    final long processID = workflowModelLoader.readProcessDefinitionId(
      subflowActivity.getSubflow().getProcessDefinitionReference());

    ProcessDefinition subflowProcessDefinition = null;

    subflowProcessDefinition = workflowModelLoader.readProcessDefinitionHandleUnmarshallErrors(processID);

    if (subflowProcessDefinition == null) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_CORRUPT);
    }

    // Output mappings of an asynchronous subflow are still listed, with a warning; each is then
    // shown as invalid by the synchronous check.
    if (subflowActivity.getSubflow().getIsSubflowSynchronous() == false) {
      final InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.ID_OUTPUT_MAPPINGS_CANNOT_BE_SPECIFIED_FOR_ASYNCHRONOUS_SUBFLOW,
        "");
      subflowOutputMappingDetails.info.dtls.add(message);
    }

    final SubflowOutputMappings outputMappings = subflowActivity.getSubflowOutputMappings();

    subflowOutputMappingDetails.activityName = subflowActivity.getNameForUserLocale();
    subflowOutputMappingDetails.versionNo = processDefinition.getVersionNo();

    if (outputMappings != null && outputMappings.getWDOMappings() != null) {
      final List<Mapping> wdoMappings = outputMappings.getWDOMappings();
      final int numberOfMappings = wdoMappings.size();

      for (int i = 0; i < numberOfMappings; i++) {
        final SubflowMappingDetails subflowMappingDetails = new SubflowMappingDetails();
        final Mapping mapping = wdoMappings.get(i);
        final SourceAttribute subflowAttribute = mapping.getSourceAttribute();
        final TargetAttribute parentAttribute = mapping.getTargetAttribute();

        if (parentAttribute != null) {
          subflowMappingDetails.parentWorkflowDataObjectAttributeID = WDOUtil.getFullyQualifiedWDOName(
            processDefinition, parentAttribute.getWDOName(),
            parentAttribute.getName());
        }

        if (subflowAttribute != null) {
          subflowMappingDetails.subflowWorkflowDataObjectAttributeID = WDOUtil.getFullyQualifiedWDOName(
            subflowProcessDefinition, subflowAttribute.getWDOName(),
            subflowAttribute.getName());
          subflowMappingDetails.type = MappingConstants.getPrimitiveToDomain(
            WDOUtil.getWDOAttributeDataTypeClass(
              subflowAttribute.getWDOName(), subflowAttribute.getName(),
              subflowProcessDefinition));
        }

        subflowMappingDetails.valid = isOutputMappingValid(subflowAttribute,
          parentAttribute, subflowActivity, subflowProcessDefinition);

        subflowOutputMappingDetails.dtls.add(subflowMappingDetails);
      }
    }

    return subflowOutputMappingDetails;
  }

  /**
   * Creates a new output mapping for a subflow activity.
   */
  public static OptimisticLockingDetails createSubflowOutputMapping(
    final SubflowOutputMappingCreateDetails createDetails) throws AppException,
      InformationalException {
    final OptimisticLockingDetails optimisticLockingDetails = new OptimisticLockingDetails();

    // Both sides must be supplied before anything is loaded, so an empty request fails without
    // reading the process.
    if (StringUtil.isNullOrEmpty(createDetails.parentWorkflowDataObjectAttributeID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_OUTPUT_MAPPING_NO_PARENT_WDO_ATTRIBUTE_SUPPLIED);
    }

    if (StringUtil.isNullOrEmpty(createDetails.subflowWorkflowDataObjectAttributeID)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_OUTPUT_MAPPING_NO_SUBFLOW_WDO_ATTRIBUTE_SUPPLIED);
    }

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      createDetails.processID, createDetails.processVersionNo, false);

    // Released process versions are read-only; every change in this class is refused on them.
    if (processDefinition.getReleased() == true) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // Suppress ListWDOAttributePrefix, if necessary
    createDetails.parentWorkflowDataObjectAttributeID = WDOUtil.removeListWDOPrefixFromWDOName(createDetails.parentWorkflowDataObjectAttributeID);
    createDetails.subflowWorkflowDataObjectAttributeID = WDOUtil.removeListWDOPrefixFromWDOName(createDetails.subflowWorkflowDataObjectAttributeID);

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(createDetails.activityID);

    final long subflowProcessID = workflowModelLoader.readProcessDefinitionId(
      subflowActivity.getSubflow().getProcessDefinitionReference());

    final ProcessDefinition subflowProcessDefinition = workflowModelLoader.readProcessDefinitionHandleUnmarshallErrors(subflowProcessID);

    SubflowOutputMappings outputMapping = subflowActivity.getSubflowOutputMappings();

    if (outputMapping == null) {
      outputMapping = new SubflowOutputMappings();
      subflowActivity.setSubflowOutputMappings(outputMapping);
    }

    List<Mapping> wdoMappings = outputMapping.getWDOMappings();

    if (wdoMappings == null) {
      wdoMappings = new ArrayList();
      outputMapping.setWDOMappings(wdoMappings);
    }

    // Taken after a possible new empty list was attached, so a first mapping loops zero times.
    final int mappingSize = outputMapping.getWDOMappings().size();

    final Mapping validateMapping = new Mapping();

    // Store the sourceAttribute information for the new output mapping
    final SourceAttribute sourceAttribute = new SourceAttribute();

    sourceAttribute.setWDOName(AdminUtil.getDataObjectNameFromQualifiedName(createDetails.subflowWorkflowDataObjectAttributeID));
    sourceAttribute.setName(AdminUtil.getDataObjectAttributeNameFromQualifiedName(createDetails.subflowWorkflowDataObjectAttributeID));
    validateMapping.setSourceAttribute(sourceAttribute);

    // Store the targetAttribute information for the new output mapping
    final TargetAttribute targetAttribute = new TargetAttribute();

    targetAttribute.setWDOName(AdminUtil.getDataObjectNameFromQualifiedName(createDetails.parentWorkflowDataObjectAttributeID));
    targetAttribute.setName(AdminUtil.getDataObjectAttributeNameFromQualifiedName(createDetails.parentWorkflowDataObjectAttributeID));
    validateMapping.setTargetAttribute(targetAttribute);

    AppException ae = null;

    for (int i = 0; i < mappingSize; i++) {
      final Mapping mapping = wdoMappings.get(i);

      // An identical source and target pair is rejected first, so the user gets the more specific
      // "already exists" message.
      if (mapping.equals(validateMapping)) {
        ae = new AppException(
          PROCESSDEFINITIONTOOL.ID_SUBFLOW_OUTPUT_MAPPING_ALREADY_EXISTS);
        throw ae;
      }

      /*
       * A parent WDO can only be mapped to one subflow WDO attribute.
       */
      if (mapping.getTargetAttribute().equals(targetAttribute)) {
        ae = new AppException(
          PROCESSDEFINITIONTOOL.ID_SUBFLOW_PARENT_WDO_ALREADY_MAPPED);
        throw ae;
      }
    }

    /* Cannot map an output to a parent Constant WDO Attribute. */
    if (WDOUtil.isConstantWDOAttribute(processDefinition,
      new QualifiedWDOAttributeName(
        createDetails.parentWorkflowDataObjectAttributeID))) {
      ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE);

      ae.arg(createDetails.parentWorkflowDataObjectAttributeID);
      throw ae;
    }

    /*
     * The parent & subflow attribute types must be compatible
     *   for their respective WDO's.
     * This check is performed in the validation function, however
     *   if the mapping is invalid, the definition should not be saved
     *   or updated.
     */
    if (isOutputMappingTypesCompatible(sourceAttribute, targetAttribute,
      subflowActivity, subflowProcessDefinition) == false) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_ATTRIBUTE_TYPES_MISMATCH);
    }

    /*
     * BPO Specific validation: If both of the attributes are lists,
     *   or if they are both single, then continue with the update
     */
    if (isListAttributeMappedToListAttribute(processDefinition,
      targetAttribute.getWDOName(), subflowProcessDefinition,
      sourceAttribute.getWDOName()) == false) {
      final AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_LIST_ATTRIBUTE_TYPES_INCOMPATIBLE);

      appEx.arg(createDetails.parentWorkflowDataObjectAttributeID);
      appEx.arg(createDetails.subflowWorkflowDataObjectAttributeID);
      throw appEx;
    }

    // The mapping is added only after every check passes, so a failed request leaves the
    // definition unchanged.
    wdoMappings.add(validateMapping);

    // Save the updated process definition.
    processDefinition.setVersionNo(createDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    // Update the version number details
    optimisticLockingDetails.versionNo = workflowModelLoader.readProcessDefinition(
      createDetails.processID, createDetails.processVersionNo, false).getVersionNo();

    return optimisticLockingDetails;
  }

  /**
   * Reads the details of a subflow input mapping for modification.
   */
  public static SubflowInputMappingReadForModifyDetails readSubflowInputMappingForModify(
    final SubflowInputMappingReadForModifyKey modifyReadDetails)
    throws AppException {
    final SubflowInputMappingReadForModifyDetails modifyReturnDetails = new SubflowInputMappingReadForModifyDetails();

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      modifyReadDetails.processID, modifyReadDetails.processVersionNo, false);

    // Attribute to set
    final String subflowAttributeToSet = WDOUtil.removeListWDOPrefixFromWDOName(modifyReadDetails.subflowWorkflowDataObjectAttributeName);

    if (processDefinition.getReleased() == true) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(modifyReadDetails.activityID);

    final SubflowInputMappings inputMappings = subflowActivity.getSubflowInputMappings();

    final List<Mapping> wdoMappingsList = inputMappings.getWDOMappings();

    final ProcessDefinition subflowProcessDefinition = workflowModelLoader.readProcessDefinition(
      subflowActivity.getSubflow().getProcessDefinitionReference(), false);

    final Class<?> attributeClass = BPOMethodMappingUtil.getWDONameDataType(
      subflowAttributeToSet, subflowProcessDefinition);

    modifyReturnDetails.workflowDataObjectAttributeType = TypeMapper.getDomainTypeForPrimitiveType(attributeClass);

    final Mapping wdoMapping = getWDOMappingWithTargetName(wdoMappingsList,
      subflowAttributeToSet);

    // A mapping added by refresh has no source yet, so the parent name stays unset in that case.
    if ((wdoMapping != null) && (wdoMapping.getSourceAttribute() != null)) {
      final String fullWDOAttributeName = wdoMapping.getSourceAttribute().getWDOName()
        + "." + wdoMapping.getSourceAttribute().getName();

      modifyReturnDetails.parentWorkflowDataObjectAttributeName = fullWDOAttributeName;
    }

    final String subflowWDOName = WDOUtil.getWDONameFromNameAttributePair(subflowAttributeToSet);

    // A list subflow attribute may only take list parent attributes; the parent name is given the
    // list prefix again for display.
    if (WDOUtil.isListWDO(subflowProcessDefinition, subflowWDOName) == true) {
      modifyReturnDetails.filterType = "LIST";

      final String listWdoAttributeNameWithPrefix = WDOUtil.addListWDOPrefixToWDOName(modifyReturnDetails.parentWorkflowDataObjectAttributeName);

      modifyReturnDetails.parentWorkflowDataObjectAttributeName = listWdoAttributeNameWithPrefix;
    } else {
      modifyReturnDetails.filterType = "PROCESS,ENGINE";

      // Check if we are in a loop
      if (LoopActivityValidation.isActivityInLoop(subflowActivity) == true) {
        modifyReturnDetails.filterType = "LOOP,LIST,"
          + modifyReturnDetails.filterType;
      }
    }

    modifyReturnDetails.versionNo = processDefinition.getVersionNo();

    return modifyReturnDetails;
  }

  /**
   * Reads the details of a subflow output mapping for modification.
   */
  public static SubflowOutputMappingReadForModifyDetails readSubflowOutputMappingForModify(
    final SubflowOutputMappingReadForModifyKey modifyReadDetails)
    throws AppException {
    final SubflowOutputMappingReadForModifyDetails modifyReturnDetails = new SubflowOutputMappingReadForModifyDetails();
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      modifyReadDetails.processID, modifyReadDetails.processVersionNo, false);

    if (processDefinition.getReleased() == true) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(modifyReadDetails.activityID);

    if (subflowActivity.getSubflow().getIsSubflowSynchronous() == false) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_OUTPUT_MAPPINGS_CANNOT_BE_SPECIFIED_FOR_ASYNCHRONOUS_SUBFLOW);
    }

    final String parentAttributeToModify = WDOUtil.removeListWDOPrefixFromWDOName(modifyReadDetails.parentWorkflowDataObjectAttributeID);

    final SubflowOutputMappings outputMappings = subflowActivity.getSubflowOutputMappings();

    final List<Mapping> wdoMappingsList = outputMappings.getWDOMappings();

    final ProcessDefinition subflowProcessDefinition = workflowModelLoader.readProcessDefinition(
      subflowActivity.getSubflow().getProcessDefinitionReference(), false);

    // Looked up by the parent attribute, since each parent attribute has at most one output
    // mapping.
    final Mapping outputMapping = getWDOMappingWithTargetName(wdoMappingsList,
      parentAttributeToModify);
    final SourceAttribute sourceAttribute = outputMapping.getSourceAttribute();
    final String sourceAttributeWDO = sourceAttribute.getWDOName() + "."
      + sourceAttribute.getName();
    final Class<?> attributeClass = BPOMethodMappingUtil.getWDONameDataType(
      sourceAttributeWDO, subflowProcessDefinition);
    modifyReturnDetails.workflowDataObjectAttributeType = TypeMapper.getDomainTypeForPrimitiveType(attributeClass);

    final TargetAttribute targetAttribute = outputMapping.getTargetAttribute();

    if (targetAttribute != null) {
      modifyReturnDetails.subflowWorkflowDataObjectAttributeID = sourceAttribute.getWDOName()
        + "." + sourceAttribute.getName();
    }

    // The returned subflow name gets the list prefix when the parent WDO is a list, for display in
    // the list form.
    if (WDOUtil.isListWDO(processDefinition, targetAttribute.getWDOName()) == true) {
      final String listWdoAttributeNameWithPrefix = WDOUtil.addListWDOPrefixToWDOName(modifyReturnDetails.subflowWorkflowDataObjectAttributeID);

      modifyReturnDetails.subflowWorkflowDataObjectAttributeID = listWdoAttributeNameWithPrefix;
    }

    modifyReturnDetails.versionNo = processDefinition.getVersionNo();

    return modifyReturnDetails;
  }

  /**
   * Modifies the parent attribute of a subflow input mapping.
   */
  public static void modifySubflowInputMapping(
    final SubflowInputMappingModifyDetails modifyDetails) throws AppException {
    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      modifyDetails.processID, modifyDetails.processVersionNo, false);

    /* A WDO Attribute must be selected against which this mapping is made. */

    if (StringUtil.isNullOrEmpty(modifyDetails.parentWorkflowDataObjectAttributeID) == true) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_INPUT_MAPPING_NO_WDO_ATTRIBUTE_SUPPLIED);
    }

    // Suppress ListWDOAttributePrefix, if necessary
    modifyDetails.parentWorkflowDataObjectAttributeID = WDOUtil.removeListWDOPrefixFromWDOName(modifyDetails.parentWorkflowDataObjectAttributeID);
    modifyDetails.subflowWorkflowDataObjectAttributeID = WDOUtil.removeListWDOPrefixFromWDOName(modifyDetails.subflowWorkflowDataObjectAttributeID);

    final SourceAttribute parentAttribute = new SourceAttribute();

    String wdoName = AdminUtil.getDataObjectNameFromQualifiedName(modifyDetails.parentWorkflowDataObjectAttributeID);
    String wdoAttributeName = AdminUtil.getDataObjectAttributeNameFromQualifiedName(modifyDetails.parentWorkflowDataObjectAttributeID);

    parentAttribute.setWDOName(wdoName);
    parentAttribute.setName(wdoAttributeName);

    // Attribute to set
    final String subflowAttributeToSet = modifyDetails.subflowWorkflowDataObjectAttributeID;

    final TargetAttribute subflowAttribute = new TargetAttribute();

    wdoName = AdminUtil.getDataObjectNameFromQualifiedName(subflowAttributeToSet);
    wdoAttributeName = AdminUtil.getDataObjectAttributeNameFromQualifiedName(subflowAttributeToSet);
    subflowAttribute.setWDOName(wdoName);
    subflowAttribute.setName(wdoAttributeName);

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(modifyDetails.activityID);
    final long subflowProcessID = workflowModelLoader.readProcessDefinitionId(
      subflowActivity.getSubflow().getProcessDefinitionReference());
    final ProcessDefinition subflowProcessDefinition = workflowModelLoader.readProcessDefinitionHandleUnmarshallErrors(subflowProcessID);

    /*
     * An indexed parent WDO Attribute can only be mapped when the activity
     *   is inside a loop that supplies the index.
     */

    if (WDOUtil.isListWDOIndex(modifyDetails.parentWorkflowDataObjectAttributeID)) {
      // Check to see if we are inside a loop
      if (LoopActivityValidation.isActivityInLoop(subflowActivity) == false) {
        final AppException are = new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_PARAMETER_MAPPED_TO_INDEX_LIST_ATTRIBUTE_NOT_IN_LOOP);

        are.arg(modifyDetails.parentWorkflowDataObjectAttributeID);
        throw are;
      }
    }

    /*
     * The parent & subflow attribute types must be compatible
     *   for their respective WDO's.
     * This check is performed in the validation function, however
     *   if the mapping is invalid, the definition should not be saved
     *   or updated.
     */
    if (isInputMappingTypesCompatible(parentAttribute, subflowAttribute,
      processDefinition, subflowProcessDefinition) == false) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_ATTRIBUTE_TYPES_MISMATCH);
    }

    /*
     * BPO Specific validation: If both of the attributes are lists,
     *   or if they are both single, then continue with the update
     */
    if (isListAttributeMappedToListAttribute(processDefinition,
      parentAttribute.getWDOName(), subflowProcessDefinition,
      subflowAttribute.getWDOName()) == false) {
      final AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_LIST_ATTRIBUTE_TYPES_INCOMPATIBLE);

      appEx.arg(modifyDetails.parentWorkflowDataObjectAttributeID);
      appEx.arg(modifyDetails.subflowWorkflowDataObjectAttributeID);
      throw appEx;
    }

    // Looked up by the subflow attribute, which is unique among input mappings after a refresh.
    final Mapping wdoMapping = getWDOMappingWithTargetName(
      subflowActivity.getSubflowInputMappings().getWDOMappings(),
      subflowAttributeToSet);

    SourceAttribute parentAttributeToModify = wdoMapping.getSourceAttribute();

    // Mappings created by refresh carry no source attribute, so one is created to receive the new
    // parent.
    if (parentAttributeToModify == null) {
      parentAttributeToModify = new SourceAttribute();
    }

    parentAttributeToModify.setWDOName(parentAttribute.getWDOName());
    parentAttributeToModify.setName(parentAttribute.getName());
    wdoMapping.setSourceAttribute(parentAttributeToModify);

    processDefinition.setVersionNo(modifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Modifies the parent attribute of a subflow output mapping.
   */
  public static void modifySubflowOutputMapping(
    final SubflowOutputMappingModifyDetails modifyDetails) throws AppException {
    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      modifyDetails.processID, modifyDetails.processVersionNo, false);

    if (processDefinition.getReleased() == true) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    // A parent WDO Attribute must be supplied
    if (StringUtil.isNullOrEmpty(modifyDetails.parentWorkflowDataObjectAttributeID) == true) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_OUTPUT_MAPPING_NO_PARENT_WDO_ATTRIBUTE_SUPPLIED);
    }

    final String newParentWDOName = WDOUtil.removeListWDOPrefixFromWDOName(modifyDetails.parentWorkflowDataObjectAttributeID);

    final TargetAttribute parentAttribute = new TargetAttribute();
    String wdoName = AdminUtil.getDataObjectNameFromQualifiedName(newParentWDOName);
    String wdoAttributeName = AdminUtil.getDataObjectAttributeNameFromQualifiedName(newParentWDOName);

    parentAttribute.setWDOName(wdoName);
    parentAttribute.setName(wdoAttributeName);

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(modifyDetails.activityID);

    final long subflowProcessID = workflowModelLoader.readProcessDefinitionId(
      subflowActivity.getSubflow().getProcessDefinitionReference());

    final ProcessDefinition subflowProcessDefinition = workflowModelLoader.readProcessDefinitionHandleUnmarshallErrors(subflowProcessID);

    final SubflowOutputMappings outputMapping = subflowActivity.getSubflowOutputMappings();
    final List<Mapping> wdoMappings = outputMapping.getWDOMappings();
    final int mappingSize = outputMapping.getWDOMappings().size();

    // Removes the ListWDO prefix from WDO name, if present
    final String oldParentWDOName = WDOUtil.removeListWDOPrefixFromWDOName(modifyDetails.oldParentWorkflowDataObjectAttributeID);

    // Found by the old parent name, because the new parent is not stored yet.
    final Mapping wdoMapping = getWDOMappingWithTargetName(
      subflowActivity.getSubflowOutputMappings().getWDOMappings(),
      oldParentWDOName);

    SourceAttribute subflowAttribute = wdoMapping.getSourceAttribute();
    AppException ae = null;

    /*
     * If the user has listed the same parent WDO Attribute as BEFORE,
     * no validation is required.
     *
     * If the above rule is not true, the parent WDO Attribute has changed and
     *   validation is required.
     */
    if (oldParentWDOName.equals(newParentWDOName) == false) {
      for (int i = 0; i < mappingSize; i++) {
        final Mapping validateMapping = wdoMappings.get(i);

        /*
         * A parent WDO can only be mapped to one subflow WDO attribute.
         * Output mapping check
         */
        if (validateMapping.getTargetAttribute().equals(parentAttribute)) {
          ae = new AppException(
            PROCESSDEFINITIONTOOL.ID_SUBFLOW_PARENT_WDO_ALREADY_MAPPED);
          throw ae;
        }
      }
    }

    /*
     * The parent & Subflow attribute types must be compatible
     *   for their respective WDO's.
     */
    if (isOutputMappingTypesCompatible(subflowAttribute, parentAttribute,
      subflowActivity, subflowProcessDefinition) == false) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_ATTRIBUTE_TYPES_MISMATCH);
    }

    /*
     * BPO Specific validation: If both of the attributes are lists,
     *   or if they are both single, then continue with the update
     */
    if (isListAttributeMappedToListAttribute(processDefinition,
      parentAttribute.getWDOName(), subflowProcessDefinition,
      subflowAttribute.getWDOName()) == false) {
      final AppException appEx = new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_MAPPING_LIST_ATTRIBUTE_TYPES_INCOMPATIBLE);

      appEx.arg(modifyDetails.parentWorkflowDataObjectAttributeID);
      appEx.arg(subflowAttribute.getWDOName() + "."
        + subflowAttribute.getName());
      throw appEx;
    }

    parentAttribute.setWDOName(parentAttribute.getWDOName());
    parentAttribute.setName(parentAttribute.getName());
    // Replacing the target changes the parent of the existing mapping; the subflow source
    // attribute is kept.
    wdoMapping.setTargetAttribute(parentAttribute);

    processDefinition.setVersionNo(modifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Reads the identifier and version of the process referenced by a
   * synchronous subflow activity.
   */
  public static ProcessVersionDetails readSubflowProcessInformation(
    final ActivityKey activityKey) throws AppException, InformationalException {

    final ProcessVersionDetails processVersionDetails = new ProcessVersionDetails();

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      activityKey.processID, activityKey.processVersionNo, false);

    SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(activityKey.activityID);

    // A subflow without a process reference cannot be read, so this is reported as not defined.
    if ((subflowActivity.getSubflow() == null)
      || (subflowActivity.getSubflow().getProcessDefinitionReference() == null)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_NOT_DEFINED_FOR_ACTIVITY);
    }

    if (subflowActivity.getSubflow().getIsSubflowSynchronous() == false) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_OUTPUT_MAPPINGS_CANNOT_BE_SPECIFIED_FOR_ASYNCHRONOUS_SUBFLOW);
    }

    final ProcessDefinition subflowProcessDefinition = workflowModelLoader.readProcessDefinition(
      subflowActivity.getSubflow().getProcessDefinitionReference(), false);

    // Returns the identifier and version of the subflow as read by reference, so the caller can
    // open that definition.
    processVersionDetails.processID = subflowProcessDefinition.getIdentifier();
    processVersionDetails.processVersionNo = subflowProcessDefinition.getVersion();

    return processVersionDetails;
  }

  /**
   * Deletes an output mapping from a subflow activity.
   */
  public static void deleteSubflowOutputMapping(
    final SubflowOutputMappingDeleteDetails deleteDetails) throws AppException,
      InformationalException {

    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      deleteDetails.processID, deleteDetails.processVersionNo, false);

    if (processDefinition.getReleased() == true) {
      final AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }
    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(deleteDetails.activityID);
    final SubflowOutputMappings outputMappings = subflowActivity.getSubflowOutputMappings();
    final List<Mapping> wdoMappingsList = outputMappings.getWDOMappings();
    final int size = wdoMappingsList.size();

    // Attribute to delete
    final String wdoAttributeNameToDelete = WDOUtil.removeListWDOPrefixFromWDOName(deleteDetails.parentWorkflowDataObjectAttributeID);

    final Mapping wdoMapping = getWDOMappingWithTargetName(wdoMappingsList,
      wdoAttributeNameToDelete);

    // Removes by identity with the found mapping; if none matches, nothing is removed but the
    // definition is still saved with the caller's version.
    for (int i = 0; i < size; i++) {

      // Check if the WDOMapping matches the selected one.
      // If so, remove it.
      if (wdoMappingsList.get(i) == wdoMapping) {
        wdoMappingsList.remove(i);
        break;
      }

    }
    // Saving happens even when nothing was removed, which still advances the version.
    processDefinition.setVersionNo(deleteDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Verify if the mappings need to be refreshed for the subflow defined by
   * input.
   *
   * @return True if mappings are missing or extraneous mappings exist
   */
  public static boolean subflowMappingsNeedToBeRefreshed(
    ProcessDefinition subflowProcessDefinition,
    final SubflowInputMappings inputMappings) {
    List<Mapping> subflowInputMappings = new ArrayList<Mapping>();
    List<TargetAttribute> targetAttributesInInputMappings = null;
    int subflowInputMappingsSize;
    int subflowWDOAttributesRequiredForEnactmentSize;
    // Starts as true so that equal counts with at least one unknown target attribute still report
    // a refresh.
    boolean mappingsNeedToBeRefreshed = true;

    if (inputMappings != null && inputMappings.getWDOMappings() != null) {
      subflowInputMappings = inputMappings.getWDOMappings();
    }

    subflowInputMappingsSize = subflowInputMappings.size();

    // Get all subflow BPO attributes that need to be mapped from the parent
    List<TargetAttribute> subflowWDOAttributesRequiredForEnactment = getSubflowWDOAttributesRequiredForEnactment(subflowProcessDefinition.getIdentifier());

    subflowWDOAttributesRequiredForEnactmentSize = subflowWDOAttributesRequiredForEnactment.size();

    // A count mismatch is enough to demand a refresh: for example three required attributes
    // against two mappings returns true without comparing names.
    if (subflowWDOAttributesRequiredForEnactmentSize != subflowInputMappingsSize) {
      return true;
    } else {
      // Get all of the subflow WDO attribute ids from the defined mappings
      targetAttributesInInputMappings = new ArrayList<TargetAttribute>();

      for (int i = 0; i < subflowInputMappingsSize; i++) {
        Mapping mapping = subflowInputMappings.get(i);
        targetAttributesInInputMappings.add(mapping.getTargetAttribute());
      }

      // With equal counts, a refresh is skipped only when every mapped target attribute is among
      // the required ones; this relies on TargetAttribute equality and treats the lists as sets,
      // so duplicate targets in the mappings can still pass.
      if (subflowWDOAttributesRequiredForEnactment.containsAll(targetAttributesInInputMappings)) {
        // No refresh is required
        mappingsNeedToBeRefreshed = false;
      }
    }

    return mappingsNeedToBeRefreshed;
  }

  /**
   * Checks if the given set of input mappings are valid for the given activity.
   *
   * @param sourceAttribute
   *          - A valid parent WDO attribute
   * @param targetAttribute
   *          - A valid subflow WDO attribute
   * @param subflowActivity
   *          - The activity holding the subflow being used in the mapping
   * @param parentProcessDefinition
   *          - The process definition containing subflowActivity
   * @param subflowWorkflowProcessDefinition
   *          - The process definition referenced @ subflowActivity
   * @return true - if the input mapping is valid for the given subflow activity
   *         false - if the input mapping is not valid for the given subflow
   *         activity
   */
  public static boolean isInputMappingValid(SourceAttribute sourceAttribute,
    TargetAttribute targetAttribute, SubflowActivity subflowActivity,
    ProcessDefinition parentProcessDefinition,
    ProcessDefinition subflowWorkflowProcessDefinition) {

    if (isInputMappingTypesCompatible(sourceAttribute, targetAttribute,
      parentProcessDefinition, subflowWorkflowProcessDefinition) == true) {

      // When mapping from a BPO list attribute to a list attribute
      //   then they must correspond in nature
      // That is, they should both be lists OR they should both be singles.

      if (isListAttributeMappedToListAttribute(parentProcessDefinition,
        sourceAttribute.getWDOName(), subflowWorkflowProcessDefinition,
        targetAttribute.getWDOName()) == false) {
        return false;
      }

      String fullyQualifiedSourceAttributeName = sourceAttribute.getWDOName()
        + "." + sourceAttribute.getName();

      boolean isActivityInLoop = LoopActivityValidation.isActivityInLoop(subflowActivity);

      // If "Context.Loop" is the source attribute
      //   but we are not in a loop
      if (WDOUtil.isLoopWDOAttribute(fullyQualifiedSourceAttributeName)
        && (isActivityInLoop == false)) {
        return false;
      }

      if (WDOUtil.isListWDOIndex(fullyQualifiedSourceAttributeName)) {
        if (isActivityInLoop == false) {
          return false;
        }

        // Check that the index attribute is Context.Loop
        String indexWDOAttribute = WDOUtil.getIndexFromListWDOName(fullyQualifiedSourceAttributeName);

        if (WDOUtil.isLoopWDOAttribute(indexWDOAttribute) == false) {
          return false;
        }
      }
    } else {
      return false;
    }

    return true;
  }

  /**
   * Checks if the given set of input mappings is compatible in terms of type.
   *
   * @param sourceAttribute
   *          - A valid qualified name of an attribute in the parent workflow
   *          data object
   * @param targetAttribute
   *          - A valid qualified name of an attribute in the subflow workflow
   *          data object
   * @param parentProcessDefinition
   *          - The process definition containing the subflow activity
   * @param subflowProcessDefinition
   *          - The process definition referenced by the subflow activity
   * @return true - if the input mapping references the same type in the parent
   *         and subflow WDO attributes when referencing on input mappings ELSE
   *         false
   */
  public static boolean isInputMappingTypesCompatible(
    final SourceAttribute sourceAttribute,
    final TargetAttribute targetAttribute,
    final ProcessDefinition parentProcessDefinition,
    final ProcessDefinition subflowProcessDefinition) {

    /*
     * If the selected parent/subflow WDO Attribute is null or empty,
     * then we cannot continue any further and validation is therefore false
     */
    if ((targetAttribute == null) || targetAttribute.getName().equals("")
      || targetAttribute.getWDOName().equals("") || (sourceAttribute == null)
      || sourceAttribute.getName().equals("")
      || sourceAttribute.getWDOName().equals("")) {
      return false;
    }

    String sourceWDOName = sourceAttribute.getWDOName();
    WDOAttributeDefinition parentWorkflowDataObjectAttributeMetaData;
    WDOAttributeDefinition subflowWorkflowDataObjectAttributeMetaData;

    // Context_Loop attributes are not looked up in the parent process.

    if (!sourceWDOName.equals("Context_Loop")) {
      // Make sure WDO name is extracted from
      //   a listWDO index attribute
      if (WDOUtil.isListWDOIndex(sourceWDOName)
        || WDOUtil.isParallelActivityListWDOIndex(sourceWDOName)) {
        // Strips an index suffix such as "[...]" so the parent WDO definition is looked up by its
        // base name, for example "Items[Context_Loop.loopCount]" becomes "Items".
        sourceWDOName = sourceWDOName.substring(0, sourceWDOName.indexOf("["));
      }

      parentWorkflowDataObjectAttributeMetaData = WDOUtil.getWDOAttribute(
        parentProcessDefinition, sourceWDOName, sourceAttribute.getName());

      // Attribute must be populated
      //   to know the type and continue
      if (parentWorkflowDataObjectAttributeMetaData == null) {
        return false;
      }
    }

    subflowWorkflowDataObjectAttributeMetaData = WDOUtil.getWDOAttribute(
      subflowProcessDefinition, targetAttribute.getWDOName(),
      targetAttribute.getName());

    // An input mapping is valid only for subflow attributes that exist and are required at
    // enactment.
    if (subflowWorkflowDataObjectAttributeMetaData == null
      || !subflowWorkflowDataObjectAttributeMetaData.getRequiredAtEnactment()) {
      return false;
    }

    // Get the qualified name and convert this to a base type
    final Class<?> subflowAttributeClass = BPOMethodMappingUtil.getWDONameDataType(
      targetAttribute.getWDOName() + "." + targetAttribute.getName(),
      subflowProcessDefinition);

    final Class<?> parentSubflowAttributeClass = BPOMethodMappingUtil.getWDONameDataType(
      sourceAttribute.getWDOName() + "." + sourceAttribute.getName(),
      parentProcessDefinition);

    // For subflow inputs, verify that the type of the parent
    // attribute is assignable to the type of the subflow attribute

    if (BPOMethodMappingUtil.assignableDataTypes(subflowAttributeClass,
      parentSubflowAttributeClass)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Checks if the list attribute being mapped to is another list attribute.
   *
   * @param parentProcessDefinition
   *          - The parent process definition
   * @param parentWDOName
   *          - The name of the parent WDO
   * @param subflowProcessDefinition
   *          - The subflow process definition
   * @param subflowWDOName
   *          - The name of the subflow WDO
   *
   * @return true - if the parent attribute's WDO is a list, and the subflow
   *         attribute's WDO is also a list OR
   *         if the parent attribute's WDO is not a list, and the subflow
   *         attribute's WDO is also not a list OR ELSE the comparison will
   *         fail.
   */
  public static boolean isListAttributeMappedToListAttribute(
    final ProcessDefinition parentProcessDefinition,
    final String parentWDOName,
    final ProcessDefinition subflowProcessDefinition,
    final String subflowWDOName) {

    final boolean parentWDOIsListWDO = WDOUtil.isListWDO(parentProcessDefinition,
      parentWDOName);

    final boolean subflowWDOIsListWDO = WDOUtil.isListWDO(
      subflowProcessDefinition, subflowWDOName);

    // True when both WDOs are lists or both are not.
    return parentWDOIsListWDO == subflowWDOIsListWDO;
  }

  /**
   * Check if the given subflow output mapping is valid for the given subflow
   * activity. For output mappings there is no concept of the mapping being
   * invalid, however since there is a chance that the subflow mapping may be
   * changed after the output mapping has been defined, a call to this function
   * will check that the output mapping still denotes a valid mapping.
   *
   * @param sourceAttribute
   *          - A valid qualified name of an attribute in the subflow workflow
   *          data object
   * @param targetAttribute
   *          - A valid qualified name of an attribute in the parent workflow
   *          data object
   * @param subflowActivity
   *          - The activity holding the subflow being used in the mapping
   * @param subflowProcessDefinition
   *          - The process definition referenced @ subflowActivity
   * @return boolean - true if the output mapping is valid for the given
   *         activityID
   *         false if the output mapping is NOT valid for the given
   *         activityID
   */
  public static boolean isOutputMappingValid(
    final SourceAttribute sourceAttribute,
    final TargetAttribute targetAttribute,
    final SubflowActivity subflowActivity,
    final ProcessDefinition subflowProcessDefinition) {

    if (isOutputMappingTypesCompatible(sourceAttribute, targetAttribute,
      subflowActivity, subflowProcessDefinition) == false) {
      return false;
    }

    // When mapping from a BPO list attribute to a list attribute
    //   then they must correspond in nature
    // That is, they should both be lists OR they should both be singles.

    if (isListAttributeMappedToListAttribute(subflowActivity.getProcess(),
      targetAttribute.getWDOName(), subflowProcessDefinition,
      sourceAttribute.getWDOName()) == false) {
      return false;
    }

    return true;
  }

  /**
   * Checks if the given set of output mappings is compatible in terms of type.
   *
   * @param sourceAttribute
   *          - A valid qualified name of an attribute in the subflow workflow
   *          data object
   * @param targetAttribute
   *          - A valid qualified name of an attribute in the parent workflow
   *          data object
   * @param subflowActivity
   *          - The activity holding the subflow being used in the mapping
   * @param subflowProcessDefinition
   *          - The process definition referenced @ subflowActivity
   * @return true - if the output mapping references the same type in the parent
   *         and subflow WDO attributes when referencing on output mappings ELSE
   *         false
   */
  public static boolean isOutputMappingTypesCompatible(
    final SourceAttribute sourceAttribute,
    final TargetAttribute targetAttribute,
    final SubflowActivity subflowActivity,
    final ProcessDefinition subflowProcessDefinition) {
    /*
     * If the subflow to which the parent is linked is not synchronous, then
     * the output mapping is invalid.
     */
    if (subflowActivity.getSubflow().getIsSubflowSynchronous() == false) {
      return false;
    }

    /*
     * If the selected parent/subflow WDO Attribute is null or empty,
     * then we cannot continue any further and validation is therefore false
     */
    if ((targetAttribute == null) || targetAttribute.getName().equals("")
      || targetAttribute.getWDOName().equals("") || (sourceAttribute == null)
      || sourceAttribute.getName().equals("")
      || sourceAttribute.getWDOName().equals("")) {
      return false;
    }

    WDOAttributeDefinition parentWorkflowDataObjectAttributeMetaData;
    WDOAttributeDefinition subflowWorkflowDataObjectAttributeMetaData;
    // Fetch the definition of the parent attribute
    parentWorkflowDataObjectAttributeMetaData = WDOUtil.getWDOAttribute(
      subflowActivity.getProcess(), targetAttribute.getWDOName(),
      targetAttribute.getName());
    /* Cannot map an output to a parent Constant WDO Attribute. */

    if ((parentWorkflowDataObjectAttributeMetaData == null)
      || (parentWorkflowDataObjectAttributeMetaData.getConstantValue() != null)) {
      return false;
    }

    subflowWorkflowDataObjectAttributeMetaData = WDOUtil.getWDOAttribute(
      subflowProcessDefinition, sourceAttribute.getWDOName(),
      sourceAttribute.getName());

    if (subflowWorkflowDataObjectAttributeMetaData == null) {
      return false;
    }

    final Class<?> subflowAttributeClass = BPOMethodMappingUtil.getWDONameDataType(
      sourceAttribute.getWDOName() + "." + sourceAttribute.getName(),
      subflowProcessDefinition);

    final Class<?> parentSubflowAttributeClass = BPOMethodMappingUtil.getWDONameDataType(
      targetAttribute.getWDOName() + "." + targetAttribute.getName(),
      subflowActivity.getProcess());

    // For subflow outputs, verify that the type of the subflow
    // attribute is assignable to the type of the parent attribute
    if (BPOMethodMappingUtil.assignableDataTypes(parentSubflowAttributeClass,
      subflowAttributeClass)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Checks that the input mappings of a subflow activity can be refreshed,
   * failing if the subflow requires no enactment mappings and none exist.
   */
  public static void readSubflowInputMappingsForRefresh(
    SubflowInputMappingRefreshDetails refreshDetails) throws AppException {
    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      refreshDetails.processID, refreshDetails.processVersionNo, false);

    if (processDefinition.getReleased() == true) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    final SubflowActivity subflowActivity = (SubflowActivity) processDefinition.getActivity(refreshDetails.activityID);

    if (subflowActivity.getSubflow() == null) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_SUBFLOW_PROCESS_NOT_DEFINED_FOR_ACTIVITY);
    }

    final String processName = subflowActivity.getSubflow().getProcessDefinitionReference();

    long subflowProcessID = workflowModelLoader.readProcessDefinitionId(processName);

    ProcessDefinition subflowProcessDefinition = workflowModelLoader.readProcessDefinition(
      subflowProcessID, false);

    final SubflowInputMappings inputMappings = subflowActivity.getSubflowInputMappings();

    List<QualifiedWDOAttributeName> wdoAttributesRequiredAtEnactmentList = subflowProcessDefinition.getWDOAttributesRequiredAtEnactment();

    // Refresh is refused only when there is nothing to add and nothing to remove: the subflow
    // requires no enactment attributes and the activity has no input mappings.
    if ((wdoAttributesRequiredAtEnactmentList == null)
      || (wdoAttributesRequiredAtEnactmentList.size() == 0)) {
      if ((inputMappings == null)
        || (inputMappings.getWDOMappings() == null)
        || (inputMappings.getWDOMappings().size() == 0)) {
        throw new AppException(
          PROCESSDEFINITIONTOOL.ID_NO_ENACTMENT_MAPPINGS_REQUIRED_FOR_SUBFLOW_PROCESS);
      }
    }
  }

  /**
   * Returns the attributes of the given process that are required at
   * enactment, as target attributes.
   */
  public static List<TargetAttribute> getSubflowWDOAttributesRequiredForEnactment(
    final long subflowProcessID) {
    // Collects every (WDO name, attribute name) pair flagged as required at enactment, across all
    // WDOs of the process read by identifier; the result is empty, never null, when the process
    // has no WDOs.
    List<TargetAttribute> attributesRequiredForEnactment = new ArrayList<TargetAttribute>();
    final WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    final ProcessDefinition processDefinition = workflowModelLoader.readProcessDefinition(
      subflowProcessID, false);

    final List<WDODefinition> workflowDataObjects = processDefinition.getWDOs();

    if (workflowDataObjects == null) {
      return attributesRequiredForEnactment;
    }

    int numberOfWorkflowDataObjects = workflowDataObjects.size();

    for (int i = 0; i < numberOfWorkflowDataObjects; i++) {
      final WDODefinition wdoDefinition = workflowDataObjects.get(i);
      final List<WDOAttributeDefinition> attributes = wdoDefinition.getAttributes();
      final int numberOfAttributes = wdoDefinition.getAttributes().size();

      for (int j = 0; j < numberOfAttributes; j++) {
        final WDOAttributeDefinition attribute = attributes.get(j);

        if (attribute.getRequiredAtEnactment() == true) {
          final TargetAttribute targetAttribute = new TargetAttribute();

          targetAttribute.setWDOName(wdoDefinition.getName());
          targetAttribute.setName(attribute.getName());
          attributesRequiredForEnactment.add(targetAttribute);
        }
      }
    }

    return attributesRequiredForEnactment;
  }

  /**
   * Finds the mapping whose target attribute has the given qualified name.
   *
   * @param wdoMappingsList
   *          - The mappings involved in the subflow activity
   * @param targetWDOAttributeName
   *          - The qualified name of the target attribute to look for
   * @return the first matching mapping, or null if there is none
   */
  private static Mapping getWDOMappingWithTargetName(
    final List<Mapping> wdoMappingsList, final String targetWDOAttributeName) {
    // Kept as null and returned when no mapping matches, including when the list itself is null.
    final Mapping wdoMappingResult = null;
    int wdoMappingsListSize = 0;

    if (wdoMappingsList != null) {
      wdoMappingsListSize = wdoMappingsList.size();
    }

    for (int i = 0; i < wdoMappingsListSize; i++) {
      final Mapping wdoMapping = wdoMappingsList.get(i);
      final TargetAttribute subflowAttribute = wdoMapping.getTargetAttribute();
      final String fullWDOAttributeName = subflowAttribute.getWDOName() + "."
        + subflowAttribute.getName();

      // Names are compared as "WDOName.attributeName", so callers must pass the name without any
      // list WDO prefix; the first match wins.
      if (targetWDOAttributeName.equals(fullWDOAttributeName)) {
        return wdoMapping;
      }
    }

    return wdoMappingResult;
  }

  /**
   * Keeps only the mappings whose subflow attribute is still required at
   * enactment, and adds an empty mapping for every attribute requiring
   * enactment in the sub process that has no mapping yet.
   *
   * @param subflowInputMappings
   *          - The input mappings of the subflow activity
   * @param processDefinition
   *          - The subflow process definition
   */
  private static List<Mapping> synchronizeMappingsListWithLatest(
    SubflowInputMappings subflowInputMappings,
    ProcessDefinition processDefinition) {
    // Builds a fresh list in two passes: first the existing mappings whose target is still
    // required at enactment, in their original order, then one empty mapping per required
    // attribute not yet covered.
    ArrayList<Mapping> latestWDOMappingsList = new ArrayList<Mapping>();
    Mapping wdoMapping;
    TargetAttribute subflowAttribute;
    int wdoMappingsListSize = 0;

    final List<Mapping> wdoMappingsList = subflowInputMappings.getWDOMappings();

    if (wdoMappingsList != null) {
      wdoMappingsListSize = wdoMappingsList.size();
    }

    for (int i = 0; i < wdoMappingsListSize; i++) {
      wdoMapping = wdoMappingsList.get(i);
      subflowAttribute = wdoMapping.getTargetAttribute();

      // Is the attribute in the mapping also in the current enactment list?
      // If it's required at enactment, store the mapping in the new WDOMappings
      // list
      if (enactmentListContainsAttribute(processDefinition, subflowAttribute)) {
        latestWDOMappingsList.add(wdoMapping);
      }
    }

    // Iterate over the latest attributes to map from the subflow and make sure
    // all attributes required for enactment have a mapping
    // If there is a new attribute without a mapping, add it
    List<WDODefinition> wdoEnactmentList = processDefinition.getWDOs();

    if (wdoEnactmentList != null) {
      for (Iterator<WDODefinition> i = wdoEnactmentList.iterator(); i.hasNext();) {
        WDODefinition wdoMetaData = i.next();

        List<WDOAttributeDefinition> wdoAttributeList = wdoMetaData.getAttributes();
        int wdoAttributeListSize = 0;

        if (wdoAttributeList != null) {
          wdoAttributeListSize = wdoAttributeList.size();
        }

        for (int j = 0; j < wdoAttributeListSize; j++) {
          WDOAttributeDefinition wdoAttributeMetaData = wdoAttributeList.get(j);

          // Coverage is decided by WDO name and attribute name, so a required attribute is
          // treated as mapped only when a retained mapping targets that attribute of that WDO.
          if ((wdoAttributeMetaData.getRequiredAtEnactment() == true)
            && (targetListContainsAttribute(latestWDOMappingsList,
              wdoAttributeMetaData) == false)) {
            subflowAttribute = new TargetAttribute();
            subflowAttribute.setWDOName(wdoMetaData.getName());
            subflowAttribute.setName(wdoAttributeMetaData.getName());

            // The added mapping has a target but no source attribute; listing shows it with no
            // parent attribute and marks it invalid until a parent attribute is chosen.
            Mapping newWDOMapping = new Mapping();
            newWDOMapping.setTargetAttribute(subflowAttribute);

            latestWDOMappingsList.add(newWDOMapping);
          }
        }
      }
    }

    return latestWDOMappingsList;
  }

  /**
   * Checks to see if an attribute is part of the enactment
   *
   * @param processDefinition
   *          - The subflow process definition
   * @param subflowAttribute
   *          - The attribute to find in the subflow's enactment list
   */
  private static boolean enactmentListContainsAttribute(
    ProcessDefinition processDefinition, TargetAttribute subflowAttribute) {
    WDOAttributeDefinition wdoAttributeDefinition = WDOUtil.getWDOAttribute(
      processDefinition, subflowAttribute.getWDOName(),
      subflowAttribute.getName());

    if ((wdoAttributeDefinition != null)
      && (wdoAttributeDefinition.getRequiredAtEnactment() == true)) {
      return true;
    }

    return false;
  }

  /**
   * Checks to see if an attribute is part of the mapping
   *
   * @param latestWDOMappingsList
   *          - The subflow attributes mapped from
   * @param wdoAttributeDefinition
   *          - Subflow process definition wdo attribute being checked
   */
  private static boolean targetListContainsAttribute(
    List<Mapping> latestWDOMappingsList,
    WDOAttributeDefinition wdoAttributeDefinition) {
    boolean result = false;

    for (Iterator<Mapping> i = latestWDOMappingsList.iterator(); i.hasNext();) {
      Mapping wdoMapping = i.next();

      TargetAttribute wdoMappingAttributeID = wdoMapping.getTargetAttribute();

      String wdoAttributeMetaDataID = wdoAttributeDefinition.getName();

      // Compares both the WDO name and the attribute name.
      if (wdoMappingAttributeID.getName().equals(wdoAttributeMetaDataID)
        && wdoMappingAttributeID.getWDOName().equals(
          wdoAttributeDefinition.getWorkflowDataObject().getName())) {
        result = true;
        break;
      }
    }

    return result;
  }

}
