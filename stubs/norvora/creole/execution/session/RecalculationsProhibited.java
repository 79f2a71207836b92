// Stand-in for the CER rules engine's session strategy that prohibits recalculation: a value,
// once computed, is kept for the life of the session.
package norvora.creole.execution.session;

/**
 * Session strategy: values are computed once and never recalculated.
 */
public class RecalculationsProhibited {

  /**
   * Creates the strategy.
   */
  public RecalculationsProhibited() {
  }
}
