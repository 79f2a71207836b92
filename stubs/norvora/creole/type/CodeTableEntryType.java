// Stand-in for the CER rules engine's code table entry type: values that are codes of one code
// table.
package norvora.creole.type;

import norvora.creole.value.CodeTableItem;

/**
 * The type of the entries of a code table.
 */
public class CodeTableEntryType extends Type {

  /** The code table name. */
  private final String tableName;

  /**
   * @param tableName The code table name.
   */
  public CodeTableEntryType(String tableName) {
    this.tableName = tableName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isInstance(Object value) {
    return value instanceof CodeTableItem
      && tableName.equals(((CodeTableItem) value).tableName());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String name() {
    return "Code<" + tableName + ">";
  }
}
