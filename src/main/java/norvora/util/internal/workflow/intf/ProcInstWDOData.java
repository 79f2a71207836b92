/*
 * Declares operations on stored WDO data for process instances. These are insert, read, modify and
 * remove by ProcInstWDODataKey, reads of the WDO rows for one ProcessInstanceKey or with no key,
 * and operations keyed by process instance ID and WDO name. readOverflowInd returns a
 * ProcInstOverflowInd for that combined key, the same key type that ProcInstOverflow removes by.
 * As in the other interfaces here, list queries come in pairs with a ReadmultiOperation overload.
 * Single-row reads take optional NotFoundIndicator and forUpdate arguments.
 */
package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcInstIDAndWDONameKey;
import norvora.util.internal.workflow.struct.ProcInstOverflowInd;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtls;
import norvora.util.internal.workflow.struct.ProcInstWDODataDtlsList;
import norvora.util.internal.workflow.struct.ProcInstWDODataKey;
import norvora.util.internal.workflow.struct.ProcInstWDOName;
import norvora.util.internal.workflow.struct.ProcInstWDONameList;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetails;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface ProcInstWDOData {

  public void insert(ProcInstWDODataDtls procInstWDODataDtls)
      throws AppException, InformationalException;

  /**
   * Four read overloads share ProcInstWDODataKey, adding NotFoundIndicator, forUpdate, or both.
   */
  public ProcInstWDODataDtls read(ProcInstWDODataKey procInstWDODataKey)
      throws AppException, InformationalException;

  public ProcInstWDODataDtls read(ProcInstWDODataKey procInstWDODataKey,
      boolean forUpdate) throws AppException, InformationalException;

  public ProcInstWDODataDtls read(NotFoundIndicator notFoundIndicator,
      ProcInstWDODataKey procInstWDODataKey)
      throws AppException, InformationalException;

  public ProcInstWDODataDtls read(NotFoundIndicator notFoundIndicator,
      ProcInstWDODataKey procInstWDODataKey, boolean forUpdate)
      throws AppException, InformationalException;

  public void modify(ProcInstWDODataKey procInstWDODataKey,
                     ProcInstWDODataDtls procInstWDODataDtls)
      throws AppException, InformationalException;

  public void remove(ProcInstWDODataKey procInstWDODataKey)
      throws AppException, InformationalException;

  /**
   * Returns ProcInstWDOSnapshotDetails rather than ProcInstWDODataDtls, so its rows have a
   * different shape from what read returns. The void overload passes that same snapshot type to
   * the callback.
   */
  public ProcInstWDOSnapshotDetailsList getAllWDODataForOneProcessInstance(
      ProcessInstanceKey keyIn)
      throws AppException, InformationalException;

  public void getAllWDODataForOneProcessInstance(
    ProcessInstanceKey keyIn,
    ReadmultiOperation<ProcInstWDOSnapshotDetails> readMultiOperation)
      throws AppException, InformationalException;

  /**
   * Takes no key; the callback overload below passes rows of the full ProcInstWDODataDtls type.
   */
  public ProcInstWDODataDtlsList readAllRecords()
      throws AppException, InformationalException;

  public void readAllRecords(
    ReadmultiOperation<ProcInstWDODataDtls> readMultiOperation)
      throws AppException, InformationalException;

  /**
   * Removes by process instance ID and WDO name instead of by ProcInstWDODataKey.
   * getAllContextWDOForActivity returns a list for the same key type, so one call here can reach
   * more than one row.
   */
  public void removeAllContextWDOForActivity(ProcInstIDAndWDONameKey keyIn)
  throws AppException, InformationalException;

  /**
   * Returns only the ProcInstOverflowInd struct for the combined key. Like read, it has overloads
   * that add NotFoundIndicator and forUpdate.
   */
  public ProcInstOverflowInd readOverflowInd(ProcInstIDAndWDONameKey keyIn)
  throws AppException, InformationalException;

  public ProcInstOverflowInd readOverflowInd(
    ProcInstIDAndWDONameKey procInstIDAndWDONameKey, boolean forUpdate)
  throws AppException, InformationalException;

  public ProcInstOverflowInd readOverflowInd(
    NotFoundIndicator notFoundIndicator,
    ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
  throws AppException, InformationalException;

  public ProcInstOverflowInd readOverflowInd(NotFoundIndicator notFoundIndicator,
    ProcInstIDAndWDONameKey procInstIDAndWDONameKey,boolean forUpdate)
  throws AppException, InformationalException;

  /**
   * Returns ProcInstWDOName entries for the combined key; the void overload hands the same type to
   * a ReadmultiOperation.
   */
  public ProcInstWDONameList getAllContextWDOForActivity(ProcInstIDAndWDONameKey keyIn)
      throws AppException, InformationalException;

  public void getAllContextWDOForActivity(ProcInstIDAndWDONameKey keyIn,
    ReadmultiOperation<ProcInstWDOName> readmultiOperation)
      throws AppException, InformationalException;

}
