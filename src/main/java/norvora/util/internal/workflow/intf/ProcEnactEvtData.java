/*
 * Declares storage operations for data rows tied to a process enactment event: insert, read,
 * modify and remove by ProcEnactEvtDataKey, plus a list read and a bulk remove keyed by
 * ProcEnactmentEvtKey. insert returns nothing, so the long from getNewPrimaryKey is the only key
 * value this interface hands out.
 */
package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtls;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactEvtDataKey;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel ( AccessLevelType.RESTRICTED )
@BizInterface ( BizInterfaceType.ENTITY )
public interface ProcEnactEvtData {

  public void insert
      (ProcEnactEvtDataDtls procEnactEvtDataDtls)
        throws AppException, InformationalException;

  public ProcEnactEvtDataDtls read
      (ProcEnactEvtDataKey key)
        throws AppException, InformationalException;

  public ProcEnactEvtDataDtls read
      (ProcEnactEvtDataKey key,
        boolean forUpdate)
          throws AppException, InformationalException;

  public ProcEnactEvtDataDtls read
      (NotFoundIndicator notFoundIndicator,
        ProcEnactEvtDataKey key)
          throws AppException, InformationalException;

  public ProcEnactEvtDataDtls read
      (NotFoundIndicator notFoundIndicator,
        ProcEnactEvtDataKey key,
          boolean forUpdate)
            throws AppException, InformationalException;

  // Takes both the key that locates the row and a full details struct with the new values; the two
  // are supplied separately rather than read from one struct.
  public void modify
      (ProcEnactEvtDataKey key,
        ProcEnactEvtDataDtls procEnactEvtDataDtls)
          throws AppException, InformationalException;

  public void remove
      (ProcEnactEvtDataKey key)
        throws AppException, InformationalException;

  // Takes the key type that ProcEnactmentEvt declares for its own records, so this query selects
  // data rows by a record of that other interface. The void overload passes the same row type to a
  // ReadmultiOperation.
  public ProcEnactEvtDataDtlsList readByProcessStartEventID
    (ProcEnactmentEvtKey procEnactmentEvtKey)
        throws AppException, InformationalException;

  public void readByProcessStartEventID
    (ProcEnactmentEvtKey procEnactmentEvtKey,
      ReadmultiOperation<ProcEnactEvtDataDtls> operation)
        throws AppException, InformationalException;

  // Removes by the enactment event key rather than by a single row key. readByProcessStartEventID
  // returns a list for that same key, so one call here can reach several rows.
  public void removeByProcessStartEventID
    (ProcEnactmentEvtKey procEnactmentEvtKey)
        throws AppException, InformationalException;

  public long getNewPrimaryKey() throws AppException, InformationalException;

}
