package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Wraps a list of process summaries. The dtls field is final, so callers fill or clear the
 * existing list rather than assigning a new one.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessSummaryDetailsList extends Struct<ProcessSummaryDetailsList>
{

  // <fieldGroup name="ProcessSummaryDetailsList">
  /**
   * A list of process summary details, each containing process information
   * like processName, category etc.
   */
  public final ValueList<ProcessSummaryDetails> dtls = new ValueList<ProcessSummaryDetails>(ProcessSummaryDetails.class);
  // </fieldGroup>

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 812825278L;

}
