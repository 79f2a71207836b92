package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.DateConversionException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BPOMapping;
import norvora.util.internal.workflow.metadata.impl.BaseTypeParameter;
import norvora.util.internal.workflow.metadata.impl.DeadlineHandler;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.Field;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.FunctionMappings;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.ReturnValue;
import norvora.util.internal.workflow.metadata.impl.StructParameter;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;
import norvora.util.type.StringList;
import norvora.util.type.ValueList;
import norvora.util.workflow.admin.impl.AdminUtil;
import norvora.util.workflow.admin.impl.LoopActivityValidation;
import norvora.util.workflow.struct.BPOMethodMappingDetails;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.WorkflowDataObjectAttributeIDDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axis2.description.java2wsdl.bytecode.ParamReader;

/**
 * The utility class for BPO Method Mapping.
 */
public final class BPOMethodMappingUtil {

  /**
   * private Constructor.
   */
  private BPOMethodMappingUtil() {
  }

  /**
   * Check to see if 2 fields are of compatible type.
   * @param bpoFieldType
   * The BPO field type
   * @param wdoAttribute
   * The qualified WDO attribute
   * @param processDefinition
   * The process definition
   * @param isReturnField - Boolean flag to indicate if the bpo field being
   * checked is the return value or not.
   * @return true if the types are assignable otherwise false
   */
  public static boolean assignableTypes(final String bpoFieldType,
    final QualifiedWDOAttributeName wdoAttribute,
    final ProcessDefinition processDefinition, final boolean isReturnField) {

    // An unknown domain type means the BPO side cannot be typed, so no mapping is possible.
    Class<?> bpoClass = MappingConstants.getDomainToPrimitive(bpoFieldType);
    if (bpoClass == null) {
      return false;
    }

    Class<?> wdoClass = null;
    try {
      // Get the Class for the WDO attribute
      final String workflowDataObjectAttributeID = wdoAttribute.getWDOName()
        + "." + wdoAttribute.getName();
      // Any runtime failure while resolving the attribute is treated as a non-existent WDO rather
      // than passed on to the caller.
      wdoClass = getWDONameDataType(workflowDataObjectAttributeID,
        processDefinition);
    } catch (final RuntimeException e) {
      // The only possible validation error is that the WDO Name provided does
      // not exist - so mapping cannot be valid
      return false;
    }

    if (wdoClass == null) {
      return false;
    }

    // Start with the most straight forward comparison - does the WDO field
    // class and the metadata field domain class match?
    if (wdoClass.isAssignableFrom(bpoClass)) {
      return true;
    }
    //For more in-depth comparison we have to check whether there is a valid compatible
    //mapping between the 2 primitive types. If we are dealing with a BPO metadata input
    //mapping rather than an output mapping - we want to check if we can assign the
    //WDO type to the metadata Input type.
    if (!isReturnField) {
      //For BPO metadata input mapping - check if whether the WDO field
      //class can be assigned to the BPO Field type
      if (assignableDataTypes(bpoClass, wdoClass)) {
        return true;
      }
    } else {
      //For BPO output mapping - check whether the BPO Field type can be
      //assigned to the WDO class type
      if (assignableDataTypes(wdoClass, bpoClass)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Check to see if both types are parseable and are of matching type
   *
   * @param fieldType
   * The type to check
   * @param wdoAttribute
   * The attribute to use as the second part of the comparison
   * @param processDefinition
   * The process definition
   * @return
   * true if the types match otherwise false
   */
  public static boolean matchingTypes(final String fieldType,
    final QualifiedWDOAttributeName wdoAttribute,
    final ProcessDefinition processDefinition) {

    final String workflowDataObjectAttributeID = wdoAttribute.getWDOName() + "."
        + wdoAttribute.getName();
    return matchingTypes(fieldType, workflowDataObjectAttributeID,
        processDefinition);
  }

  /**
   * Check to see if both types are parseable and are of matching type
   *
   * @param fieldType
   * The type to check
   * @param workflowDataObjectAttributeID
   * The attribute to use as the second part of the comparison, the attribute
   * ID in the format WDOName.attribute or aggregate name if dealing with a
   * BPO method return field mapping.
   * @param processDefinition
   * The process definition
   * @return
   * true if the types match otherwise false
   */
  public static boolean matchingTypes(final String fieldType,
    final String workflowDataObjectAttributeID,
    final ProcessDefinition processDefinition) {

    Class<?> bpoClass = MappingConstants.getDomainToPrimitive(fieldType);
    if (bpoClass == null) {
      return false;
    }

    Class<?> wdoClass = null;
    try {
      // Get the Class for the WDO attribute
      wdoClass = getWDONameDataType(
        workflowDataObjectAttributeID, processDefinition);
    } catch (final RuntimeException e) {
      // The only possible validation error is that the WDO Name provided does
      // not exist - so mapping cannot be valid
      return false;
    }

    if (wdoClass == null) {
      return false;
    }

    // Unlike assignableTypes, no primitive widening is allowed here. For example, an int field
    // does not match a long attribute.
    if (wdoClass.isAssignableFrom(bpoClass)) {
      return true;
    }

    return false;
  }

  /**
   * Check if field mapping and filter value are assignable for decisions and
   * waits with deadlines.
   *
   * @param dataItem
   * The value to check
   * @param operation
   * The operation to check against if Boolean value
   * @param wdoClass
   * The Class to check if assignable
   * @return
   * true if the types are assignable otherwise false
   */
  public static boolean assignableData(final String dataItem,
    final String operation, final Class<?> wdoClass) {

    // An unresolved attribute type never accepts a literal.
    if (wdoClass == null) {
      return false;
    }

    if (wdoClass.isAssignableFrom(boolean.class)) {
      // Boolean attributes accept only the literals true or false, in any case, and only with the
      // equality operators. For example, "TRUE" with "==" passes, while "true" with "<" fails.
      if ((dataItem.equalsIgnoreCase("true") || dataItem
        .equalsIgnoreCase("false"))
        && (operation.equals("==") || operation.equals("!="))) {
        return true;
      }
    } else if (wdoClass.isAssignableFrom(char.class)) {
      //The char literal will have quotes around it - hence the length being 3
      if (dataItem.length() == 3 && dataItem.substring(0, 1).equals("\"")
        && dataItem.substring(2).equals("\"")) {
        return true;
      }
    } else if (wdoClass.isAssignableFrom(DateTime.class)
      || wdoClass.isAssignableFrom(Date.class)) {
      try {
        // DateTime and Date attributes are both checked with the DateTime parser. A value is
        // accepted exactly when that parse does not throw.
        DateTime.getDateTime(dataItem);
        return true;
      } catch (final DateConversionException e) {
        return false;
      } catch (final NumberFormatException e) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(double.class)) {
      try {
        Double.valueOf(dataItem).doubleValue();
        // ensure there are no invalid characters in the number
        if (!WDOUtil.containsOnlyDigitsAndPeriodAndMinus(dataItem)) {
          return false;
        }
        return true;
      } catch (final NumberFormatException e) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(float.class)) {
      try {
        Float.valueOf(dataItem).floatValue();
        // ensure there are no invalid characters in the number
        if (!WDOUtil.containsOnlyDigitsAndPeriodAndMinus(dataItem)) {
          return false;
        }
        return true;
      } catch (final NumberFormatException e) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(byte.class)) {
      try {
        // The literal must fit the byte range -128 to 127. For example, "200" fails, as does
        // "1.0".
        Byte.parseByte(dataItem);
        return true;
      } catch (final NumberFormatException e) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(short.class)) {
      try {
        // The literal must fit the short range -32768 to 32767.
        Short.parseShort(dataItem);
        return true;
      } catch (final NumberFormatException e) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(int.class)) {
      try {
        // The literal must fit the int range. For example, "2147483648" fails here but would pass
        // for a long attribute.
        Integer.parseInt(dataItem);
        return true;
      } catch (final NumberFormatException e) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(long.class)) {
      try {
        Long.parseLong(dataItem);
        return true;
      } catch (final NumberFormatException e) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(Money.class)) {
      try {
        // A Money literal is valid when the Money constructor accepts it. Number-format and
        // null-pointer failures both count as invalid.
        new Money(dataItem);
        return true;
      } catch (final NumberFormatException nfe) {
        return false;
      } catch (final NullPointerException npe) {
        return false;
      }
    } else if (wdoClass.isAssignableFrom(String.class)) {
      final int dataItemLength = dataItem.length();
      // The filter value must begin and end with a double quote. The quotes are removed later when
      // the value is saved, so this check must run on the raw input.
      if (dataItemLength > 0 && dataItem.substring(0, 1).equals("\"")
        && dataItem.substring(dataItemLength - 1).equals("\"")) {
        //The surrounding double quotes are stripped when we save the filter value,
        //so we check that the user has provided quotes.
        return true;
      }
    }
    // Types not listed above, and literals that fail their branch's test, are rejected.
    return false;
  }

  /**
   * This method parses the attribute field to resolve the actual Java Type of
   * the attribute.
   *
   * @param workflowDataObjectAttributeID
   * The WDO Attribute specified in the format 'WDO Name.attributeName'
   * @param processDefinition
   * The ProcessDefinition object, needed for validating user's input.
   * @return the Java primitive type if no invalid input.
   */
  public static Class<?> getWDONameDataType(
    final String workflowDataObjectAttributeID,
    final ProcessDefinition processDefinition) {

    String wdoName = null;
    // The "(List)" prefix marks a list-WDO reference. For example, "(List)Orders.amount" gives the
    // WDO name "Orders".
    if (workflowDataObjectAttributeID.startsWith("(List)")) {

      final String qualifiedWDOAtributeName = workflowDataObjectAttributeID
        .substring("(List)".length());
      wdoName = qualifiedWDOAtributeName.substring(0,
        qualifiedWDOAtributeName.lastIndexOf("."));

    } else if (!WDOUtil.isListWDOIndex(workflowDataObjectAttributeID)
      && !WDOUtil.isParallelActivityListWDOIndex(
        workflowDataObjectAttributeID)) {

      // This is the plain "WDOName.attribute" form. The WDO name is everything before the last
      // dot, so "A.b" gives "A".
      wdoName =
        workflowDataObjectAttributeID.substring(0,
          workflowDataObjectAttributeID.lastIndexOf("."));

    } else {

      // Indexed list references are first expanded to the full attribute name, and only then is
      // the WDO name cut from them.
      final String fullyQualifiedWDOAttribute =
        WDOUtil.getFullyQualifiedAttributeNameFromListIndex(
          workflowDataObjectAttributeID);

      wdoName = fullyQualifiedWDOAttribute.substring(0,
        fullyQualifiedWDOAttribute.lastIndexOf("."));

      final WDODefinition wdoDefinition =
        WDOUtil.getWDO(processDefinition, wdoName);

      // An indexed reference is only meaningful on a list WDO. Any other WDO, or an unknown WDO
      // name, yields no type.
      if (wdoDefinition == null || !wdoDefinition.getIsListWDO()) {

        return null;
      }
    }

    final QualifiedWDOAttributeName attribute =
      new QualifiedWDOAttributeName(workflowDataObjectAttributeID);

    // The Context_ WDOs have fixed types and are answered before any lookup in the process
    // definition. Their attribute names are checked explicitly.
    if ("Context_Task".equals(attribute.getWDOName())
      && "taskID".equals(attribute.getName())) {
      return long.class;
    } else if ("Context_Loop"
      .equals(attribute.getWDOName())
      && "loopCount".equals(
        attribute.getName())) {
      return int.class;
    } else if ("Context_Parallel".equals(
      attribute.getWDOName())
      && "occurrenceCount".equals(
        attribute.getName())) {
      return int.class;
    } else if ("Context_Deadline".equals(
      attribute.getWDOName())
      && "deadlineExpired".equals(
        attribute.getName())) {
      return boolean.class;
    } else if ("Context_Deadline".equals(
      attribute.getWDOName())
      && "deadlineExpiryTime".equals(
        attribute.getName())) {
      return DateTime.class;
    } else if ("Context_Error".equals(
      attribute.getWDOName())) {
      // Every Context_Error attribute is typed by ErrorWDOBuilder, not by the process definition.
      return ErrorWDOBuilder.getAttributeJavaType(attribute.getName());
    }

    // The wdo name specified must belong to a list wdo if the attribute ID is
    // a list WDO operation such as size() or isEmpty()
    if (WDOUtil.isListWDOOperation(workflowDataObjectAttributeID)) {
      final WDODefinition wdoDefinition =
        WDOUtil.getWDO(processDefinition, wdoName);

      if (wdoDefinition == null || !wdoDefinition.getIsListWDO()) {
        return null;
      }

      if (workflowDataObjectAttributeID.endsWith(".size()")) {
        return int.class;
      } else if (workflowDataObjectAttributeID.endsWith(".isEmpty()")) {
        return boolean.class;
      }
    }

    // The attribute name is the text after the last dot, or the text after "[Aggregate]", looked
    // up inside the WDO name found above.
    final String fieldName = getShortFieldName(workflowDataObjectAttributeID);
    final WDOAttributeDefinition wdoAttributeDefinition =
      WDOUtil.getWDOAttribute(processDefinition, wdoName, fieldName);

    // An unknown attribute gives null, and callers treat null as "no valid mapping".
    if (wdoAttributeDefinition == null) {
      return null;
    }

    final String fieldType = wdoAttributeDefinition.getType();
    return MappingConstants.getDomainToPrimitive(fieldType);
  }

  /**
   * Method to obtain the short field name of the specified field name,
   * ie. the string after the last '.' character unless the field name is an
   * aggregate field name in which case the text following the aggregate
   * prefix is returned.
   *  @param fieldName The field name with or without the WDO name specifier.
   * @return the short field name.
   */
  public static String getShortFieldName(final String fieldName) {

    String fieldNameToReturn = "";

    // Null or empty input gives "", never null.
    if (StringUtil.isNullOrEmpty(fieldName)) {
      return fieldNameToReturn;
    }

    final int positionOfDelimiter =
      fieldName.indexOf("[Aggregate]");

    // Without an aggregate marker, the last dot-separated part is returned. For example, "WDO.a.b"
    // gives "b".
    if (positionOfDelimiter == -1) {
      // we have field names of the format <wdoName>.<fieldName>, therefore if
      // there are multiple field elements we need to just return the name of
      // the field
      final StringList stringList =
        StringUtil.delimitedText2StringList(fieldName, '.');

      final int stringListSize = stringList.size();
      fieldNameToReturn = stringList.item(stringListSize - 1);
    } else {
      //return the aggregate field name
      fieldNameToReturn = fieldName.substring(positionOfDelimiter
        + "[Aggregate]".length());
    }
    return fieldNameToReturn;
  }

  /**
   * @param structParameter
   * The parent struct
   * @param field
   * The field within the struct
   * @return
   * The field type
   */
  public static String getFieldType(final StructParameter structParameter,
    final Field field) {

    String returnFieldType = "";

    // A missing struct gives "", and the recursive search treats that as "not found in this
    // branch".
    if (structParameter == null) {
      return returnFieldType;
    }

    final List<Field> fields = structParameter.getFields();
    final String fieldName = field.getName();
    final int fieldSize = fields.size();
    for (int i = 0; i < fieldSize; i++) {
      final Field currentField = fields.get(i);
      // Only leaf fields are matched by name. Nested structs are searched depth-first, and the
      // first non-empty type found wins even if the same name appears deeper elsewhere.
      if (currentField.getBaseTypeParameter() != null) {
        if (currentField.getName().equals(fieldName)) {
          returnFieldType =
            currentField.getBaseTypeParameter().getType();
        }
      } else {
        final StructParameter currentStructParameter =
          currentField.getStructParameter();

        returnFieldType = getFieldType(currentStructParameter, field);
      }

      // Searching stops at the first non-empty result, so a recursive miss (returning "") lets the
      // loop go on to the next field.
      if (returnFieldType != null && returnFieldType.length() > 0) {
        break;
      }
    }
    return returnFieldType;
  }

  /**
   * This utility method will return the parameter name for the given formal
   * parameter of the BPO method. It will get the method the parameter belongs
   * to by providing the method name including the fully qualified interface
   * name and parameter type names.
   *
   * @param methodName
   * The fully qualified method name
   * @param parameterIndex
   * The index of the formal parameter
   * @param parameterTypeNames
   * The parameter type names
   * @return the parameter name of the specified formal parameter.
   */
  public static String getFormalParameterName(final String methodName,
    final int parameterIndex, final String parameterTypeNames) {

    final WorkflowBPOMethod bizMethod =
      WorkflowBPOMethod.get(methodName, parameterTypeNames);
    final java.lang.reflect.Method method = bizMethod.getImplementationMethod();

    String[] parameterNames = null;
    try {
      // Parameter names are read from the declaring class's bytecode. If reading fails, the names
      // fall back to "parameter" plus a number.
      final ParamReader parameterReader =
        new ParamReader(method.getDeclaringClass());

      parameterNames = parameterReader.getParameterNames(method);
      parameterReader.close();
    } catch (final IOException ioe) {

      // do nothing - a default parameter name is used below
    }
    String returnParameterName = null;
    if (parameterNames == null) {

      // When no names could be read, the index itself is used. For example, index 2 gives
      // "parameter2".
      returnParameterName = "parameter" + parameterIndex;
    } else {
      if (parameterIndex < parameterNames.length) {
        returnParameterName = parameterNames[parameterIndex];
      } else {
        // When names were read but the index is past their end, the index plus one is used. For
        // example, index 2 gives "parameter3".
        returnParameterName = "parameter"
          + (parameterIndex + 1);
      }
    }
    return returnParameterName;
  }

  /**
   * <p> Determines whether the input parameter mappings specified in the
   * metadata match those for the current configured BPO method's definition.
   *
   * <p> This method will return <code>true</code> iff
   * <ul>
   * <li>The input parameters specified in the metadata for the BPO method have
   * not changed </li>
   * <li><i>or </i> the input parameters have changed but still match those of
   * the BPO methods latest definition. </li>
   * </ul>
   *
   * @param formalParameterMetadataMappings
   *          The formal parameters used for the BPO method specified in the
   *          metadata definition.
   * @param bpoMethodDefinitionFormalParameterMappings
   *          The formal parameters for the current configured BPO method
   *          within the systems classpath.
   *
   * @return Returns <code>true</code> iff the meta data input parameter
   *         mappings match those for the current configured BPO method's
   *         Definition in the system's classpath.
   */
  public static boolean inputParametersMatchBPODefinition(
    final List<FormalParameter> formalParameterMetadataMappings,
    final List<FormalParameter> bpoMethodDefinitionFormalParameterMappings) {

    // Lists will have been resolved via BPO class path - parent field names
    // will need resetting
    List<FormalParameter> formalParameterMetadataMappingsToCompare =
      formalParameterMetadataMappings;
    List<FormalParameter> bpoMethodDefinitionFormalParameterMappingsToCompare =
      bpoMethodDefinitionFormalParameterMappings;

    // Both lists are processed before being compared, so their struct fields carry parent field
    // names built the same way when equality is tested. These calls change the fields in place.
    resolveFullyQualifiedFieldNames(formalParameterMetadataMappings);
    resolveFullyQualifiedFieldNames(
      bpoMethodDefinitionFormalParameterMappings);

    // Null is treated as an empty list. Null against an empty list counts as matching.
    if (formalParameterMetadataMappingsToCompare == null) {
      formalParameterMetadataMappingsToCompare = new ArrayList<>();
    }
    if (bpoMethodDefinitionFormalParameterMappingsToCompare == null) {
      bpoMethodDefinitionFormalParameterMappingsToCompare = new ArrayList<>();
    }

    if (formalParameterMetadataMappingsToCompare.equals(
      bpoMethodDefinitionFormalParameterMappingsToCompare)) {
      // Input parameters defined in the metadata matches those currently
      // configured in the system's classpath
      return true;
    } else {
      return false;
    }
  }

  /**
   * This method validates the BPO method input parameters defined in the
   * metadata against those that are present in the system's classpath for the
   * specified BPO method definition. This method will returned informational
   * messages:
   *
   * <ul>
   * <li> If the BPO method does not accept any input parameters. </li>
   * <li> If the input parameters specified in the metadata do not match those
   * for the BPO methods current definition. </li>
   * </ul>
   *
   * @param currentMetadataFormalParameters
   *          The metadata formal parameter details for the input parameters of
   *          the BPO Method.
   * @param bpoMethodDefinitionFormalParameters
   *          The formal parameter details for the input parameters of the
   *          current BPO Method's definition in the systems classpath.
   * @param currentMetadatamappings
   * While processing allocation strategies the method mapping object stores
   * the current method mapping information.However in this scenario in
   * particular the current method mapping object is not populated.
   * @param fullyQualifiedMethodName
   *          The fully qualified method name of the BPO method to validate
   * @return returns a List of validation informational messages. The list will
   *         be empty if no errors were found.
   *
   * @throws InformationalException
   *           if there are errors when adding the informational messages for
   *           validation
   */
  public static List<InformationalMessage> validateBPOInputMappings(
    final List<FormalParameter> currentMetadataFormalParameters,
    final List<FormalParameter> bpoMethodDefinitionFormalParameters,
    final ValueList<?> currentMetadatamappings,
    final String fullyQualifiedMethodName) throws InformationalException {

    final List<InformationalMessage> validationInformationals =
      new ArrayList<>();

    // Check if BPO method expects input parameters for the method definition
    // which has been resolved via classpath
    if ((bpoMethodDefinitionFormalParameters != null && !bpoMethodDefinitionFormalParameters
      .isEmpty()) || !currentMetadatamappings.isEmpty()) {

      // Check if any input mappings specified in the metadata
      if (!(bpoMethodDefinitionFormalParameters != null && !bpoMethodDefinitionFormalParameters
        .isEmpty()) && !currentMetadatamappings.isEmpty()) {
        // Existing metadata input mappings invalid as the BPO method takes no
        // input parameters
        final InformationalMessage message =
          AdminUtil
            .assembleInformational(
              PROCESSDEFINITIONTOOL.INFO_ID_BPO_METHOD_NO_INPUT_PARAMETERS_EXISTING_MAPPINGS_INVALID,
              fullyQualifiedMethodName);

        validationInformationals.add(message);
        return validationInformationals;
      }

      // Input Parameter mapping metadata against those for current BPO Method
      // Definition
      if (!inputParametersMatchBPODefinition(currentMetadataFormalParameters,
        bpoMethodDefinitionFormalParameters)) {

        final InformationalMessage message =
          AdminUtil
            .assembleInformational(
              PROCESSDEFINITIONTOOL.INFO_ID_MAPPED_PARAMETERS_SPECIFIED_NOT_MATCHING_BPO_METHOD,
              fullyQualifiedMethodName);

        validationInformationals.add(message);
      }

    } else {
      // Method has no input parameters
      final InformationalMessage message =
        AdminUtil
          .assembleInformational(
            PROCESSDEFINITIONTOOL.INFO_ID_BPO_METHOD_NO_INPUT_PARAMETERS,
            fullyQualifiedMethodName);

      validationInformationals.add(message);
    }
    return validationInformationals;
  }

  /**
   * This method returns a list of refreshed input metadata parameters taking
   * as a basis the input parameters from the classpath definition of the
   * method.
   *
   * @param metadataFormalParameterMappings
   * Input parameters specified in the metadata.
   *
   * @param classpathFormalParameterMappings
   * Mappings derived from the BPO method found in the systems classpath.
   *
   * @return
   * A new List of input parameters based on the refreshed input parameters
   * found in the classpath.
   */
  public static List<FormalParameter> getRefreshedInputParameters(
    final List<FormalParameter> metadataFormalParameterMappings,
    final List<FormalParameter> classpathFormalParameterMappings) {

    final List<FormalParameter> refreshedInputParameters =
      new ArrayList<>();
    // The result follows the classpath definition. Metadata parameters with no counterpart at the
    // same index are dropped.
    final int wdoParamSize = classpathFormalParameterMappings.size();

    for (int i = 0; i < wdoParamSize; i++) {

      // Get the parameter from the refreshed BPO method definition
      final FormalParameter wdoParameter =
        classpathFormalParameterMappings.get(i);

      // Get the matching parameter based on its index from list of current
      // parameters specified in the metadata
      final FormalParameter existingParameter =
        getFormalParameterFromIndex(metadataFormalParameterMappings,
          wdoParameter.getIndex());

      // An unchanged parameter keeps its existing object, and with it all of its mappings.
      if (wdoParameter.equals(existingParameter)) {
        // The parameters match - keep the existing parameter
        refreshedInputParameters.add(existingParameter);
      } else if (existingParameter != null) {
        // The parameter has changed - resolve the parts that still match
        // the impl
        resolveMatchingParameterParts(existingParameter, wdoParameter);
        refreshedInputParameters.add(wdoParameter);
      } else {
        // New parameters are added without any WDO mappings.
        refreshedInputParameters.add(wdoParameter);
      }
    }

    return refreshedInputParameters;
  }

  /**
   * Determines if the specified field class is the primitive type.
   *
   * @param fieldClass
   * The struct field class.
   *
   * @return
   * <code>true </code> if the specified field class is the primitive type
   * otherwise return <code> false </code>.
   */
  public static boolean isPrimitiveTypeClass(final Class<?> fieldClass) {

    // "Primitive" here also covers String, Date, DateTime and Money. These become base-type
    // parameters, and everything else is modelled as a struct.
    return
      fieldClass.isAssignableFrom(boolean.class) ||
      fieldClass.isAssignableFrom(byte.class) ||
      fieldClass.isAssignableFrom(char.class) ||
      fieldClass.isAssignableFrom(double.class) ||
      fieldClass.isAssignableFrom(float .class) ||
      fieldClass.isAssignableFrom(int.class) ||
      fieldClass.isAssignableFrom(long.class) ||
      fieldClass.isAssignableFrom(short.class) ||
      fieldClass.isAssignableFrom(String.class) ||
      fieldClass.isAssignableFrom(Date.class) ||
      fieldClass.isAssignableFrom(Money.class) ||
      fieldClass.isAssignableFrom(DateTime.class);

  }

  /**
   * Gets the struct parameter for the specified class.
   *
   * @param fieldClass
   * The struct field class.
   *
   * @return
   * The corresponding parameter meta data for the specified field class.
   */
  public static StructParameter getStructParameter(
    final Class<?> fieldClass) {

    return getStructParameter(fieldClass, false);
  }

  /**
   * Gets the struct parameter for the specified class.
   *
   * @param fieldClass
   * The struct field class.
   * @param ignoreLists
   * <code>true</code> if the lists are ignored in struct, otherwise
   * <code>false</code>.
   *
   * @return
   * The corresponding parameter meta data for the specified field class.
   */
  public static StructParameter getStructParameter(final Class<?> fieldClass,
    final boolean ignoreLists) {

    final StructParameter structParameter = new StructParameter();

    structParameter.setType(fieldClass.getName());

    final java.lang.reflect.Field[] fields = fieldClass.getDeclaredFields();
    int numberOfFields = fields.length;
    for (int i = 0; i < numberOfFields; i++) {

      final java.lang.reflect.Field fi = fields[i];
      final String currentFieldName = fields[i].getName();
      // Skip the BPO version number and serial version UID
      if (!fi.isSynthetic()
        && !currentFieldName.equals("versionNo")
        && !currentFieldName.equals("serialVersionUID")
        && !ValueList.class.isAssignableFrom(fields[i].getType())) {

        if (isPrimitiveTypeClass(fields[i].getType())) {
          final Field currentField = new Field();
          currentField.setName(currentFieldName);

          final BaseTypeParameter baseTypeParameter = new BaseTypeParameter();
          baseTypeParameter.setType(
            MappingConstants.getPrimitiveToDomain(fields[i].getType()));

          currentField.setBaseTypeParameter(baseTypeParameter);
          structParameter.addField(currentField);
        } else {
          final Field currentField = new Field();
          currentField.setName(currentFieldName);

          currentField.setStructParameter(
            getStructParameter(fields[i].getType(), ignoreLists));

          structParameter.addField(currentField);
        }
      } else if (ValueList.class.isAssignableFrom(fields[i].getType())
        && !ignoreLists) {

        final Class<?> listItemsClass = BPOMethodUtil.getTypeListClass(
          fields[i]);

        final Field currentField = new Field();
        currentField.setName(currentFieldName);

        currentField.setStructParameter(
          getStructParameter(listItemsClass, ignoreLists));

        structParameter.addField(currentField);
      }
    }
    return structParameter;
  }

  /**
   * Updates WDO mapping against a field in the struct parameter.
   *
   * @param structParameter
   * The complex parameter the field belongs to.
   * @param fieldName
   * The field name in context
   * @param wdoAttribute
   * The WDO attribute for the mapping
   * @param activity
   * The current activity
   * @param isReturnField The boolean flag indicating if the BPO Field name
   * passed in is the return field mapping or not.
   *
   * @throws AppException
   * Any exception generated in processing the request
   */
  public static void updateWDOMappingForField(
    final StructParameter structParameter, final String fieldName,
    final QualifiedWDOAttributeName wdoAttribute, final Activity activity,
    final boolean isReturnField)
    throws AppException {

    // A dotted name is a path through nested structs. For example, "addr.line1" descends into
    // "addr" and then sets "line1".
    if (fieldName.indexOf(".") == -1) {
      // If we have got this far - we are at the last
      // level of nesting (i.e. the base types).
      final Iterator<Field> fieldIter =
        structParameter.getFields().iterator();
      while (fieldIter.hasNext()) {
        final Field currentField = fieldIter.next();
        if (currentField.getName().equals(fieldName)) {
          final BaseTypeParameter baseTypeParameter =
            currentField.getBaseTypeParameter();
          // Do the types match
          if (baseTypeParameter.getType() != null
            && !assignableTypes(
            baseTypeParameter.getType(), wdoAttribute,
            activity.getProcess(), isReturnField)) {

            final AppException are =
              new AppException(
              PROCESSDEFINITIONTOOL.ID_BPO_FIELD_MAPPING_MISMATCH);

            are.arg(wdoAttribute.getWDOName() + "."
              + wdoAttribute.getName());
            are.arg(fieldName);
            throw are;
          }

          final String fullyQualifiedWDOName = wdoAttribute
            .getWDOName() + "."
              + wdoAttribute.getName();
          // An attribute given through a list index may only be mapped inside a loop activity.
          if (WDOUtil.isListWDOIndex(fullyQualifiedWDOName)
            && !LoopActivityValidation.isActivityInLoop(activity)) {

            final AppException are =
              new AppException(
                PROCESSDEFINITIONTOOL.ID_BPO_PARAMETER_MAPPED_TO_INDEX_LIST_ATTRIBUTE_NOT_IN_LOOP);

            are.arg(fullyQualifiedWDOName);
            throw are;
          }
          baseTypeParameter.setWDOAttribute(wdoAttribute);
          currentField.setBaseTypeParameter(baseTypeParameter);
          // Only the first field with the matching name is updated. A name that matches nothing
          // leaves the struct unchanged.
          break;
        }
      }
    } else {
      // This field contains nested items
      final String structName = fieldName.substring(0,
        fieldName.indexOf("."));

      final Iterator<Field> fieldIter =
        structParameter.getFields().iterator();
      StructParameter currentStructParameter = null;
      while (fieldIter.hasNext()) {
        final Field currentField = fieldIter.next();
        if (currentField.getName().equals(structName)) {
          currentStructParameter =
            currentField.getStructParameter();
          final String nextFieldName =
            fieldName.substring(fieldName.indexOf(".") + 1,
              fieldName.length());

          updateWDOMappingForField(currentStructParameter, nextFieldName,
            wdoAttribute, activity, isReturnField);
          break;
        }
      }
    }
  }

  /**
   * Clears WDO mapping against a field in the struct parameter.
   *
   * @param structParameter
   * The complex parameter the field belongs to.
   * @param fieldName
   * The field name in context
   */
  public static void clearWDOMappingForField(
    final StructParameter structParameter, final String fieldName) {

    // The path rules are the same as in updateWDOMappingForField. Only the first matching leaf has
    // its mapping cleared.
    if (fieldName.indexOf(".") == -1) {

      // If we have got this far - we are at the last
      // level of nesting (i.e. the base types).
      final Iterator<Field> fieldIter =
        structParameter.getFields().iterator();

      while (fieldIter.hasNext()) {
        final Field currentField = fieldIter.next();
        if (currentField.getName().equals(fieldName)) {
          final BaseTypeParameter baseTypeParameter =
            currentField.getBaseTypeParameter();

          baseTypeParameter.setWDOAttribute(null);
          currentField.setBaseTypeParameter(baseTypeParameter);
          break;
        }
      }
    } else {
      // This field contains nested items
      final String structName = fieldName.substring(0,
        fieldName.indexOf("."));

      final Iterator<Field> fieldIter =
        structParameter.getFields().iterator();
      StructParameter currentStructParameter = null;
      while (fieldIter.hasNext()) {
        final Field currentField = fieldIter.next();
        if (currentField.getName().equals(structName)) {
          currentStructParameter =
            currentField.getStructParameter();
          final String nextFieldName =
            fieldName.substring(fieldName.indexOf(".") + 1,
              fieldName.length());

          clearWDOMappingForField(currentStructParameter, nextFieldName);
          break;
        }
      }
    }
  }

  /**
   * Deletes the non mapped fields after applying the WDO paths.
   *
   * @param structParameter
   * The complex parameter to have fields deleted
   * @param fieldName
   * The field name in context
   *
   * @return
   * The updated struct parameter
   */
  public static StructParameter deleteWDOMappingForField(
    final StructParameter structParameter, final String fieldName) {

    if (fieldName.indexOf(".") == -1) {
      // If we have got this far - we are at the last
      // level of nesting (i.e. the base types).
      final Iterator<Field> fieldIter =
        structParameter.getFields().iterator();

      boolean fieldRemoved = false;
      // Only the first field with the matching name is removed, and the iterator is not used after
      // the removal.
      while (fieldIter.hasNext() && !fieldRemoved) {
        final Field currentField = fieldIter.next();
        if (currentField.getName().equals(fieldName)) {
          // remove the field from the struct parameter
          structParameter.removeField(currentField);
          fieldRemoved = true;
        }
      }
    } else {
      final String structName = fieldName.substring(0,
        fieldName.indexOf("."));

      // The count is cached but kept in step with removals below. The list shrinks while it is
      // being walked.
      int numberOfFields = structParameter.getFields().size();
      StructParameter currentStructParameter = null;
      for (int i = 0; i < numberOfFields; i++) {

        final Field currentField =
          structParameter.getFields().get(i);
        if (currentField.getName().equals(structName)) {
          currentStructParameter =
            currentField.getStructParameter();
          final String nextFieldName =
            fieldName.substring(fieldName.indexOf(".") + 1,
              fieldName.length());

          deleteWDOMappingForField(currentStructParameter, nextFieldName);
          // A nested struct left with no fields after the recursive delete is removed from its
          // parent. Because each level of the recursion does this, emptiness spreads upward. For
          // example, deleting "a.b.c" when c is the only leaf removes b and then a.
          if (currentStructParameter.getFields().size() == 0) {
            structParameter.removeField(currentField);
            numberOfFields--;
            // The field now in slot i is the one that followed the removed field. Stepping i and
            // the count back means that field is still checked. Without this, the field after each
            // removed struct would be skipped.
            i--;
          }
        }
      }
    }
    return structParameter;
  }

  /**
   * Creates a new BPO output metadata definition mapping to return the
   * specified WDO attribute. The structure is created using the field name
   * parameter, and needs to consist of fields separated by DOTs so that the
   * nodes of the struct can be populated. For each dot separator in the field
   * name a structure will be added to the struct parameter.
   *
   * @param structReturnType
   * The struct that has the fields added to.
   * @param fieldName
   * The name of the new attribute being mapped
   * @param wdoAttribute
   * The WDO attribute the new field is being mapped to
   *
   * @return
   * The updated struct parameter
   *
   * @throws AppException
   * Generic exception thrown
   */
  public static StructParameter createBPOOutputMappingForField(
    final StructParameter structReturnType,
    final String fieldName,
    final QualifiedWDOAttributeName wdoAttribute)
    throws AppException {

    // Each dot adds one struct level. For example, "a.b.c" creates or reuses struct a, then struct
    // b, and then leaf c.
    if (fieldName.indexOf(".") != -1) {
      // If we have got this far - we are at the first level of nesting
      final String structName = fieldName.substring(0,
        fieldName.indexOf("."));

      final String nextFieldName = fieldName.substring(
        fieldName.indexOf(".") + 1,
        fieldName.length());

      Field aggregateStructField = null;
      final List<Field> fieldList = structReturnType.getFields();
      final int fieldListSize = fieldList.size();
      for (int i = 0; i < fieldListSize; i++) {
        final Field field = fieldList.get(i);
        if (field.getName().equals(structName)) {
          aggregateStructField = field;
          break;
        }
      }
      // An existing struct with the same name is reused, so several leaf paths under one prefix
      // share it.
      if (aggregateStructField == null) {
        aggregateStructField = new Field();
        aggregateStructField.setName(structName);
        aggregateStructField.setStructParameter(new StructParameter());
        structReturnType.addField(aggregateStructField);
      }

      aggregateStructField.setStructParameter(
        createBPOOutputMappingForField(
          aggregateStructField.getStructParameter(),
          nextFieldName, wdoAttribute));
    } else {

      final Field currentField = new Field();
      currentField.setName(fieldName);
      // A new leaf whose name is already present at this level is rejected rather than replaced.
      // The check relies on Field.equals.
      if (structReturnType.getFields().contains(currentField)) {
        // Fields must be unique within an aggregate type when any new fields
        // are being created
        final AppException ae = new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_BPO_OUTPUT_MAPPING_FIELD_ALREADY_MAPPED);
        ae.arg(fieldName);

        throw ae;
      }
      // The new leaf has only a WDO attribute and no type. Readers later resolve the type from the
      // BPO method's return struct.
      final BaseTypeParameter baseTypeParameter = new BaseTypeParameter();
      baseTypeParameter.setWDOAttribute(wdoAttribute);
      currentField.setBaseTypeParameter(baseTypeParameter);
      structReturnType.addField(currentField);
    }
    return structReturnType;
  }

  /**
   * Gets the automatic activity BPO mapping. This will automatically map the
   * input and output attributes.
   *
   * @param interfaceName
   * The BPO interface
   * @param methodName
   * The BPO method
   * @param parameterTypeNames
   * The types of the parameters accepted by the implementation method
   *
   * @return
   * The object criteria for an automatic mapping
   *
   * @throws AppException
   * Generic exception thrown
   * @throws InformationalException
   * The informational thrown
   */
  public static BPOMapping getAutomaticActivityFunctionMappings(
    final String interfaceName, final String methodName,
    final String parameterTypeNames)
    throws AppException, InformationalException {

    final BPOMapping mapping = new BPOMapping();
    mapping.setInterfaceName(interfaceName);
    mapping.setMethodName(methodName);
    String fullyQualfiedMethodName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName, methodName);
    final WorkflowBPOMethod bizMethod = WorkflowBPOMethod.get(
      fullyQualfiedMethodName, parameterTypeNames);
    final java.lang.reflect.Method method = bizMethod.getImplementationMethod();
    final Class<?>[] parameterTypes = method.getParameterTypes();
    final List<FormalParameter> formalParameterList =
      getParameterDetails(parameterTypes);
    mapping.setFormalParameters(formalParameterList);

    final ReturnValue returnParameter =
      getReturnParameter(method.getReturnType());
    // Void methods get no return value.
    if (returnParameter != null) {
      mapping.setReturnValue(returnParameter);
    }
    return mapping;
  }

  /**
   * This method returns the function mappings for the specified deadline
   * handler.
   *
   * @param interfaceName
   * The name of the BPO where the required method exists.
   * @param methodName
   * The name of the BPO method.
   * @param parameterTypeNames
   * The types of the parameters accepted by the implementation method
   *
   * @return DeadlineHandlerMappings.
   *
   * @throws AppException
   * Thrown either if parsing of the object fails or nothing was parsed.
   * @throws InformationalException
   * Informational information found when parsing the object
   */
  public static DeadlineHandler getDeadlineHandlerFunctionMappings(
    final String interfaceName, final String methodName,
    final String parameterTypeNames)
    throws AppException, InformationalException {

    final DeadlineHandler deadlineHandler = new DeadlineHandler();

    // Get the fully qualified name for the specified method.
    String fullyQualifiedMethodName = interfaceName + "."
      + methodName;

    deadlineHandler.setInterfaceName(interfaceName);
    deadlineHandler.setMethodName(methodName);

    deadlineHandler.setFormalParameters(getFormalParameterDetailsForBPOMethod(
      fullyQualifiedMethodName, parameterTypeNames));

    return deadlineHandler;
  }

  /**
   * This method returns a list of formal parameters used for the method
   * mappings for an allocation strategy.
   *
   * @param interfaceName
   * The fully qualified name of the BPO interface class
   * @param methodName
   * The name of the method to be called
   * @param parameterTypeNames
   * The types of the parameters accepted by the implementation method
   *
   * @return FunctionMappings containing the formal parameters generated from
   * the method.
   */
  public static FunctionMappings getAllocationStrategyFunctionMappings(
    final String interfaceName, final String methodName,
    final String parameterTypeNames) {

    final FunctionMappings functionMappings = new FunctionMappings();

    final String fullyQualifiedMethodName =
      BPOMethodUtil.getFullyQualifiedBPOMethodName(interfaceName, methodName);

    functionMappings.setFormalParameters(
      getFormalParameterDetailsForBPOMethod(fullyQualifiedMethodName,
        parameterTypeNames));

    return functionMappings;
  }

  /**
   * Resolves the specified parameter (exposed field name) to corresponding BPO
   * attribute (generic name) within a BPO method parameter.
   *
   * @param structParameter
   * The BPO method parameter.
   * @param fieldName
   * The exposed field name.
   *
   * @return
   * The corresponding BPO attribute for the specified exposed field name
   * of a BPO method parameter.
   *
   */
  public static BaseTypeParameter resolveField(
    final StructParameter structParameter, final String fieldName) {

    BaseTypeParameter baseTypeParameter = null;
    // The path rules are the same as in updateWDOMappingForField. A path that matches nothing
    // gives null.
    if (fieldName.indexOf(".") != -1) {
      // This field contains nested items
      final String structName = fieldName.substring(0,
        fieldName.indexOf("."));

      final Iterator<Field> fieldIter =
        structParameter.getFields().iterator();
      StructParameter currentStructParameter = null;
      while (fieldIter.hasNext()) {
        final Field currentField = fieldIter.next();
        if (currentField.getName().equals(structName)) {
          currentStructParameter = currentField.getStructParameter();
          final String nextFieldName =
            fieldName.substring(fieldName.indexOf(".") + 1,
              fieldName.length());

          baseTypeParameter =
            resolveField(currentStructParameter, nextFieldName);
          break;
        }
      }
    } else {
      // Base type field at the last level of nesting
      final Iterator<Field> fieldIter =
        structParameter.getFields().iterator();
      while (fieldIter.hasNext()) {
        final Field currentField = fieldIter.next();
        if (currentField.getName().equals(fieldName)) {
          baseTypeParameter = currentField.getBaseTypeParameter();
          break;
        }
      }
    }
    return baseTypeParameter;
  }

  /**
   * Gets the field from the field struct array resolved via a BPO
   * implementation.
   *
   * @param fields
   * The list of fields for the struct
   * @param requiredField
   * The field in question
   *
   * @return
   * The field resolved via the BPO method, null is this field has not been
   * found
   */
  public static Field getFormalParameterField(final List<Field> fields,
    final Field requiredField) {

    final int numberOfFields = fields.size();
    final String requiredFieldName = requiredField.getName();
    for (int i = 0; i < numberOfFields; i++) {
      final Field currentField = fields.get(i);
      // Fields are matched by name only, and the first match wins.
      if (currentField.getName().equals(requiredFieldName)) {
        return currentField;
      }
    }
    return null;
  }

  /**
   * Gets the formal parameter from the specified index.
   *
   * @param formalParameters
   * The list of the formal parameters to search
   * @param parameterIndex
   * The index of the parameter to find
   *
   * @return
   * The formal parameter resolved via the BPO method, null is this field has
   * not been found
   */
  public static FormalParameter getFormalParameterFromIndex(
    final List<FormalParameter> formalParameters, final int parameterIndex) {

    if (formalParameters == null) {
      return null;
    }

    final int formalParameterSize = formalParameters.size();
    for (int i = 0; i < formalParameterSize; i++) {
      final FormalParameter formalParameter = formalParameters.get(i);
      // This matches the stored index, not the list position. It returns null for a null list or
      // for no match.
      if (formalParameter.getIndex() == parameterIndex) {
        return formalParameter;
      }
    }
    return null;
  }

  /**
   * This method determines if 2 classes are of assignable data types.
   *
   * @param operandLHSClass
   * The Class for the LHS operand
   * @param operandRHSClass
   * The Class for the RHS operand
   *
   * @return
   * <code>true</code> if the 2 types are of assignable javatypes otherwise
   * <code>false</code>.
   */
  public static boolean assignableDataTypes(final Class<?> operandLHSClass,
    final Class<?> operandRHSClass) {

    // If either of the operands are invalid fields.
    if (operandLHSClass == null || operandRHSClass == null) {
      return false;
    }

    // Reference-assignable classes match directly. The branches below add the numeric widening
    // that isAssignableFrom does not give for primitives.
    if (operandLHSClass.isAssignableFrom(operandRHSClass)) {
      return true;
    } else if (operandLHSClass
      .isAssignableFrom(long.class)
      && (operandRHSClass.isAssignableFrom(long.class)
        || operandRHSClass.isAssignableFrom(int.class)
        || operandRHSClass.isAssignableFrom(short.class)
        || operandRHSClass.isAssignableFrom(byte.class))) {
      return true;
    } else if (operandLHSClass
      .isAssignableFrom(int.class)
      && (operandRHSClass.isAssignableFrom(int.class)
        || operandRHSClass.isAssignableFrom(short.class)
        || operandRHSClass.isAssignableFrom(byte.class))) {
      return true;
    } else if (operandLHSClass
      .isAssignableFrom(short.class)
      && (operandRHSClass.isAssignableFrom(short.class)
        || operandRHSClass.isAssignableFrom(byte.class))) {
      return true;
    } else if (operandLHSClass
      .isAssignableFrom(double.class)
      && (operandRHSClass.isAssignableFrom(double.class)
        || operandRHSClass.isAssignableFrom(float.class))) {
      return true;
    } else {
      // Any other pair is rejected, including char and mixes of integral and floating-point types.
      return false;
    }
  }

  /**
   * This method determines if 2 classes are of comparable data types.
   *
   * @param operandLHSClass
   * The Class for the LHS operand
   * @param operandRHSClass
   * The Class for the RHS operand
   * @param comparisonOperator
   * The comparison operator that the field operands will be compared with.
   *
   * @return
   * <code>true</code> if the 2 types are of comparable javatypes otherwise
   * <code>false</code>.
   */
  public static boolean comparableDataTypes(final Class<?> operandLHSClass,
    final Class<?> operandRHSClass, final String comparisonOperator) {

    // If either of the operands are invalid fields.
    if (operandLHSClass == null || operandRHSClass == null) {
      return false;
    }

    if (operandLHSClass.isAssignableFrom(operandRHSClass)) {
      // Booleans may only be compared for equality. For example, "flag == true" is allowed and
      // "flag < true" is not.
      if (operandLHSClass.isAssignableFrom(boolean.class)) {
        // If the javatype is boolean allow expressions such as
        // variable == true and variable != false.
        if (comparisonOperator.equals("==") || comparisonOperator.equals("!=")) {
          return true;
        } else {
          return false;
        }
      }
      return true;
    } else if ((operandLHSClass.isAssignableFrom(long.class)
        || operandLHSClass.isAssignableFrom(int.class)
        || operandLHSClass.isAssignableFrom(short.class)
        || operandLHSClass.isAssignableFrom(byte.class))
      && (operandRHSClass.isAssignableFrom(long.class)
        || operandRHSClass.isAssignableFrom(int.class)
        || operandRHSClass.isAssignableFrom(short.class)
        || operandRHSClass.isAssignableFrom(byte.class))) {

      return true;
    } else if ((operandLHSClass.isAssignableFrom(double.class)
      || operandLHSClass.isAssignableFrom(float.class))
      && (operandRHSClass.isAssignableFrom(double.class)
        || operandRHSClass.isAssignableFrom(float.class))) {

      return true;
    } else {
      return false;
    }
  }

  /**
   * This method will return the list of parameter mapping details for the
   * Activities automatic mapping.
   *
   * @param activity
   * The activity being mapped
   * @param fullyQualifiedMethodName
   * The fully qualified method name
   * @param parameterTypeNames
   * The parameter types names
   * @param metadataFormalParameters
   * The parameter mappings as held in the metadata.
   * @param classpathFormalParameters
   * The parameter mappings derived form the method name. This could differ to
   * those held in the metadata if for example the interface has been modified.
   * The array of parameters will always be expanded if required to meet the
   * required mappings.
   *
   * @return
   * A list of parameter mappings details
   */
  public static List<BPOMethodMappingDetails>
    getParameterMappingDetails(
      final Activity activity,
      final String fullyQualifiedMethodName,
      final String parameterTypeNames,
      final List<FormalParameter> metadataFormalParameters,
      final List<FormalParameter> classpathFormalParameters) {

    final List<BPOMethodMappingDetails> parameterMappingDetails =
      new ArrayList<>();

    // A null metadata list gives an empty result rather than an error.
    if (metadataFormalParameters == null) {
      // For automatic allocation strategy there will be no formal parameters for
      // the BPO method.
      return parameterMappingDetails;
    }

    final boolean activityInLoop = LoopActivityValidation
      .isActivityInLoop(activity);
    // Iterate over the BPO parameter mappings from the metadata
    final int numberOfFormalParameters = metadataFormalParameters.size();
    for (int i = 0; i < numberOfFormalParameters; i++) {
      final FormalParameter formalParameter = metadataFormalParameters.get(i);

      // Parameter names are resolved for each parameter by reading bytecode.
      String parameterName = getFormalParameterName(fullyQualifiedMethodName,
        formalParameter.getIndex(), parameterTypeNames);
      if (formalParameter.getBaseTypeParameter() != null) {

        final BaseTypeParameter baseTypeParameter =
          formalParameter.getBaseTypeParameter();

        final BPOMethodMappingDetails bpoMethodMappingDetails =
          new BPOMethodMappingDetails();
        // Each mapping starts invalid and becomes valid only when the checks below pass.
        bpoMethodMappingDetails.valid = "false";
        bpoMethodMappingDetails.parameterName = parameterName;
        bpoMethodMappingDetails.parameterIndex = formalParameter.getIndex();
        bpoMethodMappingDetails.fieldName = "";
        bpoMethodMappingDetails.fieldType = baseTypeParameter.getType();
        final QualifiedWDOAttributeName wdoAttribute =
          baseTypeParameter.getWDOAttribute();
        if (wdoAttribute != null) {
          bpoMethodMappingDetails.workflowDataObjectMapping =
            wdoAttribute.getWDOName() + "." + wdoAttribute.getName();

          // Metadata and classpath parameters are paired by list position here. A metadata
          // parameter with no classpath counterpart stays invalid.
          if (i < classpathFormalParameters.size()) {
            final FormalParameter bpoParameter = classpathFormalParameters.get(
              i);

            final BaseTypeParameter baseBPOParameter = bpoParameter
              .getBaseTypeParameter();

            if (baseBPOParameter != null
              // False as this is not a return mapping (input);
              && assignableTypes(baseBPOParameter.getType(), wdoAttribute,
                activity.getProcess(), false)) {
              // Context_Task may only be mapped from manual, decision or parallel activities.
              if (!wdoAttribute.getWDOName().equals(
                "Context_Task")
                || activity instanceof ManualActivity
                || activity instanceof DecisionActivity
                || activity instanceof ParallelActivity) {

                bpoMethodMappingDetails.valid = "true";

                final String fullyQualifiedWDOAttribute = wdoAttribute
                  .getWDOName()
                  + "." + wdoAttribute.getName();

                // check: if the mapping is list WDO mapping then its need to be within loop
                if (WDOUtil.isListWDOIndex(fullyQualifiedWDOAttribute)) {

                  if (!activityInLoop) {
                    bpoMethodMappingDetails.valid = "false";
                  } else {
                    final String indexWDOAttribute =
                      WDOUtil.getIndexFromListWDOName(fullyQualifiedWDOAttribute);

                    if (!WDOUtil.isLoopWDOAttribute(indexWDOAttribute)) {
                      bpoMethodMappingDetails.valid = "false";
                    }
                  }
                }

                // mapping to parallel list WDO is allowed only to parallel activity
                if (WDOUtil.isParallelActivityListWDOIndex(
                  wdoAttribute.toString())) {

                  if (!WDOUtil.isParallelActivityListWDOMappingValid(activity,
                    wdoAttribute.getWDOName())) {
                    bpoMethodMappingDetails.valid = "false";
                  }
                }

                // Parallel WDOs may only feed parallel activities.
                if (WDOUtil.isParallelWDO(wdoAttribute.getWDOName())) {
                  final boolean isParallelActivity = ActivityUtil
                    .isParallelActivity(activity);

                  if (!isParallelActivity) {
                    bpoMethodMappingDetails.valid = "false";
                  }
                }

              }

              // check: if loop wdo then activity should be within loop activity
              if (wdoAttribute.getWDOName().equals(
                "Context_Loop")
                && !activityInLoop) {
                bpoMethodMappingDetails.valid = "false";
              }
            }

            // mapping to list WDO is not permitted
            if (WDOUtil.isListWDO(activity.getProcess(),
              wdoAttribute.getWDOName())) {

              bpoMethodMappingDetails.valid = "false";
            }
          }
        } else {
          // An unmapped base parameter has an empty mapping and keeps valid = "false".
          bpoMethodMappingDetails.workflowDataObjectMapping =
            "";
        }

        parameterMappingDetails.add(bpoMethodMappingDetails);
      } else {

        // This is a struct parameter - iterate over its sub structs to
        // retrieve the Base Type Parameters in order to construct the
        // WDO attribute name.
        final StructParameter structParameter =
          formalParameter.getStructParameter();

        // Get the corresponding param struct if found
        StructParameter bpoMethodStructParameter = null;

        if (i < classpathFormalParameters.size()) {
          final FormalParameter bpoParameter = classpathFormalParameters.get(i);
          bpoMethodStructParameter = bpoParameter.getStructParameter();
        }

        final List<BPOMethodMappingDetails> bpoMappingKey =
          getAllMappingDetailsForStruct(structParameter,
            bpoMethodStructParameter, parameterName, "",
            activity, activityInLoop);
        final int numberOfFields = bpoMappingKey.size();
        for (int j = 0; j < numberOfFields; j++) {
          final BPOMethodMappingDetails currentMappingDetails = bpoMappingKey
            .get(j);

          // Only mappings already judged valid are checked again for list compatibility. Invalid
          // ones stay invalid.
          if (currentMappingDetails.valid.equals("true")) {

            currentMappingDetails.valid =
              isInputListFieldMappingCompatibleWithWDOMapping(
                activity.getProcess(), currentMappingDetails,
                parameterTypeNames, formalParameter.getIndex());
          }
          // Struct leaf details get the parameter's stored index, not the loop position.
          currentMappingDetails.parameterIndex = formalParameter.getIndex();
          parameterMappingDetails.add(currentMappingDetails);
        }
      }
    }
    return parameterMappingDetails;
  }

  /**
   * This method returns a list of mapping details found in the structure.
   *
   * @param existingStructParameter
   * The structure to parse,as found in the parameter mappings metadata.
   * @param bpoMethodStructParameter
   * The corresponding struct paramter found in the classpath
   * @param parameterName
   * The name of the parameter being parsed
   * @param fieldName
   * The name of the field being parsed.
   * @param activity
   * The activity being mapped
   * @param activityInLoop
   * True if the activity is in loop otherwise false
   *
   * @return
   * List of BPOmappings for this struct parameter
   */
  public static List<BPOMethodMappingDetails>
    getAllMappingDetailsForStruct(
      final StructParameter existingStructParameter,
      final StructParameter bpoMethodStructParameter,
      final String parameterName, final String fieldName,
      final Activity activity, final boolean activityInLoop) {

    final List<BPOMethodMappingDetails> bpoMappingDetailsList =
      new ArrayList<>();
    final List<Field> fields = existingStructParameter.getFields();
    List<Field> bpoMethodFields = new ArrayList<>();

    if (bpoMethodStructParameter != null) {
      // Populate the list of fields for its corresponding input parameter
      // specified in the method definition.
      bpoMethodFields = bpoMethodStructParameter.getFields();
    }
    final int numberOfFields = fields.size();

    for (int j = 0; j < numberOfFields; j++) {

      final Field currentField = fields.get(j);
      if (currentField.getBaseTypeParameter() != null) {
        // The parent field name is written onto the metadata field as a side effect of building
        // the details.
        currentField.setParentField(fieldName);
        final BPOMethodMappingDetails bpoMethodMappingDetails =
          new BPOMethodMappingDetails();

        final BaseTypeParameter baseTypeParameter =
          currentField.getBaseTypeParameter();
        bpoMethodMappingDetails.parameterName = parameterName;
        bpoMethodMappingDetails.valid = "false";
        // fieldName carries the dotted prefix built by the recursion. For example, "addr." plus
        // "line1" gives "addr.line1".
        bpoMethodMappingDetails.fieldName =
          fieldName + currentField.getName();
        final QualifiedWDOAttributeName wdoAttribute = baseTypeParameter
          .getWDOAttribute();
        // A typed leaf is an input mapping. The type check uses the classpath field's type, not
        // the metadata type.
        if (baseTypeParameter.getType() != null) {
          bpoMethodMappingDetails.fieldType = baseTypeParameter.getType();
          if (wdoAttribute != null) {
            // Determine if the field is also specified in the corresponding
            // parameter's method definition.

            // Default the field to not have a BPO method mapping
            // It is valid for the BPO method definition to have been changed
            // to remove the input parameter.
            final Field bpoMethodField = getFormalParameterField(
              bpoMethodFields, currentField);

            BaseTypeParameter bpoMethodBaseTypeParameter = null;
            if (bpoMethodField != null) {
              bpoMethodBaseTypeParameter = bpoMethodField
                .getBaseTypeParameter();
            }

            // False as this is not a return mapping (input).
            if (bpoMethodBaseTypeParameter != null
              && assignableTypes(bpoMethodBaseTypeParameter.getType(),
                wdoAttribute, activity.getProcess(), false)) {

              if (!wdoAttribute.getWDOName().equals(
                "Context_Task")
                || activity instanceof ManualActivity
                || activity instanceof DecisionActivity
                || activity instanceof ParallelActivity) {

                bpoMethodMappingDetails.valid = "true";

                final String fullyQualifiedWDOAttribute = wdoAttribute
                  .getWDOName() + "." + wdoAttribute.getName();

                // Checking for loops
                if (WDOUtil.isListWDOIndex(fullyQualifiedWDOAttribute)) {

                  if (!activityInLoop) {
                    bpoMethodMappingDetails.valid = "false";
                  } else {
                    final String indexWDOAttribute =
                      WDOUtil.getIndexFromListWDOName(fullyQualifiedWDOAttribute);

                    if (!WDOUtil.isLoopWDOAttribute(indexWDOAttribute)) {
                      bpoMethodMappingDetails.valid = "false";
                    }
                  }
                }

                // Checking for parallel activity list WDO
                if (WDOUtil.isParallelActivityListWDOIndex(
                  wdoAttribute.toString())) {

                  if (!WDOUtil.isParallelActivityListWDOMappingValid(activity,
                    wdoAttribute.getWDOName())) {
                    bpoMethodMappingDetails.valid = "false";
                  }
                }

                if (WDOUtil.isParallelWDO(wdoAttribute.getWDOName())) {
                  final boolean isParallelActivity = ActivityUtil
                    .isParallelActivity(activity);

                  if (!isParallelActivity) {
                    bpoMethodMappingDetails.valid = "false";
                  }
                }
              }

              if (wdoAttribute.getWDOName().equals(
                "Context_Loop")
                && !activityInLoop) {
                bpoMethodMappingDetails.valid = "false";
              }
            }

            bpoMethodMappingDetails.workflowDataObjectMapping =
              wdoAttribute.getWDOName() + "." + wdoAttribute.getName();
          } else {
            bpoMethodMappingDetails.workflowDataObjectMapping =
              "";
            // A typed leaf with no mapping is reported with valid "" rather than "false".
            bpoMethodMappingDetails.valid = "";
          }
        } else {

          // Need to get the type of the field for the corresponding BPO method
          // parameter.
          bpoMethodMappingDetails.fieldType =
            getFieldType(bpoMethodStructParameter, currentField);

          bpoMethodMappingDetails.workflowDataObjectMapping =
            wdoAttribute.getWDOName() + "." + wdoAttribute.getName();
          // True since this is a return field
          if (assignableTypes(bpoMethodMappingDetails.fieldType,
            wdoAttribute, activity.getProcess(), true)

            // check: mapping to the constant parameter is not valid, hence mark it as valid = false
            && !WDOUtil.isConstantWDOAttribute(activity.getProcess(),
              wdoAttribute)) {
            // mapping to list WDO is not valid
            if (!WDOUtil.isListWDOIndex(wdoAttribute.getWDOName())

              // mapping to parallel list WDO is not valid
              && !WDOUtil.isParallelActivityListWDOIndex(
                wdoAttribute.getWDOName())) {

              bpoMethodMappingDetails.valid = "true";
            }
          }
        }
        bpoMappingDetailsList.add(bpoMethodMappingDetails);
      } else {

        // Need to get the matching BPO field corresponding to the
        // mapping specified in the metadata for this PD in order to resolve
        // and then treat changes made to the classpath BPO class.
        final StructParameter currentStructParameter =
          currentField.getStructParameter();

        StructParameter currentBpoMethodStructParameter = null;

        final Field bpoMethodField = getFormalParameterField(bpoMethodFields,
          currentField);
        if (bpoMethodField != null) {
          currentBpoMethodStructParameter = bpoMethodField.getStructParameter();
        }

        // Nested structs pass their own name, with a trailing dot, as the prefix for their leaves.
        final String currentFieldName =
          fieldName + currentField.getName() + ".";
        bpoMappingDetailsList.addAll(getAllMappingDetailsForStruct(
          currentStructParameter, currentBpoMethodStructParameter,
          parameterName, currentFieldName, activity, activityInLoop));
      }
    }
    return bpoMappingDetailsList;
  }

  /**
   * Gets the input BPO method mapping details against the specified parameter.
   * @param processDefinition The process definition
   * @param parameterIndex The index of the parameter
   * @param fieldName The field name in context
   * @param interfaceName The BPO interface
   * @param methodName The BPO method
   * @param formalParameters The list of formal parameters for the BPO method
   *
   * @return The bpo attribute details for the specified parameter index.
   */
  public static WorkflowDataObjectAttributeIDDetails getInputParameterWDOMapping(
    final ProcessDefinition processDefinition, final int parameterIndex,
    final String fieldName, final String interfaceName, final String methodName,
    final List<FormalParameter> formalParameters) {

    final WorkflowDataObjectAttributeIDDetails workflowDataObjectAttributeIDDetails =
      new WorkflowDataObjectAttributeIDDetails();
    final String parameterTypeNames = BPOMethodUtil
      .getParameterTypeNamesFromMetadataMappings(formalParameters);
    final String bpoMethodName = BPOMethodUtil.getFullyQualifiedBPOMethodName(
      interfaceName, methodName);

    final FormalParameter formalParameter = getFormalParameterFromIndex(
      formalParameters,
      parameterIndex);

    // Base type parameters indicate top level parameterIndex
    if (formalParameter.getBaseTypeParameter() != null) {
      final BaseTypeParameter baseParameter = formalParameter
        .getBaseTypeParameter();
      final QualifiedWDOAttributeName wdoAttribute = baseParameter
        .getWDOAttribute();
      if (wdoAttribute != null) {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "."
            + wdoAttribute.getName();
        // check: if the WDO is list WDO then add "(List)" prefix to WDO name
        if (WDOUtil.isListWDO(processDefinition, wdoAttribute.getWDOName())) {
          workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
            WDOUtil.addListWDOPrefixToWDOName(
              workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID);
        }
      } else {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          "";
      }
      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeMapping =
        getFormalParameterName(bpoMethodName, parameterIndex, parameterTypeNames);
      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeType =
        baseParameter.getType();
    } else {
      final StructParameter structParameter = formalParameter
        .getStructParameter();
      final BaseTypeParameter nextBaseParameter = resolveField(structParameter,
        fieldName);

      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeType =
        nextBaseParameter.getType();
      final QualifiedWDOAttributeName wdoAttribute = nextBaseParameter
        .getWDOAttribute();
      if (wdoAttribute != null) {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          wdoAttribute.getWDOName() + "." + wdoAttribute.getName();
        // check: if the WDO is list WDO then add "(List)" prefix to WDO name
        if (WDOUtil.isListWDO(processDefinition, wdoAttribute.getWDOName())) {
          workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
            WDOUtil.addListWDOPrefixToWDOName(
              workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID);
        }
      } else {
        workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeID =
          "";
      }

      // For struct parameters, the reported name is the parameter name followed by the field path,
      // for example "details.addr.line1".
      workflowDataObjectAttributeIDDetails.workflowDataObjectAttributeMapping =
        getFormalParameterName(bpoMethodName, parameterIndex, parameterTypeNames)
          + "." + fieldName;
    }
    return workflowDataObjectAttributeIDDetails;
  }

  /**
   * Updates a mapping between the field and the WDO attribute
   * @param fullyQualifiedWDOName The short WDO Name
   * @param parameterIndex The index of the parameter
   * @param fieldName The field name
   * @param activity The activity
   * @param formalParameters The formal parameters for the BPO method
   *
   * @throws AppException
   * Generic exception thrown
   */
  public static void updateInputWDOMapping(final String fullyQualifiedWDOName,
    final int parameterIndex, final String fieldName, final Activity activity,
    final List<FormalParameter> formalParameters)
    throws AppException {

    final FormalParameter requiredParameter = getFormalParameterFromIndex(
      formalParameters,
      parameterIndex);

    // Base type parameters indicate top level parameterIndex
    if (requiredParameter.getBaseTypeParameter() != null) {
      final BaseTypeParameter baseParameter = requiredParameter
        .getBaseTypeParameter();

      final QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
        fullyQualifiedWDOName);
      if (!assignableTypes(baseParameter.getType(), wdoAttribute,
        activity.getProcess(),
        // False as this not a return field
        false)) {
        // A non-empty field name selects the field-level mismatch message. Otherwise the whole
        // parameter is reported.
        if (fieldName.length() > 0) {
          final AppException are = new AppException(
            PROCESSDEFINITIONTOOL.ID_BPO_FIELD_MAPPING_MISMATCH);
          are.arg(wdoAttribute.getWDOName() + "."
            + wdoAttribute.getName());
          are.arg(fieldName);
          throw are;
        } else {
          final AppException are = new AppException(
            PROCESSDEFINITIONTOOL.ID_BPO_PARAMETER_MAPPING_MISMATCH);
          are.arg(wdoAttribute.getWDOName() + "."
            + wdoAttribute.getName());
          throw are;
        }
      }

      if (WDOUtil.isListWDOIndex(fullyQualifiedWDOName)
        && !LoopActivityValidation.isActivityInLoop(activity)) {

        final AppException are =
          new AppException(
            PROCESSDEFINITIONTOOL.ID_BPO_PARAMETER_MAPPED_TO_INDEX_LIST_ATTRIBUTE_NOT_IN_LOOP);

        are.arg(fullyQualifiedWDOName);
        throw are;
      }
      baseParameter.setWDOAttribute(wdoAttribute);
    } else {

      final StructParameter structParameter = requiredParameter
        .getStructParameter();
      // For struct parameters, an empty or null WDO name clears the field's mapping instead of
      // setting it.
      if (StringUtil.isNullOrEmpty(fullyQualifiedWDOName)) {
        clearWDOMappingForField(structParameter, fieldName);
      } else {
        final QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
          fullyQualifiedWDOName);
        updateWDOMappingForField(structParameter, fieldName, wdoAttribute,
          activity,
          // False as this not a return field
          false);
      }
    }
  }

  /**
   * Returns a class object which represents the parameter type for the
   * specified parameter name.
   *
   * @param parameterTypeName
   * The fully-qualified name of the required parameter type.
   *
   * @return
   * The Class object for the specified parameter type.
   */
  public static Class<?> getParameterTypeClassForName(
    final String parameterTypeName) {

    Class<?> parameterTypeClass = null;

    // Get class corresponding to the primitive type name
    parameterTypeClass =
      MappingConstants.getPrimitiveTypeNameToClass(parameterTypeName);
    if (parameterTypeClass == null) {

      try {
        parameterTypeClass = Class.forName(parameterTypeName);

      } catch (final NoClassDefFoundError ncdfe) {
        final AppException ae =
          new AppException(
            WORKFLOW.ID_PARAMETER_TYPE_CLASS_NAME_NOT_VALID,
            ncdfe);
        ae.arg(parameterTypeName);
        throw new AppRuntimeException(ae);

      } catch (final ClassNotFoundException cnfe) {

        final AppException ae = new AppException(
          WORKFLOW.ID_PARAMETER_TYPE_CLASS_WITH_SPECIFIED_NAME_NOT_FOUND,
          cnfe);

        throw new AppRuntimeException(ae);
      }
    }
    return parameterTypeClass;
  }

  /**
   * This method retrieves the attribute field values from a list struct
   * object. The field name which can be nested could belong to the struct
   * object items if the struct object is a List struct object or even to
   * struct objects that belong to the list struct object.
   *
   * @param struct
   * This is either a reference to a struct object or a list struct object.
   * @param fieldName
   * The fieldName could be simply the attribute name belonging to struct
   * object items within the list or could also be of the form
   * [SIC]employerAddress.subStruct1.fieldName[/SIC]. This is relative only to
   * the items of the specified list.
   *
   * @return  The value for the attribute of list struct items.
   *
   */
  public static List<Object> getFieldValuesFromListStruct(
    final Object struct, final String fieldName) {

    java.lang.reflect.Field currentfield = null;
    Object value = null;
    final List<Object> result = new ArrayList<>();

    // Reach the end of the given list attribute ID i.e fieldName
    if (fieldName.indexOf(".") == -1) {
      try {

        // The object must be a ValueList. Any other type, like any reflection failure, is wrapped
        // in an AppRuntimeException.
        final ValueList<?> items = (ValueList<?>) struct;
        final int numberOfItems = items.size();

        // Iterate the list of struct items
        for (int i = 0; i < numberOfItems; i++) {

          final Object listItem = items.get(i);
          // Only public fields are reached, because getField searches public fields.
          currentfield = listItem.getClass().getField(fieldName);
          // Get the value for the field
          value = currentfield.get(listItem);
          result.add(value);
        }
        return result;

      } catch (final Exception e) {
        final AppException ae = new AppException(
          WORKFLOW.RUN_ID_WDO_ERROR_GETTING_FIELD_DATA_FROM_STRUCT,
          e);
        ae.arg(fieldName);
        throw new AppRuntimeException(ae);
      }
    }

    final String nextObjectNameToProcess = fieldName.substring(0, fieldName
      .indexOf("."));
    try {

      // Each dot steps into one public field of the current object until the list itself is
      // reached.
      currentfield = struct.getClass().getField(nextObjectNameToProcess);
      value = currentfield.get(struct);

    } catch (final Exception e) {

      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_WDO_ERROR_GETTING_FIELD_DATA_FROM_STRUCT,
        e);
      ae.arg(fieldName);
      throw new AppRuntimeException(ae);
    }

    final String nextFieldNameToProcess = fieldName.substring(fieldName
      .indexOf(".") + 1);

    // recursively parse the struct object to get the values for the exposed field
    return getFieldValuesFromListStruct(value, nextFieldNameToProcess);
  }

  /**
   * This method returns a fully-qualified struct field name.
   *
   * @param structName
   * The name of the struct.
   * @param fieldName
   * The name of the field which could be simply the attribute name or in the
   * form "employerAddress.subStruct1.fieldName".
   *
   * @return
   * A String representation of the full field name which is relative to the
   * object being handled.
   */
  public static String getFullyQualifiedStructFieldName(
    final String structName, final String fieldName) {

    final StringBuffer fullyQualifiedStructFieldName = new StringBuffer();

    // Checks whether the field under consideration is a list
    if (isListStructField(structName, fieldName)) {
      fullyQualifiedStructFieldName
        .append("(List)");
    }

    fullyQualifiedStructFieldName.append(structName);
    fullyQualifiedStructFieldName.append(".");
    fullyQualifiedStructFieldName.append(fieldName);

    return fullyQualifiedStructFieldName.toString();
  }

  /**
   * This method determines if a field is a list object by parsing the field
   * name relative to the struct to which it belongs. The field name could or
   * not be fully qualified in terms of the object that it needs to reach.
   *
   * @param structName
   * The type of the BPO struct.
   * @param fieldName
   * The name of the field whose property needs to be checked.
   *
   * @return
   * <code>true </code> if it is a list field otherwise return <code> false
   * </code>.
   */
  public static boolean isListStructField(final String structName,
    final String fieldName) {

    Class<?> structClass = null;
    Class<?> newStructClass = null;

    try {
      // An unknown class is treated as not a list rather than as an error.
      structClass = Class.forName(structName);
    } catch (final ClassNotFoundException cnfe) {

      return false;
    }

    // A list found at any level of the path makes the whole field a list field.
    if (ValueList.class.isAssignableFrom(structClass)) {

      return true;
    }

    // Descend into the nested field
    if (fieldName.indexOf(".") != -1) {

      final String fieldNameToCheck = fieldName.substring(0, fieldName
        .indexOf("."));

      try {
        // A missing field on the path means "not a list".
        newStructClass = structClass.getField(fieldNameToCheck).getType();
      } catch (final NoSuchFieldException nsfe) {

        return false;
      }

      final String nextFieldToProcess = fieldName.substring(fieldName
        .indexOf(".") + 1);

      return isListStructField(newStructClass.getName(), nextFieldToProcess);
    }
    // End of object reached and field is not a list
    return false;
  }

  /**
   * Resolves the full field names of any struct parameter within a formal
   * parameters list.
   * @param formalParameters The list of formal parameters to resolve the struct parameters for.
   */
  public static void resolveFullyQualifiedFieldNames(
    final List<FormalParameter> formalParameters) {

    if (formalParameters != null) {
      final int numberOfFormalParameters = formalParameters.size();
      for (int i = 0; i < numberOfFormalParameters; i++) {
        final FormalParameter formalParameter = formalParameters.get(i);

        if (formalParameter.getStructParameter() != null) {
          final StructParameter structParameter = formalParameter
            .getStructParameter();

          // Resolve the nested items within the list item
          setParentFieldName(structParameter, "");
        }
      }
    }
  }

  /**
   * This method updates the BPOMethodMappingDetailsList by adding the list WDO prefix "(List)"
   * to the WDO attribute field for those field mapping entries that are mapped to list WDO Or if any exposed
   * field of a parameter is a List.
   * @param processDefinition - The process definition required to instantiate
   * WDODefinition.
   * @param bpoMethodMappingDetailsList contains all the mapping details
   * @param parameterTypeNames contains the parameter list of the BPO Method
   * @return the updated list of mappings.
   */
  public static List<BPOMethodMappingDetails> updateListStructAttributeInInputMapping(
    final ProcessDefinition processDefinition,
    final List<BPOMethodMappingDetails> bpoMethodMappingDetailsList,
    final String parameterTypeNames) {
    if ( StringUtil.isNullOrEmpty(parameterTypeNames)) {

      return bpoMethodMappingDetailsList;
    }
    final List<BPOMethodMappingDetails> updatedMappings = new ArrayList<>();

    // The type names are expected in parentheses and separated by comma and space. For example,
    // "(a.B, int)" gives ["a.B", "int"].
    final String parameterTypeNamesWithoutParenthesis = parameterTypeNames
      .substring(1,
        parameterTypeNames.length() - 1);

    final String[] parameterTypes = parameterTypeNamesWithoutParenthesis
      .split(", ");
    final int mappingsListSize = bpoMethodMappingDetailsList.size();
    for (int i = 0; i < mappingsListSize; i++) {
      final BPOMethodMappingDetails mappingDetails =
        bpoMethodMappingDetailsList.get(i);

      if (!StringUtil.isNullOrEmpty(mappingDetails.fieldName)) {

        // parameterIndex is used directly as an index into the split type names.
        final String fullyQualifiedParameterType =
          parameterTypes[mappingDetails.parameterIndex];

        /* Checks if the list WDO attribute is mapped. */
        if (isListStructField(fullyQualifiedParameterType,
          mappingDetails.fieldName)) {
          // Field names under a list get the "(List)" prefix and are marked as list mappings.
          mappingDetails.isMappingToList = true;
          mappingDetails.fieldName =
            WDOUtil.addListWDOPrefixToWDOName(mappingDetails.fieldName);
        }
      }

      if (!StringUtil.isNullOrEmpty(mappingDetails.workflowDataObjectMapping)) {

        /* Checks if the list WDO is mapped. */
        final String wdoName = WDOUtil
          .getWDONameFromNameAttributePair(mappingDetails.workflowDataObjectMapping);

        // A mapping to a list WDO is marked in the same way on its WDO side.
        if (WDOUtil.isListWDO(processDefinition, wdoName)) {

          mappingDetails.isMappingToList = true;
          mappingDetails.workflowDataObjectMapping =
            WDOUtil.addListWDOPrefixToWDOName(mappingDetails.workflowDataObjectMapping);

        }
      }
      updatedMappings.add(mappingDetails);
    }
    return updatedMappings;
  }

  /**
   *  Returns the field mapping <code> "valid" </code> flag based on whether the
   *  BPO method mapping and WDO attribute list field are assignable. The
   *  following rules are checked to for compatibility :
   *
   *  <bOR>
   *
   *  <li> If the BPO mapping field is a List struct and the WDO attribute is
   *  list then
   *  </li>
   *
   *  <li> If the BPO mapping field is not a List struct but the WDO
   *  attribute is list then.
   *  </li>
   *
   *  <li> If the BPO mapping field is a List struct but the WDO
   *  attribute is not list then.
   *  </li>
   *
   *  @param processDefinition   The process definition required to
   *  instantiate WDODefinition.
   *  @param returnTypeParameter contains the return parameters list of the
   *  BPO Method
   *  @param currentMappingDetails The current mapping details which is to be
   *  updated.
   *
   *  @return the valid flag indicating the if the mappings are compatible.
   **/
  public static String isOutputListFieldMappingCompatibleWithWDOMapping(
    final ProcessDefinition processDefinition,
    final StructParameter returnTypeParameter,
    final BPOMethodMappingDetails currentMappingDetails) {

    // With no return struct there is nothing to compare, so the existing flag is kept.
    if (returnTypeParameter == null) {
      return currentMappingDetails.valid;
    }

    final String returnTypeParameterName = returnTypeParameter.getType();

    boolean isListStructField = false;

    /* Is BPO mapping to list field. */
    isListStructField =
      isListStructField(returnTypeParameterName,
        currentMappingDetails.fieldName);

    /* Is BPO mapping to list WDO */
    final String wdoName = WDOUtil
      .getWDONameFromNameAttributePair(currentMappingDetails.workflowDataObjectMapping);

    final boolean isListWDO = WDOUtil.isListWDO(processDefinition, wdoName);

    /*
     * Returns valid indicating that BPO mapping field and WDO mapping fields
     * are compatible.
     */
    if ((!isListStructField && !isListWDO)
      || (isListStructField && isListWDO)) {

      return "true";
    } else {

      return "false";
    }
  }

  /**
   * Returns the field mapping <code> "valid" </code> flag based on whether the
   * BPO method input mapping and WDO attribute list field are assignable. The
   * following rules are checked to for compatibility :
   *
   *  <bOR>
   *
   * <li> If the BPO mapping field is a List struct and the WDO attribute is
   * list then
   * </li>
   *
   *  <li> If the BPO mapping field is not a List struct but the WDO
   *  attribute is list then.
   *  </li>
   *
   *  <li> If the BPO mapping field is a List struct but the WDO
   *  attribute is not list then.
   *  </li>
   *
   * @param processDefinition The process definition required to instantiate WDODefinition.
   * @param currentMappingDetails The current mapping details which is to be updated.
   * @param parameterTypeNames contains the parameter list of the BPO Method
   * @param parameterIndex The parameter index
   *
   * @return the valid flag indicating the if the mappings are compatible.
   **/
  private static String
    isInputListFieldMappingCompatibleWithWDOMapping(
      final ProcessDefinition processDefinition,
      final BPOMethodMappingDetails currentMappingDetails,
      final String parameterTypeNames, final int parameterIndex) {

    if (StringUtil.isNullOrEmpty(parameterTypeNames)) {

      return currentMappingDetails.valid;
    }

    final String parameterTypeNamesWithoutParenthesis = parameterTypeNames
      .substring(1,
        parameterTypeNames.length() - 1);

    final String[] parameterTypes = parameterTypeNamesWithoutParenthesis
      .split(", ");

    // An index past the known types leaves the flag unchanged.
    if (parameterTypes.length <= parameterIndex) {

      return currentMappingDetails.valid;
    }
    final String fullyQualifiedParameterType =
      parameterTypes[parameterIndex];

    boolean isListStructField = false;

    /* Is BPO mapping to list field. */
    isListStructField = isListStructField(fullyQualifiedParameterType,
      currentMappingDetails.fieldName);

    /* Is BPO mapping to list WDO */
    final String wdoName = WDOUtil
      .getWDONameFromNameAttributePair(currentMappingDetails.workflowDataObjectMapping);

    final boolean isListWDO = WDOUtil.isListWDO(processDefinition, wdoName);

    /*
     * Returns valid indicating that BPO mapping field and WDO mapping fields
     * are compatible.
     */
    if ((!isListStructField && !isListWDO)
      || (isListStructField && isListWDO)) {

      return "true";
    } else {

      return "false";
    }
  }

  /**
   * Resolves any matching parts for an updated parameter list resolved via
   * classpath against a BPO method definition found in the systems classpath.
   * This method will result in any partial mappings in the metadata remaining
   * if the method has changed.
   *
   * @param existingParameter  The existing parameter.
   * @param wdoParameter  The refreshed parameter.
   */
  private static void resolveMatchingParameterParts(
    final FormalParameter existingParameter,
    final FormalParameter wdoParameter) {

    if (wdoParameter.getBaseTypeParameter() != null
      && existingParameter.getBaseTypeParameter() != null) {

      // A WDO mapping is carried over only when the base parameters are equal. A null WDO
      // attribute does not overwrite the refreshed one.
      if (wdoParameter.getBaseTypeParameter().equals(
        existingParameter.getBaseTypeParameter())) {
        // Resolve the parameter
        final QualifiedWDOAttributeName wdoAttribute = existingParameter
          .getBaseTypeParameter().getWDOAttribute();
        if (wdoAttribute != null) {
          wdoParameter.getBaseTypeParameter().setWDOAttribute(wdoAttribute);
        }
      }
    }

    final StructParameter wdoStruct = wdoParameter.getStructParameter();
    final StructParameter existingStruct = existingParameter
      .getStructParameter();

    // An existing parameter with no struct has nothing further to carry over.
    if (existingStruct == null) {
      return;
    }

    resolveMatchingStructParameterParts(wdoStruct, existingStruct);
  }

  private static void
    resolveMatchingStructParameterParts(
      final StructParameter wdoStruct,
      final StructParameter existingStruct) {

    if (wdoStruct == null || existingStruct == null) {
      return;
    }

    // Mappings are carried over only between structs of the same declared type. Fields are then
    // matched by name at each level.
    if (wdoStruct.getType().equals(existingStruct.getType())) {
      final List<Field> wdoFields = wdoStruct.getFields();
      final List<Field> existingFields = existingStruct.getFields();

      final int wdoFieldsSize = wdoFields.size();
      for (int i = 0; i < wdoFieldsSize; i++) {
        final Field wdoField = wdoFields.get(i);
        final Field existingField = getFormalParameterField(existingFields,
          wdoField);

        if (existingField != null && wdoField.getBaseTypeParameter() != null) {
          final BaseTypeParameter wdoBaseTypeParameter = wdoField
            .getBaseTypeParameter();
          final BaseTypeParameter existingBaseTypeParameter = existingField
            .getBaseTypeParameter();

          if (existingBaseTypeParameter != null
            && existingBaseTypeParameter.getWDOAttribute() != null) {
            // The leaf mapping is copied only when the existing and refreshed base parameters are
            // equal.
            if (existingBaseTypeParameter.equals(wdoBaseTypeParameter)) {
              wdoBaseTypeParameter.setWDOAttribute(existingBaseTypeParameter
                .getWDOAttribute());
            }
          }
        } else if (existingField != null && wdoField.getStructParameter() != null
          && existingField.getStructParameter() != null) {
          resolveMatchingStructParameterParts(wdoField.getStructParameter(),
            existingField.getStructParameter());
        }
      }
    }
  }

  /**
   * This method is used to set the parentField name for a struct attribute
   * field.
   * @param structParameter The struct field.
   * @param fieldName The name of the field.
   */
  private static void setParentFieldName(
    final StructParameter structParameter, final String fieldName) {

    final List<Field> fields = structParameter.getFields();
    final int numberOfFields = fields.size();
    for (int j = 0; j < numberOfFields; j++) {

      final Field currentField = fields.get(j);
      // Leaves receive the dotted path of their enclosing structs. For example, a leaf under addr
      // gets "addr.". Top-level leaves get "".
      if (currentField.getBaseTypeParameter() != null) {
        currentField.setParentField(fieldName);
      } else {

        // Recurse into the nested struct using the qualified field name as
        // the parent prefix.
        final StructParameter currentStructParameter = currentField
          .getStructParameter();

        final String currentFieldName = fieldName + currentField.getName()
          + ".";
        setParentFieldName(currentStructParameter, currentFieldName);
      }
    }
  }

  /**
   * Gets the return parameter for the method specified.
   *
   * @return
   * The return parameter for the method specified.
   * @param returnClass The class of the method being mapped.
   */
  private static ReturnValue getReturnParameter(final Class<?> returnClass) {

    final ReturnValue returnParameter = new ReturnValue();

    // A null class or void means the method returns nothing to map.
    if (returnClass == null || returnClass.getName().equals("void")) {
      return null;
    } else {
      if (isPrimitiveTypeClass(returnClass)) {
        final BaseTypeParameter baseTypeParameter = new BaseTypeParameter();
        baseTypeParameter.setType(MappingConstants
          .getPrimitiveToDomain(returnClass));
        returnParameter.setBaseTypeParameter(baseTypeParameter);
      } else {

        final StructParameter structParameter = getStructParameter(returnClass);
        returnParameter.setStructParameter(structParameter);
      }
    }
    return returnParameter;
  }

  /**
   * Model the parameter details of the BPO method
   *
   * @param parameterTypes The parameter types for the method
   *
   * @return
   * The parameter details
   */
  private static List<FormalParameter> getParameterDetails(
    final Class<?>[] parameterTypes) {

    final List<FormalParameter> parameterList = new ArrayList<>();

    final int numberOfParameters = parameterTypes.length;
    for (int i = 0; i < numberOfParameters; i++) {

      final FormalParameter formalParameter = new FormalParameter();

      final Class<?> parameterClass = parameterTypes[i];
      // The index is the position in the method signature. Other code pairs metadata parameters by
      // this value.
      formalParameter.setIndex(i);
      if (isPrimitiveTypeClass(parameterClass)) {
        final BaseTypeParameter baseTypeParameter = new BaseTypeParameter();
        baseTypeParameter.setType(MappingConstants
          .getPrimitiveToDomain(parameterClass));
        formalParameter.setBaseTypeParameter(baseTypeParameter);
        parameterList.add(formalParameter);
      } else {
        final StructParameter structParameter = getStructParameter(
          parameterClass);
        formalParameter.setStructParameter(structParameter);
        parameterList.add(formalParameter);
      }
    }
    return parameterList;
  }

  /**
   * This method returns a list of mapping details for the specified BPO
   * method.
   *
   * @param fullyQualifiedMethodName
   *            The fully qualified name of the BPO method
   * @param parameterTypeNames
   *            The types of the parameters accepted by the implementation
   *            method
   *
   * @return A List containing the details for the specified BPO method.
   *
   */
  private static List<FormalParameter> getFormalParameterDetailsForBPOMethod(
    final String fullyQualifiedMethodName, final String parameterTypeNames) {

    final WorkflowBPOMethod bizMethod =
      WorkflowBPOMethod.get(fullyQualifiedMethodName, parameterTypeNames);
    final java.lang.reflect.Method method = bizMethod.getImplementationMethod();

    final Class<?>[] parameterTypes = method.getParameterTypes();

    return getParameterDetails(parameterTypes);
  }
}
