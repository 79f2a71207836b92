package norvora.util.type;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An amount of money.
 */
public class Money implements Serializable, Comparable<Money> {

  private static final long serialVersionUID = 1L;

  /** The amount. */
  private final BigDecimal amount;

  /**
   * Creates an amount from its decimal text, such as "12.50".
   *
   * @param amount the decimal text
   * @throws NumberFormatException when the text is not a number
   */
  public Money(final String amount) {
    // Surrounding spaces are allowed; null text throws NullPointerException.
    this.amount = new BigDecimal(amount.trim());
  }

  /**
   * The amount as a decimal.
   *
   * @return the amount
   */
  public BigDecimal getAmount() {
    return amount;
  }

  @Override
  public int compareTo(final Money other) {
    return amount.compareTo(other.amount);
  }

  /**
   * Equal when the amounts are equal, whatever their scale.
   */
  @Override
  public boolean equals(final Object other) {
    // compareTo ignores scale, so 12.5 equals 12.50, which BigDecimal.equals would not accept.
    return other instanceof Money && compareTo((Money) other) == 0;
  }

  @Override
  public int hashCode() {
    // Stripping zeros makes equal amounts hash alike: 12.50 and 12.5 both hash as 12.5.
    return amount.stripTrailingZeros().hashCode();
  }

  @Override
  public String toString() {
    return amount.toPlainString();
  }
}
