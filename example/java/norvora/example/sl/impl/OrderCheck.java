package norvora.example.sl.impl;

/**
 * The host application's order checks.
 */
public abstract class OrderCheck implements norvora.example.sl.intf.OrderCheck {

  /**
   * The amount from which an order scores extra points.
   */
  private static final long kLargeOrderAmount = 10000L;

  /**
   * {@inheritDoc}
   */
  @Override
  public long check(final long orderID, final long amount) {

    // Only positive order IDs are accepted.
    if (orderID <= 0) {
      throw new IllegalArgumentException("No order " + orderID);
    }
    // Rounds up per started hundred: 2501 gives 26, and 10000 gives 100, plus 10, for 110.
    final long score = (amount + 99) / 100;

    return amount >= kLargeOrderAmount ? score + 10 : score;
  }
}
