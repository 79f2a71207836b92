package norvora.common.util.xml.dom.output;

/**
 * How an XML document is laid out when written.
 */
public class Format {

  /** The JDOM format. */
  private final org.jdom2.output.Format format;

  /**
   * Wraps a JDOM format.
   *
   * @param format the JDOM format
   */
  protected Format(final org.jdom2.output.Format format) {
    // The wrapped format is kept as given; later changes to it show in this wrapper.
    this.format = format;
  }

  /**
   * The pretty layout: one element a line, indented by two spaces.
   *
   * @return the format
   */
  public static Format getPrettyFormat() {
    // Callers get the pretty layout without touching JDOM types.
    return new Format(org.jdom2.output.Format.getPrettyFormat());
  }

  /**
   * The JDOM format.
   *
   * @return the format
   */
  org.jdom2.output.Format getJDOMFormat() {
    // Package-private, so only this package's outputter reaches the JDOM format.
    return format;
  }
}
