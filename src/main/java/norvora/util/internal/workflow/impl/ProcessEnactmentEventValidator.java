package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.struct.EventTypeAndClassKey;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtls;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.type.StringList;

import java.util.List;

/**
 * Validation of process enactment event configuration.
 *
 */
public final class ProcessEnactmentEventValidator {
  private ProcessEnactmentEventValidator(){
  }

  /**
   * Check no other process data is already defined that will start the same
   * process
   * @param eventClass The event class
   * @param eventType The event type
   * @param processToStart The process to start
   * @param processStartEventID The process start event configuration ID
   * @return false when no other process enactment data starts the same process
   * @throws AppException If process enactment data with a different
   * processStartEventID already starts the same process for this event
   * @throws InformationalException If informational exception
   */
  public static boolean validateProcessAlreadyEnactedForEvent(
    final String eventClass, final String eventType,
    final String processToStart, final long processStartEventID)
    throws AppException, InformationalException {

    // Get all event config details for this event class and type
    final EventTypeAndClassKey eventTypeAndClassKey =
      new EventTypeAndClassKey();
    eventTypeAndClassKey.eventClass = eventClass;
    eventTypeAndClassKey.eventType = eventType;
    final norvora.util.internal.workflow.intf.ProcEnactmentEvt processEnactmentEventObj =
      ProcEnactmentEvtFactory.newInstance();
    final ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList =
      processEnactmentEventObj.readByEvent(eventTypeAndClassKey);

    // Only entries for this event class and type are checked; an entry for the same process with
    // the same start event ID is the configuration being edited, so it does not count as a
    // duplicate.
    final int processEnactmentEventSize = procEnactmentEvtDtlsList.dtls.size();
    for (int i = 0; i < processEnactmentEventSize; i++) {
      final ProcEnactmentEvtDtls procEnactmentEvtDtls =
        procEnactmentEvtDtlsList.dtls.get(i);

      // Match on process name plus a different start event ID. Zero entries, or no match, falls
      // through and returns false, so the method never returns true.
      if (procEnactmentEvtDtls.processToStart.equals(processToStart) &&
        procEnactmentEvtDtls.procStartEventID != processStartEventID) {
        final AppException appEx = new AppException(
          WORKFLOW.ID_EVENT_ALREADY_ENACTS_PROCESS);
        appEx.arg(eventClass);
        appEx.arg(eventType);
        appEx.arg(processToStart);
        throw appEx;
      }
    }
    // Return false if no process start event data matches events requirements
    return false;
  }

  /**
   * Validate that the supplied ProcEnactEvtDataDtlsList will support
   * starting a process for event. The following rules apply:<br>
   * <ul>
   * <li> the ProcEnactEvtDataDtlsList must contain a mappings to each WDO
   * attribute name required for process enactment </li>
   * <li> the EVF2 event data element is mapped to a WDO attribute of type
   * long</li>
   * <li> the EVF3 event data element is mapped to a WDO attribute of type
   * long</li>
   * <li> the EVF1 event data element is mapped to a WDO attribute of type
   * String</li>
   * </ul>
   * @param procEnactEvtDataDtlsList The process enactment data
   *
   * @param processDefinition The meta data for the process to enact
   *
   * @throws AppException If process enactment data is invalid
   */
  public static void validateProcessEnactmentEventMapping(
    final ProcEnactEvtDataDtlsList procEnactEvtDataDtlsList,
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition)
    throws AppException {
    // Get number of WDO attributes required at enactment
    int requiredAttributesSize = 0;
    // A null list counts as zero required attributes, so the sufficiency check below always
    // passes. The list is still passed down unchanged, and wdoRequiredForEnactment would fail on
    // null for any mapping row.
    final List<QualifiedWDOAttributeName> requiredAttributes = processDefinition
      .getWDOAttributesRequiredAtEnactment();
    if (requiredAttributes != null) {
      requiredAttributesSize = requiredAttributes.size();
    }

    // There must be equal or more process enactment WDOs mapped from the event
    // (WDOs that use EVF1, EVF2 or EVF3). If there aren't then it can't be
    // guaranteed that enactment data can be obtained
    int processEnactmentWDOsMapped = 0;

    // Every row is validated and may throw, even when it maps a non-EVF field. Only EVF1, EVF2 and
    // EVF3 rows add to the count.
    final int processEventDataSize = procEnactEvtDataDtlsList.dtls.size();
    for (int i = 0; i < processEventDataSize; i++) {
      final ProcEnactEvtDataDtls eventDataDetails = procEnactEvtDataDtlsList.dtls
        .get(i);

      // Validate this config data and check to see if the event maps to a
      // process enactment WDO
      if (validateEventDataToWDOAttributeMapping(eventDataDetails,
        requiredAttributes, processDefinition)) {

        // Increment count of process enactment WDOs data mappings
        processEnactmentWDOsMapped++;
      }
    }

    // Throw exception if there is insufficient event data to start process
    if (requiredAttributesSize > processEnactmentWDOsMapped) {
      // The count is not de-duplicated. Two EVF2 rows mapping the same attribute count twice, so
      // for example two required attributes can seem covered by two rows that point at only one of
      // them.
      final AppException appEx = new AppException(
        WORKFLOW.ID_EVENT_PROCESS_ENACTMENT_DATA_NOT_SUFFICIENT_TO_START_PROCESS);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      throw appEx;
    }
  }

