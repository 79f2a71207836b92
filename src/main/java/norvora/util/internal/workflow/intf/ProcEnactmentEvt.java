/*
 * Declares operations on process enactment event records: insert, read, modify and remove by
 * ProcEnactmentEvtKey, and a set of list queries. These queries select by event type and class, by
 * an enabled key, by the process to start, by event and enabled together, or with no key at all.
 * Each list query is declared twice, once returning a ProcEnactmentEvtDtlsList and once delivering
 * ProcEnactmentEvtDtls rows to a ReadmultiOperation callback. getNewPrimaryKey supplies a long,
 * and ProcEnactmentEvtKey is the same key type that ProcEnactEvtData uses to find its data rows.
 */
package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.EventTypeAndClassKey;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtKey;
import norvora.util.internal.workflow.struct.ProcessEnactmentEnabledKey;
import norvora.util.internal.workflow.struct.ProcessEnactmentEventAndEnabledKey;
import norvora.util.internal.workflow.struct.ProcessToStartKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel ( AccessLevelType.RESTRICTED )
@BizInterface ( BizInterfaceType.ENTITY )
public interface ProcEnactmentEvt {

  public void insert
    (ProcEnactmentEvtDtls procEnactmentEvtDtls)
      throws AppException, InformationalException;

  // Four read overloads share this key; the other three add a leading NotFoundIndicator, a
  // trailing forUpdate flag, or both.
  public ProcEnactmentEvtDtls read
    (ProcEnactmentEvtKey procEnactmentEvtKey)
      throws AppException, InformationalException;

  public ProcEnactmentEvtDtls read
    (ProcEnactmentEvtKey procEnactmentEvtKey,
      boolean forUpdate)
        throws AppException, InformationalException;

  public ProcEnactmentEvtDtls read
    (NotFoundIndicator notFoundIndicator,
      ProcEnactmentEvtKey procEnactmentEvtKey)
        throws AppException, InformationalException;

  public ProcEnactmentEvtDtls read
    (NotFoundIndicator notFoundIndicator,
      ProcEnactmentEvtKey procEnactmentEvtKey,
        boolean forUpdate)
          throws AppException, InformationalException;

  public void modify
    (ProcEnactmentEvtKey procEnactmentEvtKey,
      ProcEnactmentEvtDtls procEnactmentEvtDtls)
        throws AppException, InformationalException;

  public void remove
    (ProcEnactmentEvtKey procEnactmentEvtKey)
      throws AppException, InformationalException;

  // Selects by EventTypeAndClassKey alone, while readByEventAndEnabled takes a combined
  // ProcessEnactmentEventAndEnabledKey.
  public ProcEnactmentEvtDtlsList readByEvent
    (EventTypeAndClassKey eventTypeAndClassKey)
      throws AppException, InformationalException;

  public void readByEvent
    (EventTypeAndClassKey eventTypeAndClassKey,
      ReadmultiOperation<ProcEnactmentEvtDtls> operation)
        throws AppException, InformationalException;

  // Takes no selection key and returns one list. The overload below returns nothing and leaves the
  // handling of each row to the callback.
  public ProcEnactmentEvtDtlsList readAllRecords()
  throws AppException, InformationalException;

  public void readAllRecords(
    ReadmultiOperation<ProcEnactmentEvtDtls> operation)
      throws AppException, InformationalException;

  public ProcEnactmentEvtDtlsList readByEnabled
    (ProcessEnactmentEnabledKey procEnactiEnabledKey)
      throws AppException, InformationalException;

  public void readByEnabled
    (ProcessEnactmentEnabledKey procEnactiEnabledKey,
      ReadmultiOperation<ProcEnactmentEvtDtls> operation)
        throws AppException, InformationalException;

  // Selects by ProcessToStartKey. Like the other queries, it has a list form and a
  // ReadmultiOperation form with the same key.
  public ProcEnactmentEvtDtlsList readByProcessToStart
    (ProcessToStartKey processToStartKey)
      throws AppException, InformationalException;

  public void readByProcessToStart
    (ProcessToStartKey processToStartKey,
     ReadmultiOperation<ProcEnactmentEvtDtls> operation)
        throws AppException, InformationalException;

  // Returns a bare long, not a ProcEnactmentEvtKey, so a caller that needs the key struct has to
  // build one from the value.
  public long getNewPrimaryKey() throws AppException, InformationalException;

  public ProcEnactmentEvtDtlsList readByEventAndEnabled
    (ProcessEnactmentEventAndEnabledKey
      processEnactmentEventAndEnabledKey)
        throws AppException, InformationalException;

  public void readByEventAndEnabled
    (ProcessEnactmentEventAndEnabledKey
      processEnactmentEventAndEnabledKey,
       ReadmultiOperation<ProcEnactmentEvtDtls> operation)
        throws AppException, InformationalException;

}
