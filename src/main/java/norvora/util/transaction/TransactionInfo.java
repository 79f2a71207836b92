package norvora.util.transaction;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBContext;

import norvora.util.dataaccess.Database;
import norvora.util.exception.AppException;
import norvora.util.exception.DatabaseException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.BizTransaction;
import norvora.util.type.DateTime;

/**
 * The transaction the current thread works in. A host sets one with
 * {@link #setTransactionInfo(TransactionType, BizTransaction, EJBContext, String)}, then calls
 * {@link #begin()}, does its work, and ends with {@link #commit()} or {@link #rollback()} and
 * {@link #closeConnection()}. Each transaction has one JDBC connection, on which all data access
 * of the thread runs, so the transaction sees its own uncommitted rows. Work enlisted with
 * {@link #runAfterCommit(Runnable)} runs once the transaction commits and is dropped if it rolls
 * back.
 */
public class TransactionInfo {

  /** The user reported when no caller identity is known. */
  public static final String kSystemUser = "SYSTEM";

  /**
   * One transaction per thread; setting a new one replaces the old without closing it.
   */
  private static final ThreadLocal<TransactionInfo> current =
    new ThreadLocal<TransactionInfo>();

  /** Transactions put aside by {@link #backUpTransactionInfo()}; an empty slot is null. */
  private static final ThreadLocal<Deque<TransactionInfo>> backups =
    ThreadLocal.withInitial(LinkedList::new);

  private final TransactionType transactionType;

  private final EJBContext ejbContext;

  private final String locale;

  private Connection connection;

  /**
   * True from begin until commit, rollback or close. getConnection and runAfterCommit test this
   * flag, not the connection.
   */
  private boolean active;

  private final List<Runnable> afterCommit = new ArrayList<Runnable>();

  /**
   * Kept for the life of this instance; commit and rollback do not clear them.
   */
  private final Map<String, Object> facadeScopeObjects =
    new HashMap<String, Object>();

  /**
   * Used by {@link #setTransactionInfo}.
   */
  protected TransactionInfo(final TransactionType transactionType,
    final BizTransaction bizTransaction, final EJBContext ejbContext,
    final String locale) {
    this.transactionType = transactionType;
    this.ejbContext = ejbContext;
    this.locale = locale;
  }

  /**
   * Creates a transaction and makes it the current thread's one, in place of any other.
   *
   * @param transactionType online, batch or other (a program outside the server).
   * @param bizTransaction names the business transaction.
   * @param ejbContext the caller's context, whose principal is the program user; may be null.
   * @param locale the user's locale, such as "en_US"; may be null.
   * @return the new transaction, not yet begun.
   */
  public static TransactionInfo setTransactionInfo(
    final TransactionType transactionType, final BizTransaction bizTransaction,
    final EJBContext ejbContext, final String locale) {

    final TransactionInfo info =
      new TransactionInfo(transactionType, bizTransaction, ejbContext, locale);

    // A replaced transaction keeps its connection. Its closeConnection will not clear the thread,
    // because it is no longer current.
    current.set(info);
    return info;
  }

  /**
   * @return the current thread's transaction, or null if none is set.
   */
  public static TransactionInfo getInfo() {
    return current.get();
  }

  /**
   * Starts the transaction: takes a connection to the database.
   */
  public void begin() {
    // A second begin, or a begin after commit, reuses the connection already held.
    if (connection == null) {
      connection = Database.getConnection();
    }
    active = true;
  }

  /**
   * Commits the work done on the connection, then runs the work enlisted with
   * {@link #runAfterCommit(Runnable)}, in the order it was enlisted. The current thread's
   * transaction is the same after each piece of that work as before it.
   */
  public void commit() {

    // Fails with DatabaseException when begin never ran.
    checkBegun();
    try {
      connection.commit();
    } catch (final SQLException e) {
      throw new DatabaseException("Commit failed", e);
    }
    // Stays active when the commit throws, so a later closeConnection rolls back.
    active = false;

    // Copied and cleared first. Work that enlists more then runs it at once, since the transaction
    // is no longer active, and a later commit cannot rerun it.
    final List<Runnable> work = new ArrayList<Runnable>(afterCommit);
    afterCommit.clear();

    RuntimeException firstFailure = null;

    for (final Runnable runnable : work) {
      // Saved and restored around each piece, so a piece that sets another transaction does not
      // hand it on to the next piece or to the caller.
      final TransactionInfo saved = current.get();
      try {
        runnable.run();
      } catch (final RuntimeException e) {
        if (firstFailure == null) {
          firstFailure = e;
        }
      } finally {
        current.set(saved);
      }
    }
    if (firstFailure != null) {
      throw firstFailure;
    }
  }

  /**
   * Undoes the work done on the connection and drops the work enlisted to run after commit.
   */
  public void rollback() throws AppException, InformationalException {

    // Cleared before the rollback, so the work is dropped even if the rollback throws.
    afterCommit.clear();
    active = false;
    // Without begin there is nothing to undo.
    if (connection != null) {
      try {
        connection.rollback();
      } catch (final SQLException e) {
        throw new DatabaseException("Rollback failed", e);
      }
    }
  }

  /**
   * Gives the connection back, rolling back first any work neither committed nor rolled back.
   * If this is the current thread's transaction, the thread has none afterwards.
   */
  public void closeConnection() {

    try {
      if (connection != null) {
        // Still active means neither committed nor rolled back; enlisted work is dropped along
        // with the changes.
        if (active) {
          afterCommit.clear();
          connection.rollback();
        }
        connection.close();
      }
    } catch (final SQLException e) {
      throw new DatabaseException("Closing the connection failed", e);
    } finally {
      // Reset even when rollback or close throws, so the instance never keeps a closed connection.
      connection = null;
      active = false;
      // Only this transaction is removed; closing one that was put aside leaves the thread's
      // current transaction in place.
      if (current.get() == this) {
        current.remove();
      }
    }
  }

