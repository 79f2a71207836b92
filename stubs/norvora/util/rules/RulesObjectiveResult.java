// Stand-in for the classic rules engine's result of one objective that was met.
package norvora.util.rules;

/**
 * An objective that was met in a rules run.
 */
public class RulesObjectiveResult {

  /** The objective's record ID. */
  private final String objectiveID;

  /**
   * @param objectiveID The objective's record ID.
   */
  public RulesObjectiveResult(String objectiveID) {
    this.objectiveID = objectiveID;
  }

  /**
   * @return The objective's record ID (the recordid attribute of the Objective element).
   */
  public String getObjectiveID() {
    return objectiveID;
  }
}
