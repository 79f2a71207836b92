// Stand-in for the CER rules engine's chooser of where a hybrid storage keeps each rule class's
// objects.
package norvora.creole.storage.hybrid;

import norvora.creole.ruleitem.RuleClass;

/**
 * Chooses the storage of a rule class's objects.
 */
public interface DataStorageChooser {

  /**
   * @param ruleClass The rule class.
   * @return Where its objects are kept.
   */
  DataStorageType chooseDataStorage(RuleClass ruleClass);
}
