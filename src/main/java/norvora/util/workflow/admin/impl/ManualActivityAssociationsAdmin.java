package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.BizObjectAssociation;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.BusinessObjectAssociation;
import norvora.util.workflow.struct.BusinessObjectAssociationCreateDetails;
import norvora.util.workflow.struct.BusinessObjectAssociationDeleteModifyKey;
import norvora.util.workflow.struct.BusinessObjectAssociationDetails;
import norvora.util.workflow.struct.BusinessObjectAssociationList;
import norvora.util.workflow.struct.BusinessObjectAssociationModifyDetails;
import norvora.util.workflow.struct.OptimisticLockingDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Contains code for the handling of associating a Norvora Business object with a
 * manual activity workflow data object attribute
 *
 */
public final class ManualActivityAssociationsAdmin {

  /** Prevent this class from being instantiated */
  private ManualActivityAssociationsAdmin() {
  };

  /**
   * Retrieves details of a manual activity associations.
   *
   * @param activityKey
   *          Activity key structure
   * @return Returns the business object association details for a specified
   *         manual activity.
   * @throws AppException
   *           general exception
   */
  public static BusinessObjectAssociationDetails listBusinessObjectAssociations(
    ActivityKey activityKey) throws AppException {

    // Create business object association details.
    BusinessObjectAssociationList businessObjectAssocList = new BusinessObjectAssociationList();
    BusinessObjectAssociationDetails businessObjectAssociationDetails = new BusinessObjectAssociationDetails();

    // Get the process definition.
    ProcessDefinition processDefinition = WorkflowModelLoader.getInstance()
      .getProcessDefinition(activityKey.processID,
        activityKey.processVersionNo, false);

    // Get the activity.
    Activity activity = processDefinition
      .getActivity(activityKey.activityID);

    ManualActivity manualActivity = ActivityUtil
      .getManualActivity(activity);

    // Get a list of business object associations.

    List<BizObjectAssociation> assocList = getBusinessObjectAssociations(manualActivity);

    // The size is read once, and the list is not changed while this loop runs.
    int numberOfBusinessObjectAssociations = assocList.size();

    for (int i = 0; i < numberOfBusinessObjectAssociations; i++) {

      BizObjectAssociation businessObjectAssociationMetadata = assocList
        .get(i);

      // Get the workflow data object attribute.

      String wdoName = businessObjectAssociationMetadata
        .getWDOAttribute().getWDOName();

      String wdoAttributeName = businessObjectAssociationMetadata
        .getWDOAttribute().getName();

      // Create a business object association.
      BusinessObjectAssociation businessObjectAssociation = new BusinessObjectAssociation();

      // The business object type is copied exactly as stored in the metadata.
      businessObjectAssociation.businessObjectType = businessObjectAssociationMetadata
        .getBizObjectType();

      // Note that even though this is the name of parameter the value could
      // also be a list WDO like Context_List[2].Context_Date1 etc.
      businessObjectAssociation.workflowDataObjectAttributeID = wdoName
        + "." + wdoAttributeName;

      // Check whether WDO attribute is valid as per the BMO being used.
      businessObjectAssociation.valid = isBusinessObjectAssociationWDOAttributeValid(
        manualActivity, wdoName, wdoAttributeName);

      // Append the business object association to the list.
      businessObjectAssocList.dtls.add(businessObjectAssociation);

    }

    // Add the business object association list to details object.
    businessObjectAssociationDetails.dtls = businessObjectAssocList;

    // Add the activity name to the details object.
    businessObjectAssociationDetails.activityName = manualActivity
      .getNameForUserLocale();

    // Add the filter type to the details object.
    businessObjectAssociationDetails.filterType = getFilterTypeForBizObjectAssociationMapping(manualActivity);

    // Add version number to the details object.
    businessObjectAssociationDetails.versionNo = processDefinition
      .getVersionNo();

    // The version number returned lets a later create, modify or delete pass optimistic locking.
    return businessObjectAssociationDetails;
  }

