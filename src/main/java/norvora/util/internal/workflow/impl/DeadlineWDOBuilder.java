package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcInstWDODataFactory;
import norvora.util.internal.workflow.metadata.impl.DeadlineOutputMappings;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtls;
import norvora.util.internal.workflow.struct.ProcInstWDODataKey;
import norvora.util.message.WORKFLOW;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the WDO for setting output mappings for activities which have a
 * deadline and also populates a static WDO which will be used to set deadline
 * related data in the Context WDO.
 */
public final class DeadlineWDOBuilder {

  /**
   * Static utility class. It only builds and persists deadline WDOs.
   */
  private DeadlineWDOBuilder() {
    // To prevent instantiation.
  }

  /**
   * Returns a new WDO instance for the deadline data for the specified process
   * instance and activity instance.
   *
   * @param processInstanceID
   * @param activityInstanceID
   * @param deadlineExpired
   * @param expiryTime
   * @return new WorkflowDataObjectInstance the deadline output WDO instance
   */
  public static WorkflowDataObjectInstance getDeadlineWDOInstance(
      long processInstanceID, long activityInstanceID,
      boolean deadlineExpired, DateTime expiryTime) throws AppException,
      InformationalException {

    // Deadline attributes list
    List<WDOAttributeDefinition> attributes = new ArrayList<WDOAttributeDefinition>();

    // Deadline expired WDO attribute definition
    WDOAttributeDefinition deadlineExpiredAttribute = new WDOAttributeDefinition();
    // The attribute names set here are the same keys later passed to setAttributeData, so the two
    // must stay in step.
    deadlineExpiredAttribute.setName("deadlineExpired");
    deadlineExpiredAttribute.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_DEADLINE_EXPIRED_WDO_ATTRIBUTE_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));
    deadlineExpiredAttribute.setType("BOOLEAN");
    attributes.add(deadlineExpiredAttribute);

    // Deadline expiry time WDO attribute definition
    WDOAttributeDefinition deadlineExpiryTimeAttribute = new WDOAttributeDefinition();
    deadlineExpiryTimeAttribute.setName("deadlineExpiryTime");
    deadlineExpiryTimeAttribute.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_DEADLINE_EXPIRY_TIME_WDO_ATTRIBUTE_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));
    deadlineExpiryTimeAttribute.setType("DATETIME");
    attributes.add(deadlineExpiryTimeAttribute);

    WDODefinition wdoMetadata = new WDODefinition();
    // The WDO is named "Context_Deadline", but the stored record is looked up as
    // "Context_Deadline_" plus the activity instance ID. For example, activity instance 42 gives
    // "Context_Deadline_42".
    wdoMetadata.setName("Context_Deadline");
    wdoMetadata.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_DEADLINE_WDO_DISPLAY_NAME
        .getMessageText(LocalizedTextUtil.getUserLocale()));
    wdoMetadata.setAttributes(attributes);
    WorkflowDataObjectInstance deadlineWDOInstance = WorkflowDataObjectLoader.getInstance(wdoMetadata);

    // Set the deadline expired attribute value
    if (deadlineExpired) {
      // Boolean values are stored as the literal strings "true" and "false".
      deadlineWDOInstance.setAttributeData(
          "deadlineExpired", "true");
    } else {
      deadlineWDOInstance.setAttributeData(
          "deadlineExpired", "false");
    }
    // Set the deadline expiry time attribute value
    deadlineWDOInstance.setAttributeData(
        "deadlineExpiryTime",
        WDOUtil.getObjectValueAsString(expiryTime));

    // Get the latest version number of this workflow data object
    deadlineWDOInstance.setVersionNo(getDeadlineWDOInstanceVersionNo(
        processInstanceID, activityInstanceID));

    // The version number is copied from the stored record. It is 0 when no record exists yet for
    // this activity instance.
    return deadlineWDOInstance;
  }

  /**
   * Returns the version number of the specified deadline WDO on the process
   * instance.
   *
   * @param processInstanceID
   * @param activityInstanceID
   * @return int version number
   */
  private static int getDeadlineWDOInstanceVersionNo(long processInstanceID,
      long activityInstanceID) throws AppException, InformationalException {

    ProcInstWDODataKey procInstKey = new ProcInstWDODataKey();
    procInstKey.processInstanceID = processInstanceID;
    // The suffix keeps deadline data separate for each activity instance within one process
    // instance.
    procInstKey.wdoName = "Context_Deadline_" + activityInstanceID;

    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();

    norvora.util.internal.workflow.intf.ProcInstWDOData procInstWDOData =
        ProcInstWDODataFactory.newInstance();

    // Reading with a NotFoundIndicator reports a missing record instead of throwing.
    ProcInstWDODataDtls procInstWDODataDtls = procInstWDOData.read(
        notFoundIndicator, procInstKey);

    // A value of 0 means the deadline WDO has not been stored yet.
    int versionNo = 0;
    if (null != procInstWDODataDtls) {
      versionNo = procInstWDODataDtls.versionNo;
    }
    return versionNo;

  }

  /**
   * Sets the deadline output mapping attribute values on their WDOs and
   * persists the updated WDOs.
   *
   * @param processInstanceID
   * @param deadlineOutputMapping
   * @param durationExpired
   */
  public static void persistDeadlineOutputMappings(long processInstanceID,
      DeadlineOutputMappings deadlineOutputMapping, String durationExpired)
      throws AppException, InformationalException {

    // Collect the updated WDO objects keyed on their qualified attribute name
    Map<QualifiedWDOAttributeName, WorkflowDataObjectInstance> wdoMap = new HashMap<QualifiedWDOAttributeName, WorkflowDataObjectInstance>();

    // Each output mapping is optional. Only the mappings that are configured are written.
    if (deadlineOutputMapping.getDurationExpired() != null) {
      // Add the duration expired qualified attribute value into a WDO
      WorkflowDataObjectInstance durationExpiredWorkflowDataObject = (WorkflowDataObjectInstance) ProcessInstanceWDODataUtil.getWDOInstanceObject(
          processInstanceID,
          deadlineOutputMapping.getDurationExpired().getWDOName());
      durationExpiredWorkflowDataObject.setAttributeData(
          deadlineOutputMapping.getDurationExpired().getName(),
          durationExpired);
      // The map is keyed by qualified attribute name. If both mappings target the same WDO, the
      // transaction cache gives the same instance for both, so it is persisted once.
      wdoMap.put(deadlineOutputMapping.getDurationExpired(),
          durationExpiredWorkflowDataObject);
    }
    if (deadlineOutputMapping.getDeadlineExpiryTime() != null) {
      // Add the deadline expiry time qualified attribute value into a WDO
      WorkflowDataObjectInstance deadlineExpiryTimeWorkflowDataObject = (WorkflowDataObjectInstance) ProcessInstanceWDODataUtil.getWDOInstanceObject(
          processInstanceID,
          deadlineOutputMapping.getDeadlineExpiryTime().getWDOName());
      // The expiry time recorded here is the current time when this runs, not a value passed in by
      // the caller.
      deadlineExpiryTimeWorkflowDataObject.setAttributeData(
          deadlineOutputMapping.getDeadlineExpiryTime().getName(),
          (WDOUtil.getObjectValueAsString(DateTime.getCurrentDateTime())));
      wdoMap.put(deadlineOutputMapping.getDeadlineExpiryTime(),
          deadlineExpiryTimeWorkflowDataObject);

    }

    // All updated WDOs are persisted in a single call after both mappings have been applied.
    ProcessInstanceWDODataUtil.updateWorkflowDataObjects(wdoMap.values(),
        processInstanceID);

  }
}
