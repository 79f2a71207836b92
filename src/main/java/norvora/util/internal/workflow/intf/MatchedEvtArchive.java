/*
 * Declares the operations on matched event archive records. It offers a single insert, lookups
 * that return one MatchedEvtArchiveDtls by MatchedEvtArchiveKey or by ActivityInstanceKey, and two
 * queries that return many rows for an activity instance. Each single-row lookup has four
 * overloads, which add an optional leading NotFoundIndicator and an optional trailing forUpdate
 * flag to the same key. Each multi-row query comes as a pair: one returns a
 * MatchedEvtArchiveDtlsList and one hands rows to a ReadmultiOperation. No modify or remove is
 * declared, so records written through insert can only be read back through this interface.
 */
package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityInstanceKey;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtls;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveDtlsList;
import norvora.util.internal.workflow.struct.MatchedEvtArchiveKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel ( AccessLevelType.RESTRICTED )
@BizInterface ( BizInterfaceType.ENTITY )
public interface MatchedEvtArchive {

  // Takes only the details struct and returns nothing, so this method does not hand any key or
  // identifier back to the caller.
  public void insert
    (MatchedEvtArchiveDtls matchedEvtArchiveDtls)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtls read
    (MatchedEvtArchiveKey key)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtls read
    (MatchedEvtArchiveKey key, boolean forUpdate)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtls read (NotFoundIndicator notFoundIndicator,
    MatchedEvtArchiveKey key)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtls read (NotFoundIndicator notFoundIndicator,
    MatchedEvtArchiveKey key, boolean forUpdate)
	  throws AppException, InformationalException;

  // Looks up by activity instance rather than by the archive's own key and returns one record.
  // getMatchedEventsForActivityInstance and searchByActivityInstanceID take the same
  // ActivityInstanceKey type but return lists.
  public MatchedEvtArchiveDtls readByActivityInstanceID
    (ActivityInstanceKey activityInstanceRef)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtls readByActivityInstanceID
    (ActivityInstanceKey activityInstanceRef, boolean forUpdate)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtls readByActivityInstanceID
    (NotFoundIndicator notFoundIndicator,
      ActivityInstanceKey activityInstanceRef)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtls readByActivityInstanceID
    (NotFoundIndicator notFoundIndicator,
      ActivityInstanceKey activityInstanceRef, boolean forUpdate)
	  throws AppException, InformationalException;

  // Yields MatchedEvtArchiveDtls rows for an ActivityInstanceKey, as searchByActivityInstanceID
  // does. The void overload below delivers rows through the caller's ReadmultiOperation instead of
  // building a list.
  public MatchedEvtArchiveDtlsList getMatchedEventsForActivityInstance
    (ActivityInstanceKey activityInstanceKey)
	  throws AppException, InformationalException;

  public void getMatchedEventsForActivityInstance
    (ActivityInstanceKey activityInstanceKey,
      ReadmultiOperation<MatchedEvtArchiveDtls>operation)
	  throws AppException, InformationalException;

  public MatchedEvtArchiveDtlsList searchByActivityInstanceID
    (ActivityInstanceKey activityInstanceKey)
	  throws AppException, InformationalException;

  public void searchByActivityInstanceID
    (ActivityInstanceKey activityInstanceKey,
      ReadmultiOperation<MatchedEvtArchiveDtls>operation)
	  throws AppException, InformationalException;


}
