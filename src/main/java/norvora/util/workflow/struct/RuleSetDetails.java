package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Identification details for a rule set.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RuleSetDetails extends
norvora.util.type.struct.Struct<RuleSetDetails> {

  // ___________________________________________________________________________
  /**
   * The unique identifier for the rule set.
   */
  @DomainDefinitionAnnotation(main = "RULES_ID", mandatory = false, base = "RULES_ID")
  public String identifier = "";

  // ___________________________________________________________________________
  /**
   * The name of the rule set.
   */
  @DomainDefinitionAnnotation(main = "RULES_NAME", mandatory = false, base = "RULES_NAME")
  public String setName = "";

  /** Serial version id */
  private static final long serialVersionUID = -552084634L;
}
