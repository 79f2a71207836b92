package norvora.util.internal.events.fact;

import norvora.util.internal.ProcessFactory;

/**
 * This class is used to create properly configured dynamic instances of
 * <code>norvora.util.internal.events.intf.EventType</code>
 */
public final class EventTypeFactory extends norvora.util.internal.events.base.EventType {

  /**
   * Private so the factory cannot be constructed directly.
   */
  private EventTypeFactory() {
  }

  /**
   * @return a registered instance for the interface, else a new one.
   */
  public static norvora.util.internal.events.intf.EventType newInstance() {
    // A registered instance would win. ProcessFactory.getInstance always returns null, so every
    // call makes a new object.
    norvora.util.internal.events.intf.EventType result =
      (norvora.util.internal.events.intf.EventType) ProcessFactory
        .getInstance(norvora.util.internal.events.intf.EventType.class);
    if (result == null) {
      // Goes through useInstance, which returns the same object, so each call hands out a distinct
      // instance.
      result = (norvora.util.internal.events.intf.EventType) ProcessFactory
        .useInstance(new EventTypeFactory());
    }
    return result;
  }
}
