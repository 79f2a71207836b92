package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import org.w3c.dom.Document;

/**
 * Tells whether business objects of one type exist.
 */
public interface ExistenceBOM {

  /**
   * Tells whether a business object exists.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @param boDocument The business object's content document, may be null.
   * @return true if the business object exists.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  boolean isBusinessObjectExist(
    BusinessObjectIdentifier businessObjectIdentifier, Document boDocument)
    throws AppException, InformationalException;
}
