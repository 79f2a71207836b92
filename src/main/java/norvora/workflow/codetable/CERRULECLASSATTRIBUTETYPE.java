// SKELETON: generated placeholder, to be replaced by the real class
package norvora.workflow.codetable;

public class CERRULECLASSATTRIBUTETYPE {
  public static java.lang.String BOOLEAN;
  public static java.lang.String DATE;
  public static java.lang.String DATETIME;
  public static java.lang.String LIST;
  public static java.lang.String NUMBER;
  public static java.lang.String STRING;
  protected CERRULECLASSATTRIBUTETYPE() {}
}
