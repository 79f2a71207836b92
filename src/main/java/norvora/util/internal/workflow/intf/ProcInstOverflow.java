/*
 * Declares operations on overflow records for a process instance's WDO data. It can insert one
 * ProcInstOverflowDtls, read a snapshot as a ProcInstWDOSnapshotList or through a
 * ReadmultiOperation, and remove records by process instance ID and WDO name. No single-row read,
 * modify or key generator is declared, so after insert the records are reached only through the
 * multi-row read and the bulk remove.
 */
package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcInstIDAndWDONameKey;
import norvora.util.internal.workflow.struct.ProcInstOverflowDtls;
import norvora.util.internal.workflow.struct.ProcInstOverflowReadmultiKey;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshot;
import norvora.util.internal.workflow.struct.ProcInstWDOSnapshotList;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;

@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface ProcInstOverflow {

  public void insert(ProcInstOverflowDtls procInstOverflowDtls)
      throws AppException, InformationalException;

  /**
   * Reads by a dedicated readmulti key and returns ProcInstWDOSnapshot rows, a different type from
   * the ProcInstOverflowDtls that insert takes.
   */
  public ProcInstWDOSnapshotList getWDOSnapshot(
      ProcInstOverflowReadmultiKey procInstOverflowReadmultiKey)
      throws AppException, InformationalException;

  public void getWDOSnapshot(
    ProcInstOverflowReadmultiKey procInstOverflowReadmultiKey,
    ReadmultiOperation<ProcInstWDOSnapshot> readmultiOperation)
      throws AppException, InformationalException;

  /**
   * Uses ProcInstIDAndWDONameKey, the same key type that ProcInstWDOData takes for
   * removeAllContextWDOForActivity and readOverflowInd.
   */
  public void removeAllRecordsForProcessInstanceWDO(
      ProcInstIDAndWDONameKey procInstIDAndWDONameKey)
      throws AppException, InformationalException;

}
