package norvora.util.type;

/**
 * The kind of a business interface.
 */
public enum BizInterfaceType {
  /** An entity, backed by a table. */
  ENTITY,
  /** A facade called by clients. */
  FACADE,
  /** A process object called by other code. */
  PROCESS;
}
