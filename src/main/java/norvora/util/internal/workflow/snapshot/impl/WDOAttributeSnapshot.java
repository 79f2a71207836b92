package norvora.util.internal.workflow.snapshot.impl;

import norvora.util.internal.workflow.impl.WDOUtil;

/**
 * This class contains a representation of the Workflow-Data-Object-Attributes
 * that the system creates when it creates the
 * Workflow-Data-Object-Snapshot object .
 *
 *
 */
public class WDOAttributeSnapshot implements Comparable<WDOAttributeSnapshot> {

  /*
   * Name of attribute
   */
  private String name;

  /*
   * Value of attribute
   */
  private Object value;

  /**
   * Gets the wdo attribute name
   *
   * @return The wdo attribute name.
   */
  public String getName() {

    return name;
  }

  /**
   * Gets the wdo attribute value
   *
   * @return The wdo attribute value.
   */
  public String getValue() {

    // Null stays null; any other value is converted to a string by WDOUtil.
    return value == null ? null : WDOUtil.getObjectValueAsString(value);

  }

  /**
   * Gets the wdo attribute value
   *
   * @return The wdo attribute value.
   */
  public Object getValueAsObject() {

    // The raw stored value, for callers that need the original type.
    return value;

  }

  /**
   * Sets The wdo attribute name
   *
   * @param wdoAttributeName
   * The wdo attribute name.
   */
  public void setName(final String wdoAttributeName) {

    name = wdoAttributeName;

  }

  /**
   * Sets The wdo attribute value
   *
   * @param wdoAttributeValue
   * The wdo attribute value name.
   */
  public void setValue(final Object wdoAttributeValue) {

    value = wdoAttributeValue;

  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {

    // Hashes on name only; a null name throws.
    return name.hashCode();
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object obj) {

    // Equality is by name only, so two snapshots with different values are equal.
    WDOAttributeSnapshot wdoSnapshotAttribute = null;

    if (obj instanceof WDOAttributeSnapshot) {
      wdoSnapshotAttribute = (WDOAttributeSnapshot) obj;

      if (this.name.equals(wdoSnapshotAttribute.name)) {
        return true;
      }
    } else {
      return false;
    }

    return false;
  }

  /**
   * compareTo method, used for sorting a list of
   * WDOAttributeSnapshot objects.
   *
   * @param wdoAttributeSnapshot the snapshot to compare with
   * @return compare operator
   * @throws ClassCastException class cast exception
   */
  @Override
  public int compareTo(final WDOAttributeSnapshot wdoAttributeSnapshot)
    throws ClassCastException {

    // Orders by name in natural String order; a null name on either side throws.
    return name.compareTo(wdoAttributeSnapshot.name);
  }

}
