package norvora.util.dataaccess;

/**
 * Describes one data-access operation of an entity: its kind ("insert", "read", "modify",
 * "remove", "readmulti", "nkread", "nkreadmulti", "nsread", "nsreadmulti", "nsmodify",
 * "nsremove", "ns" or "nsmulti"), the entity (which is the table), the result, key and details
 * struct classes, and either the SQL given for it or what is needed to generate it.
 */
public class DatabaseMetaData {

  private final Class<?> resultClass;

  private final Class<?> arg1Class;

  private final Class<?> arg2Class;

  private final String kind;

  private final String entity;

  /**
   * The operation's name as given, which is separate from its kind.
   */
  private final String operation;

  /**
   * Null when the SQL is to be generated from the entity and the struct classes.
   */
  private final String sql;

  /**
   * Set only by the read-many constructor and null for every other kind.
   */
  private final String orderClause;

  /**
   * Set only by the read-many constructor and null for every other kind. When set, it replaces the
   * condition that the key's fields are equal.
   */
  private final String whereClause;

  /**
   * Set only by the write constructor; every other kind has false.
   */
  private final boolean optimisticLocking;

  /**
   * True for every kind except a write built with rowAffectedCountEvent false.
   */
  private final boolean rowCountChecked;

  /**
   * An operation with given SQL (kinds "ns" and "nsmulti").
   *
   * @param resultClass the struct a row is read into, or {@link DataAccess#kNoResultClass}.
   * @param arg1Class the key struct, or null.
   * @param arg2Class {@link DataAccess#kNoArg2Class}.
   * @param kind the kind of operation.
   * @param entity the entity.
   * @param operation the operation's name.
   * @param audit whether the operation is audited.
   * @param sql the SQL: host variables are written :field, the fields read into are listed by
   * SELECT ... INTO :field, ... FROM.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String kind, final String entity,
    final String operation, final boolean audit, final String sql) {
    // audit is not stored. Given SQL has no order or where clause and no optimistic locking, and
    // its row count is checked.
    this(resultClass, arg1Class, arg2Class, kind, entity, operation, sql, null,
      null, false, true);
  }

  /**
   * A read or remove by key (kinds "read", "remove", "nsread", "nsremove", "nkread").
   *
   * @param resultClass the struct a row is read into, or {@link DataAccess#kNoResultClass}.
   * @param arg1Class the key struct.
   * @param arg2Class {@link DataAccess#kNoArg2Class}.
   * @param kind the kind of operation.
   * @param entity the entity.
   * @param operation the operation's name.
   * @param audit whether the operation is audited.
   * @param sql given SQL, or null to generate it.
   * @param readUnmapped not used.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String kind, final String entity,
    final String operation, final boolean audit, final Object sql,
    final boolean readUnmapped) {
    // sql is typed Object but must be a String or null; any other type throws ClassCastException
    // here. audit and readUnmapped are not stored.
    this(resultClass, arg1Class, arg2Class, kind, entity, operation, (String) sql,
      null, null, false, true);
  }

  /**
   * A write (kinds "insert", "modify", "nsmodify").
   *
   * @param resultClass the result struct, or {@link DataAccess#kNoResultClass}.
   * @param arg1Class the key struct, or the details for an insert.
   * @param arg2Class the details struct of a modify, else {@link DataAccess#kNoArg2Class}.
   * @param kind the kind of operation.
   * @param entity the entity.
   * @param operation the operation's name.
   * @param audit whether the operation is audited.
   * @param sql given SQL, or null to generate it.
   * @param optimisticLocking whether the row's versionNo guards the write: an insert writes 1, a
   * modify changes the row only if its versionNo is the one in the details, and adds 1.
   * @param rowAffectedCountEvent whether a modify that affects no row raises
   * {@link norvora.util.exception.RecordNotFoundException}.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String kind, final String entity,
    final String operation, final boolean audit, final Object sql,
    final boolean optimisticLocking, final boolean rowAffectedCountEvent) {
    // sql must be a String or null, as in the read constructor; audit is not stored.
    this(resultClass, arg1Class, arg2Class, kind, entity, operation, (String) sql,
      null, null, optimisticLocking, rowAffectedCountEvent);
  }

  /**
   * A read of many rows (kinds "readmulti", "nsreadmulti", "nkreadmulti").
   *
   * @param resultClass the struct a row is read into.
   * @param arg1Class the key struct, or {@link DataAccess#kNoArg1Class}.
   * @param arg2Class {@link DataAccess#kNoArg2Class}.
   * @param kind the kind of operation.
   * @param entity the entity.
   * @param operation the operation's name.
   * @param audit whether the operation is audited.
   * @param orderClause what to order the rows by, or {@link DataAccess#kNoOrderClause}.
   * @param whereClause the condition the rows meet, in place of the key's fields being equal,
   * or {@link DataAccess#kNoWhereClause}.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String kind, final String entity,
    final String operation, final boolean audit, final String orderClause,
    final String whereClause) {
    // A read of many rows never takes given SQL, so its SQL is always generated.
    this(resultClass, arg1Class, arg2Class, kind, entity, operation, null,
      orderClause, whereClause, false, true);
  }

  /**
   * Every public constructor delegates here. All fields are final, so an instance never changes
   * after it is built.
   */
  private DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String kind, final String entity,
    final String operation, final String sql, final String orderClause,
    final String whereClause, final boolean optimisticLocking,
    final boolean rowCountChecked) {
    this.resultClass = resultClass;
    this.arg1Class = arg1Class;
    this.arg2Class = arg2Class;
    this.kind = kind;
    this.entity = entity;
    this.operation = operation;
    this.sql = sql;
    this.orderClause = orderClause;
    this.whereClause = whereClause;
    this.optimisticLocking = optimisticLocking;
    this.rowCountChecked = rowCountChecked;
  }

  Class<?> getResultClass() {
    return resultClass;
  }

  Class<?> getArg1Class() {
    return arg1Class;
  }

  Class<?> getArg2Class() {
    return arg2Class;
  }

  String getKind() {
    return kind;
  }

  String getEntity() {
    return entity;
  }

  String getOperation() {
    return operation;
  }

  String getSQL() {
    return sql;
  }

  String getOrderClause() {
    return orderClause;
  }

  String getWhereClause() {
    return whereClause;
  }

  boolean isOptimisticLocking() {
    return optimisticLocking;
  }

  boolean isRowCountChecked() {
    return rowCountChecked;
  }
}
