package norvora.util.workflow.admin.impl.intf;

import norvora.util.workflow.admin.impl.struct.OrderPrice;

/**
 * A business object of the admin tests, named the way the workflow finds business objects (an
 * interface in an "intf" package and its factory in "fact"): the order pricing an automatic
 * activity can call.
 */
public interface OrderPricing {

  /**
   * Prices an order.
   *
   * @param orderID
   *          the order.
   * @param quantity
   *          how many items are ordered.
   * @return the order's price.
   */
  OrderPrice price(long orderID, int quantity);

  /**
   * The discount on an amount.
   *
   * @param amount
   *          the amount.
   * @return the discount.
   */
  long discount(long amount);

  /**
   * The discount on an amount with a discount code.
   *
   * @param amount
   *          the amount.
   * @param code
   *          the discount code.
   * @return the discount.
   */
  long discount(long amount, String code);
}
