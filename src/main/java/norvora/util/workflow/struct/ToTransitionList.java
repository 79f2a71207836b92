package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This struct is used to store a list of transitions.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ToTransitionList extends norvora.util.type.struct.Struct<ToTransitionList> {
  /**
   * Internal holder whose final dtls list is created up front and typed to Transition rows, so it
   * is never null.
   */
  public ToTransitionList() {
  }

  /** List of transitions */
  public final norvora.util.type.ValueList<Transition> dtls = new norvora.util.type.ValueList<Transition>(Transition.class);

  /**
   * Changing this breaks deserialization of stored transition lists.
   */
  private static final long serialVersionUID = -1046725400L;
}
