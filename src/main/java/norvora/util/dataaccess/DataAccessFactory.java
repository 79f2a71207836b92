package norvora.util.dataaccess;

/**
 * Creates the data-access objects of entity operations.
 */
public class DataAccessFactory {

  /**
   * The index, into an operation's SQL variants, of the variant that runs on the embedded
   * database.
   */
  private static final int kSQLStringIndex = 1;

  /**
   * Static methods only; protected rather than private so that the class can still be extended.
   */
  protected DataAccessFactory() {
  }

  /**
   * @return which of an operation's SQL variants to use.
   */
  public static int getIndexOfSQLString() {
    // Always 1, the second variant counting from 0, and the same for every operation.
    return kSQLStringIndex;
  }

  /**
   * Creates the data-access object of an operation. The database is not touched until the
   * operation first runs, so this may be called from static initialisers.
   *
   * @param metaData the description of the operation.
   * @return the data-access object.
   */
  public static DataAccess newInstance(final DatabaseMetaData metaData) {
    return new DataAccess(metaData);
  }
}
