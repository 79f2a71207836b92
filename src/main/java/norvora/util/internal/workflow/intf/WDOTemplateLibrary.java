package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryDtls;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryDtlsList;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryKey;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryReadmultiKey;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateCount;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateNameKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

/**
 * Entity interface for the WDOTemplateLibrary entity.
 */

@BizInterface(BizInterfaceType.ENTITY)
@AccessLevel(AccessLevelType.RESTRICTED)
public interface WDOTemplateLibrary {

  /**
   * Inserts a new record into the database as described by the specified
   * struct.
   *
   * @throws DuplicateRecordException An attempt to insert a duplicate record.
   *
   * @throws ParentNotFoundException Foreign key violation on a parent entity.
   */
  public void insert(WDOTemplateLibraryDtls dtls) throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public WDOTemplateLibraryDtls read(WDOTemplateLibraryKey key)
    throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public WDOTemplateLibraryDtls read(WDOTemplateLibraryKey key,
    boolean forUpdate) throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public WDOTemplateLibraryDtls read(NotFoundIndicator notFoundIndicator,
    WDOTemplateLibraryKey key) throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public WDOTemplateLibraryDtls read(NotFoundIndicator notFoundIndicator,
    WDOTemplateLibraryKey key, boolean forUpdate) throws AppException,
      InformationalException;

  /**
   * Updates the database record as described by the specified struct.
   *
   * @throws DuplicateRecordException unique constraint is violated by update.
   * @throws ParentNotFoundException Foreign key constraint violated by update.
   * @throws RecordNotFoundException item to update not found in database.
   */
  public void modify(WDOTemplateLibraryKey key, WDOTemplateLibraryDtls dtls)
    throws AppException, InformationalException;

  /**
   * Removes the database record as described by the specified key.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public void remove(WDOTemplateLibraryKey key) throws AppException,
      InformationalException;

  /**
   * Reads all WDO templates that belong to a category
   */
  public WDOTemplateLibraryDtlsList searchByCategory(
    WDOTemplateLibraryReadmultiKey categoryName) throws AppException,
      InformationalException;

  /**
   * Reads all WDO templates that belong to a category as described by the
   * specified category parameters and performs the specified operation with
   * each read template. This method eliminates the need to materialise the
   * member data items as an interim step prior to processing each item.
   */
  public void searchByCategory(WDOTemplateLibraryReadmultiKey categoryName,
    ReadmultiOperation<WDOTemplateLibraryDtls> readmultiOperation)
    throws AppException, InformationalException;

  /**
   * Counts the number of templates with the specified name
   */
  public WorkflowDataObjectTemplateCount countTemplatesByName(
    WorkflowDataObjectTemplateNameKey wDOTemplateNameKey)
    throws AppException, InformationalException;

  /**
   * Returns all template definitions.
   */
  public WDOTemplateLibraryDtlsList readAll() throws AppException,
      InformationalException;

  /**
   * Returns all template definitions. For each one, the operation is performed.
   * No data is materialized into the heap
   */
  public void readAll(
    ReadmultiOperation<WDOTemplateLibraryDtls> readmultiOperation)
    throws AppException, InformationalException;

  /**
   * Reads a template with a particular name
   */
  public WDOTemplateLibraryDtls readTemplateByName(
    WorkflowDataObjectTemplateNameKey wDOTemplateNameKey)
    throws AppException, InformationalException;

  /**
   * Reads a template with a particular name
   */
  public WDOTemplateLibraryDtls readTemplateByName(
    WorkflowDataObjectTemplateNameKey wDOTemplateNameKey, boolean forUpdate)
    throws AppException, InformationalException;

  /**
   * Reads a template with a particular name
   */
  public WDOTemplateLibraryDtls readTemplateByName(
    NotFoundIndicator notFoundIndicator,
    WorkflowDataObjectTemplateNameKey wDOTemplateNameKey) throws AppException,
      InformationalException;

  /**
   * Reads a template with a particular name
   */
  public WDOTemplateLibraryDtls readTemplateByName(
    NotFoundIndicator notFoundIndicator,
    WorkflowDataObjectTemplateNameKey wDOTemplateNameKey, boolean forUpdate)
    throws AppException, InformationalException;
}
