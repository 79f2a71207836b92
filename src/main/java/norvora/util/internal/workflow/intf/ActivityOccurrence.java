package norvora.util.internal.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityOccurrenceDtls;
import norvora.util.internal.workflow.struct.ActivityOccurrenceKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

/**
 * This business object defines a permanent record of all past and present
 * activity instance within live and past process instances
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface ActivityOccurrence {

  /**
   * Insert instance of ActivityOccurrence.
   *
   * @param dtls
   * The <code>ActivityOccurrenceDtls</code> object to be used
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void insert(ActivityOccurrenceDtls dtls)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityOccurrence.
   *
   * @param key
   * The <code>ActivityOccurrenceKey</code> object to used
   *
   * @return Instance of ActivityOccurrenceDtls
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityOccurrenceDtls read(ActivityOccurrenceKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityOccurrence with modifiable option.
   *
   * @param key
   * The <code>ActivityOccurrenceKey</code> object to use.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   *
   * @return Instance of ActivityOccurrenceDtls
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityOccurrenceDtls read(ActivityOccurrenceKey key,
    boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityOccurrence with specified notFoundOK flag.
   *
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param key
   * The <code>ActivityOccurrenceKey</code> object to be used
   * @return An instance of ActivityOccurrenceDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>ActivityOccurrenceDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityOccurrenceDtls read(NotFoundIndicator notFoundOK,
    ActivityOccurrenceKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of ActivityOccurrence with specified notFoundOK flag
   * and modifiable option.
   *
   * @param key
   * The <code>ActivityOccurrenceKey</code> object to use.
   * @param notFoundOK
   * A flag to indicate whether failure to locate a record should be
   * treated as an error.
   * @param lockForUpdate
   * True to take an exclusive lock on this record, false otherwise.
   * @return An instance of ActivityOccurrenceDtls. If the notFoundOK flag was
   * set to true and the record was not found, some of the
   * <code>ActivityOccurrenceDtls</code>'s fields will be set to their default
   * values.
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityOccurrenceDtls read(NotFoundIndicator notFoundOK,
    ActivityOccurrenceKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Delete instance of ActivityOccurrence.
   *
   * @param key
   * The key used to delete ActivityOccurrence instance
   *
   * @throws AppException
   * Generic Exception Signature
   *
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void remove(ActivityOccurrenceKey key)
    throws AppException,
      InformationalException;

}
