// Stand-in for the CER rules engine's session factory.
package norvora.creole.execution.session;

import norvora.creole.storage.DataStorage;

/**
 * Creates sessions.
 */
public final class Session_Factory {

  /** The factory. */
  private static final Session_Factory kFactory = new Session_Factory();

  /**
   * Use {@link #getFactory()}.
   */
  private Session_Factory() {
  }

  /**
   * @return The factory.
   */
  public static Session_Factory getFactory() {
    return kFactory;
  }

  /**
   * Creates a session.
   *
   * @param strategy The recalculation strategy; values are computed once.
   * @param storage The storage that makes and keeps the session's rule objects.
   * @return The new session.
   */
  public Session newInstance(RecalculationsProhibited strategy,
    DataStorage storage) {
    // Unlike the engine's factory, this ignores the strategy.
    return new Session(storage);
  }
}
