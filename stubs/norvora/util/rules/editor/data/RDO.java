// Stand-in for the classic rules engine editor's description of a rules data object.
package norvora.util.rules.editor.data;

/**
 * A rules data object, as the rule editor lists it: its name, display name and data items.
 */
public class RDO {

  /** The name. */
  private final String name;

  /** The display name. */
  private final String displayName;

  /** The data items. */
  private final DataItem[] items;

  /**
   * @param name The name.
   * @param displayName The display name.
   * @param items The data items.
   */
  public RDO(String name, String displayName, DataItem[] items) {
    this.name = name;
    this.displayName = displayName;
    this.items = items;
  }

  /**
   * @return The display name.
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * @return The data items, in the order the rules data object creates them.
   */
  public DataItem[] getItems() {
    return items;
  }

  /**
   * @return The name.
   */
  public String getName() {
    return name;
  }
}