  /**
   * Creates a business object association.
   *
   * @param businessObjectAssociationCreateDetails
   *          Business object association create details structure
   * @return Details of locking information
   * @throws AppException
   *           general exception
   */
  public static OptimisticLockingDetails createBusinessObjectAssociation(
    BusinessObjectAssociationCreateDetails businessObjectAssociationCreateDetails)
    throws AppException {

    // Only versionNo is filled in before this struct is returned.
    OptimisticLockingDetails optimisticLockingDetails = new OptimisticLockingDetails();

    // Get the process definition.
    ProcessDefinition processDefinition = WorkflowModelLoader
      .getInstance()
      .readProcessDefinition(
        businessObjectAssociationCreateDetails.processID,
        businessObjectAssociationCreateDetails.processVersionNo, false);

    // check if association can be called to add record
    validateBusinessObjectAssociation(processDefinition,
      businessObjectAssociationCreateDetails.businessObjectType,
      businessObjectAssociationCreateDetails.workflowDataObjectAttributeID,
      false);

    // Get the activity.
    Activity activity = processDefinition
      .getActivity(businessObjectAssociationCreateDetails.activityID);

    ManualActivity manualActivity = ActivityUtil
      .getManualActivity(activity);

    // Check to see if the specified business object type or workflow data
    // object attribute has already been mapped.
    // Note that even though wdo attribute ID is passed, it could also be a
    // list WDO like Context_List[2].Context_Date1.
    checkMappingExists(businessObjectAssociationCreateDetails,
      manualActivity, false);

    // Create a business object association
    BizObjectAssociation bizObjectAssociation = new BizObjectAssociation();

    // Get the workflow data object attribute to map to.

    // Note that even though this is the name of parameter the value could
    // also be a list WDO like Context_List[2].Context_Date1 etc.
    String wdoFullyQualifiedName = businessObjectAssociationCreateDetails.workflowDataObjectAttributeID;

    // The full name, which may include a list index, is what gets stored.
    QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
      wdoFullyQualifiedName);

    // Set the business object type and workflow data object attribute.
    bizObjectAssociation
      .setBizObjectType(businessObjectAssociationCreateDetails.businessObjectType);

    bizObjectAssociation.setWDOAttribute(wdoAttribute);

    // Append the business object association to the list.
    createBusinessObjectAssociation(manualActivity,
      bizObjectAssociation);

    // Add version number to the process definition.
    processDefinition
      .setVersionNo(businessObjectAssociationCreateDetails.versionNo);

    // Update the process definition.
    WorkflowModelLoader.getInstance().updateProcessDefinition(
      processDefinition, false);

    // Get the updated process definition.
    processDefinition = WorkflowModelLoader.getInstance()
      .readProcessDefinition(
        businessObjectAssociationCreateDetails.processID,
        businessObjectAssociationCreateDetails.processVersionNo, false);

    // Add version number to the details object.
    optimisticLockingDetails.versionNo = processDefinition
      .getVersionNo();

