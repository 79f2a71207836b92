/*
 * Provides the transition-instance record's persistence operations: insert, keyed read, modify,
 * remove, a search by process instance and a remove by transition ID. Every operation is a static
 * DataAccess, built once during class initialization from DatabaseMetaData that names the result
 * class, argument classes, operation kind, entity "TransitionInstance" and operation name. Each
 * public method forwards its arguments to one of these fields. The list-returning search wraps a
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
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.TransitionIDKey;
import norvora.util.internal.workflow.struct.TransitionInstanceDtls;
import norvora.util.internal.workflow.struct.TransitionInstanceDtlsList;
import norvora.util.internal.workflow.struct.TransitionInstanceKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * RESTRICTED access level; the interface is fully qualified because it shares this class's simple
 * name.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class TransitionInstance implements
  norvora.util.internal.workflow.intf.TransitionInstance {

  /**
   * Evaluated once at class initialization, so the audit-trail property is read only then, with
   * false passed as its fallback.
   */
  private static final DataAccess
    insert$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   TransitionInstanceDtls.class,
                   DataAccess.kNoArg2Class,
                   "insert",
                   "TransitionInstance",
                   "insert",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.TransitionInstance.insert", false),
                   null, false, true));
  /**
   * Sends null as the not-found indicator and the details as the single argument.
   */
  @Override
  public void insert(TransitionInstanceDtls details) throws AppException,
  InformationalException {

    insert$da.execute(null, details);

  }


  /**
   * Single field behind all four read overloads, returning TransitionInstanceDtls for a
   * TransitionInstanceKey.
   */
  private static final DataAccess
    read$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   TransitionInstanceDtls.class,
                   TransitionInstanceKey.class,
                   DataAccess.kNoArg2Class,
                   "read",
                   "TransitionInstance",
                   "read",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.TransitionInstance.read", false),
                   null, false));
  /**
   * Overloads without nfIndicator pass null, and those without forUpdate pass false. For example,
   * read(key) reaches execute as (null, key, false).
   */
  @Override
  public TransitionInstanceDtls read(
    TransitionInstanceKey key,
    boolean forUpdate) throws AppException,
  InformationalException {

    // The cast matches the result class declared in read$da's metadata.
    return (TransitionInstanceDtls)read$da.execute(null, key, forUpdate);
  }


  /**
   * Forwards the caller's indicator and lock flag unchanged.
   */
  @Override
  public TransitionInstanceDtls read(
    NotFoundIndicator nfIndicator,
    TransitionInstanceKey key,
    boolean forUpdate) throws AppException,
  InformationalException {

    return (TransitionInstanceDtls)read$da.execute(nfIndicator, key, forUpdate);
  }


  @Override
  public TransitionInstanceDtls read(TransitionInstanceKey key)
    throws AppException,
  InformationalException {

    return (TransitionInstanceDtls)read$da.execute(null, key, false);
  }


  @Override
  public TransitionInstanceDtls read(
    NotFoundIndicator nfIndicator,
    TransitionInstanceKey key) throws AppException,
  InformationalException {

    return (TransitionInstanceDtls)read$da.execute(nfIndicator, key, false);
  }


  /**
   * Takes two arguments, the key selecting the row and the replacement details. There is no result
   * class, so modify yields nothing.
   */
  private static final DataAccess
    modify$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   TransitionInstanceKey.class,
                   TransitionInstanceDtls.class,
                   "modify",
                   "TransitionInstance",
                   "modify",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.TransitionInstance.modify", false),
                   null, false, true));
  @Override
  public void modify(
    TransitionInstanceKey key,
    TransitionInstanceDtls details) throws AppException,
  InformationalException {

    // Key precedes details, matching the argument order in modify$da's metadata
    // (TransitionInstanceKey, then TransitionInstanceDtls).
    modify$da.execute(null, key, details);

  }


  /**
   * Keyed remove with no result class.
   */
  private static final DataAccess
    remove$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   TransitionInstanceKey.class,
                   DataAccess.kNoArg2Class,
                   "remove",
                   "TransitionInstance",
                   "remove",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.TransitionInstance.remove", false),
                   null, false));
  @Override
  public void remove(TransitionInstanceKey key) throws AppException,
  InformationalException {

    remove$da.execute(null, key);

  }


  /**
   * A readmulti-kind operation registered as searchByProcessInstanceID. Its argument is
   * ProcessInstanceKey, and no order or where clause is supplied.
   */
  private static final DataAccess
    searchByProcessInstanceID$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   TransitionInstanceDtls.class,
                   ProcessInstanceKey.class,
                   DataAccess.kNoArg2Class,
                   "readmulti",
                   "TransitionInstance",
                   "searchByProcessInstanceID",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.TransitionInstance.searchByProcessInstanceID", false),
                   DataAccess.kNoOrderClause,
                   DataAccess.kNoWhereClause));
  /**
   * Passes the caller's operation to execute, with false as the last argument, as in the list
   * variant below.
   */
  @Override
  public void searchByProcessInstanceID(
    ProcessInstanceKey processInstanceKey,
    ReadmultiOperation<TransitionInstanceDtls> rmop) throws AppException,
  InformationalException {

    searchByProcessInstanceID$da.execute(null, processInstanceKey, rmop, false);

  }


  @Override
  public TransitionInstanceDtlsList searchByProcessInstanceID(
    ProcessInstanceKey processInstanceKey) throws AppException,
  InformationalException {

    // The list's dtls collection backs a new StandardReadmultiOperation. The list is returned
    // whether or not any rows were gathered, so the result is never null.
    TransitionInstanceDtlsList result = new TransitionInstanceDtlsList();
    searchByProcessInstanceID$da.execute(null, processInstanceKey, new StandardReadmultiOperation(
                                           0,
                                           result.dtls, false), false);

    return result; 
  }


  /**
   * Operation kind "nsremove" keyed by TransitionIDKey, so a single call removes by transition ID
   * rather than by one TransitionInstanceKey.
   */
  private static final DataAccess
    removeByTransitionID$da = DataAccessFactory.
      newInstance(new DatabaseMetaData(
                   DataAccess.kNoResultClass,
                   TransitionIDKey.class,
                   DataAccess.kNoArg2Class,
                   "nsremove",
                   "TransitionInstance",
                   "removeByTransitionID",
                   Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.TransitionInstance.removeByTransitionID", false),
                   null, false));
  @Override
  public void removeByTransitionID(TransitionIDKey transitionIDKey)
    throws AppException, InformationalException {

    removeByTransitionID$da.execute(null, transitionIDKey);

  }

}
