package norvora.util.internal.workflow.impl;

/**
 * An allocation target computed by a CER rule set: the target's identifier and its type code.
 */
public class AllocationTarget {

  /** The target identifier. */
  private String identifier;

  /** The target type code. */
  private String type;

  /**
   * Creates an empty allocation target.
   */
  public AllocationTarget() {
  }

  /**
   * @return The target identifier.
   */
  public String getIdentifier() {
    // Both fields stay null until their setters run, since the empty constructor sets nothing. A
    // target is never guaranteed to carry an identifier.
    return identifier;
  }

  /**
   * @return The target type code.
   */
  public String getType() {
    return type;
  }

  /**
   * @param identifier The target identifier.
   */
  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  /**
   * @param type The target type code.
   */
  public void setType(String type) {
    this.type = type;
  }
}
