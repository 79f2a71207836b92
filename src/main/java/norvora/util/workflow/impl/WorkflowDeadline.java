package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.UniqueID;

/**
 * This entity represents a <code>WorkflowDeadline</code> object.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class WorkflowDeadline extends
    norvora.util.workflow.base.WorkflowDeadline {

  /**
   * Gets a new primary key from the UniqueID generator.
   * 
   * @return The next primary key.
   * @throws AppException if unable to get a new primary key
   */
  @Override
  public long getNewPrimaryKey() throws AppException {
    // When this property is set, keys come from a sequence named after the runtime class;
    // otherwise from the shared "WORKFLOW" sequence.
    boolean useSingleKeySetPerEntity = Configuration.getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    if (useSingleKeySetPerEntity) {
      // getClass() yields the concrete subclass, so each generated entity class gets its own key
      // set.
      return UniqueID.nextUniqueID(getClass().getName());
    } else {
      // The shared sequence gives keys that do not clash with other workflow entities using the
      // same name.
      return UniqueID.nextUniqueID("WORKFLOW");
    }
  }

}
