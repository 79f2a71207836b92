/*
 * Gives database access to EventWait rows through static DataAccess objects, each built once at
 * class load and each used by one or two public methods. Rows can be inserted, removed one at a
 * time by EventWaitKey, or removed as a group by activity instance key. Reads look rows up by
 * event match key or by activity instance, and return full details, event match data only, or
 * activity instance and event wait IDs. The two count operations run fixed SQL that returns a
 * single EventWaitCount. Each read has a streaming form that takes a ReadmultiOperation and a list
 * form that gathers rows into a new list.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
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
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <p>
 * Database access class for the EventWait entity.
 * </p>
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class EventWait implements
  norvora.util.internal.workflow.intf.EventWait {

  /**
   * Built with the same audit-property pattern as the other non-SQL fields: the property is read
   * once at class load and defaults to false.
   */
  private static final DataAccess insert$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass, EventWaitDtls.class,
          DataAccess.kNoArg2Class, "insert", "EventWait", "insert",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "EventWait.insert", false), null, false, true));

  @Override
  public void insert(final EventWaitDtls details)
    throws AppException, InformationalException {
    insert$da.execute(null, details);
  }

  /**
   * Selects by ActivityInstanceKey rather than EventWaitKey, which is what remove$da uses. Callers
   * therefore supply only the activity instance and never an individual wait's key.
   */
  private static final DataAccess removeByActivityInstanceID$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
          ActivityInstanceKey.class, DataAccess.kNoArg2Class, "nsremove",
          "EventWait", "removeByActivityInstanceID",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "EventWait.removeByActivityInstanceID", false), null, false));

  @Override
  public void removeByActivityInstanceID(
    final ActivityInstanceKey activityInstanceKey) throws AppException,
      InformationalException {
    removeByActivityInstanceID$da.execute(null, activityInstanceKey);
  }

  /**
   * The result type is ActivityInstanceEventWaitIDDetails rather than the full EventWaitDtls, and
   * the order argument is kNoOrderClause, so this metadata sets no row order.
   */
  private static final DataAccess readByEventMatchKey$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(ActivityInstanceEventWaitIDDetails.class,
          EventMatchKey.class, DataAccess.kNoArg2Class, "nsreadmulti",
          "EventWait", "readByEventMatchKey",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "EventWait.readByEventMatchKey", false),
          DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  @Override
  public void readByEventMatchKey(
    final EventMatchKey eventKey,
    final ReadmultiOperation<ActivityInstanceEventWaitIDDetails> rmop)
    throws AppException, InformationalException {

    // Streams each matching row to rmop without building a list.
    readByEventMatchKey$da.execute(null, eventKey, rmop, false);

  }

  @Override
  public ActivityInstanceEventWaitIDDetailsList readByEventMatchKey(
    final EventMatchKey eventKey) throws AppException,
      InformationalException {

    final ActivityInstanceEventWaitIDDetailsList result =
      new ActivityInstanceEventWaitIDDetailsList();

    // Rows are added to result.dtls, so a key with no waits yields the new, empty list.
    readByEventMatchKey$da.execute(null, eventKey,
      new StandardReadmultiOperation<ActivityInstanceEventWaitIDDetails>(
        0, result.dtls, false), false);

    return result;

  }

  /**
   * All three columns must match exactly. For example, two waits with the same eventClass and
   * eventType but different eventMatchData give a count of 1 when the key carries one of those
   * match data values.
   */
  private static final String countEventWaitsByEventMatchKey$SQLString = 
    "SELECT count(*) INTO :numberOfRecords " + "FROM EventWait "
      + "WHERE eventClass = :eventClass " + "AND eventType = :eventType "
      + "AND eventMatchData = :eventMatchData;";

  /**
   * No audit property is read for this operation, and the SQL above is supplied directly.
   */
  private static final DataAccess countEventWaitsByEventMatchKey$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(EventWaitCount.class, EventMatchKey.class, DataAccess.kNoArg2Class, "ns",
          "EventWait", "countEventWaitsByEventMatchKey", false,
          countEventWaitsByEventMatchKey$SQLString));

  /**
   * <p>
   * Count the number of EventWaits satisfying a set of equality-ANDed criteria.
   * </p>
   */
  @Override
  public EventWaitCount countEventWaitsByEventMatchKey(
    final EventMatchKey eventKey) throws AppException,
      InformationalException {

    // The single result object is cast to EventWaitCount, whose numberOfRecords receives the
    // count(*) value from the SQL.
    return (EventWaitCount) countEventWaitsByEventMatchKey$da
        .execute(null, eventKey);

  }

  /**
   * Returns complete EventWaitDtls rows for an activity instance, with no order clause.
   */
  private static final DataAccess readByActivityInstanceID$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(EventWaitDtls.class, ActivityInstanceKey.class,
          DataAccess.kNoArg2Class, "readmulti", "EventWait",
          "readByActivityInstanceID",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "EventWait.readByActivityInstanceID", false),
          DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  @Override
  public void readByActivityInstanceID(
    final ActivityInstanceKey activityInstanceKey,
    final ReadmultiOperation<EventWaitDtls> rmop) throws AppException,
      InformationalException {

    readByActivityInstanceID$da.execute(null, activityInstanceKey, rmop, false);

  }

  @Override
  public EventWaitDtlsList readByActivityInstanceID(
    final ActivityInstanceKey activityInstanceKey) throws AppException,
      InformationalException {

    final EventWaitDtlsList result = new EventWaitDtlsList();

    // Collects the rows into result.dtls, the same way as the other list overloads.
    readByActivityInstanceID$da.execute(null, activityInstanceKey,
      new StandardReadmultiOperation<EventWaitDtls>(
        0, result.dtls, false), false);

    return result;

  }

  /**
   * "eventWaitID" sits in the position where readByActivityInstanceID passes kNoOrderClause.
   */
  private static final DataAccess readEventMatchDataByActivityInstanceID$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(EventMatchDataDetails.class,
          ActivityInstanceKey.class, DataAccess.kNoArg2Class, "nsreadmulti",
          "EventWait", "readEventMatchDataByActivityInstanceID",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "EventWait.readEventMatchDataByActivityInstanceID", false),
          "eventWaitID", DataAccess.kNoWhereClause));

  @Override
  public void readEventMatchDataByActivityInstanceID(
    final ActivityInstanceKey activityInstanceKey,
    final ReadmultiOperation<EventMatchDataDetails> rmop)
    throws AppException, InformationalException {

    readEventMatchDataByActivityInstanceID$da.execute(null,
      activityInstanceKey, rmop, false);

  }

  @Override
  public EventMatchDataDetailsList readEventMatchDataByActivityInstanceID(
    final ActivityInstanceKey activityInstanceKey) throws AppException,
      InformationalException {

    final EventMatchDataDetailsList result = new EventMatchDataDetailsList();

    // Only event match data is gathered into the list; use readByActivityInstanceID for full rows.
    readEventMatchDataByActivityInstanceID$da.execute(null,
      activityInstanceKey, new StandardReadmultiOperation<EventMatchDataDetails>(
        0, result.dtls, false), false);

    return result;

  }

  /**
   * Takes EventWaitKey, unlike the group removal above, which takes ActivityInstanceKey.
   */
  private static final DataAccess remove$da = DataAccessFactory
      .newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass, EventWaitKey.class,
          DataAccess.kNoArg2Class, "remove", "EventWait", "remove",
          Configuration.getBooleanProperty("norvora.audit."
            + "audittrail.norvora.util.internal.workflow."
            + "EventWait.remove", false), null, false));

  /**
   * {@inheritDoc}
   */
  @Override
  public void remove(final EventWaitKey key) throws AppException,
    InformationalException {

    remove$da.execute(null, key);

  }

  /**
   * count(*) gives 0 when the activity instance has no waits, so the caller receives a number
   * rather than an empty result.
   */
  private static final String countEventWaitsByActivityInstanceID$SQLString = 
    "SELECT count(*) INTO :numberOfRecords "
      + "FROM EventWait "
      + "WHERE activityInstanceID = :activityInstanceID;";

  private static final DataAccess countEventWaitsByActivityInstanceID$da = 
    DataAccessFactory
      .newInstance(
        new DatabaseMetaData(EventWaitCount.class,
          ActivityInstanceKey.class, DataAccess.kNoArg2Class, "ns",
          "EventWait", "countEventWaitsByActivityInstanceID", false,
          countEventWaitsByActivityInstanceID$SQLString));

  @Override
  public EventWaitCount countEventWaitsByActivityInstanceID(
    final ActivityInstanceKey activityInstanceKey) throws AppException,
      InformationalException {

    // Takes the same ActivityInstanceKey as readByActivityInstanceID, so the count can be checked
    // before reading those rows.
    return (EventWaitCount)
      countEventWaitsByActivityInstanceID$da.execute(null, activityInstanceKey);

  }

}
