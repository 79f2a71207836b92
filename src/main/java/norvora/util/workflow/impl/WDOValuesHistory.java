package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.UniqueID;

/**
 * Custom implementation of the base WDOValuesHistory object.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class WDOValuesHistory extends
  norvora.util.workflow.base.WDOValuesHistory {

  /**
   * Constructor.
   */
  public WDOValuesHistory() {

    super();
  }

  /*
   * Returns a new primary key for a WDOValuesHistory.
   */
  @Override
  public long getNewPrimaryKey() throws AppException {

    // Retrieve "use_single_keyset_per_entity" property from configuration.
    boolean useSingleKeySetPerEntity = Configuration.getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    // When the property is on, each concrete subclass uses its own keyset named after its class;
    // otherwise keys come from the shared WORKFLOW keyset.
    if (useSingleKeySetPerEntity) {
      return UniqueID.nextUniqueID(getClass().getName());
    }
    // "use_single_keyset_per_entity" property is not set.
    return UniqueID.nextUniqueID("WORKFLOW");
  }

}
