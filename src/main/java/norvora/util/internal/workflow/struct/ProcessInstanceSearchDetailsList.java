/*
 * Holds a list of ProcessInstanceSearchDetails records as one struct, so a whole set of search
 * results can be passed around as a single value.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * The list field is final, so callers fill or clear it in place rather than replacing it.
 */
public final class ProcessInstanceSearchDetailsList
  extends Struct<ProcessInstanceSearchDetailsList> {

  // ___________________________________________________________________________
  public final ValueList<ProcessInstanceSearchDetails> dtls =
    new ValueList<ProcessInstanceSearchDetails>(ProcessInstanceSearchDetails.class);

  // ___________________________________________________________________________
  private static final long serialVersionUID = -1931507520L;

}
