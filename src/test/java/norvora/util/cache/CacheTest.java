/*
 * Tests three cache behaviours. A size-bounded cache drops its least recently used key. A named
 * cache from the default group loads only keys it lacks and tells listeners when an invalidation
 * message removes a key. The process enactment event cache drops its entries when an invalidation
 * message names its marker key.
 */
package norvora.util.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import norvora.util.events.struct.Event;
import norvora.util.internal.workflow.impl.ProcessEnactment;
import norvora.util.internal.workflow.impl.ProcessEnactmentEventCache;
import norvora.util.internal.workflow.impl.WorkflowConstantsEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The caches the workflow keeps its definitions and event enactments in.
 */
class CacheTest {

  @Test
  void leastRecentlyUsedEntryGoesOnceTheConfiguredSizeIsPassed() {
    // The cache reads its size limit from the property named in its constructor, so setting it to
    // 2 first lets the third put force an eviction.
    System.setProperty("norvora.test.cache.size", "2");
    final Map<String, String> cache = new LeastRecentlyUsedCache<String, String>(
      250, "norvora.test.cache.size");

    cache.put("a", "1");
    cache.put("b", "2");
    // Reading "a" makes it the most recently used key, so putting "c" evicts "b" instead: the keys
    // go a, b, then b, a, then a, c.
    cache.get("a");
    cache.put("c", "3");
    assertEquals("[a, c]", new ArrayList<String>(cache.keySet()).toString());
  }

  @Test
  void namedCacheLoadsMissingKeysOnlyAndTellsListenersOfInvalidation()
    throws Exception {
    final Cache<String, String> cache = CacheManager.getDefaultCacheGroup()
      .getCache("norvora.test.cache");
    final List<String> loaded = new ArrayList<String>();
    final List<String> removed = new ArrayList<String>();

    // Asking the group for the same name again returns the same instance, so the loader and
    // listener registered below act on that one cache.
    assertSame(cache, CacheManager.getDefaultCacheGroup().getCache(
      "norvora.test.cache"));
    cache.registerCacheLoader(new CacheLoaderAdapter<String, String>() {

      @Override
      public String load(final String key) {
        loaded.add(key);
        return key.toUpperCase();
      }
    });
    cache.addListener(new CacheListener<String>() {

      public void onClear() {}

      public void onEvict(final String key) {}

      public void onPut(final String key) {}

      public void onRemove(final String key) {
        removed.add(key);
      }

      public void onUpdate(final String key) {}
    });
    // A key stored with a null value still counts as present, so this get returns null without
    // calling the loader.
    cache.put("marker", null);
    assertNull(cache.get("marker"));
    assertEquals("X", cache.get("x"));
    // The second get is served from the cache, which is why the loader records "x" only once.
    assertEquals("X", cache.get("x"));
    assertEquals("[x]", loaded.toString());

    // The message names the cache and the key; posting it removes that key and reports it to each
    // listener's onRemove.
    CacheManagerEjb.postInvalidationMessage(new CacheInvalidationMessage(
      "norvora.test.cache", "marker"));
    assertEquals("[marker]", removed.toString());
    assertFalse(cache.containsKey("marker"));
  }

  @Test
  void invalidatingTheEnactmentCacheMarkerDropsTheCachedEnactments() throws Exception {
    final Event event = new Event();
    final Cache<String, List<ProcessEnactment>> cache = CacheManager.getDefaultCacheGroup()
      .getCache(WorkflowConstantsEngine.kProcessEnactmentEventCacheName);

    event.eventKey.eventClass = "CACHETEST";
    event.eventKey.eventType = "STALE";
    assertFalse(ProcessEnactmentEventCache.isEntryInCache(event));
    // The cache key is the event class and the event type joined by a dot.
    cache.put("CACHETEST.STALE", new ArrayList<ProcessEnactment>());

    // what another node's refresh sends
    CacheManagerEjb.postInvalidationMessage(new CacheInvalidationMessage(
      WorkflowConstantsEngine.kProcessEnactmentEventCacheName, "dummyKey"));
    // The put key and the invalidated key differ, yet the entry is expected to be gone.
    assertFalse(ProcessEnactmentEventCache.isEntryInCache(event));
  }
}
