package norvora.util.internal.workflow.snapshot.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains a representation of the List-WDOs that the system creates
 * when it creates the Workflow-Data-Object-Snapshot object for the "list-wdos"
 * attribute on the process.
 */
public class ListWDO {

  /** The workflow WDOs in this list. */
  private List<WDOSnapshot> wdos;

  /** Name. */
  private String name;

  /**
   * Workflow Data Object Snapshot List.
   */
  public ListWDO() {

    // Starts empty so callers can add WDOs without checking for null.
    wdos = new ArrayList<WDOSnapshot>();
  }

  /**
   * Gets the wdo Snapshot attributes
   *
   * @return wdo Attributes
   */
  public List<WDOSnapshot> getWDOs() {

    return wdos;

  }

  /**
   * Sets the WDO List
   *
   * @param wdoSnapshot
   * The list of workflowDataObjects
   */
  public void setWDOs(final List<WDOSnapshot> wdoSnapshot) {

    // Keeps the caller's list itself, so later changes to it show through here.
    wdos = wdoSnapshot;

  }

  /**
   * @return The string name.
   */
  public String getName() {

    return name;

  }

  /**
   * @param wdoName
   * The wdo name snapsot.
   */
  public void setName(final String wdoName) {

    name = wdoName;

  }
}
