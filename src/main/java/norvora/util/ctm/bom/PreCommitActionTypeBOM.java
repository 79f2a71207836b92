package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectActionData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.Set;

/**
 * Work done once before the transport commits its actions on business objects
 * of one type.
 */
public interface PreCommitActionTypeBOM {

  /**
   * Does the work for the actions on business objects of the type.
   *
   * @param businessObjectActionDataSet The actions, may be empty.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  void preCommit(Set<BusinessObjectActionData> businessObjectActionDataSet)
    throws AppException, InformationalException;
}
