package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Identification details for a rules data object.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleSetRDOName extends
norvora.util.type.struct.Struct<RuleSetRDOName> {

  // ___________________________________________________________________________
  /**
   * The name of the rules data object.
   */
  @DomainDefinitionAnnotation(main = "RDO_NAME", mandatory = false, base = "RDO_NAME")
  public String name = "";

  // ___________________________________________________________________________
  /**
   * The unique identifier for the RDO.
   */
  @DomainDefinitionAnnotation(main = "RDO_ID", mandatory = false, base = "RDO_ID")
  public String id = "";

  /** Serial version id */
  private static final long serialVersionUID = -552084634L;
}
