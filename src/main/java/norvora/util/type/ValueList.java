package norvora.util.type;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * A list of values of one type, which can also hand them out as a typed
 * array.
 *
 * @param <T> the type of the values
 */
public class ValueList<T> extends ArrayList<T> {

  private static final long serialVersionUID = 1L;

  /** The type of the values. */
  private final Class<T> elementClass;

  /**
   * Creates an empty list.
   *
   * @param elementClass the type of the values
   */
  public ValueList(final Class<T> elementClass) {
    this.elementClass = elementClass;
  }

  /**
   * Appends a value.
   *
   * @param value the value
   */
  public void addRef(final T value) {
    add(value);
  }

  /**
   * The value at a position.
   *
   * @param index the position, from 0
   * @return the value
   */
  public T item(final int index) {
    return get(index);
  }

  /**
   * The values as an array of the list's value type.
   *
   * @return a new array holding the values in order
   */
  @SuppressWarnings("unchecked")
  public T[] items() {
    // An array created from the element class fits the T[] cast at run time, whereas toArray()
    // alone gives Object[]. Sized to the list, so toArray fills it and returns it.
    return toArray((T[]) Array.newInstance(elementClass, size()));
  }
}
