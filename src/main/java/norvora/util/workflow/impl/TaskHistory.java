package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.UniqueID;

/**
 * Custom implementation of the base TaskHistory object.
 * 
 * Subclassed in order to optionally use a single keyset per entity.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class TaskHistory extends
  norvora.util.workflow.base.TaskHistory {

  /**
   * Constructor.
   */
  public TaskHistory() {

    super();
  }

  /*
   * Returns a new primary key for a TaskHistory. 
   */
  @Override
  public long getNewPrimaryKey() throws AppException {

    // Retrieve "use_single_keyset_per_entity" property from configuration.
    boolean useSingleKeySetPerEntity = 
      Configuration.getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    // When the property is on, each concrete subclass draws keys from its own keyset named after
    // its class; otherwise all share the DEFAULT keyset.
    if (useSingleKeySetPerEntity) {
      return UniqueID.nextUniqueID(getClass().getName());
    }
    // "use_single_keyset_per_entity" property is not set.
    return UniqueID.nextUniqueID("DEFAULT");
  }

}
