package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method mapping details</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodMappingDetails extends Struct<BPOMethodMappingDetails> {
  /**
   * The index of the parameter. This is a key value.
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_PARAMETER_INDEX"//
  , mandatory = false//
  , base = "BPO_METHOD_PARAMETER_INDEX")
  public int parameterIndex = 0;

  /** The name of the field. This is a key value */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_NAME")
  public String fieldName = "";

  /**
   * The name of the parameter that maps to the workflow data object
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_WDO_MAPPING"//
  , mandatory = false//
  , base = "WORKFLOW_NAME")
  public String workflowDataObjectMapping = "";

  /**
   * The name of the parameter
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_PARAMETER_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_NAME")
  public String parameterName = "";

  /**
   * The type of the field.
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_FIELD_TYPE"//
  , mandatory = false//
  , base = "CODE_TABLE_CODE")
  public String fieldType = "";

  /**
   * The valid flag.
   */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_FIELD_VALID_TEMP"//
  , mandatory = false//
  , base = "BPO_METHOD_FIELD_VALID_TEMP")
  public String valid = "";

  /**
   * This is the flag used to determine if an element is a list or not
   */
  @DomainDefinitionAnnotation(main = "IS_LIST_STRUCT_ATTRIBUTE"//
  , mandatory = false//
  , base = "IS_LIST_STRUCT_ATTRIBUTE")
  public boolean isMappingToList = false;

  /**
   * parameterIndex and fieldName together form the key; the remaining fields describe the mapping.
   * valid is a string code here, not a boolean, while isMappingToList is a boolean defaulting to
   * false. The serialized form depends on this value.
   */
  private static final long serialVersionUID = -81537947L;
}
