/*
 * Wraps a typed list of BPOMethodOutputFields in a final field, so the list reference itself
 * cannot be reassigned.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * <p>Description: BPO method output fields information</p>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BPOMethodOutputFieldsList extends Struct<BPOMethodOutputFieldsList> {
  /** Value list */
  public final ValueList<BPOMethodOutputFields> dtls = new ValueList<BPOMethodOutputFields>(
    BPOMethodOutputFields.class);

  /**
   * Java serialization checks this value when reading instances back.
   */
  private static final long serialVersionUID = -1917740056L;
}
