/*
 * Runs the business method mapped to an automatic workflow activity and writes what it returns
 * back into workflow data objects (WDOs). invokeMethod reads the activity instance and its process
 * instance and resolves the AutomaticActivity. It then hands off to executeMethod, which stores
 * the process ID and version in fields and calls the method through a recorded callable. The call
 * loads each WDO the mapping names, finds the method by name and parameter types, builds the
 * target through its factory method and invokes it reflectively. A non-null result is then saved
 * in two ways: attributes that outgoing transition conditions read from the result WDO go into a
 * Context_Result WDO, and a declared return mapping copies the value or struct fields, including
 * nested and list structs, into process WDOs that are updated together at the end.
 */
package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ActivityInstanceFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.StructParameter;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.ActivityInstanceDtls;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.jmx.NorvoraJMXUtil;
import norvora.util.message.WORKFLOW;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.ValueList;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Class responsible for invoking a BPO method associated with a specific
 * automatic activity instance.
 *
 */
public class AutomaticActivityMethodInvoker extends BPOMethodInvoker {

  /**
   * Process version.
   */
  private int processVersion;

  /**
   * Process identifier.
   */
  private long processID;

  /**
   * @param activityInstanceID
   *          activity instance identifier.
   * @throws AppException
   *           Application exception.
   * @throws InformationalException
   *           Informational exception.
   */
  public void invokeMethod(final long activityInstanceID)
    throws AppException, InformationalException {

    norvora.util.internal.workflow.intf.ActivityInstance activityInstanceObj = ActivityInstanceFactory.newInstance();
    ActivityInstanceKey activityInstanceKey = new ActivityInstanceKey();
    norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();
    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    // retrieve the activity instance and process instance details
    activityInstanceKey.activityInstanceID = activityInstanceID;
    // A missing activity instance is not caught here, so its exception propagates as thrown by
    // read; only the process instance lookup below is translated.
    ActivityInstanceDtls activityInstanceDtls = activityInstanceObj
        .read(activityInstanceKey);
    // The process instance is found through the activity instance, so both reads must happen in
    // this order.
    processInstanceKey.processInstanceID = activityInstanceDtls.processInstanceID;

    ProcessInstanceDtls processInstanceDtls = new ProcessInstanceDtls();
    // A missing process instance becomes an AppException carrying the process instance ID as its
    // argument, with the original exception as cause.
    try {
      processInstanceDtls = processInstanceObj.read(processInstanceKey);
    } catch (RecordNotFoundException rnfe) {
      AppException e = new AppException(
        WORKFLOW.ID_EVENT_HANDLER_NO_PROCESS_INSTANCE_FOUND, rnfe);
      e.arg(processInstanceKey.processInstanceID);
      throw e;
    }

    // The activity is looked up by the process ID and version stored on the process instance, not
    // the current process definition. It must be an AutomaticActivity, or the cast throws
    // ClassCastException.
    AutomaticActivity activity = (AutomaticActivity) getActivity(
      processInstanceDtls.processID, processInstanceDtls.processVersion,
      activityInstanceDtls.activityID);
    executeMethod(activity, activityInstanceDtls.processInstanceID,
      activityInstanceID, activityInstanceDtls.iterationID,
      processInstanceDtls.processID, processInstanceDtls.processVersion);
  }

