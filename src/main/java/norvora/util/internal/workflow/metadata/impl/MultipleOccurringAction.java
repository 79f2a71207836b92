package norvora.util.internal.workflow.metadata.impl;

import javax.xml.bind.annotation.XmlElement;

/**
 * Container class for XML element {@code <multiple-occurring-action>}.
 *
 */
public class MultipleOccurringAction {

  /** The name of the list WDO used to iterate over occurrences of the action. */
  private String listWDOName;

  /**
   * Returns the name of the list WDO used to iterate over occurrences of the action.
   * @return the name of the WDO
   */
  @XmlElement(name="list-wdo-name")
  public String getListWDOName() {
    // The value comes from the list-wdo-name child element.
    return this.listWDOName;
  }

  /**
   * Sets the name of the list WDO used to iterate over occurrences of the action.
   * @param listWDOName the name of the WDO to use.
   */
  public void setListWDOName(String listWDOName) {
    this.listWDOName = listWDOName;
  }
}
