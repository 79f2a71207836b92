package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Contains a list of the outgoing transitions of an activity.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class OutgoingTransitionDetailsList extends Struct<OutgoingTransitionDetailsList>{

  /**
   * The outgoing transitions details.
   */
  public final ValueList<norvora.util.workflow.struct.OutgoingTransitionDetails> dtls =
    new ValueList<norvora.util.workflow.struct.OutgoingTransitionDetails>(norvora.util.workflow.struct.OutgoingTransitionDetails.class);

  /**
   * Serial version unique identifier.
   */
  private static final long serialVersionUID = 702601943L;

}
