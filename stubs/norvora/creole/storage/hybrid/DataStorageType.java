// Stand-in for the CER rules engine's kinds of rule object storage.
package norvora.creole.storage.hybrid;

/**
 * Where rule objects are kept.
 */
public enum DataStorageType {

  /** Kept in the database. */
  DATABASE,

  /** Kept in memory for the session. */
  IN_MEMORY;
}
