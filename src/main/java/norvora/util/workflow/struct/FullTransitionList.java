/*
 * Wraps a list of FullTransition records, each naming both end activities.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of transitions.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FullTransitionList extends Struct<FullTransitionList> {

  /**
   * Final, so this list object lasts as long as the struct.
   */
  public final ValueList<FullTransition> dtls = //
    new ValueList<FullTransition>(FullTransition.class);
  /**
   * Fixed serialization identifier.
   */
  private static final long serialVersionUID = 1062491483L;
}
