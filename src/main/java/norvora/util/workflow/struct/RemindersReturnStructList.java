package norvora.util.workflow.struct;

/**
 * List of details used to identify an activity instance in relation to
 * reminders.
 */
public final class RemindersReturnStructList extends norvora.util.type.struct.Struct<RemindersReturnStructList> {

  // ___________________________________________________________________________
  /**
   * Details used to identify an activity instance in relation to reminders.
   */
  public final norvora.util.type.ValueList<RemindersReturnStruct> dtls = new norvora.util.type.ValueList<RemindersReturnStruct>(RemindersReturnStruct.class);

  /** Serial version id */
  private static final long serialVersionUID = -1595699481L;

}
