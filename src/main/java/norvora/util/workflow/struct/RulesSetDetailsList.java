package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * List wrapper holding rule set details; the list is final, so callers add to dtls rather than
 * replacing it.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class RulesSetDetailsList extends Struct<RulesSetDetailsList>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 665967293L;
  /**
   * Details of various rule sets.
   */
  public final ValueList<RuleSetDetails> dtls = new ValueList<RuleSetDetails>(
    RuleSetDetails.class);
}
