package norvora.workflow.codetable;

/**
 * Codes of the CERRULECLASSATTRIBUTETYPE code table: the types of a rule
 * class attribute that a workflow data object attribute can be mapped to.
 */
public final class CERRULECLASSATTRIBUTETYPE {

  /** A string attribute. */
  public static final String STRING = "CRCAT1";

  /** A numeric attribute. */
  public static final String NUMBER = "CRCAT2";

  /** A boolean attribute. */
  public static final String BOOLEAN = "CRCAT3";

  /** A date attribute. */
  public static final String DATE = "CRCAT4";

  /** A date-time attribute. */
  public static final String DATETIME = "CRCAT5";

  /** A list attribute. */
  public static final String LIST = "CRCAT6";

  /**
   * Constants only: the private constructor and the final class prevent both instances and
   * subclasses.
   */
  private CERRULECLASSATTRIBUTETYPE() {
  }
}
