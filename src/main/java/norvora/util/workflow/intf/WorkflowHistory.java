package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.EventIDAndUserID;
import norvora.util.workflow.struct.HistoryEventCode;
import norvora.util.workflow.struct.ProcessInstanceIDAndEventTime;
import norvora.util.workflow.struct.ProcessInstanceIDAndUserID;
import norvora.util.workflow.struct.UserID;
import norvora.util.workflow.struct.WorkflowHistoryDtls;
import norvora.util.workflow.struct.WorkflowHistoryDtlsList;
import norvora.util.workflow.struct.WorkflowHistoryKey;
import norvora.util.workflow.struct.WorkflowHistoryReadmultiKey;

/**
 * Restricted entity access to workflow history rows. Rows can be read singly by key, with
 * not-found and lock overloads, or in bulk by a readmulti key, user, event, process instance with
 * user, process instance with event time, or user with event. Each bulk query has two forms. The
 * list form returns all matching rows at once, while the form taking a ReadmultiOperation hands
 * rows one at a time to the callback, which avoids holding a large result in memory. modify
 * replaces every field of the keyed row with the supplied details instead of merging them. The
 * primary key for insert comes from getNewPrimaryKey, because the details struct carries its own
 * key. The search by event takes a HistoryEventCode even though its parameter is named eventID, so
 * callers pass an event code struct. The two process-instance searches take their parameter under
 * the name workflowHistoryReadmultiKey, although its type is the combined ID struct and not
 * WorkflowHistoryReadmultiKey.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface WorkflowHistory
{

    /**
     * Inserts the provided workflow history details into the database.
     *
     * @param workflowHistoryDtls Workflow history details to be inserted. 
     *
     * @throws AppException
     * @throws InformationalException
     */
    public void insert(final WorkflowHistoryDtls workflowHistoryDtls)
            throws AppException, InformationalException;

    /**
     * Retrieves the workflow history details that are linked to the workflow
     * history key.
     *
     * @param workflowHistoryKey Key used to retrieve workflow history
     * details.
     *
     * @return the workflow history details corresponding to the key provided.
     *
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtls read(
            final WorkflowHistoryKey workflowHistoryKey) throws AppException,
            InformationalException;

    /**
     * Retrieves the workflow history details that are linked to the workflow
     * history key.
     *
     * @param workflowHistoryKey Key used to retrieve workflow history
     * details.
     * @param lockForUpdate Whether the record should be locked for update when
     * being read.
     *
     * @return the workflow history details corresponding to the key provided.
     *
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtls read(
            final WorkflowHistoryKey workflowHistoryKey, boolean lockForUpdate)
            throws AppException, InformationalException;

    /**
     * Retrieves the workflow history details that are linked to the workflow
     * history key.
     *
     * @param notFoundIndicator the not found indicator
     * @param workflowHistoryKey Key used to retrieve workflow history
     * details.
     *
     * @return the workflow history details corresponding to the key provided.
     *
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtls read(
            final NotFoundIndicator notFoundIndicator,
            final WorkflowHistoryKey workflowHistoryKey) throws AppException,
            InformationalException;

    /**
     * Retrieves the workflow history details that are linked to the workflow
     * history key.
     *
     * @param notFoundIndicator the not found indicator
     * @param workflowHistoryKey Key used to retrieve workflow history
     * details.
     * @param lockForUpdate Whether the record should be locked for update when
     * being read.
     *
     * @return the workflow history details corresponding to the key provided.
     *
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtls read(
            final NotFoundIndicator notFoundIndicator,
            final WorkflowHistoryKey workflowHistoryKey, boolean lockForUpdate)
            throws AppException, InformationalException;

    /**
     * Modifies the details of an existing workflow history.
     *
     * The workflow history is substituted by the provided workflow history
     * details.
     *
     * @param workflowHistoryKey Key of the workflow history to be modified.
     * @param workflowHistoryDtls
     *            Workflow history details replacing the existing details.
     *
     * @throws AppException 
     * @throws InformationalException 
     */
    public void modify(final WorkflowHistoryKey workflowHistoryKey,
            final WorkflowHistoryDtls workflowHistoryDtls) throws AppException,
            InformationalException;

    /**
     * Removes the workflow history corresponding to the workflow history key.
     *
     * @param workflowHistoryKey Key used to remove the workflow history.
     *
     * @throws AppException 
     * @throws InformationalException 
     *
     */
    public void remove(final WorkflowHistoryKey workflowHistoryKey)
            throws AppException, InformationalException;

    /**
     * Retrieves the workflow history details that are linked to the workflow
     * history read multi key.
     *
     * @param workflowHistoryReadmultiKey
     *            Workflow history read multi key.
     *
     * @return The list of workflow history details corresponding to the read
     * multi key provided.
     *
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtlsList readmulti(
            final WorkflowHistoryReadmultiKey workflowHistoryReadmultiKey)
            throws AppException, InformationalException;

    /**
     * Retrieves the workflow history details that are linked to the workflow
     * history read multi key.
     *
     * @param workflowHistoryReadmultiKey
     *            Workflow history readmulti key.
     * @param readmultiOperation
     *            Readmulti operation which handles each row that is retrieved.
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public void readmulti(
            final WorkflowHistoryReadmultiKey workflowHistoryReadmultiKey,
            ReadmultiOperation<WorkflowHistoryDtls> readmultiOperation)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for a user.
     *
     * @param userID
     * 
     * @return the matching workflow history details.
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtlsList searchByUser(final UserID userID)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for a user.
     *
     * @param userID 
     * @param readmultiOperation 
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public void searchByUser(final UserID userID,
            final ReadmultiOperation<WorkflowHistoryDtls> readmultiOperation)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for an event.
     *
     * @param eventID 
     * 
     * @return the matching workflow history details.
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtlsList searchByEvent(
            final HistoryEventCode eventID) throws AppException,
            InformationalException;

    /**
     * Searches the workflow history for an event.
     *
     * @param eventID 
     * @param readmultiOperation 
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public void searchByEvent(final HistoryEventCode eventID,
            final ReadmultiOperation<WorkflowHistoryDtls> readmultiOperation)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for a process instance and user.
     *
     * @param workflowHistoryReadmultiKey
     * 
     * @return the matching workflow history details.
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtlsList searchByProcessInstanceIDAndUserID(
            final ProcessInstanceIDAndUserID workflowHistoryReadmultiKey)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for a process instance and user.
     *
     * @param workflowHistoryReadmultiKey 
     * @param readmultiOperation 
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public void searchByProcessInstanceIDAndUserID(
            final ProcessInstanceIDAndUserID workflowHistoryReadmultiKey,
            final ReadmultiOperation<WorkflowHistoryDtls> readmultiOperation)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for a process instance and event time.
     *
     * @param workflowHistoryReadmultiKey
     * 
     * @return the matching workflow history details.
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtlsList searchByProcessInstanceIDAndEventTime(
            final ProcessInstanceIDAndEventTime workflowHistoryReadmultiKey)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for a process instance and event time.
     *
     * @param workflowHistoryReadmultiKey 
     * @param readmultiOperation 
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public void searchByProcessInstanceIDAndEventTime(
            final ProcessInstanceIDAndEventTime workflowHistoryReadmultiKey,
            final ReadmultiOperation<WorkflowHistoryDtls> readmultiOperation)
            throws AppException, InformationalException;

    /**
     * Searches the workflow history for a user and event.
     *
     * @param eventIDAndUserID
     * 
     * @return the matching workflow history details.
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public WorkflowHistoryDtlsList searchByUserAndEvent(
            final EventIDAndUserID eventIDAndUserID) throws AppException,
            InformationalException;

    /**
     * Searches the workflow history for a user and event.
     *
     * @param eventIDAndUserID 
     * @param readmultiOperation 
     * 
     * @throws AppException 
     * @throws InformationalException 
     */
    public void searchByUserAndEvent(final EventIDAndUserID eventIDAndUserID,
            final ReadmultiOperation<WorkflowHistoryDtls> readmultiOperation)
            throws AppException, InformationalException;

    /**
     * Retrieves the new primary key.
     * 
     * @return the next available primary key.
     * @throws AppException
     * @throws InformationalException
     */
    public long getNewPrimaryKey() throws AppException, InformationalException;

}
