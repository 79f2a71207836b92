/*
 * Provides the suspended-activity record's persistence operations: insert, keyed read, keyed
 * remove, a multi-row read and a bulk remove by process instance. Each operation is a static
 * DataAccess built once during class initialization from DatabaseMetaData. That metadata names the
 * result class, the argument classes, the operation kind, the entity "SuspendedActivity" and the
 * operation name. Each public method forwards its arguments to the matching field's execute and
 * does nothing else. The class is abstract, so it is only used through a subclass.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.SuspendedActivityDtls;
import norvora.util.internal.workflow.struct.SuspendedActivityDtlsList;
import norvora.util.internal.workflow.struct.SuspendedActivityKey;
import norvora.util.internal.workflow.struct.SuspendedActivityReadmultiKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * Carries the RESTRICTED access level. The implemented interface is written fully qualified
 * because this class has the same simple name.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class SuspendedActivity implements
  norvora.util.internal.workflow.intf.SuspendedActivity {

  /**
   * As a static final field, this is evaluated once when the class initializes, so its audit-trail
   * property is read only then. Changing the property afterwards does not affect this field until
   * the class is loaded again. false is passed alongside the property name as its fallback.
   */
  private static final DataAccess
    insert$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   SuspendedActivityDtls.class,
                   DataAccess.kNoArg2Class,
                   "insert",
                   "SuspendedActivity",
                   "insert",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.SuspendedActivity.insert", false),
                   null, false, true));
  /**
   * execute's first argument is the not-found indicator, which is null here. The details record is
   * the only other argument.
   */
  @Override
  public void insert(SuspendedActivityDtls details) throws AppException,
  InformationalException {

    insert$da.execute(null, details);

  }


  /**
   * The four read overloads below share this one field, which has result class
   * SuspendedActivityDtls and key class SuspendedActivityKey.
   */
  private static final DataAccess
    read$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   SuspendedActivityDtls.class,
                   SuspendedActivityKey.class,
                   DataAccess.kNoArg2Class,
                   "read",
                   "SuspendedActivity",
                   "read",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.SuspendedActivity.read", false),
                   null, false));
  /**
   * The overloads differ only in what reaches execute. A missing nfIndicator becomes null and a
   * missing forUpdate becomes false, so read(key) ends up as execute(null, key, false).
   */
  @Override
  public SuspendedActivityDtls read(
    SuspendedActivityKey key,
    boolean forUpdate) throws AppException,
  InformationalException {

    // execute's result is cast to SuspendedActivityDtls, the result class named in read$da's
    // metadata.
    return (SuspendedActivityDtls)read$da.execute(null, key, forUpdate);
  }


  /**
   * Passes the caller's indicator to execute in place of null.
   */
  @Override
  public SuspendedActivityDtls read(
    NotFoundIndicator nfIndicator,
    SuspendedActivityKey key,
    boolean forUpdate) throws AppException,
  InformationalException {

    return (SuspendedActivityDtls)read$da.execute(nfIndicator, key, forUpdate);
  }


  @Override
  public SuspendedActivityDtls read(SuspendedActivityKey key)
    throws AppException,
  InformationalException {

    return (SuspendedActivityDtls)read$da.execute(null, key, false);
  }


  @Override
  public SuspendedActivityDtls read(
    NotFoundIndicator nfIndicator,
    SuspendedActivityKey key) throws AppException,
  InformationalException {

    return (SuspendedActivityDtls)read$da.execute(nfIndicator, key, false);
  }


  /**
   * Metadata has no result class, so remove returns nothing; the record key is the only argument.
   */
  private static final DataAccess
    remove$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   SuspendedActivityKey.class,
                   DataAccess.kNoArg2Class,
                   "remove",
                   "SuspendedActivity",
                   "remove",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.SuspendedActivity.remove", false),
                   null, false));
  @Override
  public void remove(SuspendedActivityKey key) throws AppException,
  InformationalException {

    remove$da.execute(null, key);

  }


  /**
   * Multi-row read matched by SuspendedActivityReadmultiKey, with kNoOrderClause and
   * kNoWhereClause given in its metadata.
   */
  private static final DataAccess
    readmulti$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   SuspendedActivityDtls.class,
                   SuspendedActivityReadmultiKey.class,
                   DataAccess.kNoArg2Class,
                   "readmulti",
                   "SuspendedActivity",
                   "readmulti",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.SuspendedActivity.readmulti", false),
                   DataAccess.kNoOrderClause,
                   DataAccess.kNoWhereClause));
  /**
   * Hands the caller's operation straight to execute, so rows go wherever that operation puts
   * them.
   */
  @Override
  public void readmulti(
    SuspendedActivityReadmultiKey rmkey,
    ReadmultiOperation<SuspendedActivityDtls> rmop) throws AppException,
  InformationalException {

    readmulti$da.execute(null, rmkey, rmop, false);

  }


  @Override
  public SuspendedActivityDtlsList readmulti(
    SuspendedActivityReadmultiKey rmkey) throws AppException,
  InformationalException {

    // A new list is created on each call and its dtls collection is given to the
    // StandardReadmultiOperation. The same list is returned even when no rows are gathered, so
    // callers get a list rather than null.
    SuspendedActivityDtlsList result = new SuspendedActivityDtlsList();
    readmulti$da.execute(null, rmkey, new StandardReadmultiOperation(
                           0, result.dtls, false),
                         false);

    return result; 
  }


  /**
   * Operation kind "nsremove" registered as removeActivitiesForProcessInstance. It takes a
   * ProcessInstanceKey instead of SuspendedActivityKey, so one call removes by process instance
   * rather than by a single record key.
   */
  private static final DataAccess
    removeActivitiesForProcessInstance$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   ProcessInstanceKey.class,
                   DataAccess.kNoArg2Class,
                   "nsremove",
                   "SuspendedActivity",
                   "removeActivitiesForProcessInstance",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.SuspendedActivity.removeActivitiesForProcessInstance", false),
                   null, false));
  @Override
  public void removeActivitiesForProcessInstance(
    ProcessInstanceKey processInstanceKey) throws AppException,
  InformationalException {

    removeActivitiesForProcessInstance$da.execute(null, processInstanceKey);

  }

}
