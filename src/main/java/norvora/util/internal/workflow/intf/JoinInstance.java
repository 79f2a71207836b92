package norvora.util.internal.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.JoinInstanceDtls;
import norvora.util.internal.workflow.struct.JoinInstanceKey;
import norvora.util.internal.workflow.struct.JoinMetaIDKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

/**
 * Maintinence interface for the Join Instance business object.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface JoinInstance {

  /**
   * Insert instance of JoinInstance.
   * 
   * @param dtls
   *          The <code>JoinInstanceDtls</code> object to be used
   * 
   * @throws AppException
   *           Generic Exception Signature
   * 
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public void insert(JoinInstanceDtls dtls) throws AppException,
    InformationalException;

  /**
   * Delete instance of JoinInstance.
   * 
   * @param key
   *          The key used to delete JoinInstance instance
   * 
   * @throws AppException
   *           Generic Exception Signature
   * 
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public void remove(JoinInstanceKey key) throws AppException,
    InformationalException;

  /**
   * Read an instance of the JoinInstance table given a join meta ID.
   * 
   * @param key
   *          The key containing the join meta ID.
   * @return The join instance details.
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           Generic Exception Signature.
   */
  public JoinInstanceDtls
    readByJoinMetaID(JoinMetaIDKey key)
      throws AppException, InformationalException;

  /**
   * Read an instance of the JoinInstance table given a join meta ID with lock
   * option.
   * 
   * @param key
   *          The key containing the join meta ID.
   * @param lockForUpdate
   *          True to take an exclusive lock on this record, false otherwise.
   * @return The join instance details.
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           Generic Exception Signature.
   */
  public JoinInstanceDtls
    readByJoinMetaID(JoinMetaIDKey key, boolean lockForUpdate)
      throws AppException, InformationalException;

  /**
   * Read an instance of the JoinInstance table given a join meta ID with
   * specified notFoundOK flag.
   * 
   * @param notFoundOK
   *          A flag to indicate whether failure to locate a record should be
   *          treated as an error.
   * @param key
   *          The key containing the join meta ID.
   * @return The join instance details.
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           Generic Exception Signature.
   */
  public JoinInstanceDtls
    readByJoinMetaID(NotFoundIndicator notFoundOK, JoinMetaIDKey key)
      throws AppException, InformationalException;

  /**
   * Read an instance of the JoinInstance table given a join meta ID with
   * specified notFoundOK flag and modifiable option.
   * 
   * @param notFoundOK
   *          A flag to indicate whether failure to locate a record should be
   *          treated as an error.
   * @param key
   *          The key containing the join meta ID.
   * @param lockForUpdate
   *          True to take an exclusive lock on this record, false otherwise.
   * @return The join instance details.
   * @throws AppException
   *           Generic Exception Signature.
   * @throws InformationalException
   *           Generic Exception Signature.
   */
  public JoinInstanceDtls readByJoinMetaID(NotFoundIndicator notFoundOK,
    JoinMetaIDKey key, boolean lockForUpdate)
    throws AppException, InformationalException;

  /**
   * Obtains a unique ID for the entity.
   * 
   * @return A unique ID for the entity.
   * @throws AppException
   *           Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public long getNewPrimaryKey() throws AppException, InformationalException;

  /**
   * Updates the details of a JoinInstance.
   * 
   * @param joinKey
   *          A JoinInstance key.
   * @param dtls
   *          The modified details.
   * @throws AppException
   *           Generic error condition.
   * @throws InformationalException
   *           Generic error condition.
   */
  public void modify(JoinInstanceKey joinKey, JoinInstanceDtls dtls)
    throws AppException, InformationalException;
}
