/*
 * Turns workflow data objects (WDOs) into arguments for a reflectively invoked method, and writes
 * a method's result back into a WDO attribute. resolveParameters pairs each declared parameter
 * type with its formal-parameter metadata. Each argument is either a struct, built recursively by
 * createStructValue from WDO attribute values, or a single attribute value. The wdoMap is keyed by
 * WDO name and holds either a single instance or a list of instances. setWDOAttribute checks a
 * value's type against the attribute's domain type before storing it as text, and the last two
 * helpers read a nested struct field and look up a process activity.
 */
package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.MethodSignature;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.StructParameter;
import norvora.util.message.WORKFLOW;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.ValueList;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class BPOMethodInvoker {

  /**
   * Metadata is matched to parameter types by position and the loop runs over the method's arity,
   * so the formal-parameter list must have at least that many entries or get(i) throws
   * IndexOutOfBoundsException; extra metadata entries are ignored. The array order matches
   * declaration order.
   */
  protected Object[] resolveParameters(Method method,
      MethodSignature mapping,
      Map<String, Object> wdoMap) throws AppException {

    List<Object> parameters = new ArrayList<Object>();

    List<FormalParameter> formalParameters = mapping.getFormalParameters();
    Class<?>[] parameterTypes = method.getParameterTypes();
    int numberOfParameterTypes = parameterTypes.length;
    for (int i = 0; i < numberOfParameterTypes; i++) {
      FormalParameter formalParameter = formalParameters.get(i);

      if (formalParameter.getStructParameter() != null) {
        // There will be one struct parameter value.
        parameters.add(createStructParameter(parameterTypes[i],
            formalParameter.getStructParameter(), wdoMap));
      } else {
        // One base type parameter value, taken from a WDO attribute.
        parameters.add(createBaseTypeParameter(
            formalParameter.getBaseTypeParameter(), wdoMap));
      }
    }

    return parameters.toArray();
  }

  /**
   * Top-level structs have no enclosing field, so null is passed as structField.
   */
  protected Object createStructParameter(Class<?> structClass,
      StructParameter structParameter, Map<String, Object> wdoMap)
      throws AppException {

    return createStructValue(structClass, null, structParameter, wdoMap);
  }

  /**
   * Instantiates structClass, then fills each public field named in the struct metadata. For a
   * ValueList class the field is looked up on the element type derived from structField, and
   * element n is filled from WDO list entry n.
   */
  protected Object createStructValue(Class<?> structClass, Field structField,
      StructParameter struct, Map<String, Object> wdoMap) throws AppException {

    Object parameter = null;
    try {

      // ValueList types need a public constructor taking a Class, which here receives
      // Object.class; any other type needs a public no-argument constructor.
      if (ValueList.class.isAssignableFrom(structClass)) {
        Class<?>[] kValueListConstructorParamTypes = { Class.class };
        Object[] kValueListConstructorParams = { Object.class };

        Constructor<?> c =
          structClass.getConstructor(kValueListConstructorParamTypes);

        parameter = c.newInstance(kValueListConstructorParams);
      } else {
        parameter = structClass.newInstance();
      }
    } catch (Exception e) {
      AppException ae = new AppException(
          WORKFLOW.ID_ERROR_CREATING_STRUCT_PARAMETER, e);
      ae.arg(structClass.getName());
      throw ae;
    }

    List<norvora.util.internal.workflow.metadata.impl.Field> fields =
      struct.getFields();

    Iterator<norvora.util.internal.workflow.metadata.impl.Field> fieldsIterator =
      fields.iterator();

    while (fieldsIterator.hasNext()) {
      norvora.util.internal.workflow.metadata.impl.Field currentField =
        fieldsIterator.next();

      try {
        Field field = null;
        Class<?> typeListClass = null;
        // getField finds only public fields, inherited ones included.
        if (!ValueList.class.isAssignableFrom(structClass)) {
          field = parameter.getClass().getField(currentField.getName());

        } else {
          typeListClass = BPOMethodUtil.getTypeListClass(structField);
          field = typeListClass.getField(currentField.getName());

        }

        BaseTypeParameter baseTypeParameter =
            currentField.getBaseTypeParameter();

        if (baseTypeParameter != null) {
          // assign scalar attribute value (basetype)
          if (baseTypeParameter.getWDOAttribute() != null) {

            // For a single WDO instance the attribute is copied straight onto the field; a null
            // attribute value leaves the field's existing value untouched.
            Object wdo =
                wdoMap.get(baseTypeParameter.getWDOAttribute().getWDOName());

            if (wdo instanceof WorkflowDataObjectInstance) {
              Object wdoAttribute =
                  ((WorkflowDataObjectInstance) wdo).getAttributeValue(
                      baseTypeParameter.getWDOAttribute().getName(),
                      false);
              if (wdoAttribute != null) {
                field.set(parameter, wdoAttribute);
              }

            } else {

              // Anything that is not a single instance is cast to a list; a failed cast or a
              // missing WDO ends in the outer catch as an assignment error.
              WorkflowDataObjectInstanceList wdoList =
                  (WorkflowDataObjectInstanceList) wdo;

              Iterator<WorkflowDataObjectInstance> listIterator =
                  wdoList.getIterator();

              // iteratorCount ties WDO list entry n to list element n. Each base-type field of a
              // list struct runs this loop: with three WDO instances and fields a then b, the pass
              // for a creates elements 0 to 2 through addRef, and the pass for b finds size 3 and
              // reuses them.
              int iteratorCount = 0;

              while (listIterator.hasNext()) {

                Object currentListStruct = null;

                if (((ValueList) parameter).size() > iteratorCount) {
                  currentListStruct = ((ValueList) parameter)
                      .get(iteratorCount);
                } else {

                  // A new element needs a public no-argument constructor on the element class.
                  currentListStruct = typeListClass.newInstance();

                  Class<?>[] clazz = new Class[1];
                  clazz[0] = Object.class;
                  try {
                    Method method = parameter.getClass().getMethod("addRef",
                        clazz);
                    method.invoke(parameter, new Object[] { currentListStruct });
                  } catch (InvocationTargetException e) {
                    AppException ae = new AppException(
                        WORKFLOW.ID_ERROR_ASSIGNING_VALUE_TO_FIELD,
                        e.getCause());
                    ae.arg(structClass.getName() + "."
                        + currentField.getName());
                    throw ae;
                  } catch (Exception e) {
                    AppException ae = new AppException(
                        WORKFLOW.ID_ERROR_ASSIGNING_VALUE_TO_FIELD, e);
                    ae.arg(structClass.getName() + "."
                        + currentField.getName());
                    throw ae;
                  }
                }

                WorkflowDataObjectInstance wdoInstance = listIterator.next();
                Object wdoAttribute =
                    wdoInstance.getAttributeValue(
                        baseTypeParameter.getWDOAttribute().getName(),
                        false);

                if (wdoAttribute != null) {
                  field.set(currentListStruct, wdoAttribute);
                }
                iteratorCount++;
              }
            }
          }
        } else {

          StructParameter structParameter = currentField.getStructParameter();
          if (structParameter != null) {
            try {
              // The recursion receives the field itself so that a nested ValueList can derive its
              // element type.
              Object parameterValue = createStructValue(field.getType(), field,
                  structParameter, wdoMap);
              // Plain values replace the field; list values are merged through addAll into the
              // list the field already holds, so that field must be non-null or invoke fails and
              // the error is reported.
              if (!ValueList.class.isAssignableFrom(
                  parameterValue.getClass())) {
                field.set(parameter, parameterValue);
              } else {
                Field childField =
                    parameter.getClass().getField(field.getName());

                Class<?>[] clazz = new Class[1];
                clazz[0] = Collection.class;
                Method method =
                    childField.getType().getMethod("addAll", clazz);

                method.invoke(childField.get(parameter),
                    new Object[] { parameterValue });
              }
            } catch (Exception e) {
              AppException ae = new AppException(
                  WORKFLOW.ID_ERROR_ASSIGNING_VALUE_TO_FIELD, e);
              ae.arg(structClass.getName() + "." + currentField.getName());
              throw ae;
            }
          }
        }

      } catch (Exception e) {
        // Every failure for this field, including AppExceptions raised by the inner catches, is
        // wrapped again with the Class.field name as argument.
        AppException ae =
            new AppException(WORKFLOW.ID_ERROR_ASSIGNING_VALUE_TO_FIELD, e);
        ae.arg(structClass.getName() + "." + currentField.getName());

        throw ae;
      }
    }

    return parameter;
  }

  /**
   * The named WDO must be a single instance; a list fails the cast with an unwrapped
   * ClassCastException. The attribute value may be null.
   */
  protected Object createBaseTypeParameter(BaseTypeParameter baseTypeParameter,
      Map<String, Object> wdoMap) {

    WorkflowDataObjectInstance wdoInstance =
        (WorkflowDataObjectInstance) wdoMap
            .get(baseTypeParameter.getWDOAttribute().getWDOName());

    return wdoInstance.getAttributeValue(
        baseTypeParameter.getWDOAttribute().getName(), false);
  }

  /**
   * returnValue must be non-null, since its runtime class is looked up first. The wrapper class is
   * mapped to a primitive and the attribute's domain type name to a class, and both go through the
   * same assignability test.
   */
  protected void setWDOAttribute(
      WorkflowDataObjectInstance workflowDataObjectInstance,
      String attributeName, Object returnValue) throws AppRuntimeException {

    Class<?> returnValueType = WDOUtil.kWrapperToPrimitive.get(returnValue
        .getClass());

    String attributeTypeName =
        workflowDataObjectInstance.getAttributeType(attributeName);
    Class<?> attributeType = WDOUtil.kDomainToPrimitive.get(attributeTypeName);

    // Check if value is assignable to attribute

    boolean assignableTypes = false;

    // An exact or subtype match is checked first, then the listed widenings. A Short result fits a
    // long attribute through the long branch, while a Long result for an int attribute fails every
    // branch.
    if (attributeType.isAssignableFrom(returnValueType)) {
      assignableTypes = true;
    }
    // Allow float to be assigned to double
    else if (attributeType.isAssignableFrom(double.class)
        && returnValueType.isAssignableFrom(float.class)) {
      assignableTypes = true;
    }
    // Allow Date to be assigned to DateTime
    else if (attributeType.isAssignableFrom(DateTime.class)
        && returnValueType.isAssignableFrom(Date.class)) {
      assignableTypes = true;
    }
    // Allow int, short, char, byte to be assigned to long
    else if (attributeType.isAssignableFrom(long.class)
        && (returnValueType.isAssignableFrom(int.class)
            || returnValueType.isAssignableFrom(short.class)
            || returnValueType.isAssignableFrom(char.class)
            || returnValueType.isAssignableFrom(byte.class))) {
      assignableTypes = true;
    }
    // Allow short, char, byte to be assigned to int
    else if (attributeType.isAssignableFrom(int.class)
        && (returnValueType.isAssignableFrom(short.class)
            || returnValueType.isAssignableFrom(char.class)
            || returnValueType.isAssignableFrom(byte.class))) {
      assignableTypes = true;
    }
    // Allow char, byte to be assigned to short
    else if (attributeType.isAssignableFrom(short.class)
        && (returnValueType.isAssignableFrom(char.class)
            || returnValueType.isAssignableFrom(byte.class))) {
      assignableTypes = true;
    }
    // Allow byte to be assigned to char
    else if (attributeType.isAssignableFrom(char.class)
        && returnValueType.isAssignableFrom(byte.class)) {
      assignableTypes = true;
    }

    if (!assignableTypes) {

      // Arguments are the value's text and the WDO.attribute name, thrown unchecked.
      AppException ae =
          new AppException(WORKFLOW.RUN_ID_BPO_OUTPUT_VALUE_TYPE_MISMATCH);
      ae.arg(returnValue.toString());
      ae.arg(workflowDataObjectInstance.getName() + "." + attributeName);

      throw new AppRuntimeException(ae);
    }

    // Attributes are stored as strings, so the value goes through WDOUtil's string conversion.
    workflowDataObjectInstance.setAttributeData(attributeName,
        WDOUtil.getObjectValueAsString(returnValue));
  }

  /**
   * Follows a colon-separated path of public fields: "order:customer:name" reads struct.order,
   * then .customer, then .name. Each step looks up the next name on the declared field type, not
   * the runtime class. An empty name returns struct itself.
   */
  protected Object getFieldValueFromStruct(Object struct, String name) {

    // The name is a ':' separated path of nested field names.
    StringTokenizer tokenizer = new StringTokenizer(name, ":");
    Field field = null;
    Object value = null;
    Class<?> currentClass = struct.getClass();
    Object currentObject = struct;

    try {
      while (tokenizer.hasMoreTokens()) {
        String fieldName = tokenizer.nextToken();

        field = currentClass.getField(fieldName);
        currentClass = field.getType();
        // A null intermediate object makes the next field.get throw, and that is reported as a
        // field-data error.
        currentObject = field.get(currentObject);
      }
    } catch (Exception e) {
      AppException ae = new AppException(
          WORKFLOW.RUN_ID_WDO_ERROR_GETTING_FIELD_DATA_FROM_STRUCT, e);
      throw new AppRuntimeException(ae);
    }

    value = currentObject;

    return value;
  }

  protected Activity getActivity(long processId, int processVersion,
      long activityID) {

    Activity activity =
        WorkflowModelLoader.getInstance().getProcessDefinition(processId,
            processVersion).getActivity(activityID);

    // A ParallelActivity wrapper is unwrapped, so callers get the activity inside it rather than
    // the wrapper.
    if (activity instanceof ParallelActivity) {
      return ((ParallelActivity) activity).getWrappedActivity();
    } else {
      return activity;
    }
  }

}
