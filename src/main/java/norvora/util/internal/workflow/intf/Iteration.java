package norvora.util.internal.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.IterationDtls;
import norvora.util.internal.workflow.struct.IterationIDSearchKey;
import norvora.util.internal.workflow.struct.IterationKey;
import norvora.util.internal.workflow.struct.IterationSummary;
import norvora.util.internal.workflow.struct.ModifyEndDateTimeStruct;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

/**
 * This business object defines the iteration entity
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface Iteration {

  /**
   * Insert instance of Iteration
   *
   * @param dtls
   * The <code>IterationDtls</code> object to be used
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void insert(IterationDtls dtls)
    throws AppException, InformationalException;

  /**
   * Read a single instance of Iteration
   *
   * @param key
   * The key used to read an instance of iteration
   * @return Instance of IterationDtls
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public IterationDtls read(IterationKey key)
    throws AppException, InformationalException;

  /**
   * Read a single instance of Iteration with modifiable option
   *
   * @param key
   * The <code>IterationKey</code> object to use.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An instance of IterationDtls
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public IterationDtls read(IterationKey key, boolean lockForUpdate)
    throws AppException, InformationalException;

  /**
   * Read a single instance of Iteration with specified notFoundOK flag
   *
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>IterationKey</code> object to be used
   * @return An instance of IterationDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>IterationDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public IterationDtls read(NotFoundIndicator notFoundOK, IterationKey key)
    throws AppException, InformationalException;

  /**
   * Read a single instance of Iteration with specified notFoundOK flag
   * and modifiable option
   *
   * @param key
   * The <code>IterationKey</code> object to use.
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An instance of IterationDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>IterationDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public IterationDtls read(NotFoundIndicator notFoundOK, IterationKey key,
    boolean lockForUpdate)
    throws AppException, InformationalException;

  /**
   * Sets the 'endDateTime' of a record
   *
   * @param key a key for the Iteration record
   * @param endDate the new end date time of the record
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void modifyEndDateTime(IterationKey key,
    ModifyEndDateTimeStruct endDate)
    throws AppException, InformationalException;
  
  /**
   * Read an Iteration entry and return a summarised view of it.
   * 
   * @param key The key of the Iteration entry
   * @return The details of the iteration
   * @throws AppException Generic Exception signature
   * @throws InformationalException Generic Exception signature
   */
  public IterationSummary readIterationSummary(IterationKey key)
    throws AppException, InformationalException;
  
  /**
   * Reads an Iteration entry and returns a summarised view of it
   * 
   * @param key The key of the Iteration entry
   * @param forUpdate True if a lock should be taken for this read, false otherwise
   * @return The details of the iteration
   * @throws AppException Generic Exception signature
   * @throws InformationalException Generic Exception signature
   */
  public IterationSummary readIterationSummary(IterationKey key,
    boolean forUpdate)
    throws AppException, InformationalException;
  
  /**
   * Reads an Iteration entry and returns a summarised view of it
   * 
   * @param notFoundOK An indicator to specify if a found is OK and no exception
   * should be returned
   * @param key The key of the Iteration entry
   * @return The details of the iteration
   * @throws AppException Generic Exception signature
   * @throws InformationalException Generic Exception signature
   */
  public IterationSummary readIterationSummary(NotFoundIndicator notFoundOK,
    IterationKey key)
    throws AppException, InformationalException;
  
  /**
   * Reads an Iteration entry and returns a summarised view of it
   * 
   * @param notFoundOK An indicator to specify if a found is OK and no exception
   * should be returned
   * @param key The key of the Iteration entry
   * @param forUpdate True if a lock should be taken for this read, false otherwise
   * @return The details of the iteration
   * @throws AppException Generic Exception signature
   * @throws InformationalException Generic Exception signature
   */
  public IterationSummary readIterationSummary(NotFoundIndicator notFoundOK,
    IterationKey key, boolean forUpdate)
    throws AppException, InformationalException;
  
  /**
   * Returns a new unique identifier for the primary key field.
   *
   * @return the long primary key value
   * @throws AppException
   * Generic Exception Signaturei
   * @throws InformationalException
   * Generic Exception Signature
   */
  public long getNewPrimaryKey() throws AppException, InformationalException;

  /**
   * Remove instance of Iteration
   *
   * @param key
   * The key used to delete an instance of iteration
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void remove(IterationKey key)
    throws AppException, InformationalException;
  
  /**
   * Search for an Iteration record for a given parent iteration and index.
   * 
   * @param key IterationIDSearchKey containing the required parent iteration
   * and index.
   * @return IterationKey for the matching iteration, or a null key.
   * @throws AppException Generic Exception
   * @throws InformationalException Generic Exception
   */
  public IterationKey readIterationID(IterationIDSearchKey key)
    throws AppException, InformationalException;
  
  /**
   * Search for an Iteration record for a given parent iteration and index,
   * using a modifiable option.
   * 
   * @param key IterationIDSearchKey containing the required parent iteration
   * and index.
   * @param lockForUpdate True if a lock should be taken, false otherwise.
   * @return IterationKey for the matching iteration, or a null key.
   * @throws AppException Generic Exception
   * @throws InformationalException Generic Exception
   */
  public IterationKey readIterationID(IterationIDSearchKey key,
    boolean lockForUpdate)
    throws AppException, InformationalException;
  
  /**
   * Search for an Iteration record for a given parent iteration and index, with
   * a specified notFoundOK flag.
   * 
   * @param notFoundOK NotFoundIndicator specifying if a failure to locate a record
   * is treated as an error.
   * @param key IterationIDSearchKey containing the required parent iteration
   * and index.
   * @return IterationKey for the matching iteration, or a null key.
   * @throws AppException Generic Exception
   * @throws InformationalException Generic Exception
   */
  public IterationKey readIterationID(NotFoundIndicator notFoundOK,
    IterationIDSearchKey key)
    throws AppException, InformationalException;
  
  /**
   * Search for an Iteration record for a given parent iteration and index, with
   * a specified notFoundOK flag, and using a modifiable option.
   * 
   * @param notFoundOK NotFoundIndicator specifying if a failure to locate a record
   * is treated as an error.
   * @param key IterationIDSearchKey containing the required parent iteration
   * and index.
   * @param lockForUpdate True if a lock should be taken, false otherwise.
   * @return IterationKey for the matching iteration, or a null key.
   * @throws AppException Generic Exception
   * @throws InformationalException Generic Exception
   */
  public IterationKey readIterationID(NotFoundIndicator notFoundOK,
    IterationIDSearchKey key, boolean lockForUpdate)
    throws AppException, InformationalException;

}
