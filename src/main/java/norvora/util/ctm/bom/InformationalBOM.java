package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation;
import norvora.util.ctm.bom.businessobjectinformation.HomePageParameter;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.List;
import java.util.Set;

/**
 * Describes business objects of one type to users.
 */
public interface InformationalBOM {

  /**
   * Lists the information of every business object of the type that may be
   * transported.
   *
   * @return The information, one entry per business object.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  List<BusinessObjectInformation> getAllBusinessObjectInformation()
    throws AppException, InformationalException;

  /**
   * Gets the information of one business object.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @return The information.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  BusinessObjectInformation getBusinessObjectInformation(
    BusinessObjectIdentifier businessObjectIdentifier)
    throws AppException, InformationalException;

  /**
   * Gets the page that shows a business object of the type.
   *
   * @return The page name, or null if the type has none.
   */
  String getHomePage();

  /**
   * Gets the parameters of the home page for one business object.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @return The parameters, or null if the type has no home page.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  Set<HomePageParameter> getHomePageParameters(
    BusinessObjectIdentifier businessObjectIdentifier)
    throws AppException, InformationalException;
}
