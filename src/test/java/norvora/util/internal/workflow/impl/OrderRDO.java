package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.rules.ItemGroup;
import norvora.util.rules.ItemSVR_INT64;

/**
 * The rules data object of the test rule set OrderRules: an order's amount.
 */
public class OrderRDO extends ItemGroup {

  /** The amount. */
  private final ItemSVR_INT64 amount = new ItemSVR_INT64("Amount", "Amount", "", null, "",
    true, true, this);

  /**
   * Creates an empty order.
   *
   * @throws AppException Not thrown.
   */
  public OrderRDO() throws AppException {
    // The amount field is initialized only after this call returns, so the group exists before the
    // amount is handed to it.
    super("OrderRDO", "Order");
  }

  /**
   * @return The amount.
   */
  public ItemSVR_INT64 getAmount() {
    // The same item is returned on every call, so a value set through it stays on this order.
    return amount;
  }
}
