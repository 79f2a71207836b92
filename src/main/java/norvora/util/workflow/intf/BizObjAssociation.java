package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.BizObjAssocCountOpenTasksKey;
import norvora.util.workflow.struct.BizObjAssocSearchDetails;
import norvora.util.workflow.struct.BizObjAssocSearchDetailsList;
import norvora.util.workflow.struct.BizObjAssociationDtls;
import norvora.util.workflow.struct.BizObjAssociationDtlsList;
import norvora.util.workflow.struct.BizObjAssociationKey;
import norvora.util.workflow.struct.BizObjectID;
import norvora.util.workflow.struct.BizObjectTypeKey;
import norvora.util.workflow.struct.TaskCount;
import norvora.util.workflow.struct.TaskKey;

/**
 * business object reference used for association to Process
 */
@AccessLevel(
value= AccessLevelType.INTERNAL)
@BizInterface(
value= BizInterfaceType.ENTITY)
public interface BizObjAssociation {
  /**
   * method to insert a BizObjAssociation
   */
    public void
      insert(BizObjAssociationDtls details)
        throws AppException, InformationalException;

  /**
   * method to search for BizObjAssociations by TaskID
   */
    public BizObjAssociationDtlsList
      searchByTaskID(TaskKey taskKey)
        throws AppException, InformationalException;

  /**
   * method to search for BizObjAssociations by TaskID
   */
    public void
      searchByTaskID(TaskKey taskKey, ReadmultiOperation<BizObjAssociationDtls> op)
        throws AppException, InformationalException;

  /**
   * method to search for BizObjAssoc by BizObjType and BizObjID
   */
    public BizObjAssocSearchDetailsList
      searchByBizObjectTypeAndID(BizObjectTypeKey bizObjectTypeKey)
        throws AppException, InformationalException;

  /**
   * method to search for BizObjAssoc by BizObjType and BizObjID
   */
    public void
      searchByBizObjectTypeAndID(BizObjectTypeKey bizObjectTypeKey, ReadmultiOperation<BizObjAssocSearchDetails> op)
        throws AppException, InformationalException;

  /**
   * method to obtain a new primary key for a BizObjAssociation
   */
    public long
      getNewPrimaryKey()
        throws AppException, InformationalException;

  /**
   * method to read a BizObjAssociation from its primary key
   */
    public BizObjAssociationDtls
      read(BizObjAssociationKey key)
        throws AppException, InformationalException;

  /**
   * method to read a BizObjAssociation from its primary key
   */
    public BizObjAssociationDtls
      read(BizObjAssociationKey key, boolean forLock)
        throws AppException, InformationalException;

  /**
   * method to read a BizObjAssociation from its primary key
   */
    public BizObjAssociationDtls
      read(NotFoundIndicator nfi, BizObjAssociationKey key)
        throws AppException, InformationalException;

  /**
   * method to read a BizObjAssociation from its primary key
   */
    public BizObjAssociationDtls
      read(NotFoundIndicator nfi, BizObjAssociationKey key, boolean forLock)
        throws AppException, InformationalException;

  /**
   * method to modify a BizObjAssociation
   */
    public void
      modify(BizObjAssociationKey key, BizObjAssociationDtls modDtls)
        throws AppException, InformationalException;

  /**
   * method to modify a BizObjAssociation's BizObjID
   */
    public void
      modifyBusinessObjectID(BizObjAssociationKey key, BizObjectID modstr)
        throws AppException, InformationalException;

  /**
   * method to remove a BizObjAssociation
   */
    public void
      remove(BizObjAssociationKey key)
        throws AppException, InformationalException;

  /**
   * method to count open tasks associated with a Business Object
   */
    public TaskCount
      countOpenTasksByBizObjectTypeAndID(BizObjAssocCountOpenTasksKey key)
        throws AppException, InformationalException;

};
