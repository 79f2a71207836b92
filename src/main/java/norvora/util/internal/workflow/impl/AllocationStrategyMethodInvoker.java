/*
 * Loads the workflow dataobjects that an allocation strategy's function mappings refer to, then
 * calls the business process object method named by the strategy's identifier through reflection.
 * invokeMethod walks the formal parameters, recursing into struct parameters through
 * getWDONamesFromStrucParameter, to collect a set of dataobject names. It then wraps the
 * identifier in an anonymous MethodSignature and passes both to executeMethod. executeMethod loads
 * each named dataobject into a map, looks up the method, gets the target object from its factory
 * method and invokes the method with arguments built by resolveParameters. Checked exceptions
 * reach the caller wrapped in AppRuntimeException.
 */
package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.Field;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.MethodSignature;
import norvora.util.internal.workflow.metadata.impl.StructParameter;
import norvora.util.message.WORKFLOW;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AllocationStrategyMethodInvoker extends BPOMethodInvoker {

  public Object invokeMethod(final AllocationStrategy allocationStrategy,
    long processInstanceID, long activityInstanceID, long iterationID,
    Activity activity) {

    // Starts as an empty list when the strategy has no function mappings, so no names are
    // collected and no dataobjects are loaded.
    List<FormalParameter> formalParameters = new ArrayList<FormalParameter>();
    if (allocationStrategy.getFunctionMappings() != null) {
      formalParameters = allocationStrategy.getFunctionMappings()
        .getFormalParameters();
    }

    // Keep a track of all workflow dataobjects required.
    Iterator<FormalParameter> iterator = formalParameters.iterator();
    // A set, so a dataobject named by several parameters or fields is loaded only once.
    Set<String> wdoNames = new HashSet<String>();
    while (iterator.hasNext()) {
      FormalParameter formalParameter = iterator.next();
      if (formalParameter.getBaseTypeParameter() != null) {
        BaseTypeParameter baseTypeParameter = formalParameter
          .getBaseTypeParameter();
        wdoNames.add(baseTypeParameter.getWDOAttribute().getWDOName());
      } else {
        // Any parameter without a base type parameter is handled as a struct parameter, and its
        // fields are searched recursively.
        StructParameter structParameter = formalParameter
          .getStructParameter();
        wdoNames.addAll(getWDONamesFromStrucParameter(structParameter));
      }
    }

    Object result = null;

    try {
      result = executeMethod(new MethodSignature() {

        public String getInterfaceName() {

          // Splits the identifier at its last period, so "pkg.Intf.method" gives interface
          // "pkg.Intf". An identifier with no period makes lastIndexOf return -1, and substring
          // then throws StringIndexOutOfBoundsException.
          int lastPeriod = allocationStrategy.getIdentifier().lastIndexOf(
            ".");
          return allocationStrategy.getIdentifier().substring(0,
            lastPeriod);
        }

        public String getMethodName() {

          int lastPeriod = allocationStrategy.getIdentifier().lastIndexOf(
            ".");
          int length = allocationStrategy.getIdentifier().length();
          // Takes everything after the last period, so "pkg.Intf.method" gives "method".
          return allocationStrategy.getIdentifier().substring(
            lastPeriod + 1, length);
        }

        public List<FormalParameter> getFormalParameters() {

          // Uses the same empty-list fallback as invokeMethod, so parameter type lookup and name
          // collection see the same list.
          List<FormalParameter> formalParameters = new ArrayList<FormalParameter>();
          if (allocationStrategy.getFunctionMappings() != null) {
            formalParameters = allocationStrategy.getFunctionMappings()
              .getFormalParameters();
          }
          return formalParameters;
        }
      }, processInstanceID, activityInstanceID, iterationID, activity,
        wdoNames);
    } catch (AppException ae) {
      // Both checked exception types are wrapped unchecked, so invokeMethod declares no throws
      // clause.
      throw new AppRuntimeException(ae);
    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }
    return result;

  }

  /**
   * Recursion depth follows struct nesting: each field adds its base type's dataobject name or all
   * names found in its nested struct.
   */
  private Set<String> getWDONamesFromStrucParameter(
    StructParameter structParameter) {

    Set<String> wdoNames = new HashSet<String>();
    Iterator<Field> fields = structParameter.getFields().iterator();
    while (fields.hasNext()) {
      Field field = fields.next();

      if (field.getBaseTypeParameter() != null) {
        BaseTypeParameter baseTypeParameter = field.getBaseTypeParameter();
        wdoNames.add(baseTypeParameter.getWDOAttribute().getWDOName());
      } else {
        StructParameter parameter = field.getStructParameter();
        wdoNames.addAll(getWDONamesFromStrucParameter(parameter));
      }

    }
    return wdoNames;
  }

  /**
   * The method invokes business process object method name specified in
   * <code>MethodSignature</code>.
   */
  private Object executeMethod(MethodSignature methodSignature,
    long processInstanceID, long activityInstanceID, long iterationID,
    Activity activity, Set<String> wdoNames) throws AppException,
    InformationalException {

    // Maps each dataobject name to its loaded instance, and resolveParameters receives this map to
    // build the call arguments.
    Map<String, Object> wdoMap = new HashMap<String, Object>();
    // Load the data of each workflow dataobject used by the BPO method.
    Iterator<String> wdoNamesIterator = wdoNames.iterator();

    while (wdoNamesIterator.hasNext()) {
      String name = wdoNamesIterator.next();
      // Each load is scoped by process instance, activity instance, iteration, process identifier,
      // process version and activity identifier.
      ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
      Object wdo = loader
        .loadWDOInstanceData(name, processInstanceID,
          activityInstanceID, iterationID, activity.getProcess()
            .getIdentifier(), activity.getProcess().getVersion(),
          activity.getIdentifier());
      wdoMap.put(name, wdo);
    }

    // Both the interface and method names are required. Otherwise the error is thrown directly as
    // AppRuntimeException, unlike the reflective failures below, which are thrown as AppException.
    if ((methodSignature.getInterfaceName() != null)
      && (methodSignature.getMethodName() != null)) {

      String invokeMethodName = BPOMethodUtil
        .getFullyQualifiedBPOMethodName(methodSignature
          .getInterfaceName(), methodSignature.getMethodName());

      // Locate, obtain and execute method.
      Object result = null;

      try {
        String parameterTypeNames = BPOMethodUtil
          .getParameterTypeNamesFromMetadataMappings(methodSignature
            .getFormalParameters());
        // The lookup is keyed on the qualified method name together with parameter type names
        // derived from the formal parameters.
        WorkflowBPOMethod bizMethod = WorkflowBPOMethod.get(
          invokeMethodName, parameterTypeNames);

        // The factory method is invoked with a null target and no arguments, so it is static, and
        // its result is the object the method runs on.
        Object bizObject = bizMethod.getFactoryMethod().invoke(null,
          (Object[]) null);

        result = bizMethod.getMethod().invoke(
          bizObject,
          resolveParameters(bizMethod.getMethod(), methodSignature,
            wdoMap));
      } catch (InvocationTargetException e) {
        // Unwraps InvocationTargetException, so the AppException's cause is the exception the
        // method itself threw. The arguments added are the method name and the process instance
        // ID.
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
      return result;
    } else {
      AppException ae = new AppException(
        WORKFLOW.RUN_ID_BPO_MAPPING_DOES_NOT_SPECIFY_VALID_INTERFACE_OR_METHOD);
      throw new AppRuntimeException(ae);
    }
  }
}
