/*
 * Runs the deadline handler configured for an activity when its deadline is reached. invokeMethod
 * reads the process instance to get its process ID and version and looks up the activity. For
 * manual, event-wait or decision activities it passes that activity's deadline handler signature
 * to executeMethod. executeMethod loads each WDO named by the signature, resolves the BPO method
 * by interface, method name and parameter types, and gets the business object from a factory
 * method. It then invokes the method with parameters resolved from the loaded WDOs, rethrowing
 * reflection failures as AppException with the method name and process instance ID.
 */
package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.MethodSignature;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.message.WORKFLOW;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DeadlineHandlerMethodInvoker extends BPOMethodInvoker {

  /**
   * Activities of any type other than the three checked below get no handler call, and the method
   * returns without doing anything.
   */
  public void invokeMethod(long activityID, long processInstanceID,
      long activityInstanceID, long iterationID) throws AppException,
      InformationalException {

    ProcessInstanceKey processInstanceKey = new ProcessInstanceKey();

    processInstanceKey.processInstanceID = processInstanceID;

    norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj =
        ProcessInstanceFactory.newInstance();

    ProcessInstanceDtls processInstanceDtls =
        processInstanceObj.read(processInstanceKey);

    // The process ID and version read from the instance select which process definition the
    // activity metadata comes from, so the handler is taken from the definition version this
    // instance runs.
    Activity activity = getActivity(processInstanceDtls.processID,
        processInstanceDtls.processVersion, activityID);

    // The deadline configuration may be for different types of activity

    if (activity instanceof ManualActivity) {

      ManualActivity manualActivity = (ManualActivity) activity;

      executeMethod(
          manualActivity.getEventWaitData().getEventWaitDeadlineData()
              .getDeadlineHandler(),
          processInstanceID,
          activityInstanceID,
          iterationID,
          manualActivity);
    } else if (activity instanceof EventWaitActivity) {

      EventWaitActivity eventWaitActivity = (EventWaitActivity) activity;

      executeMethod(
          eventWaitActivity.getEventWaitData().getEventWaitDeadlineData()
              .getDeadlineHandler(),
          processInstanceID,
          activityInstanceID,
          iterationID,
          eventWaitActivity);
    } else if (activity instanceof DecisionActivity) {

      DecisionActivity decisionActivity = (DecisionActivity) activity;

      executeMethod(
          decisionActivity.getEventWaitData().getEventWaitDeadlineData()
              .getDeadlineHandler(),
          processInstanceID,
          activityInstanceID,
          iterationID,
          decisionActivity);
    }
  }

  private void executeMethod(final MethodSignature methodSignature,
      final long processInstanceID, final long activityInstanceID,
      final long iterationID, final Activity activity) throws AppException,
      InformationalException {

    // Build up a map of objects keyed on the WDO name

    Map<String, Object> wdoMap = new HashMap<String, Object>();

    Set<String> wdoNames = methodSignature.getWDONames();

    Iterator<String> wdoNamesIterator = wdoNames.iterator();

    while (wdoNamesIterator.hasNext()) {

      String name = wdoNamesIterator.next();

      // Each WDO is loaded for this process instance, activity instance and iteration, and stored
      // under its name so resolveParameters can match the signature's formal parameters to the
      // loaded objects.
      ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();

      Object wdo = loader.loadWDOInstanceData(name, processInstanceID,
          activityInstanceID, iterationID,
          activity.getProcess().getIdentifier(),
          activity.getProcess().getVersion(), activity.getIdentifier());

      wdoMap.put(name, wdo);

    }

    // The message values to be used when exceptions are thrown

    String invokeMethodName = BPOMethodUtil.getFullyQualifiedBPOMethodName(
        methodSignature.getInterfaceName(), methodSignature.getMethodName());

    // Check that the metadata has been set up

    if (methodSignature.getInterfaceName() == null
        || methodSignature.getMethodName() == null) {

      // A missing interface or method name is a configuration error, so it is wrapped in the
      // unchecked AppRuntimeException rather than thrown as the checked AppException.
      AppException ae = new AppException(
          WORKFLOW.RUN_ID_BPO_MAPPING_DOES_NOT_SPECIFY_VALID_INTERFACE_OR_METHOD);

      throw new AppRuntimeException(ae);
    }

    // The factory is invoked with a null target and null arguments, so it must be a static method
    // taking no parameters; its result is the object the business method is then called on.
    try {

      // Get the parameter type names that will distinguish overloaded
      // methods

      String parameterTypeNames =
          BPOMethodUtil.getParameterTypeNamesFromMetadataMappings(methodSignature
              .getFormalParameters());

      // Get the method object

      WorkflowBPOMethod bizMethod =
          WorkflowBPOMethod.get(invokeMethodName, parameterTypeNames);

      // Call the factory method

      Object bizObject = bizMethod.getFactoryMethod().invoke((Object[]) null,
          (Object[]) null);

      // Call the business method

      bizMethod.getMethod().invoke(bizObject,
          resolveParameters(bizMethod.getMethod(), methodSignature, wdoMap));

    } catch (InvocationTargetException e) {

      // NOTE although the same exception is used here and below, the
      // Thowables are different

      AppException ae = new AppException(
          WORKFLOW.ID_UNABLE_TO_INVOKE_BPO_METHOD, e.getCause());

      // The cause attached is the exception thrown by the handler itself, not the reflection
      // wrapper; the method name and process instance ID fill the message arguments in that order.
      ae.arg(invokeMethodName);

      ae.arg(processInstanceID);

      throw ae;

    } catch (IllegalAccessException e) {

      // Here the reflection exception itself is the cause, because access failed before the
      // handler could run.
      AppException ae = new AppException(
          WORKFLOW.ID_UNABLE_TO_INVOKE_BPO_METHOD, e);

      ae.arg(invokeMethodName);
      ae.arg(processInstanceID);

      throw ae;
    }
  }
}
