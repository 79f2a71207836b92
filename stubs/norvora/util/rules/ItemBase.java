// Stand-in for the classic rules engine's data item: a named, typed value of a rules data object
// (ItemGroup). Each item registers itself with its group when it is created.
package norvora.util.rules;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * A data item of a rules data object. The value is set through the typed setValue of the
 * subclass or as text through {@link #setStringValue(RulesParameters, String)}; reading an item
 * that has no value asks its loader, once, to load the group.
 */
public abstract class ItemBase {

  /** The item name, unique within its group. */
  private final String name;

  /** The loader that fills unset values; may be null. */
  private final Loader loader;

  /** The current value; null while unset. */
  private Object value;

  /** Whether the loader has already been asked. */
  private boolean loaded;

  /**
   * Creates an item and registers it with its group.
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
  protected ItemBase(String name, String displayName, String description,
    Loader loader, String comment, boolean visible, boolean editable,
    ItemGroup group) {
    this.name = name;
    this.loader = loader;
    group.register(this);
  }

  /**
   * @return The item name.
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value from its text form, as the WDO layer stores it.
   *
   * @param parameters The rules parameters of the current run.
   * @param text The value as text; null clears the value.
   * @throws AppException When the text is not a value of this item's type.
   * @throws InformationalException Not thrown by the stand-in; kept for the callers' signatures.
   */
  public void setStringValue(RulesParameters parameters, String text)
    throws AppException, InformationalException {
    store(text == null ? null : parse(text));
  }

  /**
   * Returns the value, asking the loader once when it is unset.
   *
   * @return The value (a wrapper, Date, DateTime, Money or String), or null when unset.
   * @throws AppException When the loader fails.
   * @throws InformationalException When the loader fails.
   */
  public Object getItemValue() throws AppException, InformationalException {
    if (value == null && !loaded && loader != null) {
      loaded = true;
      loader.load(new RulesParameters());
    }
    return value;
  }

  /**
   * Stores a value.
   *
   * @param newValue The new value; null clears it.
   */
  protected void store(Object newValue) {
    value = newValue;
  }

  /**
   * Reads a value of this item's type from its text form.
   *
   * @param text The text, not null.
   * @return The value.
   * @throws AppException When the text is not a value of this item's type.
   */
  protected abstract Object parse(String text) throws AppException;
}
