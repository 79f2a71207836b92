package norvora.util.persistence;

import com.google.inject.Guice;
import com.google.inject.Injector;

import norvora.util.ctm.bom.workflow.impl.WorkflowModule;

/**
 * Holds the one Guice injector of the application. It installs the workflow business object
 * module; classes that are not bound there (for example the rules engine's rule set managers) are
 * served just in time.
 */
public final class GuiceWrapper {

  /** The application's injector, made when it is first asked for. */
  private static final Injector kInjector = Guice.createInjector(new WorkflowModule());

  /**
   * Not instantiable.
   */
  private GuiceWrapper() {
  }

  /**
   * Returns the application's injector.
   *
   * @return The injector, the same instance on every call.
   */
  public static Injector getInjector() {
    // The injector is built during class initialization, on first use of this class. If the module
    // fails there, every later access fails with NoClassDefFoundError.
    return kInjector;
  }
}
