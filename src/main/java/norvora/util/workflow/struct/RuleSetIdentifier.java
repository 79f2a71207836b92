package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This struct contains an identification for a ruleset.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleSetIdentifier extends norvora.util.type.struct.Struct<RuleSetIdentifier> {

  // ___________________________________________________________________________
  /**
   * The RuleSet unique identifier.
   */
  @DomainDefinitionAnnotation(main = "RULESET_ID", mandatory = false, base = "RULESET_ID")
  public String ruleSetID = "";

  /** Serial version id */
  private static final long serialVersionUID = -1726826593L;

}
