// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.storage.hybrid;

public class HybridDataStorage implements norvora.creole.storage.DataStorage {
  public HybridDataStorage(norvora.creole.execution.session.RuleObjectFactory arg0, norvora.creole.storage.hybrid.DataStorageChooser arg1) {}
  protected HybridDataStorage() {}
}
