package norvora.util.internal.workflow.impl;

import java.util.Iterator;

/**
 * Represents a list of workflow data object instances. This list is used to
 * represent a List WDO that has been persisted for a process instance.
 *
 */
public interface WorkflowDataObjectInstanceList
  extends PersistableWorkflowObject {

  /**
   * Get the WDO in the list at the nominated index. The index is adjusted
   * before work is done.
   *
   * @param index
   * The index to use to locate the Object from the List.
   *
   * @return The workflow DataObject from the list at the index.
   */
  public WorkflowDataObjectInstance get(int index);

  /**
   * Pass the indexTracker across to the Iterator and return it to the rule
   * engine for processing.
   *
   * @return An Iterator to loop over.
   */
  public Iterator<WorkflowDataObjectInstance> getIterator();

  /**
   * Get the number of items in the Helper list.
   *
   * @return The size of the list.
   */
  public int size();

  /**
   * Return the indication of whether the list is empty.
   *
   * @return true, if empty, otherwise false.
   */
  public boolean isEmpty();

  /**
   * Remove all the items from the list.
   */
  public void clear();

  /**
   * Add the nominated WorkflowDataObject to the list.
   *
   * @param workflowDataObject
   * The new object to add to the list.
   */
  public void add(WorkflowDataObjectInstance workflowDataObject);

}
