package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Details about rules data object attributes. This struct is used to
 * return all the data related to a rules data object attribute.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RulesDataObjectAttribute extends
norvora.util.type.struct.Struct<RulesDataObjectAttribute> {

  // ___________________________________________________________________________
  /**
   * The name of the attribute owned by a rules data object.
   */
  @DomainDefinitionAnnotation(main = "RDO_ATTRIBUTE_NAME", mandatory = false, base = "RDO_ATTRIBUTE_NAME")
  public String name = "";

  // ___________________________________________________________________________
  /**
   * The data type of the attribute owned by a rules data object.
   */
  @DomainDefinitionAnnotation(main = "RDO_ATTRIBUTE_TYPE", mandatory = false, base = "RDO_ATTRIBUTE_TYPE")
  public String type = "";

  // ___________________________________________________________________________
  /**
   * The identifier of the attribute owned by a rules data object.
   */
  @DomainDefinitionAnnotation(main = "RDO_ATTRIBUTE_ID", mandatory = false, base = "RDO_ATTRIBUTE_ID")
  public String id = "";

  /** Serial version id */
  private static final long serialVersionUID = -226424645L;
}
