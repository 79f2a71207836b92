package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

/**
 * List of process instance error details.
 */
public final class ProcessInstanceErrorDetailsList extends norvora.util.type.struct.Struct<ProcessInstanceErrorDetailsList> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = -1622603721L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceErrorDetailsList() {
    // The list holds FailedMessageDetails entries, not a type named for process errors. It is
    // final and created here, so it is never null and is filled in place.
    super();
  }

  // ___________________________________________________________________________
  /**
   * Process instance error details list.
   */
  public final ValueList<FailedMessageDetails> dtls = new ValueList<FailedMessageDetails>(
      FailedMessageDetails.class);
}
