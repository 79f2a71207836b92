/*
 * Pairs a typed list of BPOMethodFullDetails with an InformationalMessageList, so one value
 * returns method records together with messages. The dtls reference is final, but message is not
 * final and can be replaced after construction.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method full details extended by the informational
 * message</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodFullDetailsList extends Struct<BPOMethodFullDetailsList> {
  /** Value */
  public final ValueList<BPOMethodFullDetails> dtls = new ValueList<BPOMethodFullDetails>(
    BPOMethodFullDetails.class);

  /** Informational message */
  public InformationalMessageList message = //
  new InformationalMessageList();

  /**
   * Serialization version identifier for this struct.
   */
  private static final long serialVersionUID = 995787800L;
}
