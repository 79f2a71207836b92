package norvora.example.sl.intf;

/**
 * The host application's order checks, called by the sample process's automatic activity.
 */
public interface OrderCheck {

  /**
   * Scores an order for review: one point per started hundred of its amount, and ten more
   * points for an order of 10,000 or more.
   *
   * @param orderID
   *          the order.
   * @param amount
   *          the order's amount.
   * @return the order's review score.
   */
  long check(long orderID, long amount);
}
