package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.UniqueID;

/**
 * This class is used to associate Biz Object Types with Tasks.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class BizObjAssociation
  extends norvora.util.workflow.base.BizObjAssociation {

  // ___________________________________________________________________________
  /**
   * Gets a unique id to be used as the primary key. Uses the unique id generator to return a unique identifier for the "BizObjAssociation" table.
   * 
   * @return an id that can be used as a primary key for the BizObjAssociation table.
   * @throws AppException
   *           Generic Exception Signature
   */
  @Override
  public long getNewPrimaryKey() throws AppException {
    // This flag decides which key set the new primary key is drawn from.
    boolean useSingleKeySetPerEntity = Configuration
      .getBooleanProperty("norvora.sdejtest.workflow.use_single_keyset_per_entity");

    if (useSingleKeySetPerEntity) {
      // Each entity class name gets its own key set, so keys are unique per concrete class rather
      // than across workflow tables.
      return UniqueID.nextUniqueID(this.getClass().getName());
    }

    // By default all workflow entities share the "WORKFLOW" key set.
    return UniqueID.nextUniqueID("WORKFLOW");
  }

}