  /**
   * @param activity
   *          activity.
   * @param processInstanceID
   *          process instance ID.
   * @param activityInstanceID
   *          activity instance identifier.
   * @param iterationID
   *          iteration identifier.
   * @param processID
   *          process identifier.
   * @param processVersion
   *          process version.
   * @throws AppException
   *           Application exception.
   * @throws InformationalException
   *           Informational exception.
   */
  public void executeMethod(final AutomaticActivity activity,
    final long processInstanceID, final long activityInstanceID,
    final long iterationID, final long processID, final int processVersion)
    throws AppException, InformationalException {

    // These fields are read later by the list-struct branch of resolveReturnMappingsFromStruct
    // when it creates new WDO instances. They must therefore be set before any return value is
    // persisted, and they stay set on this invoker after the call.
    this.processID = processID;
    this.processVersion = processVersion;

    Object result = null;

    result = invokeMethodWithJMX(activity.getMapping(), processInstanceID,
      activityInstanceID, iterationID, activity);

    // A void BPO method yields null through reflection. With no declared return value, null means
    // nothing is saved and no error is raised. With a declared return value, null is an error. A
    // non-null result always feeds the result WDO, and feeds the mapped WDOs only when a return
    // value is declared.
    if (result != null) {
      persistResultWDO(result, activity, processInstanceID, activityInstanceID);

      if (activity.getMapping().getReturnValue() != null) {
          persistReturnValue(result, activity, processInstanceID);
      }
    } else if (activity.getMapping().getReturnValue() != null) {

      // Invalid result
      String fullyQualifiedMethodName = BPOMethodUtil
        .getFullyQualifiedBPOMethodName(activity.getMapping()
          .getInterfaceName(), activity.getMapping().getMethodName());

      // The error names the fully qualified method whose declared output was null.
      AppException e = new AppException(
        WORKFLOW.ID_BPO_OUTPUT_VALUE_MISSING);
      e.arg(fullyQualifiedMethodName);
      throw e;
    }
  }

  private Object invokeMethodWithJMX(final BPOMapping mapping,
    final long processInstanceID, final long activityInstanceID,
    final long iterationID, final Activity activity)
    throws AppException, InformationalException {

    // The qualified name serves both as the lookup key for the method and as part of the recording
    // label.
    final String methodToInvoke = BPOMethodUtil
      .getFullyQualifiedBPOMethodName(mapping.getInterfaceName(),
        mapping.getMethodName());

    try {
      // The work runs inside a Callable so runAndRecord can wrap it. The label takes the form
      // "[WPE]<process name>:<qualified method name>", and the program user of the current
      // transaction is passed along with it.
      return NorvoraJMXUtil
        .runAndRecord(new Callable<Object>() {

          @Override
          public Object call() throws AppException,
            InformationalException {

            return invokeMethod(mapping, processInstanceID,
              activityInstanceID, iterationID, activity,
              methodToInvoke);
          }
        }, "[WPE]" + activity.getProcess().getName() + ":"
          + methodToInvoke, TransactionInfo.getProgramUser());
    } catch (NorvoraJMXUtil.CallableException e) {
      // Checked failures from the BPO call arrive wrapped in CallableException; application and
      // informational exceptions are rethrown as they are, anything else is rethrown unchecked.
      throw e.rethrow();
    }
  }

  /**
   * Invokes a BPO method.
   *
   * @param mapping
   *          the BPO mapping of the activity.
   * @param processInstanceID
   *          process instance identifier.
   * @param activityInstanceID
   *          the identifier of the currently executing activity.
   * @param iterationID
   *          the iteration identifier.
   * @param activity
   *          the activity being invoked.
   * @param invokeMethodName
   *          the name of the method being invoked.
   *
   * @return The result object
   * @throws AppException
   *           Application exception.
   * @throws InformationalException
   *           Informational exception.
   */

