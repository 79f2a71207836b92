package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * A reference to a block instance in a block diagram that can take values from the enclosing process
 * The reference is resolved at runtime.
 */
public class BlockEndpointRef {
  
  /** the id of the activity in the parent process that refers to the block instance */
  private long activityID;

  /**
   * Gets the id of the activity in the parent process that refers to the block instance
   * 
   * @return activity id.
   */
  @XmlAttribute(name = "activity-id")
  public long getActivityID() {
    return activityID;
  }

  /**
   * No XML attribute is written here, because JAXB binds the "activity-id" attribute to the
   * annotated getter. The id is a primitive long, so an absent attribute leaves it at 0.
   */
  public void setActivityID(long activityID) {
    this.activityID = activityID;
  }
  
}
