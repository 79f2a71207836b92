// Stand-in for the CER rules engine's code table value: a code of a named code table.
package norvora.creole.value;

/**
 * A code of a code table.
 */
public class CodeTableItem {

  /** The code table name. */
  private final String tableName;

  /** The code. */
  private final String code;

  /**
   * @param tableName The code table name.
   * @param code The code.
   */
  public CodeTableItem(String tableName, String code) {
    this.tableName = tableName;
    this.code = code;
  }

  /**
   * @return The code.
   */
  public String code() {
    return code;
  }

  /**
   * @return The code table name.
   */
  public String tableName() {
    return tableName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof CodeTableItem
      && tableName.equals(((CodeTableItem) other).tableName)
      && code.equals(((CodeTableItem) other).code);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    return tableName.hashCode() * 31 + code.hashCode();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    return tableName + ":" + code;
  }
}
