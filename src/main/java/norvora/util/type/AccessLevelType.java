package norvora.util.type;

/**
 * Who may use a package, type or method.
 */
public enum AccessLevelType {
  /** Any application. */
  EXTERNAL,
  /** This component only. */
  INTERNAL,
  /** Named users only. */
  RESTRICTED;
}
