/*
 * Pairs a list of enactment event summaries with an informational message list in one result
 * structure. The dtls reference is final, so callers add entries to the existing list rather than
 * swapping it. The message field is not final and may be replaced.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

/**
 * List of summaries of enactment events.
 */
public final class ProcessEnactmentEventSummaryDetailsList extends norvora.util.type.struct.Struct<ProcessEnactmentEventSummaryDetailsList> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -1036923328L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessEnactmentEventSummaryDetailsList() {
    // Once this base call returns, the initialisers create an empty list bound to the summary
    // element class and a new message list, so neither field is null.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Summary details.
   */
  public final ValueList<ProcessEnactmentEventSummaryDetails> dtls = new ValueList<ProcessEnactmentEventSummaryDetails>(
      ProcessEnactmentEventSummaryDetails.class);

  /**
   * Information/warning messages if any.
   */
  public norvora.util.workflow.struct.InformationalMessageList message = new norvora.util.workflow.struct.InformationalMessageList();
}
