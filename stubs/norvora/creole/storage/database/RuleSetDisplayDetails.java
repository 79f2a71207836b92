// Stand-in for the CER rules engine's rule set listing entry: name, ID and stored definition.
package norvora.creole.storage.database;

import norvora.util.type.Blob;

/**
 * A stored rule set's name, ID and definition; ordered by name, then ID.
 */
public class RuleSetDisplayDetails implements Comparable<RuleSetDisplayDetails> {

  /** The rule set name. */
  private final String name;

  /** The rule set ID. */
  private final long ruleSetID;

  /** The rule set's XML definition. */
  private final Blob ruleSetDefinition;

  /**
   * @param name The rule set name.
   * @param ruleSetID The rule set ID.
   * @param ruleSetDefinition The rule set's XML definition.
   */
  RuleSetDisplayDetails(String name, long ruleSetID, Blob ruleSetDefinition) {
    this.name = name;
    this.ruleSetID = ruleSetID;
    this.ruleSetDefinition = ruleSetDefinition;
  }

  /**
   * @return The rule set name.
   */
  public String getName() {
    return name;
  }

  /**
   * @return The rule set's XML definition.
   */
  public Blob getRuleSetDefinition() {
    return ruleSetDefinition;
  }

  /**
   * @return The rule set ID.
   */
  public long getRuleSetID() {
    return ruleSetID;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compareTo(RuleSetDisplayDetails other) {
    final int byName = name.compareTo(other.name);
    return byName != 0 ? byName : Long.compare(ruleSetID, other.ruleSetID);
  }
}
