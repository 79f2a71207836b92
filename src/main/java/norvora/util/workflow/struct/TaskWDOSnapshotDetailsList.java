package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Wrapper struct holding a list of snapshot details.
 * 
 */
public final class TaskWDOSnapshotDetailsList extends Struct<TaskWDOSnapshotDetailsList> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 871210416L;

 /** The taskWDOSnapshotDetails */
  public final ValueList<TaskWDOSnapshotDetails> dtls = new ValueList<TaskWDOSnapshotDetails>(
    TaskWDOSnapshotDetails.class);

}
