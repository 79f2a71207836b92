package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Reminder;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.SecondaryAction;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.snapshot.impl.ListWDO;
import norvora.util.internal.workflow.snapshot.impl.WDOAttributeSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.Locale;
import norvora.util.resources.StringUtil;
import norvora.util.rules.editor.Editor;
import norvora.util.rules.editor.data.DataItem;
import norvora.util.rules.editor.data.RDO;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.LoopActivityValidation;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeListKey;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeMetadata;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeMetadataList;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utility class for processing and manipulating WDO data.
 */
public final class WDOUtil {

  /**
   * Private constructor.
   */
  private WDOUtil() {

    // Empty
  }

  /**
   * Static mappings from primitive classes to their wrapper classes
   */
  public static final Map<Class<?>, Class<?>> kPrimitiveToWrapper;
  static {
    kPrimitiveToWrapper = new HashMap<Class<?>, Class<?>>();
    kPrimitiveToWrapper.put(Boolean.TYPE, Boolean.class);
    kPrimitiveToWrapper.put(Byte.TYPE, Byte.class);
    kPrimitiveToWrapper.put(Character.TYPE, Character.class);
    kPrimitiveToWrapper.put(Double.TYPE, Double.class);
    kPrimitiveToWrapper.put(Float.TYPE, Float.class);
    kPrimitiveToWrapper.put(Integer.TYPE, Integer.class);
    kPrimitiveToWrapper.put(Long.TYPE, Long.class);
    kPrimitiveToWrapper.put(Short.TYPE, Short.class);
  }

  /**
   * Static mappings from wrapper classes to their primitive classes
   */
  public static final Map<Class<?>, Class<?>> kWrapperToPrimitive;
  static {
    kWrapperToPrimitive = new HashMap<Class<?>, Class<?>>();

    kWrapperToPrimitive.put(Boolean.class, Boolean.TYPE);
    kWrapperToPrimitive.put(Byte.class, Byte.TYPE);
    kWrapperToPrimitive.put(Character.class, Character.TYPE);
    kWrapperToPrimitive.put(Double.class, Double.TYPE);
    kWrapperToPrimitive.put(Float.class, Float.TYPE);
    kWrapperToPrimitive.put(Integer.class, Integer.TYPE);
    kWrapperToPrimitive.put(Long.class, Long.TYPE);
    kWrapperToPrimitive.put(Short.class, Short.TYPE);
    // These entries map to themselves, so types without a primitive form still resolve through
    // kWrapperToPrimitive and then kPrimitiveToDomain.
    kWrapperToPrimitive.put(String.class, String.class);
    kWrapperToPrimitive.put(Date.class, Date.class);
    kWrapperToPrimitive.put(DateTime.class, DateTime.class);
    kWrapperToPrimitive.put(Money.class, Money.class);
  }

  /**
   * Static mappings from primitive classes to their domain data type names
   */
  public static final Map<Class<?>, String> kPrimitiveToDomain;
  static {
    kPrimitiveToDomain = new HashMap<Class<?>, String>();
    kPrimitiveToDomain.put(Boolean.TYPE, "BOOLEAN");
    kPrimitiveToDomain.put(Character.TYPE, "CHAR");
    kPrimitiveToDomain.put(Date.class, "DATE");
    kPrimitiveToDomain.put(DateTime.class, "DATETIME");
    kPrimitiveToDomain.put(Double.TYPE, "DOUBLE");
    kPrimitiveToDomain.put(Float.TYPE, "FLOAT");
    kPrimitiveToDomain.put(Short.TYPE, "INT16");
    kPrimitiveToDomain.put(Integer.TYPE, "INT32");
    kPrimitiveToDomain.put(Long.TYPE, "INT64");
    kPrimitiveToDomain.put(Byte.TYPE, "INT8");
    kPrimitiveToDomain.put(Money.class, "MONEY");
    kPrimitiveToDomain.put(String.class, "STRING");
  }

  /**
   * Static mappings from domain data type names to their primitive classes
   */
  public static final Map<String, Class<?>> kDomainToPrimitive;
  static {
    kDomainToPrimitive = new HashMap<String, Class<?>>();

    kDomainToPrimitive.put("BOOLEAN", Boolean.TYPE);
    kDomainToPrimitive.put("CHAR", Character.TYPE);
    kDomainToPrimitive.put("DATE", Date.class);
    kDomainToPrimitive.put("DATETIME", DateTime.class);
    kDomainToPrimitive.put("DOUBLE", Double.TYPE);
    kDomainToPrimitive.put("FLOAT", Float.TYPE);
    kDomainToPrimitive.put("INT16", Short.TYPE);
    kDomainToPrimitive.put("INT32", Integer.TYPE);
    kDomainToPrimitive.put("INT64", Long.TYPE);
    kDomainToPrimitive.put("INT8", Byte.TYPE);
    kDomainToPrimitive.put("MONEY", Money.class);
    kDomainToPrimitive.put("STRING", String.class);

  }

  /**
   * List of the context data objects that are in use in the workflow
   * which are valid for use in the rules editor.
   * Aggregate WDO's (that is 'many cardinality' WDO's) are not in this list
   */
  private static final List<String> kValidContextWDONames;
  static {
    kValidContextWDONames = new ArrayList<String>();
    kValidContextWDONames.add("Context_Result");
    kValidContextWDONames.add("Context_Event");
    kValidContextWDONames.add("Context_Decision");
    kValidContextWDONames.add("Context_Loop");
    kValidContextWDONames.add("Context_Deadline");
    kValidContextWDONames.add("Context_Error");
    // Context_Parallel is also a valid name, but is checked separately.
  }

  /**
   * Default value used when creating a numeric wrapper from a null string.
   */
  private static final String kZero = "0"; //$NON-NLS-1$

  /**
   * Determines if the WDO name with a specific WDO attribute is contained
   * within the process definition.
   *
   * @param wdoName
   *          WDO name to use
   * @param wdoAttributeName
   *          Name of the WDO attribute
   * @param processDefinition
   *          Process definition to search in
   * @return Is the WDO attribute valid
   */
  public static boolean isValidWDOAttribute(String wdoName,
    String wdoAttributeName,
    ProcessDefinition processDefinition) {

    // If wdo name or the wdo attribute name is empty or null, return false.
    if (StringUtil.isNullOrEmpty(wdoName)
      || StringUtil.isNullOrEmpty(wdoAttributeName)) {
      return false;
    }

    // Any loop or parallel index is stripped so the lookup uses the defined WDO name.
    String wdoNameToUse = getWDONameForSingleInstanceofListWDO(wdoName);

    WDOAttributeDefinition wdoAttributeDefinition = getWDOAttribute(
      processDefinition, wdoNameToUse, wdoAttributeName);

    if (wdoAttributeDefinition == null) {
      return false;
    }

    return true;
  }

  /**
   * Determine if a WDO attribute is marked as required for enactment.
   *
   * @param processDefinition
   *          Process definition containing WDO
   * @param wdoName
   *          WDO to check
   * @param wdoAttributeName
   *          WDO attribute to check
   * @return boolean indicating if the WDO attribute is marked as required for
   *         enactment
   */
  public static boolean isWDOAttributeMarkedAsRequiredForEnactment(
    ProcessDefinition processDefinition, String wdoName,
    String wdoAttributeName) {

    // Get the workflow data objects from the process definition
    List<WDODefinition> workflowDataObjects = processDefinition.getWDOs();

    // Attempt to locate the wdo with the given name
    Iterator<WDODefinition> wdoIterator = workflowDataObjects.iterator();

    while (wdoIterator.hasNext()) {

      WDODefinition currentWDO = wdoIterator.next();

      if (currentWDO.getName().equals(wdoName)) {

        // Attempt to locate the given wdo attribute
        List<WDOAttributeDefinition> wdoAttributes = currentWDO.getAttributes();

        Iterator<WDOAttributeDefinition> attributeIterator = wdoAttributes
          .iterator();

        while (attributeIterator.hasNext()) {
          WDOAttributeDefinition currentWDOAttribute = attributeIterator.next();

          if (currentWDOAttribute.getName().equals(wdoAttributeName)) {
            return currentWDOAttribute.getRequiredAtEnactment();
          }
        }
      }
    }

    // No attribute found in the process definition with the given
    // name
    return false;
  }

  /**
   * Determines if the WDO name is contained within the process definition.
   *
   * @param wdoName
   *          WDO name to use
   * @param processID
   *          The identifier of the process
   * @param processVersion
   *          The identifier of the process version
   * @return Is the WDO attribute valid
   */
  public static boolean isValidWDO(String wdoName, long processID,
    int processVersion) {
    boolean valid = true;

    try {
      // Validity is decided only by whether the loader throws AppRuntimeException.
      WorkflowDataObjectLoader.getInstance(wdoName, processID, processVersion);
    } catch (AppRuntimeException are) {
      valid = false;
    }

    return valid;
  }

  /**
   * Create a wrapper (java object representation of a primitive data
   * type) type instance, or non-primitive class instance based upon the given
   * primitive data type class and string represenation of the value
   *
   * @param baseTypeClass
   *          Primitive data type class
   * @param wdoValue
   *          String representation pof the values
   * @return Wrapper instance representing the primitive data type class, or
   *         non-primitive class instance
   * @throws AppRuntimeException
   *           If something goes wrong
   */
  public static Object createBaseTypeValue(Class<?> baseTypeClass,
    String wdoValue) throws AppRuntimeException {

    Object parameter = null;

    try {

      Class<?> wrapperClass = kPrimitiveToWrapper.get(baseTypeClass);
      Constructor<?> constructor = null;

      // Primitive type
      if (wrapperClass != null) {

        // Value is not null
        if (wdoValue != null) {

          if (wrapperClass.isAssignableFrom(Character.class)) {

            // Need to use the constructor that takes a char if we
            // are building the character class
            constructor = wrapperClass.getConstructor(char.class);
            // Only the first character of the value is used. An empty non-null string throws here,
            // and that surfaces as the wrapping runtime exception.
            parameter = constructor.newInstance(wdoValue.toCharArray()[0]);

          } else {

            // Use the constructor that takes that wdoValue variable
            // type and initialised to a value of wdoValue
            constructor = wrapperClass.getConstructor(wdoValue.getClass());
            // The wrapper is built through its String constructor. An unparsable numeric string
            // fails and is reported as a type wrapper error.
            parameter = constructor.newInstance(wdoValue);
          }
        } else {

          // We have a null string, so if we are dealing with a character
          // we need to initalise the value correctly, by using
          // the constructor that takes a character
          if (wrapperClass.isAssignableFrom(Character.class)) {

            // Need to use the constructor that takes a char if we
            // are building the character class
            constructor = wrapperClass.getConstructor(char.class);

            // Construct with the null character
            parameter = constructor.newInstance('\0');
          } else if (wrapperClass.isAssignableFrom(Boolean.class)) {

            // Need to use the constructor that takes a boolean if we
            // are building the boolean class
            constructor = wrapperClass.getConstructor(boolean.class);

            // Construct boolean false
            parameter = constructor.newInstance(false);
          } else {

            // Get the string constructor to create the primitve class and
            // initialise that to kZERO (0)
            constructor = wrapperClass.getConstructor(kZero.getClass());

            // Call the constructor with zero to initialise the
            // value correctly
            parameter = constructor.newInstance(kZero);
          }
        }

        // Non-primitve type
      } else {

        // Handle non-null strings
        if (wdoValue != null) {

          // Check for data types for which we need to use different
          // methods for creating the date/time objects
          if (baseTypeClass.isAssignableFrom(Date.class)) {

            // Use as Date.getDate(String) method to convert string
            parameter = Date.getDate(wdoValue);

          } else if (baseTypeClass.isAssignableFrom(DateTime.class)) {

            // Use DateTime:getDateTime(String) to convert string
            parameter = DateTime.getDateTime(wdoValue);

          } else {

            // Try and use String constructor
            constructor = baseTypeClass.getConstructor(wdoValue.getClass());
            parameter = constructor.newInstance(wdoValue);
          }
        }
      }

      return parameter;

    } catch (Exception e) {
      AppException ae;
      ae = new AppException(
        WORKFLOW.RUN_ID_ERROR_CREATING_PRIMITIVE_TYPE_WRAPPER, e);

      ae.arg(baseTypeClass.getName());
      throw new AppRuntimeException(ae);
    }
  }

