// SKELETON: generated placeholder, to be replaced by the real class
package norvora.codetable;

public class PROCESSDEFINITIONTRANSLATION {
  public static java.lang.String PROCESSDISPLAYNAME;
  protected PROCESSDEFINITIONTRANSLATION() {}
}
