// Stand-in for the classic rules engine's per-run parameters, handed to loaders and to items that
// parse string values.
package norvora.util.rules;

/**
 * Parameters of one rules run. The stand-in carries no settings.
 */
public class RulesParameters {

  /**
   * Creates the parameters of a run.
   */
  public RulesParameters() {
  }
}
