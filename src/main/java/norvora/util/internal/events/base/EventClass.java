/*
 * Stores and lists event classes through two DataAccess objects that are built once when the class
 * loads and shared by every instance, with EventClassFactory as the concrete subclass. insert
 * hands the caller's struct straight through, and readAllEventClasses gathers every row into a
 * fresh list.
 */
package norvora.util.internal.events.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.events.struct.EventClassDtls;
import norvora.util.internal.events.struct.EventClassDtlsList;

/**
 * Base data-access layer for EventClass records.
 */
public abstract class EventClass implements norvora.util.internal.events.intf.EventClass {

  /**
   * It is described only by its metadata: it takes an EventClassDtls as its one argument and
   * returns no result.
   */
  private static final DataAccess insertDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(DataAccess.kNoResultClass,
      EventClassDtls.class, DataAccess.kNoArg2Class, "insert", "EventClass", "insert",
      false, null, false, true));

  private static final DataAccess readAllEventClassesDataAccess =
    DataAccessFactory.newInstance(new DatabaseMetaData(EventClassDtls.class,
      DataAccess.kNoArg1Class, DataAccess.kNoArg2Class, "nkreadmulti", "EventClass",
      "readAllEventClasses", false, "eventClass", DataAccess.kNoWhereClause));

  @Override
  public void insert(final EventClassDtls details)
    throws AppException, InformationalException {
    insertDataAccess.execute(null, details);
  }

  @Override
  public EventClassDtlsList readAllEventClasses()
    throws AppException, InformationalException {

    final EventClassDtlsList result = new EventClassDtlsList();

    // No key is passed. The read-multi operation is handed result.dtls, so the rows found end up
    // in the returned list, which stays empty when there are none.
    readAllEventClassesDataAccess.execute(null, null,
      new StandardReadmultiOperation<EventClassDtls>(0, result.dtls, false), false);
    return result;
  }
}
