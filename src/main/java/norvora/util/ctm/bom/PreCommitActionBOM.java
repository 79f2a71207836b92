package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import org.w3c.dom.Document;

/**
 * Work done before the transport commits an action on one business object.
 */
public interface PreCommitActionBOM {

  /**
   * Does the work for one business object action.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @param action The action done to the business object.
   * @param boDocument The business object's content document, may be null.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  void preCommit(BusinessObjectIdentifier businessObjectIdentifier,
    String action, Document boDocument)
    throws AppException, InformationalException;
}
