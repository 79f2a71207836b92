/*
 * Describes one output field by name, type code and display name. fieldName and fieldNameToDisplay
 * share the STRUCT_FIELD_NAME domain, while type uses a code table code domain. Each field
 * defaults to the empty string.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method output fields</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodOutputFields extends Struct<BPOMethodOutputFields> {
  /** Field name */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_NAME")
  public String fieldName = "";

  /** Field type */
  @DomainDefinitionAnnotation(main = "BPO_METHOD_FIELD_TYPE"//
  , mandatory = false//
  , base = "CODE_TABLE_CODE")
  public String type = "";

  /** Field name to display */
  @DomainDefinitionAnnotation(main = "STRUCT_FIELD_NAME"//
  , mandatory = false//
  , base = "WORKFLOW_NAME")
  public String fieldNameToDisplay = "";

  /**
   * Serialization version identifier for this struct.
   */
  private static final long serialVersionUID = -226424645L;
}
