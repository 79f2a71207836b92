package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.TransitionIDKey;
import norvora.util.internal.workflow.struct.TransitionInstanceDtls;
import norvora.util.internal.workflow.struct.TransitionInstanceDtlsList;
import norvora.util.internal.workflow.struct.TransitionInstanceKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

/**
 * Entity interface for transition instance records. Each record belongs to a process instance, and
 * new records take their ID from getNewPrimaryKey, so callers must fetch a key before insert.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface TransitionInstance {

  /**
   * Inserts a new record into the database as described by the specified
   * dtls.
   *
   * @throws DuplicateRecordException An attempt to insert a duplicate record.
   *
   * @throws ParentNotFoundException Foreign key violation on a parent entity.
   */
  public void insert(TransitionInstanceDtls dtls) throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database as described by the specified
   * transitionInstanceKey.transitionInstanceID, locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public TransitionInstanceDtls read(TransitionInstanceKey transitionInstanceKey)
    throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified
   * transitionInstanceKey.transitionInstanceID, locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public TransitionInstanceDtls read(
    TransitionInstanceKey transitionInstanceKey, boolean forUpdate)
    throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified
   * transitionInstanceKey.transitionInstanceID, locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public TransitionInstanceDtls read(NotFoundIndicator notFoundIndicator,
    TransitionInstanceKey transitionInstanceKey) throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database as described by the specified
   * transitionInstanceKey.transitionInstanceID, locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public TransitionInstanceDtls read(NotFoundIndicator notFoundIndicator,
    TransitionInstanceKey transitionInstanceKey, boolean forUpdate)
    throws AppException, InformationalException;

  /**
   * Updates the database record as described by the specified dtls.
   *
   * @throws DuplicateRecordException unique constraint is violated by update.
   * @throws ParentNotFoundException Foreign key constraint violated by update.
   * @throws RecordNotFoundException item to update not found in database.
   */
  public void modify(TransitionInstanceKey transitionInstanceKey,
    TransitionInstanceDtls dtls) throws AppException, InformationalException;

  /**
   * Removes the database record as described by the specified key.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public void remove(TransitionInstanceKey transitionInstanceKey)
    throws AppException, InformationalException;

  /**
   * Returns records that match key.processInstanceID.
   */
  public TransitionInstanceDtlsList searchByProcessInstanceID(
    ProcessInstanceKey key) throws AppException, InformationalException;

  /**
   * Performs the operation for each record that matches
   * key.processInstanceID.
   */
  public void searchByProcessInstanceID(ProcessInstanceKey key,
    ReadmultiOperation<TransitionInstanceDtls> readmultiOperation)
    throws AppException, InformationalException;

  /**
   * Returns new primary key for <code>TransitionInstance</code>
   */
  public long getNewPrimaryKey() throws AppException, InformationalException;

  /**
   * Removes transition instance entries for the id
   */
  public void removeByTransitionID(TransitionIDKey transitionIDkey)
    throws AppException, InformationalException;
}
