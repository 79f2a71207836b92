package norvora.util.workflow.struct;

/**
 * Used to represent a paged list of process instance errors.
 */
public final class ProcessInstanceErrorSearchFullDetails extends norvora.util.type.struct.Struct<ProcessInstanceErrorSearchFullDetails> {

  // ___________________________________________________________________________
  /**
   * Serial version UID for this class
   */
  private static final long serialVersionUID = 1567395609L;

  // ___________________________________________________________________________
  /**
   * Constructor.
   */
  public ProcessInstanceErrorSearchFullDetails() {
    // Both members are created here and are not final, so they are never null on a new instance
    // but can be replaced whole. listSize goes with dtls to describe paging for this result.
    super();
  }

  // ___________________________________________________________________________
  /**
   * list of process instance errors specified by a key and a page number
   */
  public ProcessInstanceErrorDetailsList dtls = new ProcessInstanceErrorDetailsList();

  /**
   * number of pages & pagesize returned
   */
  public norvora.util.workflow.struct.ListSize listSize = new norvora.util.workflow.struct.ListSize();
}
