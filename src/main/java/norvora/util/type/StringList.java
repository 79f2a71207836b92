package norvora.util.type;

import java.util.ArrayList;

/**
 * A list of strings.
 */
public class StringList extends ArrayList<String> {

  private static final long serialVersionUID = 1L;

  /**
   * Creates an empty list.
   */
  public StringList() {
  }

  /**
   * The string at a position.
   *
   * @param index the position, from 0
   * @return the string
   */
  public String item(final int index) {
    // Same as get: an index outside 0 to size() - 1 throws IndexOutOfBoundsException.
    return get(index);
  }
}
