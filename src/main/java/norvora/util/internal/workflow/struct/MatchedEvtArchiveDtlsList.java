/*
 * Holds archived matched-event records, each a MatchedEvtArchiveDtls, in a ValueList created with
 * that element class. The field is final, so callers fill that one list instead of assigning a new
 * one.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.RESTRICTED)
public final class MatchedEvtArchiveDtlsList extends Struct<MatchedEvtArchiveDtlsList> {

  /**
   * The event wait instances.
   */
  public final ValueList<MatchedEvtArchiveDtls> dtls = new ValueList(
    MatchedEvtArchiveDtls.class);

  private static final long serialVersionUID = -1716798317L;
}
