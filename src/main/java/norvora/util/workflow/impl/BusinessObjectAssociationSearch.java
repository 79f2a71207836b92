package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.fact.BizObjAssociationFactory;
import norvora.util.workflow.struct.BizObjAssocCountOpenTasksKey;
import norvora.util.workflow.struct.BizObjectTypeKey;
import norvora.util.workflow.struct.TaskCount;

/**
 * Searches the associations between Biz Object Types and Tasks.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class BusinessObjectAssociationSearch {

  /**
   * Only static methods are offered, so instances are not created.
   */
  private BusinessObjectAssociationSearch() {
  }

  // ___________________________________________________________________________
  /**
   * Searches for and returns the number of open tasks associated with a business object. Based on the type and ID.
   *
   * @param bizObjectTypeKey   - The object that looks up a business object type and ID.

   * @return A count of the open tasks.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static TaskCount countOpenTasksByBizObjectTypeAndID(
    BizObjectTypeKey bizObjectTypeKey)
    throws AppException, InformationalException {

    // This initial value is replaced by the entity call result below.
    TaskCount taskCount = new TaskCount();

    BizObjAssocCountOpenTasksKey bizObjAssocCountOpenTasksKey = new BizObjAssocCountOpenTasksKey();
    norvora.util.workflow.intf.BizObjAssociation bizObjAssociationObj = BizObjAssociationFactory
      .newInstance();

    bizObjAssocCountOpenTasksKey.bizObjectID = bizObjectTypeKey.bizObjectID;
    bizObjAssocCountOpenTasksKey.bizObjectType = bizObjectTypeKey.bizObjectType;

    // Tasks in this status are left out of the open-task count.
    bizObjAssocCountOpenTasksKey.completedTaskStatusToIgnore = "WS3"; //WorkflowTaskStatus.kCompleted
    // Tasks in this status are also left out, so only tasks in neither status are counted.
    bizObjAssocCountOpenTasksKey.closedTaskStatusToIgnore = "WS7"; //WorkflowTaskStatus.kClosed

    // The ignored statuses are fixed here, unlike the admin method, where callers pass them in.
    taskCount = bizObjAssociationObj
      .countOpenTasksByBizObjectTypeAndID(bizObjAssocCountOpenTasksKey);

    return taskCount;
  }
}
