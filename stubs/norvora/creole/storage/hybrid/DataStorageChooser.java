// SKELETON: generated placeholder, to be replaced by the real class
package norvora.creole.storage.hybrid;

public interface DataStorageChooser {
  norvora.creole.storage.hybrid.DataStorageType chooseDataStorage(norvora.creole.ruleitem.RuleClass arg0);
}
