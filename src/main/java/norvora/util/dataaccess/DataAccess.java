package norvora.util.dataaccess;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import norvora.util.exception.AppException;
import norvora.util.exception.DatabaseException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordChangedException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.DateTime;
import norvora.util.type.NotFoundIndicator;

/**
 * Runs one data-access operation of an entity on the current transaction's connection.
 * <p>
 * The table is the entity; its columns are named after the fields of the structs. Operations
 * with given SQL run it as written: <code>:name</code> host variables become parameters bound
 * from the key's (else the details') field of that name, and the fields listed after a top-level
 * <code>INTO</code> receive the selected columns in order. The SQL of the other kinds is
 * generated from the structs' fields. Values are bound as parameters: an empty string and the
 * zero date time as NULL, a boolean as '1' or '0'; read back, NULL gives the empty string, the
 * zero date time or 0.
 * <p>
 * A read that finds no row, and a modify or remove that affects none, raise
 * {@link RecordNotFoundException}, unless a {@link NotFoundIndicator} is given to a read: it is
 * then marked and the read returns null. An optimistically locked modify of a row whose versionNo
 * has changed raises {@link RecordChangedException}.
 */
public class DataAccess {

  /** Result class of an operation that returns nothing. */
  public static final Class<?> kNoResultClass = Void.class;

  /** Key class of an operation that takes no key. */
  public static final Class<?> kNoArg1Class = Void.class;

  /** Details class of an operation that takes no details. */
  public static final Class<?> kNoArg2Class = Void.class;

  /** Order clause of an operation whose rows come in no given order. */
  public static final String kNoOrderClause = "";

  /** Where clause of an operation that selects by its key's fields. */
  public static final String kNoWhereClause = "";

  /**
   * Name of the optimistic-locking field and column; used only when the struct has an int field of
   * this name, matched exactly, else ignoring case.
   */
  private static final String kVersionNo = "versionNo";

  private final DatabaseMetaData meta;

  /** The statements of the operation, made on first use. */
  private Statements statements;

  /**
   * @param meta the description of the operation.
   */
  protected DataAccess(final DatabaseMetaData meta) {
    this.meta = meta;
  }

  /**
   * Runs an insert (of the given details), a remove by key, or an operation with given SQL
   * (returning the row it selects, if any).
   *
   * @param nfIndicator marked when a select finds no row; if null, that raises
   * {@link RecordNotFoundException}.
   * @param arg the details to insert or the key.
   * @return the row read, or null.
   */
  public Object execute(final NotFoundIndicator nfIndicator, final Object arg)
    throws AppException, InformationalException {
    // For an insert the details come in as arg and travel in the key slot; the generated INSERT
    // binds them as key parameters.
    return run(nfIndicator, arg, null, null, false);
  }

  /**
   * Runs a modify.
   *
   * @param nfIndicator not used.
   * @param key the key of the rows to change.
   * @param details the new values.
   * @return null.
   */
  public Object execute(final NotFoundIndicator nfIndicator, final Object key,
    final Object details) throws AppException, InformationalException {
    return run(nfIndicator, key, details, null, false);
  }

  /**
   * Runs a read of many rows, handing each to the operation.
   *
   * @param nfIndicator not used.
   * @param key the key, or null.
   * @param readmultiOperation receives the rows.
   * @param forUpdate not used.
   */
  public void execute(final NotFoundIndicator nfIndicator, final Object key,
    final ReadmultiOperation<?> readmultiOperation, final boolean forUpdate)
    throws AppException, InformationalException {
    run(nfIndicator, key, null, readmultiOperation, forUpdate);
  }

  /**
   * Runs a read of one row by key.
   *
   * @param nfIndicator marked when no row is found; if null, that raises
   * {@link RecordNotFoundException}.
   * @param key the key.
   * @param forUpdate whether to lock the row until the transaction ends.
   * @return the row, or null when not found and nfIndicator was given.
   */
  public Object execute(final NotFoundIndicator nfIndicator, final Object key,
    final boolean forUpdate) throws AppException, InformationalException {
    return run(nfIndicator, key, null, null, forUpdate);
  }

