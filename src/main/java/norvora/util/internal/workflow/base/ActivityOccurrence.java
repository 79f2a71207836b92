/*
 * Inserts, reads and deletes activity-occurrence rows through three static DataAccess descriptors
 * (insert, read and remove), each built once when the class loads; there is no update or search
 * here. Read lookups default the not-found indicator to null and forUpdate to false. Each
 * descriptor takes its audit flag from a Configuration boolean named after the operation, off by
 * default.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ActivityOccurrenceDtls;
import norvora.util.internal.workflow.struct.ActivityOccurrenceKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ActivityOccurrence
  implements
    norvora.util.internal.workflow.intf.ActivityOccurrence {

  /**
   * @see norvora.util.internal.workflow.intf.ActivityOccurrence#insert(ActivityOccurrenceDtls)
   */
  private static final DataAccess insertDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        DataAccess.kNoResultClass,
        ActivityOccurrenceDtls.class,
        DataAccess.kNoArg2Class, "insert", "ActivityOccurrence", "insert",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityOccurrence.insert",
            false), null, false, true));

  /**
   * The insert descriptor passes the trailing true argument, which the read and remove descriptors
   * here omit.
   */
  @Override
  public void insert(ActivityOccurrenceDtls details)
    throws AppException, InformationalException {
    insertDataAccess.execute(null, details);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityOccurrence#read(ActivityOccurrenceKey, boolean)
   */
  private static final DataAccess readDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        ActivityOccurrenceDtls.class,
        ActivityOccurrenceKey.class,
        DataAccess.kNoArg2Class, "read", "ActivityOccurrence", "read",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityOccurrence.read",
            false), null, false));

  /**
   * Passes forUpdate through with a null indicator; the cast relies on the ActivityOccurrenceDtls
   * result class set on the read descriptor.
   */
  @Override
  public ActivityOccurrenceDtls read(ActivityOccurrenceKey key, boolean forUpdate)
    throws AppException, InformationalException {

    return (ActivityOccurrenceDtls) readDataAccess.execute(null, key, forUpdate);
  }

  /**
   * Same lookup with the caller's NotFoundIndicator in place of null.
   */
  @Override
  public ActivityOccurrenceDtls read(NotFoundIndicator nfIndicator,
    ActivityOccurrenceKey key, boolean forUpdate) throws AppException,
      InformationalException {

    return (ActivityOccurrenceDtls) readDataAccess.execute(nfIndicator, key, forUpdate);
  }

  /**
   * forUpdate fixed to false, indicator null.
   */
  @Override
  public ActivityOccurrenceDtls read(ActivityOccurrenceKey key)
    throws AppException, InformationalException {

    return (ActivityOccurrenceDtls) readDataAccess.execute(null, key, false);
  }

  /**
   * Caller's indicator, forUpdate false.
   */
  @Override
  public ActivityOccurrenceDtls read(NotFoundIndicator nfIndicator,
    ActivityOccurrenceKey key) throws AppException, InformationalException {

    return (ActivityOccurrenceDtls) readDataAccess.execute(nfIndicator, key, false);
  }

  /**
   * @see norvora.util.internal.workflow.intf.ActivityOccurrence#remove(ActivityOccurrenceKey)
   */
  private static final DataAccess removeDataAccess =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        DataAccess.kNoResultClass,
        ActivityOccurrenceKey.class,
        DataAccess.kNoArg2Class, "remove", "ActivityOccurrence", "remove",
        Configuration
          .getBooleanProperty(
            "norvora.audit.audittrail.norvora.util.internal.workflow.ActivityOccurrence.remove",
            false), null, false));

  /**
   * Deletes by ActivityOccurrenceKey alone, with no indicator, as with every write here.
   */
  @Override
  public void remove(ActivityOccurrenceKey key)
    throws AppException, InformationalException {
    removeDataAccess.execute(null, key);
  }
}
