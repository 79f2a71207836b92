package norvora.util.internal.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.FailedMessageExceptionDtls;
import norvora.util.internal.workflow.struct.FailedMessageExceptionKey;
import norvora.util.internal.workflow.struct.InstanceIDKey;
import norvora.util.internal.workflow.struct.NumberOfRecords;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

/**
 * Maintenance interface for the Failed Message Exception business object
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface FailedMessageException {

  /**
   * Insert instance of FailedMessageException
   *
   * @param dtls
   * The <code>FailedMessageExceptionDtls</code> object to be used
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void insert(FailedMessageExceptionDtls dtls)
    throws AppException,
      InformationalException;

  /**
   * Remove the record from FailedMessageException
   *
   * @param key
   * The key used to delete a Failed Message Exception
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void remove(FailedMessageExceptionKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of FailedMessageException
   *
   * @param key
   * The <code>FailedMessageExceptionKey</code> object to use
   * @return Instance of FailedMessageExceptionDtls
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageExceptionDtls read(FailedMessageExceptionKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of FailedMessageException with modifiable option
   *
   * @param key
   * The <code>FailedMessageExceptionKey</code> object to use
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise
   * @return Instance of FailedMessageExceptionDtls
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageExceptionDtls read(FailedMessageExceptionKey key,
    boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of FailedMessageException with specified notFoundOK flag
   *
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>FailedMessageExceptionKey</code> object to be used
   * @return An Instance of FailedMessageExceptionDtls. If the notFoundOK flag
   * was set to true and the record was not found, some of the
   * <code>FailedMessageExceptionDtls</code>'s fields will be set to their
   * default values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageExceptionDtls read(NotFoundIndicator notFoundOK,
    FailedMessageExceptionKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of FailedMessageException with specified notFoundOK flag
   * and modifiable option
   *
   * @param key
   * The <code>FailedMessageExceptionKey</code> object to use
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An Instance of FailedMessageExceptionDtls. If the notFoundOK flag
   * was set to true and the record was not found, some of the
   * <code>FailedMessageExceptionDtls</code>'s fields will be set to their
   * default values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public FailedMessageExceptionDtls read(NotFoundIndicator notFoundOK,
    FailedMessageExceptionKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Modify instance of FailedMessageException
   *
   * @param key
   * The <code>FailedMessageExceptionKey</code> object to be used
   * @param dtls
   * The <code>FailedMessageExceptionDtls</code> object to be used
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void modify(FailedMessageExceptionKey key,
    FailedMessageExceptionDtls dtls)
    throws AppException,
      InformationalException;

  /**
   * Insert or Modify a failed message exception depending. If a failed message
   * already exists for the supplied failed message and message type, an update
   * is performed, otherwise a new failed message is inserted.
   *
   * @param dtls
   * Details to be inserted or modified.
   *
   * @throws AppException
   * Generic Exception Signature.
   * @throws InformationalException
   * Generic Exception Signature.
   */
  public void writeFailedMessageException(FailedMessageExceptionDtls dtls)
    throws AppException, InformationalException;

  /**
   * Count the number of entries in the Failed Message Exception table for a
   * particular Failed Message.
   *
   * @param instanceIDKey
   *          The <code>InstanceIDKey</code> object containing the ID of the
   *          failed message record.
   * @return The number of entries in the table corresponding to the failed
   *         message ID.
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           Generic Exception Signature.
   */
  public NumberOfRecords
    countByFailedMessageID(InstanceIDKey instanceIDKey)
      throws AppException, InformationalException;

}
