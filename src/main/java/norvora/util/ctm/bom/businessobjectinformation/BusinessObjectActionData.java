package norvora.util.ctm.bom.businessobjectinformation;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;

import org.w3c.dom.Document;

/**
 * One business object action about to be committed: the business object, the
 * action done to it and its content document, as handed to a pre-commit
 * action.
 */
public class BusinessObjectActionData {

  /**
   * The business object's identifier.
   */
  private final BusinessObjectIdentifier businessObjectIdentifier;

  /**
   * The action done to the business object.
   */
  private final String action;

  /**
   * The business object's content document, may be null.
   */
  private final Document businessObjectDocument;

  /**
   * Creates the data of one action.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @param action The action done to the business object.
   * @param businessObjectDocument The business object's content document, may
   *          be null.
   */
  public BusinessObjectActionData(
    final BusinessObjectIdentifier businessObjectIdentifier,
    final String action, final Document businessObjectDocument) {

    this.businessObjectIdentifier = businessObjectIdentifier;
    this.action = action;
    this.businessObjectDocument = businessObjectDocument;
  }

  /**
   * Gets the business object's identifier.
   *
   * @return The identifier.
   */
  public BusinessObjectIdentifier getBusinessObjectIdentifier() {

    return businessObjectIdentifier;
  }

  /**
   * Gets the action done to the business object.
   *
   * @return The action.
   */
  public String getAction() {

    return action;
  }

  /**
   * Gets the business object's content document.
   *
   * @return The document, or null.
   */
  public Document getBusinessObjectDocument() {

    return businessObjectDocument;
  }
}
