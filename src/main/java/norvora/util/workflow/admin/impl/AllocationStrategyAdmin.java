package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.impl.CERClass;
import norvora.util.internal.workflow.impl.CERClassAttribute;
import norvora.util.internal.workflow.impl.CERRuleset;
import norvora.util.internal.workflow.impl.CERSetUtil;
import norvora.util.internal.workflow.impl.DynamicItemGroup;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.CERClassMapping;
import norvora.util.internal.workflow.metadata.impl.CERClassTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.CERSetMappings;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.FunctionMappings;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RDOMapping;
import norvora.util.internal.workflow.metadata.impl.RDOTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.SourceAttribute;
import norvora.util.message.CatEntry;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.rules.ItemBase;
import norvora.util.rules.editor.Editor;
import norvora.util.rules.editor.data.DataItem;
import norvora.util.rules.editor.data.RDO;
import norvora.util.type.StringList;
import norvora.util.workflow.struct.AllocationCERInputMappingCreateDetails;
import norvora.util.workflow.struct.AllocationCERInputMappingCreateDetailsList;
import norvora.util.workflow.struct.AllocationCERSetDetails;
import norvora.util.workflow.struct.AllocationCERSetMappingDetails;
import norvora.util.workflow.struct.AllocationCERSetMappingDetailsList;
import norvora.util.workflow.struct.AllocationFunctionDetails;
import norvora.util.workflow.struct.AllocationFunctionMappingModifyDetails;
import norvora.util.workflow.struct.AllocationFunctionMappingReadForModifyKey;
import norvora.util.workflow.struct.AllocationModifyDetails;
import norvora.util.workflow.struct.AllocationReadDetails;
import norvora.util.workflow.struct.AllocationReadForModifyDetails;
import norvora.util.workflow.struct.AllocationRuleDetails;
import norvora.util.workflow.struct.AllocationRuleInputMappingCreateDetails;
import norvora.util.workflow.struct.AllocationRuleKey;
import norvora.util.workflow.struct.AllocationRuleMappingDetails;
import norvora.util.workflow.struct.AllocationRuleMappingDetailsList;
import norvora.util.workflow.struct.AllocationStrategyReadKey;
import norvora.util.workflow.struct.AllocationTargetReadDetails;
import norvora.util.workflow.struct.BPOMethodMappingDetails;
import norvora.util.workflow.struct.CERClassAttributeList;
import norvora.util.workflow.struct.CERClassKey;
import norvora.util.workflow.struct.CERSetClassName;
import norvora.util.workflow.struct.CERSetClassNameList;
import norvora.util.workflow.struct.CERSetDetails;
import norvora.util.workflow.struct.CERSetDetailsList;
import norvora.util.workflow.struct.CERSetIdentifier;
import norvora.util.workflow.struct.CERSetInputMappingModifyDetails;
import norvora.util.workflow.struct.CERSetNonPrimaryClassNameList;
import norvora.util.workflow.struct.CERSetPrimaryClassNameList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.OptimisticLockingDetails;
import norvora.util.workflow.struct.RDOKey;
import norvora.util.workflow.struct.RefreshAllocationCERInputParametersKey;
import norvora.util.workflow.struct.RefreshAllocationFunctionInputParametersKey;
import norvora.util.workflow.struct.RuleInputMappingDeleteDetail;
import norvora.util.workflow.struct.RuleInputMappingDetails;
import norvora.util.workflow.struct.RuleInputMappingForModifyDetails;
import norvora.util.workflow.struct.RuleInputMappingModifyDetails;
import norvora.util.workflow.struct.RuleSetIdentifier;
import norvora.util.workflow.struct.RuleSetRDOName;
import norvora.util.workflow.struct.RuleSetRDONameList;
import norvora.util.workflow.struct.RulesDataObjectAttribute;
import norvora.util.workflow.struct.RulesDataObjectAttributeList;
import norvora.util.workflow.struct.RulesSetDetailsList;
import norvora.util.workflow.struct.SelectCERRuleClassesDetails;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;
import norvora.workflow.codetable.CERRULECLASSATTRIBUTETYPE;
import norvora.workflow.message.DEFINITIONTOOL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the AllocationStrategy admin API. Implements operations to
 * read an allocation strategy and to modify an allocation strategy.
 * <p>
 * The user may be allocated to an activity by target, custom function, cer
 * set, or rule.
 * <p>
 * The AllocationStrategy admin API establishes what type the user allocation
 * should be and what the target, custom function, cer set, or rule is. To enable
 * custom functions, rules and cer sets, mapping operations are provided.
 * <p>
 * The modify operation will act as an upsert operation: if an allocation
 * strategy does not exist it will be created with the values supplied, else
 * it will be updated with the values supplied.
 */
public final class AllocationStrategyAdmin  {

  /**
   * Private constructor; this class only has static methods.
   */
  private AllocationStrategyAdmin() {
  }

  /**
   * Read the allocation strategy of an activity.
   *
   * @param allocationStrategyReadKey Contains the process definition ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   * @return AllocationReadDetails containing the allocation strategy type of any
   * defined allocation strategy on the activity identified.
   */
  public static AllocationReadDetails readAllocationStrategy(
    AllocationStrategyReadKey allocationStrategyReadKey) {

    // This must not throw if a strategy is not defined for the activity -
    // an empty type is returned instead,

    AllocationReadDetails allocationDetails =
      new AllocationReadDetails();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        allocationStrategyReadKey.processID,
        allocationStrategyReadKey.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(allocationStrategyReadKey.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(
        activity, allocationStrategyReadKey.strategyParent,
        allocationStrategyReadKey.reminderID);

    // The activity must exist. A missing strategy leaves the type empty instead of throwing.
    if (allocationStrategy != null) {
      allocationDetails.allocationStrategyType =
        CodeTableConverter.getAllocationStrategyCode(
          allocationStrategy.getType());
    }

    return allocationDetails;
  }

  /**
   * Read an allocation strategy defined on an activity for modify.
   *
   * @param allocationStrategyReadKey Contains the process ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   * @return AllocationReadForModifyDetails details listing the allocation
   * strategy details for the activity identified.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static AllocationReadForModifyDetails readAllocationStrategyForModify(
    AllocationStrategyReadKey allocationStrategyReadKey)
    throws AppException, InformationalException {

    AllocationReadForModifyDetails allocationDetails =
      new AllocationReadForModifyDetails();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        allocationStrategyReadKey.processID,
        allocationStrategyReadKey.processVersionNo, false);

    // A released definition cannot be changed, so its read for modify is refused.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(allocationStrategyReadKey.activityID);

    allocationDetails.activityName = activity.getNameForUserLocale();

    allocationDetails.versionNo = processDefinition.getVersionNo();

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, allocationStrategyReadKey.strategyParent,
        allocationStrategyReadKey.reminderID);

    // A strategy without an identifier or type string returns only the activity name and version,
    // with no type.
    if (allocationStrategy == null
      || StringUtil.isNullOrEmpty(allocationStrategy.getIdentifier())
      || StringUtil.isNullOrEmpty(
        allocationStrategy.getAllocationTypeAsString())) {
      return allocationDetails;
    }

    allocationDetails.allocationStrategyType =
      CodeTableConverter.getAllocationStrategyCode(
        allocationStrategy.getType());

    String allocationStrategyType =
      allocationStrategy.getAllocationTypeAsString();

    if (allocationStrategyType.equals("target")) {
      allocationDetails.allocationStrategyValue =
        allocationStrategy.getIdentifier();
      allocationDetails.allocationStrategyDisplayValue =
        allocationStrategy.getIdentifier();
    } else if (allocationStrategyType.equals("function")) {
      allocationDetails.allocationStrategyValue =
        allocationStrategy.getIdentifier();
      allocationDetails.allocationStrategyDisplayValue =
        allocationStrategy.getIdentifier();
    } else if (allocationStrategyType.equals("norvora express rule")) {
      CERSetUtil cerSetUtilObj = new CERSetUtil();
      allocationDetails.allocationStrategyValue =
        allocationStrategy.getIdentifier();
      allocationDetails.allocationStrategyDisplayValue =
        allocationStrategy.getIdentifier();

      // Add info message if specified CER rule set identifier does not exist.
      if (!cerSetUtilObj.isCERSetExists(allocationStrategy.getIdentifier())) {
        List<String> argList = new ArrayList<String>();
        argList.add(allocationStrategy.getIdentifier());
        InformationalMessage infoMessage =
          AdminUtil.assembleInformational(
            DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND, "", argList);
        allocationDetails.dtls.dtls.add(infoMessage);
      }
    } else if (allocationStrategyType.equals("rule")) {
      allocationDetails.allocationStrategyValue =
        allocationStrategy.getIdentifier();
      allocationDetails.allocationStrategyDisplayValue =
        AdminUtil.getRuleSetName(allocationStrategy.getIdentifier());
      // An empty rule set name means the identifier does not resolve to a rule set.
      if (StringUtil.isNullOrEmpty(
        allocationDetails.allocationStrategyDisplayValue)) {
        InformationalMessage infoMessg =
          AdminUtil.assembleInformational(
            PROCESSDEFINITIONTOOL.ID_RULE_SET_NOT_FOUND,
            allocationDetails.activityName);
        allocationDetails.dtls.dtls.add(infoMessg);
      }
    }

    return allocationDetails;
  }

  /**
   * Modify an allocation strategy of an activity. This will create the
   * allocation strategy if none is defined, otherwise it will update the
   * existing details. If the type and value are unchanged, the existing
   * mappings are kept.
   *
   * @param allocationDetails Contains the process ID, process definition
   * version, activity ID, reminder ID, allocation strategy type, allocation
   * strategy value and strategy parent parameters.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static void modifyAllocationStrategy(
    AllocationModifyDetails allocationDetails)
    throws AppException, InformationalException {

    // Throw exception if no allocation strategy type supplied, without it
    // we don't know how to read in the value.

    if (StringUtil.isNullOrEmpty(allocationDetails.allocationStrategyType)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_NO_ALLOCATION_TYPE_SUPPLIED);
    }

    // This stays true unless an existing strategy already has the same type and value. In that
    // case the type-specific update is skipped and the mappings are kept.
    boolean allocationStrategyDetailsModified = true;

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(allocationDetails.processID,
        allocationDetails.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(allocationDetails.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, allocationDetails.strategyParent,
        allocationDetails.reminderID);

    // Perform an upsert, if an allocation strategy is not found then create one
    // otherwise update any existing strategy.

    if (allocationStrategy == null) {
      // A newly created strategy has no type yet, so the unchanged check does not apply and the
      // details are always treated as modified.
      allocationStrategy =
        createAllocationStrategy(
          activity, allocationDetails.strategyParent,
          allocationDetails.reminderID);
    } else if (allocationStrategy.getType() != null
      && allocationStrategy.getType().equals(
        CodeTableConverter.getAllocationStrategy(
          allocationDetails.allocationStrategyType))
      && allocationStrategy.getIdentifier().equals(
        allocationDetails.allocationStrategyValue)) {
      // Check if anything has changed
      allocationStrategyDetailsModified = false;
    }

    // Set the type, this may have changed..
    allocationStrategy.setType(
      CodeTableConverter.getAllocationStrategy(
        allocationDetails.allocationStrategyType));

    // The string form of the new type drives the branches below. The literals "target",
    // "function", "norvora express rule" and "rule" must match what getAllocationTypeAsString
    // returns.
    String allocationType = allocationStrategy.getAllocationTypeAsString();

    // A value must be supplied for the selected allocation type.

    if (StringUtil.isNullOrEmpty(
      allocationDetails.allocationStrategyValue)) {
      AppException appEx =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_NO_ALLOCATION_STRATEGY_DEFINED_FOR_SELECTED_TYPE);
      appEx.arg(allocationType);
      throw appEx;
    }

    // If the allocation strategy is a Java function, check the validity of
    // the interface and method name specified.

    if (allocationType.equals("function")) {

      String interfaceName =
        BPOMethodUtil.getInterfaceName(allocationDetails.allocationStrategyValue);

      String methodName =
        BPOMethodUtil.getMethodName(allocationDetails.allocationStrategyValue);

      BPOMethodUtil.checkInterfaceAndMethodNameAreValid(
        interfaceName, methodName);
    }

    if (allocationStrategyDetailsModified) {
     // A target has no inputs, so function and rule mappings are cleared. CER set mappings are not
     // cleared in this branch.
     if (allocationType.equals("target")) {
        allocationStrategy.setIdentifier(
          allocationDetails.allocationStrategyValue);

        // Remove any mappings that have been created.
        allocationStrategy.setFunctionMappings(null);
        allocationStrategy.setRulesetMappings(null);
      } else if (allocationType.equals("function")) {
        modifyFunctionAllocationStrategy(allocationDetails, allocationStrategy);
      } else if (allocationType.equals("norvora express rule")) {
        modifyCERSetAllocationStrategy(allocationDetails, allocationStrategy);
      } else if (allocationType.equals("rule")) {
        modifyRuleSetAllocationStrategy(allocationDetails, allocationStrategy);
      }
    }

    // The caller's version number is set before the update, so the loader can detect a concurrent
    // change.
    processDefinition.setVersionNo(allocationDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Read the target allocation for a defined allocation strategy. This will be
   * the type and the target.
   *
   * @param allocationStrategyReadKey Contains the process definition ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   * @return AllocationTargetReadDetails containing the activity name, the
   * allocation strategy type and the target ID.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static AllocationTargetReadDetails readTargetAllocationStrategy(
    AllocationStrategyReadKey allocationStrategyReadKey)
    throws AppException, InformationalException {

    AllocationTargetReadDetails allocationTargetReadDetails =
      new AllocationTargetReadDetails();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        allocationStrategyReadKey.processID,
        allocationStrategyReadKey.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(allocationStrategyReadKey.activityID);

    allocationTargetReadDetails.activityName = activity.getNameForUserLocale();

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, allocationStrategyReadKey.strategyParent,
        allocationStrategyReadKey.reminderID);

    if (allocationStrategy == null) {
      return allocationTargetReadDetails;
    }

    AllocationStrategy.AllocationType type = allocationStrategy.getType();
    allocationTargetReadDetails.allocationStrategyType =
      CodeTableConverter.getAllocationStrategyCode(type);

    allocationTargetReadDetails.allocationTargetID =
      allocationStrategy.getIdentifier();

    return allocationTargetReadDetails;
  }

  /**
   * Read the Java function allocation for a defined allocation strategy. This
   * will be the type FUNCTION, the function name and details of the inputs
   * including type. This operation will check the BPO class and method and
   * will return any informational error if the class is now not available on
   * the classpath.
   *
   * @param allocationStrategyReadKey Contains the process definition ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   * @return AllocationFunctionDetails containing any defined or now required
   * mapping. This will contain informational message if the lookup of the java
   * resources fails or the mappings are no longer valid.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static AllocationFunctionDetails readFunctionAllocationStrategy(
    AllocationStrategyReadKey allocationStrategyReadKey)
    throws AppException, InformationalException {

    AllocationFunctionDetails allocationFunctionDetails =
      new AllocationFunctionDetails();

    List<InformationalMessage> informationalMessages =
      new ArrayList<InformationalMessage>();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        allocationStrategyReadKey.processID,
        allocationStrategyReadKey.processVersionNo, false);

    allocationFunctionDetails.versionNo = processDefinition.getVersionNo();

    Activity activity =
      processDefinition.getActivity(allocationStrategyReadKey.activityID);

    allocationFunctionDetails.activityName = activity.getNameForUserLocale();

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, allocationStrategyReadKey.strategyParent,
        allocationStrategyReadKey.reminderID);

    if (allocationStrategy == null) {
      return allocationFunctionDetails;
    }

    AllocationStrategy.AllocationType type = allocationStrategy.getType();

    allocationFunctionDetails.allocationStrategyType =
      CodeTableConverter.getAllocationStrategyCode(type);

    // Get the value of the allocation strategy specified
    String interfaceName =
      BPOMethodUtil.getInterfaceName(allocationStrategy.getIdentifier());

    String methodName =
      BPOMethodUtil.getMethodName(allocationStrategy.getIdentifier());

    allocationFunctionDetails.functionName =
      allocationStrategy.getIdentifier();

    BPOMapping bpoMapping = new BPOMapping();
    bpoMapping.setInterfaceName(interfaceName);
    bpoMapping.setMethodName(methodName);

    // If the BPO method cannot be resolved, only the messages are returned, with no mapping
    // details, since the parameters cannot be read.
    informationalMessages = BPOMethodUtil.validateBPOMethod(bpoMapping);

    // The earlier empty list is replaced, so this test covers only the method validation messages.
    if (!informationalMessages.isEmpty()) {
      allocationFunctionDetails.info.dtls.addAll(informationalMessages);
      return allocationFunctionDetails;
    }

    // Get the function mappings specified.
    String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesForMethod(
        allocationFunctionDetails.functionName);

    FunctionMappings classpathFunctionMappings =
      BPOMethodMappingUtil.getAllocationStrategyFunctionMappings(
        interfaceName, methodName, parameterTypeNames);

    // Get the existing list of formal parameters in the mappings
    FunctionMappings metadataFunctionMappings =
      allocationStrategy.getFunctionMappings();

    List<FormalParameter> metadataFunctionMappingsFormalParameters =
      new ArrayList<FormalParameter>();

    if (metadataFunctionMappings != null) {
      metadataFunctionMappingsFormalParameters =
        metadataFunctionMappings.getFormalParameters();

    }

    // Now we have all the input parameters for the method, let's build the
    // mapping details for each of the input parameters - their inherited type
    // plus their respective mapping info (if available)
    allocationFunctionDetails.dtls.addAll(
      BPOMethodMappingUtil.getParameterMappingDetails(activity,
        allocationFunctionDetails.functionName,
        parameterTypeNames, metadataFunctionMappingsFormalParameters,
        classpathFunctionMappings.getFormalParameters()));

    // Check if the inputs stored in the metadata match the BPO
    // definition inputs as specified in the BPO.

    informationalMessages =
      BPOMethodMappingUtil.validateBPOInputMappings(
        metadataFunctionMappingsFormalParameters,
        classpathFunctionMappings.getFormalParameters(),
        allocationFunctionDetails.dtls,
        allocationFunctionDetails.functionName);

    if (!informationalMessages.isEmpty()) {
      allocationFunctionDetails.info.dtls.addAll(informationalMessages);
    }

    // Without parameters there is nothing to re-target, so the list update is skipped.
    if (allocationFunctionDetails.dtls.isEmpty()) {
      return allocationFunctionDetails;
    }

    // Now check the list mappings to see if other list WDOs are available as
    // a target for a list mapping.
    List<BPOMethodMappingDetails> updatedMappings =
      BPOMethodMappingUtil.updateListStructAttributeInInputMapping(
        processDefinition, allocationFunctionDetails.dtls, parameterTypeNames);

    // Removing all elements empties dtls in place before the updated mappings are added, so the
    // result holds only the updated mapping details.
    allocationFunctionDetails.dtls.removeAll(
      allocationFunctionDetails.dtls);

    allocationFunctionDetails.dtls.addAll(updatedMappings);

    return allocationFunctionDetails;
  }

  /**
   * Read the Rule allocation for a defined allocation strategy. This
   * will be the type RULE, the rule set name, and the input mappings.
   * This operation will lookup the rule set name from the rule set identifier
   * and assemble rule mappings and informational messages accordingly.
   *
   * @param allocationRuleKey Contains the process definition ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   * @return AllocationRuleDetails containing the rule set details for this
   * allocation strategy. This may contain an informational message if the
   * rule set cannot be found.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static AllocationRuleDetails readRuleAllocationStrategy(
    AllocationRuleKey allocationRuleKey)
    throws InformationalException, AppException {

    AllocationRuleDetails allocationRuleDetails =
      new AllocationRuleDetails();

    Class<?> wdoAttributeTypeClass = null;

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(allocationRuleKey.processID,
        allocationRuleKey.processVersionNo, false);

    allocationRuleDetails.versionNo = processDefinition.getVersionNo();

    Activity activity =
      processDefinition.getActivity(allocationRuleKey.activityID);

    allocationRuleDetails.activityName = activity.getNameForUserLocale();

    allocationRuleDetails.filterType =
      AdminUtil.getFilterType(activity, false, true, true, false);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, allocationRuleKey.strategyParent,
        allocationRuleKey.reminderID);

    // Get the ruleSetName from the allocation strategy identifier
    allocationRuleDetails.ruleSetName =
      AdminUtil.getRuleSetName(allocationStrategy.getIdentifier());

    allocationRuleDetails.allocationStrategyType =
      CodeTableConverter.getAllocationStrategyCode(
        allocationStrategy.getType());

    allocationRuleDetails.ruleSetID = allocationStrategy.getIdentifier();

    // If null then return with informationals - the ruleSet does not exist..
    if (StringUtil.isNullOrEmpty(allocationRuleDetails.ruleSetName)) {
      InformationalMessage infoMessg =
        AdminUtil.assembleInformational(PROCESSDEFINITIONTOOL.ID_RULE_SET_NOT_FOUND,
          allocationRuleDetails.activityName);

      allocationRuleDetails.informational.dtls.add(infoMessg);
      return allocationRuleDetails;
    }

    List<RDOMapping> rulesetMappings =
      allocationStrategy.getRulesetMappings();

    // Construct the allocation rule mapping details for returning.
    AllocationRuleMappingDetailsList allocationRuleMappingDetailsList =
      new AllocationRuleMappingDetailsList();

    if (rulesetMappings != null) {
      Iterator<RDOMapping> rulesetMappingsIterator =
        rulesetMappings.iterator();

      while (rulesetMappingsIterator.hasNext()) {
        RDOMapping mapping =
          rulesetMappingsIterator.next();

        AllocationRuleMappingDetails allocationRuleMappingDetails =
          new AllocationRuleMappingDetails();

        RDOTargetAttribute targetAttr =
          mapping.getRdoTargetAttribute();

        SourceAttribute sourceAttribute =
          mapping.getSourceAttribute();

        allocationRuleMappingDetails.rdoAttribute =
          targetAttr.getRDOName() + "." + targetAttr.getName();

        allocationRuleMappingDetails.wdoAttribute =
          sourceAttribute.getWDOName() + "." + sourceAttribute.getName();

        // Set the data type of the wdo attribute mapped
        String contextTaskString = "Context_Task.taskID";

        // The task ID of the context WDO is treated as a long, so decision and manual activities
        // can map it to a task.
        if (((activity instanceof ManualActivity)
          || (activity instanceof DecisionActivity))
          && allocationRuleMappingDetails.wdoAttribute.equals(
            contextTaskString)) {
          String fieldType = "INT64";
          wdoAttributeTypeClass =
            MappingConstants.getDomainToPrimitive(fieldType);
        } else {
          wdoAttributeTypeClass =
            WDOUtil.getWDOAttributeDataTypeClass(
              allocationRuleMappingDetails.wdoAttribute, processDefinition);
        }

        // A mapping is valid if the data type is available for both sides,
        // the WDO attribute is assignable to the RDO attribute and the RDO
        // attribute is in the rule set.
        Class<?> rdoAttributeTypeClass =
          AdminUtil.getRDOAttributeDataType(
            allocationRuleMappingDetails.rdoAttribute);

        // The RDO type is computed even when the WDO type is null. The domain type below can then
        // be looked up for a null class.
        if (rdoAttributeTypeClass == null
          || wdoAttributeTypeClass == null
          || !(BPOMethodMappingUtil.assignableDataTypes(rdoAttributeTypeClass,
          wdoAttributeTypeClass)
          && AdminUtil.rdoAttributeInRuleSet(
            targetAttr, allocationStrategy.getIdentifier()))) {

          allocationRuleMappingDetails.valid = false;

        } else {
          allocationRuleMappingDetails.valid = true;
        }

        // Set the domain type of the RDO attribute
        allocationRuleMappingDetails.type =
          TypeMapper.getDomainTypeForPrimitiveType(rdoAttributeTypeClass);

        // A missing domain type is sent as an empty string, not null.
        if (allocationRuleMappingDetails.type == null) {
          allocationRuleMappingDetails.type = "";
        }

        allocationRuleMappingDetailsList.dtls.add(allocationRuleMappingDetails);
      }
    }

    allocationRuleDetails.mapping = allocationRuleMappingDetailsList;

    return allocationRuleDetails;
  }

  /**
   * Check if the underlying BPO method for refreshing the function allocation
   * strategy is still available on the java classpath. This will throw an
   * exception if the process definition is released, if the BPO interface or
   * method cannot be found or if no BPO is specified on the allocation strategy.
   *
   * @param refreshKey Contains the process definition ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   * @throws AppException Generic applicative exception for missing resources.
   */
  public static void checkBPOMethodSetForRefreshParameters(
    RefreshAllocationFunctionInputParametersKey refreshKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(refreshKey.processID,
        refreshKey.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    Activity activity = processDefinition.getActivity(refreshKey.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, refreshKey.strategyParent,
        refreshKey.reminderID);

    // Throw Exception if no BPO specified
    if (allocationStrategy == null
      || allocationStrategy.getIdentifier() == null
      || allocationStrategy.getFunctionMappings() == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_REFRESH_INPUT_PARAMETERS_BPO_NOT_SPECIFIED);
    }

    String interfaceName =
      BPOMethodUtil.getInterfaceName(allocationStrategy.getIdentifier());
    String methodName =
      BPOMethodUtil.getMethodName(allocationStrategy.getIdentifier());

    // Throw an exception if interface and method names are not specified
    if (StringUtil.isNullOrEmpty(interfaceName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_INTERFACE_NAME_FOR_ALLOCATION_STRATEGY_NOT_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(methodName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NAME_FOR_ALLOCATION_STRATEGY_NOT_SPECIFIED);
    }

    // Throw an exception if BPO class is not on classpath
    Class<?> bpoClass = BPOMethodUtil.isClassOnClasspath(interfaceName);

    if (bpoClass == null) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_ALLOCATION_STRATEGY_INPUT_MAPPINGS_BPO_NOT_ON_CLASSPATH);
    }

    if (!BPOMethodUtil.isClassAnInterface(bpoClass)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_ALLOCATION_STRATEGY_INPUT_MAPPINGS_BPO_NOT_INTERFACE);
    }

