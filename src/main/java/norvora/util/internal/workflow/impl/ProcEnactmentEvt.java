package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.UniqueID;

/**
 * Implements the getNewPrimaryKey method such that it takes advantage of the
 * keyset API.
 */
public abstract class ProcEnactmentEvt extends norvora.util.internal.workflow.base.ProcEnactmentEvt {

  /*
   * (non-Javadoc)
   * @see norvora.util.internal.workflow.base.ProcEnactmentEvt#getNewPrimaryKey()
   */
  @Override
  public long getNewPrimaryKey()
  throws AppException {

    // When set, each entity class gets its own key set, named after the concrete class; otherwise
    // all share one.
    boolean useSingleKeySetPerEntity = (Configuration.getBooleanProperty(
        "norvora.sdejtest.workflow.use_single_keyset_per_entity"));

    if (useSingleKeySetPerEntity) {
      return UniqueID.nextUniqueID(getClass().getName());
    } else {
      return UniqueID.nextUniqueID("WKFLWADMIN");
    }
  }
}
