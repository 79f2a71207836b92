/*
 * Provides persistence operations for the workflow data object template library. These cover
 * insert, keyed read, modify, remove, search by category, a count of templates with a given name,
 * a read of every row and a read by template name. Each operation is a static DataAccess built
 * once during class initialization from DatabaseMetaData, and each public method forwards to one
 * of them. countTemplatesByName differs from the rest: its metadata carries an explicit SQL
 * statement, and its audit flag is fixed rather than configured. List-returning variants wrap a
 * fresh list in a StandardReadmultiOperation. The class is abstract and is used through a
 * subclass.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryDtls;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryDtlsList;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryKey;
import norvora.util.internal.workflow.struct.WDOTemplateLibraryReadmultiKey;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateCount;
import norvora.util.internal.workflow.struct.WorkflowDataObjectTemplateNameKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * RESTRICTED access level; the interface is fully qualified because it shares this class's simple
 * name.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class WDOTemplateLibrary implements
  norvora.util.internal.workflow.intf.WDOTemplateLibrary {

  /**
   * Evaluated once at class initialization. Its two trailing flags are both true, while the insert
   * fields of the sibling classes pass false then true.
   */
  private static final DataAccess
    insert$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   WDOTemplateLibraryDtls.class,
                   DataAccess.kNoArg2Class,
                   "insert",
                   "WDOTemplateLibrary",
                   "insert",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.WDOTemplateLibrary.insert", false),
                   null, true, true));
  /**
   * Sends null as the not-found indicator and the details as the sole argument.
   */
  @Override
  public void insert(WDOTemplateLibraryDtls details) throws AppException,
  InformationalException {

    insert$da.execute(null, details);

  }


  /**
   * Backs all four keyed read overloads.
   */
  private static final DataAccess
    read$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   WDOTemplateLibraryDtls.class,
                   WDOTemplateLibraryKey.class,
                   DataAccess.kNoArg2Class,
                   "read",
                   "WDOTemplateLibrary",
                   "read",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.WDOTemplateLibrary.read", false),
                   null, false));
  /**
   * Overloads without nfIndicator pass null and those without forUpdate pass false, so read(key)
   * becomes execute(null, key, false).
   */
  @Override
  public WDOTemplateLibraryDtls read(
    WDOTemplateLibraryKey key,
    boolean forUpdate) throws AppException,
  InformationalException {

    return (WDOTemplateLibraryDtls)read$da.execute(null, key, forUpdate);
  }


  @Override
  public WDOTemplateLibraryDtls read(
    NotFoundIndicator nfIndicator,
    WDOTemplateLibraryKey key,
    boolean forUpdate) throws AppException,
  InformationalException {

    return (WDOTemplateLibraryDtls)read$da.execute(nfIndicator, key, forUpdate);
  }


  @Override
  public WDOTemplateLibraryDtls read(WDOTemplateLibraryKey key)
    throws AppException,
  InformationalException {

    return (WDOTemplateLibraryDtls)read$da.execute(null, key, false);
  }


  @Override
  public WDOTemplateLibraryDtls read(
    NotFoundIndicator nfIndicator,
    WDOTemplateLibraryKey key) throws AppException,
  InformationalException {

    return (WDOTemplateLibraryDtls)read$da.execute(nfIndicator, key, false);
  }


  /**
   * Declares WDOTemplateLibraryDtls as its result class. modify below is void, so any value
   * execute yields is not passed on to callers.
   */
  private static final DataAccess
    modify$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   WDOTemplateLibraryDtls.class,
                   WDOTemplateLibraryKey.class,
                   WDOTemplateLibraryDtls.class,
                   "modify",
                   "WDOTemplateLibrary",
                   "modify",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.WDOTemplateLibrary.modify", false),
                   null, true, true));
  @Override
  public void modify(
    WDOTemplateLibraryKey key,
    WDOTemplateLibraryDtls details) throws AppException,
  InformationalException {

    // Key first, then the replacement details, matching the argument classes in modify$da's
    // metadata.
    modify$da.execute(null, key, details);

  }


  private static final DataAccess
    remove$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   WDOTemplateLibraryKey.class,
                   DataAccess.kNoArg2Class,
                   "remove",
                   "WDOTemplateLibrary",
                   "remove",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.WDOTemplateLibrary.remove", false),
                   null, false));
  /**
   * Keyed remove with no result class.
   */
  @Override
  public void remove(WDOTemplateLibraryKey key) throws AppException,
  InformationalException {

    remove$da.execute(null, key);

  }


  /**
   * A readmulti-kind operation registered as searchByCategory and matched by
   * WDOTemplateLibraryReadmultiKey.
   */
  private static final DataAccess
    searchByCategory$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   WDOTemplateLibraryDtls.class,
                   WDOTemplateLibraryReadmultiKey.class,
                   DataAccess.kNoArg2Class,
                   "readmulti",
                   "WDOTemplateLibrary",
                   "searchByCategory",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.WDOTemplateLibrary.searchByCategory", false),
                   DataAccess.kNoOrderClause,
                   DataAccess.kNoWhereClause));
  @Override
  public void searchByCategory(
    WDOTemplateLibraryReadmultiKey rmkey,
    ReadmultiOperation<WDOTemplateLibraryDtls> rmop) throws AppException,
  InformationalException {

    searchByCategory$da.execute(null, rmkey, rmop, false);

  }


  /**
   * The new list's dtls collection backs the operation, and the list is returned even when empty.
   */
  @Override
  public WDOTemplateLibraryDtlsList searchByCategory(
    WDOTemplateLibraryReadmultiKey rmkey) throws AppException,
  InformationalException {

    WDOTemplateLibraryDtlsList result = new WDOTemplateLibraryDtlsList();
    searchByCategory$da.execute(null, rmkey, new StandardReadmultiOperation(
                                  0, result.dtls,
                                  false), false);

    return result; 
  }


  /**
   * Host variables :name and :numberOfRecords tie the statement to fields of the argument and
   * result structs. count(*) yields a number even when nothing matches: a name held by three rows
   * gives 3, and an unused name gives 0.
   */
  private static final String countTemplatesByName$SQLString = 
    "SELECT count(*) INTO :numberOfRecords FROM WDOTemplateLibrary WHERE name = :name;";
  /**
   * This is the only metadata in the file with an SQL string, and its audit flag is the literal
   * false rather than a configuration property. No audit setting can switch auditing on for this
   * operation.
   */
  private static final DataAccess
    countTemplatesByName$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   WorkflowDataObjectTemplateCount.class,
                   WorkflowDataObjectTemplateNameKey.class,
                   DataAccess.kNoArg2Class,
                   "ns",
                   "WDOTemplateLibrary",
                   "countTemplatesByName",
                   false,
                   countTemplatesByName$SQLString));
  /**
   * Sends null as the indicator and returns the count struct filled by the statement above.
   */
  @Override
  public WorkflowDataObjectTemplateCount countTemplatesByName(
    WorkflowDataObjectTemplateNameKey templateNameKey) throws AppException,
  InformationalException {

    return (WorkflowDataObjectTemplateCount)countTemplatesByName$da.execute(null,
        templateNameKey);
  }


  /**
   * kNoArg1Class marks that there is no key argument. Both readAll methods therefore pass null in
   * execute's key position, and the operation kind is "nkreadmulti".
   */
  private static final DataAccess
    readAll$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   WDOTemplateLibraryDtls.class,
                   DataAccess.kNoArg1Class,
                   DataAccess.kNoArg2Class,
                   "nkreadmulti",
                   "WDOTemplateLibrary",
                   "readAll",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.WDOTemplateLibrary.readAll", false),
                   DataAccess.kNoOrderClause,
                   DataAccess.kNoWhereClause));
  @Override
  public void readAll(ReadmultiOperation<WDOTemplateLibraryDtls> rmop)
    throws AppException, InformationalException {

    // First null is the not-found indicator, second null fills the absent key argument.
    readAll$da.execute(null, null, rmop, false);

  }


  @Override
  public WDOTemplateLibraryDtlsList readAll() throws AppException,
  InformationalException {

    // A fresh list per call, returned even if no rows are gathered.
    WDOTemplateLibraryDtlsList result = new WDOTemplateLibraryDtlsList();
    readAll$da.execute(null, null, new StandardReadmultiOperation(
                         0, result.dtls, false),
                       false);

    return result; 
  }


  /**
   * Operation kind "nsread" keyed by WorkflowDataObjectTemplateNameKey rather than
   * WDOTemplateLibraryKey, returning WDOTemplateLibraryDtls.
   */
  private static final DataAccess
    readTemplateByName$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   WDOTemplateLibraryDtls.class,
                   WorkflowDataObjectTemplateNameKey.class,
                   DataAccess.kNoArg2Class,
                   "nsread",
                   "WDOTemplateLibrary",
                   "readTemplateByName",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.WDOTemplateLibrary.readTemplateByName", false),
                   null, false));
  /**
   * The four readTemplateByName overloads follow the keyed reads: a missing nfIndicator becomes
   * null and a missing forUpdate becomes false.
   */
  @Override
  public WDOTemplateLibraryDtls readTemplateByName(
    WorkflowDataObjectTemplateNameKey workflowDataObjectTemplateNameKey,
    boolean forUpdate) throws AppException,
  InformationalException {

    return (WDOTemplateLibraryDtls)readTemplateByName$da.execute(null,
        workflowDataObjectTemplateNameKey, forUpdate);
  }


  @Override
  public WDOTemplateLibraryDtls readTemplateByName(
    NotFoundIndicator nfIndicator,
    WorkflowDataObjectTemplateNameKey workflowDataObjectTemplateNameKey,
    boolean forUpdate) throws AppException,
  InformationalException {

    // Passes the caller's indicator and lock flag through unchanged.
    return (WDOTemplateLibraryDtls)readTemplateByName$da.execute(nfIndicator,
        workflowDataObjectTemplateNameKey, forUpdate);
  }


  @Override
  public WDOTemplateLibraryDtls readTemplateByName(
    WorkflowDataObjectTemplateNameKey workflowDataObjectTemplateNameKey)
    throws AppException, InformationalException {

    return (WDOTemplateLibraryDtls)readTemplateByName$da.execute(null,
        workflowDataObjectTemplateNameKey, false);
  }


  @Override
  public WDOTemplateLibraryDtls readTemplateByName(
    NotFoundIndicator nfIndicator,
    WorkflowDataObjectTemplateNameKey workflowDataObjectTemplateNameKey)
    throws AppException, InformationalException {

    return (WDOTemplateLibraryDtls)readTemplateByName$da.execute(nfIndicator,
        workflowDataObjectTemplateNameKey, false);
  }

}
