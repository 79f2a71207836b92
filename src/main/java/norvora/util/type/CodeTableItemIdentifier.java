package norvora.util.type;

/**
 * Names one code of a code table. Given as a message argument it is shown as
 * the code's description.
 */
public class CodeTableItemIdentifier {

  private final String table;

  private final String code;

  /**
   * Names a code.
   *
   * @param table
   *          the code table name, e.g. "DomainType"
   * @param code
   *          the code within the table
   */
  public CodeTableItemIdentifier(final String table, final String code) {
    // Neither value is checked; either may be null.
    this.table = table;
    this.code = code;
  }

  /**
   * The code table name.
   *
   * @return the table
   */
  public String getTable() {
    return table;
  }

  /**
   * The code.
   *
   * @return the code
   */
  public String getCode() {
    return code;
  }

  /**
   * The code itself.
   *
   * @return the code
   */
  @Override
  public String toString() {
    // Returns the bare code, not its description; CodeTable.getOneItem(getTable(), getCode())
    // gives the description.
    return code;
  }
}
