/*
 * Adds, reads and searches event types through three DataAccess objects that are created once at
 * class load and shared by every instance, with EventTypeFactory as the concrete subclass. Each
 * method only hands its argument to the matching object. insert takes the full struct, read looks
 * up one type by its class and type key, and searchByEventClass collects the types of one class
 * into a new list.
 */
package norvora.util.internal.events.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.events.struct.EventClassKey;
import norvora.util.internal.events.struct.EventTypeDtls;
import norvora.util.internal.events.struct.EventTypeKey;
import norvora.util.internal.events.struct.EventTypeSearchDetails;
import norvora.util.internal.events.struct.EventTypeSearchDetailsList;
import norvora.util.type.NotFoundIndicator;

/**
 * Base data-access layer for EventType records.
 */
public abstract class EventType implements norvora.util.internal.events.intf.EventType {

  private static final DataAccess insertDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      EventTypeDtls.class, DataAccess.kNoArg2Class, "insert", "EventType", "insert",
      false, null, false, true));

  private static final DataAccess readDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(EventTypeDtls.class,
      EventTypeKey.class, DataAccess.kNoArg2Class, "read", "EventType", "read", false,
      null, false));

  private static final DataAccess searchByEventClassDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(EventTypeSearchDetails.class,
      EventClassKey.class, DataAccess.kNoArg2Class, "nsreadmulti", "EventType",
      "searchByEventClass", false, "eventType", DataAccess.kNoWhereClause));

  @Override
  public void insert(final EventTypeDtls details)
    throws AppException, InformationalException {
    insertDataAccess.execute(null, details);
  }

  @Override
  public EventTypeDtls read(final NotFoundIndicator nfIndicator, final EventTypeKey key)
    throws AppException, InformationalException {
    // The caller's NotFoundIndicator is passed through, so a missing row can be marked on it
    // rather than failing. The interface documents a null result in that case.
    return (EventTypeDtls) readDataAccess.execute(nfIndicator, key, false);
  }

  @Override
  public EventTypeSearchDetailsList searchByEventClass(final EventClassKey key)
    throws AppException, InformationalException {

    final EventTypeSearchDetailsList result = new EventTypeSearchDetailsList();

    // The event class key is the only argument. The read-multi operation gathers rows into
    // result.dtls, and that filled list is what the method returns.
    searchByEventClassDataAccess.execute(null, key,
      new StandardReadmultiOperation<EventTypeSearchDetails>(0, result.dtls, false), false);
    return result;
  }
}
