// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.cache;

public interface CacheListener<K> {
  void onClear();
  void onEvict(K arg0);
  void onPut(K arg0);
  void onRemove(K arg0);
  void onUpdate(K arg0);
}
