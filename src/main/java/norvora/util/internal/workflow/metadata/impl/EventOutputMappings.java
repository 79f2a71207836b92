package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Structure to define the mappings if a process is terminated or an event is
 * fired.
 * 
 */
@XmlType(propOrder = { "eventType", "eventOutputData", "eventRaisedBy",
  "eventTimeRaised" })
public class EventOutputMappings {

  /** Event type qualified attribute */
  private QualifiedWDOAttributeName eventType;

  /** Event output data qualified attribute */
  private QualifiedWDOAttributeName eventOutputData;

  /** Event raised by qualified attribute */
  private QualifiedWDOAttributeName eventRaisedBy;

  /**
   * Event time raised qualified attribute. Holds the date and time a specific
   * event is raised
   */
  private QualifiedWDOAttributeName eventTimeRaised;

  /**
   * Event output data
   * 
   * @return the qualified name.
   */
  @XmlElement(name = "output-data")
  public QualifiedWDOAttributeName getEventOutputData() {

    // Mapped to the output-data element.
    return eventOutputData;
  }

  /**
   * Sets the event output data.
   * 
   * @param eventOutputData the qualified name.
   */
  public void setEventOutputData(QualifiedWDOAttributeName eventOutputData) {

    this.eventOutputData = eventOutputData;
  }

  /**
   * Return the event raised by, qualified WDO attribute.
   * 
   * @return a qualified WDO attribute
   */
  @XmlElement(name = "raised-by")
  public QualifiedWDOAttributeName getEventRaisedBy() {

    // Mapped to the raised-by element.
    return eventRaisedBy;
  }

  /**
   * Sets the event raised by.
   * 
   * @param eventRaisedBy the qualified name.
   */
  public void setEventRaisedBy(QualifiedWDOAttributeName eventRaisedBy) {

    this.eventRaisedBy = eventRaisedBy;
  }

  /**
   * Return the event type qualified WDO attribute name
   * 
   * @return event type qualified WDO attribute name
   */
  @XmlElement(name = "event-type")
  public QualifiedWDOAttributeName getEventType() {

    // Mapped to the event-type element.
    return eventType;
  }

  /**
   * Sets the event type.
   * 
   * @param eventType the qualified name.
   */
  public void setEventType(QualifiedWDOAttributeName eventType) {

    this.eventType = eventType;
  }

  /**
   * Return the event time raised qualified attribute name
   * 
   * @return event time raised qualified attribute name
   */
  @XmlElement(name = "time-raised")
  public QualifiedWDOAttributeName getEventTimeRaised() {

    // Mapped to the time-raised element.
    return eventTimeRaised;
  }

  /**
   * Sets the event time raised.
   * 
   * @param timeRaised the qualified name of the event time raised.
   */
  public void setEventTimeRaised(QualifiedWDOAttributeName timeRaised) {

    eventTimeRaised = timeRaised;
  }
}
