// Stand-in for the classic rules engine's tag of a met objective.
package norvora.util.rules;

/**
 * A tag of an objective that was met: its value and type.
 */
public class TagResult {

  /** The tag value. */
  private final String value;

  /** The tag type. */
  private final String type;

  /**
   * @param value The tag value.
   * @param type The tag type.
   */
  public TagResult(String value, String type) {
    this.value = value;
    this.type = type;
  }

  /**
   * @return The tag type.
   */
  public String getType() {
    return type;
  }

  /**
   * @return The tag value.
   */
  public String getValue() {
    return value;
  }
}
