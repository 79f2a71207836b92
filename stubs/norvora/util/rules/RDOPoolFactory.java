// Stand-in for the classic rules engine's pool of rules data objects: it makes an instance of the
// class that the stored rule sets declare for a rules data object name.
package norvora.util.rules;

import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;

/**
 * Makes rules data objects by name.
 */
public final class RDOPoolFactory {

  /** The factory. */
  private static final RDOPoolFactory kFactory = new RDOPoolFactory();

  /**
   * Use {@link #getRDOPoolFactory()}.
   */
  private RDOPoolFactory() {
  }

  /**
   * @return The factory.
   * @throws AppException Not thrown by the stand-in; kept for the callers' signatures.
   */
  public static RDOPoolFactory getRDOPoolFactory() throws AppException {
    return kFactory;
  }

  /**
   * Makes an empty rules data object.
   *
   * @param rdoName The rules data object name, as a stored rule set declares it.
   * @return A new instance of the declared class.
   * @throws AppException When no rule set declares the name or its class cannot be instantiated.
   */
  public Object makeObject(String rdoName) throws AppException {
    final String className = RuleSetStore.findRDOClassName(rdoName);

    try {
      if (className != null) {
        return RuleSetStore.newRDO(className);
      }
    } catch (ReflectiveOperationException e) {
      final AppException ae = new AppException(WORKFLOW.ID_RDO_CLASS_NOT_FOUND,
        e);
      ae.arg(className);
      throw ae;
    }
    final AppException ae = new AppException(WORKFLOW.ID_RDO_CLASS_NOT_FOUND);
    ae.arg(rdoName);
    throw ae;
  }
}
