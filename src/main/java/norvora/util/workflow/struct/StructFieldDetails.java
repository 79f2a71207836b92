/*
 * Describes one field of a struct for workflow use: its short name, fully qualified name and WDO
 * attribute type code, plus a second qualified name held for parsing.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class StructFieldDetails extends Struct<StructFieldDetails>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 986343688L;
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String name = "";
  /**
   * qualifiedName and qualifiedNameToParse share the STRUCT_FIELD_QUALIFIED_NAME domain; they are
   * set separately and both default to an empty string.
   */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_QUALIFIED_NAME", mandatory = false, base = "STRUCT_FIELD_QUALIFIED_NAME")
  public String qualifiedName = "";
  @DomainDefinitionAnnotation(main = "WDO_ATTRIBUTE_TYPE", mandatory = false, base = "CODE_TABLE_CODE")
  public String type = "";
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_QUALIFIED_NAME", mandatory = false, base = "STRUCT_FIELD_QUALIFIED_NAME")
  public String qualifiedNameToParse = "";
}
