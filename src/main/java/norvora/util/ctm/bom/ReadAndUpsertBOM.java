package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import org.w3c.dom.Document;

/**
 * Reads business objects of one type out as XML documents and writes such
 * documents back into the database. {@link BusinessObjectHelper} builds and
 * takes apart the documents.
 */
public interface ReadAndUpsertBOM {

  /**
   * Reads a business object out as an XML document.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @return The business object document.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  Document convertBusinessObjectContentToXML(
    BusinessObjectIdentifier businessObjectIdentifier)
    throws AppException, InformationalException;

  /**
   * Receives one primary key field of the entity record about to be upserted.
   *
   * @param key The key field's name.
   * @param value The key field's value.
   * @param entityName The entity's name.
   */
  void setPrimaryKey(Object key, Object value, String entityName);

  /**
   * Writes a business object document into the database.
   *
   * @param businessObjectIdentifier The business object's identifier.
   * @param boDocument The business object document.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  void upsert(BusinessObjectIdentifier businessObjectIdentifier,
    Document boDocument) throws AppException, InformationalException;

  /**
   * Inserts or updates one entity record of the business object.
   *
   * @param entityName The entity's name.
   * @param entityDtlsObj The record, an instance of the entity's details
   *          struct.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  void upsertEntity(String entityName, Object entityDtlsObj)
    throws AppException, InformationalException;
}
