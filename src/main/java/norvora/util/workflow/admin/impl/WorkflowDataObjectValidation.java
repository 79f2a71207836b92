package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.MappingConstants;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static validation helpers, so the private constructor keeps it from being
 * instantiated.
 */
public final class WorkflowDataObjectValidation {
  private WorkflowDataObjectValidation() {

  }

  /**
   * Validates the workflow data objects belonging to the process defintion.
   *
   * @param processDefinition
   *          The process definition to be validated
   * @return a list of all the validation errors that occurred
   * @throws AppException
   */
  public static List<ProcessValidationDetails> validateWorkflowDataObjects(
    final ProcessDefinition processDefinition) throws AppException {

	List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
	
	List<String> argList = new ArrayList<String>();
	List<String> argumentList = new ArrayList<String>();
	
	// The process name and version become the message arguments of the more-than-one-engine error,
	// built once because they are the same for every WDO.
	argList.add(processDefinition.getDisplayNameForCurrentUserLocale());
	argList.add(Integer.toString(processDefinition.getVersion()));
	
    List<WDODefinition> wdoList = processDefinition.getWDOs();
    int wdoListSize = wdoList.size();
    int wdoEngineCount = 0;
    
    for(int i=0; i < wdoListSize; i++){
    	WDODefinition wdo = wdoList.get(i);
    	
    	// Filled with the current WDO name on each pass but never read afterwards.
    	argumentList = new ArrayList<String>();
    	argumentList.add(wdo.getName());
    	
    	// The engine WDO is counted instead of checked for uniqueness, so several copies of it
    	// produce one engine error rather than duplicate-name errors.
    	if(wdo.getName().equals("Context_RuntimeInformation")){
    		wdoEngineCount++;
    	} else if (!wdo.getName().equals("Context_RuntimeInformation")) {
    	    
    	    // Runs the full uniqueness scan for each WDO, so a name used three times is reported
    	    // by each of its three copies; the cost grows with the square of the list size.
    	    validationErrors.addAll(validateWorkflowDataObjectNameUnique(processDefinition, wdo.getName()));
    	}
    }
    
    // Only a count above one is reported; a process with no engine WDO passes this check.
    if(wdoEngineCount > 1){
        validationErrors.add(
            ValidationAdminUtil.workflowValidationDetails(processDefinition,
                "ListAllWorkflowDataObjectsPage", null,
                PROCESSDEFINITIONTOOL.ID_WORKFLOW_PROCESS_CONTAINS_MORE_THAN_ONE_ENGINE_WDO, argList,
                WorkflowConstantsPDT.kValidationError));

    }
    
    return validationErrors; 

  }

  /**
   * Validates that the name of a workflow data object is valid
   * 
   * @param workflowDataObjectName
   *          The name of the workflow data object entered in the page
   * @throws AppException
   */
  public static void validatePageWorkflowDataObjectName(
    final String workflowDataObjectName) throws AppException {

    // Null and empty are rejected before the identifier check, so that check never sees them.
    if(StringUtil.isNullOrEmpty(workflowDataObjectName)){
      throw new AppException(
     PROCESSDEFINITIONTOOL.ID_WDO_NAME_NOT_SPECIFIED);
    }

    if (!AdminUtil.isValidJavaIdentifier(workflowDataObjectName)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_WDO_NAME_NOT_VALID_JAVA_IDENTIFIER);
    }

