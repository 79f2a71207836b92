package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Holds a list of process names and process IDs along with
 * informational messages.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcessNameIDList extends Struct<ProcessNameIDList> {

  /**
   * A list of process name ids
   */
  public final ValueList<ProcessNameID> dtls;

  /**
   * Informational message.
   */
  public InformationalMessageList message;

  /**
   * The list and the message holder are both created here, so neither is null on a new instance.
   */
  public ProcessNameIDList() {

    this.dtls = new ValueList<ProcessNameID>(
      ProcessNameID.class);
    // The message field is not final and may be replaced, while the list itself is final.
    this.message = new InformationalMessageList();
  }

  private static final long serialVersionUID = 1670959639L;
}
