package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Identifies the Ruleset and RDO combination.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RDOKey extends Struct<RDOKey>
{

  // <fieldGroup name="RDOKey">
  /**
   * The unique identifier for the resource.
   */
  @DomainDefinitionAnnotation(main = "RDO_ID", mandatory = false, base = "RDO_ID")
  public String rdoID = "";
  /**
   * The unique identifier for the RuleSet of the resource.
   */
  @DomainDefinitionAnnotation(main = "RULESET_ID", mandatory = false, base = "RULESET_ID")
  public String ruleSetID = "";
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = -552084634L;

}
