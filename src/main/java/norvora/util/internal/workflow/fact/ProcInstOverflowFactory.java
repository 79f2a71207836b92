package norvora.util.internal.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.internal.workflow.intf.ProcInstOverflow</code>
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ProcInstOverflowFactory extends norvora.util.internal.workflow.base.ProcInstOverflow {

  /**
   * Private so the factory cannot be constructed directly.
   */
  private ProcInstOverflowFactory() {
  }

  /**
   * A new instance of <code>norvora.util.internal.workflow.intf.ProcInstOverflow</code>.
   *
   * @return the registered instance for the interface, else a new one
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.util.internal.workflow.intf.ProcInstOverflow newInstance() {
    // A registered instance for the interface wins over creating a new one.
    norvora.util.internal.workflow.intf.ProcInstOverflow result = (norvora.util.internal.workflow.intf.ProcInstOverflow) ProcessFactory.getInstance(norvora.util.internal.workflow.intf.ProcInstOverflow.class);
    // A new factory object is made only when getInstance returns null.
    if (result == null) {
      // The object given to useInstance is this factory subclass of the base class. The cast to
      // the interface fails with ClassCastException if useInstance returns an object of another
      // type.
      result = (norvora.util.internal.workflow.intf.ProcInstOverflow) ProcessFactory.useInstance(new ProcInstOverflowFactory());
    }
    // Nothing is cached here, so every call repeats the lookup.
    return result;
  }
}
