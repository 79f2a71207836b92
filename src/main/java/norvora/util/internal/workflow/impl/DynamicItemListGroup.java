package norvora.util.internal.workflow.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A *norvora.util.rules* implementation of a WORKFLOW list RDO.
 * <p>
 * Norvora comes with a huge set of (WORKFLOW RDO) canned metadata. A DynamicItemListGroup
 * object is used to hold the current metadata of a WORKFLOW structured RDO.
 * </p>
 * 
 */
public class DynamicItemListGroup
  implements WorkflowDataObjectInstanceList {

  // ___________________________________________________________________________
  // Object variables

  /**
   * The name of the item group.
   */
  private final String name;

  /**
   * The dirty flag of this item group.
   */
  private boolean dirty;

  /**
   * The version number of this item group.
   */
  private int versionNo;

  /**
   * The list of WorkflowDataObjectInstance objects in this list.
   */
  private final ArrayList<WorkflowDataObjectInstance> wdoInstances = new ArrayList<WorkflowDataObjectInstance>();

  // ___________________________________________________________________________
  /**
   * Default constructor.
   * <p>
   * The name of the item group is the <code>name</code> parameter passed in.
   * </p>
   * @param name The name to give the item group.
   */
  public DynamicItemListGroup(String name) {

    this.name = name;
  }

  /**
   * @return The List of WorkflowDataObjectInstance objects in this list.
   */
  public List<WorkflowDataObjectInstance> getListWDOInstances() {

    // The live list is returned, so changes made through it do not set the dirty flag.
    return wdoInstances;
  }

  /**
   * @return The WorkflowDataObjectInstance at the given index position in this
   * list.
   */
  @Override
  public WorkflowDataObjectInstance get(final int index) {

    // An index past the end gives null instead of an exception; a negative index still throws from
    // the list.
    if (index >= wdoInstances.size()) {
      return null;
    }

    return wdoInstances.get(index);
  }

  /**
   * @return An iterator for this list.
   */
  @Override
  public Iterator<WorkflowDataObjectInstance> getIterator() {

    return wdoInstances.iterator();
  }

  /**
   * @return The number of objects in this list.
   */
  @Override
  public int size() {

    return wdoInstances.size();
  }

  /**
   * @return <code>true</code> if the list is empty, else <code>false</code>.
   */
  @Override
  public boolean isEmpty() {

    return wdoInstances.isEmpty();
  }

  /**
   * Clears all items in this data list.
   */
  @Override
  public void clear() {

    // Clearing marks the list dirty even when it was already empty.
    wdoInstances.clear();

    // make this object dirty
    setDirty(true);
  }

  /**
   * Adds a new WorkflowDataObjectInstance object to this list.
   * 
   * @param workflowDataObjectInstance The new item to add to this list.
   */
  @Override
  public void add(WorkflowDataObjectInstance workflowDataObjectInstance) {

    // Null and duplicate entries are accepted as given.
    wdoInstances.add(workflowDataObjectInstance);
    // set the dirty flag
    setDirty(true);
  }

  /**
   * @return The name of this item group.
   */
  @Override
  public String getName() {

    return this.name;
  }

  /**
   * @return The dirty flag of this item group. If <code>true</code> then this
   * item group's attributes have changed since it was originally created.
   */
  @Override
  public boolean isDirty() {

    return this.dirty;
  }

  /**
   * Set the dirty flag of this item group. Set the value to <code>true</code> if
   * this item groups attributes have changed since it was originally created.
   */
  @Override
  public void setDirty(boolean dirty) {

    this.dirty = dirty;
  }

  /**
   * @return The version number of this item group.
   */
  @Override
  public int getVersionNo() {

    return versionNo;
  }

  /**
   * Set the version number of this item group.
   * 
   * @param versionNo The version number of this item group.
   */
  @Override
  public void setVersionNo(int versionNo) {

    this.versionNo = versionNo;
  }
}
