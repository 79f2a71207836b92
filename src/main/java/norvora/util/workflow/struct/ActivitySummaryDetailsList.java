/*
 * Wraps a final ValueList of ActivitySummaryDetails, built with that element class, so that a list
 * of activity summaries travels as one struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * Detailslist class of ActivitySummaryDetails.
 *
 */

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivitySummaryDetailsList
extends norvora.util.type.struct.Struct<ActivitySummaryDetailsList>
{

  /**
   * Activity summary details.
   */
  public final ValueList<ActivitySummaryDetails>
  dtls
    = new ValueList<ActivitySummaryDetails>(ActivitySummaryDetails.class);

  /**
   * Serialization identifier, to be kept stable.
   */
  private static final long
  serialVersionUID = 1210403761L;

}
