/*
 * Gives a ValueList-based read-multi operation a size cap supplied by the caller; reaching that
 * cap raises a ReadmultiMaxException, the same behaviour as the error-list variant.
 */
package norvora.util.workflow.impl;

import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.ReadmultiMaxException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

@AccessLevel(AccessLevelType.EXTERNAL)
public class ProcessInstanceListSize<T> extends StandardReadmultiOperation<T> {

  public ProcessInstanceListSize(int maxListSize,
    ValueList<T> dtls)
  throws ReadmultiMaxException
  {
    super(maxListSize, dtls, true);
  }

  /**
   * Nothing is logged or retried before the exception is thrown, so the caller decides how the
   * read ends.
   */
  @Override
  public void onMaximumReached() throws ReadmultiMaxException {
      throw new ReadmultiMaxException();
  }

}
