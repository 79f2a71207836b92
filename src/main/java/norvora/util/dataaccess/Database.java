package norvora.util.dataaccess;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.h2.jdbcx.JdbcConnectionPool;

import norvora.util.exception.DatabaseException;
import norvora.util.resources.Configuration;

/**
 * The program's database: connections to the embedded database named by the configuration
 * property {@value #kURLProperty}. The schema (resource {@value #kSchemaResource}) is created
 * when a database is first connected to; tables that exist already are left alone. Connections
 * are pooled per URL, which also keeps the database open between transactions.
 */
public final class Database {

  /** The configuration property holding the JDBC URL of the database. */
  public static final String kURLProperty = "norvora.db.url";

  /** The classpath resource holding the schema. */
  static final String kSchemaResource = "/norvora/util/dataaccess/schema.sql";

  /**
   * The most connections the pool of one URL hands out at the same time.
   */
  private static final int kMaxConnections = 32;

  /**
   * Keyed by JDBC URL and touched only inside the synchronized getPool, since a HashMap is not
   * safe to share between threads.
   */
  private static final Map<String, JdbcConnectionPool> pools =
    new HashMap<String, JdbcConnectionPool>();

  private Database() {
  }

  /**
   * Opens a connection to the configured database with auto-commit off; the caller commits or
   * rolls back and closes it.
   *
   * @return a new connection.
   * @throws DatabaseException if the URL is not set or the database cannot be reached.
   */
  public static Connection getConnection() {

    final String url = Configuration.getProperty(kURLProperty);

    // A URL of only blanks counts as not set.
    if (url == null || url.trim().length() == 0) {
      throw new DatabaseException("The configuration property " + kURLProperty
        + " is not set");
    }
    try {
      final Connection connection = getPool(url).getConnection();
      // With auto-commit off, all of a caller's statements form one transaction until it commits
      // or rolls back.
      connection.setAutoCommit(false);
      return connection;
    } catch (final SQLException e) {
      throw new DatabaseException("Cannot connect to " + url, e);
    }
  }

  /**
   * Synchronized so that two threads reaching a new URL at once neither create two pools nor run
   * the schema twice.
   */
  private static synchronized JdbcConnectionPool getPool(final String url)
    throws SQLException {

    JdbcConnectionPool pool = pools.get(url);

    if (pool == null) {
      pool = JdbcConnectionPool.create(url, "sa", "");
      pool.setMaxConnections(kMaxConnections);
      // The schema is created before the pool is stored, so no caller gets a database without its
      // tables. If this fails, the pool is disposed and not stored, and the next call tries again.
      try (Connection connection = pool.getConnection()) {
        createSchema(connection);
      } catch (final SQLException | RuntimeException e) {
        pool.dispose();
        throw e;
      }
      pools.put(url, pool);
    }
    return pool;
  }

  /**
   * Runs the schema script, one statement at a time; a statement ends with ';' at the end of a
   * line, and lines starting with "--" are comments.
   */
  private static void createSchema(final Connection connection)
    throws SQLException {

    final String script;

    try (InputStream in = Database.class.getResourceAsStream(kSchemaResource)) {
      if (in == null) {
        throw new DatabaseException("The schema resource " + kSchemaResource
          + " is missing");
      }
      script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (final IOException e) {
      throw new DatabaseException("Cannot read " + kSchemaResource, e);
    }

    // Each schema statement commits on its own. getConnection turns auto-commit off again on every
    // connection it hands out.
    connection.setAutoCommit(true);
    try (Statement statement = connection.createStatement()) {
      final StringBuilder sql = new StringBuilder();
      // Example: the lines "CREATE TABLE T (" and "ID INT);" run as one statement. Text after the
      // last line ending in ';' is never run.
      for (final String line : script.split("\r?\n")) {
        final String trimmed = line.trim();
        if (trimmed.startsWith("--")) {
          continue;
        }
        sql.append(line).append('\n');
        if (trimmed.endsWith(";")) {
          // Cut at the last ';' so that the terminator is not sent with the statement.
          statement.execute(sql.substring(0, sql.lastIndexOf(";")));
          sql.setLength(0);
        }
      }
    }
  }
}