  /**
   * Validate the supplied {@link ProcEnactEvtDataDtls} against the WDO
   * attributes required to enact the specified process.
   * The following rules apply:
   * <ul>
   * <li> the referenced WDO attribute must be required for process
   * enactment</li>
   * <li> the EVF2 event data element is mapped to a WDO attribute of type
   * long </li>
   * <li> the EVF3 event data element is mapped to a WDO attribute of type
   * long </li>
   * <li> the EVF1 event data element is mapped to a WDO attribute of type String</li>
   * </ul>
   *
   * @param eventDataDetails details of event data config to validate
   * against the process
   *
   * @param processName The name of the process to be enacted
   *
   * @return true when the event data field is EVF1, EVF2 or EVF3, otherwise
   * false
   *
   * @throws AppException If <code>eventDataDetails</code> not
   * defined appropriately
   *
   */
  public static boolean validateEventConfigData(
    final ProcEnactEvtDataDtls eventDataDetails, final String processName)
    throws AppException {

    // The process definition is read by name on every call; the false flag is passed through as
    // is. The result's required attributes feed the shared mapping check.
    final WorkflowModelLoader modelLoader = WorkflowModelLoader.getInstance();

    // Load process definition meta data
    final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition =
      modelLoader.readProcessDefinition(processName, false);

    final List<QualifiedWDOAttributeName> requiredAttributes =
      processDefinition.getWDOAttributesRequiredAtEnactment();

    // Validate event data to WDO attribute mapping
    return validateEventDataToWDOAttributeMapping(eventDataDetails,
      requiredAttributes, processDefinition);
  }

