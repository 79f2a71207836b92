package norvora.util.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.workflow.struct.BizObjAssocSearchDetailsList;
import norvora.util.workflow.struct.BizObjectAssociationDetails;
import norvora.util.workflow.struct.BizObjectAssociationDetailsList;

/**
 * This interface defines operations for creating, modifying, reading
 * and deleting business object associations
 */
@AccessLevel(
  value=AccessLevelType.EXTERNAL)
  @BizInterface(value=BizInterfaceType.PROCESS)
public interface BusinessObjectAssociationAdmin {
  /**
   * Reads a business object association
   */
    public BizObjectAssociationDetails read(
        long bizObjAssocID)
        throws AppException, InformationalException;

  /**
   * Creates a business object association
   */
    public long                 create(
        String bizObjectType, long taskID, long bizObjectID)
        throws AppException, InformationalException;

  /**
   * Deletes a business object association
   */
    public void                 remove(
        long bizObjAssocID)
        throws AppException, InformationalException;

  /**
   * Allows association fields to be modified
   */
    public void                 modify(
        long bizObjAssocID, String bizObjectType, long taskID, long bizObjectID)
        throws AppException, InformationalException;

  /**
   * Allows the task to be counted for a particular business object
   */
    public long                 countOpenTasksByBizObjectTypeAndID(
        long bizObjAssocID, String bizObjectType, String bizObjectID,
        String status)
        throws AppException, InformationalException;

  /**
   * Allows the business object ID to be modified on its own
   */
    public void                 modifyBusinessObjectID(
        long bizObjAssocID, long bizObjectID)
        throws AppException, InformationalException;

  /**
   * Search by BizObjectTypeAndID
   */
    public BizObjAssocSearchDetailsList
      searchByBizObjectTypeAndID(long businessObjectId,
        String businessObjectType)
        throws AppException, InformationalException;

  /**
   *  Search By Task ID
   */
    public BizObjectAssociationDetailsList
      searchByTaskID(long taskId)
        throws AppException, InformationalException;

};
