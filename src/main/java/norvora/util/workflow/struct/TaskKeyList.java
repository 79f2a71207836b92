package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

/**
 * Allows a list of tasks to be identified.
 */
public final class TaskKeyList extends norvora.util.type.struct.Struct<TaskKeyList> {

  /**
   * Holds TaskKey elements; starts empty and the final reference is never replaced.
   */
  public final ValueList<TaskKey>            dtls;


  public TaskKeyList(){
    // The element class is passed in because the generic type is not available at run time.
    dtls = new ValueList<TaskKey>(TaskKey.class);
  }

  private static final long serialVersionUID = -333051831L;
}
