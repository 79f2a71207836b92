package norvora.util.ctm.bom.businessobjectinformation;

/**
 * How a business object type is deleted.
 */
public enum DeletionMode {

  /**
   * The business object's records are removed from the database.
   */
  PHYSICAL;
}