  private Object invokeMethod(final BPOMapping mapping,
    final long processInstanceID, final long activityInstanceID,
    final long iterationID, final Activity activity,
    final String invokeMethodName) throws AppException,
      InformationalException {

    // Every WDO the mapping names is loaded for this process instance, activity instance and
    // iteration before any check of the mapping itself. An invalid mapping is therefore rejected
    // only after these loads.
    Map<String, Object> wdoMap = new HashMap<>();
    Set<String> wdoNames = mapping.getWDONames();

    for (Iterator<String> wdoNamesIterator = wdoNames.iterator(); wdoNamesIterator
      .hasNext();) {

      String name = wdoNamesIterator.next();
      // Each WDO is loaded by its own loader. The process identifier and version come from the
      // activity's process, not from the fields set in executeMethod.
      ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();

      Object wdo = loader.loadWDOInstanceData(name, processInstanceID,
        activityInstanceID, iterationID, activity.getProcess()
          .getIdentifier(), activity.getProcess().getVersion(),
          activity.getIdentifier());

      // Keyed by WDO name so resolveParameters can match formal parameters to loaded data.
      wdoMap.put(name, wdo);
    }

    // A mapping that lacks either the interface or the method name fails with an unchecked
    // AppRuntimeException, not a checked AppException.
    if (mapping.getInterfaceName() != null
      && mapping.getMethodName() != null) {

      Object result = null;

      try {
        // The parameter type names from the mapping's formal parameters pick the exact overload,
        // so two methods with the same name but different signatures resolve separately.
        String parameterTypeNames = BPOMethodUtil
          .getParameterTypeNamesFromMetadataMappings(mapping
            .getFormalParameters());

        WorkflowBPOMethod bizMethod = WorkflowBPOMethod.get(
          invokeMethodName, parameterTypeNames);

        // The factory is invoked with a null target and a null argument array. Reflection treats
        // these as a static call with no arguments, so the factory must be a static no-argument
        // method.
        Object bizObject = bizMethod.getFactoryMethod().invoke(
          (Object[]) null, (Object[]) null);

        result = bizMethod.getMethod().invoke(bizObject,
          resolveParameters(bizMethod.getMethod(), mapping, wdoMap));

        return result;

      } catch (InvocationTargetException e) {
        AppException ae = new AppException(
          WORKFLOW.ID_UNABLE_TO_INVOKE_BPO_METHOD, e.getCause());

        ae.arg(invokeMethodName);
        ae.arg(processInstanceID);

        throw ae;

      } catch (IllegalAccessException e) {
        AppException ae = new AppException(
          WORKFLOW.ID_UNABLE_TO_INVOKE_BPO_METHOD, e);

        ae.arg(invokeMethodName);
        ae.arg(processInstanceID);

        throw ae;
      }

    } else {
      AppException ae = new AppException(
        WORKFLOW.RUN_ID_BPO_MAPPING_DOES_NOT_SPECIFY_VALID_INTERFACE_OR_METHOD);
      throw new AppRuntimeException(ae);
    }
  }

