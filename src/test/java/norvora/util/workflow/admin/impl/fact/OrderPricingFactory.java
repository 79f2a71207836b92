package norvora.util.workflow.admin.impl.fact;

import norvora.util.workflow.admin.impl.intf.OrderPricing;
import norvora.util.workflow.admin.impl.struct.OrderPrice;

/**
 * Creates the admin tests' order pricing business object; the workflow finds a business object's
 * factory by name and calls its newInstance.
 */
public final class OrderPricingFactory implements OrderPricing {

  /**
   * The price of one item.
   */
  private static final long kItemPrice = 25L;

  private OrderPricingFactory() {
  }

  /**
   * Creates the order pricing.
   *
   * @return the order pricing.
   */
  public static OrderPricing newInstance() {
    return new OrderPricingFactory();
  }

  /**
   * Prices every item the same, in euro.
   */
  @Override
  public OrderPrice price(final long orderID, final int quantity) {

    final OrderPrice price = new OrderPrice();

    // The int quantity is widened to long before multiplying: 4 items give 100.
    price.total = quantity * kItemPrice;
    price.currency = "EUR";
    return price;
  }

  /**
   * A tenth of the amount.
   */
  @Override
  public long discount(final long amount) {
    // Integer division truncates: 95 gives 9, and 9 gives 0.
    return amount / 10;
  }

  /**
   * A fifth of the amount with the code "VIP", otherwise a tenth.
   */
  @Override
  public long discount(final long amount, final String code) {
    // The code match is case-sensitive, so "vip" or null falls back to a tenth.
    return "VIP".equals(code) ? amount / 5 : discount(amount);
  }
}
