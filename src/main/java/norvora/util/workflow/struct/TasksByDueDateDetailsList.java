/*
 * Wraps a single ValueList of TasksByDueDateDetails rows so a set of tasks can travel as one
 * struct.
 */
package norvora.util.workflow.struct;

/**
 * Return task details.
 *
 */
public final class TasksByDueDateDetailsList extends norvora.util.type.struct.Struct<TasksByDueDateDetailsList> {
  public TasksByDueDateDetailsList() {
  }

  /**
   * Final, so callers change the list's contents rather than the reference.
   */
  public final norvora.util.type.ValueList<TasksByDueDateDetails> dtls = new norvora.util.type.ValueList<TasksByDueDateDetails>(TasksByDueDateDetails.class);

  private static final long serialVersionUID = -545785575L;
}
