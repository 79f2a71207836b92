package norvora.util.common.util.deprecation;

/**
 * Whether an object (a class, attribute, method or UI page) is deprecated,
 * and how.
 */
public class DeprecationDetails {

  /** The kind of object a deprecation is about. */
  public static enum Type {
    /** A UI page. */
    kUIM;
  }

  /** Whether the object is deprecated. */
  private final boolean deprecated;

  /** The kind of object. */
  private final Type type;

  /** The message telling what to use instead. */
  private final String deprecationMessage;

  /**
   * Creates the details.
   *
   * @param deprecated whether the object is deprecated
   * @param type the kind of object, a {@link Type}, or null
   * @param objectName the name of the object
   * @param deprecationMessage the message telling what to use instead
   * @param since the release the object was deprecated in
   * @param replacement the object to use instead
   * @param removal the release the object goes away in
   * @param comment a further comment
   */
  public DeprecationDetails(final boolean deprecated, final Object type,
    final Object objectName, final Object deprecationMessage,
    final Object since, final Object replacement, final Object removal,
    final Object comment) {
    this.deprecated = deprecated;
    // Throws ClassCastException when type is neither null nor a Type, so callers must pass one of
    // those.
    this.type = (Type) type;
    // Any object is kept only as its toString text, and null stays null. The constructor keeps
    // only deprecated, type and this message.
    this.deprecationMessage =
      deprecationMessage == null ? null : deprecationMessage.toString();
  }

  /**
   * Whether the object is deprecated.
   *
   * @return true when deprecated
   */
  public boolean isDeprecated() {
    return deprecated;
  }

  /**
   * The kind of object.
   *
   * @return the kind, or null when not given
   */
  public Type getType() {
    return type;
  }

  /**
   * The message telling what to use instead.
   *
   * @return the message, or null when not given
   */
  public String getDeprecationMessage() {
    return deprecationMessage;
  }
}