    // The "Context_" prefix is reserved, so a user-named WDO can never collide with the engine WDO
    // "Context_RuntimeInformation".
    if(workflowDataObjectName.startsWith("Context_")){
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WDO_NAME_CONTAINS_A_RESERVED_PREFIX);
    }

  }
  
  /**
   * Validates that the WDO name is unique.
   * 
   * @param processDefinition
   *          - process definition
   * @param workflowDataObjectName
   *          - name of the WDO.
   * @return a list of the validation errors for duplicate names
   */
  public static List<ProcessValidationDetails> validateWorkflowDataObjectNameUnique(
    final ProcessDefinition processDefinition,
    final String workflowDataObjectName) {

	List<ProcessValidationDetails> validationErrors = new ArrayList<ProcessValidationDetails>();
	
    List<WDODefinition> wdoList = processDefinition.getWDOs();
    int wdoNameCount = 0;
    boolean matchWDONameFound = false;

    int wdoListSize = wdoList.size();
    for (int i = 0; i < wdoListSize; i++) {
      WDODefinition wdo = wdoList.get(i);
      // Reset on each pass so that only the WDO matching on this iteration can raise an error.
      matchWDONameFound = false;
      if (workflowDataObjectName.equals(wdo.getName())) {
        wdoNameCount++;
        matchWDONameFound = true;
      }

      // The first occurrence of a name is allowed; each later occurrence adds its own error
      // against that WDO. For example, three WDOs named "A" give two errors.
      if (matchWDONameFound && wdoNameCount > 1) {
        List<String> argList = new ArrayList<String>();
        argList.add(workflowDataObjectName);
        argList.add(processDefinition.getDisplayNameForCurrentUserLocale());
        argList.add(Integer.toString(processDefinition.getVersion()));
        
        validationErrors.add(
            ValidationAdminUtil.workflowValidationDetails(wdo,
                "ListAllWorkflowDataObjectsPage", null,
                PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_WDO_WITH_THIS_NAME_ALREADY_EXISTS, argList,
                WorkflowConstantsPDT.kValidationError));
        
      }
    }
    
    return validationErrors;
  }
  
  /**
   * Validates that the workflow data object attribute name or type is valid.
   * @param attributeName
   *          - The name of the attribute
   * @param attributeType
   *          - The type of the attribute     
   * @throws AppException
   */
  public static void validatePageWDOAttributeNameAndType(
    final String attributeName, final String attributeType)
    throws AppException {

    if (StringUtil.isNullOrEmpty(attributeName)) {
      throw new AppException(
      PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_NOT_SPECIFIED);
    }

    if (!AdminUtil.isValidJavaIdentifier(attributeName)) {
      throw new AppException(
      PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_NOT_VALID_JAVA_IDENTIFIER);
    }

    // Runs after the identifier check, so only "value", an otherwise legal identifier, is refused
    // as reserved.
    if (isKeywordValue(attributeName)){
      throw new AppException(
      PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_NAME_IS_A_RESERVED_WORD);
    }

    if (StringUtil.isNullOrEmpty(attributeType)){
      throw new AppException(
      PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_TYPE_MUST_BE_SPECIFIED);
    }

    // The type must be a key known to TypeMapper; the empty case is caught first so the lookup
    // never sees it.
    if(!isValidNorvoraBaseDomain(attributeType)){
      throw new AppException(
      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_TYPE);
    }
  }
  
  /**
   * Validates that the display name of a workflow data object is specified
   * 
   * @param displayName
   *          - The display name of the WDO     
   * @throws AppException
   */
  public static void validatePageWorkflowDataObjectDisplayName(
    final String displayName)
    throws AppException {

    if (StringUtil.isNullOrEmpty(displayName)) {
      throw new AppException(
      PROCESSDEFINITIONTOOL.ID_WDO_DISPLAY_NAME_NOT_SPECIFIED);
    }
  }

  /**
   * Validates that the workflow data object attribute display name is valid
   * 
   * @param attributeDisplayName
   *          - The display name of the attribute     
   * @throws AppException
   */
  public static void validatePageWorkflowDataObjectAttributeDisplayName(
    final String attributeDisplayName)
    throws AppException {

    if (StringUtil.isNullOrEmpty(attributeDisplayName)) {
      throw new AppException(
      PROCESSDEFINITIONTOOL.ID_WDO_ATTRIBUTE_DISPLAY_NAME_NOT_SPECIFIED);
    }
  }

  /**
   * Validates from a list of WDO's that the name of the one being executed is
   * unique.
   * 
   * @param wdoList
   *          - process definition WDOs
   * @param wdoCreateName
   *          - name of WDO to be checked for uniqueness
   * @param processName
   *          - process definition name
   * @param processVersion
   *          - process definition version
   * @throws AppException
   */
  public static void checkWDONameUniqueOnCreate(
    final List<WDODefinition> wdoList, final String wdoCreateName,
    final String processName, final int processVersion)
      throws AppException {

    int wdoListSize = wdoList.size();
    for (int i = 0; i < wdoListSize; i++) {
      WDODefinition wdo = wdoList.get(i);

      // Throws on the first match, so any existing entry with this name blocks creation. A null
      // name in the list causes a NullPointerException.
      if (wdo.getName().equals(wdoCreateName)) {
        AppException ae = new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_CREATE_WDO_WITH_THIS_NAME_ALREADY_EXISTS);
        ae.arg(wdoCreateName);
        ae.arg(processName);
        ae.arg(processVersion);
        throw ae;
      }
    }
  }
  
  /**
   * Checks that the WDO being deleted is not the Workflow Engine
   * @param wdoName
   *          - WDO that is to be deleted
   * @throws AppException
   */
  public static void checkIfEngineWDO(
      final String wdoName)
      throws AppException{
    // The name is compared case-sensitively and must not be null.
    if(wdoName.equals("Context_RuntimeInformation")){
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WORKFLOW_ENGINE_WDO_CANNOT_BE_DELETED);
    }
  }
  
  /**
   * Checks that the attribute being deleted is not an attribute belonging to
   * the Workflow engine WDO.
   * @param attributeWDOName
   *            - the name of the WDO
   * @throws AppException
   */
  public static void checkIfWorkflowEngineAttribute(
      final String attributeWDOName)
      throws AppException{
    if(attributeWDOName.equals("Context_RuntimeInformation")){
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_WORKFLOW_ENGINE_ATTRIBUTE_CANNOT_BE_DELETED);
    }
  }
  
  /**
   * Validates the details of a constant workflow data object attribute are valid.
   * 
   * @param attributeConstantValue
   *          - The value of the attribute that has been entered in the page
   * @param attributeType
   *          - The type of the attribute
   * @param attributeRequiredAtEnactment
   *          - flag that identifies if attribute is required
   * @param attributeDisplayName
   *          - The display name of the attribute
   * @throws AppException
   */
  public static void validatePageConstantWDOAttributeDetails(
    final String attributeConstantValue,
    final String attributeType,
    final boolean attributeRequiredAtEnactment,
    final String attributeDisplayName)
      throws AppException {

    // Constant values check
    if (attributeRequiredAtEnactment) {
      AppException exception = new AppException(
      PROCESSDEFINITIONTOOL.ID_CANNOT_DEFINE_WDO_ATTRIBUTE_AS_CONSTANT_AND_REQUIRED_FOR_ENACTMENT);
      exception.arg(attributeDisplayName);
      throw exception;
    }

    // An empty value is allowed only for STRING, where it is later quoted as "".
    if(StringUtil.isNullOrEmpty(attributeConstantValue)
      && !attributeType.equals("STRING")){
      AppException exception = new AppException(
      PROCESSDEFINITIONTOOL.ID_NO_CONSTANT_VALUE_DEFINED_FOR_CONSTANT_WDO_ATTRIBUTE);
      exception.arg(attributeType);
      throw exception;
    }

    // The domain name maps to the Java class the value must be assignable to.
    Class<?> typeClass = MappingConstants.getDomainToPrimitive(attributeType);
    String value = attributeConstantValue;
    if (attributeType.equals("STRING")) {
      // STRING values are wrapped in double quotes so the parser reads them as string literals;
      // for example abc becomes "abc" and empty becomes "". Because the quoted form is what gets
      // reported, error messages show the quotes.
      value = "\"" + attributeConstantValue + "\"";
    }

    if (!BPOMethodMappingUtil.assignableData(value,
      "==", typeClass)) {
      AppException exception = new AppException(
      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_CONSTANT_VALUE);
      exception.arg(value);
      exception.arg(attributeType);
      throw exception;
    }

  }

  /**
   * Validates the initial value entered for a WDO attribute.
   * 
   * @param attributeInitialValue
   *          - The initial value of the attribute.
   * @param attributeType
   *          - The type of the attribute.
   * @throws AppException
   */
  public static void validatePageInitialWDOAttributeDetails(
    final String attributeInitialValue,
    final String attributeType)
    throws AppException {

    // Follows the same rules as the constant check, but with no required-at-enactment restriction.
    if (StringUtil.isNullOrEmpty(attributeInitialValue)
      && !attributeType.equals("STRING")) {
      AppException exception = new AppException(
      PROCESSDEFINITIONTOOL.ID_NO_INTIAL_VALUE_DEFINED_FOR_INITIAL_WDO_ATTRIBUTE_VALUE);
      exception.arg(attributeType);
      throw exception;
    }

    Class<?> typeClass = MappingConstants.getDomainToPrimitive(attributeType);
    String value = attributeInitialValue;
    if (attributeType.equals("STRING")) {
      value = "\"" + attributeInitialValue + "\"";
    }

    if (!BPOMethodMappingUtil.assignableData(value,
      "==", typeClass)) {
      AppException exception = new AppException(
      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE_MAPPED_TO_INITIAL_VALUE);
      exception.arg(value);
      exception.arg(attributeType);
      throw exception;
    }
  }

  /**
   * Determines if attribute name is of value.
   * 
   * @param identifierName
   *          - the identifier
   * @return flag - result
   */
  public static boolean isKeywordValue(String identifierName) {

    // The match is exact and case-sensitive, so "Value" is accepted.
    if (identifierName.equals("value")) {
      return true;
    } else
    {
        return false;
    }
  }
  
  /**
   * Checks if the domain is a valid Norvora domain
   * 
   * @param attributeType
   *              - the type of the attribute
   * @return flag - result
   */
  public static boolean isValidNorvoraBaseDomain(final String attributeType){
    if(TypeMapper.primitiveToDomainMapContains(attributeType)){
      return true;
    }else{
      return false;
    }
  }
 
}
