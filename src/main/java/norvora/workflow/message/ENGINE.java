/*
 * Declares the ENGINE catalog's message entries as constants, each a CatEntry built from the
 * shared catalog name and a key equal to the constant's own name.
 */
package norvora.workflow.message;

import norvora.util.message.CatEntry;

/**
 * The ENGINE message catalog: its texts are in ENGINE.properties beside this class.
 */
public final class ENGINE {

  /**
   * Every entry below passes this name, which matches the class's own fully qualified name.
   */
  private static final String CATALOG = "norvora.workflow.message.ENGINE";

  public static final CatEntry ERR_PROCESS_INVALID_SEARCH_STATUS_VALUE = new CatEntry(CATALOG, "ERR_PROCESS_INVALID_SEARCH_STATUS_VALUE", 1);
  public static final CatEntry ID_CER_ALLOCATION_STRATEGY_CANNOT_BE_EVALUATED = new CatEntry(CATALOG, "ID_CER_ALLOCATION_STRATEGY_CANNOT_BE_EVALUATED", 1);
  public static final CatEntry ID_CER_CLASS_NOT_FOUND = new CatEntry(CATALOG, "ID_CER_CLASS_NOT_FOUND", 2);
  public static final CatEntry INF_STACK_TRACE_NOT_FOUND = new CatEntry(CATALOG, "INF_STACK_TRACE_NOT_FOUND", 0);

  private ENGINE() {
  }
}
