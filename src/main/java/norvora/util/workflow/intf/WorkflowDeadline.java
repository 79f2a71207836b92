package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.TaskIDKey;
import norvora.util.workflow.struct.WorkflowDeadlineDetails;
import norvora.util.workflow.struct.WorkflowDeadlineDetailsList;
import norvora.util.workflow.struct.WorkflowDeadlineDtls;
import norvora.util.workflow.struct.WorkflowDeadlineIDAndTimeDetails;
import norvora.util.workflow.struct.WorkflowDeadlineIDDetails;
import norvora.util.workflow.struct.WorkflowDeadlineKey;
import norvora.util.workflow.struct.WorkflowDeadlineSuspendedDetails;
import norvora.util.workflow.struct.WorkflowDeadlineTimeKey;

/**
 * Internal entity access to workflow deadlines. A deadline can be read by its own key, by task ID
 * or by activity instance ID, and each of those reads has four overloads combining a not-found
 * indicator with an optional update lock. Reads by task or activity instance return the single
 * matching deadline, so callers rely on at most one deadline per task and per activity instance.
 * The deadline scan returns the rows whose deadline time falls before the given time, so a
 * scheduler can select the deadlines due for processing. modifySuspended changes only the
 * suspended details, leaving the deadline time and the other fields as they are. getNewPrimaryKey
 * must be called before insert, because insert takes a complete details struct including the key.
 * The ID-only and ID-and-time reads by task return narrower structs than the full details read, so
 * a caller needing every field must use readDeadlineDetailsByTaskID.
 */
@AccessLevel(AccessLevelType.INTERNAL)
@BizInterface(BizInterfaceType.ENTITY)
public interface WorkflowDeadline
{

    /**
     * Inserts the details of this workflow deadline into the database.
     *
     * @param workflowDeadline
     *
     * @throws AppException
     * @throws InformationalException
     */
    public void insert(final WorkflowDeadlineDtls workflowDeadline)
            throws AppException, InformationalException;

    /**
     * Retrieves workflow deadline details based on the key.
     *
     * @param workflowDeadlineKey
     *
     * @return The workflowDeadline related to the key if the key is found in the table.
     * @throws AppException
     * @throws InformationalException
     *
     */
    public WorkflowDeadlineDtls read(
            final WorkflowDeadlineKey workflowDeadlineKey) throws AppException,
            InformationalException;

    /**
     * Retrieves workflow deadline details based on the key.
     *
     * @param workflowDeadlineKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     *
     * @return The workflowDeadline related to the key if the key is found in the table.
     * @throws AppException
     * @throws InformationalException
     *
     */
    public WorkflowDeadlineDtls read(
            final WorkflowDeadlineKey workflowDeadlineKey, boolean lockForUpdate)
            throws AppException, InformationalException;

    /**
     * Retrieves workflow deadline details based on the key.
     *
     * @param notFoundIndicator
     * @param workflowDeadlineKey
     *
     * @return The workflowDeadline related to the key if the key is found in the table.
     * @throws AppException
     * @throws InformationalException
     *
     */
    public WorkflowDeadlineDtls read(
            final NotFoundIndicator notFoundIndicator,
            final WorkflowDeadlineKey workflowDeadlineKey) throws AppException,
            InformationalException;

    /**
     * Retrieves workflow deadline details based on the key.
     *
     * @param notFoundIndicator
     * @param workflowDeadlineKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     *
     * @return The workflowDeadline related to the key if the key is found in the table.
     * @throws AppException
     * @throws InformationalException
     *
     */
    public WorkflowDeadlineDtls read(
            final NotFoundIndicator notFoundIndicator,
            final WorkflowDeadlineKey workflowDeadlineKey, boolean lockForUpdate)
            throws AppException, InformationalException;

    /**
     * Modifies the details of this workflow deadline in the database.
     * The workflow deadline is substituted by the provided workflow deadline details.
     *
     * @param workflowDeadlineKey
     * @param workflowDeadline
     *
     * @throws AppException
     * @throws InformationalException
     *
     */
    public void modify(
            final WorkflowDeadlineKey workflowDeadlineKey,
            final WorkflowDeadlineDtls workflowDeadline) throws AppException,
            InformationalException;

    /**
     * Removes a workflow deadline based on the key.
     * @param workflowDeadlineKey
     *
     * @throws AppException
     * @throws InformationalException
     *
     */
    public void remove(final WorkflowDeadlineKey workflowDeadlineKey)
            throws AppException, InformationalException;

    /**
     * Retrieves the workflow deadlines whose deadlines are prior to the provided time.
     *
     * @param workflowDeadlineTimeKey
     * @return The matching workflow deadline details
     *
     * @throws AppException
     * @throws InformationalException
     *
     */
    public WorkflowDeadlineDetailsList scanWorkflowDeadlines(
            WorkflowDeadlineTimeKey workflowDeadlineTimeKey)
            throws AppException, InformationalException;

