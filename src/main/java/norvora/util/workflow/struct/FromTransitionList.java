/*
 * Holds the transitions leaving one activity as a single struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of transitions which exit from an activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FromTransitionList extends Struct<FromTransitionList> {

  /**
   * The reference is final, so callers add Transition entries to this list.
   */
  public final ValueList<Transition> dtls = //
    new ValueList<Transition>(Transition.class);
  /**
   * Must stay fixed for serialized data to load.
   */
  private static final long serialVersionUID = -1046725400L;
}
