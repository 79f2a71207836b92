package norvora.util.internal.workflow.impl;

import norvora.util.cache.Cache;
import norvora.util.cache.CacheInvalidationMessage;
import norvora.util.cache.CacheListener;
import norvora.util.cache.CacheLoaderAdapter;
import norvora.util.cache.CacheManager;
import norvora.util.cache.CacheManagerEjb;
import norvora.util.events.struct.Event;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcessEnactmentEventAndEnabledKey;
import norvora.util.resources.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a singleton referenced by the 
 * {@link ProcessEnactmentEventHandler} and 
 * {@link ProcessEnactmentEventFilter}. This cache allows us to quickly
 * look up the process enactment details for an event that was raised.
 *
 */
public final class ProcessEnactmentEventCache {
  
  /**
   * Keys take the form eventClass.eventType, and each value lists the enactments for that event
   * type.
   */
  private static Cache<String, List<ProcessEnactment>> 
    stEventToProcessDefinitions;
  
  /*
   * Initialise the cache.
   */
  static {
    stEventToProcessDefinitions = CacheManager.getDefaultCacheGroup().
        <String, List<ProcessEnactment>> getCache(
            "norvora.workflow.process_enactment_event_cache");
    
    class ProcessEnactmentEventLoader extends
      CacheLoaderAdapter<String, List<ProcessEnactment>> {
      
      public List<ProcessEnactment> load(String eventIdentifier) 
        throws Exception
      {
        
        norvora.util.internal.workflow.intf.ProcEnactmentEvt procEnactmentEvt = 
            ProcEnactmentEvtFactory.newInstance();
  
        List<ProcessEnactment> processEnactments = 
            new ArrayList<ProcessEnactment>();
  
        // Load into data structure the enactment process for the event type
        ProcessEnactmentEventAndEnabledKey processEnactmentEventAndEnabledKey =
            new ProcessEnactmentEventAndEnabledKey();
            
        // The key is split at the first dot; a key without a dot gives -1 and substring throws.
        // For example, "CASE.CLOSED" gives class CASE and type CLOSED.
        int index = eventIdentifier.indexOf(".");
        
        processEnactmentEventAndEnabledKey.eventClass = 
            eventIdentifier.substring(0, index);
        processEnactmentEventAndEnabledKey.eventType = 
            eventIdentifier.substring(index + 1, eventIdentifier.length());
        // Only enabled enactment records are loaded, so disabled ones never trigger a process.
        processEnactmentEventAndEnabledKey.enabled = true;
        
        ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList = 
            procEnactmentEvt.readByEventAndEnabled(
                processEnactmentEventAndEnabledKey);
  
        for (ProcEnactmentEvtDtls procEnactmentEvtDtls: 
          procEnactmentEvtDtlsList.dtls) {
          
          ProcessEnactment processEnactment = new ProcessEnactment(
              procEnactmentEvtDtls.procStartEventID, 
              procEnactmentEvtDtls.processToStart);
          
          processEnactments.add(processEnactment);
        }
        
        // An event type with no records caches an empty list, and lookups then report no processes
        // to enact.
        return processEnactments;
      }
    }

    stEventToProcessDefinitions.registerCacheLoader(
        new ProcessEnactmentEventLoader());

    // The marker entry is kept in the cache so that a later invalidation aimed at it reaches the
    // listener's onRemove.
    stEventToProcessDefinitions.put("dummyKey", null);
    
    // Building the single instance registers the invalidation listener.
    new ProcessEnactmentEventCache();
  }
  
  /**
   * Listener used so cache refresh messages sent by other clients
   * will run the {@link ProcessEnactmentEventCache#clearCache()} method
   * from this class.
   */
  private class ProcessEnactmentEventCacheListener<K>     
    implements CacheListener<String> {

    public void onClear() {
    
    }

    public void onEvict(String key) {
    
    }

    public void onPut(String key) {
    
    }
    
    public void onRemove(String key) {
      // Only removal of the marker triggers a full clear; removals of other keys just restore the
      // marker.
      if ("dummyKey".equals(key)) {
        try {
          clearCache();
        }catch(AppException e) {
          throw new AppRuntimeException(e);
        }catch (InformationalException e) {
          throw new AppRuntimeException(e);
        }  
        
      }      
      // The marker is put back after every removal so that the next invalidation can find it
      // again.
      stEventToProcessDefinitions.put("dummyKey", null);

    }
    public void onUpdate(String key) {
      
    }  
  }