  /**
   * Persist Result WDO.
   *
   * @param returnValue
   *          return value.
   * @param activity
   *          activity.
   * @param processInstanceId
   *          process instance identifier.
   * @param activityInstanceID
   *          activity instance identifier.
   *
   * @throws AppException
   *           Application exception.
   * @throws InformationalException
   *           Informational exception.
   */
  private void persistResultWDO(final Object returnValue,
    final AutomaticActivity activity, final long processInstanceId, final long activityInstanceID)
    throws AppException, InformationalException {

    // Identify necessary attributes
    final Iterator<Transition> transitions = activity.getProcess()
      .getOrderedFromTransitions(activity.getIdentifier()).iterator();

    final List<WDOAttributeDefinition> attributes = new ArrayList<WDOAttributeDefinition>();

    // Only transitions leaving this activity are examined, in the order the process returns them.
    // Conditions on them are the only consumers of the result WDO, so nothing else drives which
    // attributes are built.
    while (transitions.hasNext()) {
      final Transition transition = transitions.next();

      // Unconditional transitions read no data and contribute no attributes.
      if (transition.getTransitionCondition() == null) {
        continue;
      }

      final Iterator<RuleExpression> expressions = transition
        .getTransitionCondition().getExpressions().iterator();

      while (expressions.hasNext()) {
        final RuleExpression ruleExpression = expressions.next();

        // Either side of an expression may refer to the result WDO. Each reference adds an
        // attribute whose type comes from the attribute name and the runtime class of the return
        // value.
        if (ruleExpression.getDataItemLhs() != null
          && WDOUtil.isResultWDO(ruleExpression.getDataItemLhs())) {
          final String dataItemLhs = WDOUtil
            .getResultAttributeName(ruleExpression.getDataItemLhs());
          WDOAttributeDefinition attributeMetadata = new WDOAttributeDefinition();
          attributeMetadata.setName(dataItemLhs);
          attributeMetadata.setDisplayNameForUserLocale(dataItemLhs);
          attributeMetadata.setType(WDOUtil.getResultAttributeType(
            dataItemLhs, returnValue.getClass()));

          attributes.add(attributeMetadata);
        }
        if (WDOUtil.isResultWDO(ruleExpression.getDataItemRhs())) {
          final String dataItemRhs = WDOUtil
            .getResultAttributeName(ruleExpression.getDataItemRhs());
          WDOAttributeDefinition attributeMetadata = new WDOAttributeDefinition();
          attributeMetadata.setName(dataItemRhs);
          attributeMetadata.setDisplayNameForUserLocale(dataItemRhs);
          attributeMetadata.setType(WDOUtil.getResultAttributeType(
            dataItemRhs, returnValue.getClass()));

          attributes.add(attributeMetadata);
        }
      }
    }

    // When no condition reads the result, no Context_Result WDO is created or stored.
    if (attributes.isEmpty()) {
      return;
    }

    // Create result WDO metadata
    WDODefinition wdoMetadata = new WDODefinition();
    // The result WDO definition is built at runtime from the collected attributes, so its shape
    // depends on which attributes the transition conditions use.
    wdoMetadata.setAttributes(attributes);
    wdoMetadata.setName("Context_Result");
    wdoMetadata.setDisplayNameForUserLocale("Context_Result");

    // Instantiate result WDO
    final WorkflowDataObjectInstance wdo = WorkflowDataObjectLoader
      .getInstance(wdoMetadata);

    final Map<String, WorkflowDataObjectInstance> wdoMap = new HashMap<String, WorkflowDataObjectInstance>();
    wdoMap.put("Context_Result", wdo);

    // Populate result WDO
    final Iterator<WDOAttributeDefinition> iterator = attributes
      .iterator();

    // Every collected attribute is filled from the same return value before the single update
    // below.
    while (iterator.hasNext()) {
      WDOAttributeDefinition attribute = iterator.next();
      populateResultWDO(wdo, attribute, returnValue);
    }

    // Update result WDO
    ProcessInstanceWDODataUtil.updateContextWorkflowDataObject(wdo,
      processInstanceId, activityInstanceID, true);
  }

  /**
   * Populate Result WDO.
   *
   * @param workflowDataObjectInstance
   *          workflow data object instance.
   * @param attribute
   *          attribute.
   * @param returnValue
   *          return value.
   */
  private void populateResultWDO(
    final WorkflowDataObjectInstance workflowDataObjectInstance,
    final WDOAttributeDefinition attribute, final Object returnValue) {

    // The attribute named "value" receives the whole return value, for example a Boolean returned
    // by the method. Any other name, such as "amount", is read as the field of that name from the
    // returned struct.
    if (attribute.getName().equals("value")) {
      setWDOAttribute(workflowDataObjectInstance, attribute.getName(),
        returnValue);
    } else {
      setWDOAttribute(workflowDataObjectInstance, attribute.getName(),
        getFieldValueFromStruct(returnValue, attribute.getName()));
    }
  }

