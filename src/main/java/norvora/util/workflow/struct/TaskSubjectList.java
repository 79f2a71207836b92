package norvora.util.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A wrapper struct used to group together the list of TaskSubject structs.
 * 
 */
public final class TaskSubjectList extends Struct<TaskSubjectList> {
  /**
   * Serial Version UID
   */
  private static final long serialVersionUID = 770746395L;

 /** The taskSubject */
  public final ValueList<TaskSubject> dtls = new ValueList<TaskSubject>(
    TaskSubject.class);

}