  /**
   * Validates the mapping of an event data field to a WDO attribute.
   *
   * @param eventDataDetails The event data to WDO attribute mapping
   * @param requiredAttributes The WDO attributes required at enactment
   * @param processDefinition The process definition to validate against
   *
   * @return true when the event data field is EVF1, EVF2 or EVF3, otherwise
   * false
   * @throws AppException If <code>eventDataDetails</code> not defined
   * appropriately
   */
  public static boolean
    validateEventDataToWDOAttributeMapping(
      final ProcEnactEvtDataDtls eventDataDetails,
      final List<QualifiedWDOAttributeName> requiredAttributes,
      final norvora.util.internal.workflow.metadata.impl.ProcessDefinition processDefinition)
      throws AppException {

    // Event data to WDO attribute mapping into
    // WDOName.attributeName

    final StringList stringList = StringUtil.delimitedText2StringList(
      eventDataDetails.wdoAttribute, '.');
    // The reference must be exactly WDOName.attributeName. For example "Case.caseID" splits into 2
    // parts, while "caseID" or "A.B.C" gives 1 or 3 and is rejected.
    final int stringListSize = stringList.size();

    // Check that WDO and WDO Attribute field exist in event data to attribute
    // mapping
    if (stringListSize != 2) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_INVALID_EVENT_DATA_WDO_REFERENCE);
      appEx.arg(eventDataDetails.wdoAttribute);
      throw appEx;
    }
    final String wdoName = stringList.item(0);
    final String wdoAttributeName = stringList.item(1);
    final Class<?> wdoAttributeTypeClass = WDOUtil
      .getWDOAttributeDataTypeClass(wdoName, wdoAttributeName,
        processDefinition);
    // A null type means the WDO or attribute was not resolved in this process definition, and it
    // is reported with the same message as a bad format.
    if (wdoAttributeTypeClass == null) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_INVALID_EVENT_DATA_WDO_REFERENCE);
      appEx.arg(eventDataDetails.wdoAttribute);
      throw appEx;
    }

    // Set valid flag to true if this WDO is used for enactment
    boolean attributeMapped = false;

    // Primary event data (EVF2)
    if (eventDataDetails.eventField.equals("EVF2")) {
      attributeMapped = true;
      // isAssignableFrom(long.class) accepts only a declared type the primitive long can be
      // assigned to, in practice long itself. A Long wrapper or int attribute fails.
      if (!wdoAttributeTypeClass.isAssignableFrom(long.class)) {
        final AppException appEx = new AppException(
          WORKFLOW.ID_INVALID_PRIMARY_EVENT_DATA_WDO_TYPE);
        appEx.arg(wdoName);
        appEx.arg(wdoAttributeName);
        throw appEx;
      }
    } // Secondary event data (EVF3)
    else if (eventDataDetails.eventField.equals("EVF3")) {
      // EVF3 follows the same long rule as EVF2 but raises its own secondary-data message.
      attributeMapped = true;
      if (!wdoAttributeTypeClass.isAssignableFrom(long.class)) {
        final AppException appEx = new AppException(
          WORKFLOW.ID_INVALID_SECONDARY_EVENT_DATA_WDO_TYPE);
        appEx.arg(wdoName);
        appEx.arg(wdoAttributeName);
        throw appEx;
      }
    } // Username of event raising user (EVF1)
    else if (eventDataDetails.eventField
      .equals("EVF1")) {

      attributeMapped = true;

      // EVF1 carries the raising user's name, so the attribute must accept a String, such as
      // String itself or a supertype of it.
      if (!wdoAttributeTypeClass.isAssignableFrom(String.class)) {
        final AppException appEx = new AppException(
          WORKFLOW.ID_INVALID_EVENT_RAISED_BY_USER_WDO_TYPE);
        appEx.arg(wdoName);
        appEx.arg(wdoAttributeName);
        throw appEx;
      }
    }

    // Make sure that the WDO attribute mapped to event data is required for
    // enactment by the specified process.
    if (!wdoRequiredForEnactment(wdoName, wdoAttributeName, requiredAttributes)) {
      final AppException appEx = new AppException(
        WORKFLOW.ID_WDO_NOT_REQUIRED_TO_ENACT_PROCESS_FROM_EVENT);
      appEx.arg(wdoName);
      appEx.arg(wdoAttributeName);
      appEx.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      throw appEx;
    }

    return attributeMapped;
  }

  /**
   * Validates that WDO field referenced from event data is actually required by
   * process to enact the process
   *
   * @param wdoName The name of the WDO entity
   * @param wdoAttributeName The WDO attribute name field that the event field
   * will map to
   * @param requiredAttributes The WDO attributes required to enact the process
   * @return true if requiredAttributes contains
   * wdoName.wdoAttributeName
   */
  private static boolean wdoRequiredForEnactment(final String wdoName,
    final String wdoAttributeName,
    final List<QualifiedWDOAttributeName> requiredAttributes) {

    boolean requiredForEnactment = false;

    final int requiredAttributesSize = requiredAttributes.size();
    // The loop stops at the first attribute whose WDO name and attribute name both match exactly;
    // the comparison is case-sensitive.
    for (int i = 0; i < requiredAttributesSize && !requiredForEnactment; i++) {
      final QualifiedWDOAttributeName attribute = requiredAttributes.get(i);
      if (attribute.getWDOName().equals(wdoName) &&
        attribute.getName().equals(wdoAttributeName)) {
        requiredForEnactment = true;
      }
    }

    return requiredForEnactment;
  }

}
