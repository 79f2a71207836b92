package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.UniqueID;

/**
 * This entity represents a <code>WorkflowHistory</code> object.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class WorkflowHistory extends
    norvora.util.workflow.base.WorkflowHistory {

  /**
   * Gets a new primary key from the unique ID generator.
   * 
   * @return The next primary key.
   * @throws AppException
   *             if unable to get a new primary key
   */
  @Override
  public long getNewPrimaryKey() throws AppException {

    // Same key-set choice as the deadline entity: a per-class sequence when the property is set,
    // otherwise the shared "WORKFLOW" sequence.
    boolean useSingleKeySetPerEntity = Configuration.getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    if (useSingleKeySetPerEntity) {
      // getClass() gives the runtime subclass name, so the key set is specific to that class.
      return UniqueID.nextUniqueID(getClass().getName());
    } else {
      // The shared sequence name matches the one used by other workflow entities.
      return UniqueID.nextUniqueID("WORKFLOW");
    }
  }

}
