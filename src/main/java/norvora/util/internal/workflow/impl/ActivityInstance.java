package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityInstanceCompoundKey;
import norvora.util.type.UniqueID;

/**
 * Iteration ID zero is treated as no iteration, so this flag is set before the read and a zero key
 * matches a row whose iteration column is null.
 */
public abstract class ActivityInstance extends
  norvora.util.internal.workflow.base.ActivityInstance {

  @Override
  public void prereadByActivityInstanceCompoundKey(
    ActivityInstanceCompoundKey key) throws AppException,
    InformationalException {

    key.iterationIDIsNull = (key.iterationID == 0);
  }

  /**
   * Overrides the getNewPrimaryKey method to create a new KeySet for each
   * entity. This property can be modified using the following config option:
   *
   * norvora.sdejtest.workflow.use_single_keyset_per_entity
   *
   * @return The next sequential long value.
   * @throws AppException
   */
  @Override
  public long getNewPrimaryKey() throws AppException {

    // With the property on, every subclass draws keys from its own key set named after its runtime
    // class. With it off, all share one "WORKFLOW" key set.
    boolean useSingleKeySetPerEntity =
      norvora.util.resources.Configuration
        .getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    if (useSingleKeySetPerEntity) {
      return UniqueID.nextUniqueID(getClass().getName());
    } else {
      return UniqueID.nextUniqueID("WORKFLOW");
    }
  }

}
