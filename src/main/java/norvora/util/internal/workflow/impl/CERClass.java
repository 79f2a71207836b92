package norvora.util.internal.workflow.impl;

/**
 * A CER rule class, by name.
 */
public class CERClass {

  /** The rule class name. */
  private String name;

  /**
   * Creates an empty rule class entry.
   */
  public CERClass() {
  }

  /**
   * @return The rule class name.
   */
  public String getName() {
    // The name stays null until setName is called, since the empty constructor sets nothing.
    return name;
  }

  /**
   * @param name The rule class name.
   */
  public void setName(String name) {
    this.name = name;
  }
}