  /**
   * Private constructor to avoid construction.
   */
  private ProcessEnactmentEventCache() {
    super();
    
    // The listener is registered when the single instance is built, once, by the static
    // initializer.
    CacheManager.getDefaultCacheGroup().
        <String, List<ProcessEnactment>>getCache(
            "norvora.workflow.process_enactment_event_cache").addListener(
                new ProcessEnactmentEventCacheListener<String>());
  }
  
  /**
   * Here we check an event raised against the cache. If there is an entry, 
   * it means that we have one or more processes that need to be enacted. We 
   * use this method within the {@link ProcessEnactmentEventFilter}.
   * 
   * @param event 
   *      The event that we are searching the cache for.
   *      
   * @return 
   *      Whether or not the event is within the cache.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public static boolean hasProcessesToEnactForEvent(Event event) 
    throws AppException, InformationalException {
    
    String cacheKey = event.eventKey.eventClass + "." 
      + event.eventKey.eventType;
    
    List<ProcessEnactment> processesToEnact = 
      stEventToProcessDefinitions.get(cacheKey);

    // A null or empty list both mean there is nothing to enact.
    if (processesToEnact != null && processesToEnact.size() > 0) { 

      return true;
    } 
    
    return false;
  }

  /**
   * Checks whether an entry for the given event already exists in the cache.
   * 
   * @param event
   *      The event to search for.
   * 
   * @return Whether or not the event is within the cache.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public static boolean isEntryInCache(Event event)
    throws AppException, InformationalException {
    
    String eventKey = event.eventKey.eventClass + "." 
      + event.eventKey.eventType;
    
    return stEventToProcessDefinitions.containsKey(eventKey);
  }

  
  /**
   * If the event has been found in the cache, we get a {@link List} of 
   * {@link ProcessEnactment} objects that contain the details of the
   * process(es) that need to be enacted.
   * 
   * @param event
   *      The event to return enactment details for.
   * 
   * @return 
   *      The process to enact.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public static List<ProcessEnactment> getProcessesToEnactForEvent(
      Event event) throws AppException, InformationalException {
    
    String cacheKey = event.eventKey.eventClass + "." 
      + event.eventKey.eventType;
    
    return stEventToProcessDefinitions.get(cacheKey);
  }
  
  /**
   * Method used to refresh the cache. This method only posts out a cache
   * invalidation message that is handled by all the nodes in the app server
   * cluster. The handling is done through the listener
   * {@link ProcessEnactmentEventCacheListener} that picks up the invalidation
   * key we pass. The listener only isolates the invalidation key and calls the
   * {@link #clearCache()} method if the key matches the one we send here.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public static void refreshCache() throws AppException, InformationalException {
    
    if (Configuration.runningInAppServer()) {
      
      // In the application server the clear spreads through an invalidation of the marker key,
      // which each node's listener turns into clearCache.
      CacheManagerEjb.postInvalidationMessage(new CacheInvalidationMessage(
          "norvora.workflow.process_enactment_event_cache", "dummyKey"));
      
    } else {
     
      clearCache();
    }
  }
  
  /**
   * Clears the cache. If the client code is invoked from the application server
   * we get the cache by its name and call the clear() method on all nodes within
   * the cluster. If we are running outside the application server, we just clear
   * this cache since there is only one instance of it.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public static void clearCache() throws AppException, InformationalException {
    
    if (Configuration.runningInAppServer()) {
      
      CacheManager.getDefaultCacheGroup().<String, List<ProcessEnactment>>getCache(
          "norvora.workflow.process_enactment_event_cache").clear();
      
    } else {
      
      stEventToProcessDefinitions.clear();
      // The marker is put back after a local clear so that later invalidations still have an entry
      // to act on.
      stEventToProcessDefinitions.put("dummyKey", null);
    }
  }
}
