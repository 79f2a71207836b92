/*
 * Administers business-object-to-task association records by turning plain arguments into the key
 * and details structs of the BizObjAssociation entity and passing them to an instance from
 * BizObjAssociationFactory. Every method gets its own entity instance and builds fresh structs, so
 * no state is kept between calls and no call order is required. Results come back either as the
 * entity's own structs or, in read and searchByTaskID, copied field by field into
 * BizObjectAssociationDetails. A missing record is reported as an AppException by read but ignored
 * by remove.
 */
package norvora.util.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.message.WORKFLOW;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.workflow.fact.BizObjAssociationFactory;
import norvora.util.workflow.struct.BizObjAssocCountOpenTasksKey;
import norvora.util.workflow.struct.BizObjAssocSearchDetailsList;
import norvora.util.workflow.struct.BizObjAssociationDtls;
import norvora.util.workflow.struct.BizObjAssociationDtlsList;
import norvora.util.workflow.struct.BizObjAssociationKey;
import norvora.util.workflow.struct.BizObjectAssociationDetails;
import norvora.util.workflow.struct.BizObjectAssociationDetailsList;
import norvora.util.workflow.struct.BizObjectID;
import norvora.util.workflow.struct.BizObjectTypeKey;
import norvora.util.workflow.struct.TaskCount;
import norvora.util.workflow.struct.TaskKey;

/**
 * BusinessObjectAssociation admin entity for the administration of business object associations.*/
