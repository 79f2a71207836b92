package norvora.util.workflow.admin.impl.struct;

import norvora.util.type.struct.Struct;

/**
 * The price of an order, as the admin tests' order pricing returns it.
 */
public final class OrderPrice extends Struct<OrderPrice> {

  /**
   * The order's total amount.
   */
  public long total = 0L;

  /**
   * The currency of the amount.
   */
  public String currency = "";

  /**
   * Fixed, so the serialized form keeps one version while the fields stay as they are.
   */
  private static final long serialVersionUID = 1L;
}
