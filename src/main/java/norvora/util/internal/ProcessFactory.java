package norvora.util.internal;

/**
 * Hands out the objects that the generated factories create. A factory asks
 * first for an instance registered for its interface and, when there is none,
 * hands its own new object through {@link #useInstance(Object)}.
 */
public class ProcessFactory {

  /**
   * The class holds only static members.
   */
  protected ProcessFactory() {
  }

  /**
   * The instance registered to stand for an interface. This runtime registers
   * none, so every factory creates its own object.
   *
   * @param intf the interface
   * @return null
   */
  public static Object getInstance(final Class<?> intf) {
    // Always null, so every generated newInstance falls through to creating its own object.
    return null;
  }

  /**
   * The object a factory hands out for a newly created one. Each call gets
   * its own object; nothing is cached, because some objects keep state
   * between calls.
   *
   * @param instance the newly created object
   * @return the same object
   */
  public static Object useInstance(final Object instance) {
    // Returned unchanged; a factory's cast of the result relies on getting back the object it
    // passed in.
    return instance;
  }
}
