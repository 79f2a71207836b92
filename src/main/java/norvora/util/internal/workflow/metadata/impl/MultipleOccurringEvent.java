package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;

/**
 * Container class for XML element {@code <multiple-occurring-event>}.
 */
public class MultipleOccurringEvent {

  /** The name of the WDO used to iterate in the case of multiple occurring events. */
  private String listWDOName;

  /**
   * Returns the name of the WDO used to iterate in the case
   * of multiple occurring events.
   * @return the name of the WDO
   */
  @XmlElement(name="list-wdo-name")
  public String getListWDOName() {
    // The value comes from the list-wdo-name child element.
    return this.listWDOName;
  }

  /**
   * Sets the name of the WDO to be used to iterate in order to
   * handle multiple occurrences of an event.
   * @param listWDOName the name of the WDO to use.
   */
  public void setListWDOName(String listWDOName) {
    this.listWDOName = listWDOName;
  }

}
