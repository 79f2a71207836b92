package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This struct is used to store list of parameters details.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TextParameterDetailsList extends norvora.util.type.struct.Struct<TextParameterDetailsList> {
  /**
   * Internal list holder; rows go into the final dtls list, which always exists after
   * construction.
   */
  public TextParameterDetailsList() {
  }

  /** List of details. */
  public final norvora.util.type.ValueList<TextParameterDetails> dtls = new norvora.util.type.ValueList<TextParameterDetails>(TextParameterDetails.class);

  /**
   * Serialized form identity for this list struct.
   */
  private static final long serialVersionUID = 264472608L;
}
