/*
 * Carries the results of the task search by business object and due date as one list of detail
 * rows.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

public final class SearchTasksByBizObjectAndDueDateDetailsList
  extends Struct<SearchTasksByBizObjectAndDueDateDetailsList>
{
  //unique seed to help identify maker/unmaker routines
  private static final long serialVersionUID = 2035606260L;
  /**
   * Final and bound to SearchTasksByBizObjectAndDueDateDetails by its class argument, so it holds
   * only those rows.
   */
  public final ValueList<SearchTasksByBizObjectAndDueDateDetails> dtls =
    new ValueList<SearchTasksByBizObjectAndDueDateDetails>(
      SearchTasksByBizObjectAndDueDateDetails.class);
}
