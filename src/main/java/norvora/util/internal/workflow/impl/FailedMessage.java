package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.UniqueID;

/**
 * Failed Message entity bean wrappers.
 */
public abstract class FailedMessage
  extends
    norvora.util.internal.workflow.base.FailedMessage {

  /**
   * Method overridden in order to get new keys from a different keyset if
   * required.
   * @return The newly allocated primary key
   * @throws AppException Thrown in case an error occurs
   */
  @Override
  public long getNewPrimaryKey() throws AppException {

    // Same property and key-set choice as the other workflow entities, so switching it affects
    // them all together.
    boolean useSingleKeySetPerEntity = Configuration.getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    if (useSingleKeySetPerEntity) {

      // each entity is to have its own key set:
      return UniqueID.nextUniqueID(getClass().getName());

    } else {

      // use single key set for all workflow entities:
      return UniqueID.nextUniqueID("WORKFLOW");
    }

  }

}
