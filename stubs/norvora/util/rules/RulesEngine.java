// Stand-in for the classic rules engine's execution-mode constants.
package norvora.util.rules;

/**
 * Execution modes of a rules run.
 */
public final class RulesEngine {

  /** Normal execution: every objective of the rule set is evaluated. */
  public static final int kNormal = 0;

  /**
   * Not instantiable.
   */
  private RulesEngine() {
  }
}
