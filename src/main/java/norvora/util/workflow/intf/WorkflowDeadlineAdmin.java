package norvora.util.workflow.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.DateTime;
import norvora.util.workflow.struct.ScanWorkflowDeadlineDetailsList;
import norvora.util.workflow.struct.WorkflowDeadlineInfo;

/**
 * External process-level facade over workflow deadlines, using primitive IDs and values. The
 * modify, modifySuspended and modifyDeadline methods take the entity version, so a stale version
 * from an earlier read is expected to be rejected instead of overwriting a concurrent change.
 * create returns the new primary key, which is the value later passed as deadline_ID or
 * deadlineID. The scan returns deadlines due before the given time, mirroring the entity-level
 * scan. The reads by activity instance and by task each return one deadline, so at most one
 * deadline is expected per activity instance and per task. modifyDeadline changes only the
 * deadline date and time, and modifySuspended changes only the suspended flag. Both leave the
 * other fields untouched, unlike modify, which replaces every field at once.
 */
@BizInterface( BizInterfaceType.PROCESS )
@AccessLevel( AccessLevelType.EXTERNAL )
public interface WorkflowDeadlineAdmin
{

	/**
	 * Retrieves workflow deadline details based on the ID.
	 * 
	 * @param deadline_ID
	 *            The primary key of the workflow deadline to be retrieved.
	 * 
	 * @return The workflow deadline related to the key provided if the key is
	 *         found in the table.
	 * @throws AppException
	 * @throws InformationalException
	 * 
	 */
	public WorkflowDeadlineInfo read( long deadline_ID )
		throws AppException, InformationalException;

	/**
	 * Creates a new workflow deadline
	 * 
	 * @param activityInstanceID
	 * @param deadlineDateTime
	 * @param deadlineType
	 * @param suspended
	 * @param taskID
	 * @return primary key of the record created
	 * 
	 * @throws AppException
	 * @throws InformationalException
	 */
	public long create( long activityInstanceID, DateTime deadlineDateTime,
		String deadlineType, boolean suspended, long taskID )
			throws AppException, InformationalException;

	/**
	 * Modifies the details of an existing workflow deadline.
	 * 
	 * @param deadline_ID
	 *            The primary key of the workflow deadline to be modified.
	 * @param activityInstanceID
	 * @param deadlineDateTime
	 * @param deadlineType
	 * @param suspended
	 * @param taskID
	 * @param version
	 * @throws AppException
	 * @throws InformationalException
	 * 
	 */
	public void modify( long deadline_ID, long activityInstanceID, 
			DateTime deadlineDateTime, String deadlineType, boolean suspended,
            final long taskID, int version) throws AppException, InformationalException;

	/**
	 * Removes an existing workflow deadline.
	 * 
	 * @param deadline_ID
	 *            The primary key of the workflow deadline to be removed.
	 * @throws AppException
	 * @throws InformationalException
	 * 
	 */
	public void remove( long deadline_ID )
		throws AppException, InformationalException;

	/**
	 * Modifies the suspended indicator for this deadline.
	 * 
	 * @param deadlineID
	 *            The primary key of the workflow deadline to be modified.
	 * @param suspended
	 *            The new value of the suspended field
	 * @param version
	 *           The version number of the corresponding entity object
	 * 
	 * @throws AppException
	 * @throws InformationalException
	 */
	public void modifySuspended( long deadlineID, boolean suspended,
			int version ) throws AppException, InformationalException;

	/**
	 * Retrieves the workflow deadlines details that are set against this
	 * activity id
	 * 
	 * @param activityInstanceID
	 *            The activity instance id of the workflow deadline to be
	 *            retrieved.
	 * 
	 * @return The workflow deadline details related to this activity instance
	 *         id.
	 * @throws AppException
	 * @throws InformationalException
	 * 
	 */
	public WorkflowDeadlineInfo readDeadlineDetailsByActivityInstanceID(
			long activityInstanceID ) throws AppException,
			InformationalException;

	/**
	 * Retrieves the workflow deadlines details that are set against this Task
	 * ID
	 * 
	 * @param taskID
	 *            The task id of the workflow deadline to be retrieved.
	 * 
	 * @return The workflow deadline details related to this Task ID.
	 * @throws AppException
	 * @throws InformationalException
	 * 
	 */
	public WorkflowDeadlineInfo readDeadlineDetailsByTaskID( long taskID )
		throws AppException, InformationalException;

	/**
	 * Retrieves the workflow deadlines whose deadlines are prior to the
	 * provided time.
	 */
	public ScanWorkflowDeadlineDetailsList scanWorkflowDeadlines(
			DateTime dateTime ) throws AppException, InformationalException;

	/**
	 * modifies the deadline date and time for the given deadline id
	 * 
	 * @param deadlineID
	 *            primary key
	 * @param newDeadlineDateTime
	 *            the new deadline date and time.
	 * @param version
	 *            version number of the entity object
	 * 
	 * 
	 * @throws AppException
	 * @throws InformationalException
	 */
	public void modifyDeadline( long deadlineID, DateTime newDeadlineDateTime,
			int version ) throws AppException, InformationalException;
}
