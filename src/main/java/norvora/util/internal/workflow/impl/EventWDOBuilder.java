package norvora.util.internal.workflow.impl;

import norvora.util.events.struct.Event;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.WORKFLOW;
import norvora.util.type.DateTime;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Methods for dynamically creating the Event WDO
 * and its attributes metadata and for populating the
 * WDO with its data.
 * </p>
 */
public final class EventWDOBuilder {

  // -----------------------------------------------------------------------
  private EventWDOBuilder() {
    // prevent instantiation
  }

  /**
   * Returns a WorkflowDataObjectInstance representing the Event WDO dynamically
   * populating it with the specified attributesMetadata and where necessary retrieving 
   * event attributes specific data for these attributes from the specified 
   * event argument.
   * @param eventWDOAttributesMetadata The metadata for the Event WDO as a 
   *         list of WDOAttributeDefinition objects 
   * @param event The event for which trigger points are to be enacted.
   * @param timeRaised Date and time at which this event is being raised.
   * @return A workflow data object instance representing the Event WDO
   *         and dynamically populated with the specified List of WDOAttributeDefinitions.
   */
  public static WorkflowDataObjectInstance getEventWDOInstanceForSpecifiedAttributes(
    final List<WDOAttributeDefinition> eventWDOAttributesMetadata,
    final Event event, final DateTime timeRaised) {

    // The attribute list is shared by reference with the definition and is iterated again below to
    // fill data, so both the metadata and the values come from the same list in the same order.
    WDODefinition wdoMetadata = new WDODefinition();
    // add the list attributesMetadata to the metadata for the WDO
    wdoMetadata.setAttributes(eventWDOAttributesMetadata);
    // the internal name of the Event WDO is Context_Event
    wdoMetadata.setName("Context_Event");
    // set the user display name of the WDO into the locale of the user
    wdoMetadata.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_EVENT_WDO_DISPLAY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));

    // get instance of the Event WDO using the workflow data object loader class
    WorkflowDataObjectInstance eventWDOInstance = WorkflowDataObjectLoader.getInstance(wdoMetadata);

    // now populate the above WDO instance eventWDOInstance with specified
    // properties of the event parameter and timeRaised argument
    // defined in the eventWDOAttributesMetadata list argument
    Iterator<WDOAttributeDefinition> iterator = eventWDOAttributesMetadata.iterator();
    // Each listed attribute gets exactly one value; an empty list yields an instance with metadata
    // but no data, and names not recognised below are stored as an empty string.
    while (iterator.hasNext()) {
      WDOAttributeDefinition attribute = iterator.next();
      populateOneEventWDOAttribute(eventWDOInstance, attribute, event,
        timeRaised);
    }
    // The instance is returned without clearing any dirty flag, unlike the Loop WDO builder which
    // marks its populated instance as not dirty.
    return eventWDOInstance;
  }

  /**
   * Builder method for eventWDOAttributeMetadata. Returns the WDOAttributeDefinition
   * for one of Event WDO attributes.
   * @param eventWDOAttributeName The string containing the name of one of the
   *          attributes of the event WDO
   * @return The meta-data of the workflow data object attribute of the specified name
   */
  public static WDOAttributeDefinition getMetadataForOneEventAttribute(
    final String eventWDOAttributeName) {

    // Returned unchanged for an unrecognised name, so callers get a blank definition with no name
    // or type rather than null.
    WDOAttributeDefinition eventWDOAttributeDefinition = new WDOAttributeDefinition();

    // These four names must match the names set by the metadata builders and the ones checked in
    // populateOneEventWDOAttribute, or attributes will be built but never populated.
    if (eventWDOAttributeName.equals("fullyQualifiedEventType")) {
      eventWDOAttributeDefinition = getMetadataForEventTypeAttribute();
    } else if (eventWDOAttributeName.equals("outputData")) {
      eventWDOAttributeDefinition = getMetadataForEventOutputDataAttribute();
    } else if (eventWDOAttributeName.equals("raisedByUserName")) {
      eventWDOAttributeDefinition = getMetadataForEventRaisedByAttribute();
    } else if (eventWDOAttributeName.equals("timeRaised")) {
      eventWDOAttributeDefinition = getMetadataForEventTimeRaised();
    }

    return eventWDOAttributeDefinition;

  }

  /**
   * Method for populating Event WDO attributes. Sets the data of one of the attributes
   * of the Event WDO with the matching value from the 
   * specified event parameter or time raised.
   * @param workflowDataObjectInstance The instance of the WDO being populated
   * @param attribute The attribute of the Event WDO to be populated
   * @param event The event with which the event WDO is being populated.
   * @param timeRaised Date and time at which the event is raised
   */
  private static void populateOneEventWDOAttribute(
    final WorkflowDataObjectInstance workflowDataObjectInstance,
    final WDOAttributeDefinition attribute, final Event event,
    final DateTime timeRaised) {

    String attributeName = attribute.getName();

    // Default for attribute names not matched below; it is what gets stored for any unknown
    // attribute.
    String eventWDOAttributeValueToPersist = "";

    if (attributeName.equals("fullyQualifiedEventType")) {
      // Example: class "A" and type "B" give "A.B"; the separator is always a single dot.
      eventWDOAttributeValueToPersist = event.eventKey.eventClass + "."
        + event.eventKey.eventType;
    } else if (attributeName.equals("outputData")) {
      // The value is stored as its decimal string, matching the INT64 type declared for this
      // attribute.
      eventWDOAttributeValueToPersist = String.valueOf(event.secondaryEventData);
    } else if (attributeName.equals("raisedByUserName")) {
      // Stored as is; nothing here replaces a null user name with a default.
      eventWDOAttributeValueToPersist = event.raisedByUser;
    } else if (attributeName.equals("timeRaised")) {
      // Converted through WDOUtil so the DATETIME text format agrees with other WDO attribute
      // values.
      eventWDOAttributeValueToPersist = WDOUtil.getObjectValueAsString(timeRaised);
    }

    // Called for every attribute, including unrecognised ones, so each listed name always ends up
    // with an entry.
    workflowDataObjectInstance.setAttributeData(attributeName,
      eventWDOAttributeValueToPersist);

  }

  /**
   * Returns the Event WDO Type meta-data as WDOAttributeDefinition.
   * @return The meta-data of the eventWDO "Type" field.
   */
  private static WDOAttributeDefinition getMetadataForEventTypeAttribute() {

    WDOAttributeDefinition eventTypeWDOAttributeDefinition = new WDOAttributeDefinition();
    eventTypeWDOAttributeDefinition.setName("fullyQualifiedEventType");
    eventTypeWDOAttributeDefinition.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_FULLY_QUALIFIED_EVENT_TYPE_WDO_ATTRIBUTE_DISPLAY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));

    eventTypeWDOAttributeDefinition.setType("STRING");
    // None of the Event attributes is required at enactment, so a missing value does not block the
    // workflow.
    eventTypeWDOAttributeDefinition.setRequiredAtEnactment(false);

    return eventTypeWDOAttributeDefinition;

  }

  /**
   * Returns the Event WDO Output Data meta-data as WDOAttributeDefinition.
   * @return The meta-data of the eventWDO "outputData" field.
   */
  private static WDOAttributeDefinition getMetadataForEventOutputDataAttribute() {

    WDOAttributeDefinition outputDataWDOAttributeDefinition = new WDOAttributeDefinition();
    outputDataWDOAttributeDefinition.setName("outputData");
    outputDataWDOAttributeDefinition.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_EVENT_OUTPUT_DATA_WDO_ATTRIBUTE_DISPLAY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));

    // Must stay consistent with the decimal string written for outputData during population.
    outputDataWDOAttributeDefinition.setType("INT64");
    outputDataWDOAttributeDefinition.setRequiredAtEnactment(false);

    return outputDataWDOAttributeDefinition;
  }

  /**
   * Returns the Event WDO Raised By User meta-data as WDOAttributeDefinition.
   * @return The meta-data of the eventWDO "raisedByUserName" field.
   */
  private static WDOAttributeDefinition getMetadataForEventRaisedByAttribute() {

    WDOAttributeDefinition raisedByUserWDOAttributeDefinition = new WDOAttributeDefinition();
    raisedByUserWDOAttributeDefinition.setName("raisedByUserName");
    raisedByUserWDOAttributeDefinition.setDisplayNameForUserLocale(
      WORKFLOW.INFO_ID_EVENT_RAISED_BY_USERNAME_WDO_ATTRIBUTE_DISPLAY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));
    raisedByUserWDOAttributeDefinition.setType("STRING");
    raisedByUserWDOAttributeDefinition.setRequiredAtEnactment(false);

    return raisedByUserWDOAttributeDefinition;
  }

  /**
   * Returns the Event Time Raised meta-data as WDOAttributeDefinition.
   * @return The meta-data of the eventWDO "timeRaised" field.
   */
  private static WDOAttributeDefinition getMetadataForEventTimeRaised() {

    WDOAttributeDefinition timeRaisedWDOAttributeDefinition = new WDOAttributeDefinition();
    timeRaisedWDOAttributeDefinition.setName("timeRaised");
    timeRaisedWDOAttributeDefinition.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_EVENT_TIME_RAISED_WDO_ATTRIBUTE_DISPLAY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));
    timeRaisedWDOAttributeDefinition.setType("DATETIME");
    timeRaisedWDOAttributeDefinition.setRequiredAtEnactment(false);

    return timeRaisedWDOAttributeDefinition;
  }

}
