// Stand-in for the classic rules engine's external rule set access: the interface through which
// the engine reads rule sets that the host application keeps (here the workflow's generated
// condition rule sets), and the definition it exchanges.
package norvora.util.rules;

import norvora.common.util.xml.dom.Document;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.editor.model.RuleSetIdAndName;

import java.util.List;

/**
 * Access to rule sets kept outside the rules engine.
 */
public interface ExternalAccess {

  /**
   * Links a sub rule set to a master rule set.
   *
   * @param masterRuleSetID The master rule set ID.
   * @param subRuleSetID The sub rule set ID.
   */
  void createLink(String masterRuleSetID, String subRuleSetID);

  /**
   * Deletes a rule set.
   *
   * @param ruleSetID The rule set ID.
   */
  void deleteRuleSet(String ruleSetID);

  /**
   * @return The IDs of all component rule sets.
   * @throws AppException When they cannot be listed.
   * @throws InformationalException When they cannot be listed.
   */
  List<String> getAllComponentRuleSets()
    throws AppException, InformationalException;

  /**
   * @param ruleSetID The rule set ID.
   * @return The rule set name.
   */
  String getRuleSetName(String ruleSetID);

  /**
   * Reads a rule set definition.
   *
   * @param ruleSetID The rule set ID.
   * @return The definition.
   * @throws AppException When there is no such rule set.
   */
  RuleSetDefinition getRuleSet(String ruleSetID) throws AppException;

  /**
   * @param ruleSetID The rule set ID.
   * @return The rule set as text.
   */
  String getRuleSetText(String ruleSetID);

  /**
   * @param typeCode The rule set type code.
   * @return The rule sets of that type.
   */
  RuleSetIdAndName[] getRuleSetsByType(String typeCode);

  /**
   * @param ruleSetID The rule set ID.
   * @return The rule set's version number.
   */
  int getVersionNo(String ruleSetID);

  /**
   * @param subRuleSetID The sub rule set ID.
   * @return The IDs of the rule sets that include it.
   */
  String[] listRuleSetsIncludingSubRuleSet(String subRuleSetID);

  /**
   * @param masterRuleSetID The master rule set ID.
   * @return The IDs of its sub rule sets.
   */
  String[] listSubRuleSetsInRuleSet(String masterRuleSetID);

  /**
   * Unlinks a sub rule set from a master rule set.
   *
   * @param masterRuleSetID The master rule set ID.
   * @param subRuleSetID The sub rule set ID.
   */
  void removeLink(String masterRuleSetID, String subRuleSetID);

  /**
   * Saves a rule set.
   *
   * @param ruleSetID The rule set ID.
   * @param definition The definition.
   */
  void saveRuleSet(String ruleSetID, RuleSetDefinition definition);

  /**
   * A rule set definition: the rule set document.
   */
  public static class RuleSetDefinition {

    /** The rule set document. */
    private final Document document;

    /**
     * @param document The rule set document.
     * @param versionNo The version number (descriptive only).
     */
    public RuleSetDefinition(Document document, int versionNo) {
      this.document = document;
    }

    /**
     * @return The rule set document.
     */
    public Document getDocument() {
      return document;
    }
  }
}
