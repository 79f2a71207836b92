/*
 * Wraps a list of deadline scan rows so that a set of them can be passed as one struct.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class ScanWorkflowDeadlineDetailsList
  extends Struct<ScanWorkflowDeadlineDetailsList>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = -1132538054L;
  /**
   * Bound to ScanWorkflowDeadlineDetails by its class argument; being final, the field always
   * refers to this one list.
   */
  public final ValueList<ScanWorkflowDeadlineDetails> dtls = new ValueList<ScanWorkflowDeadlineDetails>(
    ScanWorkflowDeadlineDetails.class);
}
