package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * In addition to the event class and event type this object can also include
 * process data which must match for this activity to continue.
 * 
 */
@XmlType(propOrder = { "identifier", "eventClass", "eventType", "eventData",
  "multipleOccurringEvent" })
public class Event {

  /** Current event identifier */
  private long identifier;

  /** event class */
  private String eventClass;

  /** event type */
  private String eventType;

  /** workflow process data */
  private QualifiedWDOAttributeName eventData;

  /** multi-occurrence of an event with a cardinality */
  private MultipleOccurringEvent multipleOccurringEvent;

  /**
   * JAXB Method to return the event class
   * 
   * @return Event class.
   */
  @XmlAttribute(name = "event-class")
  public String getEventClass() {

    return eventClass;
  }

  /**
   * JAXB Method to return the event type
   * 
   * @return Event type.
   */
  @XmlAttribute(name = "event-type")
  public String getEventType() {

    return eventType;
  }

  /**
   * JAXB Method to return the event identifier
   * 
   * @return Event ID.
   */
  @XmlAttribute
  public long getIdentifier() {

    return identifier;
  }

  /**
   * JAXB Method to return the event match attribute
   * 
   * @return Event attribute.
   */
  @XmlElement(name = "event-match-attribute")
  public QualifiedWDOAttributeName getEventData() {

    return eventData;
  }

  /**
   * JAXB Method to return the multiple-occurring-event
   * 
   * @return MultipleOccurringEvent object.
   */
  @XmlElement(name = "multiple-occurring-event")
  public MultipleOccurringEvent getMultipleOccurringEvent() {

    return multipleOccurringEvent;
  }

  /**
   * JAXB method for setting the value of the identifier
   * 
   * @param identifier the event identifier.
   */
  public void setIdentifier(long identifier) {

    this.identifier = identifier;
  }

  /**
   * JAXB method for setting the value of the eventClass
   * 
   * @param eventClass the event class.
   */
  public void setEventClass(String eventClass) {

    this.eventClass = eventClass;
  }

  /**
   * JAXB method for setting the value of the eventType
   * 
   * @param type the event type.
   */
  public void setEventType(String type) {

    eventType = type;
  }

  /**
   * JAXB method for setting the value of the eventData
   * 
   * @param eventData the event match attribute.
   */
  public void setEventData(QualifiedWDOAttributeName eventData) {

    this.eventData = eventData;
  }

  /**
   * JAXB method for setting the value of the multiple-occurring-event for this
   * event.
   * 
   * @param multipleOccurringEvent the multiple occurring event.
   */
  public void setMultipleOccurringEvent(
    MultipleOccurringEvent multipleOccurringEvent) {

    this.multipleOccurringEvent = multipleOccurringEvent;
  }

  /**
   * Compares two event objects and return true if they match.
   * 
   * @param object Object to compare with.
   * @return true if both objects match
   */
  @Override
  public boolean equals(Object object) {

    if (this == object) {

      return true;
    }

    // The null check is already covered by instanceof, which is false for null.
    if ((object == null) || !(object instanceof Event)) {

      return false;
    }

    Event compareObj = (Event) object;

    /*
     * Compare the event qualified WDO attribute name, event type and event class.
     * If any one of the items do not match then return false.
     */
    if ((compareObj.eventData != null) && !compareObj.eventData.equals(eventData)) {

      return false;
    }

    if ((compareObj.eventData == null) && (eventData != null)) {

      return false;
    }

    if ((compareObj.eventType != null) && !compareObj.eventType.equals(eventType)) {

      return false;
    }

    if ((compareObj.eventType == null) && (eventType != null)) {

      return false;
    }

    if ((compareObj.eventClass != null) && !compareObj.eventClass.equals(eventClass)) {

      return false;
    }

    if ((compareObj.eventClass == null) && (eventClass != null)) {

      return false;
    }

    return true;
  }

  /**
   * Override of the hashCode based on the event Class and Type.
   * 
   * 
   * @return a hashCode for this event
   * 
   */
  @Override
  public int hashCode() {

    // Sums the hashes of class and type only, so equal events with equal class and type hash
    // equally; eventData is not included. Throws NullPointerException if either eventClass or
    // eventType is null.
    return eventClass.hashCode() + eventType.hashCode();
  }

  /**
   * Convenience method to produce a string representation of the event class
   * and event type.
   * 
   * 
   * @return Returns the event class and event type.
   */
  @Override
  public String toString() {

    StringBuffer result = new StringBuffer();

    // Produces "class.type", for example "CASE.CLOSED"; a null field appears as "null".
    result.append(eventClass).append('.').append(eventType);

    return result.toString();
  }
}
