package norvora.util.internal.workflow.metadata.impl;

/**
 * A placeholder found in a message text, such as <code>%1n</code>: its
 * zero-based index and its type letter ('\0' when none follows the number).
 */
public class PlaceHolder {

  /**
   * The index is zero-based, while message texts number placeholders from 1, so %1n is stored as
   * index 0.
   */
  private int index;
  /**
   * '\0' marks a placeholder with no type letter. It is also the char default, so an unset type
   * reads the same as none.
   */
  private char type;

  /**
   * Gets the zero-based index of the placeholder.
   *
   * @return the index
   */
  public int getIndex() {
    return index;
  }

  /**
   * Gets the type letter of the placeholder.
   *
   * @return the type letter, or '\0' if there is none
   */
  public char getType() {
    return type;
  }

  /**
   * Sets the zero-based index of the placeholder.
   *
   * @param index the index
   */
  public void setIndex(int index) {
    this.index = index;
  }

  /**
   * Sets the type letter of the placeholder.
   *
   * @param type the type letter
   */
  public void setType(char type) {
    this.type = type;
  }
}
