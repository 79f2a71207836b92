package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 *
 * <p>
 * A convenience class for realising the method, factory method
 * and implementation method associated with a workflow activity.
 * The method may be a business method (i.e. an operation on a business
 * object) or an operation on a busines object attribute.
 * </p>
 * <p>
 * This class maintains a cache of method objects respresenting business methods
 * so that subsequent lookup is fast.
 * </p>
 *
 */
public final class WorkflowBPOMethod {

  // ___________________________________________________________________________
  // Constructor

  private WorkflowBPOMethod( String interfaceName, String methodName,
      String parameterTypeNames) {

    // Fields must be set before getMethods runs, because getMethods reads them.
    this.interfaceName = interfaceName;
    this.methodName = methodName;
    this.parameterTypeNames = parameterTypeNames;

    // Retrieve method objects from this method definition
    final Method[] m = getMethods();

    // The order matches the array built by getMethods: factory, business, implementation.
    this.factoryMethod = m[0];
    this.method = m[1];
    this.implementationMethod = m[2];

  }

  // ___________________________________________________________________________
  // Static Data

  private final static String kFactoryKeyWord = "Factory";

  /**
   * The factory class must declare newInstance itself, because getDeclaredMethod does not search
   * superclasses.
   */
  private final static String kFactoryMethodName = "newInstance";

  /**
   * A factory name is derived by swapping this package segment and appending "Factory", for
   * example a.intf.Foo becomes a.fact.FooFactory.
   */
  private final static String kBizInterfaceWord = ".intf.";

  private final static String kFactoryWord = ".fact.";

  /**
   * The cache only grows and is guarded by the synchronized static methods; failed lookups throw
   * before put, so they are never cached.
   */
  private final static HashMap<String, WorkflowBPOMethod> kCachedWorkflowBPOMethods =
    new HashMap<String, WorkflowBPOMethod>();

  // ___________________________________________________________________________
  // Instance Data

  private final String interfaceName;

  private final String methodName;

  private final String parameterTypeNames;

  private final Method factoryMethod;

  private final Method method;

  private final Method implementationMethod;

  // ___________________________________________________________________________
  // Operations

  /**
   * Get an instance of this class given the name of the
   * business method and the parameter type names.
   *
   * @param fullyQualfiedMethodName
   *          Fully qualified business method name
   *
   * @param parameterTypeNames
   *          List of parameter type names
   *
   * @return
   *         An instance of the WorkflowBPOMethod
   *
   */
  public static synchronized WorkflowBPOMethod get( String fullyQualfiedMethodName,
      String parameterTypeNames) {

    // Check if the business method name is cached and if not, add it
    WorkflowBPOMethod methodObj = null;

    // Plain concatenation with no separator, so two different name and parameter pairs that join
    // to the same string would share one entry.
    String keyToMethodCache = fullyQualfiedMethodName + parameterTypeNames;

    methodObj = kCachedWorkflowBPOMethods.get(keyToMethodCache);

    if (methodObj == null) {
      final String interfaceName =
        BPOMethodUtil.getInterfaceName(fullyQualfiedMethodName);
      final String methodName =
        BPOMethodUtil.getMethodName(fullyQualfiedMethodName);
      methodObj =
        new WorkflowBPOMethod(interfaceName, methodName, parameterTypeNames);
      kCachedWorkflowBPOMethods.put(keyToMethodCache, methodObj);
    }

    return methodObj;
  }

  /**
   * Retrieve the method.
   *
   * @return
   *      The business method object
   *
   */
  public Method getMethod() {

    return method;
  }

  /**
   * Retrieve the factory method.
   *
   * @return
   *      The factory method object
   *
   */
  public Method getFactoryMethod() {

    return factoryMethod;
  }

  /**
   * Retrieve the implemenation method.
   *
   * @return
   *      The implementation method object
   *
   */
  public Method getImplementationMethod() {

    return implementationMethod;
  }

  /**
   * Retrieve the method name.
   *
   * @return
   *      The name of the method
   *
   */
  public String getMethodName() {

    return methodName;
  }

