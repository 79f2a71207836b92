package norvora.util.internal.workflow.snapshot.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains a representation of the WDOSnapshotList that the system creates when it
 * creates the Workflow-Data-Object-Snapshot object.
 *
 *
 */
public class WDOSnapshotList {

  // Snapshot of the wdos.

  private List<Object> wdos;

  // Snapshot of the listwdos.

  private List<Object> listWDOs;

  /**
   * Both lists start empty, so getters never return null unless a setter puts null in.
   */
  public WDOSnapshotList() {

    // Holds untyped entries; the element type is up to whoever fills the list.
    wdos = new ArrayList<Object>();

    listWDOs = new ArrayList<Object>();
  }

  /**
   * Gets the wdos Snapshot attributes
   *
   * @return wdos Attributes
   */
  public List<Object> getWDOs() {

    return wdos;

  }

  /**
   * @return The list of wdos
   */
  public List<Object> getListWDOs() {

    return listWDOs;

  }

  /**
   * Set the wdo snapsot
   *
   * @param wdoSnapshot
   * The wdo snapsot.
   */
  public void setWDOs(final List<Object> wdoSnapshot) {

    wdos = wdoSnapshot;

  }

  /**
   * Sets the List WDO
   *
   * @param listWDOSnapshot
   * The list wdo snapsot.
   */
  public void setListWDOs(final List<Object> listWDOSnapshot) {

    listWDOs = listWDOSnapshot;

  }

}
