/*
 * Reads and writes process-instance records through one static DataAccess per operation, each
 * built once at class load from a DatabaseMetaData that names the result class, up to two input
 * classes, an operation-kind string, the method name, an audit flag and, for custom queries, the
 * SQL text. Public methods only pick an error handler and a forUpdate flag and call execute.
 * Multi-row searches come in pairs: one streams rows into a caller's ReadmultiOperation, the other
 * builds and returns a list. Four of the searches call a subclass hook before the query and
 * another after it with the rows found. Some SQL exists in several variants chosen by index at
 * class load.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessDefinitionKey;
import norvora.util.internal.workflow.struct.ProcessInstanceCount;
import norvora.util.internal.workflow.struct.ProcessInstanceDtls;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndTypeDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceIDAndTypeDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceIDDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceIDDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchDetails;
import norvora.util.internal.workflow.struct.ProcessInstanceSearchDetailsList;
import norvora.util.internal.workflow.struct.ProcessInstanceStatus;
import norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey;
import norvora.util.internal.workflow.struct.TaskUsernameKey;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.ValueList;
import norvora.util.workflow.struct.ProcessInstanceSearchByProcessDetailsKey;

/**
 * Left abstract for the eight pre/post search hooks, which a subclass must supply. All DataAccess
 * fields are static, so every subclass instance shares the same prepared operations, and the audit
 * flags read from Configuration are fixed once the class has loaded.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcessInstance
  implements
    norvora.util.internal.workflow.intf.ProcessInstance
  {
  
  /**
   * Insert operation with no result and the full ProcessInstanceDtls as its only input. The audit
   * flag is read from Configuration once, when the class initialises, and defaults to false, so
   * changing the property later has no effect until reload. rowAffectedCountEvent is true here, as
   * for modify and modifyStatus.
   */
  private static final DataAccess
  insert$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass /*outputClass*/,
          ProcessInstanceDtls.class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "insert",
          "ProcessInstance",
          "insert",
          Configuration.getBooleanProperty(
         "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessInstance.insert", false)
           /*auditTrail*/,
          null,
          false /*readUnmapped*/,
          true /*rowAffectedCountEvent*/)
          );
  
  /**
   * Passes the whole record to execute with no NotFoundIndicator, so the caller gets no per-call
   * control over error handling.
   */
  public void insert (ProcessInstanceDtls that)
    throws AppException, InformationalException
  { 
    insert$da.execute(null /*errorHandler*/, that);
  }
  /**
   * Single-row keyed read that returns ProcessInstanceDtls. Unlike insert and modify it passes no
   * rowAffectedCountEvent argument. All four read overloads below share this one operation.
   */
  private static final DataAccess
  read$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          ProcessInstanceDtls.class /*outputClass*/,
          ProcessInstanceKey.class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "read",
          "ProcessInstance",
          "read",
          Configuration.getBooleanProperty(
         "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessInstance.read", false)
           /*auditTrail*/,
          null,
          false /*readUnmapped*/)
          );
  
  /**
   * Passes forUpdate straight to execute. The result is cast to ProcessInstanceDtls, matching the
   * outputClass declared in read$da.
   */
  public ProcessInstanceDtls read (ProcessInstanceKey key,
  final boolean forUpdate) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.read$da.execute(
        null /*errorHandler*/, key,forUpdate);
  }

  /**
   * The same read, but with the caller's NotFoundIndicator in place of null, so a missing key is
   * reported through that handler.
   */
  public ProcessInstanceDtls read (NotFoundIndicator errorHandler, 
  ProcessInstanceKey key,
  final boolean forUpdate) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.read$da.execute(
          errorHandler, key,forUpdate);
  }

  /**
   * Convenience form that always reads with forUpdate false and no error handler.
   */
  public ProcessInstanceDtls read (
      ProcessInstanceKey key) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.read$da.execute(
        null /*errorHandler*/, key,false);
  }

  /**
   * Caller-supplied handler, with forUpdate fixed at false.
   */
  public ProcessInstanceDtls read (NotFoundIndicator errorHandler, 
  ProcessInstanceKey key) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.read$da.execute(
          errorHandler, key,false);
  }
  /**
   * Update operation keyed by ProcessInstanceKey (first input), with the new values taken from
   * ProcessInstanceDtls (second input). Like insert, its audit flag comes from its own property,
   * read at class load.
   */
  private static final DataAccess
  modify$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass /*outputClass*/,
          ProcessInstanceKey.class /*inputClass*/,
          ProcessInstanceDtls.class /*input2Class*/,
          "modify",
          "ProcessInstance",
          "modify",
          Configuration.getBooleanProperty(
         "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessInstance.modify", false)
           /*auditTrail*/,
          null,
          false /*readUnmapped*/,
          true /*rowAffectedCountEvent*/)
          );
  
  /**
   * The key selects the row and the record supplies the values. The argument order must match
   * inputClass then input2Class in modify$da.
   */
  public void modify (ProcessInstanceKey key,
  ProcessInstanceDtls that)
    throws AppException, InformationalException
  { 
    this.modify$da.execute(
        null /*errorHandler*/, key,that);
  }
  /**
   * Delete by key with no result. Its audit property is read at class load like the others, but no
   * rowAffectedCountEvent argument is passed.
   */
  private static final DataAccess
  remove$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass /*outputClass*/,
          ProcessInstanceKey.class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "remove",
          "ProcessInstance",
          "remove",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessInstance.remove", false)
           /*auditTrail*/,
          null,
          false /*readUnmapped*/)
          );
  
  /**
   * Uses a null error handler, so this method gives no way to supply a NotFoundIndicator.
   */
  public void remove (ProcessInstanceKey key) 
      throws AppException, InformationalException{ 
    this.remove$da.execute(null /*errorHandler*/, key);
  }

  /**
   * Counts instances of one process definition version. The host variable after INTO names the
   * output field of ProcessInstanceCount, and :processID and :processVersion are read from the
   * ProcessDefinitionKey. For example, three instances stored with the same processID and
   * processVersion 2 give numberOfRecords 3, and a definition with none gives 0 rather than no
   * row. Being a constant expression, this string does not depend on declaration order.
   */
  private static final String countProcessInstancesByProcessDefinitionDetails$SQLString =
      "SELECT count(*) INTO :numberOfRecords" +
      " FROM ProcessInstance" +
      " WHERE processID = :processID" +
      " AND processVersion = :processVersion;";
  /**
   * Custom-SQL count whose audit flag is the literal false, not a Configuration property, so
   * auditing cannot be switched on for it.
   */
  private static final DataAccess
  countProcessInstancesByProcessDefinitionDetails$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          ProcessInstanceCount.class /*outputClass*/,
          ProcessDefinitionKey.class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "ns",
          "ProcessInstance",
          "countProcessInstancesByProcessDefinitionDetails",
          false /*trailAudit*/,
          ProcessInstance.countProcessInstancesByProcessDefinitionDetails$SQLString)
          );
  
  /**
   * Returns the single counted row cast to ProcessInstanceCount, with no error handler.
   */
  public ProcessInstanceCount countProcessInstancesByProcessDefinitionDetails (
  ProcessDefinitionKey key) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceCount)this.countProcessInstancesByProcessDefinitionDetails$da.execute(
        null /*errorHandler*/, key);
  }

  /**
   * Subclass hook called after the business-object search. It receives the same key and the list
   * of rows found. In the list-returning overload this is the very list returned to the caller, so
   * changes made here reach it.
   */
  protected abstract void postsearchByBizObject(
        final norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey key,
        final ProcessInstanceSearchDetailsList searchList
      ) 
        throws AppException, InformationalException;

  /**
   * Subclass hook called before the business-object query runs, in both overloads.
   */
  protected abstract void presearchByBizObject(
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey key
    ) 
    throws AppException, InformationalException;


  // Variants of the statement; DataAccessFactory.getIndexOfSQLString() selects
  // the one for the database in use.
  private static final String [] searchByBizObject$SQLStringArray =
    {
        ""
        + "SELECT "
        + "   DISTINCT(p.processInstanceID), "
        + "   p.processID, "
        + "   pd.processName, "
        + "   p.processVersion, "
        + "   pdt.localeIdentifier, "
        + "   CASE "
        + "     WHEN pdt.localizedText IS NULL "
        + "      THEN pd.processName "
        + "      ELSE pdt.localizedText "
        + "    END AS processDisplayName, "
        + "   p.status, "
        + "   p.startDateTime "
        + " INTO "
        + "   :processInstanceID, "
        + "   :processID, "
        + "   :processName, "
        + "   :processVersion, "
        + "   :localeIdentifier, "
        + "   :processDisplayName, "
        + "   :status, "
        + "   :startDateTime "
        + " FROM "
        + "   ProcessInstance p, "
        + "    ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt "
        + "    ON pdt.processName = pd.processName "
        + "    AND pdt.processVersion = pd.processVersion "
        + "   AND pdt.type = :type "
        + " WHERE "
        + "      p.processID = pd.processID "
        + "  AND p.processVersion = pd.processVersion "
        + "  AND "
        + "   p.processInstanceID IN ("
        + "      SELECT "
        + "     processInstanceID FROM ActivityInstance a "
        + "   WHERE "
        + "     a.taskID IN ("
        + "      SELECT "
        + "       taskID FROM BizObjAssociation b "
        + "     WHERE "
        + "       b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID "
        + "     )"
        + "    ) "
        + " AND "
        + "   p.status IN ('INPROGRESS', 'SUSPENDED') "
        + " ORDER BY processDisplayName ASC",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.taskID IN ( SELECT taskID FROM BizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) ) AND p.status IN ('INPROGRESS', 'SUSPENDED') ORDER BY processDisplayName ASC ",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.taskID IN ( SELECT taskID FROM BizObjAssociation b WHERE b.bizObjectType = :bizObjectType AND b.bizObjectID = :bizObjectID ) ) AND p.status IN ('INPROGRESS', 'SUSPENDED') ORDER BY processDisplayName ASC "
    };
  
  /**
   * Chooses the SQL variant by the index from DataAccessFactory. The index must be 0, 1 or 2, or
   * class initialisation fails with an array index exception. The field must stay declared above
   * searchByBizObject$da, because static initialisers run in textual order and the DataAccess
   * would otherwise be built before the string is set.
   */
  private static final String  searchByBizObject$SQLString = searchByBizObject$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];
  /**
   * Multi-row query that maps each result row into a ProcessInstanceSearchDetails and reads its
   * parameters from ProcessInstanceSearchByBizObjectTypeKey. In the chosen SQL, instances are
   * reached through BizObjAssociation to task, task to ActivityInstance, and activity instance to
   * ProcessInstance; only INPROGRESS and SUSPENDED instances are kept, sorted by display name. The
   * LEFT OUTER JOIN with pdt.type inside its ON clause keeps definitions that lack a translation
   * of that type: processDisplayName then falls back to processName and localeIdentifier comes
   * back null. DISTINCT covers the whole selected row, so one instance yields one row for each
   * matching translation.
   */
  private static final DataAccess 
  searchByBizObject$da =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        ProcessInstanceSearchDetails.class, /*outputClass-multirecordset, single row as ResultSet*/
        ProcessInstanceSearchByBizObjectTypeKey.class, /*inputClass*/
        DataAccess.kNoArg2Class, /*input2Class*/
        "nsmulti", /* readmulti */
        "ProcessInstance", /*className*/
        "searchByBizObject", /*methodName*/
        false, /*auditTrail*/
        searchByBizObject$SQLString)
        );

  /**
   * Streaming overload, which calls presearch, runs the query into rmop, then copies the collected
   * rows into a fresh list for postsearch. It returns nothing, and that copy never reaches the
   * caller, who reads rows from rmop itself.
   */
  public void searchByBizObject (
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey key, 
    ReadmultiOperation<ProcessInstanceSearchDetails> rmop) 
    throws AppException, InformationalException  {

    // The hook runs before execute, so anything it does happens before any row is read.
    this.presearchByBizObject(key);
    // Hands the caller's rmop to the query, with false as the final argument as in every other
    // multi-row call here.
    this.searchByBizObject$da.execute(
      null /*errorHandler*/, 
      key,
      rmop, 
      false);
    // rmop is cast to StandardReadmultiOperation, so a caller passing any other ReadmultiOperation
    // implementation gets a ClassCastException after the query has already run.
    ValueList<ProcessInstanceSearchDetails> valueList =
        ((StandardReadmultiOperation)rmop).getResult();
  
    // A new list, separate from whatever rmop holds. The row objects are shared by reference, but
    // adding to or removing from this list does not change rmop's result.
    ProcessInstanceSearchDetailsList result =
      new ProcessInstanceSearchDetailsList();
    // A null result from getResult leaves the list empty, so postsearch still runs, with no rows.
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); ++i) {
        // Adds at index i while i counts up from 0, which appends the rows in query order and
        // keeps the ORDER BY. For example, three rows land at positions 0, 1 and 2.
        result.dtls.add(i, valueList.get(i));
      }
    }

    // Runs after the rows are gathered. Any changes it makes affect only this local list.
    this.postsearchByBizObject(key, result);
  }

  /**
   * List-returning overload: presearch, then query into result.dtls, then postsearch on the same
   * result that is returned.
   */
  public ProcessInstanceSearchDetailsList searchByBizObject (
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchByBizObjectTypeKey key) 
    throws AppException, InformationalException {

    // Called before the result list even exists, so the hook cannot see any rows.
    this.presearchByBizObject(key);

    final ProcessInstanceSearchDetailsList 
      result = new ProcessInstanceSearchDetailsList();

    // Search Query
    final StandardReadmultiOperation rmop = new StandardReadmultiOperation(
      /* initialCapacity */ 0,
      result.dtls,
      false);
    // rmop was built over result.dtls, and nothing else fills result, so the rows reach the caller
    // only by being collected into that list.
    this.searchByBizObject$da.execute(
      null /*errorHandler*/, 
      key,
      rmop,
      false);
    
    // The hook receives the exact object about to be returned, so any filtering or enrichment it
    // does is what the caller sees.
    this.postsearchByBizObject(key, result);
    
    // Returns an empty list, not null, when no row matches.
    return result;
  }

  /**
   * Post hook for the task search. It gets the TaskProcessInstanceSearchKey and the rows found,
   * and in the list overload that is the returned list.
   */
  protected abstract void postsearchByTaskID(
        final norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey key,
        final ProcessInstanceSearchDetailsList searchList
      ) 
        throws AppException, InformationalException;

  /**
   * Pre hook for the task search, called before the query in both overloads.
   */
  protected abstract void presearchByTaskID(
    final norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey key
    ) 
    throws AppException, InformationalException;


  /**
   * Finds instances that have an activity instance for one :taskID. :searchAllStatus switches the
   * status filter: with '0' only INPROGRESS and SUSPENDED instances pass, and any other value
   * makes the left side true so every status passes. For example, '1' also returns completed
   * instances. The translation join, display-name fallback and DISTINCT behave as in the
   * business-object search.
   */
  private static final String [] searchByTaskID$SQLStringArray =
    {
        ""
        + "SELECT "
        + "   DISTINCT(p.processInstanceID), "
        + "   p.processID, "
        + "   pd.processName, "
        + "   p.processVersion, "
        + "   pdt.localeIdentifier, "
        + "   CASE "
        + "     WHEN pdt.localizedText IS NULL "
        + "      THEN pd.processName "
        + "      ELSE pdt.localizedText "
        + "    END AS processDisplayName, "
        + "   p.status, "
        + "   p.startDateTime "
        + " INTO "
        + "   :processInstanceID, "
        + "   :processID, "
        + "   :processName, "
        + "   :processVersion, "
        + "   :localeIdentifier, "
        + "   :processDisplayName, "
        + "   :status, "
        + "   :startDateTime "
        + " FROM "
        + "   ProcessInstance p, "
        + "    ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt "
        + "    ON pdt.processName = pd.processName "
        + "    AND pdt.processVersion = pd.processVersion "
        + "   AND pdt.type = :type "
        + " WHERE p.processID = pd.processID "
        + " AND   p.processVersion = pd.processVersion "
        + " AND "
        + "   p.processInstanceID IN ("
        + "      SELECT "
        + "       processInstanceID FROM ActivityInstance a "
        + "     WHERE "
        + "       a.taskID = :taskID "
        + "   ) "
        + " AND "
        + "  (:searchAllStatus <> '0' OR p.status IN ('INPROGRESS', 'SUSPENDED')) "
        + " ORDER BY processDisplayName ASC",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.taskID = :taskID ) AND (:searchAllStatus <> '0' OR p.status IN ('INPROGRESS', 'SUSPENDED')) ORDER BY processDisplayName ASC ",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.taskID = :taskID ) AND (:searchAllStatus <> '0' OR p.status IN ('INPROGRESS', 'SUSPENDED')) ORDER BY processDisplayName ASC "
    };
  
  /**
   * Variant chosen by index at class load. It must precede searchByTaskID$da for the same
   * static-initialisation-order reason, and an index outside 0..2 fails class loading.
   */
  private static final String  searchByTaskID$SQLString = searchByTaskID$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];
  /**
   * Multi-row task search, one ProcessInstanceSearchDetails per row, with parameters taken from
   * TaskProcessInstanceSearchKey and no audit trail.
   */
  private static final DataAccess 
  searchByTaskID$da =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        ProcessInstanceSearchDetails.class, /*outputClass-multirecordset, single row as ResultSet*/
        TaskProcessInstanceSearchKey.class, /*inputClass*/
        DataAccess.kNoArg2Class, /*input2Class*/
        "nsmulti", /* readmulti */
        "ProcessInstance", /*className*/
        "searchByTaskID", /*methodName*/
        false, /*auditTrail*/
        searchByTaskID$SQLString)
        );

  /**
   * Streaming task search with the same pre, execute, copy and post steps as the business-object
   * streaming overload. The copied list goes only to the hook.
   */
  public void searchByTaskID (
    final norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey key, 
    ReadmultiOperation<ProcessInstanceSearchDetails> rmop) 
    throws AppException, InformationalException  {

    // Runs before the query reads any row.
    this.presearchByTaskID(key);
    // Rows flow into the caller's rmop, which is the only place the caller can read them.
    this.searchByTaskID$da.execute(
      null /*errorHandler*/, 
      key,
      rmop, 
      false);
    // The cast makes StandardReadmultiOperation a precondition for rmop.
    ValueList<ProcessInstanceSearchDetails> valueList =
        ((StandardReadmultiOperation)rmop).getResult();
  
    ProcessInstanceSearchDetailsList result =
      new ProcessInstanceSearchDetailsList();
    // With a null result the hook gets an empty list.
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); ++i) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    // Changes made by the hook stay in the local copy and are discarded when the method returns.
    this.postsearchByTaskID(key, result);
  }

  /**
   * List-returning task search: the rows are collected into result.dtls and the same result goes
   * through postsearch and back to the caller.
   */
  public ProcessInstanceSearchDetailsList searchByTaskID (
    final norvora.util.internal.workflow.struct.TaskProcessInstanceSearchKey key) 
    throws AppException, InformationalException {

    // Called before the list is created.
    this.presearchByTaskID(key);

    final ProcessInstanceSearchDetailsList 
      result = new ProcessInstanceSearchDetailsList();

    // Search Query
    final StandardReadmultiOperation rmop = new StandardReadmultiOperation(
      /* initialCapacity */ 0,
      result.dtls,
      false);
    // Fills result.dtls through rmop, since that list was handed to the
    // StandardReadmultiOperation.
    this.searchByTaskID$da.execute(
      null /*errorHandler*/, 
      key,
      rmop,
      false);
    
    // Whatever the hook leaves in result is what is returned.
    this.postsearchByTaskID(key, result);
    
    // Never null; an unmatched task ID gives an empty list.
    return result;
  }

  /**
   * Post hook for the search by reserving user, called with TaskUsernameKey and the gathered rows.
   */
  protected abstract void postsearchByTaskUser(
        final norvora.util.internal.workflow.struct.TaskUsernameKey key,
        final ProcessInstanceSearchDetailsList searchList
      ) 
        throws AppException, InformationalException;

  /**
   * Pre hook for the search by reserving user, called first in both overloads.
   */
  protected abstract void presearchByTaskUser(
    final norvora.util.internal.workflow.struct.TaskUsernameKey key
    ) 
    throws AppException, InformationalException;


  /**
   * Finds active instances holding at least one task reserved by :username, through Task to
   * ActivityInstance to ProcessInstance. Unlike the task search there is no status switch: only
   * INPROGRESS and SUSPENDED are ever returned. An instance with several tasks reserved by the
   * user still appears once per translation row, because of the DISTINCT and the subquery form.
   */
  private static final String [] searchByTaskUser$SQLStringArray =
    {
        ""
        + "SELECT "
        + "   DISTINCT(p.processInstanceID), "
        + "   p.processID, "
        + "   pd.processName, "
        + "   p.processVersion, "
        + "   pdt.localeIdentifier, "
        + "   CASE "
        + "     WHEN pdt.localizedText IS NULL "
        + "      THEN pd.processName "
        + "      ELSE pdt.localizedText "
        + "    END AS processDisplayName, "
        + "   p.status, "
        + "   p.startDateTime "
        + " INTO "
        + "   :processInstanceID, "
        + "   :processID, "
        + "   :processName, "
        + "   :processVersion, "
        + "   :localeIdentifier, "
        + "   :processDisplayName, "
        + "   :status, "
        + "   :startDateTime "
        + " FROM "
        + "   ProcessInstance p, "
        + "    ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt "
        + "    ON pdt.processName = pd.processName "
        + "    AND pdt.processVersion = pd.processVersion "
        + "   AND pdt.type = :type "
        + " WHERE "
        + "      p.processID = pd.processID "
        + "  AND p.processVersion = pd.processVersion "
        + "  AND "
        + "   p.processInstanceID IN ("
        + "      SELECT "
        + "     processInstanceID FROM ActivityInstance a "
        + "   WHERE "
        + "     a.taskID IN ("
        + "      SELECT "
        + "       taskID FROM Task t "
        + "     WHERE "
        + "       t.reservedBy = :username "
        + "     )"
        + "    ) "
        + " AND "
        + "   p.status IN ('INPROGRESS', 'SUSPENDED') "
        + " ORDER BY processDisplayName ASC",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.taskID IN ( SELECT taskID FROM Task t WHERE t.reservedBy = :username ) ) AND p.status IN ('INPROGRESS', 'SUSPENDED') ORDER BY processDisplayName ASC ",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.taskID IN ( SELECT taskID FROM Task t WHERE t.reservedBy = :username ) ) AND p.status IN ('INPROGRESS', 'SUSPENDED') ORDER BY processDisplayName ASC "
    };
  
  /**
   * Index-selected variant. Keep it above searchByTaskUser$da so the string is set before the
   * DataAccess is built.
   */
  private static final String  searchByTaskUser$SQLString = searchByTaskUser$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];
  /**
   * Multi-row search by reserving user, with input class TaskUsernameKey and output
   * ProcessInstanceSearchDetails.
   */
  private static final DataAccess 
  searchByTaskUser$da =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        ProcessInstanceSearchDetails.class, /*outputClass-multirecordset, single row as ResultSet*/
        TaskUsernameKey.class, /*inputClass*/
        DataAccess.kNoArg2Class, /*input2Class*/
        "nsmulti", /* readmulti */
        "ProcessInstance", /*className*/
        "searchByTaskUser", /*methodName*/
        false, /*auditTrail*/
        searchByTaskUser$SQLString)
        );

  /**
   * Streaming form: presearch, query into rmop, copy the rows for postsearch. The caller gets the
   * rows only from rmop.
   */
  public void searchByTaskUser (
    final norvora.util.internal.workflow.struct.TaskUsernameKey key, 
    ReadmultiOperation<ProcessInstanceSearchDetails> rmop) 
    throws AppException, InformationalException  {

    // Runs before the query.
    this.presearchByTaskUser(key);
    // Streams the rows into the caller's rmop.
    this.searchByTaskUser$da.execute(
      null /*errorHandler*/, 
      key,
      rmop, 
      false);
    // Requires rmop to be a StandardReadmultiOperation, because of this cast.
    ValueList<ProcessInstanceSearchDetails> valueList =
        ((StandardReadmultiOperation)rmop).getResult();
  
    ProcessInstanceSearchDetailsList result =
      new ProcessInstanceSearchDetailsList();
    // Null guard, so a missing result still leads to postsearch being called with an empty list.
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); ++i) {
        result.dtls.add(i, valueList.get(i));
      }
    }

    // The hook works on a copy the caller never sees.
    this.postsearchByTaskUser(key, result);
  }

  /**
   * List form: the returned result is the same object filled through rmop and then passed to
   * postsearch.
   */
  public ProcessInstanceSearchDetailsList searchByTaskUser (
    final norvora.util.internal.workflow.struct.TaskUsernameKey key) 
    throws AppException, InformationalException {

    // Pre hook, called before any list exists.
    this.presearchByTaskUser(key);

    final ProcessInstanceSearchDetailsList 
      result = new ProcessInstanceSearchDetailsList();

    // Search Query
    final StandardReadmultiOperation rmop = new StandardReadmultiOperation(
      /* initialCapacity */ 0,
      result.dtls,
      false);
    // Populates result.dtls through the StandardReadmultiOperation built over it.
    this.searchByTaskUser$da.execute(
      null /*errorHandler*/, 
      key,
      rmop,
      false);
    
    // The hook may alter the list before it is returned.
    this.postsearchByTaskUser(key, result);

    // An empty list when the user has no reserved tasks on active instances.
    return result;
  }    
	/**
	 * Returns child instances, those whose parentActInstID is one of the activity instances of the
	 * given :processInstanceID, together with each child's processType and status. For example, if
	 * instance 100 has activity instances 7 and 8, every instance whose parentActInstID is 7 or 8
	 * is returned. There is a single SQL string with no variants, no status filter and no ORDER
	 * BY, so row order is not fixed.
	 */
	private static final String
	searchByParentProcessInstanceID$SQLString =
        ""
        + "SELECT "
        + "   DISTINCT(p.processInstanceID), p.processType, p.status "
        + " INTO "
        + "   :processInstanceID, :processType, :status "
        + " FROM "
        + "   ProcessInstance p "
        + " WHERE "
        + "   p.parentActInstID IN ("
        + "    SELECT "
        + "     activityInstanceID FROM ActivityInstance a "
        + "   WHERE "
        + "     a.processInstanceID = :processInstanceID"
        + "  )";
    
	/**
	 * Multi-row query with no hooks and a fixed false audit flag. Each row becomes a
	 * ProcessInstanceIDAndTypeDetails, and the parent ID comes from ProcessInstanceKey.
	 */
	private static final DataAccess
	searchByParentProcessInstanceID$da =
	    DataAccessFactory.newInstance(
	      new DatabaseMetaData(
	        ProcessInstanceIDAndTypeDetails.class /*outputClass*/,
	        ProcessInstanceKey.class /*inputClass*/,
	        DataAccess.kNoArg2Class /*input2Class*/,
	        "nsmulti",
	        "ProcessInstance",
	        "searchByParentProcessInstanceID",
	        false /*trailAudit*/,
	        searchByParentProcessInstanceID$SQLString)
	        );
	
	/**
	 * Passes rmop straight through without casting it, so any ReadmultiOperation implementation is
	 * accepted, and no hook runs.
	 */
	public void searchByParentProcessInstanceID (
      ProcessInstanceKey pikey,
      ReadmultiOperation<ProcessInstanceIDAndTypeDetails> rmop)
	  throws AppException, InformationalException  {
		
		// The rows reach the caller only through rmop.
		this.searchByParentProcessInstanceID$da.execute(
		          null /*errorHandler*/, pikey, rmop, false);
	} 

	/**
	 * Builds the list through a StandardReadmultiOperation over result.dtls and returns it. There
	 * is no post-processing step.
	 */
	public ProcessInstanceIDAndTypeDetailsList searchByParentProcessInstanceID (
      ProcessInstanceKey pikey)
	  throws AppException, InformationalException {
		// Created before the query so that its dtls list can be handed to rmop.
		final ProcessInstanceIDAndTypeDetailsList
	      result = new ProcessInstanceIDAndTypeDetailsList();
	    // Initial capacity 0 and false, the same settings as the hooked searches.
	    final StandardReadmultiOperation rmop =
	      new StandardReadmultiOperation(0, result.dtls,
	                                            false);
	    
	    // Collects the child rows into result.dtls.
	    this.searchByParentProcessInstanceID$da.execute(
	          null /*errorHandler*/, pikey, rmop, false);
		// Empty when the instance has no child instances.
		return result;
	}
	
	/**
	 * Lists the IDs of every instance of one process definition version, whatever its status.
	 * There is no DISTINCT and no ORDER BY, so IDs come back in database order.
	 */
	private static final String
	searchByProcessIDAndVersion$SQLString =
         ""
         + "SELECT "
         + "   p.processInstanceID "
         + " INTO "
         + "   :processInstanceID "
         + " FROM "
         + "   ProcessInstance p "
         + " WHERE "
         + "   p.processID = :processID AND p.processVersion = :processVersion";
    
	/**
	 * Multi-row ID search keyed by ProcessDefinitionKey, the same input class as
	 * countProcessInstancesByProcessDefinitionDetails. The row count here should therefore equal
	 * that method's numberOfRecords for the same key.
	 */
	private static final DataAccess
	searchByProcessIDAndVersion$da =
	    DataAccessFactory.newInstance(
	      new DatabaseMetaData(
	        ProcessInstanceIDDetails.class /*outputClass*/,
	        ProcessDefinitionKey.class /*inputClass*/,
	        DataAccess.kNoArg2Class /*input2Class*/,
	        "nsmulti",
	        "ProcessInstance",
	        "searchByProcessIDAndVersion",
	        false /*trailAudit*/,
	        searchByProcessIDAndVersion$SQLString)
	        );
	
	/**
	 * Streaming form with no hooks and no cast; rmop receives one ProcessInstanceIDDetails per
	 * instance.
	 */
	public void searchByProcessIDAndVersion (
	    final ProcessDefinitionKey processDefKey,
	    final ReadmultiOperation<ProcessInstanceIDDetails> rmop)
      throws AppException, InformationalException {
	  // The caller reads the rows from processDefKey's matching rmop only.
	  this.searchByProcessIDAndVersion$da.execute(
		          null /*errorHandler*/, processDefKey, rmop, false);
	}

	/**
	 * List form that gathers the IDs into result.dtls and returns them.
	 */
	public ProcessInstanceIDDetailsList searchByProcessIDAndVersion (
      final ProcessDefinitionKey key) throws AppException, InformationalException {
		// Must exist before rmop, which is built over its dtls list.
		final ProcessInstanceIDDetailsList
	      result = new ProcessInstanceIDDetailsList();
	    // Same constructor settings as the other list searches apart from searchByProcessDetails.
	    final StandardReadmultiOperation rmop =
	      new StandardReadmultiOperation(0, 
	                                            result.dtls,
	                                            false);
	    
	    // Fills result.dtls with the instance IDs.
	    this.searchByProcessIDAndVersion$da.execute(
	          null /*errorHandler*/, key, rmop, false);
		// Empty when the definition version has no instances.
		return result;
	}
	
  /**
   * Status-only update keyed by ProcessInstanceKey, with ProcessInstanceStatus as the second input
   * instead of the full record. Its audit flag comes from its own property, read at class load,
   * and rowAffectedCountEvent is true as for modify.
   */
  private static final DataAccess
  modifyStatus$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass /*outputClass*/,
          ProcessInstanceKey.class /*inputClass*/,
          ProcessInstanceStatus.class /*input2Class*/,
          "nsmodify",
          "ProcessInstance",
          "modifyStatus",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessInstance.modifyStatus", false)
           /*auditTrail*/,
          null,
          false /*readUnmapped*/,
          true /*rowAffectedCountEvent*/)
          );
  
  /**
   * The key picks the row and that supplies the new status. The order matches inputClass then
   * input2Class.
   */
  public void modifyStatus (ProcessInstanceKey key,
  ProcessInstanceStatus that)
    throws AppException, InformationalException
  { 
    this.modifyStatus$da.execute(
        null /*errorHandler*/, key,that);
  }
  /**
   * Single-row read that takes no input, since inputClass is kNoArg1Class, and returns
   * ProcessInstanceDtls. The four readOne overloads differ only in the error handler and the
   * forUpdate flag.
   */
  private static final DataAccess
  readOne$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          ProcessInstanceDtls.class /*outputClass*/,
          DataAccess.kNoArg1Class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "nkread",
          "ProcessInstance",
          "readOne",
          Configuration.getBooleanProperty(
         "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessInstance.readOne", false)
           /*auditTrail*/,
          null,
          false /*readUnmapped*/)
          );
  
  /**
   * No key is passed, only forUpdate.
   */
  public ProcessInstanceDtls readOne (
  final boolean forUpdate) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.readOne$da.execute(
        null /*errorHandler*/, forUpdate);
  }

  /**
   * The caller's NotFoundIndicator is passed in place of null.
   */
  public ProcessInstanceDtls readOne (NotFoundIndicator errorHandler, 
  final boolean forUpdate) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.readOne$da.execute(
          errorHandler,forUpdate);
  }

  /**
   * Uses forUpdate false and no error handler.
   */
  public ProcessInstanceDtls readOne () 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.readOne$da.execute(
        null /*errorHandler*/, false);
  }

  /**
   * Uses the caller's handler, with forUpdate false.
   */
  public ProcessInstanceDtls readOne (NotFoundIndicator errorHandler)
      throws AppException, InformationalException {
    return 
      (ProcessInstanceDtls)this.readOne$da.execute(
          errorHandler, false);
  }
  /**
   * Keyed single-row read that returns only ProcessInstanceStatus rather than the whole record.
   * Its audit flag is configurable like read's.
   */
  private static final DataAccess
  readStatus$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          ProcessInstanceStatus.class /*outputClass*/,
          ProcessInstanceKey.class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "nsread",
          "ProcessInstance",
          "readStatus",
          Configuration.getBooleanProperty(
         "norvora.audit.audittrail.norvora.util.internal.workflow.ProcessInstance.readStatus", false)
           /*auditTrail*/,
          null,
          false /*readUnmapped*/)
          );
  
  /**
   * Passes forUpdate through and casts to ProcessInstanceStatus, matching readStatus$da's
   * outputClass.
   */
  public ProcessInstanceStatus readStatus (ProcessInstanceKey key,
  final boolean forUpdate) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceStatus)this.readStatus$da.execute(
        null /*errorHandler*/, key,forUpdate);
  }

  /**
   * Same read, but reporting a missing row through the caller's NotFoundIndicator.
   */
  public ProcessInstanceStatus readStatus (NotFoundIndicator errorHandler, 
  ProcessInstanceKey key,
  final boolean forUpdate) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceStatus)this.readStatus$da.execute(
          errorHandler, key,forUpdate);
  }

  /**
   * Uses forUpdate false and no handler.
   */
  public ProcessInstanceStatus readStatus (
      ProcessInstanceKey key) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceStatus)this.readStatus$da.execute(
        null /*errorHandler*/, key,false);
  }

  /**
   * Uses the caller's handler, with forUpdate false.
   */
  public ProcessInstanceStatus readStatus (NotFoundIndicator errorHandler, 
  ProcessInstanceKey key) 
      throws AppException, InformationalException {
    return 
      (ProcessInstanceStatus)this.readStatus$da.execute(
          errorHandler, key,false);
  }
  /**
   * Each filter is optional. A null :processName, :processStatus, :fromDate or :toDate disables
   * that test, while the ID test is switched off by :processInstanceIDEmpty = '1' rather than by a
   * null check. The date window is half-open and matches on either the start or the end time: with
   * fromDate T1 and toDate T2, an instance started before T1 but ended at or after T1 and before
   * T2 matches, and one that starts exactly at T2 does not. A null endDateTime can match only
   * through its start. The later variants give each parameter tested with IS NULL an explicit type
   * through CAST.
   */
  private static final String
  searchByProcessDetails$SQLStringArray[] =
    {
      "SELECT DISTINCT(ProcessInstance.processInstanceID), ProcessInstance.processID, ProcessDefinition.processName, ProcessInstance.processVersion, ProcessInstance.status, ProcessInstance.startDateTime  " +
      " INTO :processInstanceID, :processID, :processName, :processVersion, :status, :startDateTime " +
      " FROM "  +
      "   ProcessInstance " +
      "   INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) " +
      "  WHERE "    +
      "     (ProcessDefinition.processName = :processName OR :processName IS NULL) " +
      "  AND (ProcessInstance.processInstanceID = :processInstanceID OR :processInstanceIDEmpty = '1') " +
      "  AND (ProcessInstance.status = :processStatus OR :processStatus IS NULL) " +
      "  AND (((ProcessInstance.startDateTime >= :fromDate OR :fromDate IS NULL) " +
      "  AND (ProcessInstance.startDateTime < :toDate OR :toDate IS NULL)) " +
      " OR " +
      " ((ProcessInstance.endDateTime >= :fromDate OR :fromDate IS NULL) " +
      "  AND (ProcessInstance.endDateTime < :toDate OR :toDate IS NULL))) " +
      " ORDER BY ProcessDefinition.processName",
      "SELECT DISTINCT(ProcessInstance.processInstanceID), ProcessInstance.processID, ProcessDefinition.processName, ProcessInstance.processVersion, ProcessInstance.status, ProcessInstance.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :status, :startDateTime FROM ProcessInstance INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (ProcessDefinition.processName = :processName OR  CAST(:processName AS CHARACTER(254)) IS NULL ) AND (ProcessInstance.processInstanceID = :processInstanceID OR :processInstanceIDEmpty = '1') AND (ProcessInstance.status = :processStatus OR  CAST(:processStatus AS CHARACTER(10)) IS NULL ) AND (((ProcessInstance.startDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.startDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL )) OR ((ProcessInstance.endDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.endDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL ))) ORDER BY ProcessDefinition.processName ",
      "SELECT DISTINCT(ProcessInstance.processInstanceID), ProcessInstance.processID, ProcessDefinition.processName, ProcessInstance.processVersion, ProcessInstance.status, ProcessInstance.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :status, :startDateTime FROM ProcessInstance INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (ProcessDefinition.processName = :processName OR  CAST(:processName AS CHARACTER(254)) IS NULL ) AND (ProcessInstance.processInstanceID = :processInstanceID OR :processInstanceIDEmpty = '1') AND (ProcessInstance.status = :processStatus OR  CAST(:processStatus AS CHARACTER(10)) IS NULL ) AND (((ProcessInstance.startDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.startDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL )) OR ((ProcessInstance.endDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.endDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL ))) ORDER BY ProcessDefinition.processName "
    };
  /**
   * Index-selected at class load. It must precede searchByProcessDetails$da, and the index must be
   * 0..2.
   */
  private static final String
  searchByProcessDetails$SQLString = searchByProcessDetails$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];
  /**
   * Multi-row search with no hooks and a fixed false audit flag. Rows become the internal
   * ProcessInstanceSearchDetails, and parameters come from
   * ProcessInstanceSearchByProcessDetailsKey in the workflow.struct package.
   */
  private static final DataAccess
  searchByProcessDetails$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          norvora.util.internal.workflow.struct.ProcessInstanceSearchDetails.class /*outputClass*/,
          ProcessInstanceSearchByProcessDetailsKey.class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "nsmulti",
          "ProcessInstance",
          "searchByProcessDetails",
          false /*auditTrail*/,
          searchByProcessDetails$SQLString)
          );

  /**
   * Streaming form with no hooks and no cast, so rmop may be any ReadmultiOperation
   * implementation.
   */
  public void searchByProcessDetails (
      final ProcessInstanceSearchByProcessDetailsKey key,
      final ReadmultiOperation<ProcessInstanceSearchDetails> rmop)
      throws AppException, InformationalException {

    // Rows are read by the caller from rmop only.
    this.searchByProcessDetails$da.execute(
        null /*errorHandler*/, key, rmop, false);
  }

  /**
   * List form. Unlike the other list searches, it builds its StandardReadmultiOperation with 2000
   * in the position labelled initialCapacity elsewhere, and with true as the last argument.
   */
  public ProcessInstanceSearchDetailsList searchByProcessDetails (
      final ProcessInstanceSearchByProcessDetailsKey key)
      throws AppException, InformationalException {

    // Created first so that its dtls list can back rmop.
    final ProcessInstanceSearchDetailsList
      result = new ProcessInstanceSearchDetailsList();

    // These settings differ from every other search here (0 and false), so changing them alters
    // only this query's collection behaviour.
    final StandardReadmultiOperation rmop =
      new StandardReadmultiOperation(2000, result.dtls, true);

    // Collects the matching rows into result.dtls.
    this.searchByProcessDetails$da.execute(
        null /*errorHandler*/, key, rmop, false);
    // Sorted by process name, and empty when no filter combination matches.
    return result;
  }
  /**
   * Post hook for the event-wait search, receiving the key and the rows found, which in the list
   * overload is the returned list.
   */
  protected abstract void postsearchByEventWaitDetails(
        final norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey key,
        final ProcessInstanceSearchDetailsList searchList
      ) 
        throws AppException, InformationalException;

  /**
   * Pre hook for the event-wait search, run before the query in both overloads.
   */
  protected abstract void presearchByEventWaitDetails(
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey key
    ) 
    throws AppException, InformationalException;


  /**
   * Finds active instances with an activity instance that has an EventWait row for both
   * :eventClass and :eventType. Both must match: a wait with the right class but another type is
   * not returned. The status, translation and DISTINCT rules are the same as in the
   * business-object search.
   */
  private static final String [] searchByEventWaitDetails$SQLStringArray =
    {
        ""
        + "SELECT "
        + "   DISTINCT(p.processInstanceID), "
        + "   p.processID, "
        + "   pd.processName, "
        + "   p.processVersion, "
        + "   pdt.localeIdentifier, "
        + "   CASE "
        + "     WHEN pdt.localizedText IS NULL "
        + "      THEN pd.processName "
        + "      ELSE pdt.localizedText "
        + "    END AS processDisplayName, "
        + "   p.status, "
        + "   p.startDateTime "
        + " INTO "
        + "   :processInstanceID, "
        + "   :processID, "
        + "   :processName, "
        + "   :processVersion, "
        + "   :localeIdentifier, "
        + "   :processDisplayName, "
        + "   :status, "
        + "   :startDateTime "
        + " FROM "
        + "   ProcessInstance p, "
        + "    ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt "
        + "    ON pdt.processName = pd.processName "
        + "    AND pdt.processVersion = pd.processVersion "
        + "   AND pdt.type = :type "
        + " WHERE "
        + "      p.processID = pd.processID "
        + "  AND p.processVersion = pd.processVersion "
        + "  AND "
        + "   p.processInstanceID IN ("
        + "      SELECT "
        + "     processInstanceID FROM ActivityInstance a "
        + "   WHERE "
        + "     a.activityInstanceID IN ("
        + "      SELECT "
        + "       activityInstanceID FROM EventWait e "
        + "     WHERE "
        + "       e.eventClass = :eventClass "
        + "        AND "
        + "           e.eventType = :eventType "
        + "     )"
        + "    ) "
        + " AND "
        + "   p.status IN ('INPROGRESS', 'SUSPENDED') "
        + " ORDER BY processDisplayName ASC",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.activityInstanceID IN ( SELECT activityInstanceID FROM EventWait e WHERE e.eventClass = :eventClass AND e.eventType = :eventType ) ) AND p.status IN ('INPROGRESS', 'SUSPENDED') ORDER BY processDisplayName ASC ",
        "SELECT DISTINCT(p.processInstanceID), p.processID, pd.processName, p.processVersion, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, p.status, p.startDateTime INTO :processInstanceID, :processID, :processName, :processVersion, :localeIdentifier, :processDisplayName, :status, :startDateTime FROM ProcessInstance p, ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE p.processID = pd.processID AND p.processVersion = pd.processVersion AND p.processInstanceID IN ( SELECT processInstanceID FROM ActivityInstance a WHERE a.activityInstanceID IN ( SELECT activityInstanceID FROM EventWait e WHERE e.eventClass = :eventClass AND e.eventType = :eventType ) ) AND p.status IN ('INPROGRESS', 'SUSPENDED') ORDER BY processDisplayName ASC "
    };
  
  /**
   * Index-selected variant. It must stay above searchByEventWaitDetails$da for
   * static-initialisation order, and the index must be 0..2.
   */
  private static final String  searchByEventWaitDetails$SQLString = searchByEventWaitDetails$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];
  /**
   * Multi-row event-wait search mapping rows to ProcessInstanceSearchDetails, with parameters from
   * ProcessInstanceSearchByEventWaitDetailsKey and no audit trail.
   */
  private static final DataAccess 
  searchByEventWaitDetails$da =
    DataAccessFactory.newInstance(
      new DatabaseMetaData(
        ProcessInstanceSearchDetails.class, /*outputClass-multirecordset, single row as ResultSet*/
        ProcessInstanceSearchByEventWaitDetailsKey.class, /*inputClass*/
        DataAccess.kNoArg2Class, /*input2Class*/
        "nsmulti", /* readmulti */
        "ProcessInstance", /*className*/
        "searchByEventWaitDetails", /*methodName*/
        false, /*auditTrail*/
        searchByEventWaitDetails$SQLString)
        );

  /**
   * Streaming form: presearch, query into rmop, then copy the rows for postsearch only. The caller
   * still reads from rmop.
   */
  public void searchByEventWaitDetails (
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey key, 
    ReadmultiOperation<ProcessInstanceSearchDetails> rmop) 
    throws AppException, InformationalException  {

    // Runs before any row is read.
    this.presearchByEventWaitDetails(key);
    // Streams the rows into the caller's rmop.
    this.searchByEventWaitDetails$da.execute(
      null /*errorHandler*/, 
      key,
      rmop, 
      false);
    // Casting here means a non-standard rmop fails only after the query has run.
    ValueList<ProcessInstanceSearchDetails> valueList =
        ((StandardReadmultiOperation)rmop).getResult();
  
    // A separate list, so the hook's edits never touch rmop's rows list.
    ProcessInstanceSearchDetailsList result =
      new ProcessInstanceSearchDetailsList();
    // When getResult returns null, the loop is skipped and the hook sees an empty list.
    if (valueList != null) {
      for (int i = 0; i < valueList.size(); ++i) {
        // Appends in order, 0 up to size minus 1, keeping the display-name ordering.
        result.dtls.add(i, valueList.get(i));
      }
    }

    // Post hook on the local copy.
    this.postsearchByEventWaitDetails(key, result);
  }

  /**
   * List form whose returned object is the one filled through rmop and passed to postsearch.
   */
  public ProcessInstanceSearchDetailsList searchByEventWaitDetails (
    final norvora.util.internal.workflow.struct.ProcessInstanceSearchByEventWaitDetailsKey key) 
    throws AppException, InformationalException {

    // Pre hook, called before the list is created.
    this.presearchByEventWaitDetails(key);

    // Its dtls list is given to rmop below, so the query fills this object directly.
    final ProcessInstanceSearchDetailsList 
      result = new ProcessInstanceSearchDetailsList();

    // Search Query
    final StandardReadmultiOperation rmop = new StandardReadmultiOperation(
      /* initialCapacity */ 0,
      result.dtls,
      false);
    // Populates result.dtls with the matching instances.
    this.searchByEventWaitDetails$da.execute(
      null /*errorHandler*/, 
      key,
      rmop,
      false);
    
    // The hook sees, and may change, exactly what is returned.
    this.postsearchByEventWaitDetails(key, result);
    
    // Never null; no matching event wait gives an empty list.
    return result;
  }

  /**
   * Counts the rows that searchByProcessDetails would return, using an identical WHERE clause.
   * Both must be changed together or the count and the list will disagree. Being a COUNT, it drops
   * the DISTINCT and ORDER BY; since the join with ProcessDefinition is one-to-one on ID and
   * version, each instance is counted once. For example, with no filters set (all nulls and
   * processInstanceIDEmpty '1'), every instance that has a definition is counted.
   */
  private static final String
  countByProcessDetails$SQLStringArray[] =
    {
      "SELECT COUNT (*)  " +
      "  INTO :numberOfRecords " +
      " FROM "  +
      "   ProcessInstance " +
      "   INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) " +
      "  WHERE "    +
      "     (ProcessDefinition.processName = :processName OR :processName IS NULL) " +
      "  AND (ProcessInstance.processInstanceID = :processInstanceID OR :processInstanceIDEmpty = '1') " +
      "  AND (ProcessInstance.status = :processStatus OR :processStatus IS NULL) " +
      "  AND (((ProcessInstance.startDateTime >= :fromDate OR :fromDate IS NULL) " +
      "  AND (ProcessInstance.startDateTime < :toDate OR :toDate IS NULL)) " +
      " OR " +
      " ((ProcessInstance.endDateTime >= :fromDate OR :fromDate IS NULL) " +
      "  AND (ProcessInstance.endDateTime < :toDate OR :toDate IS NULL)))",
      "SELECT COUNT (*) INTO :numberOfRecords FROM ProcessInstance INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (ProcessDefinition.processName = :processName OR  CAST(:processName AS CHARACTER(254)) IS NULL ) AND (ProcessInstance.processInstanceID = :processInstanceID OR :processInstanceIDEmpty = '1') AND (ProcessInstance.status = :processStatus OR  CAST(:processStatus AS CHARACTER(10)) IS NULL ) AND (((ProcessInstance.startDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.startDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL )) OR ((ProcessInstance.endDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.endDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL ))) ",
      "SELECT COUNT (*) INTO :numberOfRecords FROM ProcessInstance INNER JOIN ProcessDefinition ON (ProcessInstance.processID=ProcessDefinition.processID AND ProcessInstance.processVersion=ProcessDefinition.processVersion) WHERE (ProcessDefinition.processName = :processName OR  CAST(:processName AS CHARACTER(254)) IS NULL ) AND (ProcessInstance.processInstanceID = :processInstanceID OR :processInstanceIDEmpty = '1') AND (ProcessInstance.status = :processStatus OR  CAST(:processStatus AS CHARACTER(10)) IS NULL ) AND (((ProcessInstance.startDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.startDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL )) OR ((ProcessInstance.endDateTime >= :fromDate OR  CAST(:fromDate AS TIMESTAMP) IS NULL ) AND (ProcessInstance.endDateTime < :toDate OR  CAST(:toDate AS TIMESTAMP) IS NULL ))) "
    };
  /**
   * Index-selected at class load. It must precede countByProcessDetails$da.
   */
  private static final String
  countByProcessDetails$SQLString = countByProcessDetails$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];
  /**
   * Single-row count that returns ProcessInstanceCount, with the same input class as
   * searchByProcessDetails so that one key serves both calls.
   */
  private static final DataAccess
  countByProcessDetails$da =
      DataAccessFactory.newInstance(
        new DatabaseMetaData(
          ProcessInstanceCount.class /*outputClass*/,
          ProcessInstanceSearchByProcessDetailsKey.class /*inputClass*/,
          DataAccess.kNoArg2Class /*input2Class*/,
          "ns",
          "ProcessInstance",
          "countByProcessDetails",
          false /*auditTrail*/,
          countByProcessDetails$SQLString)
          );

  /**
   * Returns one ProcessInstanceCount holding numberOfRecords, with no error handler.
   */
  public ProcessInstanceCount countByProcessDetails (
      ProcessInstanceSearchByProcessDetailsKey key) throws AppException, InformationalException {

    // The cast matches the declared outputClass; a filter matching nothing still gives a count of
    // 0.
    return 
      (ProcessInstanceCount)this.countByProcessDetails$da.execute(
        null /*errorHandler*/, key);
  }

}
