package norvora.util.workflow.impl;

import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.ReadmultiMaxException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * Custom Readmulti operation class for tasks. Stops reading once the maximum
 * list size has been reached.
 * 
 */
@AccessLevel(AccessLevelType.EXTERNAL)
public class TaskListSize<T> extends StandardReadmultiOperation<T> {

  /**
   * Constructor for TaskListSize.
   * 
   * @param maxListSize The maximum number of records to retrieve.
   * @param dtls ValueList holding the retrieved records.
   * 
   * @throws ReadmultiMaxException A special SQLException that indicates that
   *           the operation should terminate.
   */
  public TaskListSize(int maxListSize, ValueList<T> dtls)
    throws ReadmultiMaxException {

    // The third argument marks this as a task manager query.
    super(maxListSize, dtls, true);
  }

  /**
   * Called when the maximum is reached; throws to terminate the read.
   */
  public void onMaximumReached() throws ReadmultiMaxException {

    // Throwing is how the read is stopped once the maximum list size is reached; records already
    // read stay in the value list.
    throw new ReadmultiMaxException();
  }

}