  /**
   * Persists the return value of the method into the mapped WDOs.
   *
   * @param returnValue
   *          return value.
   * @param activity
   *          activity instance.
   * @param processInstanceId
   *          process instance identifier.
   *
   * @throws AppException
   *           Application exception.
   * @throws InformationalException
   *           Informational exception.
   */
  private void persistReturnValue(final Object returnValue,
    final AutomaticActivity activity, final long processInstanceId)
    throws AppException, InformationalException {

    Map<String, Object> wdoMap = new HashMap<>();

    // A base-type return mapping copies the whole value into one WDO attribute. Otherwise the
    // struct mapping is walked field by field, starting with no enclosing Field.
    if (activity.getMapping().getReturnValue().getBaseTypeParameter() != null) {
      // A base-type mapping rejects a return value whose class is not a valid base type. The error
      // names the method.
      if (!WDOUtil.isValidBaseType(returnValue.getClass())) {
        String fullyQualifiedMethodName = BPOMethodUtil
          .getFullyQualifiedBPOMethodName(activity.getMapping()
            .getInterfaceName(), activity.getMapping().getMethodName());

        AppException e = new AppException(
          WORKFLOW.ID_EXPECTED_BASE_TYPE_BPO_OUTPUT_VALUE_BUT_WAS_STRUCT);
        e.arg(fullyQualifiedMethodName);
        throw e;
      }

      populateWDO(wdoMap, returnValue, activity.getMapping()
        .getReturnValue().getBaseTypeParameter(), processInstanceId);
    } else {
      resolveReturnMappingsFromStruct(wdoMap, returnValue, null,
        activity.getMapping().getReturnValue().getStructParameter(),
        processInstanceId);
    }

    // All WDOs touched by the mappings are written in one call. Because the map holds one instance
    // per WDO name, several mappings to the same WDO accumulate on a single instance before it is
    // saved.
    ProcessInstanceWDODataUtil.updateWorkflowDataObjects(wdoMap.values(),
        processInstanceId);
  }

  /**
   * @param wdoMap
   *          WDO instance map.
   * @param returnValue
   *          return value.
   * @param structField
   *          struct field.
   * @param returnMappings
   *          return mappings.
   * @param processInstanceId
   *          process instance id.
   * @throws AppException
   *           Application exception.
   * @throws InformationalException
   *           Informational Exception.
   */
  private void resolveReturnMappingsFromStruct(
    final Map<String, Object> wdoMap, final Object returnValue,
    final Field structField, final StructParameter returnMappings,
    final long processInstanceId) throws AppException,
      InformationalException {

    List<norvora.util.internal.workflow.metadata.impl.Field> fields = returnMappings
      .getFields();

    // A struct mapping with a null field list writes nothing.
    if (fields != null) {

      Iterator<norvora.util.internal.workflow.metadata.impl.Field> fieldIterator = returnMappings
        .getFields().iterator();

      while (fieldIterator.hasNext()) {
        norvora.util.internal.workflow.metadata.impl.Field currentField = fieldIterator
          .next();

        BaseTypeParameter baseTypeParameter = currentField
          .getBaseTypeParameter();

        if (baseTypeParameter != null) {

          boolean isListStructReturnType = false;
          // A ValueList return value is handled as a list struct. Each mapped field then becomes
          // one WDO instance per list element, not one attribute.
          if (ValueList.class.isAssignableFrom(returnValue.getClass())) {
            isListStructReturnType = true;
          }

          // The WDO is loaded from the process instance at most once per persistReturnValue call.
          // Later mappings to the same WDO name reuse the cached instance.
          Object wdo = wdoMap.get(baseTypeParameter.getWDOAttribute()
            .getWDOName());

          if (wdo == null) {
            // Only load it if it's null in the map
            wdo =
              ProcessInstanceWDODataUtil.getWDOInstanceObject(processInstanceId, baseTypeParameter.getWDOAttribute()
                                                                                            .getWDOName());

            wdoMap.put(baseTypeParameter.getWDOAttribute().getWDOName(), wdo);
          }

          Object fieldValue = null;
          Field field = null;
          Class<?> typeListClass = null;

          try {

            if (!isListStructReturnType) {
              // getField finds only public fields, including inherited public ones. A non-public
              // or absent field lands in the catch below.
              field = returnValue.getClass().getField(
                currentField.getName());

              fieldValue = field.get(returnValue);

              setWDOAttribute((WorkflowDataObjectInstance) wdo,
                baseTypeParameter.getWDOAttribute().getName(), fieldValue);

            } else { // list struct
              // The element class comes from structField, the field through which this struct was
              // reached. At the top level that argument is null.
              typeListClass = BPOMethodUtil.getTypeListClass(structField);

              field = typeListClass.getField(currentField.getName());

              List<Object> dataInListStruct = BPOMethodMappingUtil
                .getFieldValuesFromListStruct(returnValue,
                  currentField.getName());

              // wdoobject will always be a WorkflowDataObjectInstanceList
              // we know what the type is and convert it here
              WorkflowDataObjectInstanceList wdoInstanceList = (WorkflowDataObjectInstanceList) wdo;
              // A list with no pending changes is emptied first, so stored entries are replaced by
              // the new ones. A dirty list keeps its entries, which are overwritten by index, and
              // any entries beyond the new item count stay.
              if (!wdoInstanceList.isDirty()) {
                wdoInstanceList.clear();
              }
              int numberOfItems = dataInListStruct.size();

              // For each index the existing instance is reused, or a new one is created from the
              // WDO definition for the stored process ID and version and appended. For example,
              // three items written into an emptied list create three instances, each with the
              // mapped attribute set.
              for (int i = 0; i < numberOfItems; i++) {
                WorkflowDataObjectInstance wdoInstance = wdoInstanceList
                  .get(i);

                if (wdoInstance == null) {
                  wdoInstance = WorkflowDataObjectLoader.getInstance(
                    baseTypeParameter.getWDOAttribute().getWDOName(),
                    processID, processVersion);

                  wdoInstanceList.add(wdoInstance);
                }

                Object currentItem = dataInListStruct.get(i);

                setWDOAttribute(wdoInstance, baseTypeParameter
                  .getWDOAttribute().getName(), currentItem);
              }
            }

          } catch (Exception e) {
            AppException ae = new AppException(
              WORKFLOW.ID_UNABLE_TO_LOCATE_STRUCT_FIELD, e);

            ae.arg(currentField.getName());
            ae.arg(returnValue.getClass().getName());
            throw ae;
          }

        } else {
          // might be a struct
          StructParameter structParameter = currentField
            .getStructParameter();

          // A mapped field with neither a base-type nor a struct parameter is skipped without
          // error.
          if (structParameter != null) {

            Object structValue = null;
            Field structObject = null;

            try {
              structObject = returnValue.getClass().getField(
                currentField.getName());

              structValue = structObject.get(returnValue);

            } catch (Exception e) {
              AppException ae = new AppException(
                WORKFLOW.ID_UNABLE_TO_LOCATE_STRUCT_FIELD, e);

              ae.arg(currentField.getName());
              ae.arg(returnValue.getClass().getName());
              throw ae;
            }

            // The nested struct value becomes the new return value, and its Field is passed down
            // so list elements inside it can resolve their class. The shared WDO map carries
            // cached instances through every level.
            resolveReturnMappingsFromStruct(wdoMap, structValue,
              structObject, structParameter, processInstanceId);
          }
        }
      }
    }
  }

