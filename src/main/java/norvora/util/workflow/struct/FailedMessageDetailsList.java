/*
 * Wraps a list of FailedMessageDetails records in one struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Stores a list of Failed Message Details dtls object(s).
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class FailedMessageDetailsList extends Struct<FailedMessageDetailsList> {

  /**
   * Final, so callers fill this list rather than replace it.
   */
  public final ValueList<FailedMessageDetails> dtls = //
    new ValueList<FailedMessageDetails>(FailedMessageDetails.class);
  /**
   * Changing this breaks loading of older serialized instances.
   */
  private static final long serialVersionUID = -1622603721L;
}
