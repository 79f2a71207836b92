// Stand-in for the classic rules engine's rules data object (a group of data items): it keeps
// the items that register with it, in the order they were created.
package norvora.util.rules;

import norvora.util.exception.AppException;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of data items, the rules data object that rule sets read. Items add themselves to
 * their group when they are constructed.
 */
public class ItemGroup {

  /** The group name, used by rule sets to refer to it. */
  private final String name;

  /** The display name; may be null. */
  private final String displayName;

  /** The items of this group, in creation order. */
  private final List<ItemBase> items = new ArrayList<ItemBase>();

  /**
   * Creates an empty group.
   *
   * @param name The group name.
   * @param displayName The display name; may be null.
   * @throws AppException Not thrown by the stand-in; kept for the callers' signatures.
   */
  public ItemGroup(String name, String displayName) throws AppException {
    this.name = name;
    this.displayName = displayName;
  }

  /**
   * @return The group name.
   */
  public String getName() {
    return name;
  }

  /**
   * @return The display name; may be null.
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * Returns the items of this group.
   *
   * @return A new list of the items, in creation order.
   */
  public ArrayList<ItemBase> getItemsAvailable() {
    return new ArrayList<ItemBase>(items);
  }

  /**
   * Returns the item with the given name.
   *
   * @param itemName The item name.
   * @return The item, or null when the group has none of that name.
   */
  ItemBase findItem(String itemName) {
    for (ItemBase item : items) {
      if (item.getName().equals(itemName)) {
        return item;
      }
    }
    return null;
  }

  /**
   * Adds an item; called by the item's constructor.
   *
   * @param item The new item.
   */
  void register(ItemBase item) {
    items.add(item);
  }
}
