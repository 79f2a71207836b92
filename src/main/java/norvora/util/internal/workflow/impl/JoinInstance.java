package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.UniqueID;

/**
 * JoinInstance Entity Bean invocations.
 */
public abstract class JoinInstance extends norvora.util.internal.workflow.base.JoinInstance {

  /**
   * Method overridden in order to get new keys from a different keyset if
   * required.
   * @return The newly allocated primary key.
   * @throws AppException Thrown in case an error occurs
   */
   @Override
   public long getNewPrimaryKey() throws AppException {

    // Key set choice is identical across workflow entities; keep all copies in step.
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
