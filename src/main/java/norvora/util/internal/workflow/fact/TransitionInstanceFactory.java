package norvora.util.internal.workflow.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * This class is used to create properly configured dynamic instances of <code>norvora.util.internal.workflow.intf.TransitionInstance</code>
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class TransitionInstanceFactory extends norvora.util.internal.workflow.impl.TransitionInstance {

  /**
   * Private so the factory cannot be constructed directly.
   */
  private TransitionInstanceFactory() {
  }

  /**
   * A new instance of <code>norvora.util.internal.workflow.intf.TransitionInstance</code>.
   *
   * @return the registered instance for the interface, else a new one
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.util.internal.workflow.intf.TransitionInstance newInstance() {
    // A registered instance for the interface wins over creating a new one.
    norvora.util.internal.workflow.intf.TransitionInstance result = (norvora.util.internal.workflow.intf.TransitionInstance) ProcessFactory.getInstance(norvora.util.internal.workflow.intf.TransitionInstance.class);
    // A new factory object is made only when getInstance returns null.
    if (result == null) {
      // The object given to useInstance is this factory subclass of the implementation class. The
      // cast fails with ClassCastException if useInstance returns an object of another type.
      result = (norvora.util.internal.workflow.intf.TransitionInstance) ProcessFactory.useInstance(new TransitionInstanceFactory());
    }
    // Nothing is cached here, so every call repeats the lookup.
    return result;
  }
}