  /**
   * Populates WDO (Workflow Data Object) object from the return value
   * object.
   *
   * @param wdoMap
   *          WDO instance map
   * @param returnValue
   *          return value
   * @param returnMappings
   *          return mappings
   * @param processInstanceId
   *          process instance id
   * @throws AppException
   *           Application exception
   * @throws InformationalException
   *           Informational exception
   */
  private void populateWDO(final Map<String, Object> wdoMap,
    final Object returnValue, final BaseTypeParameter returnMappings,
    final long processInstanceId) throws AppException,
      InformationalException {

    // Reuse the instance if it has already been loaded
    Object wdo = wdoMap.get(returnMappings.getWDOAttribute()
      .getWDOName());

    // A WDO already loaded for this return value is reused, so its earlier attribute changes are
    // kept.
    if (wdo == null) {
      // Only load it if it's null in the map
      wdo =
        ProcessInstanceWDODataUtil.getWDOInstanceObject(processInstanceId, returnMappings.getWDOAttribute()
                                                                                      .getWDOName());

      wdoMap.put(returnMappings.getWDOAttribute().getWDOName(), wdo);
    }

    // The whole return value is stored unconverted in the single attribute named by the mapping.
    setWDOAttribute((WorkflowDataObjectInstance) wdo, returnMappings.getWDOAttribute().getName(), returnValue);
  }

}
