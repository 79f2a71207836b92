// Stand-in for the classic rules engine's result of a rules run.
package norvora.util.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a rules run: the objectives met, in rule set order, and their tags.
 */
public class RulesResult {

  /** The objectives met. */
  private final List<RulesObjectiveResult> objectiveResults =
    new ArrayList<RulesObjectiveResult>();

  /** The tags of the objectives met. */
  private final List<TagResult> tagResults = new ArrayList<TagResult>();

  /**
   * Creates an empty result.
   */
  RulesResult() {
  }

  /**
   * @return The objectives met, in rule set order.
   */
  public List<RulesObjectiveResult> getRulesObjectiveResultList() {
    return objectiveResults;
  }

  /**
   * @return The tags of the objectives met, in rule set order.
   */
  public List<TagResult> getTagResultList() {
    return tagResults;
  }
}
