package norvora.util.dataaccess;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Runs SQL built at run time.
 */
public class DynamicDataAccess {

  /**
   * Static methods only.
   */
  protected DynamicDataAccess() {
  }

  /**
   * Runs a select of one row, given as SQL with host variables (see {@link DataAccess}).
   *
   * @param resultClass the struct the row is read into.
   * @param key the struct the host variables are bound from.
   * @param forUpdate not used.
   * @param sql the SQL.
   * @return the row read.
   */
  public static <T> Object executeNs(final Class<T> resultClass, final Object key,
    final boolean forUpdate, final String sql)
    throws AppException, InformationalException {

    // Built anew on every call because the SQL differs from call to call. With a null key the key
    // class is null, and forUpdate is not passed on.
    final DatabaseMetaData metaData =
      new DatabaseMetaData(resultClass, key == null ? null : key.getClass(),
        DataAccess.kNoArg2Class, "ns", "Dynamic", "executeNs", false, sql);

    return DataAccessFactory.newInstance(metaData).execute(null, key);
  }
}