  /**
   * Runs a read of one row without a key.
   *
   * @param nfIndicator marked when no row is found; if null, that raises
   * {@link RecordNotFoundException}.
   * @param forUpdate whether to lock the row until the transaction ends.
   * @return the row, or null when not found and nfIndicator was given.
   */
  public Object execute(final NotFoundIndicator nfIndicator, final boolean forUpdate)
    throws AppException, InformationalException {
    return run(nfIndicator, null, null, null, forUpdate);
  }

  // ___________________________________________________________________________
  private Object run(final NotFoundIndicator nfIndicator, final Object key,
    final Object details, final ReadmultiOperation<?> rmop, final boolean forUpdate)
    throws AppException, InformationalException {

    // Built on the first call and reused by every later call of this operation.
    final Statements sql = getStatements();
    // This method neither commits nor closes the connection; each statement it opens is closed
    // before it returns.
    final Connection connection = TransactionInfo.getConnection();

    try {
      // Kinds not listed here, such as read, nsread and nkread, read one row.
      switch (meta.getKind()) {
      case "insert":
        insert(connection, sql, key);
        return null;
      case "modify":
      case "nsmodify":
        modify(connection, sql, key, details);
        return null;
      case "remove":
      case "nsremove":
        // Removing no row raises RecordNotFoundException. Removing several rows raises nothing.
        update(connection, sql.main, key, null, true);
        return null;
      case "readmulti":
      case "nsreadmulti":
      case "nkreadmulti":
      case "nsmulti":
        readMulti(connection, sql.main, key, rmop);
        return null;
      // For "ns", the call decides: with an operation the rows are handed to it; SQL without INTO
      // runs as an update that must change at least one row; otherwise one row is read.
      case "ns":
        if (rmop != null) {
          readMulti(connection, sql.main, key, rmop);
          return null;
        }
        if (sql.main.into == null) {
          update(connection, sql.main, key, null, true);
          return null;
        }
        return readOne(connection, sql.main, key, nfIndicator);
      default:
        // With given SQL, forUpdate is the same statement as main, so no lock is added.
        return readOne(connection, forUpdate ? sql.forUpdate : sql.main, key,
          nfIndicator);
      }
    } catch (final SQLException e) {
      // The message names the operation as entity.operation.
      throw new DatabaseException(name() + ": " + e.getMessage(), e);
    }
  }

  private void insert(final Connection connection, final Statements sql,
    final Object details) throws SQLException, AppException, InformationalException {

    // The caller's details get versionNo 1 before the insert runs, and they keep it even if the
    // insert fails.
    if (sql.versionField != null) {
      setField(sql.versionField, details, Integer.valueOf(1));
    }
    update(connection, sql.main, details, null, false);
  }

  private void modify(final Connection connection, final Statements sql,
    final Object key, final Object details)
    throws SQLException, AppException, InformationalException {

    // Without optimistic locking, whether zero rows raises depends on the operation's description.
    if (sql.versionField == null) {
      update(connection, sql.main, key, details, meta.isRowCountChecked());
      return;
    }
    // Zero rows means either no row has the key or its versionNo differs; the exists query decides
    // which exception is raised.
    if (update(connection, sql.main, key, details, false) == 0) {
      try (PreparedStatement statement = connection.prepareStatement(sql.exists.text)) {
        bind(statement, sql.exists, key, null);
        try (ResultSet rs = statement.executeQuery()) {
          if (!rs.next()) {
            throw notFound();
          }
        }
      }
      throw new RecordChangedException();
    }
    // Keeps the details in step with the column. For example, details read with 4 update the row
    // to 5 and now hold 5, so they can be modified again.
    final int versionNo = ((Integer) getField(sql.versionField, details)).intValue();
    setField(sql.versionField, details, Integer.valueOf(versionNo + 1));
  }

