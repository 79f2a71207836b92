package norvora.example.sl.fact;

/**
 * Creates the host application's order checks; the workflow engine finds a business object's
 * factory by name and calls its newInstance.
 */
public final class OrderCheckFactory extends norvora.example.sl.impl.OrderCheck {

  /**
   * Use newInstance.
   */
  private OrderCheckFactory() {}

  /**
   * Creates the order checks.
   *
   * @return the order checks.
   */
  public static norvora.example.sl.intf.OrderCheck newInstance() {

    // The impl is abstract, so this subclass is the concrete instance handed out.
    return new OrderCheckFactory();
  }
}
