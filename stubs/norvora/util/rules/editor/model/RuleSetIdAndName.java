// Stand-in for the classic rules engine editor's rule set listing entry.
package norvora.util.rules.editor.model;

/**
 * A rule set's ID and name.
 */
public class RuleSetIdAndName {

  /** The rule set ID. */
  private final String ruleSetID;

  /** The rule set name. */
  private final String name;

  /**
   * @param ruleSetID The rule set ID.
   * @param name The rule set name.
   */
  public RuleSetIdAndName(String ruleSetID, String name) {
    this.ruleSetID = ruleSetID;
    this.name = name;
  }

  /**
   * @return The rule set name.
   */
  public String getName() {
    return name;
  }

  /**
   * @return The rule set ID.
   */
  public String getRuleSetID() {
    return ruleSetID;
  }
}
