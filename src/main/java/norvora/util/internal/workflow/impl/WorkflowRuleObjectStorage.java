package norvora.util.internal.workflow.impl;

import norvora.creole.execution.session.InterpretedRuleObjectFactory;
import norvora.creole.execution.session.RuleObjectFactory;
import norvora.creole.storage.DataStorage;
import norvora.creole.storage.hybrid.DataStorageChooser;
import norvora.creole.storage.hybrid.HybridDataStorage;

import java.util.Set;

/**
 * This class implements the new data storage for the creole rule objects
 */
public final class WorkflowRuleObjectStorage {

  /**
   * The data storage chooser
   */
  private static DataStorageChooser stDataStorageChooser;

  /**
   * Constructor
   */
  private WorkflowRuleObjectStorage() {
  }

  /**
   * Create a new instance of the data storage for the interpreted rule
   * objects
   *
   * @param cerRulesClassesFullyQualifiedNames
   *          the set of the rules objects fully qualified names that can
   *          be supported by the CER
   *
   * @return HybridDataStorage data storage instance for the interpreted
   *         rule objects
   */
  public static DataStorage newInstance(
    final Set<String> cerRulesClassesFullyQualifiedNames) {

    // create the workflow data storage chooser
    stDataStorageChooser = new WorkflowDataStorageChooser(
      cerRulesClassesFullyQualifiedNames);
    // create the factory for interpreted rule objects
    final RuleObjectFactory ruleObjectFactory = new InterpretedRuleObjectFactory();
    // create the hybrid data storage for the given rule object factory
    return new HybridDataStorage(ruleObjectFactory, stDataStorageChooser);
  }
}
