package norvora.util.dataaccess;

import norvora.util.type.ValueList;

/**
 * A list of structs read from the database.
 *
 * @param <T> the struct type.
 */
public class NorvoraValueList<T> extends ValueList<T> {

  /**
   * Kept fixed so that serialized lists stay readable while the fields stay the same.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @param elementClass the struct type.
   */
  public NorvoraValueList(final Class<T> elementClass) {
    super(elementClass);
  }
}
