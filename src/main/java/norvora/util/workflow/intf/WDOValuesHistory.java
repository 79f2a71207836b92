package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.ActivityInstanceID;
import norvora.util.workflow.struct.ActivityInstanceIDExecutionPeriod;
import norvora.util.workflow.struct.ProcessInstanceID;
import norvora.util.workflow.struct.WDOValuesHistoryDtls;
import norvora.util.workflow.struct.WDOValuesHistoryDtlsList;
import norvora.util.workflow.struct.WDOValuesHistoryKey;
import norvora.util.workflow.struct.WDOValuesHistorySearchProcessInstanceCreationTimeDetails;

/**
 * Restricted entity access to stored WDO value history rows, keyed per row and searchable by
 * activity instance or process instance. Every read has lock and not-found overloads, and every
 * search has a list form and a streaming form.
 */
@AccessLevel( AccessLevelType.RESTRICTED )
@BizInterface( BizInterfaceType.ENTITY )
public interface WDOValuesHistory
{

	/**
	 * Inserts a row
	 * 
	 * @param wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public void
		insert( final WDOValuesHistoryDtls wdoValuesHistoryDtls )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the key as the query
	 * 
	 * @param wdoValuesHistoryKey
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls
		read( final WDOValuesHistoryKey wdoValuesHistoryKey )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the key as the query
	 * 
	 * @param wdoValuesHistoryKey
	 * @param lockForUpdate
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls read(
		final WDOValuesHistoryKey wdoValuesHistoryKey,
		final boolean lockForUpdate ) throws norvora.util.exception.AppException,
		norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the key as the query
	 * 
	 * @param notFoundIndicator
	 * @param wdoValuesHistoryKey
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls read(
		final NotFoundIndicator notFoundIndicator,
		final WDOValuesHistoryKey wdoValuesHistoryKey )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the key as the query
	 * 
	 * @param notFoundIndicator
	 * @param wdoValuesHistoryKey
	 * @param lockForUpdate
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls read(
		final NotFoundIndicator notFoundIndicator,
		final WDOValuesHistoryKey wdoValuesHistoryKey,
		final boolean lockForUpdate ) throws norvora.util.exception.AppException,
		norvora.util.exception.InformationalException;

	/**
	 * Modifies the row using the key as the query
	 * 
	 * @param wdoValuesHistoryKey
	 * @param wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public void modify(
		final WDOValuesHistoryKey wdoValuesHistoryKey,
		final WDOValuesHistoryDtls wdoValuesHistoryDtls )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Removes the row using the key as the query.
	 * 
	 * @param wdoValuesHistoryKey
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public void remove( final WDOValuesHistoryKey wdoValuesHistoryKey )
		throws norvora.util.exception.AppException,
		norvora.util.exception.InformationalException;

	/**
	 * Searches the rows for an activity instance.
	 * 
	 * @param activityInstanceID
	 * @return wdoValuesHistoryDtlsList
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtlsList searchByActivityInstanceID(
		final ActivityInstanceID activityInstanceID )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Searches the rows for an activity instance.
	 * 
	 * @param activityInstanceID
	 * @param readmultiOperation
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public void searchByActivityInstanceID(
		final ActivityInstanceID activityInstanceID,
		final ReadmultiOperation<WDOValuesHistoryDtls> readmultiOperation )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Searches the rows for a process instance.
	 * 
	 * @param processInstanceID
	 * @return wdoValuesHistoryDtlsList
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtlsList searchByProcessInstanceID(
		final ProcessInstanceID processInstanceID )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Searches the rows for a process instance.
	 * 
	 * @param processInstanceID
	 * @param readmultiOperation
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public void searchByProcessInstanceID(
		final ProcessInstanceID processInstanceID,
		final ReadmultiOperation<WDOValuesHistoryDtls> readmultiOperation )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Searches the rows for a process instance and creation time.
	 * 
	 * @param searchProcessInstanceCreationTimeDetails
	 * @return wdoValuesHistoryDtlsList
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtlsList searchByProcessInstanceIDAndCreationTime(
		final WDOValuesHistorySearchProcessInstanceCreationTimeDetails searchProcessInstanceCreationTimeDetails )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Searches the rows for a process instance and creation time.
	 * 
	 * @param searchProcessInstanceCreationTimeDetails
	 * @param readmultiOperation
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public void searchByProcessInstanceIDAndCreationTime(
		final WDOValuesHistorySearchProcessInstanceCreationTimeDetails searchProcessInstanceCreationTimeDetails,
		final ReadmultiOperation<WDOValuesHistoryDtls> readmultiOperation )
			throws norvora.util.exception.AppException,
			norvora.util.exception.InformationalException;

	/**
	 * Retrieves a new primary key.
	 * 
	 * @return the primary key
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public long getNewPrimaryKey() throws norvora.util.exception.AppException,
		norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the ActivityInstanceIDExecutionPeriod as the query
	 * 
	 * @param activityInstanceIDExecutionPeriod
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls
		readByActivityInstanceIDAndExecutionPeriod(
			final ActivityInstanceIDExecutionPeriod activityInstanceIDExecutionPeriod )
				throws norvora.util.exception.AppException,
				norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the ActivityInstanceIDExecutionPeriod key as the query
	 * 
	 * @param activityInstanceIDExecutionPeriod
	 * @param lockForUpdate
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls
		readByActivityInstanceIDAndExecutionPeriod(
			final ActivityInstanceIDExecutionPeriod activityInstanceIDExecutionPeriod,
			final boolean lockForUpdate )
				throws norvora.util.exception.AppException,
				norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the ActivityInstanceIDExecutionPeriod as the query
	 * 
	 * @param notFoundIndicator
	 * @param activityInstanceIDExecutionPeriod
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls
		readByActivityInstanceIDAndExecutionPeriod(
			final NotFoundIndicator notFoundIndicator,
			final ActivityInstanceIDExecutionPeriod activityInstanceIDExecutionPeriod )
				throws norvora.util.exception.AppException,
				norvora.util.exception.InformationalException;

	/**
	 * Reads the row using the ActivityInstanceIDExecutionPeriod as the query
	 * 
	 * @param notFoundIndicator
	 * @param activityInstanceIDExecutionPeriod
	 * @param lockForUpdate
	 * @return wdoValuesHistoryDtls
	 * @throws norvora.util.exception.AppException
	 * @throws norvora.util.exception.InformationalException
	 */
	public WDOValuesHistoryDtls
		readByActivityInstanceIDAndExecutionPeriod(
			final NotFoundIndicator notFoundIndicator,
			final ActivityInstanceIDExecutionPeriod activityInstanceIDExecutionPeriod,
			final boolean lockForUpdate )
				throws norvora.util.exception.AppException,
				norvora.util.exception.InformationalException;
}
