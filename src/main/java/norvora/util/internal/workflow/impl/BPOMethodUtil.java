package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.struct.InformationalMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides utility methods to support BPO method specification
 *
 */
public final class BPOMethodUtil {

  /**
   * Private constructor to prevent instantiation
   */
  private BPOMethodUtil() {

  }

  /**
   * Validates referenced BPO method by calling different checks. Calls
   * <ul>
   * <li>isClassOnClasspath</li>
   * <li>isClassAnInterface</li>
   * <li>getBPOMethod</li>
   * </ul>
   *
   * @param bpoMapping
   *          the bpo mapping wrapper object to validate
   * @return list of validation errors
   * @throws InformationalException
   *           allow a warning or multiple warnings to be raised
   */
  public static List<InformationalMessage>
    validateBPOMethod(final BPOMapping bpoMapping)
      throws InformationalException {
    // list to collect all validation errors
    final List<InformationalMessage> validationInformationals =
      new ArrayList<InformationalMessage>();

    // A null mapping throws NullPointerException here; the checks below run in order and return at
    // the first failure, so the list holds at most one message.
    final String interfaceName = bpoMapping.getInterfaceName();
    final String methodName = bpoMapping.getMethodName();

    // Interface name is checked before method name, so when both are missing only the interface
    // message is reported.
    if (StringUtil.isNullOrEmpty(interfaceName)) {
      final List<String> argList = new ArrayList<String>();
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.ID_BPO_INTERFACE_NAME_NOT_SPECIFIED, "",
          argList);
      validationInformationals.add(message);
      return validationInformationals;
    }

