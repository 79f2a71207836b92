package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.SuspendedActivityDtls;
import norvora.util.internal.workflow.struct.SuspendedActivityDtlsList;
import norvora.util.internal.workflow.struct.SuspendedActivityKey;
import norvora.util.internal.workflow.struct.SuspendedActivityReadmultiKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

/**
 * Entity interface for the SuspendedActivity entity.
 */

@BizInterface(BizInterfaceType.ENTITY)
@AccessLevel(AccessLevelType.RESTRICTED)
public interface SuspendedActivity {

  /**
   * Inserts a new record into the database as described by the specified
   * struct.
   *
   * @throws DuplicateRecordException An attempt to insert a duplicate record.
   *
   * @throws ParentNotFoundException Foreign key violation on a parent entity.
   */
  public void insert(SuspendedActivityDtls dtls) throws AppException,
      InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public SuspendedActivityDtls read(SuspendedActivityKey key)
    throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public SuspendedActivityDtls read(SuspendedActivityKey key,
    boolean forUpdate) throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public SuspendedActivityDtls read(NotFoundIndicator notFoundIndicator,
    SuspendedActivityKey key) throws AppException, InformationalException;

  /**
   * Reads a single record from the database as described by the specified key,
   * locking the record.
   *
   * @return Structure containing data for a single record.
   */
  public SuspendedActivityDtls read(NotFoundIndicator notFoundIndicator,
    SuspendedActivityKey key, boolean forUpdate) throws AppException,
      InformationalException;

  /**
   * Removes the database record as described by the specified key.
   *
   * @throws RecordNotFoundException No record found for the specified key.
   */
  public void remove(SuspendedActivityKey key) throws AppException,
      InformationalException;

  /**
   * Returns a list of suspendedActivity instances as described by the key.
   */
  public SuspendedActivityDtlsList readmulti(SuspendedActivityReadmultiKey key)
    throws AppException, InformationalException;

  /**
   * Performs readmultiOperation with every suspendedActivity instance as
   * described by the key.
   *
   * @param readmultiOperation operation object to run for every instance
   */
  public void readmulti(SuspendedActivityReadmultiKey key,
    ReadmultiOperation<SuspendedActivityDtls> readmultiOperation)
    throws AppException, InformationalException;

  /**
   * Removes all Suspended Activities for the given process instance
   */
  public void removeActivitiesForProcessInstance(
    ProcessInstanceKey processInstance) throws AppException,
      InformationalException;
}
