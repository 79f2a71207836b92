package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Details for a CER Class Attribute.
 */
@AccessLevel(AccessLevelType.INTERNAL) 
public final class CERClassAttribute extends Struct<CERClassAttribute> {
  /**
   * Fixed serialization identifier. The id field is a String, not a numeric key.
   */
  private static final long serialVersionUID = -226424645L;
  /**
   * The name of the attribute in WMS.
   */
  @DomainDefinitionAnnotation(main="CER_CLASS_ATTRIBUTE_NAME", mandatory=false,
    base="CER_CLASS_ATTRIBUTE_NAME")
  public String name = "";

  /**
   * The type of the attribute in WMS.
   */
  @DomainDefinitionAnnotation(main="CER_RULE_CLASS_ATTRIBUTE_TYPE", mandatory=false,
    base="CODE_TABLE_CODE")
  public String type = "";

  /**
   * The ID of the attribute in norvoraSDE.
   */
  @DomainDefinitionAnnotation(main="CER_CLASS_ATTRIBUTE_ID", mandatory=false,
    base="CER_CLASS_ATTRIBUTE_ID")
  public String id = "";
}
