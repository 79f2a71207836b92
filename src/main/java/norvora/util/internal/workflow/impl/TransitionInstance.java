package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.UniqueID;

/**
 * Transition data access.
 */
public abstract class TransitionInstance extends
    norvora.util.internal.workflow.base.TransitionInstance {

  /**
   * Generates a new primary key, from a key set per entity class when so
   * configured, otherwise from the shared workflow key set.
   */
  @Override
  public long getNewPrimaryKey() throws AppException {
    // The property is read on every call, so switching it takes effect without a restart; the
    // per-entity key set is named after the runtime subclass.
    if (Configuration
        .getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity"))
      return UniqueID.nextUniqueID(getClass().getName());
    else
      return UniqueID.nextUniqueID("WORKFLOW"); //$NON-NLS-1$
  }
}
