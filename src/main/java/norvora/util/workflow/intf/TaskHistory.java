/*
 * Declares data access for task history records: insert a TaskHistoryDtls, read one by
 * TaskHistoryKey, and fetch the records for a TaskKey through search or searchByTaskID. Each read
 * has four overloads that add an optional NotFoundIndicator and an optional lockForUpdate flag.
 * Each search has one form that returns a TaskHistoryDtlsList and one that passes rows to a
 * ReadmultiOperation. getNewPrimaryKey yields a long key value.
 */
package norvora.util.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.TaskHistoryDtls;
import norvora.util.workflow.struct.TaskHistoryDtlsList;
import norvora.util.workflow.struct.TaskHistoryKey;
import norvora.util.workflow.struct.TaskKey;

@BizInterface(BizInterfaceType.ENTITY)
@AccessLevel(AccessLevelType.INTERNAL)
public interface TaskHistory
{
	public void insert( TaskHistoryDtls taskHistoryDtls )
			throws AppException, InformationalException;

	public TaskHistoryDtls read( TaskHistoryKey taskHistoryKey )
			throws AppException, InformationalException;

	public TaskHistoryDtls read( TaskHistoryKey taskHistoryKey,
			boolean lockForUpdate ) throws AppException,
			InformationalException;

	public TaskHistoryDtls read( NotFoundIndicator notFoundIndicator,
			TaskHistoryKey taskHistoryKey ) throws AppException,
			InformationalException;

	public TaskHistoryDtls read( NotFoundIndicator notFoundIndicator,
			TaskHistoryKey taskHistoryKey, boolean lockForUpdate )
			throws AppException, InformationalException;

	public TaskHistoryDtlsList search( TaskKey taskKey ) throws AppException,
			InformationalException;

	/**
	 * This form returns void, so matching rows reach the caller only through readmultiOperation
	 * and no list is built.
	 */
	public void search( TaskKey taskKey,
			final ReadmultiOperation<TaskHistoryDtls> readmultiOperation )
			throws AppException, InformationalException;

	public long getNewPrimaryKey() throws AppException,
			InformationalException;

	public TaskHistoryDtlsList searchByTaskID( TaskKey taskKey )
			throws AppException, InformationalException;

	public void searchByTaskID( TaskKey taskKey,
			final ReadmultiOperation<TaskHistoryDtls> readmultiOperation )
			throws AppException, InformationalException;
}
