package norvora.util.workflow.struct;

import norvora.util.type.struct.Struct;

/**
 * <P>
 * Full details for the tasks
 *
 */
public final class TaskFullDetails extends Struct<TaskFullDetails>{

  /**
   * Count of the tasks
   */
  public ListSize listSize = new ListSize();

  /**
   * Full details for the tasks
   */
  public TaskFullDtlsList taskFullDtlsList = new TaskFullDtlsList();

  /**
   * The list size and the detail list are separate objects, so nothing in this struct keeps the
   * count equal to the number of entries.
   */
  private static final long serialVersionUID = 1116746516L;

}
