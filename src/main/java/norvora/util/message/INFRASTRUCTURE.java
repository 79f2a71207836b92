/*
 * Declares the INFRASTRUCTURE message catalog as constant CatEntry values, each pairing an entry
 * key in the catalog's properties bundle with the argument count its text expects.
 */
package norvora.util.message;

/**
 * The INFRASTRUCTURE message catalog: its texts are in INFRASTRUCTURE.properties beside this class.
 */
public final class INFRASTRUCTURE {

  /**
   * Bundle base name that CatEntry passes to ResourceBundle; it resolves to
   * INFRASTRUCTURE.properties in this package.
   */
  private static final String CATALOG = "norvora.util.message.INFRASTRUCTURE";

  public static final CatEntry ID_DEPRECATION_CLIENT_NOT_BUILT = new CatEntry(CATALOG, "ID_DEPRECATION_CLIENT_NOT_BUILT", 0);
  public static final CatEntry ID_ERR_WM_ENACTMENT = new CatEntry(CATALOG, "ID_ERR_WM_ENACTMENT", 2);
  public static final CatEntry ID_RECORD_CHANGED = new CatEntry(CATALOG, "ID_RECORD_CHANGED", 0);
  public static final CatEntry ID_READMULTI_MAX_EXCEEDED = new CatEntry(CATALOG, "ID_READMULTI_MAX_EXCEEDED", 0);
  public static final CatEntry ID_REFERENCE_DEPRECATED_OBJECT = new CatEntry(CATALOG, "ID_REFERENCE_DEPRECATED_OBJECT", 4);
  public static final CatEntry ID_UNHANDLED_EXCEPTION = new CatEntry(CATALOG, "ID_UNHANDLED_EXCEPTION", 1);

  private INFRASTRUCTURE() {
  }
}
