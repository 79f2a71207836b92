package norvora.example.sl.struct;

/**
 * An order, as the host application hands it to the sample process when starting it.
 */
public final class OrderDetails extends norvora.util.type.struct.Struct<OrderDetails> {

  /**
   * The order's identifier.
   */
  public long orderID = 0L;

  /**
   * The order's amount.
   */
  public long amount = 0L;

  /**
   * Fixed at 1, so serialized orders stay readable while the fields are unchanged.
   */
  private static final long serialVersionUID = 1L;
}
