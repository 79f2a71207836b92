package norvora.util.internal;

/**
 * A unit of work that a host runs in a transaction.
 */
public interface BizTransaction {

  /**
   * The name of the unit of work.
   *
   * @return the name
   */
  String getName();

  /**
   * Whether the unit of work runs in a database transaction.
   *
   * @return true to run in a transaction
   */
  boolean transactional();
}
