package norvora.util.internal.workflow.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In memory cache for process instance related data.
 */
public final class ProcessInstanceWDOCache {

  /**
   * The process instance ID.
   */
  private final long processInstanceID;
  /**
   * The current activity instance ID.
   */
  private long activityInstanceID;
  /**
   * In-memory WDO instances.
   */
  private final Map<String, Object> wdoInstances = new HashMap<String, Object>();

  /**
   * Creates a new instance with the specified supplied process instance ID.
   *
   * @param processInstanceID The process instance ID.
   */
  public ProcessInstanceWDOCache(long processInstanceID) {
    // Fixed at construction; one cache serves one process instance only.
    this.processInstanceID = processInstanceID;
  }

  /**
   * Returns the process instance ID.
   *
   * @return The process instance ID.
   */
  public long getProcessInstanceID() {
    return this.processInstanceID;
  }

  /**
   * Get the WDO instance object for the supplied WDO name.
   *
   * @param wdoName The name of the WDO.
   * @return The WDO instance object.
   */
  public Object getWDOInstanceObject(String wdoName) {
    return this.wdoInstances.get(wdoName);
  }

  /**
   * Returns a list of all the WDO instances for the process instance ID
   * associated with this cache.
   *
   * @return The list of WDO instances.
   */
  public List<Object> getAllWDOInstances() {
    // A new list is returned, so callers can change it without touching the cache map; ordering
    // follows the HashMap and is unspecified.
    return new ArrayList<>(wdoInstances.values());
  }

  /**
   * Sets a WDO instance object into the cache, indexed by name.
   *
   * @param wdoInstanceObject The WDO instance object.
   */
  public void setWDOInstanceObject(Object wdoInstanceObject) {
    // Keyed by the object's own name, so storing a second instance with the same name replaces the
    // first; the object must be a PersistableWorkflowObject or the cast fails.
    this.wdoInstances.put(getWDOName(wdoInstanceObject), wdoInstanceObject);
  }

  /**
   * Returns the current activity instance ID.
   *
   * @return activity instance ID.
   */
  public long getActivityInstanceID() {
    return this.activityInstanceID;
  }

  /**
   * Sets the current activity instance ID.
   *
   * @param activityInstanceID The activity instance ID.
   */
  public void setActivityInstanceID(long activityInstanceID) {
    this.activityInstanceID = activityInstanceID;
  }

  /**
   * Remove all 'Context_' prefixed WDOs  except 'Context_RuntimeInformation' WDO
   * from the cache.
   */
  public void removeConstantWDOs() {

    // Names are collected first and removed afterwards, because removing from the map while
    // iterating its key set would throw ConcurrentModificationException.
    final Set<String> itemsToRemove = new HashSet<String>();
    final Iterator<String> iterator = wdoInstances.keySet().iterator();
    String wdoName;
    // search for WDOs to remove
    while (iterator.hasNext()) {
      wdoName = iterator.next();
      // "Context_RuntimeInformation" is kept, which matches the loader, where that name is not
      // handled as a built-in WDO and is loaded like a regular WDO.
      if (wdoName.startsWith("Context_")
        && !"Context_RuntimeInformation"
          .equals(wdoName)) {
        itemsToRemove.add(wdoName);
      }
    }
    // and remove them
    for (final Object wdo : itemsToRemove) {
      wdoInstances.remove(wdo);
    }
  }

  /**
   * Given the WDO instance, determine its name.
   *
   * @param wdoInstanceObject The WDO instance.
   * @return The WDO name.
   */
  private String getWDOName(Object wdoInstanceObject) {
    return ((PersistableWorkflowObject) wdoInstanceObject).getName();
  }
}
