package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityInstanceEventWaitIDDetails;
import norvora.util.internal.workflow.struct.ActivityInstanceEventWaitIDDetailsList;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.EventMatchDataDetails;
import norvora.util.internal.workflow.struct.EventMatchDataDetailsList;
import norvora.util.internal.workflow.struct.EventMatchKey;
import norvora.util.internal.workflow.struct.EventWaitCount;
import norvora.util.internal.workflow.struct.EventWaitDtls;
import norvora.util.internal.workflow.struct.EventWaitDtlsList;
import norvora.util.internal.workflow.struct.EventWaitKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;

/**
 * Maintinence interface for the Event Wait business object
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface EventWait {

  /**
   * Add a new event wait record
   *
   * @param dtls
   * The <code>EventWaitDtls</code> for the record to be added.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void insert(EventWaitDtls dtls)
    throws AppException, InformationalException;

  /**
   * Deletes all event waits for an activity instance.
   *
   * @param activityInstKey
   * The <code>ActivityInstanceKey</code> of the activity instance for which all
   * event waits are to be deleted.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void removeByActivityInstanceID(ActivityInstanceKey activityInstKey)
    throws AppException, InformationalException;

  /**
   * Reads all activity instances waiting for a given event.
   *
   * @param key
   * The <code>EventMatchKey</code> of the event the instancs are waiting for.
   *
   * @return A list of <code>ActivityInstanceEventWaitIDDetailsList</code>
   * objects containing all activity instances waiting for that event.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public ActivityInstanceEventWaitIDDetailsList readByEventMatchKey(
    EventMatchKey key)
    throws AppException, InformationalException;

  /**
   * Reads all activity instances waiting for a given event.
   *
   * @param key
   * The <code>EventMatchKey</code> of the event the instancs are waiting for.
   *
   * @param operation
   * The readmulti reader.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void
    readByEventMatchKey(EventMatchKey key,
      ReadmultiOperation<ActivityInstanceEventWaitIDDetails> operation)
      throws AppException, InformationalException;

  /**
   * Returns the number of activity instances waiting on the given event match key.
   *
   * @param key
   * The <code>EventMatchKey</code> of the event to find the instnaces waiting.
   *
   * @return The number of event instances waiting on the given event.
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public EventWaitCount
    countEventWaitsByEventMatchKey(EventMatchKey key)
      throws AppException, InformationalException;

  /**
   * Returns all Event Waits for a given Activity Instance ID
   *
   * @param key - an activity instance key
   * @return a list of Event Waits
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public EventWaitDtlsList readByActivityInstanceID(ActivityInstanceKey key)
    throws AppException, InformationalException;

  /**
   * Returns all Event Waits for a given Activity Instance ID
   *
   * @param key - an activity instance key
   * @param operation - a readmulti operation
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void readByActivityInstanceID(ActivityInstanceKey key,
    ReadmultiOperation<EventWaitDtls> operation)
    throws AppException, InformationalException;

  /**
   * Returns a unique ID for an Event Wait
   *
   * @return a unique ID
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public long getNewPrimaryKey()
    throws AppException, InformationalException;

  /**
   * Returns all Event Match Data Details added by one Event Wait
   *
   * @param key - an activity instance key
   * @return a list of Event Match Data Details
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public EventMatchDataDetailsList
    readEventMatchDataByActivityInstanceID(ActivityInstanceKey key)
      throws AppException, InformationalException;

  /**
   * Returns all Event Match Data Details added by one Event Wait
   *
   * @param key - an activity instance key
   * @param operation - a readmulti operation
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void readEventMatchDataByActivityInstanceID(ActivityInstanceKey key,
    ReadmultiOperation<EventMatchDataDetails> operation)
    throws AppException, InformationalException;

  /**
   * Removes an Event Wait
   *
   * @param key - an Event Wait key
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public void remove(EventWaitKey key)
    throws AppException, InformationalException;

  /**
   * Returns the number of Event Waits for the specified Activity Instance ID
   *
   * @param key an Activity Instance key
   *
   * @return The number of event waits
   *
   * @throws AppException
   * Generic Exception Signature
   * @throws InformationalException
   * Generic Exception Signature
   */
  public EventWaitCount
    countEventWaitsByActivityInstanceID(ActivityInstanceKey key)
      throws AppException, InformationalException;

}