  /** Return the parameter types as a set of class objects used to lookup the
   * method at run-time. If the method takes no arguments, then the empty array
   * will be used.
   *
   * @param parameterTypeNames Parameter type names as string i.e
   *
   * "(java.lang.String, java.lang.Double)"
   *
   * @return Array of class objects representing the parameter types
   */
  public static Class<?>[] getParameterTypeClassesForMethod(
      String parameterTypeNames) {

    String parameterNames = parameterTypeNames;

    // Parentheses are optional; "(java.lang.String, java.lang.Double)" and "java.lang.String,
    // java.lang.Double" give the same result. A null argument throws NullPointerException.
    if (parameterNames.startsWith("(")) {
      parameterNames = parameterNames.substring(1, parameterNames.length());
    }

    if (parameterNames.endsWith(")")) {
      parameterNames =
        parameterNames.substring(0, parameterNames.length() - 1);

    }

    // tokenise the parameters

    final StringTokenizer parameterTypes =
      new StringTokenizer(parameterNames, ", ");

    // convert the parameters into primitive class objects

    final Class<?>[] parameterTypeClasses =
      new Class[parameterTypes.countTokens()];

    // Both commas and spaces are delimiters, so runs of either are skipped; an empty string or
    // "()" gives a zero-length array.
    int numberOfParameterTypes = 0;

    while (parameterTypes.hasMoreTokens()) {

      final String parameterTypeName = parameterTypes.nextToken();

      parameterTypeClasses[numberOfParameterTypes] =
        BPOMethodMappingUtil.getParameterTypeClassForName(parameterTypeName);

      numberOfParameterTypes++;
    }

    return parameterTypeClasses;

  }

  /**
   * This method checks whether the a Workflow BPO method exists for
   * the given method name and method parameter names.
   *
   * @param name
   *          The fully qualified method name
   * @param parameterTypeNames
   *          The parameter type names
   * @return
   *      A boolean value indicating whether the Workflow BPO method exists
   * @throws AppException
   */
  public static synchronized boolean workflowBPOMethodExists( String name,
      String parameterTypeNames) throws AppException {

    WorkflowBPOMethod workflowBPOMethod = null;

    try {
      workflowBPOMethod = get(name, parameterTypeNames);
    } catch (final AppRuntimeException arte) {
      return false;
    }

    // get never returns null; a missing class or method shows up as an AppRuntimeException, which
    // is caught above.
    if (workflowBPOMethod == null) {
      return false;
    }

    return true;

  }

  /**
   * Get the factory, business method and implementation method (if any)
   * associated with a BPO method.
   *
   * @return
   *     Array of methods including the factory method, business method
   *     and implementation method
   */
  private Method[] getMethods() {

    // Get the factory class and method that generates an instance of the
    // business object implementation, via the business interface, that
    // the business method is associated with

    final String strFactoryName =
      StringUtil.replace(interfaceName, kBizInterfaceWord, kFactoryWord);
    Class<?> bizInterfaceClass = null;
    Method factoryMethod = null;
    Class<?> factoryClass = null;

    try {
      bizInterfaceClass = Class.forName(interfaceName);
      // The implementation methods are looked up on the factory class itself, so the business
      // method must be public there too.
      factoryClass = Class.forName(strFactoryName + kFactoryKeyWord);
    } catch (final ClassNotFoundException e) {
      final AppException ae =
        new AppException(
          WORKFLOW.RUN_ID_CANNOT_FIND_BUSINESS_CLASS_ON_CLASSPATH, e);
      ae.arg(interfaceName);
      throw new AppRuntimeException(ae);
    }

    try {
      factoryMethod = factoryClass.getDeclaredMethod(kFactoryMethodName);
    } catch (final NoSuchMethodException e) {
      final AppException ae =
        new AppException(WORKFLOW.RUN_ID_CANNOT_FIND_FACTORY_METHOD, e);
      ae.arg(kFactoryMethodName);
      throw new AppRuntimeException(ae);
    }

    // Get the business method and implementation method

    // Get the types of the parameters to the business method. In order to
    // do this the parameter string representation has to converted into a
    // class object. If no parameters are available the parameter array is
    // empty

    final Class<?>[] parameterTypeClasses =
      getParameterTypeClassesForMethod(this.parameterTypeNames);

    // lookup the method and implementation methods
    Method implementationMethod = null;
    Method method = null;

    try {
      // getMethod matches public methods only, with exact parameter types, so a wrapper type will
      // not match a primitive parameter.
      implementationMethod =
        factoryClass.getMethod(this.methodName, parameterTypeClasses);
      method =
        bizInterfaceClass.getMethod(this.methodName, parameterTypeClasses);
    } catch (final NoSuchMethodException nsme) {

      final String fullyQualifiedName =
        BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName,
            methodName);
      final AppException ae =
        new AppException(WORKFLOW.RUN_ID_CANNOT_FIND_BUSINESS_METHOD, nsme);
      ae.arg(fullyQualifiedName);
      ae.arg(parameterTypeNames);
      throw new AppRuntimeException(ae);
    }

    // Compile the methods into an array

    final Method methods[] = { factoryMethod, method, implementationMethod };

    return methods;
  }

}
