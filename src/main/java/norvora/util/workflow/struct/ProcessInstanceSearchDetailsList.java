package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * This class holds a list Process Instance Search Details.
 */
public final class ProcessInstanceSearchDetailsList
  extends Struct<ProcessInstanceSearchDetailsList> {

  /** List of Process instance details. */
  public final ValueList<ProcessInstanceSearchDetails> dtls;

  /**
   * The list field is final, so callers add to or clear this one list and never replace it.
   */
  public ProcessInstanceSearchDetailsList() {

    // The element class is passed so the list knows the type of entry it holds at run time.
    this.dtls = new ValueList<ProcessInstanceSearchDetails>(
      ProcessInstanceSearchDetails.class);
  }

  private static final long serialVersionUID = -1847488111L;
}