    return optimisticLockingDetails;

  }

  /**
   * Retrieves details of a manual activity association. This function is
   * called when modifying a business object association.
   *
   * @param businessObjectAssociationModifyKey
   *          Business object association modify key structure
   * @return details of manual activity association
   */
  public static BusinessObjectAssociation readBusinessObjectAssociationForModify(
    BusinessObjectAssociationDeleteModifyKey businessObjectAssociationModifyKey) {

    // Create a business object association.
    BusinessObjectAssociation businessObjectAssociation = new BusinessObjectAssociation();

    // Get the process definition.
    ProcessDefinition processDefinition = WorkflowModelLoader
      .getInstance().readProcessDefinition(
        businessObjectAssociationModifyKey.processID,
        businessObjectAssociationModifyKey.processVersionNo, false);

    // Get the activity.
    Activity activity = processDefinition
      .getActivity(businessObjectAssociationModifyKey.activityID);

    ManualActivity manualActivity = ActivityUtil
      .getManualActivity(activity);

    // Get a list of business object associations.

    List<BizObjectAssociation> associationList = new ArrayList<BizObjectAssociation>();

    // The list allocated just above is replaced here, so an empty result still comes from
    // getBusinessObjectAssociations.
    associationList = getBusinessObjectAssociations(manualActivity);

    Iterator<BizObjectAssociation> iterator = associationList
      .iterator();

    boolean wdoAttributeFound = false;

    // The loop stops at the first match. Later associations with the same full name are never
    // looked at.
    while (iterator.hasNext() && !wdoAttributeFound) {

      BizObjectAssociation association = iterator.next();

      // Note that even though this is the name of parameter the value could
      // also be a list WDO like Context_List[2].Context_Date1 etc.
      String fullyQualifiedName = businessObjectAssociationModifyKey.workflowDataObjectAttributeID;

      // Matching is by the full name, WDO name with any index and attribute name. If nothing
      // matches, the returned struct keeps its default field values.
      if (getFullyQualifiedWDOName(association.getWDOAttribute())
        .equals(fullyQualifiedName)) {

        // return the business object type and the fully qualified workflow
        // data object attribute name.

        businessObjectAssociation.businessObjectType = association
          .getBizObjectType();

        businessObjectAssociation.workflowDataObjectAttributeID = fullyQualifiedName;

        wdoAttributeFound = true;
      }
    }
    // When no association matches the given attribute, this is an empty struct.
    return businessObjectAssociation;
  }

  /**
   * Modify of a manual activity association.
   *
   * @param businessObjectAssociationModifyDetails
   *          Business object association details structure
   * @throws AppException
   *           general exception
   */
  public static void modifyBusinessObjectAssociation(
    BusinessObjectAssociationModifyDetails businessObjectAssociationModifyDetails)
    throws AppException {

    // This loader instance is used only for the save below. The read above gets its own instance.
    WorkflowModelLoader workflowModelLoader = WorkflowModelLoader
      .getInstance();

    // Get the process definition
    ProcessDefinition processDefinition = WorkflowModelLoader
      .getInstance().readProcessDefinition(
        businessObjectAssociationModifyDetails.processID,
        businessObjectAssociationModifyDetails.processVersionNo, false);

    // Get old workflowDataObjectAttributeID from struct. Note that even
    // though this is the name of the field the value could also be a list
    // WDO like Context_List[2].Context_Date1 etc.
    String oldWDOAttributeID = businessObjectAssociationModifyDetails.oldWorkflowDataObjectAttributeID;

    // Get the new workflowDataObjectAttributeID from the struct

    String newWDOAttributeID = businessObjectAssociationModifyDetails.workflowDataObjectAttributeID;

    // Get old business object type from struct
    String oldBizObjectType = businessObjectAssociationModifyDetails.oldBusinessObjectType;

    // Get the new business object type from struct
    String newBizObjectType = businessObjectAssociationModifyDetails.businessObjectType;

    // Only update if the workflow data object attribute or the business
    // object type has changed.
    if (!oldWDOAttributeID.equals(newWDOAttributeID)
      || !oldBizObjectType.equals(newBizObjectType)) {

      // check if association can be called to modify record
      validateBusinessObjectAssociation(
        processDefinition,
        businessObjectAssociationModifyDetails.businessObjectType,
        businessObjectAssociationModifyDetails.workflowDataObjectAttributeID,
        true);

      // Create a new business object WDO attribute.
      // Note that even though this is the name of parameter the value could
      // also be a list WDO like Context_List[2].Context_Date1.
      String wdoFullyQualifiedName = businessObjectAssociationModifyDetails.workflowDataObjectAttributeID;

      QualifiedWDOAttributeName wdoAttribute = new QualifiedWDOAttributeName(
        wdoFullyQualifiedName);

      // Get the activity.
      Activity activity = processDefinition
        .getActivity(businessObjectAssociationModifyDetails.activityID);

      ManualActivity manualActivity = ActivityUtil
        .getManualActivity(activity);

      // Get the list business object associations for a manual activity.
      List<BizObjectAssociation> assocList = getBusinessObjectAssociations(manualActivity);

      // The iterator is taken before the duplicate checks run. Those checks only read the list, so
      // it is still usable in the loop below.
      Iterator<BizObjectAssociation> assocListIterator = assocList
        .iterator();

      // Check to see if the specified workflow data object attribute has
      // already been mapped.
      if (!oldWDOAttributeID.equals(newWDOAttributeID)) {
        // The WDO check runs only when the attribute changed, and the type check below runs only
        // when the type changed. This way the association being edited is not reported as a
        // duplicate of itself for the part that stayed the same.
        checkWDOMappingExists(assocList,
          businessObjectAssociationModifyDetails.workflowDataObjectAttributeID,
          true);
      }

      // Check to see if the specified business object type has already been
      // mapped.
      if (!oldBizObjectType.equals(newBizObjectType)) {
        checkTypeMappingExists(assocList,
          businessObjectAssociationModifyDetails.businessObjectType,
          true);
      }

      // For each business object association.
      while (assocListIterator.hasNext()) {

        // The entry to change is found by its old business object type, compared case-sensitively,
        // not by its old WDO attribute. Only the first entry with that type is changed.
        BizObjectAssociation originalBizObjectAssociation = assocListIterator
          .next();

        // Find the business object association that needs to be modified
        // in the original business object association list.
        if (originalBizObjectAssociation.getBizObjectType().equals(
          businessObjectAssociationModifyDetails.oldBusinessObjectType)) {

          // Found the business object association.
          // Modify the specified business object association.
          originalBizObjectAssociation
            .setBizObjectType(businessObjectAssociationModifyDetails.businessObjectType);

          // The same QualifiedWDOAttributeName instance built above is stored on the association
          // here.
          originalBizObjectAssociation.setWDOAttribute(wdoAttribute);

          // Modify was successful so break out of loop.
          break;
        }
      }

      // Add version number to process definition.
      processDefinition
        .setVersionNo(businessObjectAssociationModifyDetails.versionNo);

      // Update the process definition.
      workflowModelLoader.updateProcessDefinition(processDefinition,
        false);

    }

  }

  /**
   * Delete of a manual activity association.
   *
   * @param businessObjectAssociationDeleteKey
   *          Business object association delete key structure
   * @throws AppException
   *           general exception
   */
  public static void deleteBusinessObjectAssociation(
    BusinessObjectAssociationDeleteModifyKey businessObjectAssociationDeleteKey)
    throws AppException {

    // Get the process definition
    ProcessDefinition processDefinition = WorkflowModelLoader
      .getInstance().readProcessDefinition(
        businessObjectAssociationDeleteKey.processID,
        businessObjectAssociationDeleteKey.processVersionNo, false);

    // If the process definition has already been released for use cannot
    // change the configuration
    if (processDefinition.getReleased()) {
      // This is the same release check that validateBusinessObjectAssociation makes, repeated here
      // because delete does not call it.
      final AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    // Get the activity.
    Activity activity = processDefinition
      .getActivity(businessObjectAssociationDeleteKey.activityID);

    ManualActivity manualActivity = ActivityUtil
      .getManualActivity(activity);

    // Get a list of business object associations.

    List<BizObjectAssociation> associationList = new ArrayList<BizObjectAssociation>();

    // As on read, the list allocated above is replaced by the activity's own list, or by a fresh
    // empty one.
    associationList = getBusinessObjectAssociations(manualActivity);

    // No need to attempt to delete if the list is empty.
    if (associationList.isEmpty()) {
      // With no associations there is nothing to remove. Returning here also skips the version
      // update and the save, so the stored definition is left untouched.
      return;
    }

    Iterator<BizObjectAssociation> iterator = associationList
      .iterator();

    boolean wdoAttributeFound = false;

    while (iterator.hasNext() && !wdoAttributeFound) {

      BizObjectAssociation association = iterator.next();

      // Note that the parameter here referring to the WDO name, could either
      // point to a simple WDO attribute like Context_boolean1.BooleanFlag,
      // or a list WDO like Context_List[2].Context_Date1.
      String fullyQualifiedName = businessObjectAssociationDeleteKey.workflowDataObjectAttributeID;

      // As on read, the entry to delete is picked by its full name, WDO name with any index and
      // attribute name.
      if (getFullyQualifiedWDOName(association.getWDOAttribute())
        .equals(fullyQualifiedName)) {

        // The entry is removed from the list that the manual activity returned. The found flag
        // ends the loop straight after the removal, so the iterator is never advanced after the
        // list has changed.
        associationList.remove(association);

        wdoAttributeFound = true;
      }
    }

    // Add version number to the process definition.
    processDefinition
      .setVersionNo(businessObjectAssociationDeleteKey.versionNo);

    // Update the process definition.
    WorkflowModelLoader.getInstance().updateProcessDefinition(
      processDefinition, false);

  }

  /* Helper Functions */

  /**
   * Check to see if the business object type and data object attribute have
   * already been mapped.
   *
   * @param businessObjectAssociationCreateDetails
   *          The Business object association create details
   * @param manualActivity
   *          The manual activity
   * @param isEdit
   *          Flag to indicate whether being called by edit function
   * @throws AppException
   *           if business object mapping exists
   */
  private static void checkMappingExists(
    BusinessObjectAssociationCreateDetails businessObjectAssociationCreateDetails,
    ManualActivity manualActivity, boolean isEdit) throws AppException {

    // Get the list of business object associations.
    List<BizObjectAssociation> assocList = getBusinessObjectAssociations(manualActivity);

    // Check to see if the specified business object type has already been
    // mapped.
    checkTypeMappingExists(assocList,
      businessObjectAssociationCreateDetails.businessObjectType, isEdit);

    // Check to see if the specified workflow data object attribute has
    // already been mapped.
    checkWDOMappingExists(assocList,
      businessObjectAssociationCreateDetails.workflowDataObjectAttributeID,
      isEdit);

  }

  /**
   * Check to see if the specified business object type has already been
   * mapped.
   *
   * @param associationList
   *          The list of business object associations
   * @param businessObjectType
   *          Business object type
   * @param isEdit
   *          Flag to indicate whether being called by edit function
   * @throws AppException
   *           if business object type mapping exists
   */
  private static void checkTypeMappingExists(
    List<BizObjectAssociation> associationList,
    String businessObjectType, boolean isEdit) throws AppException {

    // A null or empty list means nothing is mapped yet, so there can be no clash.
    if (associationList == null || associationList.isEmpty()) {
      return;
    } else {

      Iterator<BizObjectAssociation> associations = associationList
        .iterator();

      while (associations.hasNext()) {

        BizObjectAssociation association = associations.next();
        // Types are compared ignoring case, so a type that differs from an existing mapping only
        // in letter case still counts as already mapped. The message argument is the WDO attribute
        // that already holds that type.
        if (association.getBizObjectType().equalsIgnoreCase(
          businessObjectType)) {
          // Business object type has been previously mapped so throw error.
          AppException appEx;
          if (isEdit) {
            appEx = new AppException(
              PROCESSDEFINITIONTOOL.ID_CANNOT_EDIT_BIZ_OBJECT_ASSOCIATION_TYPE_ALREADY_EXISTS);

          } else {
            appEx = new AppException(
              PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_BIZ_OBJECT_ASSOCIATION_TYPE_ALREADY_EXISTS);
          }

          // Get the workflow data object attribute name to map to.
          appEx.arg(getFullyQualifiedWDOName(association
            .getWDOAttribute()));
          throw appEx;
        }
      }

    }

  }

  /**
   * Check to see if the specified workflow data object attribute has already
   * been mapped.
   *
   * @param associationList
   *          The list of business object associations
   * @param workflowDataObjectAttributeID
   *          workflow data object attribute id
   * @param isEdit
   *          Flag to indicate whether being called by edit function
   * @throws AppException
   *           if workflow data object attribute mapping exists
   */

  private static void checkWDOMappingExists(
    List<BizObjectAssociation> associationList,
    String workflowDataObjectAttributeID, boolean isEdit)
    throws AppException {

    // A null or empty list means no WDO attribute is mapped yet, so there can be no clash.
    if (associationList == null || associationList.isEmpty()) {
      return;
    } else {

      Iterator<BizObjectAssociation> associations = associationList
        .iterator();

      while (associations.hasNext()) {

        // Get the workflow data object attribute name to map to.
        BizObjectAssociation association = associations.next();

        String wdoName = getFullyQualifiedWDOName(association
          .getWDOAttribute());

        // The comparison is against the full WDO.attribute name, ignoring case, so
        // Context_List[2].X and Context_List[3].X count as different mappings.
        if (wdoName.equalsIgnoreCase(workflowDataObjectAttributeID)) {
          // Workflow data object attribute has been previously mapped so
          // throw error.
          AppException appEx;
          if (isEdit) {
            appEx = new AppException(
              PROCESSDEFINITIONTOOL.ID_CANNOT_EDIT_BIZ_OBJECT_ASSOCIATION_WDO_ATTRIBUTE_ALREADY_EXISTS);

          } else {

            appEx = new AppException(
              PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_BIZ_OBJECT_ASSOCIATION_WDO_ATTRIBUTE_ALREADY_EXISTS);

          }

          appEx.arg(workflowDataObjectAttributeID);
          throw appEx;
        }

      }

    }

  }

  /**
   * Gets a list of business object associations.
   *
   * @param manualActivity
   *          The manual activity
   * @return List of business object associations
   *
   */
  private static List<BizObjectAssociation> getBusinessObjectAssociations(
    ManualActivity manualActivity) {

    // Get a list of business object associations.

    List<BizObjectAssociation> assocList = manualActivity
      .getBizObjectAssociations();

    // The manual activity may hold null when nothing has ever been mapped. Callers always get a
    // list back, but in that case it is not attached to the activity.
    if (assocList == null) {

      assocList = new ArrayList<BizObjectAssociation>();

    }

    return assocList;
  }

  /**
   * create business objects for manual activity
   *
   * @param manualActivity
   *          manual activity
   * @param bizObjectAssociation
   *          bizobject association
   */
  private static void createBusinessObjectAssociation(
    ManualActivity manualActivity,
    BizObjectAssociation bizObjectAssociation) {

    // Get a list of business object associations.
    List<BizObjectAssociation> assocList = getBusinessObjectAssociations(manualActivity);

    // An empty list may be a fresh list made by getBusinessObjectAssociations because the activity
    // held null. It must be set on the activity, or the new association would not be stored. A
    // non-empty list already came from the activity, so adding to it is enough.
    if (assocList.isEmpty()) {
      assocList.add(bizObjectAssociation);

      // If this is the first business object being added to the activity
      // set the business object associations list on the activity.
      manualActivity.setBizObjectAssociations(assocList);
    } else {

      // If this is not the first business object being added to the
      // activity append to the list for the activity.
      assocList.add(bizObjectAssociation);
    }
  }

  /**
   * get workflowdata object name
   *
   * @param wdoAttribute
   *          workflow data object attribute
   * @return workflowdata object name
   */
  private static String getFullyQualifiedWDOName(
    QualifiedWDOAttributeName wdoAttribute) {
    String result = "";
    // Prefix the attribute name with the WDO name when one is present.
    if (wdoAttribute.getWDOName() != null) {
      result = wdoAttribute.getWDOName() + "."
        + wdoAttribute.getName();
    } else {
      result = wdoAttribute.getName();
    }
    return result;
  }

  /**
   * Check if association is being added/modified in a released process and
   * that both a workflow data object attribute and a business object type
   * have been supplied.
   *
   * @param processDefinition
   *          process definition
   * @param businessObjectType
   *          business object type
   * @param workflowDataObjectAttributeID
   *          workflow data object attribute id
   * @param isEdit
   *          flag to indicate if code is called from edit
   * @throws AppException
   *           general exception
   */
  private static void validateBusinessObjectAssociation(
    ProcessDefinition processDefinition, String businessObjectType,
    String workflowDataObjectAttributeID, boolean isEdit)
    throws AppException {

    // If the process definition has already been released for use cannot
    // change the configuration
    if (processDefinition.getReleased()) {
      // The display name comes first and the version second, as message arguments. Every release
      // check in this class uses the same order.
      final AppException ae = new AppException(
        WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);

      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    // workflow attribute not entered
    if (workflowDataObjectAttributeID == null
      || workflowDataObjectAttributeID.length() <= 0) {
      AppException ae;
      // for edit
      if (isEdit) {
        // Edit and add use different message IDs but the same two arguments.
        ae = new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_EDIT_BIZ_OBJECT_ASSOCIATION_NO_WDO_ATTRIBUTE_SUPPLIED);
        ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
        ae.arg(processDefinition.getVersion());
        throw ae;
      }

      // for add
      ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_BIZ_OBJECT_ASSOCIATION_NO_WDO_ATTRIBUTE_SUPPLIED);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;

    } else if (businessObjectType == null
      || businessObjectType.length() <= 0) {
      AppException ae;
      // for edit
      if (isEdit) {
        ae = new AppException(
          PROCESSDEFINITIONTOOL.ID_CANNOT_EDIT_BIZ_OBJECT_ASSOCIATION_NO_TYPE_SUPPLIED);
        ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
        ae.arg(processDefinition.getVersion());
        throw ae;
      }
      // for add
      ae = new AppException(
        PROCESSDEFINITIONTOOL.ID_CANNOT_ADD_BIZ_OBJECT_ASSOCIATION_NO_TYPE_SUPPLIED);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;

    }

  }

  /**
   *
   * Check to see if the specified WDO attribute can be associated with a BMO
   * WDO attribute.
   *
   * @param activity
   *          The Activity of a specific process.
   * @param wdoName
   *          Name of the WDO
   * @param wdoAttributeName
   *          Name of the WDO attribute within the WDO
   *
   * @return true if valid, false otherwise.
   */
  private static boolean isBusinessObjectAssociationWDOAttributeValid(
    Activity activity, String wdoName, String wdoAttributeName) {

    // Get the 'singular' WDO name if we're dealing with a list WDO.
    String wdoNameToValidate = WDOUtil
      .getWDONameForSingleInstanceofListWDO(wdoName);

    // Check validity of the WDO attribute in the process definition scope.
    if (!WDOUtil.isValidWDOAttribute(wdoNameToValidate, wdoAttributeName,
      activity.getProcess())) {
      return false;
    }

    // Only Long WDO attributes are currently supported i.e. 'long' type.
    if (!(AdminUtil.isWDOAttributeAssignableToSpecifiedType(activity,
      wdoNameToValidate, wdoAttributeName, long.class))) {
      return false;
    }

    // Make sure the specified index is valid.
    if (!(AdminUtil.isIndexedItemFromListWDOValid(activity, wdoName,
      wdoNameToValidate))) {
      return false;
    }

    boolean isParallelActivity = ActivityUtil.isParallelActivity(activity);
    // Context_Parallel.occurrenceCount decides the result by itself: it is valid only on a
    // parallel activity, and the checks after this are skipped for it.
    boolean isContextParallelWDOBeingUsed = wdoName.equals(
      "Context_Parallel")
      && wdoAttributeName.equals("occurrenceCount");

    // The Context Parallel WDO occurrence count is only valid for a
    // parallel activity.
    if (isParallelActivity && isContextParallelWDOBeingUsed) {
      return true;
    } else if (!isParallelActivity && isContextParallelWDOBeingUsed) {
      return false;
    }

    // Eg. Context_ParallelList[?].Context_long1 etc.
    if (WDOUtil.isParallelActivityListWDOIndex(wdoName)
      && !WDOUtil.isParallelActivityListWDOMappingValid(activity, wdoName)) {
      return false;
    }

    // Reaching here means every applicable check passed.
    return true;
  }

  /**
   *
   * Builds the comma separated filter used to pick up the WDO categories
   * available for business object association mapping.
   *
   * @param manualActivity
   *          The manual activity
   *
   * @return the filter to pick up WAMs
   */
  private static String getFilterTypeForBizObjectAssociationMapping(
    ManualActivity manualActivity) {

    // The result is always "PROCESS,ENGINE", plus at most one more category. For an activity in a
    // loop it is "PROCESS,ENGINE,LIST", and LIST takes priority over PARALLELLISTWDO.
    StringBuffer filterType = new StringBuffer();
    filterType.append("PROCESS");
    filterType.append(",");
    filterType.append("ENGINE");

    // If the activity is within a loop construct, provide 'List' WDOs
    // to filter, otherwise check to see if the activity is part of a
    // parallel type.
    if (LoopActivityValidation.isActivityInLoop(manualActivity)) {
      filterType.append(",");
      filterType.append("LIST");
    } else if (manualActivity.getIsParallelActivity()) {
      filterType.append(",");
      filterType.append("PARALLELLISTWDO");
    }

    return filterType.toString();
  }

}
