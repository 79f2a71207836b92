/*
 * Sets up a read-multi operation over a ValueList with a size limit supplied by the caller, and
 * makes reaching that limit fail with a ReadmultiMaxException.
 */
package norvora.util.workflow.impl;

import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.ReadmultiMaxException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.EXTERNAL)
public class ProcessInstanceErrorListSize<T> extends StandardReadmultiOperation<T> {

  public ProcessInstanceErrorListSize(int maxListSize,
    ValueList<T> dtls)
  throws ReadmultiMaxException {
    super(maxListSize, dtls, true);
  }

  /**
   * The exception is thrown unconditionally on every call, so the caller has to handle it.
   */
  @Override
  public void onMaximumReached() throws ReadmultiMaxException {
      throw new ReadmultiMaxException();
  }

}