  private int update(final Connection connection, final Sql sql, final Object key,
    final Object details, final boolean rowCountChecked)
    throws SQLException, AppException, InformationalException {

    try (PreparedStatement statement = connection.prepareStatement(sql.text)) {
      bind(statement, sql, key, details);
      final int rows = statement.executeUpdate();
      // A count above one is returned without complaint.
      if (rows == 0 && rowCountChecked) {
        throw notFound();
      }
      return rows;
    }
  }

  private Object readOne(final Connection connection, final Sql sql, final Object key,
    final NotFoundIndicator nfIndicator)
    throws SQLException, AppException, InformationalException {

    try (PreparedStatement statement = connection.prepareStatement(sql.text)) {
      bind(statement, sql, key, null);
      try (ResultSet rs = statement.executeQuery()) {
        final boolean found = rs.next();
        // Set on both outcomes, so an indicator reused from an earlier read is reset.
        if (nfIndicator != null) {
          nfIndicator.setNotFound(!found);
        }
        if (!found) {
          if (nfIndicator == null) {
            throw notFound();
          }
          return null;
        }
        // Only the first row is read; any further rows are ignored.
        return readRow(rs, sql);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void readMulti(final Connection connection, final Sql sql, final Object key,
    final ReadmultiOperation<?> rmop)
    throws SQLException, AppException, InformationalException {

    final ReadmultiOperation<Object> operation = (ReadmultiOperation<Object>) rmop;
    // Only a StandardReadmultiOperation can cap the number of rows.
    final StandardReadmultiOperation<?> standard =
      rmop instanceof StandardReadmultiOperation
        ? (StandardReadmultiOperation<?>) rmop : null;

    try (PreparedStatement statement = connection.prepareStatement(sql.text)) {
      bind(statement, sql, key, null);
      try (ResultSet rs = statement.executeQuery()) {
        while (rs.next()) {
          // Checked after the next row has been fetched. onMaximumReached is therefore called only
          // when a row beyond the maximum exists; reading exactly the maximum ends silently.
          if (standard != null && standard.isFull()) {
            // A row beyond the maximum: the read stops here.
            if (standard.notifiesMaximum()) {
              operation.onMaximumReached();
            }
            return;
          }
          // Returning false from the operation ends the read.
          if (!operation.operation(readRow(rs, sql))) {
            return;
          }
        }
      }
    }
  }

  private RecordNotFoundException notFound() {
    return new RecordNotFoundException(name() + ": no record found");
  }

  private String name() {
    return meta.getEntity() + "." + meta.getOperation();
  }

  // ___________________________________________________________________________
  // Binding and reading values.

  private void bind(final PreparedStatement statement, final Sql sql, final Object key,
    final Object details) throws SQLException {

    // Parameters are bound in the order their ? appear, with 1-based indexes.
    for (int i = 0; i < sql.params.size(); i++) {
      final Param param = sql.params.get(i);
      final Object source = param.fromDetails ? details : key;
      if (source == null) {
        throw new DatabaseException(name() + ": no "
          + (param.fromDetails ? "details" : "key") + " to bind :"
          + param.field.getName() + " from");
      }
      // The value is bound by the field's declared type, not by the runtime class of the value.
      bindValue(statement, i + 1, param.field.getType(), getField(param.field, source));
    }
  }

  private static void bindValue(final PreparedStatement statement, final int index,
    final Class<?> type, final Object value) throws SQLException {

    if (type == String.class) {
      final String text = (String) value;
      // Stored as NULL so that reading it back gives the empty string again; keys compare
      // NULL-safe for this reason.
      if (text == null || text.isEmpty()) {
        statement.setNull(index, Types.VARCHAR);
      } else {
        statement.setString(index, text);
      }
    } else if (type == DateTime.class) {
      final DateTime dateTime = (DateTime) value;
      if (dateTime == null || dateTime.isZero()) {
        statement.setNull(index, Types.TIMESTAMP);
      } else {
        statement.setObject(index, dateTime.getLocalDateTime(), Types.TIMESTAMP);
      }
    } else if (type == boolean.class) {
      // Written as the text '1' or '0', whatever the column type.
      statement.setString(index, ((Boolean) value).booleanValue() ? "1" : "0");
    } else if (type == long.class) {
      statement.setLong(index, ((Long) value).longValue());
    } else if (type == int.class) {
      statement.setInt(index, ((Integer) value).intValue());
    } else if (type == short.class) {
      statement.setShort(index, ((Short) value).shortValue());
    } else if (type == byte.class) {
      statement.setByte(index, ((Byte) value).byteValue());
    } else {
      // Boxed types and any other field types are not bound.
      throw new DatabaseException("Fields of type " + type.getName()
        + " cannot be stored");
    }
  }

  private Object readRow(final ResultSet rs, final Sql sql)
    throws SQLException, AppException, InformationalException {

    final Object row = newResult();

    // Column i+1 goes into field i, so into must list the fields in the select's column order.
    for (int i = 0; i < sql.into.size(); i++) {
      final Field field = sql.into.get(i);
      setField(field, row, readValue(rs, i + 1, field.getType()));
    }
    return row;
  }

  private static Object readValue(final ResultSet rs, final int column, final Class<?> type)
    throws SQLException, AppException, InformationalException {

    if (type == String.class) {
      final String text = rs.getString(column);
      return text == null ? "" : text;
    } else if (type == DateTime.class) {
      final LocalDateTime value = rs.getObject(column, LocalDateTime.class);
      return value == null ? DateTime.kZeroDateTime : new DateTime(value);
    } else if (type == boolean.class) {
      // A Boolean is taken as is, a number is true when non-zero, and text is true only when it
      // trims to "1"; NULL reads as false.
      final Object value = rs.getObject(column);
      if (value instanceof Boolean) {
        return value;
      } else if (value instanceof Number) {
        return Boolean.valueOf(((Number) value).intValue() != 0);
      }
      return Boolean.valueOf(value != null && "1".equals(value.toString().trim()));
    } else if (type == long.class) {
      // JDBC gives 0 for NULL in these numeric getters.
      return Long.valueOf(rs.getLong(column));
    } else if (type == int.class) {
      return Integer.valueOf(rs.getInt(column));
    } else if (type == short.class) {
      return Short.valueOf(rs.getShort(column));
    } else if (type == byte.class) {
      return Byte.valueOf(rs.getByte(column));
    }
    throw new DatabaseException("Fields of type " + type.getName() + " cannot be read");
  }

  private Object newResult() {
    try {
      // The result class needs a no-argument constructor; it may be non-public, because it is made
      // accessible.
      final Constructor<?> constructor = meta.getResultClass().getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    } catch (final ReflectiveOperationException e) {
      throw new DatabaseException(name() + ": cannot create a "
        + meta.getResultClass().getName(), e);
    }
  }

  private static Object getField(final Field field, final Object target) {
    try {
      return field.get(target);
    } catch (final IllegalAccessException e) {
      throw new DatabaseException("Cannot read field " + field, e);
    }
  }

  private static void setField(final Field field, final Object target, final Object value) {
    try {
      field.set(target, value);
    } catch (final IllegalAccessException e) {
      throw new DatabaseException("Cannot set field " + field, e);
    }
  }

  // ___________________________________________________________________________
  // Making the statements.

  /** A host variable: the field of the key, or of the details, its value comes from. */
  private static final class Param {

    final Field field;

    final boolean fromDetails;

    Param(final Field field, final boolean fromDetails) {
      this.field = field;
      this.fromDetails = fromDetails;
    }
  }

  /** A statement to run: its text with ? for host variables. */
  private static final class Sql {

    final String text;

    final List<Param> params;

    /**
     * For a select, the result fields the columns are read into, in column order; null for any
     * other statement.
     */
    final List<Field> into;

    Sql(final String text, final List<Param> params, final List<Field> into) {
      this.text = text;
      this.params = params;
      this.into = into;
    }
  }

  /** The statements of an operation. */
  private static final class Statements {

    /** The statement. */
    Sql main;

    /** A read's statement that locks the row read. */
    Sql forUpdate;

    /** An optimistic modify's check that the row exists. */
    Sql exists;

    /** The versionNo field an insert sets to 1 and an optimistic modify checks and increments. */
    Field versionField;
  }

  /**
   * Synchronized so that concurrent first calls build the statements only once.
   */
  private synchronized Statements getStatements() {
    if (statements == null) {
      statements = makeStatements();
    }
    return statements;
  }

  private Statements makeStatements() {

    final Statements result = new Statements();
    final String kind = meta.getKind();
    final String table = meta.getEntity();
    final List<Field> keyFields = fields(meta.getArg1Class());

    // Given SQL takes precedence over the kind. forUpdate gets no FOR UPDATE clause.
    if (meta.getSQL() != null) {
      result.main = parse(meta.getSQL());
      result.forUpdate = result.main;
      return result;
    }

    switch (kind) {
    case "insert": {
      final StringBuilder columns = new StringBuilder();
      final StringBuilder values = new StringBuilder();
      final List<Param> params = new ArrayList<Param>();
      // The insert's struct is the key class, so every public field, versionNo included, becomes a
      // column.
      for (final Field field : keyFields) {
        columns.append(columns.length() == 0 ? "" : ", ").append(field.getName());
        values.append(values.length() == 0 ? "?" : ", ?");
        params.add(new Param(field, false));
      }
      result.main = new Sql("INSERT INTO " + table + " (" + columns + ") VALUES ("
        + values + ")", params, null);
      // Left null when the struct has no int versionNo, which disables the check in insert.
      if (meta.isOptimisticLocking()) {
        result.versionField = findVersionField(meta.getArg1Class());
      }
      break;
    }
    case "modify":
    case "nsmodify": {
      if (meta.isOptimisticLocking()) {
        result.versionField = findVersionField(meta.getArg2Class());
      }
      final StringBuilder text = new StringBuilder("UPDATE " + table + " SET ");
      final List<Param> params = new ArrayList<Param>();
      boolean first = true;
      // versionNo is never set from the details. A plain modify also skips fields the key has, so
      // key columns are not rewritten; nsmodify sets them as well.
      for (final Field field : fields(meta.getArg2Class())) {
        if (field.equals(result.versionField)
          || "modify".equals(kind) && findField(meta.getArg1Class(), field.getName()) != null) {
          continue;
        }
        text.append(first ? "" : ", ").append(field.getName()).append(" = ?");
        params.add(new Param(field, true));
        first = false;
      }
      if (result.versionField != null) {
        // The database increments versionNo itself. This may be the only assignment when the
        // details hold nothing else.
        text.append(first ? "" : ", ").append("versionNo = versionNo + 1");
      }
      // Parameter order matches the ? order: SET values first, then key fields, then versionNo.
      text.append(" WHERE ").append(keyCondition(keyFields, params));
      if (result.versionField != null) {
        // Matches only while the row still has the versionNo the details were read with.
        text.append(" AND versionNo = ?");
        params.add(new Param(result.versionField, true));
        final List<Param> existsParams = new ArrayList<Param>();
        // Has its own parameter list because it binds only the key.
        result.exists = new Sql("SELECT 1 FROM " + table + " WHERE "
          + keyCondition(keyFields, existsParams), existsParams, null);
      }
      result.main = new Sql(text.toString(), params, null);
      break;
    }
    case "remove":
    case "nsremove": {
      final List<Param> params = new ArrayList<Param>();
      result.main = new Sql("DELETE FROM " + table + " WHERE "
        + keyCondition(keyFields, params), params, null);
      break;
    }
    case "read":
    case "nsread":
    case "nkread":
    case "readmulti":
    case "nsreadmulti":
    case "nkreadmulti": {
      final List<Param> params = new ArrayList<Param>();
      String text = select(table);
      // A given where clause replaces the key condition. Reads bind no details, so its host
      // variables must name key fields.
      if (!isEmpty(meta.getWhereClause())) {
        final Sql where = parse(meta.getWhereClause());
        text += " WHERE " + where.text;
        params.addAll(where.params);
      } else if (!keyFields.isEmpty()) {
        text += " WHERE " + keyCondition(keyFields, params);
      }
      if (!isEmpty(meta.getOrderClause())) {
        text += " ORDER BY " + meta.getOrderClause();
      }
      if ("nkread".equals(kind)) {
        // Only the first row of the ordered result is fetched.
        text += " FETCH FIRST 1 ROWS ONLY";
      }
      // Both select() and into come from fields(resultClass), so the column order and the field
      // order agree.
      result.main = new Sql(text, params, fields(meta.getResultClass()));
      // Shares the parameters and the into list with main; only the lock clause differs.
      result.forUpdate = new Sql(text + " FOR UPDATE", params, result.main.into);
      break;
    }
    default:
      // Kinds such as ns and nsmulti have no generated form.
      throw new DatabaseException(name() + ": an operation of kind " + kind
        + " needs its SQL");
    }
    return result;
  }

  private String select(final String table) {

    final StringBuilder text = new StringBuilder("SELECT ");
    boolean first = true;

    for (final Field field : fields(meta.getResultClass())) {
      text.append(first ? "" : ", ").append(field.getName());
      first = false;
    }
    return text.append(" FROM ").append(table).toString();
  }

  /**
   * The condition that the columns equal the key's fields; strings and date times compare
   * NULL-safe, since an empty string or a zero date time is stored as NULL.
   */
  private static String keyCondition(final List<Field> keyFields, final List<Param> params) {

    final StringBuilder text = new StringBuilder();

    for (final Field field : keyFields) {
      text.append(text.length() == 0 ? "" : " AND ").append(field.getName());
      // An empty string or a zero date time binds NULL, and "col = NULL" matches no row; IS NOT
      // DISTINCT FROM matches rows holding NULL.
      if (field.getType() == String.class || field.getType() == DateTime.class) {
        text.append(" IS NOT DISTINCT FROM ?");
      } else {
        text.append(" = ?");
      }
      params.add(new Param(field, false));
    }
    return text.toString();
  }

  private Field findVersionField(final Class<?> structClass) {
    final Field field = findField(structClass, kVersionNo);
    // A versionNo field of any other type leaves optimistic locking off.
    return field != null && field.getType() == int.class ? field : null;
  }

  /**
   * Turns given SQL into a statement: drops a trailing ';', takes out the INTO list of a
   * select, and replaces each host variable by a parameter.
   */
  private Sql parse(final String given) {

    String text = given.trim();

    // Removes every trailing semicolon, for example the two in "...;;".
    while (text.endsWith(";")) {
      text = text.substring(0, text.length() - 1).trim();
    }

    List<Field> into = null;

    // INTO is looked for only in statements starting with SELECT, ignoring case, and only outside
    // parentheses and quotes.
    if (text.regionMatches(true, 0, "SELECT", 0, 6)) {
      final int intoAt = findWord(text, "INTO", 0);
      if (intoAt >= 0) {
        into = new ArrayList<Field>();
        final int fromAt = findWord(text, "FROM", intoAt);
        if (fromAt < 0) {
          throw new DatabaseException(name() + ": no FROM after INTO in " + given);
        }
        // For example "SELECT a, b INTO :x, :y FROM t" gives into [x, y] and the text "SELECT a, b
        // FROM t". The colons are optional.
        for (final String name : text.substring(intoAt + 4, fromAt).split(",")) {
          final String fieldName = name.trim().replaceFirst("^:", "");
          final Field field = findField(meta.getResultClass(), fieldName);
          if (field == null) {
            throw new DatabaseException(name() + ": the result has no field "
              + fieldName);
          }
          into.add(field);
        }
        text = text.substring(0, intoAt) + text.substring(fromAt);
      }
    }

    final StringBuilder sql = new StringBuilder();
    final List<Param> params = new ArrayList<Param>();
    // Host variables inside '...' or "..." are left as written.
    char quote = 0;

    for (int i = 0; i < text.length(); i++) {
      final char c = text.charAt(i);
      if (quote != 0) {
        if (c == quote) {
          quote = 0;
        }
      } else if (c == '\'' || c == '"') {
        quote = c;
      } else if (c == ':' && i + 1 < text.length()
        && Character.isJavaIdentifierStart(text.charAt(i + 1))) {
        int end = i + 1;
        while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) {
          end++;
        }
        params.add(param(text.substring(i + 1, end)));
        sql.append('?');
        // Leaves i on the name's last character, so the loop's i++ moves past the name.
        i = end - 1;
        continue;
      }
      sql.append(c);
    }
    return new Sql(sql.toString(), params, into);
  }

  /** The key's field of that name, else the details' one. */
  private Param param(final String name) {

    // The key is searched first, so a name found in both binds from the key.
    Field field = findField(meta.getArg1Class(), name);

    if (field != null) {
      return new Param(field, false);
    }
    field = findField(meta.getArg2Class(), name);
    if (field != null) {
      return new Param(field, true);
    }
    throw new DatabaseException(name() + ": no field for host variable :" + name);
  }

  /**
   * Where a word stands in the SQL outside quotes and parentheses, at or after a position;
   * -1 if nowhere.
   */
  private static int findWord(final String text, final String word, final int from) {

    // Parentheses are counted only outside quotes, so a word inside a subquery is skipped.
    int depth = 0;
    char quote = 0;

    for (int i = from; i < text.length(); i++) {
      final char c = text.charAt(i);
      if (quote != 0) {
        if (c == quote) {
          quote = 0;
        }
      } else if (c == '\'' || c == '"') {
        quote = c;
      } else if (c == '(') {
        depth++;
      } else if (c == ')') {
        depth--;
      } else if (depth == 0 && text.regionMatches(true, i, word, 0, word.length())
        && (i == 0 || !Character.isJavaIdentifierPart(text.charAt(i - 1)))
        && (i + word.length() == text.length()
          || !Character.isJavaIdentifierPart(text.charAt(i + word.length())))) {
        return i;
      }
    }
    return -1;
  }

  private static boolean isEmpty(final String text) {
    return text == null || text.trim().isEmpty();
  }

  /** The public instance fields of a struct, those of its superclasses first. */
  private static List<Field> fields(final Class<?> structClass) {

    final List<Field> fields = new ArrayList<Field>();

    // The Void placeholders and null have no fields.
    if (structClass == null || structClass == Void.class) {
      return fields;
    }
    for (Class<?> c = structClass; c != null && c != Object.class; c = c.getSuperclass()) {
      final List<Field> declared = new ArrayList<Field>();
      for (final Field field : c.getDeclaredFields()) {
        final int modifiers = field.getModifiers();
        if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers)) {
          declared.add(field);
        }
      }
      // Inserted at the front, so superclass fields come before subclass fields.
      fields.addAll(0, declared);
    }
    return fields;
  }

  /** The struct's field of that name, matched exactly, else ignoring case; null if none. */
  private static Field findField(final Class<?> structClass, final String name) {

    Field match = null;

    for (final Field field : fields(structClass)) {
      // An exact match wins even after an earlier case-insensitive one; otherwise the first
      // case-insensitive match is used.
      if (field.getName().equals(name)) {
        return field;
      }
      if (match == null && field.getName().equalsIgnoreCase(name)) {
        match = field;
      }
    }
    return match;
  }
}
