package norvora.util.type;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import norvora.util.dataaccess.Database;
import norvora.util.exception.AppException;
import norvora.util.exception.DatabaseException;

/**
 * Hands out unique IDs, one series per key set (such as "WORKFLOW", "TASK", "WKFLWADMIN" or
 * "DEFAULT"). The last ID of each series is kept in the database, so IDs stay unique across runs.
 * An ID is taken in a transaction of its own, so it is not given back if the caller's transaction
 * rolls back.
 */
public class UniqueID {

  private static final String kIncrementSQL =
    "UPDATE UniqueIDKeySet SET lastID = lastID + 1 WHERE keySetName = ?";

  private static final String kReadSQL =
    "SELECT lastID FROM UniqueIDKeySet WHERE keySetName = ?";

  private static final String kInsertSQL =
    "INSERT INTO UniqueIDKeySet (keySetName, lastID) VALUES (?, 1)";

  protected UniqueID() {
  }

  /**
   * Returns the next ID of a key set; the first ID of a new key set is 1.
   *
   * @param keySet the name of the series.
   * @return an ID no earlier call returned for this key set.
   */
  public static synchronized long nextUniqueID(final String keySet)
    throws AppException {

    // The class lock runs callers in this process one at a time, so two cannot both miss the row
    // and both insert it.
    try (Connection connection = Database.getConnection()) {
      try {
        final long id = next(connection, keySet);
        connection.commit();
        return id;
      } catch (final SQLException | RuntimeException e) {
        // Undoes the partial step before rethrowing. SQL errors become DatabaseException below;
        // runtime ones pass through unchanged.
        connection.rollback();
        throw e;
      }
    } catch (final SQLException e) {
      throw new DatabaseException("Cannot take the next ID of key set " + keySet, e);
    }
  }

  private static long next(final Connection connection, final String keySet)
    throws SQLException {

    // Incrementing first means the value read back below is the one this transaction wrote.
    try (PreparedStatement increment = connection.prepareStatement(kIncrementSQL)) {
      increment.setString(1, keySet);
      // No row updated means a new key set: its row starts at 1, which is returned without a read.
      if (increment.executeUpdate() == 0) {
        try (PreparedStatement insert = connection.prepareStatement(kInsertSQL)) {
          insert.setString(1, keySet);
          insert.executeUpdate();
        }
        return 1L;
      }
    }
    try (PreparedStatement read = connection.prepareStatement(kReadSQL)) {
      read.setString(1, keySet);
      try (ResultSet rs = read.executeQuery()) {
        rs.next();
        return rs.getLong(1);
      }
    }
  }
}
