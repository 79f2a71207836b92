package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Wrapper struct holding a list of business data snapshots.
 * 
 */
public final class TaskWDOSnapshotList extends Struct<TaskWDOSnapshotList> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = -219322117L;

 /** The TaskWDOSnapshot */
  public final ValueList<TaskWDOSnapshot> dtls = new ValueList<TaskWDOSnapshot>(
    TaskWDOSnapshot.class);

}
