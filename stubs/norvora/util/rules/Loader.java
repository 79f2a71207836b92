// Stand-in for the classic rules engine's data item loader: a hook that fills a group's
// items the first time one of them is read without a value.
package norvora.util.rules;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Loads the values of data items on demand. This base loader has nothing to load; subclasses
 * override {@link #load(RulesParameters)}.
 */
public class Loader {

  /**
   * Creates an unnamed loader.
   */
  public Loader() {
  }

  /**
   * @param name The loader name (descriptive only).
   * @throws AppException Not thrown by the stand-in; kept for the callers' signatures.
   */
  public void setName(String name) throws AppException {
  }

  /**
   * Loads the values of the items this loader serves.
   *
   * @param parameters The rules parameters of the current run.
   * @throws AppException When loading fails.
   * @throws InformationalException When loading fails.
   */
  public void load(RulesParameters parameters)
    throws AppException, InformationalException {
    // Nothing to load.
  }
}
