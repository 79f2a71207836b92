package norvora.codetable;

/**
 * Codes of the PROCESSDEFINITIONTRANSLATION code table: the kinds of text a
 * process definition translation holds.
 */
public final class PROCESSDEFINITIONTRANSLATION {

  /** The translation of a process display name. */
  public static final String PROCESSDISPLAYNAME = "PDT1";

  /**
   * No instances; the class only holds code constants.
   */
  private PROCESSDEFINITIONTRANSLATION() {
  }
}
