// Stand-in for the classic rules engine editor's description of a data item of a rules data
// object.
package norvora.util.rules.editor.data;

import norvora.util.rules.ItemBase;

/**
 * A data item of a rules data object, as the rule editor lists it.
 */
public class DataItem {

  /** The name of the rules data object. */
  private final String rdoName;

  /** The item. */
  private final ItemBase itemBase;

  /**
   * @param rdoName The name of the rules data object.
   * @param itemBase The item.
   */
  public DataItem(String rdoName, ItemBase itemBase) {
    this.rdoName = rdoName;
    this.itemBase = itemBase;
  }

  /**
   * @return The item, whose class gives the item's type.
   */
  public ItemBase getItemBase() {
    return itemBase;
  }

  /**
   * @return The qualified name, "Rdo.item".
   */
  public String getQualifiedName() {
    return rdoName + "." + itemBase.getName();
  }

  /**
   * @return The item name.
   */
  public String getShortName() {
    return itemBase.getName();
  }
}
