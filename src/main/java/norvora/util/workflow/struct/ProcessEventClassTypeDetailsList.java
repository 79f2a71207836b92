/*
 * Groups event class and type entries in a list and adds a list of informational or warning
 * messages. The dtls field is final, so callers fill the list it already holds. The message field
 * can be reassigned.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

/**
 * List of class and type.
 */
public final class ProcessEventClassTypeDetailsList extends norvora.util.type.struct.Struct<ProcessEventClassTypeDetailsList> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -686234134L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessEventClassTypeDetailsList() {
    // After this call, dtls is an empty list typed to ProcessEventClassTypeDetails and message is
    // a fresh list, so both are non-null.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Details list.
   */
  public final ValueList<ProcessEventClassTypeDetails> dtls = new ValueList<ProcessEventClassTypeDetails>(
      ProcessEventClassTypeDetails.class);

  /**
   * Information and warning messages.
   */
  public norvora.util.workflow.struct.InformationalMessageList message = new norvora.util.workflow.struct.InformationalMessageList();
}
