package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.ReminderSearchKey;
import norvora.util.workflow.struct.RemindersDtls;
import norvora.util.workflow.struct.RemindersKey;
import norvora.util.workflow.struct.RemindersReturnStruct;
import norvora.util.workflow.struct.RemindersReturnStructList;

/**
 * entity for use in interacting with reminders.
 */
@AccessLevel(
value= AccessLevelType.RESTRICTED)
@BizInterface(
value= BizInterfaceType.ENTITY)
public interface Reminders {
  /**
   * method to insert a reminder
   */
    public void
      insertReminder(RemindersDtls remindersDtls)
        throws AppException, InformationalException;

  /**
   * method to scan for reminders scheduled to send
   */
    public RemindersReturnStructList
      scanReminders(ReminderSearchKey reminderSearchKey)
        throws AppException, InformationalException;

  /**
   * method to scan for reminders scheduled to send
   */
    public void
      scanReminders(ReminderSearchKey reminderSearchKey, ReadmultiOperation<RemindersReturnStruct> op)
        throws AppException, InformationalException;

  /**
   * method to clear the sent reminders of an activity instance
   */
    public void clearSentRemindersByActivityInstanceID(
        ActivityInstanceID key)
        throws AppException, InformationalException;

  /**
   * method to clear the sent reminders of a reminder and activity instance
   */
    public void clearSentRemindersByReminderAndActivityInstanceID(
        RemindersKey key)
        throws AppException, InformationalException;
};
