package norvora.util.workflow.struct;

import norvora.util.type.struct.Struct;

/**
 * This class holds a list of process instance details and count to be shown in
 * process instance search page.
 */
public final class ProcessInstanceSearchFullDetails
  extends Struct<ProcessInstanceSearchFullDetails> {

  /**
   * List of Process instance details.
   */
  public ProcessInstanceSearchDetailsList dtls;

  /**
   * Size of the list.
   */
  public ListSize listSize;

  /**
   * Both parts are created here, so a fresh result already carries an empty list and an empty size
   * rather than nulls.
   */
  public ProcessInstanceSearchFullDetails() {

    this.dtls = new ProcessInstanceSearchDetailsList();
    // The size travels as its own struct beside the list, so it is set separately from adding
    // entries.
    this.listSize = new ListSize();
  }

  private static final long serialVersionUID = -287103505L;
}
