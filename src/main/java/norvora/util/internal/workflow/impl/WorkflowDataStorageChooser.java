package norvora.util.internal.workflow.impl;

import norvora.creole.ruleitem.RuleClass;
import norvora.creole.storage.hybrid.DataStorageChooser;
import norvora.creole.storage.hybrid.DataStorageType;

import java.util.Set;

/**
 * Implementation of {@link DataStorageChooser} for CER data storage chooser.
 *
 */
public class WorkflowDataStorageChooser implements DataStorageChooser {

  /**
   * The qualified names of the rule classes that are stored in memory.
   */
  private final Set<String> cerRulesClassesQualifiedNames;

  /**
   * Constructor for {@link WorkflowDataStorageChooser}.
   *
   * @param cerRulesClassesFullyQualifiedNames
   * The qualified names of the rule classes that are stored in memory.
   */
  public WorkflowDataStorageChooser(final Set<String> cerRulesClassesFullyQualifiedNames) {

    // The set is kept as given, so a caller changing it later changes what chooseDataStorage
    // returns. It must not be null, because contains is called on it.
    cerRulesClassesQualifiedNames = cerRulesClassesFullyQualifiedNames;
  }

  /**
   * Chooses the storage type based on the rule class.
   * 
   * @param ruleClass the class we are interested to check the storage type for
   * 
   * @return the data storage type to be used
   */
  @Override
  public DataStorageType chooseDataStorage(final RuleClass ruleClass) {

    // Retrieve the work allocation rule classes.
    final CERSetUtil cerSetUtilObj = new CERSetUtil();

    // These rule classes are looked up afresh on every call. Either one can be null, and a null
    // class is then skipped rather than matched.
    final RuleClass workflowAbstractRuleClass =
        cerSetUtilObj.getWorkAllocationAbstractRuleClass();

    final RuleClass allocationTargetRuleClass =
        cerSetUtilObj.getAllocationTargetRuleClass();

    // If the rule class which needs to be ran is a kind of the WorkAllocation
    // or AllocationTarget rule class, then we return in memory data storage
    if ((workflowAbstractRuleClass != null && workflowAbstractRuleClass.isAssignableFrom(
        ruleClass))
        || (allocationTargetRuleClass != null && allocationTargetRuleClass.
            isAssignableFrom(ruleClass))
        // Otherwise check if it is one of the given rule classes
        || (cerRulesClassesQualifiedNames.contains(ruleClass.qualifiedName()))) {

      // Subclasses of WorkAllocation or AllocationTarget always use in-memory storage, whatever
      // the name set holds. The name set is checked only when neither class matches.
      return DataStorageType.IN_MEMORY;
    }

    // Every other rule class, including any whose qualified name is not in the set, is stored in
    // the database.
    return DataStorageType.DATABASE;
  }

}
