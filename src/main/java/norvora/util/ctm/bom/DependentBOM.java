package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.Set;

/**
 * Lists the business objects that a business object of one type depends on.
 */
public interface DependentBOM {

  /**
   * Lists the business objects the given one depends on.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @return The identifiers of the business objects it depends on; a module
   *         may return null when there are none.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  Set<BusinessObjectIdentifier> getDependentBusinessObjectIdentifiers(
    BusinessObjectIdentifier businessObjectIdentifier)
    throws AppException, InformationalException;
}
