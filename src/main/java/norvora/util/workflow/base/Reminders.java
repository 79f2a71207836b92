/*
 * Gives typed access to the Reminders table through static DataAccess handles, one per operation,
 * each built once when the class initialises from DatabaseMetaData that names the table, the
 * operation kind and the argument and result struct types. Every public method only forwards its
 * struct to the matching handle's execute, so the SQL and row mapping live in that layer. The
 * methods insert a reminder, scan for reminders due by a given time, and clear reminders
 * afterwards. The class keeps no state between calls and enforces no order among them.
 */
package norvora.util.workflow.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Scans for reminders to be sent.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class Reminders implements
  norvora.util.workflow.intf.Reminders {

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.Reminders.insertReminder
   */
  private static final norvora.util.dataaccess.DataAccess insertReminder$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.dataaccess.DataAccess.kNoResultClass,
        norvora.util.workflow.struct.RemindersDtls.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "insert",
        "Reminders", "insertReminder",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.Reminders.insertReminder",
            false),
        null, false, true));

  /**
   * Inserts a Reminder record.
   */
  public void insertReminder(norvora.util.workflow.struct.RemindersDtls remindersDtls)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Passes null in the first execute slot, the slot that TaskHistory's read overloads fill with
    // a NotFoundIndicator, and hands over the whole RemindersDtls record to be inserted.
    insertReminder$da.execute(null, remindersDtls);
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.Reminders.scanReminders
   */
  private static final java.lang.String scanReminders$SQLString =
    "SELECT activityInstanceID, reminderID  INTO  :activityInstanceID, :reminderID  FROM Reminders  WHERE (deliveryDate <= :currentDateTime)   ORDER BY deliveryDate";

  /**
   * Binds the hand-written SQL above: the ReminderSearchKey supplies :currentDateTime, and each
   * matching row fills only activityInstanceID and reminderID of a RemindersReturnStruct. Because
   * the test is <=, a reminder whose deliveryDate equals the search time is included, and
   * ascending deliveryDate puts the earliest-due first. A literal false sits where the insert and
   * remove handles pass their audit-trail property lookup.
   */
  private static final norvora.util.dataaccess.DataAccess scanReminders$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.workflow.struct.RemindersReturnStruct.class,
        norvora.util.workflow.struct.ReminderSearchKey.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "nsmulti",
        "Reminders", "scanReminders", false,
        scanReminders$SQLString));

  /**
   * Scans for reminders to be sent.
   */
  public void scanReminders(
    norvora.util.workflow.struct.ReminderSearchKey reminderSearchKey,
    norvora.util.dataaccess.ReadmultiOperation<norvora.util.workflow.struct.RemindersReturnStruct> rmop)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Hands each row to the caller's ReadmultiOperation instead of building a list, so the caller
    // decides how every due reminder is handled.
    scanReminders$da.execute(null, reminderSearchKey, rmop, false);
  }

  /**
   * Scans for reminders to be sent.
   */
  public norvora.util.workflow.struct.RemindersReturnStructList scanReminders(
    norvora.util.workflow.struct.ReminderSearchKey reminderSearchKey)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // The list is created empty before the query, so a scan that finds no due reminder returns an
    // empty list, not null.
    final norvora.util.workflow.struct.RemindersReturnStructList result =
      new norvora.util.workflow.struct.RemindersReturnStructList();
    // Wraps result.dtls in a StandardReadmultiOperation on the same handle as the callback
    // overload, so both overloads run one query with one ordering and differ only in where rows
    // end up.
    scanReminders$da.execute(null, reminderSearchKey,
      new norvora.util.dataaccess.StandardReadmultiOperation(0,
        result.dtls, false), false);
    return result;
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.Reminders.clearSentRemindersByActivityInstanceID
   */
  private static final norvora.util.dataaccess.DataAccess clearSentRemindersByActivityInstanceID$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.dataaccess.DataAccess.kNoResultClass,
        norvora.util.workflow.struct.ActivityInstanceID.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "nsremove",
        "Reminders", "clearSentRemindersByActivityInstanceID",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.Reminders.clearSentRemindersByActivityInstanceID",
            false),
        null, false));

  /**
   * Clears any existing Reminders for the specified Activity Instance ID.
   */
  public void clearSentRemindersByActivityInstanceID(
    norvora.util.workflow.struct.ActivityInstanceID activityInstanceID)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Uses the 'nsremove' operation with only an ActivityInstanceID, so it covers the reminders of
    // that whole activity instance, unlike the 'remove' keyed by RemindersKey below.
    clearSentRemindersByActivityInstanceID$da.execute(null,
      activityInstanceID);
  }

  // ___________________________________________________________________________
  /**
   * norvora.util.workflow.base.Reminders.clearSentRemindersByReminderAndActivityInstanceID
   */
  private static final norvora.util.dataaccess.DataAccess clearSentRemindersByReminderAndActivityInstanceID$da =
    norvora.util.dataaccess.DataAccessFactory.newInstance(
      new norvora.util.dataaccess.DatabaseMetaData(
        norvora.util.dataaccess.DataAccess.kNoResultClass,
        norvora.util.workflow.struct.RemindersKey.class,
        norvora.util.dataaccess.DataAccess.kNoArg2Class, "remove",
        "Reminders", "clearSentRemindersByReminderAndActivityInstanceID",
        norvora.util.resources.Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.workflow.Reminders.clearSentRemindersByReminderAndActivityInstanceID",
            false),
        null, false));

  /**
   * Clears any existing Reminders for the specified Reminder ID and Activity
   * Instance ID.
   */
  public void clearSentRemindersByReminderAndActivityInstanceID(
    norvora.util.workflow.struct.RemindersKey remindersKey)
    throws norvora.util.exception.AppException,
      norvora.util.exception.InformationalException {
    // Needs the full RemindersKey, reminder ID together with activity instance ID, so other
    // reminders of the same activity instance are not part of this removal.
    clearSentRemindersByReminderAndActivityInstanceID$da
      .execute(null, remindersKey);
  }

}
