package norvora.util.internal.workflow.impl;

/**
 * This interface represents a workflow data object - an object that represents
 * the information used by an instance of a process. This object is persisted
 * along with down to the state of the process - so that it may be recreated if
 * required.
 *
 */
public interface WorkflowDataObjectInstance
  extends PersistableWorkflowObject {

  /**
   * Return the type of the specified WDO attribute.
   *
   * @param uniqueAttributeName
   * The unique name of the attribute in the WDO.
   */
  public String getAttributeType(final String uniqueAttributeName);

  /**
   * Get the current string representation of the data for the specified WDO
   * attribute. This does not necessarily include the value of the data, if it
   * has come from a list or helper object.
   *
   * @param uniqueAttributeName
   * The name of the attribute in the WDO.
   *
   * @return The string representation of the data.
   */
  public String getAttributeData(final String uniqueAttributeName);

  /**
   * Determine if the attribute identified by <code>uniqueAttributeName</code>
   * is not persisted as part of the process instance.
   *
   * @param uniqueAttributeName
   * The name of the attribute to check. This can include helper object
   * attribute names.
   *
   * @return <code>true</code> if the attribute should <i>not</i> be
   * persisted with the process instance. Otherwise, <code>false</code>.
   */
  public boolean isAttributeConstant(final String uniqueAttributeName);

  /**
   * Get the current data for the specified WDO attribute. If it is a helper
   * attribute the value attribute is returned. If it is a list WDO or a list
   * WDO attribute the currentIndex value is used to get the value.
   *
   * @param uniqueAttributeName
   * The name of the attribute in the WDO.
   *
   * @return The value of the data.
   */
  public Object getAttributeValue(final String uniqueAttributeName);

  /**
   * Get the data for the specified WDO attribute. If it is a helper attribute
   * the value attribute is returned.
   *
   * If it is a list WDO or a list WDO attribute then useDefault set to true
   * will result in a list being build up by the getAttributeData mathod. This
   * value will be set and then the value will set to the correct list item
   * using the currentIndex value.
   *
   * If useDefault is false, the list is retrieved from the thread local list
   * map using the uniqueAttributeName and then the value retrieved from it
   * using the currentIndex value.
   *
   * @param uniqueAttributeName
   * The unique name of the attribute in the WDO.
   * @param useDefault
   * Use the default Object value retrieved by the getAttributeData method.
   *
   * @return The value of the data.
   */
  public Object getAttributeValue(final String uniqueAttributeName,
    final boolean useDefault);

  /**
   * Set the string representation of the data for the specified WDO attribute.
   * If the attribute is a List WDO attribute the values map is used to make
   * sure that they the value is set to the correct index.
   *
   * @param uniqueAttributeName
   * The unique name of the attribute in the WDO.
   * @param data
   * The data value to persist.
   */
  public void setAttributeData(final String uniqueAttributeName,
    final String data);

  /**
   * Check if the WDO attribute uniqueName as a data value.
   *
   * @param uniqueAttributeName
   * The unique name of the attribute in the WDO.
   *
   * @return True if the uniqueName has a value.
   */
  public boolean hasAttributeData(final String uniqueAttributeName);
  
}
