package norvora.util.ctm.bom;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.Set;

/**
 * Names the security identifiers a user needs to transport business objects
 * of one type.
 */
public interface SecurityBOM {

  /**
   * Gets the identifiers needed to read (export) business objects of the type.
   *
   * @return The security identifiers.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  Set<String> getReadSecurityIdentifier()
    throws AppException, InformationalException;

  /**
   * Gets the identifiers needed to write (import) business objects of the
   * type.
   *
   * @return The security identifiers.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  Set<String> getWriteSecurityIdentifier()
    throws AppException, InformationalException;
}
