package norvora.util.internal.workflow.impl;

/**
 * A CER rule set offered for work allocation: its name and identifier.
 */
public class CERRuleset {

  /** The rule set name. */
  private String name;

  /** The rule set identifier. */
  private long identifier;

  /**
   * Creates an empty rule set entry.
   */
  public CERRuleset() {
  }

  /**
   * @return The rule set identifier.
   */
  public long getIdentifier() {
    // This is a primitive long, so an entry never given an identifier reads as 0, not null. An
    // unset value and a real 0 look the same.
    return identifier;
  }

  /**
   * @return The rule set name.
   */
  public String getName() {
    return name;
  }

  /**
   * @param identifier The rule set identifier.
   */
  public void setIdentifier(long identifier) {
    this.identifier = identifier;
  }

  /**
   * @param name The rule set name.
   */
  public void setName(String name) {
    this.name = name;
  }
}
