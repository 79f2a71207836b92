// Stand-in for the classic rules engine's DATETIME data item.
package norvora.util.rules;

import norvora.util.exception.AppException;
import norvora.util.type.DateTime;

/**
 * A data item holding a DATETIME value.
 */
public class ItemSVR_DATETIME extends ItemBase {

  /**
   * Creates the item and registers it with its group.
   *
   * @param name The item name.
   * @param displayName The display name (descriptive only).
   * @param description The description (descriptive only).
   * @param loader The loader that fills unset values; may be null.
   * @param comment A comment (descriptive only).
   * @param visible Whether editors show the item (descriptive only).
   * @param editable Whether editors may change the item (descriptive only).
   * @param group The group the item belongs to.
   */
  public ItemSVR_DATETIME(String name, String displayName, String description,
    Loader loader, String comment, boolean visible, boolean editable,
    ItemGroup group) {
    super(name, displayName, description, loader, comment, visible, editable,
      group);
  }

  /**
   * Sets the value.
   *
   * @param value The new value.
   */
  public void setValue(DateTime value) {
    store(value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object parse(String text) throws AppException {
    return DateTime.getDateTime(text);
  }
}
