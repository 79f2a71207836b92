// SKELETON: generated placeholder, to be replaced by the real class
package norvora.util.dataaccess;

public class DataAccessFactory {
  public static int getIndexOfSQLString() { throw new UnsupportedOperationException("SKELETON"); }
  public static norvora.util.dataaccess.DataAccess newInstance(norvora.util.dataaccess.DatabaseMetaData arg0) { throw new UnsupportedOperationException("SKELETON"); }
  protected DataAccessFactory() {}
}
