// Stand-in for the classic rules engine's INT16 data item.
package norvora.util.rules;

import norvora.util.exception.AppException;

/**
 * A data item holding a INT16 value.
 */
public class ItemSVR_INT16 extends ItemBase {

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
  public ItemSVR_INT16(String name, String displayName, String description,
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
  public void setValue(short value) {
    store(Short.valueOf(value));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected Object parse(String text) throws AppException {
    return Short.valueOf(text);
  }
}
