package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Holds the search criteria for retrieving struct fields within a struct.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class StructFieldKey extends Struct<StructFieldKey>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1225916666L;
  /**
   * The qualified name of the struct for which we want to retrieve the attributes
   */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_QUALIFIED_NAME", mandatory = false, base = "STRUCT_FIELD_QUALIFIED_NAME")
  public String qualifiedStructName = "";
  /**
   * The WDOAttribute type that we want to retrieve
   */
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String workflowDataObjectAttributeType = "";
  /**
   * A filter to allow to control if struct attributes having the list flag
   * set to true should be returned.
   */
  @DomainDefinitionAnnotation(main = "IS_LIST_STRUCT_ATTRIBUTE", mandatory = false, base = "IS_LIST_STRUCT_ATTRIBUTE")
  public boolean isListStructAttributeRequired = false;
}
