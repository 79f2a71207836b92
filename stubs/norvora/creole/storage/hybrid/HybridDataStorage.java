// Stand-in for the CER rules engine's hybrid data storage, which keeps each rule class's objects
// in memory or in the database as its chooser says. The stand-in has no database-backed rule
// objects: it asks the chooser and keeps the objects of both kinds in memory.
package norvora.creole.storage.hybrid;

import norvora.creole.execution.RuleObject;
import norvora.creole.execution.session.RuleObjectFactory;
import norvora.creole.execution.session.Session;
import norvora.creole.ruleitem.RuleClass;
import norvora.creole.storage.DataStorage;

/**
 * A storage that asks its chooser where each rule class's objects belong. Both kinds are kept in
 * memory for the life of the session.
 */
public class HybridDataStorage implements DataStorage {

  /** Makes the rule objects. */
  private final RuleObjectFactory factory;

  /** Chooses the storage of each rule class. */
  private final DataStorageChooser chooser;

  /**
   * @param factory Makes the rule objects.
   * @param chooser Chooses the storage of each rule class.
   */
  public HybridDataStorage(RuleObjectFactory factory,
    DataStorageChooser chooser) {
    this.factory = factory;
    this.chooser = chooser;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RuleObject createRuleObject(Session session, RuleClass ruleClass) {
    // Database storage is not available, so the choice does not change where the object is kept.
    chooser.chooseDataStorage(ruleClass);
    return factory.createRuleObject(session, ruleClass);
  }
}