  /**
   * Extract the WDO names form the specified object by calling marshall on the
   * object to get the xml than parsing the string as xml.
   *
   * @param object
   *          Object to marshell into xml
   * @return List of qualified WDO attribute names
   * @throws AppException
   *           If something goes wrong
   */
  public static List<QualifiedWDOAttributeName> getWDONames(Object object)
    throws AppException {

    List<QualifiedWDOAttributeName> wdos = new ArrayList<QualifiedWDOAttributeName>();
    NodeList wdoElements;

    String xmlString = null;
    Document document = null;
    try {
      xmlString = WorkflowModelLoader.getInstance().marshalProcessDefinitionObject(
        object);

      /*
       * Step to load XML String into a Document object.
       */
      // Instantiate the Factory
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory
        .newInstance();

      // Set factory parameters
      builderFactory.setValidating(false);
      builderFactory.setIgnoringElementContentWhitespace(true);

      // Do not resolve external entities or DTDs
      builderFactory.setFeature(
        "http://xml.org/sax/features/external-general-entities", false);
      builderFactory.setFeature(
        "http://xml.org/sax/features/external-parameter-entities", false);
      builderFactory.setFeature(
        "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      builderFactory.setExpandEntityReferences(false);

      // Use the factory to create the Parser (Builder)
      DocumentBuilder builder = builderFactory.newDocumentBuilder();

      // Create a reader with the XML content (in a String)
      StringReader sr = new StringReader(xmlString);

      // Create an inputSource with the Reader
      InputSource is = new InputSource(sr);

      // Parse the XML to create a document
      document = builder.parse(is);

      // Get a list of all elements in the document
      wdoElements = document.getElementsByTagName("wdo-attribute");

      for (int i = 0, wdoListLength = wdoElements.getLength(); i < wdoListLength; i++) {
        Element wdo = (Element) wdoElements.item(i);
        QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();
        wdoAttribute.setWDOName(wdo.getAttribute("wdo-name"));
        wdoAttribute.setName(wdo.getAttribute("name"));
        wdos.add(wdoAttribute);
      }
    } catch (Exception e) {
      throw new AppException(
        WORKFLOW.ID_UNABLE_TO_RETRIEVE_WORKFLOW_DATA_OBJECT_NAMES, e);
    }
    return wdos;
  }

  /**
   * Extract WDO names for a process definition by scanning the process
   * definition XML for the following areas:
   * <li>any rule conditions associated with Transition objects as guards
   * <li>any tests performed in an automated activity
   * <li>any input/output mappings to/from BPOs
   * <li>any input/output mappings to/from subprocesses
   * <li>any mapping from WDO attributes to notification parameters
   * <li>any mapping from WDO attributes to action parameters
   * <li>any mapping from WDO attributes to the settable attributes/dropdowns of
   * the record display UI
   * <li>any mapping from WDO attributes to the message parameters for the event
   * match DRL
   * <p>
   * Note that the Activity object is not tightly bound into the object model
   * for a ProcessDefinition, hence the need for this method to marshal the
   * process definition object.
   * </p>
   *
   * @param processDefinition
   *          Process definition object to use
   * @return Set of WDO names available for use
   * @throws AppException
   *           If something goes wrong
   */
  public static Set<String> getWDONamesForDefinition(
    ProcessDefinition processDefinition) throws AppException {

    Set<String> wdoNames = new HashSet<String>();
    NodeList wdoElements;

    String xmlString = "";
    Document document = null;
    try {
      xmlString = WorkflowModelLoader.getInstance().marshalProcessDefinitionObject(
        processDefinition);

      /*
       * Step to load XML String into a Document object.
       */
      // Instantiate the Factory
      DocumentBuilderFactory builderFactory = DocumentBuilderFactory
        .newInstance();

      // Set factory parameters
      builderFactory.setValidating(false);
      builderFactory.setIgnoringElementContentWhitespace(true);

      // Do not resolve external entities or DTDs
      builderFactory.setFeature(
        "http://xml.org/sax/features/external-general-entities", false);
      builderFactory.setFeature(
        "http://xml.org/sax/features/external-parameter-entities", false);
      builderFactory.setFeature(
        "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      builderFactory.setExpandEntityReferences(false);

      // Use the factory to create the Parser (Builder)
      DocumentBuilder builder = builderFactory.newDocumentBuilder();

      // Create a reader with the XML content (in a String)
      StringReader sr = new StringReader(xmlString);

      // Create an inputSource with the Reader
      InputSource is = new InputSource(sr);

      // Parse the XML to create a document
      document = builder.parse(is);

      // Get a list of all elements in the document
      wdoElements = document.getElementsByTagName("wdo-attribute"); //$NON-NLS-1$

      for (int i = 0, wdoListLength = wdoElements.getLength(); i < wdoListLength; i++) {
        Element wdo = (Element) wdoElements.item(i);

        String wdoName = wdo.getAttribute("wdo-name"); //$NON-NLS-1$

        wdoNames.add(wdoName);
      }

      // Then, add in any relevant found from the conditions
      List<RuleCondition> conditions = new ArrayList<RuleCondition>();

      // Get the condition objects
      for (Transition transition : processDefinition.getTransitions()) {
        // Transitions without a condition add null, which getWDONamesForCondition turns into an
        // empty set.
        conditions.add(transition.getTransitionCondition());
      }
      wdoNames.addAll(getWDONamesForConditions(conditions));

    } catch (Exception e) {
      throw new AppException(WORKFLOW.ID_CANNOT_MARSHAL_XML, e);
    }

    return wdoNames;
  }

  /**
   * Extract WDO Names from a list of conditions.
   *
   * @param conditions
   *          Conditions to parse
   * @return Set of WDO names
   */
  public static Set<String> getWDONamesForConditions(
    List<RuleCondition> conditions) {

    Set<String> wdoNames = new HashSet<String>();

    for (RuleCondition condition : conditions) {

      wdoNames.addAll(getWDONamesForCondition(condition));
    }

    return wdoNames;
  }

  /**
   * Return list of WDO Names used in the specified condition object.
   *
   * @param condition
   *          List of Rule Expressions to process
   * @return List of WDO Names
   */
  public static Set<String> getWDONamesForCondition(RuleCondition condition) {

    Set<String> wdoNames = new HashSet<String>();

    // If null, just return empty list
    if (condition == null) {
      return wdoNames;
    }

    // Otherwise, get list of RuleExpressions in the condition, and scan over
    // each element
    List<RuleExpression> expressions = condition.getExpressions();

    for (RuleExpression expression : expressions) {

      if (expression.getDataItemLhs() != null) {
        String wdoNameLhs = getWDONameForRuleExpression(expression
          .getDataItemLhs());

        if (wdoNameLhs != null) {
          wdoNames.add(wdoNameLhs);
        }
      }

      // The RHS may be null, for example in a unary test, so it is checked like the LHS.
      if (expression.getDataItemRhs() != null) {
        String wdoNameRhs = getWDONameForRuleExpression(expression
          .getDataItemRhs());

        if (wdoNameRhs != null) {
          wdoNames.add(wdoNameRhs);
        }
      }
    }

    return wdoNames;
  }

  /**
   * Determine if a rule expression is a valid expression that matches the
   * pattern WDONAME.ATTRIBUTENAME returning WDONAME if applicable or null if
   * not. This method will filter out any entries that are not known to be
   * WDONAME.ATTRIBUTENAME formatted, such as where a user had entered a
   * numeric constant value.
   *
   * @param ruleExpressionDataItem
   *          DataItem from a RuleExpression
   * @return String WDOName if expression was of correct format, or null if not.
   */
  public static String getWDONameForRuleExpression(
    String ruleExpressionDataItem) {

    // Handle string constants, shown as quoted strings
    if (ruleExpressionDataItem.startsWith("\"")
      && ruleExpressionDataItem.endsWith("\"")) {
      return null;
    }

    // Now, numeric constants. These do not contain an 'x.y' string, so are
    // rejected if this is not true
    if (ruleExpressionDataItem.indexOf(".") < 0) {
      return null;
    }

    // Another pattern to match is numbers that contain an x.y type of string,
    // with only digits and periods and dashes. If the rule expression contains
    // only these, then treat it as not a wdo name
    if (containsOnlyDigitsAndPeriodAndMinus(ruleExpressionDataItem)) {
      return null;
    }

    // Passed the numeric checks
    String wdoName = getWDONameFromNameAttributePair(ruleExpressionDataItem);

    // Return this value
    return wdoName;
  }

  /**
   * Returns the ATTRIBUTENAME part of a rule expression of the form
   * WDONAME.ATTRIBUTENAME, or null if the expression contains no '.'.
   *
   * @param ruleExpressionDataItem
   *          DataItem from a RuleExpression
   * @return String attribute name if expression was of correct format, or null
   *         if not.
   */
  public static String getWDOAttributeForRuleExpression(
    String ruleExpressionDataItem) {

    String wdoAttribute = null;

    String ruleExpressionWDOAttribute = getWDOAttributeFromNameAttributePair(ruleExpressionDataItem);

    if (ruleExpressionWDOAttribute != null) {
      wdoAttribute = ruleExpressionWDOAttribute;
    }

    // Return this value
    return wdoAttribute;
  }

  /**
   * For a rule condition object, return a List of WDO elements (WDO name and
   * attribute name). This will be used to construct a WDOSnapshot of those
   * WDOs and attributes appearing in a condition, so that meaningful audit
   * trails can be constructed.
   *
   * @param ruleCondition
   *          RuleCondition object to parse for WDO names and attributes
   * @return List of WDO-Name-WDO-Attribute-Name pair lists suitable for
   *         constructing a WDO Snapshot out of the relevant WDO information
   */
  public static List<QualifiedWDOAttributeName> getWDOAttributesForCondition(
    RuleCondition ruleCondition) {

    // Result list
    List<QualifiedWDOAttributeName> wdoAttributes = new ArrayList<QualifiedWDOAttributeName>();

    // List of all of the expressions in the guard rule condition
    List<RuleExpression> expressions = ruleCondition.getExpressions();
    int numberOfExpressions = expressions.size();

    for (int i = 0; i < numberOfExpressions; i++) {
      RuleExpression ruleExpression = expressions.get(i);

      wdoAttributes.addAll(getWDOAttributesForOneExpression(ruleExpression));
    }

    // Returned the completed list
    return wdoAttributes;
  }

  /**
   * For a rule expression, return a List of WDO elements (WDO name and
   * attribute name). This will be used by getWDOAttributesForCondition to
   * construct a WDOSnapshot of those WDOs and attributes appearing in the left
   * operand and right operand of a condition element, so that meaningful audit
   * trails can be constructed.
   *
   * @param ruleExpression
   *          RuleExpression to parse for WDO names and attributes
   * @return List of 0 to 2 WDO-Name-WDO-Attribute-Name pair lists suitable for
   *         constructing a WDO Snapshot out of the relevant WDO information
   */
  public static List<QualifiedWDOAttributeName> getWDOAttributesForOneExpression(
    RuleExpression ruleExpression) {
    // Result list
    List<QualifiedWDOAttributeName> wdoAttributes = new ArrayList<QualifiedWDOAttributeName>();

    // If left operand is not null, then process it
    String dataItemLhs = ruleExpression.getDataItemLhs();
    String wdoNameLhs = null, wdoAttributeNameLhs = null;

    if (dataItemLhs != null) {
      wdoNameLhs = getWDONameForRuleExpression(dataItemLhs);

      if (wdoNameLhs != null) {
        wdoAttributeNameLhs = getWDOAttributeForRuleExpression(ruleExpression
          .getDataItemLhs());
      }
    }

    if (wdoNameLhs != null && wdoAttributeNameLhs != null) {
      QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();

      wdoAttribute.setName(wdoAttributeNameLhs);
      wdoAttribute.setWDOName(wdoNameLhs);

      wdoAttributes.add(wdoAttribute);
    }

    // If right operand is not null, then process it
    String dataItemRhs = ruleExpression.getDataItemRhs();
    String wdoNameRhs = null, wdoAttributeNameRhs = null;

    if (dataItemRhs != null) {
      wdoNameRhs = getWDONameForRuleExpression(dataItemRhs);

      if (wdoNameRhs != null) {
        wdoAttributeNameRhs = getWDOAttributeForRuleExpression(ruleExpression
          .getDataItemRhs());
      }
    }

    if (wdoNameRhs != null && wdoAttributeNameRhs != null) {
      QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName();

      wdoAttribute.setName(wdoAttributeNameRhs);
      wdoAttribute.setWDOName(wdoNameRhs);

      wdoAttributes.add(wdoAttribute);
    }

    return wdoAttributes;
  }

  /**
   * Get the value of the attribute as defined in the WDOAttributeName
   * definition. We get this information from the instance of the RDO for that
   * wdo attribute.
   *
   * @param wdoAttribute
   *          QualifiedWDOAttributeName instance
   * @return DataItem whose value is the attribute value
   * @throws AppException
   *           if something goes wrong
   */
  public static DataItem getWDOAttributeDataItem(
    QualifiedWDOAttributeName wdoAttribute) throws AppException {

    DataItem returnDataItem = null;

    String wdoName = wdoAttribute.getWDOName();
    String wdoAttributeName = wdoAttribute.getName();

    RDO referenceRDO = Editor.getRulesDataObject(wdoName);

    if (referenceRDO != null) {
      DataItem[] referenceRDODataItems = referenceRDO.getItems();
      int numberOfRDODataItems = referenceRDODataItems.length;

      for (int i = 0; i < numberOfRDODataItems && returnDataItem == null; i++) {
        DataItem currentDataItem = referenceRDODataItems[i];

        // Match on the short name of the data item
        if (currentDataItem.getShortName().equals(wdoAttributeName)) {
          returnDataItem = currentDataItem;
        }
      }
    }
    return returnDataItem;
  }

  /**
   * Test a string to match it against a pattern consisting of only digits and
   * periods. The test is performed using Double.parseDouble.
   * If the result is not a valid double value, then the test fails.
   *
   * @param inputString
   *          String to test
   *
   * @return boolean val, indicating if the inputString was valid double (true)
   */
  public static boolean containsOnlyDigitsAndPeriodAndMinus(String inputString) {

    boolean onlyDigitsAndPeriod = true;

    try {
      // The method name describes the intent, but the test is whatever Double.parseDouble accepts,
      // so forms like "1e5" or "NaN" also count.
      Double.parseDouble(inputString);
    } catch (NumberFormatException nfe) {
      onlyDigitsAndPeriod = false;
    }
    return onlyDigitsAndPeriod;
  }

  /**
   * Given a list of the WDOs and their attributes, determine a map of the
   * WDOs involved in the mapping with each element having the name of a WDO as
   * its key and a list of the attribute names of that WDO involved in the
   * mapping as its associated value.
   *
   * @param messageParameters
   *          list of the WDO names and their attributes used in the message
   *          parameters
   * @return Map of WDO name and list of attribute names associated with it
   */
  public static Map<String, List<String>> getWDOAttributesUsedInMapping(
    List<QualifiedWDOAttributeName> messageParameters) {

    TreeMap<String, List<String>> wdoMessageParameterInformation = new TreeMap<String, List<String>>();

    Iterator<QualifiedWDOAttributeName> attributeIterator = messageParameters
      .iterator();

    while (attributeIterator.hasNext()) {
      QualifiedWDOAttributeName wdoAttribute = attributeIterator.next();
      String wdoName = wdoAttribute.getWDOName();

      if (wdoMessageParameterInformation.containsKey(wdoName)) {
        List<String> wdoAttributeInformation = wdoMessageParameterInformation
          .get(wdoName);
        wdoAttributeInformation.add(wdoAttribute.getName());
      } else {
        List<String> wdoAttributeInformation = new ArrayList<String>();
        wdoAttributeInformation.add(wdoAttribute.getName());
        wdoMessageParameterInformation.put(wdoName, wdoAttributeInformation);
      }
    }

    return wdoMessageParameterInformation;
  }

  /**
   * Create (marshal) a WDO snapshot out of all of the WDO data used in a
   * particular activity.
   * <p>
   * This method is called programmatically for an audit trail
   * </p>
   *
   * @param processInstanceID
   *          Unique ID of the process instance
   * @param workflowDataObjectAttributes
   *          A map whose keys are qualified WDO names, and whose values are
   *          lists of attributes relevant to the WDO and the activity
   * @param activityInstanceID
   *          Identifier of the activity
   * @param iterationID
   *          Identifier of the activity iteration
   * @param activity
   *          Activity to snapshot
   * @param isProcInstWDO
   *          Indicating whether snapshot will be taken from process instance
   *          WDO data or activity instance WDO data
   * @return String containing marshalled WDO snapshot
   * @throws AppException
   *           if something goes wrong
   * @throws InformationalException
   *           if there is an informational when enacting a process
   */
  public static String createWDOSnapshot(long processInstanceID,
    Map<String, List<String>> workflowDataObjectAttributes,
    long activityInstanceID, long iterationID, Activity activity,
    boolean isProcInstWDO) throws AppException, InformationalException {
    WDOSnapshotList wdoSnapshot = createWDOSnapshotList(processInstanceID,
      workflowDataObjectAttributes, activityInstanceID, iterationID, activity,
      isProcInstWDO);
    return WorkflowXMLProcessor.marshalWDOSnapshotList(wdoSnapshot);
  }

  /**
   * Create a wdo snapshot list for the specified wdos or attributes and their
   * current values.
   *
   * @param processInstanceID
   *          Unique ID of the process instance
   * @param workflowDataObjectAttributes
   *          A map whose keys are qualified WDO names, and whose values are
   *          lists of attributes relevant to the WDO and the activity
   * @param activityInstanceID
   *          Identifier of the activity
   * @param iterationID
   *          Identifier of the activity iteration
   * @param activity
   *          Activity to snapshot
   * @param isProcInstWDO
   *          Indicating whether snapshot will be taken from process instance
   *          WDO data or activity instance WDO data
   * @return The WDO snapshot list object
   * @throws AppException
   *           if something goes wrong
   * @throws InformationalException
   *           if there is an informational when enacting a process
   */
  public static WDOSnapshotList createWDOSnapshotList(long processInstanceID,
    Map<String, List<String>> workflowDataObjectAttributes,
    long activityInstanceID, long iterationID, Activity activity,
    boolean isProcInstWDO) throws AppException, InformationalException {
    WDOSnapshotList completeWDOSnapshotListToPersist = new WDOSnapshotList();

    // new list to create separate lists for the single wdo snapshot and the
    // list wdo snapshot
    List<Object> singleWDOsToPersist = new ArrayList<Object>();
    List<Object> listWDOsToPersist = new ArrayList<Object>();
    List<WDOSnapshot> singleWDOsInListWDO = null;
    // new single wdo snapshot to store the data of the list wdo snapshot
    Object oneListWDOSnapshotToPersist = null;

    // retrieving all the wdo names
    Set<String> wdoNames = workflowDataObjectAttributes.keySet();

    // iterating over the wdo names
    Iterator<String> wdoNamesIterator = wdoNames.iterator();

    // Each key is loaded on its own. A single WDO gives one snapshot, and a list WDO gives a
    // ListWDO holding one filtered snapshot per element.
    while (wdoNamesIterator.hasNext()) {
      oneListWDOSnapshotToPersist = null;
      // wdo name
      String wdoName = wdoNamesIterator.next();

      // loading instance of wdo
      ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
      Object currentWDOInstanceObject = loader.loadWDOInstanceData(wdoName,
        processInstanceID, activityInstanceID, iterationID, activity
          .getProcess().getIdentifier(), activity.getProcess().getVersion(),
        activity.getIdentifier());

      // created wdo snapshot with the current values of attributes in case of
      // single wdo instance or list wdo instances
      Object currentWDOSnapshotObject = ProcessInstanceWDODataUtil
        .createSnapshotFromInstance(currentWDOInstanceObject, isProcInstWDO);

      // if the current snapshot is that of a single wdo
      if (currentWDOSnapshotObject instanceof WDOSnapshot) {
        // taking only those attributes that need to be marshalled into the
        // snapshot
        Object singleWDOSnapshotObjectToPersist = new WDOSnapshot();

        List<WDOAttributeSnapshot> wdoSnapshotAttributesToPersist = getWDOSnapshotAttributesToPerist(
          workflowDataObjectAttributes, wdoName,
          (WDOSnapshot) currentWDOSnapshotObject);

        ((WDOSnapshot) singleWDOSnapshotObjectToPersist).setName(wdoName);
        ((WDOSnapshot) singleWDOSnapshotObjectToPersist)
          .setWDOSnapshotAttributes(wdoSnapshotAttributesToPersist);
        singleWDOsToPersist.add(singleWDOSnapshotObjectToPersist);
      } else {
        // the wdo is a list wdo. Iterate over its various instances and create
        // a wdo snapshot for each, with the current values of its attributes
        singleWDOsInListWDO = new ArrayList<WDOSnapshot>();
        oneListWDOSnapshotToPersist = new ListWDO();

        ((ListWDO) oneListWDOSnapshotToPersist).setName(wdoName);

        // get all the instances of the wdo
        Iterator<WDOSnapshot> wdoSnapshotListIterator = ((ListWDO) currentWDOSnapshotObject)
          .getWDOs().iterator();

        while (wdoSnapshotListIterator.hasNext()) {
          WDOSnapshot currentWDOSnapshot = wdoSnapshotListIterator.next();

          // create wdo snapshot for each wdo instance in the list wdo
          WDOSnapshot singleWDOSnapshot = new WDOSnapshot();
          singleWDOSnapshot.setName(wdoName);
          List<WDOAttributeSnapshot> wdoSnapshotAttributesToPersist = getWDOSnapshotAttributesToPerist(
            workflowDataObjectAttributes, wdoName, currentWDOSnapshot);
          singleWDOSnapshot
            .setWDOSnapshotAttributes(wdoSnapshotAttributesToPersist);

          // add the wdo instance snapshot to list of single wdo snapshots
          singleWDOsInListWDO.add(singleWDOSnapshot);
        }

        ((ListWDO) oneListWDOSnapshotToPersist).setWDOs(singleWDOsInListWDO);
      }

      if (oneListWDOSnapshotToPersist != null) {
        listWDOsToPersist.add(oneListWDOSnapshotToPersist);
      }
    }
    // setting values in the wdo snapshot list object to be marshalled
    if (!singleWDOsToPersist.isEmpty()) {
      completeWDOSnapshotListToPersist.setWDOs(singleWDOsToPersist);
    }

    if (!listWDOsToPersist.isEmpty()) {
      completeWDOSnapshotListToPersist.setListWDOs(listWDOsToPersist);
    }

    return completeWDOSnapshotListToPersist;
  }

  /**
   * Extract the full result attribute name (after the '.' operator) from the
   * data item string
   *
   * @param operandName
   *          Full RDO name
   * @return String Full Result-attribute name
   */
  public static String getResultAttributeName(String operandName) {
    // indexOf picks the first dot, so "Context_Result.a.b" gives "a.b". With no dot, -1 + 1 gives
    // 0 and the whole string is returned.
    return operandName.substring(operandName.indexOf(".") + 1);
  }

  /**
   * Extract the full event attribute name (after the '.' operator) from the
   * data item string
   *
   * @param dataItemExpression
   *          Full RDO name
   * @return String Full event-attribute name
   */
  public static String getEventAttributeName(String dataItemExpression) {
    // The first dot splits the name; with no dot the whole string comes back unchanged.
    return dataItemExpression.substring(dataItemExpression.indexOf(".") + 1);
  }

  /**
   * Get a string representation of the attribute type
   *
   * @param attributeName
   *          Name of the attribute
   * @param clazz
   *          BPO class name
   * @return Domain type name of the attribute
   */
  public static String getResultAttributeType(String attributeName, Class<?> clazz) {

    String types;

    // If the result name is just 'value'
    if (attributeName.equals("value")) {

      if (clazz.isPrimitive()) {
        types = kPrimitiveToDomain.get(clazz);
      } else {
        // A wrapper is mapped to its primitive before the domain lookup. A class absent from both
        // maps yields null rather than an error.
        types = kPrimitiveToDomain.get(kWrapperToPrimitive.get(clazz));
      }
    } else {

      // A ':'-separated path walks nested public fields. Example: "a:b" reads field a of clazz,
      // then field b of a's type.
      StringTokenizer tokenizer = new StringTokenizer(attributeName, ":");
      Field field = null;
      Class<?> currentClass = clazz;

      try {
        while (tokenizer.hasMoreTokens()) {
          field = currentClass.getField(tokenizer.nextToken());
          currentClass = field.getType();
        }
      } catch (Exception e) {
        AppException ae = new AppException(
          WORKFLOW.RUN_ID_WDO_UNKNOWN_WDO_ATTRIBUTE_TYPE, e);
        ae.arg(clazz.getName());
        ae.arg(attributeName);

        throw new AppRuntimeException(ae);
      }

      // Get the type for the primitive class
      types = kPrimitiveToDomain.get(currentClass);
    }

    return types;
  }

  /**
   * Calculate the fully qualified wdo name from a wdo list index.
   *
   *
   * @param indexedAttributeName
   *          The fully qualified wdo attribute name, where the wdo name
   *          includes a wdo list index, wdo[list index]. The wdo attribute
   *          name can be a simple single named attribute such as
   *          MySchedule[Context_Loop.loopCount].taskDateTime.dateTimeValue, or
   *          the attribute itself could be fully qualified
   *          MySchedule[Context_Loop.loopCount]
   *          .tasks[Context_Loop.loopCount].taskDateTime.dateTimeValue The wdo
   *          list index can only be Context_Loop.loopCount
   *
   * @return The fully qualified name of the attribute without the first list
   *         index marker
   */
  public static String getFullyQualifiedAttributeNameFromListIndex(
    String indexedAttributeName) {

    StringBuffer stringBuffer = new StringBuffer();

    // Only the first "[...]" is removed. Example: "A[Context_Loop.loopCount].b" becomes "A.b".
    // With no '[' the substring call throws.
    stringBuffer.append(indexedAttributeName.substring(0, indexedAttributeName
      .indexOf("[")));
    stringBuffer.append(indexedAttributeName.substring(indexedAttributeName
      .indexOf("]") + 1));

    return stringBuffer.toString();
  }

  /**
   * Returns the fully qualified wdo attribute name.
   *
   * @param processDefinition
   *          The process definition associated with wdo attribute names.
   * @param qualifiedWDOAttributeName
   *          The wdo attribute name qualified by the WDO name it belongs to.
   *
   * @return Fully qualified WDO Attribute name.
   */
  public static String getFullyQualifiedWDOAttributeName(
    ProcessDefinition processDefinition, String qualifiedWDOAttributeName) {

    if (qualifiedWDOAttributeName.startsWith("(List)")) {
      return qualifiedWDOAttributeName;
    }

    String wdoName = AdminUtil
      .getDataObjectNameFromQualifiedName(qualifiedWDOAttributeName);

    StringBuffer stringBuffer = new StringBuffer();

    if (isListWDO(processDefinition, wdoName)) {
      stringBuffer.append("(List)");
    }

    stringBuffer.append(qualifiedWDOAttributeName);

    return stringBuffer.toString();
  }

  /**
   * Gets the wdo name from the wdo name with list index.
   *
   * @param indexedWDOName
   *          Name of the wdo including list index.
   *
   * @return The wdo name extracted from the wdo name with list index.
   */
  public static String getWDONameFromWDONameWithListIndex(
    String indexedWDOName) {
    // If the name doesn't contain a list index, return the input
    if (indexedWDOName.indexOf("[") == -1) {
      return indexedWDOName;
    } else {
      // extract the wdo name from the name with list index.
      return indexedWDOName.substring(0, indexedWDOName.indexOf("["));
    }
  }

  /**
   * Gets the index from the origina WDO name with list Index.
   *
   * @param indexedWDOName
   *          Name of the wdo with index.
   *
   * @return The index as string which was there originally in the name.
   */
  public static String getIndexFromListWDOName(String indexedWDOName) {
    // Extracted the name between '['..']' which is the original index
    return indexedWDOName.substring(indexedWDOName.indexOf("[") + 1,
      indexedWDOName.indexOf("]"));
  }

  /**
   * Check the workflow data objects name containing index to determine if
   * processing a list wdo elements or a non list wdo.
   *
   * @param workflowDataObject
   *          Name of the workflow data object
   *
   * @return true if the workflow data object is a list wdo otherwise false.
   */
  public static boolean isListWDOIndex(String workflowDataObject) {
    /*
     * The loop index must be present and the name must not be a quoted
     * literal.
     */
    if (workflowDataObject.indexOf("[Context_Loop.loopCount]") != -1
      && workflowDataObject.indexOf("\"") == -1) {

      return true;

    }
    return false;
  }

  /**
   * Check to see if the workflow data object has an index for a parallel
   * activity.
   *
   * @param workflowDataObject
   *          The workflow data objects name containing index to determine if
   *          processing a list wdo elements or a non list wdo.
   *
   * @return true if the workflow data object has an index for a parallel
   *         activity otherwise returns false.
   */
  public static boolean isParallelActivityListWDOIndex(String workflowDataObject) {

    if (workflowDataObject.indexOf("[Context_Parallel.occurrenceCount]") != -1
      && workflowDataObject.indexOf("\"") == -1) {

      return true;

    }
    return false;
  }

  /**
   * Is the result attribute named 'attributeName' of type 'clazz' valid? We
   * check with the primitive type map object, responsible for maintaining the
   * set of primitive types for which we will accept as results or attributes
   * from results.
   *
   * @param attributeName
   *          Name of the attribute
   * @param clazz
   *          Class reflection instance
   * @return Is the attribute valid
   */
  public static boolean isResultAttributeValid(String attributeName,
    Class<?> clazz) {

    // If the result attribute name is just 'value'
    if (attributeName.equals("value")) {

      return isValidBaseType(clazz);

    }

    StringTokenizer tokenizer = new StringTokenizer(attributeName, ":");
    Field field = null;
    Class<?> currentClass = clazz;

    try {

      // The same field-path walk as getResultAttributeType, but a missing field returns false
      // instead of throwing.
      while (tokenizer.hasMoreTokens()) {
        field = currentClass.getField(tokenizer.nextToken());
        currentClass = field.getType();
      }
    } catch (NoSuchFieldException e) {

      // No such field in the class
      return false;
    }

    return isValidBaseType(currentClass);
  }

  /**
   * Returns true if the supplied class is one of the 'valid types'.
   *
   * @param clazz
   *          A class
   * @return True if clazz is a valid type
   */
  public static boolean isValidBaseType(Class<?> clazz) {

    if (clazz.isPrimitive()) {

      String primitive = kPrimitiveToDomain.get(clazz);

      /*
       * Do we have a primitive to domain mapping for this primitive class
       * type?
       */
      if (primitive != null) {
        return true;
      }
    } else {
      Object nonPrimitive = kPrimitiveToDomain.get(kWrapperToPrimitive
        .get(clazz));

      if (nonPrimitive != null) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true if the supplied string is of the form Context_Result.<i>whatever
   * </i>. It is up to the caller to check for the 'value" special name
   *
   * @param name
   * @return true if the supplied string is of the form Context_Result.
   *         <i>whatever </i>
   */
  public static boolean isResultWDO(String name) {
    return name.startsWith("Context_Result.");
  }

  /**
   * Returns true if the supplied string is of the form Context_Parallel.<i>whatever
   * </i>. It is up to the caller to check for the context parallel special name.
   *
   * @param name
   * @return true if the supplied string is of the form Context_Parallel.
   *         <i>whatever </i>
   */
  public static boolean isParallelWDO(String name) {
    return name.startsWith("Context_Parallel.");
  }

  /**
   * Returns true if the supplied string is of the form Context_Event.<i>whatever
   * </i>.
   *
   * @param name
   * @return true if the supplied string is of the form Context_Event.
   *         <i>whatever </i>
   */
  public static boolean isEventWDO(String name) {
    return name.startsWith("Context_Event.");
  }

  /**
   * Returns true if the supplied string is of the form Context_Decision.
   * <i>whatever </i>. It is up to the caller to check for the 'value" special
   * name
   *
   * @param name
   * @return true if the supplied string is of the form Context_Decision.
   *         <i>whatever </i>
   */
  public static boolean isDecisionWDO(String name) {
    return name.startsWith("Context_Decision.");
  }

  /**
   * Creates an instance of an engine context WDO.
   * <p>
   * This is the context type Context_RuntimeInformation, embedded in the context
   * of the WDOInstance structure
   * </p>
   * <p>
   * This method is intended for retrieving runtime information when testing a
   * process
   * <p>
   *
   * @param processID
   *          ID of the process
   *
   * @return WorkflowDataObjectInstance representing the engine context, as
   *         Context_RuntimeInformation
   */
  public static WorkflowDataObjectInstance createWorkflowEngineWDO(long processID) {

    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();
    ProcessDefinition processDefinition = workflowModelLoader
      .getProcessDefinition(processID);

    // The name of the WDO is fixed to Context_RuntimeInformation
    return WorkflowDataObjectLoader
      .getInstance("Context_RuntimeInformation", processDefinition
        .getIdentifier(), processDefinition.getVersion());
  }

  /**
   * Creates an instance of an engine context WDO.
   * <p>
   * This is the context type Context_RuntimeInformation, embedded in the context
   * of the WDOInstance structure
   * </p>
   * <p>
   * This method is intended for retrieving runtime information when testing a
   * process from a Manager
   * <p>
   *
   * @param processName
   *          User facing name of the process
   *
   * @return WorkflowDataObjectInstance representing the engine context, as
   *         Context_RuntimeInformation
   */
  public static WorkflowDataObjectInstance createWorkflowEngineWDO(
    String processName) {

    // Resolve the name to the process definition ID and call existing method
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader.getInstance();

    return createWorkflowEngineWDO(workflowModelLoader
      .getProcessDefinitionId(processName));
  }

  /**
   * Populate the WDOSnapshotList obtained from ModelParse. The language
   * information from the WDOMetadata is used.
   * <p>
   * The same language is used for all of the attributes in all of the WDOs in
   * the snapshot
   * </p>
   *
   * @param wdoSnapshotXML
   *          Serlialised XML representation of the WDOSnapshot, as parsed via
   *          ModelParse
   * @param wdos
   *          parameter containing WDO metadata for all of the WDOs in the
   *          ProcessDefinition. Here, the WDOs must contain the language
   *          (locale) of the streaming data in the preformatted String
   * @param processName
   *          Name of the Process (to instantiate WDO streaming data object)
   * @return WDO Snapshot Structure populated with initalised WDO objects
   */
  public static WDOSnapshotList retrieveWDOSnapshotWithAttributeTypeInfo(
    String wdoSnapshotXML, List<WDODefinition> wdos, String processName) {

    // Parse the string (de-serialise) into a WDOSnapshotList object
    WDOSnapshotList wdoSnapshot = WorkflowXMLProcessor
      .unmarshalWDOSnapshotList(wdoSnapshotXML);

    WorkflowDataObjectInstance wdoInstance = null;

    // For each item in the list (each is a WDO Snapshot)
    for (Iterator<Object> wdoSnapshotIterator = wdoSnapshot.getWDOs()
      .iterator(); wdoSnapshotIterator.hasNext();) {

      WDOSnapshot currentWDOSnapshot = (WDOSnapshot) wdoSnapshotIterator.next();

      // Create a instance of a WDO as a data object
      if (currentWDOSnapshot.getName().equals("Context_Task")) {

        wdoInstance = TaskWDOBuilder.getTaskWDOInstanceWithOutData();

      } else if (currentWDOSnapshot.getName().equals("Context_Loop")) {

        wdoInstance = LoopWDOBuilder.getLoopWDOInstanceWithOutData();

      }

      else if (currentWDOSnapshot.getName().equals(
        "Context_Parallel")) {

        wdoInstance = ParallelWDOBuilder.getParallelWDOInstanceWithOutData();

      }

      else {

        wdoInstance = WorkflowDataObjectLoader.getInstance(currentWDOSnapshot
          .getName(), processName, wdos);

      }

      // For each item in the list of WDO attribute snapshots (each is a WDO
      // attribute with value and type info)
      Iterator<WDOAttributeSnapshot> wdoAttributeSnapshotIterator = currentWDOSnapshot
        .getWDOSnapshotAttributes().iterator();

      while (wdoAttributeSnapshotIterator.hasNext()) {

        // Get the current WDO attribute snapshot item
        WDOAttributeSnapshot currentWDOAttributeSnapshot = wdoAttributeSnapshotIterator
          .next();

        // Set the attribute value and type
        wdoInstance.setAttributeData(currentWDOAttributeSnapshot.getName(),
          currentWDOAttributeSnapshot.getValue());

        // Recreate the value from the object, to ensure correct formatting
        currentWDOAttributeSnapshot.setValue(wdoInstance
          .getAttributeValue(currentWDOAttributeSnapshot.getName()));
      }
    }

    return wdoSnapshot;
  }

  /**
   * Marshal the object passed in, into its XML form.
   *
   * @param object
   *          Object to marshal
   * @return String representation of the XML
   */
  public static String marshalWDOMetadata(WDODefinition object) {

    return WDOUtil.marshalObject(object);
  }

  /**
   * Unmarshal the XML representation of the WDO metadata into its object
   * structure
   *
   * @param wdoMetadataXML
   *          String containing XML representation of the WDO Metadata
   * @return WDOMetadata instance
   */
  public static WDODefinition unmarshalWDOMetadata(String wdoMetadataXML) {

    return (WDODefinition) WDOUtil
      .unmarshalObject(wdoMetadataXML);
  }

  /**
   * Retrieve value from structure member given its attribute name
   *
   * Will move down the hierarchy of objects if required using '.', until correct
   * attribute is found
   *
   * @param struct
   *          Structure containing data to read
   * @param fieldName
   *          Name of field to sample
   * @return String Copy of data contained in struct.field
   */
  public static String getFieldValueFromStruct(Object struct, String fieldName) {

    return getObjectValueAsString(getValueFromStruct(struct, fieldName));
  }

  /**
   * Returns a String object representing the specified object.
   * <p>
   * If the object specified is a {@link Date} or a {@link DateTime} object,
   * then the value is formatted in 'yyyyMMdd'T'HHmmss' format.
   * </p>
   *
   * @param object
   *          Object to be represented
   * @return String
   */
  public static String getObjectValueAsString(Object object) {

    String valueString = null;

    // Date and DateTime are formatted as yyyyMMdd'T'HHmmss. Everything else uses string
    // concatenation, and a null object throws on getClass.
    if (object.getClass().isAssignableFrom(Date.class)) {
      valueString = Locale.getFormattedDateTime(
        ((Date) object).getDateTime(),
        "yyyyMMdd'T'HHmmss");
    } else if (object.getClass().isAssignableFrom(DateTime.class)) {
      valueString = Locale.getFormattedDateTime((DateTime) object,
        "yyyyMMdd'T'HHmmss");
    } else {
      valueString = "" + object;
    }

    return valueString;
  }

  /**
   * Determine if name supplied is a valid WDO name which can be used inside of
   * a statement block
   *
   * This method is called by the context specific checking methods in the
   * event, result, decision modules
   *
   * @param name
   *          Name to validate
   * @param wdoList
   *          List of wdos in the Definition
   *
   * @return boolean indicating if name is valid WDO name which can be used in a
   *         RHS or LHS of an expression
   */
  public static boolean isWDOName(String name, List<WDODefinition> wdoList) {

    // To create a wdo name to use in validation
    String wdoNameToValidate = "";

    /*
     * Cannot access a wdo directly, must access it by index. So can only
     * validate wdo name by using the wdo name without the index in the
     * statement.
     */
    if (isListWDOIndex(name) || isParallelActivityListWDOIndex(name)) {

      wdoNameToValidate = WDOUtil.getWDONameForSingleInstanceofListWDO(name);

    } else {

      wdoNameToValidate = name;

    }

    // For each of the WDOs
    for (Iterator<WDODefinition> iterator = wdoList.iterator(); iterator
      .hasNext();) {

      WDODefinition currentWDO = iterator.next();

      if (currentWDO.getName().equals(wdoNameToValidate)) {
        return true;
      }
    }

    /*
     * Finally, to cater for the context WDOs automatically
     */
    if (kValidContextWDONames.contains(name)) {
      return true;
    }

    // Lastly, checking to see if the special name is being used

    if (name.equals("Context_Parallel")) {
      return true;
    }

    return false;

  }

  /**
   * Checks whether the event has a result WDO attribute that has type, that is
   * the same or can be assigned to, the type of that attribute.
   *
   * @param processDefinition
   *          Process Definition.
   * @param transition
   *          Transition to access result WDO instance
   * @param resultWDOAttribute
   *          Result WDO attribute.
   *
   * @return Is the local variable valid.
   */
  public static boolean isResultWDOAttributeValid(
    ProcessDefinition processDefinition, Transition transition,
    QualifiedWDOAttributeName resultWDOAttribute) {

    Activity activity = processDefinition.getActivity(transition
      .getFromActivityId());
    // Only automatic activities have a BPO return type. Every other activity kind fails this
    // check.
    if (activity instanceof AutomaticActivity) {

      AutomaticActivity automaticActivity;
      automaticActivity = (AutomaticActivity) processDefinition
        .getActivity(transition.getFromActivityId());

      Class<?> returnClass = getBPOMethodReturnClass(automaticActivity);

      // Does a method return Void?
      if (returnClass != null) {

        // For a custom method is return class type in the result attribute name
        // supplied by the user valid.
        return WDOUtil.isResultAttributeValid(resultWDOAttribute.getName(),
          returnClass);
      }

    }

    return false;
  }

  /**
   * Checks whether the event WDO attribute exists and refers to a valid
   * attribute of its wdo.
   *
   * @param processDefinition
   *          Process Definition.
   * @param transition
   *          Transition to access result WDO instance
   * @param resultWDOAttribute
   *          Result WDO attribute.
   *
   * @return Is the local variable valid.
   */
  public static boolean isEventWDOAttributeValid(
    ProcessDefinition processDefinition, Transition transition,
    QualifiedWDOAttributeName resultWDOAttribute) {

    String attributeName = resultWDOAttribute.getName();

    if (attributeName == null) {
      return false;
    }

    boolean validEventWDOAttributeName = attributeName.equals("raisedByUserName")
      || attributeName.equals("fullyQualifiedEventType")
      || attributeName.equals("outputData")
      || attributeName.equals("timeRaised");

    if (validEventWDOAttributeName) {

      Activity activity = processDefinition.getActivity(transition
        .getFromActivityId());

      /*
       * Are we in the context of a wait for event or form activity?
       */
      if (activity instanceof ManualActivity
        || activity instanceof EventWaitActivity) {
        return true;
      }
    }

    return false;
  }

  /**
   * Checks whether the decision WDO attribute exists that has valid definition.
   *
   * @param processDefinition
   *          Process Definition.
   * @param transition
   *          Transition to access result WDO instance
   * @param decisionWDOAttribute
   *          Decision WDO attribute.
   *
   * @return Is the decision WDO attribute valid.
   */
  public static boolean isDecisionWDOAttributeValid(
    ProcessDefinition processDefinition, Transition transition,
    QualifiedWDOAttributeName decisionWDOAttribute) {

    Class<?> primitiveTypeClass = getDecisionWDOAttributePrimitiveType(
      processDefinition, transition, decisionWDOAttribute);

    if (primitiveTypeClass != null) {
      return true;
    }

    return false;
  }

  /**
   * Get the primitive type class from a result wdo attribute.
   *
   * @param processDefinition
   *          Process Definition.
   * @param transition
   *          Transition to access result WDO instance
   * @param resultWDOAttribute
   *          Result WDO attribute.
   *
   * @return The primitive type for a result wdo attribute. Null if no result
   *         wdo attribute or no attribute name.
   */
  public static Class<?> getResultWDOAttributePrimitiveType(
    ProcessDefinition processDefinition, Transition transition,
    QualifiedWDOAttributeName resultWDOAttribute) {

    AutomaticActivity automaticActivity;
    Class<?> returnValueClass;

    // This cast assumes the transition comes from an automatic activity; any other kind throws
    // ClassCastException.
    automaticActivity = (AutomaticActivity) processDefinition
      .getActivity(transition.getFromActivityId());

    returnValueClass = getBPOMethodReturnClass(automaticActivity);

    // A null return class means no BPO mapping; it is returned as null, not looked up.
    if (returnValueClass == null) {
      return returnValueClass;
    }

    String attributeType = getResultAttributeType(resultWDOAttribute.getName(),
      returnValueClass);

    return TypeMapper.getPrimitiveTypeForDomainType(attributeType);
  }

  /**
   * Get the type for a result wdo attribute.
   *
   * @param automaticActivity
   *          Automatic Activity
   * @param resultWDOAttribute
   *          Result WDO attribute.
   *
   * @return The type for a result wdo attribute, in the form of a string, e.g.
   *         STRING, DATE. Null if no result wdo attribute type or result wdo
   *         attribute name.
   */
  public static String getResultWDOAttributeType(
    AutomaticActivity automaticActivity,
    QualifiedWDOAttributeName resultWDOAttribute) {

    Class<?> returnValueClass;

    returnValueClass = getBPOMethodReturnClass(automaticActivity);

    if (returnValueClass == null) {
      return null;
    }

    return getResultAttributeType(resultWDOAttribute.getName(),
      returnValueClass);
  }

  /**
   * Gets the primitive type of the decision wdo attribute. The activity passed
   * as a parameter to this method will always be the activity associated with
   * the decision wdo.
   *
   * @param processDefinition
   *          Process Definition.
   * @param transition
   *          Transition to access the decision in the decision WDO instance
   * @param decisionWDOAttribute
   *          The decision wdo attribute.
   *
   * @return The primitive type of the decision wdo attribute.
   */
  public static Class<?> getDecisionWDOAttributePrimitiveType(
    ProcessDefinition processDefinition, Transition transition,
    QualifiedWDOAttributeName decisionWDOAttribute) {

    Activity activity = processDefinition.getActivity(transition
      .getFromActivityId());

    if (activity instanceof DecisionActivity) {
      // get the Decision activity
      DecisionActivity decisionActivity = (DecisionActivity) activity;

      // Get decision wdo instance
      WDODefinition wdoDefinition = DecisionWDOBuilder
        .getDecisionWDO(decisionActivity);

      // Question data not yet defined, so there is no decision wdo.
      if (wdoDefinition == null) {
        return null;
      }

      // If no attribute matches, the empty type string goes to the type mapper.
      String attributeType = "";

      // get the decision wdo attribute name.
      String decisionWDOAttributeName = decisionWDOAttribute.getName();

      // Get wdo attributes
      List<WDOAttributeDefinition> attributes = wdoDefinition.getAttributes();

      if (attributes != null) {
        // Find the requested attribute.
        int attributesSize = attributes.size();
        for (int i = 0; i < attributesSize; i++) {
          WDOAttributeDefinition attribute = attributes.get(i);

          if (attribute.getName().equals(decisionWDOAttributeName)) {
            attributeType = attribute.getType();
            break;
          }
        }
      }

      return TypeMapper.getPrimitiveTypeForDomainType(attributeType);
    }

    // Not a decision activity so return null.
    return null;
  }

  /**
   * Gets the primitive type class from an event wdo attribute.
   *
   * @param eventWDOAttribute
   *          the event wdo attribute.
   *
   * @return A class representing the primitive type.
   */
  public static Class<?> getEventWDOAttributePrimitiveType(
    QualifiedWDOAttributeName eventWDOAttribute) {

    String eventWDOAttributeName = eventWDOAttribute.getName();

    Class<?> bpoAttributeClass = null;

    if (eventWDOAttributeName.equals("fullyQualifiedEventType")
      || eventWDOAttributeName.equals("raisedByUserName")) {
      bpoAttributeClass = String.class;
    } else if (eventWDOAttributeName.equals("outputData")) {
      bpoAttributeClass = Long.TYPE;
    } else if (eventWDOAttributeName.equals("timeRaised")) {
      bpoAttributeClass = DateTime.class;
    }
    return bpoAttributeClass;
  }

  /**
   * Gets the primitive type class from an loop wdo attribute.
   *
   * @param loopWDOAttribute
   *          the loop wdo attribute.
   *
   * @return A class representing the primitive type.
   */
  public static Class<?> getLoopWDOAttributePrimitiveType(
    QualifiedWDOAttributeName loopWDOAttribute) {

    String loopWDOAttributeName = loopWDOAttribute.getName();

    Class<?> bpoAttributeClass = null;

    if (loopWDOAttributeName.equals("loopCount")) {
      bpoAttributeClass = Integer.TYPE;
    }
    return bpoAttributeClass;
  }

  /**
   * If no method is associated with an automatic activity, this method returns
   * null, otherwise it returns the return type of the associated method with
   * the automatic activity.
   *
   * @param automaticActivity
   *          The automatic activity.
   *
   * @return A class that represents the return type of a method, or null if the
   *         activity has no associated method.
   */
  public static Class<?> getBPOMethodReturnClass(
    AutomaticActivity automaticActivity) {

    Class<?> returnTypeClass = null;

    // get the mapping object
    BPOMapping mapping = automaticActivity.getMapping();

    if (mapping != null) {

      // A mapping with no method or interface name counts as having no return type.
      if (mapping.getMethodName() == null
        || mapping.getInterfaceName() == null) {
        return null;
      }

      // Get the parameter type names.
      String parameterTypeNames = BPOMethodUtil
        .getParameterTypeNamesFromMetadataMappings(mapping
          .getFormalParameters());

      // Makes an identifier for a method.
      StringBuffer qualifiedMethodName = new StringBuffer();
      qualifiedMethodName.append(mapping.getInterfaceName());
      qualifiedMethodName.append('.');
      qualifiedMethodName.append(mapping.getMethodName());

      WorkflowBPOMethod workflowBPOMethod = WorkflowBPOMethod.get(
        qualifiedMethodName.toString(), parameterTypeNames);

      // Gets the method invoked by the activity.
      Method method = workflowBPOMethod.getMethod();

      // Get the return type for a method.
      returnTypeClass = method.getReturnType();

    }

    return returnTypeClass;
  }

  /**
   * Given a list of wdos determine the defined attributes that are required
   * for enactment.
   *
   * @param wdoList
   *          the list of wdos to process
   *
   * @return list of the fully qualified attribute name that are required for
   *         enactment.
   */
  public static List<String> getWDOAttributesRequiredForEnactment(
    List<WDODefinition> wdoList) {

    List<String> attributeList = new ArrayList<String>();
    int wdoListSize = 0;

    // A null list is handled as empty.
    if (wdoList != null) {
      wdoListSize = wdoList.size();
    }

    for (int i = 0; i < wdoListSize; i++) {

      WDODefinition wdo = wdoList.get(i);
      List<WDOAttributeDefinition> wdoAttributeList = wdo.getAttributes();
      if (wdoAttributeList != null) {
        int attributeListSize = wdoAttributeList.size();
        for (int j = 0; j < attributeListSize; j++) {
          WDOAttributeDefinition attributeMetadata = wdoAttributeList.get(j);
          if (attributeMetadata.getRequiredAtEnactment()) {
            String fullyQualifiedName = wdo.getName() + "."
              + attributeMetadata.getName();
            attributeList.add(fullyQualifiedName);
          }
        }
      }
    }
    return attributeList;
  }

  /**
   * Read the attributes of a Result WDO, filtered according to the contents of
   * the key object.
   * <p>
   * The key allows for filtering out of those attributes which are either
   * constants, or are not of the required type specified in the key. The
   * required type comparison operator is looser than an equals test; if a WDO
   * attribute type is assignable to the required type, then that attribute will
   * be included.
   *
   * @param processDefinition
   * @param attributesKey
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForResultWDO(
    ProcessDefinition processDefinition,
    WorkflowDataObjectAttributeListKey attributesKey) throws AppException,
    InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    // Need to find the WDO name given the activity name
    // First, we have to get the list of automatic activities for this process
    List<Activity> automaticActivityList = processDefinition
      .getAutomaticActivities();

    if (automaticActivityList != null && !automaticActivityList.isEmpty()) {
      boolean automaticActivityFound = false;
      int activityListSize = automaticActivityList.size();

      // Matching is by the activity's localized name, and only the first match is used.
      for (int i = 0; i < activityListSize && !automaticActivityFound; i++) {
        AutomaticActivity activity = (AutomaticActivity) automaticActivityList
          .get(i);

        if (activity.getNameForUserLocale().equals(attributesKey.activityName)) {
          automaticActivityFound = true;
          WDODefinition workflowDataObject = ResultWDOBuilder.getResultWDO(
            activity, true);

          if (workflowDataObject != null) {
            // Result WDO listing uses reminder ID 0.
            int reminderID = 0;
            wdoAttributeList = getAttributeListForWDO(processDefinition,
              workflowDataObject, attributesKey, reminderID);
          } else {

            List<String> argList = new ArrayList<String>();
            argList.add(activity.getNameForUserLocale());
            InformationalMessage message = AdminUtil
              .assembleInformational(
                PROCESSDEFINITIONTOOL.INFO_ID_RESULT_WDO_ATTRIBUTES_CANNOT_BE_DISPLAYED,
                activity.getNameForUserLocale(), argList);
            wdoAttributeList.message.dtls.add(message);
          }
        }
      }
    }
    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for the task wdo that match those specified in
   * the key object.
   * <p>
   * The key allows for filtering out of those attributes which are either not
   * of the required type specified in the key. The required type comparison
   * operator is looser than an equals test; if a WDO attribute type is
   * assignable to the required type, then that attribute will be included.
   *
   * @param processDefinition
   * @param attributesKey
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForTaskWDO(
    ProcessDefinition processDefinition,
    WorkflowDataObjectAttributeListKey attributesKey) throws AppException,
    InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    /**
     * An attribute type has been specified for filtering out wdos. This task
     * wdo does not keep track of its attributes in the same was as does the
     * result wdo, so does not have an attributeCanAssistParameterType method.
     * Hence, we have to perform common checking to that done in the
     * getAttributesForResultWDO method. Rather than leave
     * empty handed and return no attributes, we provide a message in the TO
     * structure, intended for the caller to display, that informs the user that
     * all the attributes were filtered out.
     */
    if (!StringUtil.isNullOrEmpty(attributesKey.attributeRequiredType)) {

      WDOAttributeDefinition attribute = new WDOAttributeDefinition();

      attribute.setName("taskID");
      attribute.setType("INT64");

      // Filtering is done by building a throwaway attribute definition with the fixed name and
      // type of the implicit attribute.
      if (!isWDOAttributeTypeCompatibleWithFilter(processDefinition,
        attributesKey, attribute)) {

        List<String> argList = new ArrayList<String>();

        argList.add(attributesKey.attributeRequiredType);
        InformationalMessage message = AdminUtil
          .assembleInformational(
            WORKFLOW.INFO_ID_NO_WDO_ATTRIBUTES_MATCHING_REQUIRED_TYPE,
            attributesKey.workflowDataObjectName, argList);

        wdoAttributeList.message.dtls.add(message);

        return wdoAttributeList;
      }
    }

    WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "taskID";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_TASK_ID_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "INT64";

    wdoAttribute.qualifiedAttributeName = "Context_Task.taskID";
    wdoAttribute.qualifiedAttributeDisplayName = wdoAttribute.qualifiedAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);
    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for the parallel wdo that match those specified
   * in the key object.
   * <p>
   * The key allows for filtering out of those attributes which are either not
   * of the required type specified in the key. The required type comparison
   * operator is looser than an equals test; if a WDO attribute type is
   * assignable to the required type, then that attribute will be included.
   *
   * @param processDefinition
   * @param attributesKey
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForParallelWDO(
    ProcessDefinition processDefinition,
    WorkflowDataObjectAttributeListKey attributesKey) throws AppException,
    InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    /**
     * An attribute type has been specified for filtering out wdos. This parallel
     * activity wdo does not keep track of its attributes in the same was as
     * does the result wdo, so does not have an attributeCanAssistParameterType
     * method. Hence, we have to perform common checking to that done in the
     * getAttributesForResultWDO method. Rather than leave
     * empty handed and return no attributes, we provide a message in the TO
     * structure, intended for the caller to display, that informs the user that
     * all the attributes were filtered out.
     */
    if (!StringUtil.isNullOrEmpty(attributesKey.attributeRequiredType)) {

      WDOAttributeDefinition attribute = new WDOAttributeDefinition();

      attribute.setName("occurrenceCount");
      attribute.setType("INT32");

      if (!isWDOAttributeTypeCompatibleWithFilter(processDefinition,
        attributesKey, attribute)) {

        List<String> argList = new ArrayList<String>();

        argList.add(attributesKey.attributeRequiredType);
        InformationalMessage message = AdminUtil
          .assembleInformational(
            WORKFLOW.INFO_ID_NO_WDO_ATTRIBUTES_MATCHING_REQUIRED_TYPE,
            attributesKey.workflowDataObjectName, argList);

        wdoAttributeList.message.dtls.add(message);

        return wdoAttributeList;
      }
    }

    WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "occurrenceCount";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_OCCURRENCE_COUNT_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "INT32";

    wdoAttribute.qualifiedAttributeName = "Context_Parallel.occurrenceCount";

    wdoAttribute.qualifiedAttributeDisplayName = wdoAttribute.qualifiedAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);

    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for the event wdo.
   * <p>
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)

   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForEventWDO() {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    String qualifiedEventAttributeName;
    WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "raisedByUserName";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_EVENT_RAISED_BY_USERNAME_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "STRING";

    qualifiedEventAttributeName = "Context_Event.raisedByUserName";

    wdoAttribute.qualifiedAttributeName = qualifiedEventAttributeName;
    wdoAttribute.qualifiedAttributeDisplayName = qualifiedEventAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);

    wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "fullyQualifiedEventType";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_FULLY_QUALIFIED_EVENT_TYPE_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "STRING";

    qualifiedEventAttributeName = "Context_Event.fullyQualifiedEventType";

    wdoAttribute.qualifiedAttributeName = qualifiedEventAttributeName;
    wdoAttribute.qualifiedAttributeDisplayName = qualifiedEventAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);

    wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "outputData";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_EVENT_OUTPUT_DATA_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "INT64";

    qualifiedEventAttributeName = "Context_Event.outputData";

    wdoAttribute.qualifiedAttributeName = qualifiedEventAttributeName;
    wdoAttribute.qualifiedAttributeDisplayName = qualifiedEventAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);

    wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "timeRaised";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_EVENT_TIME_RAISED_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "DATETIME";

    qualifiedEventAttributeName = "Context_Event.timeRaised";

    wdoAttribute.qualifiedAttributeName = qualifiedEventAttributeName;
    wdoAttribute.qualifiedAttributeDisplayName = qualifiedEventAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);

    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for a Deadline wdo.
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForDeadlineWDO() {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    String deadlineExpiredWDOAttributeName;

    deadlineExpiredWDOAttributeName = "Context_Deadline.deadlineExpired";

    wdoAttribute.name = "deadlineExpired";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_DEADLINE_EXPIRED_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "BOOLEAN";

    wdoAttribute.qualifiedAttributeName = deadlineExpiredWDOAttributeName;
    wdoAttribute.qualifiedAttributeDisplayName = deadlineExpiredWDOAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);

    String deadlineExpiryTimeWDOAttributeName;

    deadlineExpiryTimeWDOAttributeName = "Context_Deadline.deadlineExpiryTime";

    wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "deadlineExpiryTime";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_DEADLINE_EXPIRY_TIME_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "DATETIME";

    wdoAttribute.qualifiedAttributeName = deadlineExpiryTimeWDOAttributeName;
    wdoAttribute.qualifiedAttributeDisplayName = deadlineExpiryTimeWDOAttributeName;

    wdoAttributeList.dtls.add(wdoAttribute);

    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for an error wdo.
   *
   * @return a List of WorkflowDataObjectAttributeMetadataList structures
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForErrorWDO() {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    for (ErrorWDOBuilder.AttributeMetadata attribute : ErrorWDOBuilder
      .getAttributeMetadata()) {

      WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

      wdoAttribute.name = attribute.getName();
      wdoAttribute.displayName = attribute.getDefaultDisplayName();
      wdoAttribute.requiredForEnactment = attribute.getRequiredAtEnactment();
      wdoAttribute.type = attribute.getDomainType();

      wdoAttribute.qualifiedAttributeName = "Context_Error."
        + attribute.getName();
      wdoAttribute.qualifiedAttributeDisplayName = wdoAttribute.qualifiedAttributeName;

      wdoAttributeList.dtls.add(wdoAttribute);
    }

    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for the decision wdo of the given decision
   * activity. Only attributes that have a type are included.
   *
   * @param decisionActivity
   *          Decision activity to search against for decision wdo
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForDecisionWDO(
    DecisionActivity decisionActivity) throws AppException,
    InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    WDODefinition workflowDataObject = DecisionWDOBuilder
      .getDecisionWDO(decisionActivity);

    boolean matchingContextDecisionAttributesFound = false;

    if (workflowDataObject != null) {

      // Get all of the attributes
      List<WDOAttributeDefinition> attributeList = workflowDataObject
        .getAttributes();
      int attributesSize = attributeList.size();

      // If some attributes found to scan
      if (attributesSize > 0) {

        // For each of the attributes
        for (int i = 0; i < attributesSize; i++) {

          WDOAttributeDefinition attribute = attributeList.get(i);

          // If the attribute has a type associated, it is in possible set
          if (attribute.getType() != null) {

            // Constructed WDO Attribute record
            matchingContextDecisionAttributesFound = true;

            WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

            // Denormalise display name
            wdoAttribute.displayName = attribute.getDisplayNameForUserLocale();

            // Denormalise attribute name
            wdoAttribute.name = attribute.getName();

            wdoAttribute.requiredForEnactment = attribute
              .getRequiredAtEnactment();

            // Denormalise type
            wdoAttribute.type = attribute.getType();

            // Construct and denormlise fully qualified name
            wdoAttribute.qualifiedAttributeName = "Context_Decision" + "."
              + attribute.getName();

            wdoAttribute.qualifiedAttributeDisplayName = wdoAttribute.qualifiedAttributeName;

            // Add record to list
            wdoAttributeList.dtls.add(wdoAttribute);
          }

        }
      }

    }

    /**
     * If WDO for decision not defined, or no context attributes found to use
     * to build up list, then return as empty list with the informational. This
     * case is when question data not yet defined
     */
    if (workflowDataObject == null || !matchingContextDecisionAttributesFound) {

      InformationalMessage informationalMessage = AdminUtil
        .assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_QUESTION_DATA_NOT_SUPPLIED_FOR_CONTEXT_DECISION_ATTRIBUTES,
          "");

      wdoAttributeList.message.dtls.add(informationalMessage);

    }

    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for the loop wdo that match those specified in
   * the key object.
   * <p>
   * The key allows for filtering out of those attributes which are either not
   * of the required type specified in the key. The required type comparison
   * operator is looser than an equals test; if a WDO attribute type is
   * assignable to the required type, then that attribute will be included.
   *
   * @param processDefinition
   * @param attributesKey
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForLoopWDO(
    ProcessDefinition processDefinition,
    WorkflowDataObjectAttributeListKey attributesKey) throws AppException,
    InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    /**
     * An attribute type has been specified for filtering out wdos. This loop
     * wdo does not keep track of its attributes in the same was as does the
     * result wdo, so does not have an attributeCanAssistParameterType method.
     * Hence, we have to perform common checking to that done in the
     * getAttributesForResultWDO method. Rather than leave
     * empty handed and return no attributes, we provide a message in the TO
     * structure, intended for the caller to display, that informs the user that
     * all the attributes were filtered out.
     */
    if (!StringUtil.isNullOrEmpty(attributesKey.attributeRequiredType)) {

      WDOAttributeDefinition attribute = new WDOAttributeDefinition();

      attribute.setName("loopCount");
      attribute.setType("INT32");

      if (!isWDOAttributeTypeCompatibleWithFilter(processDefinition,
        attributesKey, attribute)) {

        List<String> argList = new ArrayList<String>();

        argList.add(attributesKey.attributeRequiredType);

        InformationalMessage message = AdminUtil
          .assembleInformational(
            WORKFLOW.INFO_ID_NO_WDO_ATTRIBUTES_MATCHING_REQUIRED_TYPE,
            attributesKey.workflowDataObjectName, argList);

        wdoAttributeList.message.dtls.add(message);

        return wdoAttributeList;
      }
    }

    WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

    wdoAttribute.name = "loopCount";

    wdoAttribute.displayName = WORKFLOW.INFO_ID_LOOP_COUNT_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    wdoAttribute.requiredForEnactment = false;

    wdoAttribute.type = "INT32";

    wdoAttribute.qualifiedAttributeName = "Context_Loop.loopCount";

    wdoAttribute.qualifiedAttributeDisplayName = wdoAttribute.qualifiedAttributeName;
    wdoAttributeList.dtls.add(wdoAttribute);

    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for variables defined to access list wdos in a
   * loop condition.
   *
   * @param attributesKey
   *          Filter of the attributes to return
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForListWDOInLoopCondition(
    WorkflowDataObjectAttributeListKey attributesKey) throws AppException,
    InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    WorkflowDataObjectAttributeMetadata sizeWDOAttribute = new WorkflowDataObjectAttributeMetadata();

    // Does not matter if specified BPO type is Int,short or long
    // as we know the rule editor will accept these types as the
    // size of the list can be stored any of the primitive types

    sizeWDOAttribute.name = "size()";
    sizeWDOAttribute.displayName = "size()";
    sizeWDOAttribute.requiredForEnactment = false;
    sizeWDOAttribute.type = "INT32";

    // Tag this attribute with:
    // "(List)wdoName.size()"
    sizeWDOAttribute.qualifiedAttributeDisplayName = attributesKey.workflowDataObjectName
      + "."
      + "size()";

    // Lop off the '(List)' to create the real attribute name
    // (used for when the attribute is assigned to a block parameter)
    sizeWDOAttribute.qualifiedAttributeName = sizeWDOAttribute.qualifiedAttributeDisplayName
      .substring("(List)".length());

    wdoAttributeList.dtls.add(sizeWDOAttribute);

    WorkflowDataObjectAttributeMetadata isEmptyWDOAttribute = new WorkflowDataObjectAttributeMetadata();

    isEmptyWDOAttribute.name = "isEmpty()";
    isEmptyWDOAttribute.displayName = "isEmpty()";
    isEmptyWDOAttribute.requiredForEnactment = false;
    isEmptyWDOAttribute.type = "BOOLEAN";

    // Tag this attribute with:
    // "(List)wdoName.isEmpty()"
    isEmptyWDOAttribute.qualifiedAttributeDisplayName = attributesKey.workflowDataObjectName
      + "."
      + "isEmpty()";

    // Lop off the '(List)' to create the real attribute name
    // (used for when the attribute is assigned to a block parameter)
    isEmptyWDOAttribute.qualifiedAttributeName = isEmptyWDOAttribute.qualifiedAttributeDisplayName
      .substring("(List)".length());

    wdoAttributeList.dtls.add(isEmptyWDOAttribute);
    return wdoAttributeList;
  }

  /**
   * Gets the list of attributes for the wdo that matches wdo name in the
   * attributes key object, and filtered by type as specified in the key.
   * <p>
   * The key allows for filtering out of those attributes which are either not
   * of the required type specified in the key. The required type comparison
   * operator is looser than an equals test; if a WDO attribute type is
   * assignable to the required type, then that attribute will be included.
   *
   * @param processDefinition
   * @param attributesKey
   * @param reminderID
   *          Identifier of a reminder
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  public static WorkflowDataObjectAttributeMetadataList getAttributesForWDO(
    ProcessDefinition processDefinition,
    WorkflowDataObjectAttributeListKey attributesKey, int reminderID)
    throws AppException, InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    String workflowDataObjectName = attributesKey.workflowDataObjectName;

    // Need to match against real name, not list name, when list identified
    if (workflowDataObjectName.startsWith("(List)")) {
      workflowDataObjectName = workflowDataObjectName
        .substring("(List)".length());
    }

    // Then we need to get the specified WDO from the ProcessDefinition
    List<WDODefinition> workflowDataObjectList = processDefinition.getWDOs();
    int numberOfWorkflowDataObjects = workflowDataObjectList.size();
    boolean workflowDataObjectFound = false;

    for (int i = 0; i < numberOfWorkflowDataObjects && !workflowDataObjectFound; i++) {
      WDODefinition workflowDataObject = workflowDataObjectList.get(i);
      if (workflowDataObject.getName().equals(workflowDataObjectName)) {
        workflowDataObjectFound = true;
        wdoAttributeList = getAttributeListForWDO(processDefinition,
          workflowDataObject, attributesKey, reminderID);
      }
    }
    // If no WDO matches, an empty list is returned with no informational message.
    return wdoAttributeList;
  }

  /**
   * Check if qualified WDO attribute name refers to the task ID that can be
   * accessed from a Task WDO
   *
   * @param qualifiedWDOAttributeName
   *          Qualified name to check
   * @return Is the qualifiedWDOAttributeName the qualified version of the task
   *         WDO attribute
   */
  public static boolean isTaskWDOAttribute(String qualifiedWDOAttributeName) {

    String qualifiedTaskWDOAttributeName = "Context_Task.taskID";

    return qualifiedWDOAttributeName.equals(qualifiedTaskWDOAttributeName);
  }

  /**
   * Check if the qualified WDO attribute name refers to the occurrence count
   * that can be accessed from a parallel activity.
   * <p>
   * The parallel WDO name is always Context_Parallel and the attribute that can
   * be accessed is occurrenceCount. So for example qualified WDO attribute name
   * could be Context_Parallel.occurrenceCount
   *
   * @param qualifiedWDOAttributeName
   *          Qualified name to check
   * @return Does the qualifiedWDOAttributeName refer to the qualified version
   *         of the parallel wdo attribute
   */
  public static boolean isParallelWDOAttribute(String qualifiedWDOAttributeName) {

    String qualifiedTaskWDOAttributeName = "Context_Parallel.occurrenceCount";

    return qualifiedWDOAttributeName.equals(qualifiedTaskWDOAttributeName);
  }

  /**
   * Determines if the specified WDO attribute is defined within the
   * process definition.
   *
   * @param processDefinition
   *          Process definition containing the WDO attribute definitions
   * @param wdoName
   *          Name of the WDO being checked.
   * @param wdoAttributeName
   *          Name of the WDO attribute being checked.
   * @return the WDO attribute, or null if the WDO attribute does not exist in
   * the WDO
   */
  public static WDOAttributeDefinition getWDOAttribute(ProcessDefinition processDefinition,
    String wdoName, String wdoAttributeName) {

    // Then, process definitions associated WDOs
    List<WDODefinition> workflowDataObjectList = processDefinition.getWDOs();
    int numberOfWorkflowDataObjects = workflowDataObjectList.size();
    for (int i = 0; i < numberOfWorkflowDataObjects; i++) {
      WDODefinition workflowDataObject = workflowDataObjectList.get(i);
      if (wdoName.equals(workflowDataObject.getName())) {
        List<WDOAttributeDefinition> wdoAttributesList = workflowDataObject
          .getAttributes();
        int numberOfAttributes = wdoAttributesList.size();
        for (int j = 0; j < numberOfAttributes; j++) {
          WDOAttributeDefinition wdoAttributeDefinition = wdoAttributesList
            .get(j);
          if (wdoAttributeName.equals(wdoAttributeDefinition.getName())) {
            return wdoAttributeDefinition;
          }
        }
      }
    }

    // return null if no WDO in process definition has this wdo attribute
    // defined.
    return null;
  }

  /**
   * Returns the WDO definition with the specified name, or null if no WDO
   * with that name exists in the process definition.
   *
   * @param processDefinition
   *          Process definition containing the WDO definitions
   * @param wdoName
   *          Name of the WDO to return
   * @return the WDO definition, or null if the WDO does not exist in the
   * process definition.
   */
  public static WDODefinition getWDO(ProcessDefinition processDefinition, String wdoName) {

    if (StringUtil.isNullOrEmpty(wdoName)) {
      return null;
    }

    List<WDODefinition> workflowDataObjectList = processDefinition.getWDOs();
    int numberOfWorkflowDataObjects = workflowDataObjectList.size();

    for (int i = 0; i < numberOfWorkflowDataObjects; i++) {
      WDODefinition currentWDODefiniton = workflowDataObjectList.get(i);
      if (wdoName.equals(currentWDODefiniton.getName())) {
        return currentWDODefiniton;
      }
    }

    return null;
  }

  /**
   * Check if qualified WDO attribute name refers to the attribute that indicates
   * the occurrence count for a loop activity.
   *
   * @param qualifiedWDOAttributeName
   *          Qualified name to check
   * @return Does the qualifiedWDOAttributeName refer to the qualified version
   *         of the loop wdo attribute
   */
  public static boolean isLoopWDOAttribute(String qualifiedWDOAttributeName) {

    String qualifiedLoopWDOAttributeName = "Context_Loop.loopCount";

    return qualifiedWDOAttributeName.equals(qualifiedLoopWDOAttributeName);
  }

  /**
   * Find out if the qualified wdo attribute is the size of a list wdo attribute
   * or if it is an operation to see if the list wdo attribute is empty.
   *
   * @param qualifiedWDOAttributeName
   * @return True if the qualified wdo attribute is the size or is empty of a
   *         list wdo attribute.
   */
  public static boolean isListWDOOperation(String qualifiedWDOAttributeName) {

    /*
     * Does the attribute end in ".size()" or ".isEmpty()"?
     */
    if (qualifiedWDOAttributeName
      .endsWith(".size()")
      || qualifiedWDOAttributeName
        .endsWith(".isEmpty()")) {

      return true;

    }
    return false;
  }

  /**
   * Find the primitive type for a WDO attribute key, which is its WDO-Name
   * '.' WDO-Attribute-Name. For both WDOs available in the model and those
   * defined, internally, it will retrieve the associated type class.
   *
   * @param wdoName
   *          Name of the WDO
   * @param wdoAttributeName
   *          Name of the WDO attribute
   * @param processDefinition
   *          Process definition object hosting the WDOs
   * @return Class representing the java class of the BPO implementation of the
   *         WDO attribute named be the key
   */
  public static Class<?> getWDOAttributeDataTypeClass(String wdoName,
    String wdoAttributeName, ProcessDefinition processDefinition) {

    // The wdo attribute could be one of the implicit attributes that exist in
    // the WDO data object
    if (isTaskWDOAttribute(wdoName + "." + wdoAttributeName)) {

      // Implicit context attributes are answered directly, before any loader lookup, because they
      // have no definition to load.
      return Long.TYPE;

    }

    if (isLoopWDOAttribute(wdoName + "." + wdoAttributeName)) {

      return Integer.TYPE;

    }

    if (wdoName.equals("Context_Parallel")
      && wdoAttributeName
        .equals("occurrenceCount")) {

      return Integer.TYPE;

    }

    String wdoNameToUse = getWDONameForSingleInstanceofListWDO(wdoName);

    // Retrieve the object for each WDO in the workspace
    WorkflowDataObjectInstance workflowDataObject = null;
    String fieldType = null;
    Class<?> workflowDataObjectAttributeTypeClass = null;

    // Get WDO from registry
    try {
      workflowDataObject = WorkflowDataObjectLoader.getInstance(wdoNameToUse,
        processDefinition.getName(), processDefinition.getWDOs());
    } catch (RuntimeException e) {

      // Could be a process test namespace for workflow engine context data.
      // return null because cannot load instance
      return null;
    }

    // Get attribute type from this WDO
    try {
      fieldType = workflowDataObject.getAttributeType(wdoAttributeName);

    } catch (AppRuntimeException arte) {

      // Could be a process test namespace for workflow engine context data.
      // return null because cannot find attribute
      return workflowDataObjectAttributeTypeClass;

    }

    // Get attribute class from this WDO
    if (!StringUtil.isNullOrEmpty(fieldType)) {
      workflowDataObjectAttributeTypeClass = MappingConstants
        .getDomainToPrimitive(fieldType);
    }

    return workflowDataObjectAttributeTypeClass;
  }

  /**
   * Does the attribute have a constant value?
   *
   * @param processDefinition
   * @param qualifiedWDOAttributeName
   * @return True if the value is a constant
   */
  public static boolean isConstantWDOAttribute(
    ProcessDefinition processDefinition,
    QualifiedWDOAttributeName qualifiedWDOAttributeName) {

    List<WDODefinition> wdoList = processDefinition.getWDOs();

    int wdoListSize = wdoList.size();

    for (int i = 0; i < wdoListSize; i++) {

      WDODefinition wdoDefinition = wdoList.get(i);

      if (wdoDefinition.getName().equals(
        qualifiedWDOAttributeName.getWDOName())) {

        List<WDOAttributeDefinition> wdoAttributeList = wdoDefinition
          .getAttributes();

        int wdoAttributeListSize = wdoAttributeList.size();

        for (int j = 0; j < wdoAttributeListSize; j++) {

          WDOAttributeDefinition wdoAttributeDefinition = wdoAttributeList
            .get(j);

          if (wdoAttributeDefinition.getName().equals(
            qualifiedWDOAttributeName.getName())
            && wdoAttributeDefinition.getConstantValue() != null) {
            return true;
          }
        }
      }
    }

    return false;

  }

  /**
   * Find the type for a WDO attribute key, which is its WDO-Name '.' WDO-Attribute-Name.
   * For both WDOs available in the model and those defined in a subprocess, it will
   * retrieve the associated type class.
   *
   * @param wdoAttributeID
   *          Name of the WDO key (WDO-Name '.' WDO-Attribute-Name)
   * @param processDefinition
   *          Process definition object, in the event that the WDO is not in a state that
   *          allows its implementation class to be resolved (subprocess creation)
   * @return Class representing the java class of the BPO implementation of the WDO attribute
   *         named be the key
   */
  public static Class<?> getWDOAttributeDataTypeClass(String wdoAttributeID,
    ProcessDefinition processDefinition) {

    String wdoName = AdminUtil.getDataObjectNameFromQualifiedName(wdoAttributeID);
    String wdoAttributeName = AdminUtil.getDataObjectAttributeNameFromQualifiedName(wdoAttributeID);

    return getWDOAttributeDataTypeClass(wdoName, wdoAttributeName, processDefinition);
  }

  /**
   * Get fully qualified wdo name from a name and attribute name.
   *
   *
   * @param processDefinition
   * @param wdoName
   *          The WDO name or an empty string
   * @param attributeName
   *          The attribute name
   *
   * @return The fully qualified name.
   */
  public static String getFullyQualifiedWDOName(
    ProcessDefinition processDefinition, String wdoName, String attributeName) {

    // If the attribute is a (List) attribute, prefix the name with "(List)"
    StringBuffer fullyQualifiedWDOAttributeName = new StringBuffer();
    if (WDOUtil.isListWDO(processDefinition, wdoName)) {

      fullyQualifiedWDOAttributeName
        .append("(List)");

    }

    fullyQualifiedWDOAttributeName.append(wdoName);

    // The WDO attribute name
    fullyQualifiedWDOAttributeName.append(".");

    fullyQualifiedWDOAttributeName.append(attributeName);

    return fullyQualifiedWDOAttributeName.toString();
  }

  /**
   * Remove the (List) prefix off of a fully qualified
   * name. If it is not present, the string is returned as is.
   *
   * @param wdoName
   *          The WDO name or an empty string
   *
   * @return The wdo name without the prefix.
   */
  public static String removeListWDOPrefixFromWDOName(String wdoName) {

    if (wdoName.startsWith("(List)")) {
      return wdoName.substring("(List)".length());
    }

    return wdoName;
  }

  /**
   * Add prefix "(List)" to a wdo name.
   *
   * @param wdoName
   *          The wdo name to prefix.
   *
   * @return The wdo name with the prefix "(List)" .
   */
  public static String addListWDOPrefixToWDOName(String wdoName) {

    // Null or empty names are returned as they are, and an existing prefix is not doubled.
    if (StringUtil.isNullOrEmpty(wdoName)) {
      return wdoName;
    }

    if (wdoName.startsWith("(List)")) {
      return wdoName;
    }

    return "(List)" + wdoName;

  }

  /**
   * Get the WDO Name from a full 'wdo-name'.'wdo-attribute-name' pair
   *
   * @param wdoQualifiedName
   *          Full qualifier name, of the form x.y
   * @return String containing only x (Name up to but not including the last '.'
   */
  public static String getWDONameFromNameAttributePair(String wdoQualifiedName) {

    String wdoName = null;

    if (wdoQualifiedName != null && wdoQualifiedName.indexOf(".") != -1) {

      // lastIndexOf splits at the final dot, so "A[Context_Loop.loopCount].x" yields
      // "A[Context_Loop.loopCount]" and the dot inside the index is kept in the name.
      wdoName = wdoQualifiedName.substring(0, wdoQualifiedName.lastIndexOf("."));

    }
    return wdoName;
  }

  /**
   * Creates a WDO snapshot out of all of the WDO data used in a particular
   * activity.
   *
   * <p>
   * This method differs from createWDOSnapshot in that this actually creates an
   * instance of the WDOSnapshot and sets its values. The createWDOSnapshot
   * method also works out the values of the WDO snapshot but returns a string,
   * in which the marshalled xml is stored.
   *
   * @param processInstanceID
   *          Unique ID of the process instance
   * @param workflowDataObjectAttributes
   *          A map whose keys are qualified WDO names, and whose values are
   *          lists of attributes relevant to the WDO and the activity
   * @param activityInstanceID
   *          Identifier of the activity
   * @param iterationID
   *          Identifier of the activity iteration
   * @param activity
   *          Activity to snapshot
   * @return The WDO snaphot created from the WDO data from the activity.
   * @throws AppException
   *           if something goes wrong
   * @throws InformationalException
   *           if there is an informational when enacting a process
   */
  public static WDOSnapshotList createWDOSnapshotForAudit(
    long processInstanceID,
    Map<String, List<String>> workflowDataObjectAttributes,
    long activityInstanceID, long iterationID, Activity activity)
    throws AppException, InformationalException {

    WDOSnapshotList wdoSnapshot = new WDOSnapshotList();
    List<Object> snapshotWDOs = new ArrayList<Object>();

    Set<String> wdoNames = workflowDataObjectAttributes.keySet();
    Collection<List<String>> wdoAttributeNames = workflowDataObjectAttributes
      .values();

    // Names and values are walked in step, which relies on the map's keySet and values iterating
    // in the same entry order.
    Iterator<String> wdoNamesIterator = wdoNames.iterator();
    Iterator<List<String>> wdoAttributeNamesIterator = wdoAttributeNames
      .iterator();

    while (wdoNamesIterator.hasNext()) {
      // created a snapshot object for every wdo
      WDOSnapshot singleWDOSnapshot = new WDOSnapshot();

      // set the name of the wdo
      String wdoName = wdoNamesIterator.next();
      singleWDOSnapshot.setName(wdoName);

      // Working out the values of the wdo attributes
      ProcessInstanceDataLoader loader = new ProcessInstanceDataLoader();
      WorkflowDataObjectInstance wdoInstance = (WorkflowDataObjectInstance) loader
        .loadWDOInstanceData(wdoName, processInstanceID, activityInstanceID,
          iterationID, activity.getProcess().getIdentifier(), activity
            .getProcess().getVersion(), activity.getIdentifier());

      // A list of all the attributes of the wdo that are involved in the
      // mapping
      List<WDOAttributeSnapshot> wdoSnapshotAttributes = new ArrayList<WDOAttributeSnapshot>();

      // create as many attributes as there are in the mapping
      List<String> wdoAttributes = wdoAttributeNamesIterator.next();
      Iterator<String> attributeIterator = wdoAttributes.iterator();

      while (attributeIterator.hasNext()) {

        WDOAttributeSnapshot wdoSnapshotAttribute = new WDOAttributeSnapshot();
        String wdoAttributeName = attributeIterator.next();
        wdoSnapshotAttribute.setName(wdoAttributeName);

        // Attributes without data are left out of the snapshot instead of being stored as empty.
        if (wdoInstance.hasAttributeData(wdoAttributeName)) {

          wdoSnapshotAttribute.setValue(wdoInstance
            .getAttributeValue(wdoAttributeName));
          wdoSnapshotAttributes.add(wdoSnapshotAttribute);
        }
      }
      // add the aattributes to the singleWDOSnapshot
      singleWDOSnapshot.setWDOSnapshotAttributes(wdoSnapshotAttributes);
      // add the singleWDOSnapshot to the wdoSnapshot list
      snapshotWDOs.add(singleWDOSnapshot);
    }
    wdoSnapshot.setWDOs(snapshotWDOs);
    return wdoSnapshot;
  }

  /**
   * Method to check is the wdo name is that of a list wdo such as
   * (List)wdoName.
   *
   * @param processDefinition
   *          Process definition object associated with list wdo.
   * @param wdoName
   *          Wdo name to check is a list.
   *
   * @return True if the wdo name is that of a list wdo, false otherwise.
   */
  public static boolean isListWDO(ProcessDefinition processDefinition,
    String wdoName) {

    if (StringUtil.isNullOrEmpty(wdoName)) {
      return false;
    }

    // Task, loop and parallel wdos names start with Context_ and are
    // not list wdos.
    if (wdoName.startsWith("Context_")) {
      return false;
    }

    WDODefinition currentWDO = getWDO(processDefinition, wdoName);

    if (currentWDO == null) {
      return false;
    }

    return currentWDO.getIsListWDO();
  }

  /**
   * Get the WDO Attribute Name from a full 'wdo-name'.'wdo-attribute-name'
   * pair
   *
   * @param wdoQualifiedName
   *          Full qualifier name, of the form x.y
   * @return String containing only y (Name after but not including the last
   *         '.'
   */
  public static String getWDOAttributeFromNameAttributePair(
    String wdoQualifiedName) {

    String wdoAttributeName = null;

    if (wdoQualifiedName != null && wdoQualifiedName.indexOf(".") != -1) {

      wdoAttributeName = wdoQualifiedName.substring(wdoQualifiedName
        .lastIndexOf(".")
        + 1);

    }
    return wdoAttributeName;
  }

  /**
   * Method to return the real name of a possible list wdo name.
   *
   *
   *
   * @param qualifiedWDOName
   *          where the wdo name can have appended the index to an instance of
   *          the list wdo.
   *
   * @return The wdo name with an appended identified to an instance of the wdo
   *         but with the additional specific instructions about the list index
   *         removed so it is just the wdo name.
   */
  public static String getWDONameForSingleInstanceofListWDO(
    String qualifiedWDOName) {

    /*
     * Could be a single indexed element from the Loop Wdo or a parallel
     * activity wdo. So there exists 2 cases to handle when obtaining the wdo
     * name.
     */
    String wdoNameToReturn = qualifiedWDOName;

    // The loop index is looked for first, and the parallel index only when no loop index is
    // present. For "Sched[Context_Loop.loopCount].x" this returns "Sched".
    int positionOfDelimiter = qualifiedWDOName
      .indexOf("[Context_Loop.loopCount]");

    if (positionOfDelimiter == -1) {

      positionOfDelimiter = qualifiedWDOName
        .indexOf("[Context_Parallel.occurrenceCount]");
    }

    // Without either marker the input is returned unchanged, including any attribute part.
    if (positionOfDelimiter != -1) {
      wdoNameToReturn = qualifiedWDOName.substring(0, positionOfDelimiter);
    }
    return wdoNameToReturn;
  }

  /**
   * Method to get the WDOName from the fully qualified attribute name for use
   * in filling Rule Sets.
   *
   * The attribute name is removed, and if the WDO name is indexed by a loop or
   * parallel activity list index, the index is removed as well.
   *
   * @param expressionWDOName
   *
   * @return WDO name for inclusion in Rule Set.
   */
  public static String getWDONameFromExpressionForRuleset(
    String expressionWDOName) {

    /*
     * First, remove the attribute name from the fully qualified
     * name(WDOName.attributeName) to get just the name of the WDO.
     */
    String wdoName = expressionWDOName.substring(0, expressionWDOName
      .lastIndexOf("."));

    /*
     * Return the name as is if it has no list index.
     */
    if (!isListWDOIndex(wdoName)
      && !isParallelActivityListWDOIndex(wdoName)) {
      return wdoName;
    } else {
      /*
       * If the wdoName is indexed, we only want the wdoName.
       * Return this wdo name for use in populating the Rule Set Editor
       */
      return getWDONameForSingleInstanceofListWDO(wdoName);
    }
  }

  /**
   * This function is used to cater for the maximum size of ValueObject XML
   * transfer object values (4000) characters but minus a margin for other
   * characters. The string is split into an ArrayList of chunks of at most
   * 3900 characters; each cut point is moved back so that no chunk ends with
   * a blank (' ') character.
   *
   * @param inputString
   *          The String to perform the ArrayList conversion
   *
   * @return An ArrayList of individual strings, or an empty list for a null or
   *         empty input
   *
   * @throws AppRuntimeException
   *           if 3900 consecutive characters at the start of a chunk are all
   *           blank which makes the source XML corrupt
   */
  public static ArrayList<String> stringToArrayList(String inputString)
    throws AppRuntimeException {
    int cutPoint;

    if ((inputString == null) || (inputString.length() == 0)) {
      return new ArrayList<String>();
    }

    StringBuffer inputStringBuffer = new StringBuffer(inputString);
    ArrayList<String> resultsArrayList = new ArrayList<String>();

    // Each pass cuts at most 3900 characters off the front, leaving a margin below the
    // 4000-character value limit. Example: an 8000-character input gives chunks of 3900, 3900 and
    // 200 when no cut lands after a blank.
    while (inputStringBuffer.length() > 3900) {
      cutPoint = 3900;

      // The cut point steps back past trailing blanks, so no chunk ends with ' ' and the blanks
      // start the next chunk instead. If all 3900 leading characters are blank, the cut reaches 0
      // and an exception is thrown, because an empty chunk would never shrink the buffer and the
      // loop would never end.
      while (inputStringBuffer.charAt(cutPoint - 1) == ' ') {
        cutPoint--;
        if (cutPoint == 0) {
          throw new AppRuntimeException(
            WORKFLOW.RUN_ID_INVALID_WDO_SNAPSHOT_XML_EXCESSIVE_WHITE_SPACES);
        }
      }
      resultsArrayList.add(inputStringBuffer.substring(0, cutPoint));
      inputStringBuffer.delete(0, cutPoint);
    }
    // The remainder of at most 3900 characters is always added, so a non-empty input always yields
    // at least one chunk.
    resultsArrayList.add(inputStringBuffer.toString());
    return resultsArrayList;
  }

  /**
   * Method to get the list wdo name used in an multiple occurring action. Valid
   * action types are manual activity, notification, decision activity
   * secondary actions and reminders.
   *
   * @param activity
   *          Activity containing the action.
   * @param actionID
   *          Action identifier being edited.
   * @param parameterType
   *          Type of action identifier such as MANUAL_ACTIVITY_ACTION,
   *          NOTIFICATION_ACTION or REMINDER_ACTION to indicate the from which
   *          action should be get the list wdo name.
   * @param reminderID
   *          ID of the reminder currently being looked at if it is a reminder
   *          action.
   *
   * @return qualified list wdo name
   */
  public static String getMultipleOccurringActionListWDOName(
    Activity activity, int actionID, String parameterType, int reminderID) {

    Action action = new Action();
    String multipleOccurringActionListWDOName = null;

    if (parameterType.equals("MANUAL_ACTIVITY_ACTION")) {

      ManualActivity manualActivity = null;

      // Determine the manual activity to search for actions against
      if (activity instanceof ParallelActivity) {
        manualActivity = ((ParallelActivity) activity).getManualActivity();
      } else {
        manualActivity = (ManualActivity) activity;
      }

      // actionID is used as a list index, so an out-of-range ID throws.
      action = manualActivity.getActivityTask().getActions().get(
        actionID);

      if (action.getMultipleOccurringAction() != null) {

        multipleOccurringActionListWDOName = action
          .getMultipleOccurringAction().getListWDOName();
      }
    } else if (parameterType.equals("NOTIFICATION_ACTION")) {

      Notification notification = activity.getNotification();
      action = notification.getActions().get(actionID);

      if (action.getMultipleOccurringAction() != null) {

        multipleOccurringActionListWDOName = action
          .getMultipleOccurringAction().getListWDOName();
      }
    } else if (parameterType
      .equals("DECISION_ACTIVITY_SECONDARY_ACTION")) {

      DecisionActivity decisionActivity = null;

      // Determine the decision activity to search for actions against
      if (activity instanceof ParallelActivity) {
        decisionActivity = ((ParallelActivity) activity).getDecisionActivity();
      } else {
        decisionActivity = (DecisionActivity) activity;
      }

      SecondaryAction secondaryAction = decisionActivity
        .getSecondaryActions().get(actionID);

      if (secondaryAction.getMultipleOccurringAction() != null) {

        multipleOccurringActionListWDOName = secondaryAction
          .getMultipleOccurringAction().getListWDOName();
      }
    } else if (parameterType.equals("REMINDER_ACTION")) {

      Reminder reminder = ActivityUtil.getEventWaitData(activity)
        .getReminderByID(reminderID);

      action = reminder.getNotification().getActions().get(actionID);

      if (action.getMultipleOccurringAction() != null) {

        multipleOccurringActionListWDOName = action
          .getMultipleOccurringAction().getListWDOName();
      }
    }
    return multipleOccurringActionListWDOName;
  }

  /**
   * Method to validate that name is that of a list wdo (the user selected a
   * list wdo) and that is the name of the wdo used in the parallel activity
   * string.
   *
   * The wdoName supplied to this method can be indexed where the number of the
   * index is not relevant as we are only determining if the supplied wdo name
   * is a list wdo and used in the Parallel activity string.
   * <p>
   * The method first tests that the activity supplied is a parallel activity
   * and only proceeds if it is.
   *
   * @param activity
   *          Activity to check.
   * 
   * @param wdoName
   *          Name of the wdo to check if it is valid as a list wdo to be used
   *          in the specification to a parallel activity list wdo.
   * @return True only if the wdo name is a list wdo type and its name has been
   *         specified as the wdo name in the parallel activity list wdo string,
   *         false otherwise.
   */
  public static boolean isParallelActivityListWDOMappingValid(
    Activity activity, String wdoName) {

    String nameToValidate = WDOUtil
      .getWDONameForSingleInstanceofListWDO(wdoName);

    boolean isParallelActivity = ActivityUtil.isParallelActivity(activity);

    if (!isParallelActivity) {

      return false;
    }

    String parallelActivityListWDOName = ActivityUtil
      .getParallelActivityListWDOName(activity.getProcess(), activity
        .getIdentifier());

    // Is the wdo name specified the wdo used in the parallel activity list
    // string?
    if (!nameToValidate.equals(parallelActivityListWDOName)) {

      return false;
    }

    // The name must be the parallel activity's list WDO and also be defined as a list WDO.
    if (!WDOUtil.isListWDO(activity.getProcess(), nameToValidate)) {
      return false;
    }

    return true;
  }

  /**
   * Marshal the object passed in, into its XML form.
   *
   * @param object
   *          Object to marshal
   * @return String representation of the XML
   */
  private static String marshalObject(Object object) {

    String xmlString = null;

    try {

      xmlString = WorkflowMapping.getMarshalledObject(object);

    } catch (Exception e) {

      AppException ae = new AppException(
        WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);

      throw new AppRuntimeException(ae);
    }
    return xmlString;
  }

  /**
   * Unmarshal the XML into an object
   *
   * The result must be cast into the desired object type.
   *
   * @param objectXML
   *          String containing the XML of the object to unmarshal
   * @return Object representing the unmarshalled class
   * @throws AppRuntimeException
   */
  private static Object unmarshalObject(String objectXML)
    throws AppRuntimeException {

    try {

      // Create reader on the object
      Reader reader = new StringReader(objectXML);

      return WorkflowMapping.getUnmarshalledObject(reader,
        WDODefinition.class);
    } catch (Exception e) {
      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_CANNOT_UNMARSHAL_OBJECT_FROM_XML, e);
      throw new AppRuntimeException(ae);
    }
  }

  /**
   * Get the list of attributes for the input workflow data object that match
   * those specified in the key object.
   * <p>
   * The key allows for filtering out of those attributes which are either not
   * of the required type specified in the key and also those which have constant
   * values. The required type comparison operator is looser than an equals
   * test; if a WDO attribute type is assignable to the required type, then that
   * attribute will be included.
   *
   * @param processDefinition
   *          the process definition for the activity.
   * @param workflowDataObject
   *          the workflow data object to process.
   * @param key
   *          used for filtering.
   * @param reminderID
   *          current reminder if any.
   *
   * @return a List of WDOAttributeListElementTO structures suitable for
   *         populating a detailsList of a list TO (such as
   *         WDOListElementTO)
   *
   * @throws AppException
   *             If something goes wrong in the OO layer, or in BPO invocation
   * @throws InformationalException
   *             If something goes wrong in the BPO layer
   */
  private static WorkflowDataObjectAttributeMetadataList getAttributeListForWDO(
    ProcessDefinition processDefinition, WDODefinition workflowDataObject,
    WorkflowDataObjectAttributeListKey key, int reminderID)
    throws AppException, InformationalException {

    WorkflowDataObjectAttributeMetadataList wdoAttributeList = new WorkflowDataObjectAttributeMetadataList();

    // The activity may be null, in which case the parallel and loop flags stay false.
    Activity currentActivity = processDefinition.getActivity(key.activityID);

    boolean isParallelActivity = ActivityUtil
      .isParallelActivity(currentActivity);

    boolean isParallelActivityListWDO = false;
    boolean isActivityInLoop = false;

    if (currentActivity != null) {

      String parallelActivityListWDOName = ActivityUtil
        .getParallelActivityListWDOName(processDefinition, currentActivity
          .getIdentifier());

      isParallelActivityListWDO = workflowDataObject.getName().equals(
        parallelActivityListWDOName);

      isActivityInLoop = LoopActivityValidation.isActivityInLoop(currentActivity);
    }

    // A match data mapping for a multiple occurring event must use a list wdo.
    if (key.creatingEventMatchDataMapping && key.isMultipleOccurringEvent
      && !workflowDataObject.getIsListWDO()) {

      InformationalMessage message = AdminUtil
        .assembleInformational(
          PROCESSDEFINITIONTOOL.INFO_ID_MULTIPLE_OCCURRING_EVENT_MATCH_DATA_NOT_LIST_WDO,
          key.workflowDataObjectName);

      wdoAttributeList.message.dtls.add(message);

      return wdoAttributeList;
    }

    // && binds tighter than ||, so the first three terms form one group. Attributes are listed
    // unless this is a single-occurrence event match mapping on a list WDO, outside a loop and
    // outside the parallel activity's own list WDO. That one case falls to the informational in
    // the final else.
    if (key.creatingEventMatchDataMapping && isParallelActivity
      && isParallelActivityListWDO
      || !key.creatingEventMatchDataMapping
      || key.isMultipleOccurringEvent
      || isActivityInLoop
      || !workflowDataObject.getIsListWDO()) {

      List<WDOAttributeDefinition> attributeList = workflowDataObject
        .getAttributes();

      int attributeListSize = 0;

      if (attributeList != null) {
        attributeListSize = attributeList.size();
      }

      boolean attributesDefined = false;

      for (int j = 0; j < attributeListSize; j++) {

        WorkflowDataObjectAttributeMetadata wdoAttribute = new WorkflowDataObjectAttributeMetadata();

        attributesDefined = true;

        WDOAttributeDefinition attribute = attributeList.get(j);

        // Denormalise attribute name
        wdoAttribute.name = attribute.getName();

        // Denormalise display name
        wdoAttribute.displayName = attribute.getDisplayNameForUserLocale();

        wdoAttribute.requiredForEnactment = attribute.getRequiredAtEnactment();

        // Denormalise type
        wdoAttribute.type = attribute.getType();

        // Construct and denormlise fully qualified name
        wdoAttribute.qualifiedAttributeName = getQualifiedNameForWDOAttribute(
          currentActivity, isActivityInLoop, workflowDataObject, attribute,
          key, reminderID, isParallelActivity, isParallelActivityListWDO);

        wdoAttribute.qualifiedAttributeDisplayName = wdoAttribute.qualifiedAttributeName;

        // Is the attribute a candidate?
        // If an attribute type has been specified for filtering out wdos

        if (!StringUtil.isNullOrEmpty(key.attributeRequiredType)) {

          if (isWDOAttributeTypeCompatibleWithFilter(processDefinition, key,
            attribute)) {

            wdoAttributeList.dtls.add(wdoAttribute);

          }
        }
        // No required type specified, so only constants may be filtered out
        else {

          // Is the attribute a constant?
          boolean isConstantValue = (attribute.getConstantValue() != null);

          // Ignore filtering if the disable flag is false
          if (!key.disableConstantWDOAttributes
            || key.disableConstantWDOAttributes
            && !isConstantValue) {

            wdoAttributeList.dtls.add(wdoAttribute);
          }

        }

      } // Attribute iterator

      // If no attributes were found for the WDO, we need to inform the
      // caller that no attributes were found
      if (!attributesDefined) {

        List<String> argList = new ArrayList<String>();
        argList.add(key.workflowDataObjectName);

        InformationalMessage message = AdminUtil.assembleInformational(
          WORKFLOW.INFO_ID_NO_WDO_ATTRIBUTES_IN_SELECTED_WDO,
          key.workflowDataObjectName, argList);

        wdoAttributeList.message.dtls.add(message);

        // If no attributes were returned, then lets find out why
      } else if (wdoAttributeList.dtls.isEmpty()) {

        if (!StringUtil.isNullOrEmpty(key.attributeRequiredType)) {

          List<String> argList = new ArrayList<String>();
          argList.add(key.attributeRequiredType);

          if (key.attributeRequiredTypeExactMatchOnly) {

            InformationalMessage message = AdminUtil.assembleInformational(
              WORKFLOW.INFO_ID_NO_WDO_ATTRIBUTES_MATCHING_REQUIRED_TYPE,
              key.workflowDataObjectName, argList);

            wdoAttributeList.message.dtls.add(message);

          } else {

            InformationalMessage message = AdminUtil
              .assembleInformational(
                PROCESSDEFINITIONTOOL.INFO_ID_NO_WDO_ATTRIBUTES_ASSIGNABLE_TO_REQUIRED_TYPE,
                key.workflowDataObjectName, argList);

            wdoAttributeList.message.dtls.add(message);

          }
        } else {

          // All attributes were constants
          List<String> argList = new ArrayList<String>();
          argList.add(key.workflowDataObjectName);

          InformationalMessage message = AdminUtil.assembleInformational(
            WORKFLOW.INFO_ID_NO_NON_CONST_WDO_ATTRIBUTES_IN_SELECTED_WDO,
            key.workflowDataObjectName, argList);

          wdoAttributeList.message.dtls.add(message);
        }
      }
    } else {

      InformationalMessage message = AdminUtil.assembleInformational(
        PROCESSDEFINITIONTOOL.INFO_ID_NOT_MULTIPLE_OCCURRING_EVENT_OR_ACTIVITY_NOT_IN_LOOP,
        key.workflowDataObjectName);

      wdoAttributeList.message.dtls.add(message);

    }

    return wdoAttributeList;
  }

  /**
   * Get the fully qualified forms of the input workflow data object name.
   * <p>
   * if the workflow data object is contained within a list wdo then a prefix is
   * added to the wdo. The name of the wdo is qualified by a sequence identifier
   * or variable that iterates over the list. If the list wdo is within a
   * parallel activity the qualifier varies from when it is in a loop activity.
   *
   * @param currentActivity
   *          the activity currently being processed.
   * @param isActivityInLoop
   *          is the activity within a loop activity.
   * @param workflowDataObject
   *          the workflow data object to process for fully qualified naming.
   * @param attribute
   *          the attribute to append to the workflow data object name.
   * @param key
   *          used for filtering.
   * @param reminderID
   *          current reminder if any.
   * @param isParallelActivity
   *          is the activity for which data mapping will be defined a parallel
   *          activity.
   * @param isParallelActivityListWDO
   *          is the workflow data object being mapped the parallel list wdo
   *          used within a parallelactivity.
   *
   * @return The fully qualified name of the wdo name and attribute.
   */
  private static String getQualifiedNameForWDOAttribute(Activity currentActivity,
    boolean isActivityInLoop, WDODefinition workflowDataObject,
    WDOAttributeDefinition attribute, WorkflowDataObjectAttributeListKey key,
    int reminderID, boolean isParallelActivity, boolean isParallelActivityListWDO) {

    // first get the name for the case of the event match data mapping.
    String qualifiedWDOAttributeNameForEventMatchDataMapping = getQualifiedNameForWDOAttributeForEventMatchDataMapping(
      workflowDataObject, attribute, key, isParallelActivity,
      isParallelActivityListWDO);

    // if the name was built for the event match data then return it.
    if (!StringUtil.isNullOrEmpty(qualifiedWDOAttributeNameForEventMatchDataMapping)) {
      return qualifiedWDOAttributeNameForEventMatchDataMapping;
    }

    // then the action cases.
    String qualifiedWDOAttributeNameForActionMapping = getQualifiedNameForWDOAttributeForActionMapping(
      currentActivity, workflowDataObject, attribute, key.actionID,
      key.parameterType, reminderID, isParallelActivity,
      isParallelActivityListWDO);

    if (!StringUtil.isNullOrEmpty(qualifiedWDOAttributeNameForActionMapping)) {
      return qualifiedWDOAttributeNameForActionMapping;
    }

    // Next the Parallel activity list wdo case.
    if (isParallelActivity && isParallelActivityListWDO) {

      StringBuffer getQualifiedNameForWDOAttributeForParallelMapping = new StringBuffer();

      getQualifiedNameForWDOAttributeForParallelMapping.append(workflowDataObject
          .getName());

      getQualifiedNameForWDOAttributeForParallelMapping
        .append("[Context_Parallel.occurrenceCount]");

      getQualifiedNameForWDOAttributeForParallelMapping.append(".");

      getQualifiedNameForWDOAttributeForParallelMapping
        .append(attribute.getName());

      return getQualifiedNameForWDOAttributeForParallelMapping.toString();

    }

    StringBuffer fullyQualifiedWDOAttributeName = new StringBuffer();

    fullyQualifiedWDOAttributeName.append(workflowDataObject.getName());
    fullyQualifiedWDOAttributeName.append(".");
    fullyQualifiedWDOAttributeName.append(attribute.getName());

    // then just a normal wdo and so return it.
    if (!workflowDataObject.getIsListWDO()) {
      return fullyQualifiedWDOAttributeName.toString();
    }

    // Finally the normal loop case.
    if (isActivityInLoop && workflowDataObject.getIsListWDO()
      && !key.isMappingToList) {

      StringBuffer indexedItemFromAListWDO = new StringBuffer();
      indexedItemFromAListWDO.append(workflowDataObject.getName());
      indexedItemFromAListWDO.append("[Context_Loop.loopCount]");
      indexedItemFromAListWDO.append(".");
      indexedItemFromAListWDO.append(attribute.getName());

      return indexedItemFromAListWDO.toString();

    } else {

      // whether it is a multiple occurring event or the activity is in a
      // loop, the name is always the same.
      if (workflowDataObject.getIsListWDO()) {

        // return the wdo name with a prefix added.
        return addListWDOPrefixToWDOName(fullyQualifiedWDOAttributeName
          .toString());

      }
      // not a list wdo so just return the normal name.
      else {

        return fullyQualifiedWDOAttributeName.toString();
      }
    }
  }

  /**
   * Determine whether the data mapping is for an action and if it is for an
   * action not in a list wdo, return null as the case is with a normal wdo.
   * Otherwise the qualified wdo attribute name will depend on what activity
   * type the action is associated with.
   * <p>
   * If the action uses a multiple occurring list wdo, the (List) prefixed name
   * is returned; otherwise the name is indexed by the parallel activity
   * occurrence count or by the loop count.
   *
   * @param currentActivity
   *          the activity currently being processed.
   * @param workflowDataObject
   *          the workflow data object to process for fully qualified naming.
   * @param attribute
   *          the attribute to append to the workflow data object name.
   * @param actionID
   *          identifier of the action.
   * @param parameterType
   *          type of the action.
   * @param reminderID
   *          current reminder if any.
   * @param isParallelActivity
   *          is the activity for which data mapping will be defined a parallel
   *          activity.
   * @param isParallelActivityListWDO
   *          is the workflow data object being mapped the parallel list wdo
   *          used within a parallelactivity.
   *
   * @return the fully qualified name of the workflow data object for an action
   *         mapping. null if there is no mapping for an action.
   */
  private static String getQualifiedNameForWDOAttributeForActionMapping(
    Activity currentActivity, WDODefinition workflowDataObject,
    WDOAttributeDefinition attribute, int actionID, String parameterType,
    int reminderID, boolean isParallelActivity, boolean isParallelActivityListWDO) {

    // Only list WDOs get special action naming. Returning null lets the caller fall through to the
    // plain name.
    if (!workflowDataObject.getIsListWDO()) {
      return null;
    }

    boolean isActionMapping = parameterType.equals("MANUAL_ACTIVITY_ACTION")
      || parameterType.equals("NOTIFICATION_ACTION")
      || parameterType.equals("DECISION_ACTIVITY_SECONDARY_ACTION")
      || parameterType.equals("REMINDER_ACTION");

    if (!isActionMapping) {
      return null;
    }

    StringBuffer fullyQualifiedWDOAttributeName = new StringBuffer();

    // see if the action uses a list wdo.
    String multipleOccurringListWDOName = getMultipleOccurringActionListWDOName(
      currentActivity, actionID, parameterType, reminderID);

    // if a list wdo exists for the action case then return it with (List) so
    // that the fullyQualified name is correct to return.
    if (multipleOccurringListWDOName != null
      && workflowDataObject.getName().equals(multipleOccurringListWDOName)) {

      fullyQualifiedWDOAttributeName.append("(List)");
      fullyQualifiedWDOAttributeName.append(workflowDataObject.getName());
      fullyQualifiedWDOAttributeName.append(".");
      fullyQualifiedWDOAttributeName.append(attribute.getName());

      return fullyQualifiedWDOAttributeName.toString();

    }

    // not a wdo actionList wdo then it could be part of the parallel
    // activity list wdo string.
    if (isParallelActivity && isParallelActivityListWDO) {

      fullyQualifiedWDOAttributeName.append(workflowDataObject.getName());
      fullyQualifiedWDOAttributeName
        .append("[Context_Parallel.occurrenceCount]");
      fullyQualifiedWDOAttributeName.append(".");
      fullyQualifiedWDOAttributeName.append(attribute.getName());

      return fullyQualifiedWDOAttributeName.toString();
    }

    // not a wdo actionList wdo then the activity will be an activity in loop.
    fullyQualifiedWDOAttributeName.append(workflowDataObject.getName());
    fullyQualifiedWDOAttributeName.append("[Context_Loop.loopCount]");
    fullyQualifiedWDOAttributeName.append(".");
    fullyQualifiedWDOAttributeName.append(attribute.getName());

    return fullyQualifiedWDOAttributeName.toString();
  }

  /**
   * Get the fully qualified name for a data mapping for an event match locale.
   *
   * @param workflowDataObject
   *          The workflowDataObject to be processed.
   * @param attribute
   *          the current attribute being processed.
   * @param key
   *          used for filtering.
   * @param isParallelActivity
   *          is the activity for which data mapping will be defined a parallel
   *          activity.
   * @param isParallelActivityListWDO
   *          is the workflow data object being mapped the parallel list wdo
   *          used within a parallelactivity.
   *
   * @return the fully qualified name of the workflow data object if an event
   *         match data mapping was set. null if the event match data is not set
   *         or it is not a list wdo.
   */
  private static String getQualifiedNameForWDOAttributeForEventMatchDataMapping(
    WDODefinition workflowDataObject, WDOAttributeDefinition attribute,
    WorkflowDataObjectAttributeListKey key, boolean isParallelActivity,
    boolean isParallelActivityListWDO) {

    if (!key.creatingEventMatchDataMapping) {
      return null;
    }

    if (!workflowDataObject.getIsListWDO()) {
      return null;
    }

    StringBuffer fullyQualifiedWDOAttributeName = new StringBuffer();

    // A multiple-occurring event wins over parallel indexing, and loop indexing is the fallback
    // when neither applies.
    if (key.isMultipleOccurringEvent) {

      fullyQualifiedWDOAttributeName.append("(List)");
      fullyQualifiedWDOAttributeName.append(workflowDataObject.getName());
      fullyQualifiedWDOAttributeName.append(".");
      fullyQualifiedWDOAttributeName.append(attribute.getName());

      return fullyQualifiedWDOAttributeName.toString();

    } else if (isParallelActivity && isParallelActivityListWDO) {

      fullyQualifiedWDOAttributeName.append(workflowDataObject.getName());
      fullyQualifiedWDOAttributeName.append("[Context_Parallel.occurrenceCount]");
      fullyQualifiedWDOAttributeName.append(".");
      fullyQualifiedWDOAttributeName.append(attribute.getName());

      return fullyQualifiedWDOAttributeName.toString();

    } else {

      fullyQualifiedWDOAttributeName.append(workflowDataObject.getName());
      fullyQualifiedWDOAttributeName.append("[Context_Loop.loopCount]");
      fullyQualifiedWDOAttributeName.append(".");
      fullyQualifiedWDOAttributeName.append(attribute.getName());

      return fullyQualifiedWDOAttributeName.toString();

    }
  }

  /**
   * Does the resulting attribute from a WDO match the type that is expected?
   * The semantics can be either:
   * <li>A direct match of the required type and the attribute type
   * <li>A hierarchical match, check if the identified type is assignable from
   * the supplied type
   *
   * @param processDefinition
   * @param attributesKey
   * @param attribute
   * @return true if the attribute type is compatible with the filter and the
   *         attribute is not filtered out as a constant
   */
  private static boolean isWDOAttributeTypeCompatibleWithFilter(
    ProcessDefinition processDefinition,
    WorkflowDataObjectAttributeListKey attributesKey, WDOAttributeDefinition attribute) {

    boolean compatibleTypes = false;

    QualifiedWDOAttributeName internalWDOAttribute = new QualifiedWDOAttributeName();

    // The wdo name from the attributes key may contain the list wdo
    // prefix (List). Remove it so the name can be used to perform
    // validations on.

    if (attributesKey.workflowDataObjectName
      .startsWith("(List)")) {

      internalWDOAttribute.setWDOName(attributesKey.workflowDataObjectName
        .substring("(List)".length()));
    } else {

      internalWDOAttribute.setWDOName(attributesKey.workflowDataObjectName);
    }

    internalWDOAttribute.setName(attribute.getName());

    boolean isConstantValue = (attribute.getConstantValue() != null);

    // Get the type of the previous attribute. Use this in the semantics to
    // only offer out the follow-on attributes that can be validly compared
    // against
    if (attributesKey.attributeRequiredTypeExactMatchOnly) {

      if (BPOMethodMappingUtil.matchingTypes(
        attributesKey.attributeRequiredType, internalWDOAttribute,
        processDefinition)) {
        compatibleTypes = true;
      }
    } else {

      boolean isAssignableDataTypes;

      String internalAttributeFullyQualifiedName = internalWDOAttribute.getWDOName()
        + "." + internalWDOAttribute.getName();
      // This can be null when the WDO or attribute cannot be resolved. The null is passed straight
      // on to the assignability check.
      Class<?> internalWDOAttributeType = getWDOAttributeDataTypeClass(
        internalAttributeFullyQualifiedName, processDefinition);

      // The direction matters. false asks whether the attribute's type can be assigned to the
      // required type; true asks the reverse.
      if (attributesKey.isAssignableFrom == false) {
        // Can the attribute type be assigned to the required type?
        isAssignableDataTypes = BPOMethodMappingUtil.assignableDataTypes(
          MappingConstants
            .getDomainToPrimitive(attributesKey.attributeRequiredType),
          internalWDOAttributeType);

        if (isAssignableDataTypes) {
          compatibleTypes = true;
        }
      } else {
        /*
         * Can the required type be assigned to the attribute type?
         */

        isAssignableDataTypes = BPOMethodMappingUtil.assignableDataTypes(
          internalWDOAttributeType, MappingConstants
            .getDomainToPrimitive(attributesKey.attributeRequiredType));

        if (isAssignableDataTypes) {
          compatibleTypes = true;
        }
      }
    }

    if (compatibleTypes) {

      // Ignore filtering if the disable flag is false
      if (!attributesKey.disableConstantWDOAttributes
        || attributesKey.disableConstantWDOAttributes
        && !isConstantValue) {

        return true;
      }
    }

    return false;
  }

  /**
   * Goes through the list of attribute snapshots and compares the retrieved
   * attributes with the list of attributes to be persisted.
   *
   * @param workflowDataObjectAttributes
   *          list of attributes to be persisted
   * @param wdoName
   *          the name of wdo whose attributes are being checked
   * @param currentWDOSnapshotObject
   *          the list of wdos whose attributes have been retrieved from the
   *          process instance data
   * @return the list of attribute snapshots corresponding to the attributes
   *         that are to be persisted
   */
  private static List<WDOAttributeSnapshot> getWDOSnapshotAttributesToPerist(
    Map<String, List<String>> workflowDataObjectAttributes, String wdoName,
    WDOSnapshot currentWDOSnapshotObject) {

    // getting the names of the attributes that are to be persisted for the
    // wdo
    List<String> wdoSnapshotAttributesForAudit = workflowDataObjectAttributes
      .get(wdoName);
    // getting the names of the attributes retrieved from process instance
    // data
    List<WDOAttributeSnapshot> currentWDOSnapshotAttributes = currentWDOSnapshotObject
      .getWDOSnapshotAttributes();

    int numberOfWDOSnapshotAttributes = currentWDOSnapshotAttributes.size();
    List<WDOAttributeSnapshot> wdoSnapshotAttributesToPersist = new ArrayList<WDOAttributeSnapshot>();

    // iterate over the list of wdo snapshot attributes created for a
    // particular wdo
    // and check if the wdo attribute snapshot is present in the list wdo
    // attributes for which the snapshot is to be taken
    for (int i = 0; i < numberOfWDOSnapshotAttributes; i++) {
      WDOAttributeSnapshot wdoAttributeSnapshot = currentWDOSnapshotAttributes
        .get(i);
      // Only attributes named in the audit map for this WDO are kept; a missing key makes the list
      // null and throws here.
      if (wdoSnapshotAttributesForAudit.contains(wdoAttributeSnapshot
        .getName())) {
        wdoSnapshotAttributesToPersist.add(wdoAttributeSnapshot);
      }
    }
    return wdoSnapshotAttributesToPersist;
  }

  /**
   * Retrieve value from structure member given its attribute name
   *
   * Will move down the hierarchy of objects if required using '.', until correct
   * attribute is found
   *
   * @param struct
   *          Structure containing data to read
   * @param fieldName
   *          Name of field to sample
   * @return Object Copy of data contained in struct.field
   */
  private static Object getValueFromStruct(Object struct, String fieldName) {

    Field field = null;
    Object value = null;

    // See if the field is in the struct
    int indexOfDot = fieldName.indexOf(".");

    // If we should move down more levels
    if (indexOfDot != -1) {

      String nextStructName = fieldName.substring(0, indexOfDot);
      String nextFieldName = fieldName.substring(indexOfDot + 1);

      try {

        field = struct.getClass().getField(nextStructName);

        Object innerStruct = field.get(struct);

        value = getValueFromStruct(innerStruct, nextFieldName);

      } catch (Exception e) {

        AppException ae = new AppException(
          WORKFLOW.RUN_ID_WDO_ERROR_GETTING_FIELD_DATA_FROM_STRUCT, e);

        ae.arg(fieldName);
        throw new AppRuntimeException(ae);
      }

      // If we are done moving down levels of nesting - just read the
      // struct's field
    } else {

      try {
        field = struct.getClass().getField(fieldName);
        value = field.get(struct);

      } catch (Exception e) {

        AppException ae = new AppException(
          WORKFLOW.RUN_ID_WDO_ERROR_GETTING_FIELD_DATA_FROM_STRUCT, e);

        ae.arg(fieldName);
        throw new AppRuntimeException(ae);
      }
    }

    return value;
  }
}