    if (StringUtil.isNullOrEmpty(methodName)) {
      final List<String> argList = new ArrayList<String>();
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NAME_NOT_SPECIFIED, "", argList);
      validationInformationals.add(message);
      return validationInformationals;
    }
    // check specified interface exists
    final Class<?> currentClass = isClassOnClasspath(interfaceName);
    if (currentClass == null) {
      final List<String> argList = new ArrayList<String>();
      argList.add(interfaceName);
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.ID_BPO_CLASS_NOT_ON_CLASSPATH, "", argList);
      validationInformationals.add(message);
      return validationInformationals;
    }
    // check specified class is an interface
    if (!BPOMethodUtil.isClassAnInterface(currentClass)) {
      final List<String> argList = new ArrayList<String>();
      argList.add(interfaceName);
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.ID_BPO_CLASS_SPECIFIED_IS_NOT_INTERFACE, "",
          argList);
      validationInformationals.add(message);
      return validationInformationals;
    }
    // check specified method is on interface
    final Method m = getBPOMethod(bpoMapping, false);
    if (m == null) {
      final List<String> argList = new ArrayList<String>();
      argList.add(methodName);
      argList.add(interfaceName);
      final InformationalMessage message =
        AdminUtil.assembleInformational(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NOT_ON_INTERFACE, "", argList);
      validationInformationals.add(message);
    }

    return validationInformationals;
  }

  /**
   * Extracts the interface name portion from the supplied fully qualified
   * method name.
   *
   * @param fullyQualifiedMethodName
   *          fully qualified method name using the format<br/>
   *          <code><i>[package.interface.method]</i></code>
   * @return interface name portion extracted from the supplied fully qualified
   *         method name, or <code>null</code> if the fully qualified method
   *         name was not successfully parsed.
   */
  public static String getInterfaceName(final String fullyQualifiedMethodName) {
    // The last period splits the two parts, so "a.b.Iface.run" gives "a.b.Iface"; a name with no
    // period yields null, and a null argument throws NullPointerException.
    final int lastPeriod = fullyQualifiedMethodName.lastIndexOf(".");
    if (lastPeriod == -1) {
      return null;
    }
    return fullyQualifiedMethodName.substring(0, lastPeriod);
  }

  /**
   * Extracts the method name portion from the supplied fully qualified method
   * name.
   *
   * @param fullyQualifiedMethodName
   *          fully qualified method name using the format<br/>
   *          <code><i>[package.interface.method]</i></code>
   * @return method name portion extracted from the supplied fully qualified
   *         method name, or <code>null</code> if the fully qualified method
   *         name was not successfully parsed.
   */
  public static String getMethodName(final String fullyQualifiedMethodName) {
    final int lastPeriod = fullyQualifiedMethodName.lastIndexOf(".");
    if (lastPeriod == -1) {
      return null;
    }
    // For "a.b.Iface.run" this gives "run"; a trailing period gives an empty string, not null.
    final int length = fullyQualifiedMethodName.length();
    return fullyQualifiedMethodName.substring(lastPeriod + 1, length);
  }

  /**
   * Checks that the specified allocation function returns a type compatible
   * with <code>norvora.core.sl.struct.AllocationTargetList</code>.
   *
   * @param interfaceName
   *          the package and interface name
   * @param methodName
   *          the method name
   * @param parameterTypeNames
   *          the parameter type names of the method
   *
   * @throws AppException
   *           if the return type of the method is not valid
   */
  public static void validateAllocationFunctionCorrectReturnType(
    final String interfaceName, final String methodName,
    final String parameterTypeNames) throws AppException {

    final String methodToInvoke =
      getFullyQualifiedBPOMethodName(interfaceName, methodName);
    final WorkflowBPOMethod bizMethod =
      WorkflowBPOMethod.get(methodToInvoke, parameterTypeNames);
    final Method method = bizMethod.getMethod();
    final Class<?> returnTypeClass = method.getReturnType();

    boolean allocationReturnTypeClassIsValid = true;
    Class<?> validAllocationReturnTypeClass = null;
    try {
      // Loaded by name at run time, so a missing class ends up raising the same incorrect return
      // type error as a wrong return type.
      validAllocationReturnTypeClass =
        Class.forName("norvora.core.sl.struct.AllocationTargetList");
    } catch (final ClassNotFoundException cnfe) {
      allocationReturnTypeClassIsValid = false;
    }

    // isAssignableFrom is called on the declared return type, so it passes when
    // AllocationTargetList is the return type or a subtype of it; a supertype such as Object also
    // passes.
    if (validAllocationReturnTypeClass == null
      || !returnTypeClass.isAssignableFrom(validAllocationReturnTypeClass)) {
      allocationReturnTypeClassIsValid = false;
    }

    if (!allocationReturnTypeClassIsValid) {
      final AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_ALLOCATION_REFERENCE_SPECIFIES_INCORRECT_RETURN_TYPE);
      ae.arg(methodToInvoke);
      ae.arg("norvora.core.sl.struct.AllocationTargetList");
      throw ae;
    }
  }

  /**
   * Extracts the fully qualified method name from the supplied fully qualified
   * field reference
   *
   * @param fullyQualifiedNameToParse
   *          fully qualified field path using the format
   *          <code><i>[package.interface.method[Aggregate]field.subfield.subfield]</i></code>
   * @return method portion from the fully qualified format<br/>
   *         <code><i>[package.interface.method]</i></code>
   */
  public static String
    getClassNameFromFullyQualfiedFieldName(final String fullyQualifiedNameToParse) {
    String className = "";

    if (StringUtil.isNullOrEmpty(fullyQualifiedNameToParse)) {
      return className;
    }
    // The first occurrence of the delimiter ends the class part, so "p.I.m[Aggregate]f.g" gives
    // "p.I.m".
    final int positionOfDelimter =
      fullyQualifiedNameToParse.indexOf("[Aggregate]");

    if (positionOfDelimter == -1) {
      // With no delimiter the text after the last period is dropped as the field, so "p.I.m" gives
      // "p.I"; a non-empty input with no period throws StringIndexOutOfBoundsException from
      // substring(0, -1).
      className =
        fullyQualifiedNameToParse.substring(0,
          fullyQualifiedNameToParse.lastIndexOf(".")); // no field

    } else {
      className =
        fullyQualifiedNameToParse.substring(0, positionOfDelimter);

    }

    return className;
  }

  /**
   * Checks that the given interface name and method name are valid.
   *
   *
   * @param interfaceName
   *          the package and interface name
   * @param methodName
   *          the method name
   *
   * @throws AppException
   *           runtime exception raised on error
   */
  public static void checkInterfaceAndMethodNameAreValid(
    final String interfaceName, final String methodName) throws AppException {
    // check the interface and method name are specified
    if (StringUtil.isNullOrEmpty(interfaceName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_INTERFACE_NAME_NOT_SPECIFIED);
    }

    if (StringUtil.isNullOrEmpty(methodName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NAME_NOT_SPECIFIED);
    }

    final Class<?> currentClass = isClassOnClasspath(interfaceName);
    if (currentClass == null) {
      final AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_CLASS_NOT_ON_CLASSPATH);
      ae.arg(interfaceName);
      throw ae;
    }

    if (!BPOMethodUtil.isClassAnInterface(currentClass)) {
      final AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_CLASS_SPECIFIED_IS_NOT_INTERFACE);
      ae.arg(interfaceName);
      throw ae;
    }

    // check specified method is on interface
    final boolean methodExists = isMethodOnInterface(interfaceName, methodName);
    if (!methodExists) {
      final List<String> argList = new ArrayList<String>();
      argList.add(methodName);
      argList.add(interfaceName);
      final AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_NOT_ON_INTERFACE);

      ae.arg(methodName);
      ae.arg(interfaceName);
      throw ae;
    }
  }

  /**
   * Indicates whether BPO method is overloaded or not. If the method
   * is not found, <code>false</code> is returned.
   *
   * @param interfaceName
   *          interface containing method to check.
   * @param methodName
   *          name of method to be checked.
   * @throws AppException
   *           if the class could not be found or loaded from the classpath.
   *
   * @return <code>true</code> if the method is overloaded, otherwise
   *         <code>false</code> is returned.
   */

  public static boolean isMethodOverloaded(final String interfaceName,
    final String methodName) throws AppException {

    final Class<?> bpoMethodReferenceClass =
      getClassForInterfaceName(interfaceName);
    int specifiedMethodFound = 0; // count number of methods that match

    final Method[] methods = bpoMethodReferenceClass.getMethods();

    final int numberOfMethods = methods.length;
    // The loop stops once two matches are counted, as two already proves overloading.
    for (int i = 0; i < numberOfMethods && specifiedMethodFound < 2; i++) {
      final Method method = methods[i];
      if (method.getName().equals(methodName)) {
        // exclude any method that has the parameter type
        // 'norvora.util.dataaccess.ReadmultiOperation' passed in the parameter
        // list as this is an overloaded Readmulti method
        boolean methodIsOverloadedReadmulti = false;
        final Class<?>[] parameterTypes = method.getParameterTypes();
        final int numberOfParameters = parameterTypes.length;
        // Any ReadmultiOperation parameter marks the whole method, so such overloads are never
        // counted.
        for (int p = 0; p < numberOfParameters; p++) {
          final Class<?> currentParameterType = parameterTypes[p];
          if ("norvora.util.dataaccess.ReadmultiOperation" // $NON-NLS-1$
            .equals(currentParameterType.getName())) {
            methodIsOverloadedReadmulti = true;
          }
        }
        if (!methodIsOverloadedReadmulti) {
          specifiedMethodFound++;
        }
      }
    }

    // Are there any more methods apart from the one specified?
    if (specifiedMethodFound > 1) {
      return true;
    } // more than one method = overloaded
    return false;
  }

  /**
   * Extracts and formats all parameter type names in signature for a specified
   * method. Use the following format <code><i>([parameter1], [parameter2])</i></code>
   *
   * @param fullyQualifiedMethodName
   *          fully qualified method name.
   * @throws AppException
   *           if the class could not be found or loaded from the classpath.
   *
   * @return String containing parameter type names for specified method
   */
  public static String getParameterTypeNamesForMethod(
    final String fullyQualifiedMethodName) throws AppException {

    // containers for method parameter type names
    String theParameterTypeNamesForMethod = "";
    // Only the first qualifying overload is taken; getMethods gives no defined order, so with
    // overloads the choice is not fixed, and no match yields "".
    final List<String> parameterTypeNames =
      getParameterTypeNamesForOverloadedMethods(fullyQualifiedMethodName,
        false);

    if (!parameterTypeNames.isEmpty()) {
      theParameterTypeNamesForMethod = parameterTypeNames.get(0);
    }

    return theParameterTypeNamesForMethod;
  }

  /**
   * Extracts and formats one parameter type name or list of all parameter type
   * names in signature for a specified overloaded method(s). Use the following
   * format <code><i>([parameter1], [parameter2])</i></code>
   *
   * @param fullyQualifiedMethodName
   *          Fully qualified method name.
   * @param allMethodsRequired
   *          Boolean flag indicating whether the full list of overloaded
   *          method(s) is returned or only one parameter is returned.
   *
   * @return String List containing the parameter type names for a
   *         single/overloaded method(s).
   * @throws AppException
   *           reference class could not be loaded from the classpath.
   */
  public static List<String> getParameterTypeNamesForOverloadedMethods(
    final String fullyQualifiedMethodName, final boolean allMethodsRequired)
    throws AppException {

    // container for method parameter type names list
    final List<String> bpoMethodParameterTypeNamesList =
      new ArrayList<String>();

    final String interfaceName = getInterfaceName(fullyQualifiedMethodName);
    final String methodName = getMethodName(fullyQualifiedMethodName);

    // getInterfaceName returns null for a name with no period, and Class.forName then throws
    // NullPointerException instead of the classpath AppException.
    final Class<?> bpoMethodReferenceClass =
      getClassForInterfaceName(interfaceName);

    final Method[] methods = bpoMethodReferenceClass.getMethods();
    final int numberOfMethods = methods.length;

    for (int i = 0; i < numberOfMethods; i++) {
      final Method currentMethod = methods[i];

      if (currentMethod.getName().equals(methodName)) {
        final String parameterTypeNames = getParameterTypeNamesForMethod(currentMethod);
        // An empty string means a NotFoundIndicator parameter was seen, so such methods are
        // skipped along with Readmulti overloads.
        if (!StringUtil.isNullOrEmpty(parameterTypeNames) &&
          parameterTypeNames.indexOf("norvora.util.dataaccess.ReadmultiOperation") // $NON-NLS-1$
            == -1) {
          bpoMethodParameterTypeNamesList.add(parameterTypeNames);
          // When only one is wanted the search ends at the first qualifying overload.
          if (!allMethodsRequired) {
            break;
          }
        }
      }
    }

    return bpoMethodParameterTypeNamesList;
  }

  /**
   * Creates the fully qualified method name using the format<br/>
   * <code><i>[package.interface.method]</i></code>
   *
   * @param interfaceName
   *          the package and interface to be used
   * @param methodName
   *          the method name to be used
   * @return the fully qualified method name using the format
   *         <code><i>package.interface.method</i></code>
   */
  public static String getFullyQualifiedBPOMethodName(
    final String interfaceName, final String methodName) {
    // Null parts are appended as the text "null", giving "null.method".
    final StringBuffer fullyQualifiedName = new StringBuffer();
    fullyQualifiedName.append(interfaceName);
    fullyQualifiedName.append(".");
    fullyQualifiedName.append(methodName);

    return fullyQualifiedName.toString();
  }

  /**
   * Extracts and formats parameter type names from metadata mappings.
   *
   * @param formalParameters
   *          the formal parameters list to use
   * @return String containing parameter type names for specified method
   */
  public static String getParameterTypeNamesFromMetadataMappings(
    final List<FormalParameter> formalParameters) {
    if (formalParameters == null) {
      return "";
    }
    if (formalParameters.isEmpty()) {
      return "";
    }
    String theParameterTypeNamesForMethod = null;

    final StringBuffer parameterTypeNames = new StringBuffer();
    final int numberOfParameters = formalParameters.size();
    boolean addCommaAndSpace = false;

    for (int i = 0; i < numberOfParameters; i++) {
      final FormalParameter currentFormalParameter =
        formalParameters.get(i);

      if (addCommaAndSpace) {
        parameterTypeNames.append(", ");
      }

      // A parameter with neither struct nor base type adds an empty name, so the result can look
      // like "(a, )".
      parameterTypeNames.append(getParameterTypeNameForFormalParameter(currentFormalParameter));
      addCommaAndSpace = true;
    }

    // Always true here because the list is non-empty and a separator or name is appended each
    // time; an all-empty single entry would give "" rather than "()".
    if (parameterTypeNames.length() > 0) {
      parameterTypeNames.insert(0, "(");
      parameterTypeNames.insert(parameterTypeNames.length(), ")");
    }

    theParameterTypeNamesForMethod = parameterTypeNames.toString();
    return theParameterTypeNamesForMethod;
  }

  /**
   * Gets the BPO method of the specified name and with the specified
   * parameters.
   *
   * @param bpoMapping
   *          the bpo mapping wrapper object
   * @return <code>Method</code> representing BPO method specified or
   *         <code>null</code> if specified method is not found.
   */
  public static Method getBPOMethod(final BPOMapping bpoMapping) {
    return getBPOMethod(bpoMapping, true);
  }

  /**
   * Gets the BPO method of the specified name and with the specified
   * parameters.
   *
   * @param bpoMapping
   *          the bpo mapping wrapper object
   * @param parametersAvailable
   *          flag to indicate whether the specified mapping definition has
   *          parameter definitions. When <code>false</code>, the first method
   *          with the specified name is returned without matching parameters.
   * @return <code>Method</code> representing BPO method specified or
   *         <code>null</code> if specified method is not found.
   */
  public static Method getBPOMethod(final BPOMapping bpoMapping,
    final boolean parametersAvailable) {
    final String interfaceName = bpoMapping.getInterfaceName();
    final String methodName = bpoMapping.getMethodName();
    final List<FormalParameter> formalParameters =
      bpoMapping.getFormalParameters();

    // check specified class exists, if it does, check method exists
    Class<?> bpoClass = null;
    try {
      // A null interface name throws NullPointerException rather than reaching the not-found path.
      bpoClass = Class.forName(interfaceName);
    } catch (final ClassNotFoundException e) {
      // no interface found
    }
    Method bpoMethod = null;
    if (bpoClass != null) {
      try {
        final Method bpoMethods[] = bpoClass.getMethods();
        final int numBpoMethods = bpoMethods.length;
        for (int j = 0; j < numBpoMethods; j++) {
          if (bpoMethods[j].getName().equals(methodName)) {
            // Name-only match: the first method with this name in getMethods order wins, whatever
            // its parameters.
            if (!parametersAvailable) {// don't match on params
              bpoMethod = bpoMethods[j];
              return bpoMethod;
            } else { // match on parameters also
              // Formal parameters are compared by position against each parameter's class name, so
              // both count and order must agree.
              if (formalParameters != null) {
                final Class<?>[] parameterTypes =
                  bpoMethods[j].getParameterTypes();

                // check the correct number of parameters
                if (parameterTypes.length == formalParameters.size()) {
                  boolean match = true;
                  for (int pIndex = 0; pIndex
                    < parameterTypes.length; pIndex++) {
                    final FormalParameter formalParameter =
                      formalParameters.get(pIndex);
                    final BaseTypeParameter baseTypeParameter =
                      formalParameter.getBaseTypeParameter();
                    String formalParamaterTypeString;
                    // A parameter without a base type is taken as a struct; if it has no struct
                    // either, getType is called on null.
                    if (baseTypeParameter == null) { // struct parameter
                      formalParamaterTypeString =
                        formalParameter.getStructParameter()
                          .getType();
                    } else { // base type parameter
                      // Domain types are mapped to the class name reflection reports, so
                      // primitives compare as names like "int".
                      formalParamaterTypeString =
                        MappingConstants.getDomainDefinitionTypeToPrimitiveClassName(baseTypeParameter.getType());
                    }
                    final String methodParameterClassString =
                      parameterTypes[pIndex].getName();
                    if (!methodParameterClassString.equals(formalParamaterTypeString)) {
                      match = false;
                      break;
                    }
                  }
                  if (match) {
                    bpoMethod = bpoMethods[j];
                    return bpoMethod;
                  }
                }
              } else {
                // the formalParameters was null, but the found method may
                // still have parameters
                if (bpoMethods[j].getParameterTypes().length == 0) {
                  bpoMethod = bpoMethods[j];
                  return bpoMethod;
                }
              }
            }
          }
        }
      } catch (final NoClassDefFoundError e) {
        // a referenced class could not be loaded; method is treated as not found
      }
    }
    return bpoMethod;
  }

  /**
   * Gets the class object for a field in the BPO.
   *
   * @param field
   *          field to get class object from
   * @return field class or null if not found.
   */
  @SuppressWarnings("rawtypes")
  public static Class getTypeListClass(final Field field) {
    if (field == null) {
      return null;
    }
    final Type type = field.getGenericType();
    if (type instanceof ParameterizedType) {
      final ParameterizedType pt = (ParameterizedType) type;
      // Only the first type argument is used, so for List<Foo> this returns Foo; a type variable
      // or wildcard argument makes the cast throw ClassCastException.
      return (Class) pt.getActualTypeArguments()[0];
    }
    return null;
  }

  /**
   * Checks specified class name is on classpath, returns the class object found
   * or null if not found.
   *
   * @param className
   *          the class name
   * @return the class found, or null if not found.
   */
  public static Class<?> isClassOnClasspath(final String className) {
    // Null or empty names return null directly, as Class.forName would throw NullPointerException
    // on null.
    if (StringUtil.isNullOrEmpty(className)) {
      return null;
    }

    Class<?> currentClass = null;
    try {
      currentClass = Class.forName(className);
    } catch (final ClassNotFoundException cnfe) {
      return null;
    }
    return currentClass;
  }

  /**
   * Checks specified class is an interface.
   *
   * @param classToBeChecked
   *          the class to be checked
   * @return boolean flag
   */
  public static boolean isClassAnInterface(final Class<?> classToBeChecked) {
    if (classToBeChecked == null) {
      return false;
    }
    final boolean classIsInterface = classToBeChecked.isInterface();
    if (classIsInterface) {
      return true;
    }
    return false;
  }

  /**
   * Checks specified method name is on an interface
   *
   * @param interfaceName
   *          the package and interface name to be checked
   * @param methodName
   *          the method name to be checked for existence on the interface
   *          specified
   * @return boolean flag
   */
  public static boolean isMethodOnInterface(final String interfaceName,
    final String methodName) {
    if (StringUtil.isNullOrEmpty(interfaceName) ||
      StringUtil.isNullOrEmpty(methodName)) {
      return false;
    }
    final String methodToInvoke =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName, methodName);

    try {
      // An empty string from this call, meaning no qualifying overload, is still passed on to the
      // existence check.
      final String parameterTypeNames = getParameterTypeNamesForMethod(methodToInvoke);
      return WorkflowBPOMethod.workflowBPOMethodExists(methodToInvoke,
          parameterTypeNames);
    } catch (final AppException ae) {
      return false;
    }
  }

  /**
   * Gets the parameter type name for a given formal parameter
   *
   *
   * @param formalParameter
   *          the formal parameter
   * @return the parameter type name for the given formal parameter
   */
  private static String getParameterTypeNameForFormalParameter(
    final FormalParameter formalParameter) {

    String parameterTypeNameForFormalParameter = "";

    if (formalParameter.getStructParameter() != null) {
      parameterTypeNameForFormalParameter =
        formalParameter.getStructParameter().getType();
    } else {
      if (formalParameter.getBaseTypeParameter() != null) {
        parameterTypeNameForFormalParameter =
          MappingConstants.getDomainDefinitionTypeToPrimitiveClassName(formalParameter.getBaseTypeParameter()
            .getType());
      }
    }

    return parameterTypeNameForFormalParameter;
  }

  /**
   * Extracts and formats parameter type names for a specified method.
   *
   * @param method
   *          the method to get parameters from
   * @return String containing parameter type names for specified method
   *         <code><i>([parameter1], [parameter2])</i></code>
   */
  private static String getParameterTypeNamesForMethod(final Method method) {
    final StringBuffer parameterTypeNames = new StringBuffer();
    final Class<?>[] parameterTypes = method.getParameterTypes();
    final int numberOfParameters = parameterTypes.length;
    // No parameters gives "()", while a rejected method gives "", so callers can tell the two
    // apart.
    if (numberOfParameters == 0) {
      parameterTypeNames.append("(");
      parameterTypeNames.append(")");
      return parameterTypeNames.toString();
    }
    boolean addCommaAndSpace = false;
    for (int i = 0; i < numberOfParameters; i++) {
      final Class<?> currentParameterType = parameterTypes[i];

      // Matches parameters declared as NotFoundIndicator or any supertype such as Object, and
      // rejects the whole method.
      if (currentParameterType.isAssignableFrom(NotFoundIndicator.class)) {
        // runtime cannot use this type of parameter
        return "";
      }

      if (addCommaAndSpace) {
        parameterTypeNames.append(", ");
      }

      parameterTypeNames.append(currentParameterType.getName());
      addCommaAndSpace = true;
    }

    if (parameterTypeNames.length() > 0) {
      parameterTypeNames.insert(0, "(");
      parameterTypeNames.insert(parameterTypeNames.length(), ")");
    }
    return parameterTypeNames.toString();
  }

  /**
   * Gets the class associated with an interface name
   *
   * @param interfaceName
   *          the interface being loaded
   * @return <code>Class</code> relating to the interface name specified.
   * @throws AppException
   *           reference class could not be loaded from the classpath.
   */
  private static Class<?> getClassForInterfaceName(final String interfaceName)
    throws AppException {
    Class<?> bpoMethodReferenceClass = null;
    // Unlike isClassOnClasspath, a missing class here is raised as an error, keeping the cause.
    try {
      bpoMethodReferenceClass = Class.forName(interfaceName);
    } catch (final ClassNotFoundException cnfe) {
      final AppException ae =
        new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_CLASS_NOT_ON_CLASSPATH, cnfe);
      ae.arg(interfaceName);
      throw ae;
    }
    return bpoMethodReferenceClass;
  }
}
