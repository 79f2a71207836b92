package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.UniqueID;

/**
 * EventWait Entity Bean invocations.
 */
public abstract class EventWait extends norvora.util.internal.workflow.base.EventWait {

  /**
   * Method overridden in order to get new keys from a different keyset if
   *  required.
   * @return The newly allocated primary key
   * @throws AppException Thrown in case an error occurs
   */
  @Override
  public long getNewPrimaryKey() throws AppException {

    // When true, keys come from a key set named after the runtime class; otherwise all workflow
    // entities share the "WORKFLOW" key set.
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
