package norvora.util.internal.workflow.snapshot.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains a representation of the WDO-Snapshot that the system creates
 * when it creates the Workflow-Data-Object-Snapshot object for the "wdo"
 * attribute on the process.
 */
public class WDOSnapshot {

  /** Name. */
  private String name;

  /** The workflow WDOSnapshotAttributes in this wdo snapshot. */
  private List<WDOAttributeSnapshot> wdoSnapshotAttributes;

  /**
   * Workflow Data Object Snapshot List.
   */
  public WDOSnapshot() {
    // Starts empty so attributes can be appended straight away.
    wdoSnapshotAttributes = new ArrayList<WDOAttributeSnapshot>();
  }

  /**
   * @return The string name.
   */
  public String getName() {

    return name;
  }

  /**
   * Gets the List of WDO snapshot attributes
   *
   * @return wdo Attributes
   */
  public List<WDOAttributeSnapshot> getWDOSnapshotAttributes() {

    return wdoSnapshotAttributes;

  }

  /**
   * @param wdoBizObjectName
   * The wdo name snapsot.
   */
  public void setName(final String wdoBizObjectName) {

    name = wdoBizObjectName;

  }

  /**
   * Sets the List of WDO snapshot attributes.
   *
   * @param currentWDOSnapshot
   * The List of WDO Snapshot attribute
   */
  public void setWDOSnapshotAttributes(
    final List<WDOAttributeSnapshot> currentWDOSnapshot) {

    wdoSnapshotAttributes = currentWDOSnapshot;

  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {

    // Hashes on name only, which stays consistent with equals since equal snapshots share a name.
    return name.hashCode();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj) {

    WDOSnapshot wdoSnapshot = null;

    if (obj instanceof WDOSnapshot) {

      wdoSnapshot = (WDOSnapshot) obj;

      // Equality needs the same name and an equal attribute list; List.equals is order-sensitive,
      // so the lists should be sorted the same way.
      if (this.name.equals(wdoSnapshot.name)
        && this.getWDOSnapshotAttributes().equals(
          wdoSnapshot.getWDOSnapshotAttributes())) {
        return true;
      }
    } else {
      return false;
    }

    return false;
  }

}
