// Stand-in for the CER rules engine's rule set manager, which reads rule sets by name from the
// rule set store (see RuleSetFiles).
package norvora.creole.storage.database;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import norvora.creole.ruleitem.RuleSet;

/**
 * Reads stored rule sets.
 */
@Singleton
public class RuleSetManager {

  /**
   * Creates the manager; the injector makes the one instance.
   */
  @Inject
  public RuleSetManager() {
  }

  /**
   * Reads a rule set.
   *
   * @param name The rule set name, matched exactly.
   * @return The rule set, or null when none has that name.
   */
  public RuleSet readRuleSet(String name) {
    for (RuleSet ruleSet : RuleSetFiles.current().getRuleSets()) {
      if (ruleSet.name().equals(name)) {
        return ruleSet;
      }
    }
    return null;
  }
}