@AccessLevel(AccessLevelType.EXTERNAL)
public abstract class BusinessObjectAssociationAdmin
  extends norvora.util.workflow.base.BusinessObjectAssociationAdmin {

  // ___________________________________________________________________________
  @Override
  public BizObjectAssociationDetails read(long bizObjAssocID)
    throws AppException, InformationalException {
    // A fresh entity instance is obtained on each call; nothing is cached on this class.
    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    BizObjAssociationKey key = new BizObjAssociationKey();
    BizObjectAssociationDetails bizObjectAssociationDetails = new BizObjectAssociationDetails();

    key.bizObjAssocID = bizObjAssocID;

    // Only RecordNotFoundException is translated below; any other failure from the entity read
    // propagates unchanged through the declared throws.
    try {
      // Read data
      BizObjAssociationDtls dtls = bizObjAssociation.read(key);

      // Map data
      bizObjectAssociationDetails.bizObjAssocID = dtls.bizObjAssocID;
      // Fields are copied one to one, so a field added to the entity details does not appear in
      // the result unless it is copied here and in searchByTaskID.
      bizObjectAssociationDetails.bizObjectID = dtls.bizObjectID;
      bizObjectAssociationDetails.bizObjectType = dtls.bizObjectType;
      bizObjectAssociationDetails.taskID = dtls.taskID;
    } catch (RecordNotFoundException e) {

      // A missing record becomes an AppException whose message argument is the requested ID; for
      // example, reading 42 with no such row throws the does-not-exist message with the argument
      // "42".
      AppException exception = new AppException(
        WORKFLOW.ID_BUSINESS_OBJECT_ASSOCIATION_DOES_NOT_EXIST);

      exception.arg(String.valueOf(bizObjAssocID));

      throw exception;
    }

    return bizObjectAssociationDetails;
  }

  // ___________________________________________________________________________
  /**
   * Creates a new element
   *
   * @return THe primary key of the newly created object.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  @Override
  public long create(String bizObjectType, long taskID, long bizObjectID)
    throws AppException, InformationalException {
    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    BizObjAssociationDtls dtls = new BizObjAssociationDtls();

    // The key comes from the entity's getNewPrimaryKey; the impl BizObjAssociation draws it from a
    // keyset named after its runtime class when the single-keyset-per-entity property is true,
    // otherwise from the shared WORKFLOW keyset.
    dtls.bizObjAssocID = bizObjAssociation.getNewPrimaryKey();
    dtls.bizObjectID = bizObjectID;
    dtls.bizObjectType = bizObjectType;
    dtls.taskID = taskID;

    // The insert runs only after all four fields are set, and the caller gets back the same ID
    // that was stored.
    bizObjAssociation.insert(dtls);

    return dtls.bizObjAssocID;
  }

  // ___________________________________________________________________________
  /**
   * Removes an element.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  @Override
  public void remove(long bizObjAssocID)
    throws AppException, InformationalException {

    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    BizObjAssociationKey key = new BizObjAssociationKey();

    key.bizObjAssocID = bizObjAssocID;

    // Removing an ID that does not exist is not an error; the RecordNotFoundException is
    // swallowed, so remove can be called again for the same ID.
    try {
      bizObjAssociation.remove(key);
    } catch (RecordNotFoundException e) {
      // Nothing to remove.
    }

  }

  // ___________________________________________________________________________
  /**
   * Modifies an element
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  @Override
  public void modify(long bizObjAssocID, String bizObjectType, long taskID,
    long bizObjectID) throws AppException, InformationalException {

    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    BizObjAssociationKey key = new BizObjAssociationKey();

    key.bizObjAssocID = bizObjAssocID;

    // All four fields are written, so callers must pass the current values of any field they do
    // not mean to change; modifyBusinessObjectID changes the object ID alone.
    BizObjAssociationDtls dtls = new BizObjAssociationDtls();

    // The ID in the details matches the key, so the record keeps its primary key.
    dtls.bizObjAssocID = bizObjAssocID;
    dtls.bizObjectID = bizObjectID;
    dtls.bizObjectType = bizObjectType;
    dtls.taskID = taskID;

    bizObjAssociation.modify(key, dtls);
  }

  // ___________________________________________________________________________
  /**
   * Searches for and returns the number of open tasks associated with a business object. Based on the type and ID.
   *
   * @return A count of the open tasks.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  @Override
  public long countOpenTasksByBizObjectTypeAndID(long bizObjectID,
    String bizObjectType, final String closedTaskStatusToIgnore,
    final String completedTaskStatusToIgnore)
    throws AppException, InformationalException {

    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    BizObjAssocCountOpenTasksKey key = new BizObjAssocCountOpenTasksKey();

    key.bizObjectID = bizObjectID;
    key.bizObjectType = bizObjectType;
    // The caller chooses both task statuses to ignore and no defaults are applied here, unlike
    // BusinessObjectAssociationSearch, which fixes them itself.
    key.closedTaskStatusToIgnore = closedTaskStatusToIgnore;
    key.completedTaskStatusToIgnore = completedTaskStatusToIgnore;

    TaskCount taskCount = bizObjAssociation.countOpenTasksByBizObjectTypeAndID(
      key);

    // Only the count field of the TaskCount struct is returned.
    return taskCount.count;
  }

  // ___________________________________________________________________________
  /**
   * Modifies the business object ID of an element.
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  @Override
  public void modifyBusinessObjectID(long bizObjAssocID, long bizObjectID)
    throws AppException, InformationalException {

    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    BizObjAssociationKey key = new BizObjAssociationKey();

    key.bizObjAssocID = bizObjAssocID;

    BizObjectID bizObjID = new BizObjectID();

    bizObjID.bizObjectID = bizObjectID;

    // Only the business object ID is supplied with the key; the type and task ID are not passed.
    bizObjAssociation.modifyBusinessObjectID(key, bizObjID);
  }

  // ___________________________________________________________________________
  /**
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  @Override
  public BizObjAssocSearchDetailsList searchByBizObjectTypeAndID(
    long bizObjectID, String bizObjectType)
    throws AppException, InformationalException {

    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    BizObjectTypeKey bizObjectTypeKey = new BizObjectTypeKey();

    bizObjectTypeKey.bizObjectID = bizObjectID;
    bizObjectTypeKey.bizObjectType = bizObjectType;

    // The entity's search result is returned as is, without the field mapping done in
    // searchByTaskID.
    return bizObjAssociation.searchByBizObjectTypeAndID(bizObjectTypeKey);
  }

  // ___________________________________________________________________________
  /**
   *
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  @Override
  public BizObjectAssociationDetailsList searchByTaskID(long taskID)
    throws AppException, InformationalException {

    norvora.util.workflow.intf.BizObjAssociation bizObjAssociation = BizObjAssociationFactory
      .newInstance();
    TaskKey key = new TaskKey();

    key.taskID = taskID;

    BizObjAssociationDtlsList dtlsList = bizObjAssociation.searchByTaskID(key);

    // Map returned data if any

    BizObjectAssociationDetailsList resultList = new BizObjectAssociationDetailsList();
    // When the search finds nothing the loop does not run and a new, empty result list is
    // returned.
    int dtlsListSize = dtlsList.dtls.size();

    for (int i = 0; i < dtlsListSize; i++) {

      BizObjAssociationDtls dtls = dtlsList.dtls.get(i);

      BizObjectAssociationDetails result = new BizObjectAssociationDetails();

      result.bizObjAssocID = dtls.bizObjAssocID;
      result.bizObjectID = dtls.bizObjectID;
      result.bizObjectType = dtls.bizObjectType;
      result.taskID = dtls.taskID;

      // Each mapped entry is appended in the order the search returned it.
      resultList.dtls.addRef(result);
    }

    return resultList;
  }

}
