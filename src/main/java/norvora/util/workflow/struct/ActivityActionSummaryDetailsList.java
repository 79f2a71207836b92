/*
 * Wraps a typed list of action summaries in a struct so it can be passed or nested as one value;
 * ActivityActionsDetails holds one of these as its action field.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityActionSummaryDetailsList
  extends norvora.util.type.struct.Struct<ActivityActionSummaryDetailsList> {

  // Detail Fields

  public final ValueList<ActivityActionSummaryDetails> dtls = new ValueList<ActivityActionSummaryDetails>(
    ActivityActionSummaryDetails.class);

  private static final long serialVersionUID = 1501282077L;

}