  /**
   * The connection the data-access layer runs the current transaction's statements on.
   *
   * @return the connection of the current thread's transaction.
   * @throws DatabaseException if the thread has no begun transaction.
   */
  public static Connection getConnection() {

    final TransactionInfo info = current.get();

    // After commit or rollback the transaction has no usable connection until begin is called
    // again.
    if (info == null || !info.active) {
      throw new DatabaseException(
        "No transaction has begun on this thread; database access needs one");
    }
    return info.connection;
  }

  /**
   * Hands on work to run after the current transaction commits; it is dropped if the
   * transaction rolls back. With no begun transaction the work runs at once.
   *
   * @param work what to run.
   */
  public static void runAfterCommit(final Runnable work) {

    final TransactionInfo info = current.get();

    // Without an active transaction the work runs at once on this thread, and its exceptions reach
    // the caller.
    if (info != null && info.active) {
      info.afterCommit.add(work);
    } else {
      work.run();
    }
  }

  /**
   * @return the caller's user name: the principal of the transaction's EJB context, or
   * {@value #kSystemUser} when there is none.
   */
  public static String getProgramUser() throws AppException {

    final TransactionInfo info = current.get();

    // No context and no principal both mean the system user.
    if (info != null && info.ejbContext != null
      && info.ejbContext.getCallerPrincipal() != null) {
      return info.ejbContext.getCallerPrincipal().getName();
    }
    return kSystemUser;
  }

  /**
   * @return the locale of the current transaction, or null outside a transaction or when it was
   * given none.
   */
  public static String getProgramLocale() {

    final TransactionInfo info = current.get();

    return info == null ? null : info.locale;
  }

  /**
   * @return the EJB context of the current transaction, or null.
   */
  public static EJBContext getEJBContext()
    throws AppException, InformationalException {

    final TransactionInfo info = current.get();

    return info == null ? null : info.ejbContext;
  }

  /**
   * @return the type of the current transaction; a thread without one runs as a program outside
   * the server, {@link TransactionType#kOther}.
   */
  public static TransactionType getTransactionType() {

    final TransactionInfo info = current.get();

    return info == null ? TransactionType.kOther : info.transactionType;
  }

  /**
   * @return the current date and time.
   */
  public static DateTime getSystemDateTime()
    throws AppException, InformationalException {
    return DateTime.getCurrentDateTime();
  }

  /**
   * Keeps a value for the rest of the current transaction, for code it calls, such as the
   * business methods of an automatic activity.
   *
   * @param name the name the value is kept under.
   * @param value the value.
   */
  public static void setFacadeScopeObject(final String name, final Object value)
    throws AppException, InformationalException {
    // Throws IllegalStateException when there is no transaction, while the getter then returns
    // null. A second value under the same name replaces the first.
    requireInfo().facadeScopeObjects.put(name, value);
  }

  /**
   * @param name the name a value was kept under.
   * @return the value kept under name in the current transaction, or null.
   */
  public static Object getFacadeScopeObject(final String name) {

    final TransactionInfo info = current.get();

    return info == null ? null : info.facadeScopeObjects.get(name);
  }

  /**
   * Puts the current thread's transaction aside so another can be set; restored by
   * {@link #restoreTransactionInfo()}. Calls nest.
   */
  public static void backUpTransactionInfo()
    throws AppException, InformationalException {
    // Pushes null when the thread has no transaction, so restoring clears the thread again. The
    // current transaction stays set until another replaces it.
    backups.get().push(current.get());
  }

  /**
   * Makes the transaction last put aside by {@link #backUpTransactionInfo()} the current one
   * again.
   */
  public static void restoreTransactionInfo()
    throws AppException, InformationalException {

    final Deque<TransactionInfo> stack = backups.get();

    // Thrown when there are more restores than backups.
    if (stack.isEmpty()) {
      throw new IllegalStateException("No transaction was backed up");
    }
    final TransactionInfo info = stack.pop();

    // A null slot means the thread had no transaction when it was put aside.
    if (info == null) {
      current.remove();
    } else {
      current.set(info);
    }
  }

  /**
   * Suspending the caller's transaction is the application server's work; outside one, use
   * {@link #backUpTransactionInfo()} and a transaction of its own.
   */
  public static void suspendTransaction()
    throws AppException, InformationalException {
    throw new UnsupportedOperationException(
      "Transactions can be suspended only in an application server");
  }

  /**
   * See {@link #suspendTransaction()}.
   */
  public static void resumeTransaction(final boolean rollback)
    throws AppException, InformationalException {
    throw new UnsupportedOperationException(
      "Transactions can be resumed only in an application server");
  }

  private void checkBegun() {
    if (connection == null) {
      throw new DatabaseException("The transaction has not begun");
    }
  }

  private static TransactionInfo requireInfo() {

    final TransactionInfo info = current.get();

    if (info == null) {
      throw new IllegalStateException("No transaction is set on this thread");
    }
    return info;
  }

  /**
   * The kinds of transaction.
   */
  public static enum TransactionType {
    /** Work of a batch program. */
    kBatch,
    /** An online request. */
    kOnline,
    /** Work outside the server, such as a command-line program. */
    kOther;
  }
}