    /**
     * Retrieves the workflow deadlines whose deadlines are prior to the provided time.
     *
     * @param workflowDeadlineTimeKey
     * @param readmultiOperation
     *
     * @throws AppException
     * @throws InformationalException
     *
     */
    public void scanWorkflowDeadlines(
            WorkflowDeadlineTimeKey workflowDeadlineTimeKey,
            ReadmultiOperation<WorkflowDeadlineDetails> readmultiOperation)
            throws AppException, InformationalException;

    /**
     * Modifies the suspended details for this deadline.
     *
     * @param workflowDeadlineKey
     * @param workflowDeadlineSuspendedDetails
     *
     * @throws AppException
     * @throws InformationalException
     */
    public void modifySuspended(
            final WorkflowDeadlineKey workflowDeadlineKey,
            WorkflowDeadlineSuspendedDetails workflowDeadlineSuspendedDetails)
            throws AppException, InformationalException;

    /**
     * Reads the workflow deadline ID and time for the given task.
     *
     * @param taskIDKey
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(
            TaskIDKey taskIDKey) throws AppException, InformationalException;

    /**
     * Reads the workflow deadline ID and time for the given task.
     *
     * @param taskIDKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(
            TaskIDKey taskIDKey, boolean lockForUpdate) throws AppException,
            InformationalException;

    /**
     * Reads the workflow deadline ID and time for the given task.
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param taskIDKey
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(
            NotFoundIndicator notFoundIndicator, TaskIDKey taskIDKey)
            throws AppException, InformationalException;

    /**
     * Reads the workflow deadline ID and time for the given task.
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param taskIDKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDAndTimeDetails readDeadlineIDAndTimeByTaskID(
            NotFoundIndicator notFoundIndicator, TaskIDKey taskIDKey,
            boolean lockForUpdate) throws AppException, InformationalException;

    /**
     * Reads the workflow deadline ID for the given task.
     *
     * @param taskIDKey
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(TaskIDKey taskIDKey)
            throws AppException, InformationalException;

    /**
     * Reads the workflow deadline ID for the given task.
     *
     * @param taskIDKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(
            TaskIDKey taskIDKey, boolean lockForUpdate) throws AppException,
            InformationalException;

    /**
     * Reads the workflow deadline ID for the given task.
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param taskIDKey
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(
            NotFoundIndicator notFoundIndicator, TaskIDKey taskIDKey)
            throws AppException, InformationalException;

    /**
     * Reads the workflow deadline ID for the given task.
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param taskIDKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineIDDetails readDeadlineIDByTaskID(
            NotFoundIndicator notFoundIndicator, TaskIDKey taskIDKey,
            boolean lockForUpdate) throws AppException, InformationalException;

    /**
     * Reads the workflow deadline details for the given task.
     *
     * @param taskIDKey
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(TaskIDKey taskIDKey)
            throws AppException, InformationalException;

    /**
     * Reads the workflow deadline details for the given task.
     *
     * @param taskIDKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(
            TaskIDKey taskIDKey, boolean lockForUpdate) throws AppException,
            InformationalException;

    /**
     * Reads the workflow deadline details for the given task.
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param taskIDKey
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(
            NotFoundIndicator notFoundIndicator, TaskIDKey taskIDKey)
            throws AppException, InformationalException;

    /**
     * Reads the workflow deadline details for the given task.
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param taskIDKey
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByTaskID(
            NotFoundIndicator notFoundIndicator, TaskIDKey taskIDKey,
            boolean lockForUpdate) throws AppException, InformationalException;

    /**
     * Gets the next primary key
     *
     * @return The new primary key
     *
     * @throws AppException
     * @throws InformationalException
     */
    public long getNewPrimaryKey() throws AppException, InformationalException;

    /**
     * Reads a Workflow Deadline detail based on the ActivityInstanceID
     *
     * @param activityInstanceIDStruct
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(
            final ActivityInstanceID activityInstanceIDStruct)
            throws AppException, InformationalException;

    /**
     * Reads a Workflow Deadline detail based on the ActivityInstanceID
     *
     * @param activityInstanceIDStruct
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @return The workflow deadline details related to the ActivityInstanceID
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(
            final ActivityInstanceID activityInstanceIDStruct,
            boolean lockForUpdate) throws AppException,
            InformationalException;

    /**
     * Reads a Workflow Deadline detail based on the ActivityInstanceID
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param activityInstanceIDStruct
     * @return The workflow deadline details related to the ActivityInstanceID
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(
            final NotFoundIndicator notFoundIndicator,
            final ActivityInstanceID activityInstanceIDStruct)
            throws AppException, InformationalException;

    /**
     * Reads a Workflow Deadline detail based on the ActivityInstanceID
     *
     * @param notFoundIndicator
     *            not found indicator
     * @param activityInstanceIDStruct
     * @param lockForUpdate Whether the record should be locked for update when being read.
     * @return The workflow deadline details related to the ActivityInstanceID
     * @throws AppException
     * @throws InformationalException
     */
    public WorkflowDeadlineDtls readDeadlineDetailsByActivityInstanceID(
            final NotFoundIndicator notFoundIndicator,
            final ActivityInstanceID activityInstanceIDStruct,
            boolean lockForUpdate) throws AppException, InformationalException;

}
