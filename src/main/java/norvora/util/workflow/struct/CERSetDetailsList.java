package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Internal structure for returning details of a Case Evaluation Rule Set
 * assigned to an activity in Workflow Metadata
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class CERSetDetailsList extends Struct<CERSetDetailsList> {

  /** Details of all the assigned set */
  public final ValueList<CERSetDetails> dtls = new ValueList<CERSetDetails>(
      CERSetDetails.class);

  /**
   * Unlike the list, this field is not final and can be replaced, so it may be reassigned. It
   * starts as an empty list, not null, so callers can add messages without a null check.
   */
  public InformationalMessageList message = new InformationalMessageList();

  /**
   * This constant fixes the serialized form of the class. Changing the fields without reviewing it
   * can break the exchange of instances that were serialized before.
   */
  private static final long serialVersionUID = -689998045l;
}