    if (!BPOMethodUtil.isMethodOnInterface(interfaceName, methodName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_ALLOCATION_STRATEGY_INPUT_MAPPINGS_BPO_METHOD_NOT_ON_INTERFACE);
    }
  }

  /**
   * Refresh the given FUNCTION allocation strategies defined on the activity for
   * the activityID, if one exists. This will refresh all the input parameters
   * of the BPO called for by the allocation strategy with those defined on the
   * classpath BPO.
   *
   * @param refreshKey contains the process details, activity details and strategy
   * parent value.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static void refreshFunctionInputParameterMappings(
    RefreshAllocationFunctionInputParametersKey refreshKey)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(refreshKey.processID,
        refreshKey.processVersionNo, false);

    Activity activity = processDefinition.getActivity(refreshKey.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, refreshKey.strategyParent,
        refreshKey.reminderID);

    if (allocationStrategy == null) {
      return;
    }

    // Get the existing list of formal parameters in the mappings
    FunctionMappings metadataFunctionMappings =
      allocationStrategy.getFunctionMappings();

    // Get the function mappings specified.
    String interfaceName =
      BPOMethodUtil.getInterfaceName(allocationStrategy.getIdentifier());

    String methodName =
      BPOMethodUtil.getMethodName(allocationStrategy.getIdentifier());

    String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesForMethod(allocationStrategy.getIdentifier());

    FunctionMappings classpathFunctionMappings =
      BPOMethodMappingUtil.getAllocationStrategyFunctionMappings(
        interfaceName, methodName, parameterTypeNames);

    // If the stored parameters already match the classpath method, nothing is written, so the
    // version number is unchanged.
    if (BPOMethodMappingUtil.inputParametersMatchBPODefinition(
      metadataFunctionMappings.getFormalParameters(),
      classpathFunctionMappings.getFormalParameters())) {
      return;
    }

    // Perform the refresh
    List<FormalParameter> refreshedInputParameters =
      BPOMethodMappingUtil.getRefreshedInputParameters(
        metadataFunctionMappings.getFormalParameters(),
        classpathFunctionMappings.getFormalParameters());

    // Refreshed parameters replace the stored list in place, and the whole definition is then
    // saved with the caller's version number for locking.
    metadataFunctionMappings.setFormalParameters(refreshedInputParameters);

    processDefinition.setVersionNo(refreshKey.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Read the function input mapping for modification. This will return the
   * filter type and the WDO mapping of the parameter. If the field name as
   * passed in starts with (List) then the filter type will be LIST.
   *
   * @param key AllocationFunctionMappingReadForModifyKey contains the process
   * details, activity details and the strategy parent, and the field name
   * to read.
   * @return WorkflowDataObjectAttributeIDDetails containing the filter type and the WDO
   * mapping details if found, or empty.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static WorkflowDataObjectAttributeIDDetails readFunctionInputMappingForModify(
    AllocationFunctionMappingReadForModifyKey key)
    throws AppException, InformationalException {

    WorkflowDataObjectAttributeIDDetails wdoDetailsForModify =
      new WorkflowDataObjectAttributeIDDetails();

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(key.processID,
        key.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException ae =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    Activity activity = processDefinition.getActivity(key.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, key.strategyParent,
        key.reminderID);

    if (allocationStrategy == null) {
      return wdoDetailsForModify;
    }

    // Get the defined function mappings if they exists
    FunctionMappings metadataFunctionMappings =
      allocationStrategy.getFunctionMappings();

    // Now get the classpath function mappings
    String interfaceName =
      BPOMethodUtil.getInterfaceName(allocationStrategy.getIdentifier());

    String methodName =
      BPOMethodUtil.getMethodName(allocationStrategy.getIdentifier());

    String parameterTypeNames =
      BPOMethodUtil.getParameterTypeNamesForMethod(allocationStrategy.getIdentifier());

    FunctionMappings classpathFunctionMappings =
      BPOMethodMappingUtil.getAllocationStrategyFunctionMappings(
        interfaceName, methodName, parameterTypeNames);


    // check the mapped parameters match the BPO method definition.
    if (!BPOMethodMappingUtil.inputParametersMatchBPODefinition(
      metadataFunctionMappings.getFormalParameters(),
      classpathFunctionMappings.getFormalParameters())) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_MAPPED_PARAMETERS_SPECIFIED_NOT_MATCHING_BPO_METHOD);
    }

    // remove the list WDO prefix
    String structFieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(key.fieldName);

    wdoDetailsForModify =
      BPOMethodMappingUtil.getInputParameterWDOMapping(
        processDefinition, key.parameterIndex, structFieldName, interfaceName,
        methodName, metadataFunctionMappings.getFormalParameters());

    // set the filter type.
    if (key.fieldName.startsWith("(List)")) {
      wdoDetailsForModify.filterType = "LIST";
    } else {
      wdoDetailsForModify.filterType =
        AdminUtil.getFilterType(activity, false, true, true, false);
    }

    wdoDetailsForModify.versionNo = processDefinition.getVersionNo();

    return wdoDetailsForModify;
  }

  /**
   * Modify the WDO mapping for a function mapping parameter. If no allocation
   * strategy exists then nothing is done, else the WDO attribute mapping of
   * the parameter is updated.
   *
   * @param allocationFunctionMappingModifyDetails AllocationFunctionMappingModifyDetails
   * the activity and process and strategy parent, the parameter index of the
   * class parameter to perform the mapping with.
   * @throws AppException Generic applicative exception.
   */
  public static void modifyFunctionInputMapping(
    AllocationFunctionMappingModifyDetails allocationFunctionMappingModifyDetails)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        allocationFunctionMappingModifyDetails.processID,
        allocationFunctionMappingModifyDetails.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(allocationFunctionMappingModifyDetails.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(
        activity, allocationFunctionMappingModifyDetails.strategyParent,
        allocationFunctionMappingModifyDetails.reminderID);

    if (allocationStrategy == null) {
      return;
    }

    FunctionMappings metadataFunctionMappings =
      allocationStrategy.getFunctionMappings();

    // This assumes function mappings exist on a strategy that is present. A strategy without them
    // throws a NullPointerException here.
    List<FormalParameter> formalParameters =
      metadataFunctionMappings.getFormalParameters();

    // Find the parameter being mapped
    FormalParameter requiredParameter =
      BPOMethodMappingUtil.getFormalParameterFromIndex(
        formalParameters,
        allocationFunctionMappingModifyDetails.parameterIndex);

    // A parameter with a base type needs a WDO attribute, because that is a primitive mapping.
    // Struct parameters may be left empty.
    if (requiredParameter.getBaseTypeParameter() != null
      && StringUtil.isNullOrEmpty(
          allocationFunctionMappingModifyDetails.wdoAttributeID)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED_FOR_PRIMITIVE_MAPPING);
    }

    // List prefixes are removed from both names before storing, so stored mappings never include
    // "(List)".
    String structFieldName =
      WDOUtil.removeListWDOPrefixFromWDOName(
        allocationFunctionMappingModifyDetails.fieldName);

    String wdoAttributeName =
      WDOUtil.removeListWDOPrefixFromWDOName(
        allocationFunctionMappingModifyDetails.wdoAttributeID);

    BPOMethodMappingUtil.updateInputWDOMapping(
      wdoAttributeName, allocationFunctionMappingModifyDetails.parameterIndex,
      structFieldName, activity, formalParameters);

    processDefinition.setVersionNo(allocationFunctionMappingModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Create the rule set mapping on the allocation strategy for the activity
   * identified. This will validate the WDO attribute ID supplied and
   * the RDO attribute and ensure they are compatible.
   *
   * @param allocationRuleInputMappingCreateDetails Contains the process
   * definition ID, process definition version, activity ID, reminder ID,
   * strategy parent, WDO name plus attributeID and the RDO name plus
   * attributeID.
   * @return OptimisticLockingDetails containing the version number of the
   * updated process.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static OptimisticLockingDetails createRuleInputMapping(
    AllocationRuleInputMappingCreateDetails allocationRuleInputMappingCreateDetails)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      validateRuleInputMappingForCreation(allocationRuleInputMappingCreateDetails);

    Activity activity =
      processDefinition.getActivity(allocationRuleInputMappingCreateDetails.activityID);

    Class<?> wdoAttributeTypeClass = null;

    // Perform the comparison of the WDO ID attribute and the RDO attribute.
    // ContextTask will need to be treated as a long to enable a decisionActivity
    // to be mapped to a task.

    String contextTaskString = "Context_Task.taskID";

    if (((activity instanceof ManualActivity)
      || (activity instanceof DecisionActivity))
      && allocationRuleInputMappingCreateDetails.wdoAttributeID.equals(
        contextTaskString)) {
      String fieldType = "INT64";
      wdoAttributeTypeClass = MappingConstants.getDomainToPrimitive(fieldType);
    } else {
      wdoAttributeTypeClass =
        WDOUtil.getWDOAttributeDataTypeClass(
          allocationRuleInputMappingCreateDetails.wdoAttributeID, processDefinition);
    }

    // The WDO type is validated before the strategy is looked up, so bad input fails even when no
    // rule set is defined.
    if (wdoAttributeTypeClass == null) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE);
      appEx.arg(allocationRuleInputMappingCreateDetails.wdoAttributeID);
      throw appEx;
    }

    Class<?> rdoAttributeTypeClass =
      AdminUtil.getRDOAttributeDataType(
        allocationRuleInputMappingCreateDetails.rdoName);

    if (rdoAttributeTypeClass == null) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_RDO_ATTRIBUTE);
      appEx.arg(allocationRuleInputMappingCreateDetails.rdoName);
      throw appEx;
    }

    if (!BPOMethodMappingUtil.assignableDataTypes(
      rdoAttributeTypeClass, wdoAttributeTypeClass)) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NOT_ASSIGNABLE_TO_RDO_ATTRIBUTE);
      appEx.arg(allocationRuleInputMappingCreateDetails.wdoAttributeID);
      appEx.arg(allocationRuleInputMappingCreateDetails.rdoName);
      throw appEx;
    }

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(
        activity, allocationRuleInputMappingCreateDetails.strategyParent,
        allocationRuleInputMappingCreateDetails.reminderID);

    // If allocationStrategy is null then no allocation strategy is available,
    // if ruleSetName is not found then the identifier specified is not a
    // valid ruleset.
    if (allocationStrategy == null
      || StringUtil.isNullOrEmpty(
        AdminUtil.getRuleSetName(allocationStrategy.getIdentifier()))) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_NO_RULESET_SPECIFIED);
    }

    List<RDOMapping> ruleSetMappings =
      allocationStrategy.getRulesetMappings();

    // If the current list is null create a new one
    if (ruleSetMappings == null) {
      ruleSetMappings = new ArrayList<RDOMapping>();
      allocationStrategy.setRulesetMappings(ruleSetMappings);
    }

    // Build the new mapping from the RDO attribute to the WDO attribute
    RDOMapping rdoMapping = new RDOMapping();

    // set the RDO target attribute name
    RDOTargetAttribute rdoTargetAttribute =
      new RDOTargetAttribute();

    rdoTargetAttribute.setRDOName(
      AdminUtil.getDataObjectNameFromQualifiedName(
        allocationRuleInputMappingCreateDetails.rdoName));

    rdoTargetAttribute.setName(
      AdminUtil.getDataObjectAttributeNameFromQualifiedName(
        allocationRuleInputMappingCreateDetails.rdoName));

    rdoMapping.setRdoTargetAttribute(rdoTargetAttribute);

    // set the WDO attribute name
    SourceAttribute sourceAttribute = new SourceAttribute();

    sourceAttribute.setName(
      AdminUtil.getDataObjectAttributeNameFromQualifiedName(
        allocationRuleInputMappingCreateDetails.wdoAttributeID));

    sourceAttribute.setWDOName(
      AdminUtil.getDataObjectNameFromQualifiedName(
        allocationRuleInputMappingCreateDetails.wdoAttributeID));

    rdoMapping.setSourceAttribute(sourceAttribute);

    // First check to see if rdoMapping is within ruleSet, if not throw app Exception
    if (!AdminUtil.rdoAttributeInRuleSet(rdoTargetAttribute,
      allocationStrategy.getIdentifier())) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_RDO_MAPPING_NOT_IN_RULESET);
      appEx.arg(
        rdoTargetAttribute.getRDOName() + "." + rdoTargetAttribute.getName());
      appEx.arg(allocationStrategy.getIdentifier());
      throw appEx;
    }

    // Check to ensure the mapping is unique, if not throw appEx.
    String fullRdoMappingName =
      rdoMapping.getRdoTargetAttribute().getRDOName() + "."
        + rdoMapping.getRdoTargetAttribute().getName();

    Iterator<RDOMapping> ruleSetMappingsIterator =
      ruleSetMappings.iterator();

    while (ruleSetMappingsIterator.hasNext()) {
      RDOMapping mapping = ruleSetMappingsIterator.next();
      RDOTargetAttribute targetAttr =
        mapping.getRdoTargetAttribute();

      String fullMappingName =
        targetAttr.getRDOName() + "."
          + mapping.getRdoTargetAttribute().getName();

      // RDO attributes are unique per strategy. A second mapping to the same "Rdo.attribute" is
      // rejected, not replaced.
      if (fullRdoMappingName.equals(fullMappingName)) {
        AppException appEx =
          new AppException(PROCESSDEFINITIONTOOL.ID_RDO_MAPPING_ALREADY_EXISTS);
        appEx.arg(fullRdoMappingName);
        throw appEx;
      }
    }

    ruleSetMappings.add(rdoMapping);
    processDefinition.setVersionNo(allocationRuleInputMappingCreateDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    OptimisticLockingDetails optimisticLockingDetails =
      new OptimisticLockingDetails();

    // The definition is re-read to return the version number produced by the update.
    optimisticLockingDetails.versionNo =
      workflowModelLoader.readProcessDefinition(
        allocationRuleInputMappingCreateDetails.processID,
        allocationRuleInputMappingCreateDetails.processVersionNo,
        false).getVersionNo();

    return optimisticLockingDetails;
  }

  /**
   * Return all rule sets available to support rule allocation.
   *
   * @return RulesSetDetailsList the list of currently available rule sets
   * for allocation.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static RulesSetDetailsList listAllocationRuleSets()
    throws AppException, InformationalException {

    return AdminUtil.listAllocationRuleSets();
  }

  /**
   * As input arguments need to be supplied for the rule query, get a list of the
   * RDO attributes for the attributes on a specified RDO for a rule set ID.
   * This just returns the RDO whole attribute name id as defined in the RDO
   * qualified by RDO attribute name.
   *
   * @param rdoKey details with the rule set identifier and the RDO attribute to
   * query.
   * @return RulesDataObjectAttributeList the list of attributes of the RDO specified
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static RulesDataObjectAttributeList listRDOAttributes(
    RDOKey rdoKey)
    throws AppException, InformationalException {

    // Find the RDO for the ruleset, and query the attributes, note this is
    // a simple list, does not query embedded structures.

    RDO[] ruleSet = Editor.listRulesDataObjectsForRuleSet(rdoKey.ruleSetID);

    RulesDataObjectAttributeList result =
      new RulesDataObjectAttributeList();

    // Only the first RDO with the requested name is read. An unknown name returns an empty list.
    for (int i = 0; i < ruleSet.length; i++) {
      if (rdoKey.rdoID.equals(ruleSet[i].getName())) {
        DataItem[] attributes = ruleSet[i].getItems();

        for (int j = 0; j < attributes.length; j++) {
          RulesDataObjectAttribute rulesDataObjectAttribute =
            new RulesDataObjectAttribute();

          rulesDataObjectAttribute.name = attributes[j].getShortName();
          rulesDataObjectAttribute.id = attributes[j].getQualifiedName();
          rulesDataObjectAttribute.type =
            DynamicItemGroup.getDomainTypeForItemBase(
              attributes[j].getItemBase());

          result.dtls.add(rulesDataObjectAttribute);
        }

        return result;

      }
    }

    return result;
  }

  /**
   * get the name of the RDO for the specified rule set ID
   *
   * @param ruleSetIdentifier identifies the ruleSet to get get the RDO from
   * @return RuleSetRDONameList the name of the RDO for this rule set.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static RuleSetRDONameList listRuleSetRDONames(
    RuleSetIdentifier ruleSetIdentifier)
    throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(ruleSetIdentifier.ruleSetID)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_NO_RULESET_IDENTIFIER_SET);
    }

    RuleSetRDONameList result = new RuleSetRDONameList();

    // Find the RDO for the ruleset, and query the attributes

    RDO[] ruleSet =
      Editor.listRulesDataObjectsForRuleSet(ruleSetIdentifier.ruleSetID);

    for (int i = 0; i < ruleSet.length; i++) {

      RuleSetRDOName ruleSetRDOName = new RuleSetRDOName();

      ruleSetRDOName.id = ruleSet[i].getName();
      ruleSetRDOName.name = ruleSet[i].getDisplayName();

      result.dtls.add(ruleSetRDOName);
    }

    return result;
  }

  /**
   * Delete the mapping supplied as in the rule mapping details.
   *
   * @param ruleInputMappingDeleteDetail allocation strategy details to identify
   * the process, activity and the mapping to be removed.
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static void deleteRuleInputMapping(
    RuleInputMappingDeleteDetail ruleInputMappingDeleteDetail)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(ruleInputMappingDeleteDetail.processID,
        ruleInputMappingDeleteDetail.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(ruleInputMappingDeleteDetail.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity,
        ruleInputMappingDeleteDetail.strategyParent,
        ruleInputMappingDeleteDetail.reminderID);

    // This assumes a strategy with rule set mappings. A missing strategy or a null list throws a
    // NullPointerException.
    List<RDOMapping> ruleSetMappings =
      allocationStrategy.getRulesetMappings();

    RDOMapping ruleSetMappingToDelete = null;

    Iterator<RDOMapping> ruleSetMappingsIterator =
      ruleSetMappings.iterator();

    while (ruleSetMappingsIterator.hasNext()) {
      RDOMapping ruleSetMapping = ruleSetMappingsIterator.next();

      // Check that the element is in the RDO mapping list.
      if (ruleInputMappingDeleteDetail.rdoAttribute.equals(
        ruleSetMapping.getRdoTargetAttribute().getRDOName()
          + "." + ruleSetMapping.getRdoTargetAttribute().getName())) {

        ruleSetMappingToDelete = ruleSetMapping;

        break;
      }
    }

    // need to remove here to avoid ConcurrentModificationException
    if (ruleSetMappingToDelete != null) {
      ruleSetMappings.remove(ruleSetMappingToDelete);
    }

    processDefinition.setVersionNo(ruleInputMappingDeleteDetail.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Modify a rule input mapping. The RDO attribute identified by the RDO name
   * will be used to identify the mapping, whose WDO source attribute is then
   * replaced. If no mapping matches, nothing is changed. The WDO attribute is
   * checked to be assignable to the RDO attribute.
   *
   * @param ruleInputMappingModifyDetails contains the details to locate the
   * mapping and the changed WDO ID's to be changed in the rule set.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static void modifyRuleInputMapping(
    RuleInputMappingModifyDetails ruleInputMappingModifyDetails)
    throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(ruleInputMappingModifyDetails.wdoAttributeID)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        ruleInputMappingModifyDetails.processID,
        ruleInputMappingModifyDetails.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(ruleInputMappingModifyDetails.activityID);

    Class<?> wdoAttributeTypeClass = null;

    // Check to see if the W D O exists on the process definition
    String contextTaskString = "Context_Task.taskID";

    if (((activity instanceof ManualActivity)
      || (activity instanceof DecisionActivity))
      && ruleInputMappingModifyDetails.wdoAttributeID.equals(contextTaskString)) {
      String fieldType = "INT64";
      wdoAttributeTypeClass =
        MappingConstants.getDomainToPrimitive(fieldType);
    } else {
      wdoAttributeTypeClass =
        WDOUtil.getWDOAttributeDataTypeClass(
          ruleInputMappingModifyDetails.wdoAttributeID, processDefinition);

    }

    if (wdoAttributeTypeClass == null) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE);
      appEx.arg(ruleInputMappingModifyDetails.wdoAttributeID);
      throw appEx;
    }

    Class<?> rdoAttributeTypeClass =
      AdminUtil.getRDOAttributeDataType(
        ruleInputMappingModifyDetails.rdoName);

    // The RDO type is not null-checked here, unlike on create.
    if (!BPOMethodMappingUtil.assignableDataTypes(
      rdoAttributeTypeClass, wdoAttributeTypeClass)) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NOT_ASSIGNABLE_TO_RDO_ATTRIBUTE);
      appEx.arg(ruleInputMappingModifyDetails.wdoAttributeID);
      appEx.arg(ruleInputMappingModifyDetails.rdoName);
      throw appEx;
    }

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, ruleInputMappingModifyDetails.strategyParent,
        ruleInputMappingModifyDetails.reminderID);

    // If allocationStrategy is null then no allocation strategy is available,
    // if ruleSetName is not found then the identifier specified is not a
    // valid ruleset.
    if (allocationStrategy == null
      || StringUtil.isNullOrEmpty(
        AdminUtil.getRuleSetName(allocationStrategy.getIdentifier()))) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_NO_RULESET_SPECIFIED);
    }

    List<RDOMapping> ruleSetMappings =
      allocationStrategy.getRulesetMappings();

    // If the current list is null create a new one
    if (ruleSetMappings == null) {
      ruleSetMappings = new ArrayList<RDOMapping>();
      allocationStrategy.setRulesetMappings(ruleSetMappings);
    }

    // Now modify the mapping.
    SourceAttribute sourceAttribute = new SourceAttribute();

    sourceAttribute.setName(
      AdminUtil.getDataObjectAttributeNameFromQualifiedName(
        ruleInputMappingModifyDetails.wdoAttributeID));

    sourceAttribute.setWDOName(
      AdminUtil.getDataObjectNameFromQualifiedName(
        ruleInputMappingModifyDetails.wdoAttributeID));

    Iterator<RDOMapping> ruleSetMappingsIterator =
      ruleSetMappings.iterator();

    while (ruleSetMappingsIterator.hasNext()) {
      RDOMapping listElementMapping =
        ruleSetMappingsIterator.next();

      String existingRdoTargetAttribute =
        listElementMapping.getRdoTargetAttribute().getRDOName()
          + "."
          + listElementMapping.getRdoTargetAttribute().getName();

      // Every matching mapping shares the same new source attribute object.
      if (existingRdoTargetAttribute.equals(
        ruleInputMappingModifyDetails.rdoName)) {
        listElementMapping.setSourceAttribute(sourceAttribute);
      }
    }

    processDefinition.setVersionNo(ruleInputMappingModifyDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Return the details of the rule mapping for the supplied RDO field on the
   * given allocation strategy to enable it to be edited. Throws exception
   * if there is no rule set set on the allocation strategy. If the allocation
   * strategy has no rule set mappings, an empty mapping list is created.
   *
   * @param ruleInputMappingDetails contains the activity details for the
   * activity to be considered and the raw fully qualified name of the RDO
   * attribute for which the mapping is requested.
   * @return the mapped WDO attribute, the version number and the RDO attribute
   * type for the mapping, or null if no mapping exists.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static RuleInputMappingForModifyDetails readRuleInputMappingForModify(
    RuleInputMappingDetails ruleInputMappingDetails)
    throws AppException, InformationalException {
    // Result stays null when no mapping exists for the RDO attribute.
    RuleInputMappingForModifyDetails result = null;

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        ruleInputMappingDetails.processID,
        ruleInputMappingDetails.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(ruleInputMappingDetails.activityID);

    // get the allocationStrategy object
    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, ruleInputMappingDetails.strategyParent,
        ruleInputMappingDetails.reminderID);

    // If allocationStrategy is null or ruleSetName is not found then the identifier
    // specified is not a valid ruleset.
    if (allocationStrategy == null
      || StringUtil.isNullOrEmpty(
        AdminUtil.getRuleSetName(allocationStrategy.getIdentifier()))) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_NO_RULESET_SPECIFIED);
    }

    List<RDOMapping> ruleSetMappings =
      allocationStrategy.getRulesetMappings();

    // when null create a new array list structure - at write time the
    // new structure will become part of the allocation rule strategy.
    if (ruleSetMappings == null) {
      ruleSetMappings = new ArrayList<RDOMapping>();
      allocationStrategy.setRulesetMappings(ruleSetMappings);
    }

    // get the RDO and remember it for the attribute
    RDOTargetAttribute rdoTargetAttribute = new RDOTargetAttribute();

    rdoTargetAttribute.setRDOName(
      AdminUtil.getDataObjectNameFromQualifiedName(
        ruleInputMappingDetails.rdoName));

    rdoTargetAttribute.setName(
      AdminUtil.getDataObjectAttributeNameFromQualifiedName(
        ruleInputMappingDetails.rdoName));

    String fullRdoMappingName =
      rdoTargetAttribute.getRDOName() + "."
        + rdoTargetAttribute.getName();

    // find the mapping if it exists.
    Iterator<RDOMapping> ruleSetMappingsIterator =
      ruleSetMappings.iterator();

    // scan the mappings to see if there is a match
    while (ruleSetMappingsIterator.hasNext()) {
      RDOMapping listElementMapping =
        ruleSetMappingsIterator.next();

      String fullMappingName =
        listElementMapping.getRdoTargetAttribute().getRDOName()
          + "."
          + listElementMapping.getRdoTargetAttribute().getName();

      // Now the mapping
      if (fullRdoMappingName.equals(fullMappingName)) {
        result = new RuleInputMappingForModifyDetails();
        result.versionNo = processDefinition.getVersionNo();
        result.wdoAttributeID =
          listElementMapping.getSourceAttribute().getWDOName() + "."
          + listElementMapping.getSourceAttribute().getName();

        // The RDO attribute's domain type is taken from the rules editor, and an unknown item base
        // is reported as an invalid mapping.
        DataItem dataItem =
          Editor.getDataItem(fullRdoMappingName);

        ItemBase itemBase =
          dataItem.getItemBase();

        if (itemBase != null) {
          result.workflowDataObjectAttributeType =
            DynamicItemGroup.getDomainTypeForItemBase(
              itemBase);
        } else {
          AppException appEx = new AppException(
            PROCESSDEFINITIONTOOL.ID_INVALID_RDO_IN_ALLOCATION_STRATEGY_INPUT_MAPPING);
          appEx.arg(ruleInputMappingDetails.rdoName);
          throw appEx;
        }
      }
    }
    return result;
  }

  /**
   * This will read the ruleset on the allocationStrategy of the activity for
   * the allocationStrategyReadKey with the given parent. If the ruleset does
   * not exist or is null then an AppException will be thrown. This call will
   * not validate the mappings as it is applied to the entire RuleSet, the WDO
   * attribute IDs may still be invalid.
   *
   * @param allocationStrategyReadKey Contains the process ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   *
   * @throws AppException Generic applicative exception.
   */
  public static void checkRuleSetValidity(
    AllocationStrategyReadKey allocationStrategyReadKey) throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        allocationStrategyReadKey.processID,
        allocationStrategyReadKey.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(allocationStrategyReadKey.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, allocationStrategyReadKey.strategyParent,
        allocationStrategyReadKey.reminderID);

    // This assumes a strategy exists. A missing one throws a NullPointerException, not the rule
    // set message.
    String ruleSetName =
      AdminUtil.getRuleSetName(allocationStrategy.getIdentifier());

    if (StringUtil.isNullOrEmpty(ruleSetName)) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_RULE_SET_NOT_FOUND);
      appEx.arg(activity.getNameForUserLocale());
      throw appEx;
    }
  }

  /**
   * Read the CER allocation for a defined allocation strategy. This
   * will be the type CERSET, the cer set name, primary class name and the input mappings.
   * This operation will lookup the cer set name from the cer set identifier
   * and assemble cer input mappings and informational messages accordingly.
   *
   * @param allocationRuleKey Contains the process definition ID, process
   * definition version, activity ID, reminder ID and strategy parent parameters.
   * @return AllocationCERSetDetails containing the cer set details for this
   * allocation strategy. This may contain informational messages if the cer
   * set, its primary class or the mapped classes are not valid.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static AllocationCERSetDetails readCERSetAllocationStrategy(
    AllocationRuleKey allocationRuleKey)
    throws InformationalException, AppException {

    AllocationCERSetDetails allocationCERSetDetails =
      new AllocationCERSetDetails();

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    Class<?> wdoAttributeTypeClass = null;

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(allocationRuleKey.processID,
        allocationRuleKey.processVersionNo, false);

    allocationCERSetDetails.versionNo = processDefinition.getVersionNo();

    Activity activity =
      processDefinition.getActivity(allocationRuleKey.activityID);

    allocationCERSetDetails.activityName = activity.getNameForUserLocale();

    allocationCERSetDetails.filterType =
      AdminUtil.getFilterType(activity, false, true, true, false);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, allocationRuleKey.strategyParent,
        allocationRuleKey.reminderID);

    // Get cerSetName from the allocation strategy
    allocationCERSetDetails.cerSetName =
      allocationStrategy.getIdentifier();

    allocationCERSetDetails.allocationStrategyType =
      CodeTableConverter.getAllocationStrategyCode(allocationStrategy.getType());

    // If cerSetName does not exist then add info message saying
    // cerRuleSet identifier not valid.
    if (!cerSetUtilObj.isCERSetExists(allocationCERSetDetails.cerSetName)) {

      List<String> argList = new ArrayList<String>();
      CatEntry msg = null;

      // A null identifier is normalised to an empty string, so the blank-identifier message can be
      // chosen and the result never carries null.
      if(allocationStrategy.getIdentifier() == null){
    	  allocationStrategy.setIdentifier("");
    	  allocationCERSetDetails.cerSetName = allocationStrategy.getIdentifier();
      }

      if (allocationStrategy.getIdentifier().equals("")) {
    	  msg = PROCESSDEFINITIONTOOL.ID_IDENTIFIER_FOR_ALLOCATION_STRATEGY_CANNOT_BE_BLANK;
      }else{
    	  msg = DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND;
    	  argList.add(allocationStrategy.getIdentifier());
      }

      InformationalMessage infoMessage =
          AdminUtil.assembleInformational(
            msg, "", argList);

        allocationCERSetDetails.informational.dtls.add(infoMessage);

      return allocationCERSetDetails;
    }

    CERSetMappings cerSetMappings =
      allocationStrategy.getCERSetMappings();

    // Return if cer set mappings is null
    if (cerSetMappings == null) {
      return allocationCERSetDetails;
    }

    // Now return the mappings, first check for primary class name is valid.
    // If not then informational message generated.
    if (cerSetMappings.getPrimaryClass() != null) {
      allocationCERSetDetails.cerPrimaryClassName =
        cerSetMappings.getPrimaryClass();
    } else {
      // Informational message - primary rules class not specified
      List<String> argList = new ArrayList<String>();
      InformationalMessage infoMessage =
        AdminUtil.assembleInformational(
          DEFINITIONTOOL.ID_CER_PRIMARY_RULES_CLASS_NOT_SPECIFIED, "", argList);

      allocationCERSetDetails.informational.dtls.add(infoMessage);

      return allocationCERSetDetails;
    }

    // If primary CER rules class does not extend abstract class then
    // add info message.
    if (!cerSetUtilObj.isPrimaryClassExtendsAbstractWorkflowAllocationClass(
      allocationCERSetDetails.cerSetName,
      allocationCERSetDetails.cerPrimaryClassName)) {

      List<String> argList = new ArrayList<String>();
      argList.add(allocationCERSetDetails.cerPrimaryClassName);
      argList.add("AbstractAllocationTargets");

      InformationalMessage infoMessage =
        AdminUtil.assembleInformational(
          DEFINITIONTOOL.ID_CER_RULES_PRIMARY_CLASS_INVALID, "", argList);

      allocationCERSetDetails.informational.dtls.add(infoMessage);

      return allocationCERSetDetails;
    }
    // Return if there are no class mappings defined.
    List<CERClassMapping> cerClassMappings =
      cerSetMappings.getCERClassMappings();

    if (cerClassMappings == null) {
      return allocationCERSetDetails;
    }

    // Return informational message if CER class is not in sync
    InformationalMessage infoMessage =
      validateCERClassIsInSync(cerClassMappings, allocationStrategy);

    if (infoMessage != null) {
      allocationCERSetDetails.informational.dtls.add(infoMessage);
    }

    // Construct CER set mapping details for returning
    AllocationCERSetMappingDetailsList allocationCERSetMappingDetailsList =
      new AllocationCERSetMappingDetailsList();

    Iterator<CERClassMapping> cerClassMappingsIterator =
      cerClassMappings.iterator();

    while (cerClassMappingsIterator.hasNext()) {

      CERClassMapping cerClassMapping =
        cerClassMappingsIterator.next();

      AllocationCERSetMappingDetails allocationCERSetMappingDetails =
        new AllocationCERSetMappingDetails();

      CERClassTargetAttribute targetAttr =
        cerClassMapping.getCERClassTargetAttribute();

      SourceAttribute sourceAttribute =
        cerClassMapping.getSourceAttribute();

      allocationCERSetMappingDetails.cerClassAttribute =
        targetAttr.getCERClassName() + "."
          + targetAttr.getName();

      // Now there is the mapped case
      boolean isWDOList = false;
      boolean isCERAttributeList = false;
      boolean missingParentClass = false;

      // A mapping can exist without a source attribute. It is then unmapped, and wdoAttribute
      // stays unset.
      if (sourceAttribute != null) {
        String wdoName = sourceAttribute.getWDOName();

        // If the WDO is a list then add list prefix.
        if (WDOUtil.isListWDO(processDefinition, wdoName)) {
          wdoName = WDOUtil.addListWDOPrefixToWDOName(wdoName);
          isWDOList = true;
        }

        allocationCERSetMappingDetails.wdoAttribute =
          wdoName + "." + sourceAttribute.getName();

        // Set the data type of the wdoAttribute
        String contextTaskString = "Context_Task.taskID";

        // Context_Task.taskID is typed as INT64 for manual and decision activities, so it can be
        // mapped like a long. The same rule applies in every mapping check in this class.
        if (((activity instanceof ManualActivity)
          || (activity instanceof DecisionActivity))
          && WDOUtil.removeListWDOPrefixFromWDOName(allocationCERSetMappingDetails.wdoAttribute).equals(contextTaskString)) {
          String fieldType = "INT64";
          wdoAttributeTypeClass =
            MappingConstants.getDomainToPrimitive(fieldType);
        } else {
          wdoAttributeTypeClass =
            WDOUtil.getWDOAttributeDataTypeClass(
            WDOUtil.removeListWDOPrefixFromWDOName(allocationCERSetMappingDetails.wdoAttribute), processDefinition);
        }
      }

      // The list prefix is removed first. For example, "Primary.attribute.Class" becomes "Class",
      // and the dot test marks the mapping as a list attribute.
      String className =
        WDOUtil.removeListWDOPrefixFromWDOName(targetAttr.getCERClassName());

      // Get the pure class name if it is list type
      int pos =
        className.lastIndexOf(".");

      if (pos != -1) {
        String firstPart = className.substring(0, pos);
        className = className.substring(pos + 1);
        isCERAttributeList = true;

        // Check if parent class is specified
        int firstPos =
          firstPart.lastIndexOf(".");

        // A qualified name needs both a primary class and an attribute before the class. For
        // example, "attribute.Class" has no parent class and is reported as invalid.
        if (firstPos == -1) {
          missingParentClass = true;
        }
      }

      // Set cerClassAttributeTypeClass and check for list type.

      Class<?> cerClassAttributeTypeClass =
        cerSetUtilObj.getCERClassAttributeDataType(
        allocationCERSetDetails.cerSetName, className,
        targetAttr.getName());

      // Get the CER attribute in CERClass and check if it is valid.
      boolean attributeExists =
        cerSetUtilObj.isAttributeInCERClass(
        allocationCERSetDetails.cerSetName, className,
        targetAttr.getName());

      // Set the CER class attribute type
      allocationCERSetMappingDetails.type =
        TypeMapper.getCERAttributeTypeForPrimitiveType(cerClassAttributeTypeClass);

      // Check and see if the class is a list type, add LIST prefix if reqd
      if (targetAttr.getCERClassName().indexOf(".") != -1) {

        allocationCERSetMappingDetails.filterType = "LIST";
        allocationCERSetMappingDetails.cerClassAttribute =
          WDOUtil.addListWDOPrefixToWDOName(
            allocationCERSetMappingDetails.cerClassAttribute);
      } else if (allocationCERSetMappingDetails.type != null
        && allocationCERSetMappingDetails.type.equals(CERRULECLASSATTRIBUTETYPE.LIST)) {

        // Get the sub data type if the CER attribute is list type .
        cerClassAttributeTypeClass =
          cerSetUtilObj.getDataTypeFromListTypeAttribute(
          allocationCERSetDetails.cerSetName, className,
          targetAttr.getName());

        // Now set the filter type and allocationCERSetMappingDetails.cerClassAttribute
        // Add List prefix to cerClassAttribute.
        allocationCERSetMappingDetails.type =
          TypeMapper.getCERAttributeTypeForPrimitiveType(
          cerClassAttributeTypeClass);

        allocationCERSetMappingDetails.filterType = "LIST";
        allocationCERSetMappingDetails.cerClassAttribute =
          WDOUtil.addListWDOPrefixToWDOName(
            allocationCERSetMappingDetails.cerClassAttribute);
        isCERAttributeList = true;
      }// Set appropriate content for FilterType
      else if (LoopActivityValidation.isActivityInLoop(activity)){
		allocationCERSetMappingDetails.filterType = "PROCESS,ENGINE,TASK,LIST";
      }else if (ActivityUtil.isParallelActivity(activity)){
		  allocationCERSetMappingDetails.filterType = "PROCESS,ENGINE,TASK,PARALLELLISTWDO";
      } else {
        allocationCERSetMappingDetails.filterType =
          "PROCESS,ENGINE,TASK";
      }

      // A mapping is valid if cerClassAttributeTypeClass is not null and is
      // assignable to the wdoAttributeTypeClass.
      // If parent class does not exist then mapping is not valid

      if (cerClassAttributeTypeClass == null
        || wdoAttributeTypeClass == null
        || !(cerSetUtilObj.isCERAttributeDataTypeAssignableToWDOAttributeType(
          cerClassAttributeTypeClass, wdoAttributeTypeClass))
        || !attributeExists
        || missingParentClass) {

        allocationCERSetMappingDetails.valid = false;

      } else {
        // The WDO type is cleared after a valid mapping so it does not carry over into the next
        // iteration. An unmapped row, with no source attribute, otherwise reuses the type left
        // from the previous mapping.
        wdoAttributeTypeClass = null;
        allocationCERSetMappingDetails.valid = true;
      }

      if (allocationCERSetMappingDetails.type == null) {
        allocationCERSetMappingDetails.type = "";
      }

      allocationCERSetMappingDetailsList.dtls.add(allocationCERSetMappingDetails);

    }

    allocationCERSetDetails.mapping = allocationCERSetMappingDetailsList;

    return allocationCERSetDetails;
  }

  /**
   * Return all cer sets available to support cer allocation
   *
   * @return CERSetDetailsList the list of currently available cer sets
   * for allocation.
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static CERSetDetailsList listWorkAllocationCERSets()
    throws AppException, InformationalException {
    CERSetUtil cerSetUtilObj = new CERSetUtil();
    CERSetDetailsList cerSetList = new CERSetDetailsList();
    List<CERRuleset> listOfRulesets =
      cerSetUtilObj.getWorkAllocationCERSets();

    // Return informational message if the no rule sets found
    if (listOfRulesets.isEmpty()) {
      InformationalMessage infoMessage =
        AdminUtil.assembleInformational(
          DEFINITIONTOOL.ID_NO_CER_RULE_SETS_AVAILABLE_FOR_MAPPING, "");
      cerSetList.message.dtls.add(infoMessage);
      return cerSetList;
    }

    // if no informational message then populate data.
    Iterator<CERRuleset> ruleSetIterator =
      listOfRulesets.iterator();

    while (ruleSetIterator.hasNext()) {
      CERSetDetails currentDetails =
        new CERSetDetails();
      CERRuleset currentRuleSet = ruleSetIterator.next();
      currentDetails.identifier = currentRuleSet.getIdentifier();
      currentDetails.name = currentRuleSet.getName();
      cerSetList.dtls.add(currentDetails);
    }

    return cerSetList;
  }

  /**
   * Get a list of the CER attributes for the attributes on a specified CER class for a CER set ID.
   * This just returns the CER class attribute as defined in the CER class for the CER set name.
   *
   * @param cerClassKey details with the CER set identifier, CER class to query.
   * @return CERClassAttributeList the list of attributes of the CER class specified
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static CERClassAttributeList listCERClassAttributes(
    CERClassKey cerClassKey) throws AppException, InformationalException {
    if (StringUtil.isNullOrEmpty(cerClassKey.cerSetName)) {
      throw new AppException(DEFINITIONTOOL.ID_NO_CER_RULESET_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(cerClassKey.cerClassName)) {
      throw new AppException(DEFINITIONTOOL.ID_NO_CER_RULE_CLASS_SPECIFIED);
    }

    CERClassAttributeList result =
      new CERClassAttributeList();

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    List<CERClassAttribute> classAttributes =
      cerSetUtilObj.getCERClassAttributes(cerClassKey.cerSetName,
        cerClassKey.cerClassName);

    // A class with no attributes gives an informational message and an empty list.
    if (classAttributes.isEmpty()) {
      List<String> argList = new ArrayList<String>();
      argList.add(cerClassKey.cerClassName);

      InformationalMessage infoMessage =
        AdminUtil.assembleInformational(
          DEFINITIONTOOL.ID_NO_CER_RULES_CLASS_ATTRIBUTES_AVAILABLE_FOR_MAPPING,
          "", argList);

      result.message.dtls.add(infoMessage);

      return result;
    }

    Iterator<CERClassAttribute> classAttributesIterator =
      classAttributes.iterator();

    while (classAttributesIterator.hasNext()) {
      CERClassAttribute nextAttribute =
        classAttributesIterator.next();

      norvora.util.workflow.struct.CERClassAttribute newRecord =
        new norvora.util.workflow.struct.CERClassAttribute();
      newRecord.id = nextAttribute.getID();
      newRecord.name = nextAttribute.getName();
      newRecord.type = nextAttribute.getType();

      result.dtls.add(newRecord);
    }

    return result;
  }

  /**
   * Create the set of CER input mappings defined for an activity from the
   * selected primary and non primary classes. Mappings of classes no longer
   * selected are removed, and a mapping is created for each attribute of the
   * newly selected primary class and each non list attribute of the non
   * primary classes.
   *
   * @param selectCERRuleClassesDetails the primary and non primary classes for class
   * mapping and the activity details to define the cerRules on.
   * @return OptimisticLockingDetails containing the version number of the
   * updated process.
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static OptimisticLockingDetails createCERInputMappingList(
    SelectCERRuleClassesDetails selectCERRuleClassesDetails)
    throws AppException, InformationalException {

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    AllocationCERInputMappingCreateDetails allocationCERInputMappingCreateDetails =
      new AllocationCERInputMappingCreateDetails();

    allocationCERInputMappingCreateDetails.processID =
      selectCERRuleClassesDetails.processID;
    allocationCERInputMappingCreateDetails.processVersionNo =
      selectCERRuleClassesDetails.processVersionNo;
    allocationCERInputMappingCreateDetails.activityID =
      selectCERRuleClassesDetails.activityID;
    allocationCERInputMappingCreateDetails.strategyParent =
      selectCERRuleClassesDetails.strategyParent;
    allocationCERInputMappingCreateDetails.reminderID =
      selectCERRuleClassesDetails.reminderID;
    allocationCERInputMappingCreateDetails.versionNo =
      selectCERRuleClassesDetails.versionNo;

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      validateCERInputMappingForCreation(allocationCERInputMappingCreateDetails);

    Activity activity =
      processDefinition.getActivity(
        allocationCERInputMappingCreateDetails.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(
        activity, allocationCERInputMappingCreateDetails.strategyParent,
        allocationCERInputMappingCreateDetails.reminderID);

    // Throw exception if CER identifier not specified or if the cerSetName
    // does not exist
    if (allocationStrategy == null
      || !cerSetUtilObj.isCERSetExists(allocationStrategy.getIdentifier())) {

      // throw exception saying cer rules set identifier not specified.
      throw new AppException(DEFINITIONTOOL.ID_NO_CER_RULESET_SPECIFIED);
    }

    // throw exception if primary class does not exist in the rule set.
    if (!cerSetUtilObj.isCERClassExists(
        selectCERRuleClassesDetails.cerSetName,
        selectCERRuleClassesDetails.cerPrimaryClassName)) {

      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_CER_PRIMARY_RULES_CLASS_NOT_FOUND);
      appEx.arg(selectCERRuleClassesDetails.cerPrimaryClassName);
      appEx.arg(selectCERRuleClassesDetails.cerSetName);
      throw appEx;
    }

    // If primary CER rules class does not extend abstract class then
    // throw app exeption.
    if (!cerSetUtilObj.isPrimaryClassExtendsAbstractWorkflowAllocationClass(
        selectCERRuleClassesDetails.cerSetName,
        selectCERRuleClassesDetails.cerPrimaryClassName)) {
      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_CER_RULES_PRIMARY_CLASS_INVALID);
      appEx.arg(selectCERRuleClassesDetails.cerPrimaryClassName);
      appEx.arg("AbstractAllocationTargets");
      throw appEx;
    }

    // Check that primary class has targets attribute. If not then throw exception.
    if (!cerSetUtilObj.isAttributeOnClass(
        selectCERRuleClassesDetails.cerSetName, selectCERRuleClassesDetails.cerPrimaryClassName,
        "targets")) {
      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_CER_RULES_PRIMARY_CLASS_NO_TARGETS_ATTRIBUTE);
      appEx.arg(selectCERRuleClassesDetails.cerPrimaryClassName);
      appEx.arg("targets");
      throw appEx;
    }



    CERSetMappings cerSetMappings =
      allocationStrategy.getCERSetMappings();

    List<CERClassMapping> cerClassMappings = null;

    // If cerSetMappings is null create new mappings
    if (cerSetMappings == null) {
      cerSetMappings = new CERSetMappings();
      cerClassMappings = new ArrayList<CERClassMapping>();
      cerSetMappings.setCERClassMappings(cerClassMappings);
      allocationStrategy.setCERSetMappings(cerSetMappings);
    } else {
      cerClassMappings = cerSetMappings.getCERClassMappings();

      // if cerClassMappings is null instantiate the list
      if (cerClassMappings == null) {
    	  cerClassMappings = new ArrayList<CERClassMapping>();
    	  cerSetMappings.setCERClassMappings(cerClassMappings);
      }
    }


    String selectedPrimaryClass = cerSetMappings.getPrimaryClass();

    // check if selected primary rule class is the same as current selected
    // primary class if not then create a list mapping for the primary class
    // else omit from the mapping creation.
    boolean isPrimaryRuleClasSame = false;

    if(selectedPrimaryClass != null) {
    	isPrimaryRuleClasSame =
            selectedPrimaryClass.equals(selectCERRuleClassesDetails.cerPrimaryClassName);
    }

    AllocationCERInputMappingCreateDetailsList allocationCERInputMappingCreateDetailsList =
      new AllocationCERInputMappingCreateDetailsList();

    CERClassAttributeList classAttList = null;
    norvora.util.workflow.struct.CERClassAttribute classAttribute = null;
    AllocationCERInputMappingCreateDetails mappingDetails = null;
    CERClassKey cerClassKey = new CERClassKey();

    // Attributes of the primary class are only queued when the primary class changed. Re-selecting
    // the same class keeps its current mappings untouched.
    if(!isPrimaryRuleClasSame) {

	    // Get primary class attributes list.
	    cerClassKey.cerClassName = selectCERRuleClassesDetails.cerPrimaryClassName;
	    cerClassKey.cerSetName = selectCERRuleClassesDetails.cerSetName;

	    classAttList = listCERClassAttributes(cerClassKey);

	   // Get each attribute name for the specified CER set and CER class
	    for (int j = 0; j < classAttList.dtls.size(); j++) {
	      classAttribute = classAttList.dtls.item(j);

	      // Create each attribute mapping
	      mappingDetails = new AllocationCERInputMappingCreateDetails();
	      mappingDetails.cerPrimaryClassName = selectCERRuleClassesDetails.cerPrimaryClassName;
	      mappingDetails.cerSetName = selectCERRuleClassesDetails.cerSetName;
	      mappingDetails.cerClassAttribute = cerClassKey.cerClassName +
	                      "." + classAttribute.name;

	      // Add each attribute to list structure
	      allocationCERInputMappingCreateDetailsList.dtls.add(mappingDetails);
	    }

    }

    // Read in all other classes into a list
    StringList nonPrimaryRuleClassesStringList = StringUtil.tabText2StringListWithTrim(
            selectCERRuleClassesDetails.listOfNonPrimaryClassNames);


    // Now iterate through the stringList and get the non primary classes
    cerClassKey.cerSetName = selectCERRuleClassesDetails.cerSetName;

    int size = nonPrimaryRuleClassesStringList.size();
    // get class name and check if it exists
    for (int i = 0; i < size; i++) {
      cerClassKey.cerClassName = nonPrimaryRuleClassesStringList.item(i);

      // throw exception if class does not exist in the rule set.
      if (!cerSetUtilObj.isCERClassExists(cerClassKey.cerSetName,
          cerClassKey.cerClassName)) {
        AppException appEx =
          new AppException(DEFINITIONTOOL.ID_CER_RULES_CLASS_NOT_FOUND);
        appEx.arg(cerClassKey.cerClassName);
        appEx.arg(cerClassKey.cerSetName);
        throw appEx;
      }

      // throw exception if non primary class does not extend abstract class
      if (!cerSetUtilObj.isNonPrimaryClassExtendsAbstractWorkflowAllocationClass(
          cerClassKey.cerSetName,
          cerClassKey.cerClassName)) {
        AppException appEx =
          new AppException(DEFINITIONTOOL.ID_CER_RULES_OTHER_CLASS_INVALID);
        appEx.arg(cerClassKey.cerClassName);
        appEx.arg("WorkAllocation");
        throw appEx;
      }

      // For each class, obtain attributes.
      classAttList = listCERClassAttributes(cerClassKey);

      for (int j = 0; j < classAttList.dtls.size(); j++) {
        classAttribute =
          classAttList.dtls.item(j);

        // If class Attribute is not a list then
        // Create each attribute mapping
        if (!cerSetUtilObj.isAttributeList(cerClassKey.cerSetName,
            cerClassKey.cerClassName, classAttribute.name)) {
          mappingDetails = new AllocationCERInputMappingCreateDetails();
          mappingDetails.cerPrimaryClassName = selectCERRuleClassesDetails.cerPrimaryClassName;
          mappingDetails.cerSetName = selectCERRuleClassesDetails.cerSetName;
          mappingDetails.cerClassAttribute = cerClassKey.cerClassName +
                        "." + classAttribute.name;

          // Add each attribute to list structure
          allocationCERInputMappingCreateDetailsList.dtls.add(mappingDetails);
        }
      }
    }

    // Delete mappings if they no longer exists in the specified  selected list of classes for mapping.
    Iterator<CERClassMapping> cerClassMappingsIterator = cerClassMappings.iterator();

    // Primary class mappings are dropped only when the primary class changed. Mappings of
    // non-primary classes are kept only if their class is still in the selected list. Removal goes
    // through the iterator to avoid a ConcurrentModificationException.
    while (cerClassMappingsIterator.hasNext()) {
    	boolean notFound = true;
    	CERClassMapping mapping = cerClassMappingsIterator.next();
        CERClassTargetAttribute targetAttr = mapping.getCERClassTargetAttribute();
        if (targetAttr != null) {
	        String ruleClassName = targetAttr.getCERClassName();
	        // Get the pure class name if it is list type
	        int pos = ruleClassName.lastIndexOf(".");
	        if (pos != -1) {
	            ruleClassName = ruleClassName.substring(pos + 1);
	        }
	        // Mappings of the previous primary class are removed if the
	        // primary class has changed.
	        if (ruleClassName != null && ruleClassName.equals(selectedPrimaryClass)) {
	            // When the primary class is unchanged, its mappings are kept and new primary
	            // mappings were not built, so existing WDO links survive.
	            if(!isPrimaryRuleClasSame) {
	            	cerClassMappingsIterator.remove();
	            }
	            continue;
	        }
	        for (int i = 0; i < size; i++) {
	        	if (ruleClassName.equals(nonPrimaryRuleClassesStringList.item(i))){
	        		notFound = false;
	        		break;
	        	}
	        }
	        // If class was not found then remove the reference to it.
	        if(notFound) {
	        	cerClassMappingsIterator.remove();
	        }
        }
    }

    // Set the new primary class on the allocation strategy.
    cerSetMappings.setPrimaryClass(selectCERRuleClassesDetails.cerPrimaryClassName);

    // Get a map of CER class names and corresponding CER attribute names
    Map<String, String> classNamelist =
      cerSetUtilObj.getCERClassAttributesNameMap(selectCERRuleClassesDetails.cerSetName,
							selectCERRuleClassesDetails.cerPrimaryClassName);

    // Create the new mappings on the class; existing mappings are kept.

    int listSize = allocationCERInputMappingCreateDetailsList.dtls.size();

    // Each candidate mapping is added only if no mapping with the same qualified name exists, so
    // existing source attributes are never overwritten.
    for (int i = 0; i < listSize; i++) {
      createCERInputMapping(
        allocationCERInputMappingCreateDetailsList.dtls.get(i),
      	  cerClassMappings, classNamelist);
    }

    processDefinition.setVersionNo(
      allocationCERInputMappingCreateDetails.versionNo);

    workflowModelLoader.updateProcessDefinition(processDefinition, false);

    OptimisticLockingDetails optimisticLockingDetails =
      new OptimisticLockingDetails();

    // The process definition is re-read so the caller receives the version number assigned by the
    // update, for its next optimistic-locking check.
    optimisticLockingDetails.versionNo =
      workflowModelLoader.readProcessDefinition(
        allocationCERInputMappingCreateDetails.processID,
        allocationCERInputMappingCreateDetails.processVersionNo,
        false).getVersionNo();

    return optimisticLockingDetails;
  }

  /**
   * Read the cer set input mapping for modification. This will return the
   * version number and the WDO attribute mapped to the CER class attribute.
   *
   * @param ruleInputMappingDetails contains the activity details for the
   * activity to be considered and the raw fully qualified name of the CER class
   * attribute for which the mapping is requested.
   * @return RuleInputMappingForModifyDetails containing the version number and
   * the mapped WDO attribute, or null if no mapping exists.
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static RuleInputMappingForModifyDetails readCERSetInputMappingForModify(
    RuleInputMappingDetails ruleInputMappingDetails)
    throws AppException, InformationalException {

    RuleInputMappingForModifyDetails result = null;

    // read the process definition - throw exception if released.
    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        ruleInputMappingDetails.processID,
        ruleInputMappingDetails.processVersionNo, false);

    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      // The plain name is used in this message, unlike the locale display name used elsewhere.
      appEx.arg(processDefinition.getName());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(ruleInputMappingDetails.activityID);

    // get the allocationStrategy object
    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, ruleInputMappingDetails.strategyParent,
        ruleInputMappingDetails.reminderID);

    CERSetUtil cerSetUtilObj = new CERSetUtil();
    String cerRuleSetName = allocationStrategy.getIdentifier();

    // throw exception if CER rule set does not exists.
    if (!cerSetUtilObj.isCERSetExists(cerRuleSetName)) {
        AppException appEx =
          new AppException(DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND);
        appEx.arg(cerRuleSetName);
        throw appEx;
     }

    CERSetMappings cerSetMappings =
      allocationStrategy.getCERSetMappings();

    List<CERClassMapping> cerClassMappings = null;

    // If cerSetMappings is null create new mappings
    if (cerSetMappings == null) {
      cerSetMappings = new CERSetMappings();
      cerClassMappings = new ArrayList<CERClassMapping>();
      cerSetMappings.setCERClassMappings(cerClassMappings);
      allocationStrategy.setCERSetMappings(cerSetMappings);
    } else {
      cerClassMappings = cerSetMappings.getCERClassMappings();

      // if cerClassMappings is null instantiate the list
      if (cerClassMappings == null) {
        cerClassMappings = new ArrayList<CERClassMapping>();
        cerSetMappings.setCERClassMappings(cerClassMappings);
      }
    }

    Iterator<CERClassMapping> cerClassMappingsIterator = cerClassMappings.iterator();

    while (cerClassMappingsIterator.hasNext()) {
      CERClassMapping listElementMapping = cerClassMappingsIterator.next();

      String fullMappingName =
        listElementMapping.getCERClassTargetAttribute().getCERClassName()
          + "."
          + listElementMapping.getCERClassTargetAttribute().getName();

    // The list prefix is removed from the requested name before matching. If several mappings
    // match, the last one wins.
    if (WDOUtil.removeListWDOPrefixFromWDOName(ruleInputMappingDetails.rdoName).equals(fullMappingName)) {
        result = new RuleInputMappingForModifyDetails();
        result.versionNo = processDefinition.getVersionNo();

        // Get the WDO mapped to.
        SourceAttribute sa =
          listElementMapping.getSourceAttribute();
          // An unmapped CER attribute returns a result with a version number but no WDO attribute.
          if (sa != null) {
          result.wdoAttributeID =
            sa.getWDOName() +
            "." +
            sa.getName();
          }
      }
    }

    return result;
  }

  /**
   * Modify a cerSet input mapping. The mapping is identified by the CER class
   * attribute, and its WDO source attribute is replaced. If no mapping
   * matches, nothing is changed. An AppException is thrown if the CER class,
   * CER class attribute or WDO attribute is not valid.
   *
   * @param cerSetInputMappingModifyDetails contains to the mapping details and
   *  the activity details to locate the allocation strategy.
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static void modifyCERSetInputMapping(
    CERSetInputMappingModifyDetails cerSetInputMappingModifyDetails)
    throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(cerSetInputMappingModifyDetails.wdoAttributeID)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();
    CERSetUtil cerSetUtilObj = new CERSetUtil();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
            cerSetInputMappingModifyDetails.processID,
            cerSetInputMappingModifyDetails.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(cerSetInputMappingModifyDetails.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, cerSetInputMappingModifyDetails.strategyParent,
    		  cerSetInputMappingModifyDetails.reminderID);

    // Throw exception if allocationStrategy is null or the cer set does not exist
    if (allocationStrategy == null
      || !cerSetUtilObj.isCERSetExists(
        allocationStrategy.getIdentifier())) {

        throw new AppException(DEFINITIONTOOL.ID_NO_CER_RULESET_SPECIFIED);
    }

    // The class part is everything before the last dot, with the list prefix removed. For example,
    // "(List)P.items.Line.amount" gives "P.items.Line", and then "Line".
    String cerClassName =
    	WDOUtil.removeListWDOPrefixFromWDOName(cerSetInputMappingModifyDetails.cerClassAttribute.substring(
                                                                                                           0,
                                                                                                           cerSetInputMappingModifyDetails.cerClassAttribute.lastIndexOf(".")));

    // Get the pure class name if it is list type
    boolean isCERAttributeList = false;
    int pos =
      cerClassName.lastIndexOf(".");

    if (pos != -1) {
      cerClassName = cerClassName.substring(pos + 1);
      isCERAttributeList = true;
    }

    // Check that the cer class is specified .
    if (StringUtil.isNullOrEmpty(cerClassName)) {
      throw new AppException(DEFINITIONTOOL.ID_NO_CER_RULE_CLASS_SPECIFIED);
    }

    // throw exception if class does not exist in the rule set.
    if (!cerSetUtilObj.isCERClassExists(cerSetInputMappingModifyDetails.cerSetName,
          cerClassName)) {

      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_CER_RULES_CLASS_NOT_FOUND);
      appEx.arg(cerClassName);
      appEx.arg(cerSetInputMappingModifyDetails.cerSetName);
      throw appEx;
    }

    // The attribute name is the text after the last dot. With no dot, the whole string is used.
    String cerClassAttributeName =
    	cerSetInputMappingModifyDetails.cerClassAttribute.substring(
      cerSetInputMappingModifyDetails.cerClassAttribute.
        lastIndexOf(".") + 1);

    // throw exception if CER class Attribute not  specified.
    if (StringUtil.isNullOrEmpty(cerClassAttributeName)) {
      throw new AppException(DEFINITIONTOOL.ID_CER_CLASS_ATTRIBUTE_NOT_SPECIFIED);
    }

    // Throw App exception if cer attribute does not exist in the specified cer class.
    if (!cerSetUtilObj.isAttributeInCERClassAndSpecified(
        cerSetInputMappingModifyDetails.cerSetName,
        cerClassName,
        cerClassAttributeName)) {

      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_INVALID_CER_RULE_CLASS_ATTRIBUTE);
      appEx.arg(cerSetInputMappingModifyDetails.cerSetName);
      appEx.arg(cerClassName);
      throw appEx;
    }

    Class<?> wdoAttributeTypeClass = null;

    // Perform validation against the mapping

    String contextTaskString = "Context_Task.taskID";

    String wdoAttributeID =
      WDOUtil.removeListWDOPrefixFromWDOName(cerSetInputMappingModifyDetails.wdoAttributeID);

    if (((activity instanceof ManualActivity)
      || (activity instanceof DecisionActivity))
      && wdoAttributeID.equals(contextTaskString)) {

      String fieldType = "INT64";

      wdoAttributeTypeClass =
        MappingConstants.getDomainToPrimitive(fieldType);

    } else {
      wdoAttributeTypeClass =
        WDOUtil.getWDOAttributeDataTypeClass(wdoAttributeID,
        processDefinition);
    }

    if (wdoAttributeTypeClass == null) {
      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE);
      appEx.arg(cerSetInputMappingModifyDetails.wdoAttributeID);
      throw appEx;
    }

    Class<?> cerClassAttributeTypeClass =
      cerSetUtilObj.getCERClassAttributeDataType(
        cerSetInputMappingModifyDetails.cerSetName,
        cerClassName, cerClassAttributeName);

    // Check and see if CER class Attribute is list type and
    // if so get its sub data type
    if (cerClassAttributeTypeClass != null
        && cerClassAttributeTypeClass.equals(List.class)) {
        cerClassAttributeTypeClass
        = cerSetUtilObj.getDataTypeFromListTypeAttribute(
                                                   cerSetInputMappingModifyDetails.cerSetName,
                                                   cerClassName,
                                                   cerClassAttributeName);

        isCERAttributeList = true;
    }

    // Check that the attributes are compatible
    if (!cerSetUtilObj.isCERAttributeDataTypeAssignableToWDOAttributeType(
          cerClassAttributeTypeClass, wdoAttributeTypeClass)) {

      AppException appEx =
        new AppException(
          DEFINITIONTOOL.ID_WDO_ATTRIBUTE_NOT_ASSIGNABLE_TO_CER_CLASS_ATTRIBUTE);
      appEx.arg(cerSetInputMappingModifyDetails.wdoAttributeID);
      appEx.arg(cerSetInputMappingModifyDetails.cerClassAttribute);
      throw appEx;
    }

    // set up the cerSetMappings instances
    CERSetMappings cerSetMappings =
        allocationStrategy.getCERSetMappings();

    List<CERClassMapping> cerClassMappings = null;

    // If cerSetMappings is null create new mappings
    if (cerSetMappings == null) {
        cerSetMappings = new CERSetMappings();
        cerClassMappings = new ArrayList<CERClassMapping>();
        cerSetMappings.setCERClassMappings(cerClassMappings);
        allocationStrategy.setCERSetMappings(cerSetMappings);
    } else {
        cerClassMappings = cerSetMappings.getCERClassMappings();

        // if cerClassMappings is null instantiate the list
        if (cerClassMappings == null) {
          cerClassMappings = new ArrayList<CERClassMapping>();
          cerSetMappings.setCERClassMappings(cerClassMappings);
        }
    }

      // Now modify the mapping.
      SourceAttribute sourceAttribute =
        new SourceAttribute();

      sourceAttribute.setName(
            AdminUtil.getDataObjectAttributeNameFromQualifiedName(wdoAttributeID));
        sourceAttribute.setWDOName(
                       AdminUtil.getDataObjectNameFromQualifiedName(wdoAttributeID));


      // Now change the WDO ID if it is a list type and in a loop or parallel activity
      if ((LoopActivityValidation.isActivityInLoop(activity) ||
    		  ActivityUtil.isParallelActivity(activity))&& isCERAttributeList) {

          int sbPos = wdoAttributeID.lastIndexOf("[");

          if (sbPos != -1) {
            String wdoName = wdoAttributeID.substring(0, sbPos);
            sourceAttribute.setWDOName(wdoName);
          }
      }

      // Look for the record and modify it
      Iterator<CERClassMapping> cerClassMappingsIterator =
          cerClassMappings.iterator();

      while (cerClassMappingsIterator.hasNext()) {
        CERClassMapping listElementMapping =
        	cerClassMappingsIterator.next();

        String existingCERClassTargetAttribute =
          listElementMapping.getCERClassTargetAttribute().getCERClassName()
            + "."
            + listElementMapping.getCERClassTargetAttribute().getName();

    // Every mapping with an equal name gets the shared source attribute. If nothing matches,
    // nothing changes, but the version is still written.
    if (existingCERClassTargetAttribute.equals(WDOUtil.removeListWDOPrefixFromWDOName(cerSetInputMappingModifyDetails.cerClassAttribute))) {
	      listElementMapping.setSourceAttribute(sourceAttribute);
	  }
     }

    processDefinition.setVersionNo(cerSetInputMappingModifyDetails.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * This will read the ruleset on the allocationStrategy of the activity for
   * the allocationStrategyReadKey. If the CER ruleset does
   * not exist or is null then an AppException will be thrown. This call will
   * not validate the mappings as it is applied to the entire CER RuleSet, the
   * WDO attribute IDs may still be invalid.
   *
   * @param allocationStrategyReadKey details for the activity for from which
   * the ruleSet should be read.
   *
   * @throws AppException Generic applicative exception.
   */
  public static void checkCERSetValidity(
    AllocationStrategyReadKey allocationStrategyReadKey)
    throws AppException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(
        allocationStrategyReadKey.processID,
        allocationStrategyReadKey.processVersionNo, false);

    Activity activity =
      processDefinition.getActivity(allocationStrategyReadKey.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(
        activity, allocationStrategyReadKey.strategyParent,
        allocationStrategyReadKey.reminderID);

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    // Throw exception if the CER set is not found - this will happen if the
    // identifier specified is not a valid rule set.
    if (!cerSetUtilObj.isCERSetExists(allocationStrategy.getIdentifier())) {
      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND);
      appEx.arg(allocationStrategy.getIdentifier());
      throw appEx;
    }
  }

  /**
   * Refresh the given CER allocation strategies defined on the activity for
   * the activityID, if one exists. Mappings to classes or attributes no longer
   * in the CER set are removed, and mappings for new attributes of the mapped
   * classes are added.
   *
   * @param refreshKey contains the cer set name, process details, activity details. 
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static void refreshCERInputParameterMappings( 
      RefreshAllocationCERInputParametersKey refreshKey)
      throws AppException, InformationalException {
      WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

      ProcessDefinition processDefinition =
          workflowModelLoader.readProcessDefinition(refreshKey.processID,
                                                    refreshKey.processVersionNo,
                                                    false);

    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getName());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity = processDefinition.getActivity(refreshKey.activityID);

    AllocationStrategy allocationStrategy =
      getAllocationStrategy(activity, refreshKey.strategyParent,
        refreshKey.reminderID);

    CERSetUtil cerSetUtilObj = new CERSetUtil();
    // The CER set is checked using the stored identifier, but classes are checked against the
    // key's cerSetName.
    String cerRuleSetName = allocationStrategy.getIdentifier();

    // throw exception if CER rule set does not exists.
    if (!cerSetUtilObj.isCERSetExists(cerRuleSetName)) {
        AppException appEx =
          new AppException(DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND);
        appEx.arg(cerRuleSetName);
        throw appEx;
     }

    // set up the cerSetMappings instances
    CERSetMappings cerSetMappings =
        allocationStrategy.getCERSetMappings();

     if (cerSetMappings == null) {
          return;
    }

    List<CERClassMapping> cerClassMappings = cerSetMappings.getCERClassMappings();

    // Get set of mappings that exist and determine if applicable to the CER Set
    // that has been chosen.

    if(cerClassMappings != null ) {

        // Now delete mappings that are invalid on the chosen list of classes for mapping.
        Iterator<CERClassMapping> cerClassMappingsIterator = 
            cerClassMappings.iterator();
        List<String> newCerClassList = new ArrayList<String>();
        List<CERClassMapping> newMappingList = new ArrayList<CERClassMapping>();
        while (cerClassMappingsIterator.hasNext()) {

            CERClassMapping listElementMapping =
                cerClassMappingsIterator.next();
            CERClassTargetAttribute ta = 
                listElementMapping.getCERClassTargetAttribute();
 
          // Mappings with no target attribute are neither removed nor used to collect classes.
          if (ta != null) {
              String cerClassName = ta.getCERClassName();

              // Get the pure class name if it is list type
              int pos =
                cerClassName.lastIndexOf(".");

              if (pos != -1) {
                cerClassName = cerClassName.substring(pos + 1);
              }

              // remove the mapping if class does not exist in the rule set.
              if (!cerSetUtilObj.isCERClassExists(refreshKey.cerSetName,
                  cerClassName)) {
                // Removal goes through the iterator, so the list can be changed while it is being
                // scanned.
                cerClassMappingsIterator.remove();
                continue;
              }
              
              String attributeName = ta.getName();
              
              // remove the mapping if cer class attribute does not exist in the specified cer class.
         if (!cerSetUtilObj.isAttributeInCERClassAndSpecified(refreshKey.cerSetName,
                              cerClassName, attributeName)) {
                  cerClassMappingsIterator.remove();
            }

              // Each surviving class name is recorded once, as input for adding mappings of new
              // attributes.
              if (!newCerClassList.contains(cerClassName)){
                  newCerClassList.add(cerClassName);
              }
          }
        }
      
        // Add new missing mapping from class.
        for (String className : newCerClassList ) {
            CERClassAttributeList classAttList = null;
            norvora.util.workflow.struct.CERClassAttribute classAttribute = null;
            CERClassKey cerClassKey = new CERClassKey();
            cerClassKey.cerClassName = className;
            cerClassKey.cerSetName = refreshKey.cerSetName;
            classAttList = listCERClassAttributes(cerClassKey);
            boolean isClassAList = false;
            String listClassName = className;

            // For each attribute of the class, existing mappings are scanned for one with the same
            // class and attribute name.
            for (int j = 0; j < classAttList.dtls.size(); j++) { 
                boolean found = false;
                boolean primaryClass = false;
                Iterator<CERClassMapping> cerClassNewMappingsIterator = 
                    cerClassMappings.iterator();
           while (cerClassNewMappingsIterator.hasNext()) {
             CERClassMapping newElementMapping =
                cerClassNewMappingsIterator.next();
             boolean isList = false;
             CERClassTargetAttribute ta = 
                newElementMapping.getCERClassTargetAttribute();

             // Ignore null target attributes.
             if (ta == null) {
               continue;
              }

             String cerClassName = ta.getCERClassName();
             String cerClassAttributeName = ta.getName();

             // Get the pure class name if it is list type
             int pos =
             cerClassName.lastIndexOf(".");

             if (pos != -1) {
               cerClassName = cerClassName.substring(pos + 1);
               isList = true;
             }

              if (cerClassName.equals(className) ) {

                classAttribute = 
                classAttList.dtls.item(j);

                if(classAttribute != null) {
                    if( cerClassAttributeName.equals(classAttribute.name)) {
                        found = true;
                        primaryClass = isPrimaryClass(cerClassName, allocationStrategy);
                        break;
                    }
                }
                // If any existing mapping of this class uses the list form
                // "Primary.attribute.Class", new mappings reuse that qualified class name. This
                // keeps the list prefix consistent.
                if (isList) {
                	isClassAList = true;
                    listClassName = ta.getCERClassName();
                }
              }
           }

            // A missing attribute is added unless the class is mapped as a list. The exception is
            // when primaryClass is true, but that flag is only set on a found mapping, so for a
            // missing attribute it stays false.
            if (!found && classAttribute != null && (!isClassAList || primaryClass)) {

              CERClassMapping cerClassMapping = new CERClassMapping();
              CERClassTargetAttribute cerClassTargetAttribute =
                        new CERClassTargetAttribute();

              if (isClassAList) {
            	  cerClassTargetAttribute.setCERClassName(listClassName);
              } else {
            	  cerClassTargetAttribute.setCERClassName(className);
              }
              cerClassTargetAttribute.setName(classAttribute.name);
              cerClassMapping.setCERClassTargetAttribute(cerClassTargetAttribute);
              // New mappings are collected separately and appended after the scan, so the lists
              // being iterated are not modified during iteration.
              newMappingList.add(cerClassMapping);
            } 
        }
      }
      
      // Now add the new mapping list to the existing mapping list
      Iterator<CERClassMapping> newMappingsIterator =
              newMappingList.iterator();
      
      while (newMappingsIterator.hasNext()) {
    
    	  cerClassMappings.add(newMappingsIterator.next());
      }

    }

    processDefinition.setVersionNo(refreshKey.versionNo);
    workflowModelLoader.updateProcessDefinition(processDefinition, false);
  }

  /**
   * Based on the parameters passed in "CERSetIdentifier", this will read
   * the primary and non primary classes of the CER set and the classes
   * currently selected for mapping.
   *
   * If the the parameters do not translate to an allocation strategy which
   * is a CER set, throw generic applicative exception.
   *
   * @param cerSetIdentifier the parameters which specify the activity and its
   * parent which holds it allocation strategy details.
   *
   * @return CERSetClassNameList the names of the classes selected for mapping
   * and the lists of classes which can be mapped to.
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  public static CERSetClassNameList readCERSetClassesForModify(
    CERSetIdentifier cerSetIdentifier)
    throws AppException, InformationalException {

    if (StringUtil.isNullOrEmpty(cerSetIdentifier.cerSetName)) {
         throw new AppException(DEFINITIONTOOL.ID_NO_CER_RULESET_SPECIFIED);
      }

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    AllocationCERInputMappingCreateDetails allocationCERInputMappingCreateDetails =
      new AllocationCERInputMappingCreateDetails();

    allocationCERInputMappingCreateDetails.processID =
      cerSetIdentifier.processID;
    allocationCERInputMappingCreateDetails.processVersionNo =
      cerSetIdentifier.processVersionNo;
    allocationCERInputMappingCreateDetails.activityID =
      cerSetIdentifier.activityID;
    allocationCERInputMappingCreateDetails.strategyParent =
      cerSetIdentifier.strategyParent;
    allocationCERInputMappingCreateDetails.reminderID =
      cerSetIdentifier.reminderID;

    // Read the process definition and check it is not released.

    ProcessDefinition processDefinition =
      validateCERInputMappingForCreation(allocationCERInputMappingCreateDetails);

    // This repeats the released check already made by the validation call above.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getName());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    Activity activity =
      processDefinition.getActivity(allocationCERInputMappingCreateDetails.activityID);

    // Check that the activity has a CER rules strategy available i.e a cerSet
    // is specified. If not throw exception

    AllocationStrategy allocationStrategy =
    getAllocationStrategy(
      activity,
      allocationCERInputMappingCreateDetails.strategyParent,
      allocationCERInputMappingCreateDetails.reminderID);

    if (allocationStrategy == null
        || !cerSetUtilObj.isCERSetExists(allocationStrategy.getIdentifier())) {
        // throw exception saying cer rules set identifier not specified.
        throw new AppException(DEFINITIONTOOL.ID_NO_CER_RULESET_SPECIFIED);
    }

    // At this point the CER rule set can be assumed to be valid.

     CERSetClassNameList result = new CERSetClassNameList();

    CERSetPrimaryClassNameList primaryList =
      listCERPrimaryClasses(allocationStrategy);

    // Add an informational message if no primary classes are found
    if (primaryList.primaryList.isEmpty()) {

    	List<String> argList = new ArrayList<String>();
        argList.add(cerSetIdentifier.cerSetName);

    	InformationalMessage infoMessage = AdminUtil.assembleInformational(
          DEFINITIONTOOL.ID_NO_CER_PRIMARY_RULES_CLASSES_AVAILABLE,
          "", argList);
       result.message.dtls.add(infoMessage);
    }

    // Get the non primary classes and the classes selected for mapping.
    CERSetNonPrimaryClassNameList  secondaryList =
      listCERClasses(cerSetIdentifier, allocationStrategy);

    result.primary = primaryList;
    result.secondary = secondaryList;
    // The name holds the tab-separated classes currently selected for mapping.
    result.name = secondaryList.name;

    return result;
  }

  /**
   * Return a list of the non primary ruleclass names contained in the passed
   * in cer rule set, and the tab separated names of the classes currently
   * mapped.
   *
   * @return CERSetNonPrimaryClassNameList list of the ruleclass names
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  private static CERSetNonPrimaryClassNameList listCERClasses(
    CERSetIdentifier cerSetIdentifier, AllocationStrategy allocationStrategy)
    throws AppException, InformationalException {

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    // create the default Name attribute for the NonPrimaryClassNameList structure.
    String cerClassName = ""; // Class Name for the CERSet
    // This holds the previously appended name, so runs of mappings from one class are written
    // once.
    String tempClassName = ""; // holds current class name of CERSet for comparision purposes
    String tabChar = String.valueOf('\t');
    StringBuilder selectedClasses =
      new StringBuilder(cerClassName);

    // Get list of CERClassMapping currently defined
    CERSetMappings cerSetMappings = allocationStrategy.getCERSetMappings();

    List<CERClassMapping> cerClassMappings = null;

    if (cerSetMappings != null) {
      cerClassMappings = cerSetMappings.getCERClassMappings();
      if (cerClassMappings != null) {
        Iterator<CERClassMapping> cerClassMappingsIterator =
            cerClassMappings.iterator();
        CERClassMapping mapping = null;
        CERClassTargetAttribute targetAttr = null;
        // Now iterate through the list of class mappings and extract the class names
        while (cerClassMappingsIterator.hasNext()) {
            mapping = cerClassMappingsIterator.next();
            targetAttr = mapping.getCERClassTargetAttribute();
            if (targetAttr != null) {
              cerClassName = targetAttr.getCERClassName();

              // Get the pure class name if it is list type
              int pos =
                cerClassName.lastIndexOf(".");

              if (pos != -1) {
                  cerClassName = cerClassName.substring(pos + 1);
              }

              // If the class name differs from the previous one, append it
              // with a tab to the selectedClasses StringBuilder object
              if (!cerClassName.equals(tempClassName)) {
                 selectedClasses.append(cerClassName);
                 selectedClasses.append(tabChar);
                 tempClassName = cerClassName;
              }
            }
        }
      }
    }

    // Get the non-primary classes for the rule set
    CERSetNonPrimaryClassNameList result =   new CERSetNonPrimaryClassNameList();

    List<CERClass> cerClasses =
      cerSetUtilObj.getCERNonPrimaryClasses(cerSetIdentifier.cerSetName);

    Iterator<CERClass> cerClassesIterator =
      cerClasses.iterator();

    while (cerClassesIterator.hasNext()) {
      CERSetClassName newRecord = new CERSetClassName();
      CERClass nextClass = cerClassesIterator.next();
      newRecord.name = nextClass.getName();

      result.secondaryList.add(newRecord);
    }

    // Set the list of classes used in rule mappings.
    result.name = selectedClasses.toString();

    return result;
  }

  /**
   * Get the list of primary classes from the Cer set details and put them in a
   * return list struct. Return the name, and the list of classes.
   *
   * @return CERSetPrimaryClassNameList a list of the primary classes and a name record
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  private static CERSetPrimaryClassNameList listCERPrimaryClasses(
    AllocationStrategy allocationStrategy)
    throws AppException, InformationalException {

    CERSetUtil cerSetUtilObj = new CERSetUtil();
    CERSetPrimaryClassNameList result = new CERSetPrimaryClassNameList();

    // get the primary classes of the CER set.
    List<CERClass> listOfPrimaryClasses =
        cerSetUtilObj.getCERPrimaryClasses(
            allocationStrategy.getIdentifier());

    Iterator<CERClass> primaryClass =
      listOfPrimaryClasses.iterator();

    while (primaryClass.hasNext()) {
      // Fill in the primaryList
      CERClass nextClass = primaryClass.next();
      CERSetClassName cerClassName = new CERSetClassName();
      cerClassName.name = nextClass.getName();

      result.primaryList.add(cerClassName);
    }

    // Now define the name as the specified primary class
    CERSetMappings mappings = allocationStrategy.getCERSetMappings();

    if (mappings != null) {
      result.name = mappings.getPrimaryClass();
    }

    return result;
  }

  /**
   * Check if a class is one of the primary classes of the CER set of the
   * allocation strategy, ignoring case.
   *
   * @param className - className to check in allocation strategy
   * @param allocationStrategy - allocation strategy to check
   *
   * @return true if a primary class
   *
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  private static boolean isPrimaryClass(String className, AllocationStrategy allocationStrategy)
      throws AppException, InformationalException {

    CERSetPrimaryClassNameList primaryList =
             listCERPrimaryClasses(allocationStrategy);

    List<CERSetClassName> list = primaryList.primaryList;
    for (CERSetClassName nextClassName : list) {
      // The comparison ignores case, unlike the other class-name checks in this class.
      if (className.equalsIgnoreCase(nextClassName.name)){
          return true;
      }
    }

    return false;
  }

  /**
   * Creates a mapping of the CER object attribute specified on an allocation
   * strategy in the workflow metadata. Any existing mapping will not be
   * overwritten.
   * <p>
   * This will throw an app exception if the CER class attribute is not
   * specified or has no data type.
   *
   * @param allocationCERInputMappingCreateDetails contains the details of the
   * CER object and CER attribute to map to.
   * @param cerClassMappings - list of cerClassMappings
   * @param classNameList - map of CER class names to attribute names of the
   * primary class
   * @throws AppException Generic applicative exception.
   * @throws InformationalException Informational exception.
   */
  private static void createCERInputMapping(
    AllocationCERInputMappingCreateDetails allocationCERInputMappingCreateDetails,
    List<CERClassMapping> cerClassMappings,
    Map<String, String> classNameList)
    throws AppException, InformationalException {

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    if (StringUtil.isNullOrEmpty(
      allocationCERInputMappingCreateDetails.cerClassAttribute)) {
      throw new AppException(DEFINITIONTOOL.ID_CER_CLASS_ATTRIBUTE_NOT_SPECIFIED);
    }

    // Get the data type of the cer attribute, if no data type is associated
    // then throw app exception
    Class<?> cerClassAttributeTypeClass =
      cerSetUtilObj.getCERClassAttributeDataType(
        allocationCERInputMappingCreateDetails.cerSetName,
        allocationCERInputMappingCreateDetails.cerClassAttribute);

    if (cerClassAttributeTypeClass == null) {
      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_INVALID_CER_RULE_CLASS_ATTRIBUTE);
      appEx.arg(allocationCERInputMappingCreateDetails.cerClassAttribute);
      throw appEx;
    }

    // Build the cer class mapping. If the class is referenced by an attribute
    // of the primary class, the class name is prefixed with the primary class
    // name and that attribute name.

    CERClassMapping cerClassMapping = new CERClassMapping();
    CERClassTargetAttribute cerClassTargetAttribute =
      new CERClassTargetAttribute();

    String cerClassName =
      AdminUtil.getDataObjectNameFromQualifiedName(
      allocationCERInputMappingCreateDetails.cerClassAttribute);
    String cerClassAttributeName =
      AdminUtil.getDataObjectAttributeNameFromQualifiedName(
      allocationCERInputMappingCreateDetails.cerClassAttribute);

    cerClassTargetAttribute.setName(cerClassAttributeName);
    // Insert the value of the primary class
    String attributeName = classNameList.get(cerClassName);

    // A class reached through a primary class attribute is stored as "Primary.attribute.Class".
    // For example, primary "P", attribute "items" and class "Line" gives "P.items.Line". Any other
    // class is stored by its plain name.
    if (attributeName != null) {
      cerClassTargetAttribute.setCERClassName(
          allocationCERInputMappingCreateDetails.cerPrimaryClassName +
          "." + attributeName + "." + cerClassName);
    } else {
      cerClassTargetAttribute.setCERClassName(cerClassName);
    }

    cerClassMapping.setCERClassTargetAttribute(cerClassTargetAttribute);

    // Check and see if mapping already exists. If so then ignore
    boolean alreadyAdded = false;
    String fullCERClassMappingName =
      cerClassMapping.getCERClassTargetAttribute().getCERClassName() +
      "." +
      cerClassMapping.getCERClassTargetAttribute().getName();

    Iterator<CERClassMapping> cerClassMappingsIterator =
      cerClassMappings.iterator();

    // The scan does not stop at the first match. Any equal qualified name marks the mapping as a
    // duplicate, so it is never added twice.
    while (cerClassMappingsIterator.hasNext()) {
      CERClassMapping mapping = cerClassMappingsIterator.next();
      CERClassTargetAttribute targetAttr =
        mapping.getCERClassTargetAttribute();

      // Mappings with no target attribute are skipped, since they have no name to compare against.
      if (targetAttr != null) {
          String fullMappingName =
            targetAttr.getCERClassName() + "."
            + mapping.getCERClassTargetAttribute().getName();

          if (fullCERClassMappingName.equals(fullMappingName)) {
            alreadyAdded = true;
          }

      }
    }

    // Add mapping if it does not exist
    if (!alreadyAdded) {
      cerClassMappings.add(cerClassMapping);
    }
  }

  /*
   * Modify the function allocation strategy on the activity. This should only
   * be called once the types have been checked.
   *
   * @param allocationDetails contains the identifier and strategy type to be
   * checked.
   * @param allocationStrategy contains the object to be updated
   */
  private static void modifyFunctionAllocationStrategy(
    AllocationModifyDetails allocationDetails,
    AllocationStrategy allocationStrategy)
    throws AppException {

    // If the function is different, then new mappings
    // are built and the allocation strategy is updated
    String interfaceName =
      BPOMethodUtil.getInterfaceName(allocationDetails.allocationStrategyValue);

    String methodName =
      BPOMethodUtil.getMethodName(allocationDetails.allocationStrategyValue);

    // if the function is the same keep the data otherwise overwrite it.

    if (!allocationDetails.allocationStrategyValue.equals(
      allocationStrategy.getIdentifier())) {

      allocationStrategy.setIdentifier(
        allocationDetails.allocationStrategyValue);

      String parameterTypeNames =
        BPOMethodUtil.getParameterTypeNamesForMethod(
          allocationDetails.allocationStrategyValue);

      FunctionMappings functionMappings =
        BPOMethodMappingUtil.getAllocationStrategyFunctionMappings(
          interfaceName, methodName, parameterTypeNames);

      allocationStrategy.setFunctionMappings(functionMappings);

      // Set the other content to null
      allocationStrategy.setRulesetMappings(null);
      allocationStrategy.setCERSetMappings(null);
    }
  }

  /**
   * Check the new ruleset identifier refers to an existing rule set; if it is
   * equal to the current one then keep the mappings, otherwise wipe all the
   * mappings and set the new ruleset identifier.
   *
   * @param allocationStrategy allocation strategy object as having this strategy
   * @param allocationDetails new value for modification.
   */
  private static void modifyRuleSetAllocationStrategy(
    AllocationModifyDetails allocationDetails,
    AllocationStrategy allocationStrategy) throws AppException {

    if (StringUtil.isNullOrEmpty(
      AdminUtil.getRuleSetName(allocationDetails.allocationStrategyValue))) {

      AppException appEx =
        new AppException(PROCESSDEFINITIONTOOL.ID_RULE_SET_NOT_FOUND);
      // The message argument is the current identifier, not the rejected value.
      appEx.arg(allocationStrategy.getIdentifier());
      throw appEx;
    }

    // Rule mappings survive only when the same rule set is re-selected. Function and CER mappings
    // are always cleared.
    if (!allocationDetails.allocationStrategyValue.equals(
      allocationStrategy.getIdentifier())) {

      allocationStrategy.setRulesetMappings(null);
    }

    allocationStrategy.setFunctionMappings(null);
    allocationStrategy.setCERSetMappings(null);

    allocationStrategy.setIdentifier(
      allocationDetails.allocationStrategyValue);
  }

  /*
   * Modify the CER set allocation strategy of the activity.
   *
   * @param allocationDetails
   * @param allocationStrategy
   * @throws AppException
   */
  private static void modifyCERSetAllocationStrategy(
    AllocationModifyDetails allocationDetails,
    AllocationStrategy allocationStrategy) throws AppException {

    // Throw AppException if cerSetName is not present
    CERSetUtil cerSetUtilObj = new CERSetUtil();

    if (!cerSetUtilObj.isCERSetExists(allocationDetails.allocationStrategyValue)) {

      AppException appEx =
        new AppException(DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND);
      appEx.arg(allocationDetails.allocationStrategyValue);
      throw appEx;
    }

    // CER mappings survive only when the same CER set is re-selected.
    if (!allocationDetails.allocationStrategyValue.equals(
      allocationStrategy.getIdentifier())) {

      // If cerSetName is changed then set the CERRules to null
      allocationStrategy.setCERSetMappings(null);
    }

    allocationStrategy.setRulesetMappings(null);
    allocationStrategy.setFunctionMappings(null);
    allocationStrategy.setIdentifier(
    		allocationDetails.allocationStrategyValue);
  }

  /*
   * Get the allocation strategy of the given parent: the manual activity,
   * the decision activity, the activity notification or the notification of
   * the given reminder. Returns null if no allocation strategy is found.
   *
   * @param activity this allocation strategy is associated with - if this is
   * a parallel activity then it is the parallel / manual or parallel / decision
   * activity
   * @param strategyParent is the parent element to access
   * @param reminderID ID of the reminder
   * @return AllocationStrategy of the parent, or null.
   */
  private static AllocationStrategy getAllocationStrategy(
    Activity activity,
    String strategyParent,
    int reminderID) {
    AllocationStrategy allocationStrategy = null;

    // The strategy parent selects which element holds the strategy. An unrecognised value matches
    // no branch and yields null, so callers treat it like "no strategy defined". A null
    // strategyParent throws a NullPointerException here.
    if (strategyParent.equals("MANUAL_ACTIVITY_ALLOCATION_STRATEGY")) {
      ManualActivity manualActivity =
        ActivityUtil.getManualActivity(activity);
      allocationStrategy = manualActivity.getAllocationStrategyData();

    } else if (strategyParent.equals("DECISION_ACTIVITY_ALLOCATION_STRATEGY")) {
      DecisionActivity decisionActivity =
        ActivityUtil.getDecisionActivity(activity);
      allocationStrategy = decisionActivity.getAllocationStrategyData();
    } else if (strategyParent.equals("NOTIFICATION_ALLOCATION_STRATEGY")) {
      Notification notification = activity.getNotification();

      if (notification != null) {
        allocationStrategy = notification.getAllocationStrategyData();
      }
    } else if (strategyParent.equals("REMINDER_ALLOCATION_STRATEGY")) {
      // Unlike the notification branch, a reminder ID that matches no reminder is not guarded
      // here. The reminder's notification is read directly.
      Reminder reminder =
        ActivityUtil.getEventWaitData(activity).getReminderByID(reminderID);

      Notification notification = reminder.getNotification();

      if (notification != null) {
        allocationStrategy = notification.getAllocationStrategyData();
      }
    }

    return allocationStrategy;
  }

  /*
    * Create a new allocation strategy on the specified activity. If a
    * notification parent does not exist it will also be created.
    *
    * @param activity this allocation strategy is associated with - if this is
    * a parallel activity then it is the parallel / manual or parallel / decision
    * activity
    * @param strategyParent is the parent element to access
    * @param reminderID ID of the reminder
    * @return AllocationStrategy object.
    */
  private static AllocationStrategy createAllocationStrategy(Activity activity,
    String strategyParent,
    int reminderID) {

    // The new strategy is attached to its parent before being returned, so changes made by the
    // caller reach the process definition that is later written back. The strategy is re-read from
    // the parent after each set, so the returned object is the one the parent holds.
    AllocationStrategy allocationStrategy = new AllocationStrategy();

    if (strategyParent.equals("MANUAL_ACTIVITY_ALLOCATION_STRATEGY")) {

      // A parallel activity wraps the manual activity, so the strategy goes on the wrapped manual
      // activity. Any other activity is cast directly, and that cast fails if the activity is not
      // a ManualActivity.
      if (activity instanceof ParallelActivity) {

        ((ParallelActivity)activity).getManualActivity().setAllocationStrategyData(
          allocationStrategy);

        allocationStrategy =
          ((ParallelActivity)activity).getManualActivity().getAllocationStrategyData();
      } else {
        ((ManualActivity)activity).setAllocationStrategyData(allocationStrategy);
        allocationStrategy = ((ManualActivity)activity).getAllocationStrategyData();
      }
    } else if (strategyParent.equals("DECISION_ACTIVITY_ALLOCATION_STRATEGY")) {

      // The same wrapping rule as for manual activities applies. A non-parallel activity must be a
      // DecisionActivity, or the cast throws.
      if (activity instanceof ParallelActivity) {

        ((ParallelActivity)activity).getDecisionActivity().setAllocationStrategyData(
          allocationStrategy);

        allocationStrategy =
          ((ParallelActivity)activity).getDecisionActivity().getAllocationStrategyData();
      } else {
        ((DecisionActivity)activity).setAllocationStrategyData(allocationStrategy);
        allocationStrategy = ((DecisionActivity)activity).getAllocationStrategyData();
      }
    } else if (strategyParent.equals("NOTIFICATION_ALLOCATION_STRATEGY")) {
      Notification notification = activity.getNotification();

      // A notification parent is created on demand, so an upsert on an activity without a
      // notification still has somewhere to store the strategy.
      if (notification == null) {
        notification = new Notification();
        activity.setNotification(notification);
      }

      notification.setAllocationStrategyData(allocationStrategy);
      allocationStrategy = notification.getAllocationStrategyData();
    } else if (strategyParent.equals("REMINDER_ALLOCATION_STRATEGY")) {
      Reminder reminder =
        ActivityUtil.getEventWaitData(activity).getReminderByID(
          reminderID);

      Notification notification = reminder.getNotification();

      // The reminder branch creates its missing notification in the same way as the activity
      // notification branch.
      if (notification == null) {
        notification = new Notification();
        reminder.setNotification(notification);
      }

      notification.setAllocationStrategyData(allocationStrategy);
      allocationStrategy = notification.getAllocationStrategyData();
    }

    return allocationStrategy;
  }

  /*
   * Validate the input fields and the process to be written to for
   * the creation of the rule mapping.
   *
   * @param createDetails contains the input fields to be converted
   * @return ProcessDefinition the processDefinition passed in data refers to.
   * @throws AppException if a field is not specified or the process
   * definition is released.
   * @throws InformationalException Informational exception.
   */
  private static ProcessDefinition validateRuleInputMappingForCreation(
    AllocationRuleInputMappingCreateDetails createDetails)
    throws AppException, InformationalException {

    // Check the data structure has data items.
    if (StringUtil.isNullOrEmpty(createDetails.wdoAttributeID)) {
      // Both qualified names are required before the process definition is loaded.
      throw new AppException(PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_ID_NOT_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(createDetails.rdoName)) {
      throw new AppException(PROCESSDEFINITIONTOOL.ID_RDO_ATTRIBUTE_NOT_SPECIFIED);
    }

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Check the processDefinition is not released
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(createDetails.processID,
        createDetails.processVersionNo,
        false);

    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    return processDefinition;
  }

  /*
   * Read the process to be written to for the creation of the CER class
   * mapping and check it is not released.
   *
   * @param createDetails contains the input fields to be converted
   * @return ProcessDefinition the processDefinition passed in data refers to.
   * @throws AppException if the process definition is released.
   * @throws InformationalException Informational exception.
   */
  private static ProcessDefinition validateCERInputMappingForCreation(
    AllocationCERInputMappingCreateDetails createDetails)
    throws AppException, InformationalException {

    WorkflowModelLoader workflowModelLoader =
      WorkflowModelLoader.getInstance();

    // Check the processDefinition is not released
    ProcessDefinition processDefinition =
      workflowModelLoader.readProcessDefinition(createDetails.processID,
        createDetails.processVersionNo,
        false);

    // Only the released state is checked here, and CER input fields are validated by the callers.
    if (processDefinition.getReleased()) {
      AppException appEx =
        new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      appEx.arg(processDefinition.getVersion());
      throw appEx;
    }

    return processDefinition;
  }

  /**
   * Check the CER class mappings against the CER set of the allocation
   * strategy. Returns an informational message if a mapping is invalid, if a
   * mapped CER class is not in the CER set, if a mapped attribute is not in
   * its CER class, or if class attributes are not used in the mappings.
   *
   * @param cerClassMappings existing CER class mappings to be checked
   * @param allocationStrategy CER allocation strategy that should contain cerClassMappings
   * @return InformationalMessage containing warning if objects cannot be found,
   * or null.
   * @throws InformationalException is generated as a result of any processing
   */
  private static InformationalMessage validateCERClassIsInSync(
    List<CERClassMapping> cerClassMappings,
    AllocationStrategy allocationStrategy)
    throws InformationalException {

    CERSetUtil cerSetUtilObj = new CERSetUtil();

    List<String> newCerClassList = new ArrayList<String>();
    String tempCerClassName = "";

    Iterator<CERClassMapping> cerClassMappingsIterator =
        cerClassMappings.iterator();

    InformationalMessage infoMessage = null;

    while (cerClassMappingsIterator.hasNext()) {
      CERClassMapping listElementMapping = cerClassMappingsIterator.next();

      CERClassTargetAttribute ta = listElementMapping.getCERClassTargetAttribute();
      SourceAttribute sa  = listElementMapping.getSourceAttribute();

      // Ignore null target and source attributes.
      if (ta == null || sa == null) {
          continue;
      }

      String cerClassName = "";
      // Returns the class name if the mapping is valid, else a message
      Object obj = cerSetUtilObj.checkAttributesValidInMapping(allocationStrategy, null, null, null, ta, sa);

      // The first invalid mapping returns at once, so at most one message is reported.
      if (obj.getClass().equals(String.class)){
          cerClassName = (String)obj;
      } else {
          return (InformationalMessage)obj;
      }
      // If the cerSetClass does not exists then return
      if (!cerSetUtilObj.isCERClassExists(
            allocationStrategy.getIdentifier(), cerClassName )) {

        List<String> argList = new ArrayList<String>();
        argList.add(cerClassName);
        argList.add(allocationStrategy.getIdentifier());

        infoMessage = AdminUtil.assembleInformational(
          DEFINITIONTOOL.ID_CER_RULES_CLASS_IN_MAPPING_NOT_IN_SPECIFIED_RULESET,
          "", argList);
        return infoMessage;
       }

      String attributeName = ta.getName();

      // Return info message if CER class Attribute not in the specified CER class.
      if (!cerSetUtilObj.isAttributeInCERClassAndSpecified(
          allocationStrategy.getIdentifier(),
          cerClassName,
          attributeName)) {

        List<String> argList = new ArrayList<String>();

        argList.add(attributeName);
        argList.add(cerClassName);

        infoMessage =
          AdminUtil.assembleInformational(DEFINITIONTOOL.ID_CER_RULES_CLASS_ATTRIBUTE_IN_MAPPING_NOT_IN_SPECIFIED_RULECLASS,
                                          "", argList);
        return infoMessage;
       }

      // Consecutive mappings of the same class are recorded once. Classes that are not adjacent
      // can appear more than once in the list.
      if (!cerClassName.equals(tempCerClassName)) {
          newCerClassList.add(cerClassName);
          tempCerClassName = cerClassName;
      }
    }
    // Now check if any class attributes are not used in the mappings
    infoMessage =
      (InformationalMessage)cerSetUtilObj.checkAttributesNotUsedInMappings(newCerClassList,
                                      allocationStrategy, cerClassMappings, null, null, null);

    return infoMessage;
  }
}
