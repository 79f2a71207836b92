package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import org.w3c.dom.Document;

/**
 * Deletes business objects of one type.
 */
public interface DeleteBOM {

  /**
   * Deletes a business object.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @param boDocument The business object's content document, may be null.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  void delete(BusinessObjectIdentifier businessObjectIdentifier,
    Document boDocument) throws AppException, InformationalException;
}
